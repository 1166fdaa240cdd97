/*
 * Tests the settings screen: the four settings and their summaries, that choices made there reach
 * the waypoint, instruments and home screens, the about dialog and its links, the pro store link,
 * and the unit rules of UnitFormatter. Rows are tapped through the preference list's adapter, and
 * choice dialogs are answered through the latest AlertDialog that Robolectric recorded. The unit
 * checks skip the screen: they write the settings straight into shared preferences and call
 * loadPreferences.
 */
package com.dranozo.saildroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import display.TextPair;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@SuppressWarnings("deprecation")
public class SettingsTest extends SailTestBase {

    private PreferencesActivity open() {
        return Robolectric.buildActivity(PreferencesActivity.class).setup().get();
    }

    private static String summary(PreferencesActivity a, String key) {
        // String.valueOf turns a missing summary into the text "null" instead of throwing, so a
        // failed assertion shows it.
        return String.valueOf(a.findPreference(key).getSummary());
    }

    /** Taps the row at that place of the settings list: a setting, or a footer button. */
    private static void tapRow(PreferencesActivity a, int position) {
        // The list holds the setting rows first and the footer buttons after them.
        ListView list = a.getListView();
        View row = list.getAdapter().getView(position, null, list);
        // Rows 0 to 3 are the distance unit, speed unit, coordinate format and night colours
        // settings, which the list handles as item clicks. Rows from 4 on are footer buttons with
        // their own click listeners, so the row view itself is clicked.
        if (position < 4) {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** Taps a setting, then an entry of its choice dialog, which then closes. */
    private static void choose(PreferencesActivity a, int position, int entry) {
        tapRow(a, position);
        // Only the newest dialog is used, so the tap must have opened one before this line runs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Entries count from 0 in the order the dialog lists them.
        shadowOf(dialog).clickOnItem(entry);
        // the preference posts its dismiss to the dialog's window, which is not attached here
        dialog.dismiss();
        // Idling runs whatever the dismissal posted, so the dialog from the next tap becomes the
        // latest.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheFourSettingsWithTheChosenEntries() {
        PreferencesActivity a = open();
        assertEquals("Nautical miles", summary(a, "distunit"));
        assertEquals("Knots", summary(a, "speedunit"));
        assertEquals("Degrees and minutes", summary(a, "coordrep"));
        assertTrue(a.findPreference("nightcolors") instanceof CheckBoxPreference);
        assertTrue((a.getSupportActionBar().getDisplayOptions()
            & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void choicesChangeSummariesAndEveryScreenUsesThem() {
        grantLocationWithGps();
        PreferencesActivity a = open();
        // Positions 0, 1 and 2 are distance, speed and coordinates, and entry 1 of each picks
        // kilometres, km/h and degrees.
        choose(a, 0, 1);
        choose(a, 1, 1);
        choose(a, 2, 1);
        assertEquals("Kilometers", summary(a, "distunit"));
        assertEquals("km/h", summary(a, "speedunit"));
        assertEquals("Degrees", summary(a, "coordrep"));

        // These screens are built after the choices, so they read the new settings when they
        // start.
        WaypointActivity waypoints = Robolectric.buildActivity(WaypointActivity.class).setup().get();
        assertEquals("km", text(waypoints, R.id.TextDistUnit));
        // the degrees layout has no minutes
        assertNull(waypoints.findViewById(R.id.current_location).findViewById(R.id.CoordLocLatMIN));
        InstrumentsActivity instruments =
            Robolectric.buildActivity(InstrumentsActivity.class).setup().get();
        assertEquals("km/h", text(instruments, R.id.TextSpeedUnit));

        // Tapping row 3 switches night colours on, and the home screen built afterwards takes that
        // up as its theme.
        tapRow(a, 3);
        SailDroid main = Robolectric.buildActivity(SailDroid.class).setup().get();
        TypedValue button = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.RoundedButton, button, true);
        assertEquals(R.style.RoundedButton_Night, button.resourceId);
    }

    @Test
    public void aboutShowsVersionAndWarrantyAndItsLinksStartIntents() {
        PreferencesActivity a = open();
        tapRow(a, 4);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        String message = text(about, R.id.about_message);
        // The message starts with the version line, followed by the warranty notice.
        assertTrue(message.startsWith("Version 1.0\n\nThis program comes with ABSOLUTELY NO WARRANTY"));
        about.findViewById(R.id.rateText).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.saildroid", rate.getDataString());
        about.findViewById(R.id.mailText).performClick();
        // The mail link starts a chooser, and the send intent it offers is carried in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND,
            ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void proOpensTheStorePageAndWithoutAStoreNothingBreaks() {
        PreferencesActivity a = open();
        tapRow(a, 5);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.example.saildroidpro", store.getDataString());
        // From here on, starting an activity that nothing resolves fails, as on a device with no
        // store app. The second tap records no start, and no exception escapes the test.
        shadowOf(app).checkActivities(true);
        tapRow(a, 5);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private UnitFormatter units(String distance, String speed) {
        setPref("distunit", distance);
        setPref("speedunit", speed);
        // getInstance returns the singleton that SailTestBase cleared, and loadPreferences is what
        // picks up the values just written.
        UnitFormatter units = UnitFormatter.getInstance(app);
        units.loadPreferences();
        return units;
    }

    private static String dist(UnitFormatter units, float metres) {
        TextPair tp = units.formatDistance(metres);
        return tp.first + " " + tp.second;
    }

    private static String speed(UnitFormatter units, float metresPerSecond) {
        TextPair tp = units.formatSpeed(metresPerSecond);
        // Every formatted speed carries the same unit as the speed unit label.
        assertEquals(units.getSpeedUnitLabel(), tp.second);
        return tp.first + " " + tp.second;
    }

    @Test
    public void unitRules() {
        // Nautical miles: 150 m stays in metres, 1000 m is 1000/1852 = 0.54 nm with two decimals,
        // 5000 m is 2.70 shown as 2.7, and 25000 m is 13.5 shown whole as 13. Knots: 5 m/s times
        // 1.944 is 9.72, shown as 9.7, and 100 m/s is 194.4, shown whole as 194.
        UnitFormatter units = units("nauticalmiles", "knots");
        assertEquals("150 m", dist(units, 150));
        assertEquals("0.54 nm", dist(units, 1000));
        assertEquals("2.7 nm", dist(units, 5000));
        assertEquals("13 nm", dist(units, 25000));
        assertEquals("nm", units.getDistanceUnitLabel());
        assertEquals("9.7 knots", speed(units, 5));
        assertEquals("194 knots", speed(units, 100));

        // 999 m stays in metres, 2500 m is 2.5 km, and 25000 m is whole. Speed of 5 m/s is 18.0
        // km/h, which keeps its decimal even when it is zero, while 30 m/s is 108 and is shown
        // whole.
        units = units("kilometers", "kmh");
        assertEquals("999 m", dist(units, 999));
        assertEquals("2.5 km", dist(units, 2500));
        assertEquals("25 km", dist(units, 25000));
        assertEquals("18.0 km/h", speed(units, 5));
        assertEquals("108 km/h", speed(units, 30));

        // Miles mode gives short distances in yards: 100 m is 109.4 yd, shown as 109. 5000 m is
        // 3.11 mile and 20000 m is 12.4 mile. 50 m/s is 111.8 mph yet shows as 111, so large
        // speeds are cut, not rounded.
        units = units("miles", "mph");
        assertEquals("109 yd", dist(units, 100));
        assertEquals("3.1 mile", dist(units, 5000));
        assertEquals("12 mile", dist(units, 20000));
        assertEquals("mile", units.getDistanceUnitLabel());
        assertEquals("11.2 mph", speed(units, 5));
        assertEquals("111 mph", speed(units, 50));

        // An unknown distance unit falls back to nautical miles. m/s shows the speed as given: 5
        // keeps one decimal, and 120.5 is cut to 120.
        units = units("unknown", "ms");
        assertEquals("0.54 nm", dist(units, 1000));
        assertEquals("5.0 m/s", speed(units, 5));
        assertEquals("120 m/s", speed(units, 120.5f));
    }
}

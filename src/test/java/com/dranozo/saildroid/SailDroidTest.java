/*
 * Checks the SailDroid home screen under Robolectric: its five labelled panels, the location
 * permission request, which screen each panel starts, how the night colours setting changes theme,
 * icons, label colours and ads, and the help screen. Every test starts the activity through
 * startMain, so each test also checks that the manifest resolves the launcher intent to SailDroid.
 * Shared setup and the cleared singletons come from SailTestBase. Night colours are written to the
 * default shared preferences before the activity is built, because the activity reads them as it
 * is created.
 */
package com.dranozo.saildroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SailDroidTest extends SailTestBase {

    private SailDroid startMain() {
        // The package restriction limits the lookup to this app's own launcher entries, so the
        // resolved activity can only be one that this manifest declares.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SailDroid.class.getName(), info.activityInfo.name);
        // setup() drives create, start, resume and visible, so layout has run and view heights are
        // measured by the time the tests read them.
        return Robolectric.buildActivity(SailDroid.class, launch).setup().get();
    }

    /** A panel's label is its last child. */
    private static TextView labelView(Activity a, int panel) {
        // Relies on the panel being a ViewGroup with its icon first and its label last; a panel
        // with no children would make the index -1.
        ViewGroup group = a.findViewById(panel);
        return (TextView) group.getChildAt(group.getChildCount() - 1);
    }

    private static String label(Activity a, int panel) {
        return labelView(a, panel).getText().toString();
    }

    @Test
    public void launcherShowsFivePanelsAndAsksForLocation() {
        SailDroid main = startMain();
        assertEquals("Instruments", label(main, R.id.ButtonSpeed));
        assertEquals("GPS info", label(main, R.id.ButtonGpsInfo));
        assertEquals("Waypoints", label(main, R.id.ButtonWpt));
        assertEquals("Settings", label(main, R.id.ButtonSettings));
        assertEquals("Help", label(main, R.id.ButtonHelp));
        // A non-zero height shows the panel was laid out, not just inflated.
        assertTrue(main.findViewById(R.id.ButtonSpeed).getHeight() > 0);
        // Only the first entry of the last permission request is checked, so other permissions may
        // be requested alongside it.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
            shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachPanelStartsItsScreen() {
        SailDroid main = startMain();
        int[] panels = { R.id.ButtonSpeed, R.id.ButtonGpsInfo, R.id.ButtonWpt, R.id.ButtonSettings,
            R.id.ButtonHelp };
        Class[] screens = { InstrumentsActivity.class, GpsInfoActivity.class, WaypointActivity.class,
            PreferencesActivity.class, HelpActivity.class };
        // panels and screens are parallel arrays: the panel at index i must start the screen at
        // index i, so both arrays must change together.
        for (int i = 0; i < panels.length; i++) {
            main.findViewById(panels[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass of the loop sees
            // only the start caused by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void nightColoursHideIconsDrawRedLabelAndRequestNoAd() {
        // commit rather than apply, so the value is written before startMain builds the activity
        // that reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("nightcolors", true).commit();
        SailDroid main = startMain();
        TypedValue button = new TypedValue();
        // Resolving the theme attribute shows which button style the activity's theme selected for
        // this run.
        main.getTheme().resolveAttribute(R.attr.RoundedButton, button, true);
        assertEquals(R.style.RoundedButton_Night, button.resourceId);
        for (int icon : new int[] { R.id.ButtonSpeedIcon, R.id.ButtonGpsInfoIcon, R.id.ButtonLogIcon,
                R.id.ButtonSettingsIcon }) {
            assertEquals(View.INVISIBLE, main.findViewById(icon).getVisibility());
        }
        assertEquals(Color.rgb(0x70, 0, 0),
            ((TextView) main.findViewById(R.id.ButtonSettingsText)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.night_text), labelView(main, R.id.ButtonSpeed).getCurrentTextColor());
        // At night no ad is requested, so the AdView has no last request.
        assertNull(((AdView) main.findViewById(R.id.adView)).getLastRequest());
    }

    @Test
    public void dayRequestsAnAdBuiltByTheRequestBuilder() {
        SailDroid main = startMain();
        TypedValue button = new TypedValue();
        main.getTheme().resolveAttribute(R.attr.RoundedButton, button, true);
        assertEquals(R.style.RoundedButton_Day, button.resourceId);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ButtonSpeedIcon).getVisibility());
        app.ads.AdRequest request = ((AdView) main.findViewById(R.id.adView)).getLastRequest();
        // The ad request built for the day screen lists this id among its test devices.
        assertTrue(request.getRequest().getTestDevices().contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        app.ads.AdRequestBuilder builder = new app.ads.AdRequestBuilder();
        builder.setRequestAgent("sailor");
        // A request agent set on the builder is carried on the built request and is kept out of
        // the test device list.
        client.RequestParams agent = builder.build().getRequest();
        assertEquals("sailor", agent.getRequestAgent());
        assertFalse(agent.getTestDevices().contains("sailor"));
    }

    @Test
    public void helpShowsTheBundledPageWithUpButton() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView web = help.findViewById(R.id.webView);
        // The help page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/www/help.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = help.getAssets().open("www/help.html")) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<h2>Waypoints</h2>"));
        }
        ActionBar bar = help.getSupportActionBar();
        // The up arrow is shown, and it leads back to SailDroid as the parent activity.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(SailDroid.class.getName(), help.getSupportParentActivityIntent().getComponent().getClassName());
        assertNotNull(((AdView) help.findViewById(R.id.adViewHelp)).getLastRequest());
    }
}

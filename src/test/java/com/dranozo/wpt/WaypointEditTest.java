/*
 * Drives the waypoint list and edit screens under Robolectric and checks what ends up in
 * WayPointDatabase. The list starts the editor for a result, with request code 0 to add and 1 to
 * edit. openEdit builds the editor from that captured intent, and ok or a cancel click hands the
 * editor's result back to the list. The fields list and started carry this between helpers, so
 * openEdit needs startList first and ok needs openEdit. Other tests build the editor or
 * CaltaNoView alone to check entry in decimal degrees or in degrees and minutes.
 */
package com.dranozo.wpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.dranozo.saildroid.R;
import com.dranozo.saildroid.SailTestBase;
import com.dranozo.saildroid.WaypointActivity;
import com.dranozo.saildroid.view.CaltaNoView;

import display.Coordinate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.location.LocationTracker;

public class WaypointEditTest extends SailTestBase {

    private WaypointActivity list;

    /**
     * Location is granted with GPS before the list is built. The activity is kept in list for
     * openEdit and for the result hand-back.
     */
    private WaypointActivity startList() {
        grantLocationWithGps();
        list = Robolectric.buildActivity(WaypointActivity.class).setup().get();
        return list;
    }

    private ShadowActivity.IntentForResult started;

    /** The edit screen as the list starts it. */
    private WaypointEditActivity openEdit(int requestCode) {
        // Takes the next start-for-result the list made. If none is pending this is null and the
        // test fails here; the request code tells add from edit.
        started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(WaypointEditActivity.class, started.intent).setup().get();
    }

    private WaypointEditActivity openAdd() {
        startList().findViewById(R.id.wpt_add_button).performClick();
        return openEdit(0);
    }

    /**
     * setText fires the field's text watchers, so validation and highlighting run as they would on
     * typing.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** OK, then the result back to the list, as Android hands it on. */
    private void ok(WaypointEditActivity edit) {
        // The editor must finish on OK. receiveResult then runs the list's onActivityResult with
        // the editor's result code and intent.
        edit.findViewById(R.id.wpt_ok).performClick();
        assertTrue(edit.isFinishing());
        ShadowActivity shadow = shadowOf(edit);
        shadowOf(list).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static WayPoint only() {
        assertEquals(1, WayPointDatabase.getInstance().getAll().size());
        return (WayPoint) WayPointDatabase.getInstance().getAll().get(0);
    }

    @Test
    public void addInDegreesStoresItAndTheListShowsIt() {
        // "deg" selects decimal-degree fields; tests that leave it unset use degree and minute
        // fields.
        setPref("coordrep", "deg");
        WaypointEditActivity edit = openAdd();
        assertEquals("WayPoint", text(edit, R.id.wpt_name));
        type(edit, R.id.wpt_name, "Harbour");
        type(edit, R.id.wpt_desc, "Fuel berth");
        type(edit, R.id.lat_deg, "54.5");
        type(edit, R.id.lon_deg, "10.25");
        // The sign button flips the longitude west, so 10.25 is stored as -10.25.
        edit.findViewById(R.id.lon_sign).performClick();
        ok(edit);
        WayPoint stored = only();
        assertEquals("Harbour", stored.getName());
        assertEquals("Fuel berth", stored.getDescription());
        assertEquals(54.5, stored.getLocation().getLatitude(), 1e-9);
        assertEquals(-10.25, stored.getLocation().getLongitude(), 1e-9);
        assertEquals(1, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void addInDegreesAndMinutes() {
        WaypointEditActivity edit = openAdd();
        // 54° 30.00' is 54 + 30/60 = 54.5 and 10° 15.00' is 10.25. The latitude sign click makes
        // the stored latitude -54.5.
        type(edit, R.id.lat_deg, "54");
        type(edit, R.id.lat_min, "30.00");
        type(edit, R.id.lon_deg, "10");
        type(edit, R.id.lon_min, "15.00");
        edit.findViewById(R.id.lat_sign).performClick();
        ok(edit);
        assertEquals(-54.5, only().getLocation().getLatitude(), 1e-9);
        assertEquals(10.25, only().getLocation().getLongitude(), 1e-9);
        assertEquals("WayPoint", only().getName());
    }

    @Test
    public void editSavesToTheSameRowAndRenamesTheActiveWaypoint() {
        WayPoint stored = store("Old", -33.25, 18.5);
        // Marks the stored waypoint active, which the list's wpt_name view is later expected to
        // show.
        new LocationTracker(app).setWaypoint(stored);
        startList();
        // Clicking the row opens a dialog whose middle button starts the editor with request code
        // 1.
        shadowOf((ListView) list.findViewById(R.id.list)).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_middle_button).performClick();
        WaypointEditActivity edit = openEdit(1);
        assertEquals("Old", text(edit, R.id.wpt_name));
        // -33.25 shows as 33 degrees and 0.25 × 60 = 15.00 minutes, with no minus in the degree
        // field.
        assertEquals("33", text(edit, R.id.lat_deg));
        assertEquals("15.00", text(edit, R.id.lat_min));
        type(edit, R.id.wpt_name, "New");
        ok(edit);
        // The same id means the edit updated the row instead of adding one; the untouched latitude
        // survives the round trip.
        assertEquals(stored.getId(), only().getId());
        assertEquals("New", only().getName());
        assertEquals(-33.25, only().getLocation().getLatitude(), 1e-9);
        assertEquals("New", text(list, R.id.wpt_name));
    }

    @Test
    public void invalidEntryIsHighlightedAndOkDoesNothing() {
        // Minutes of 60 are out of range, so lat_min takes the highlight colour and OK leaves the
        // editor open. An empty minute field is refused too, and typing 0 restores the fg colour.
        int highlight = app.getResources().getColor(R.color.highlight);
        WaypointEditActivity edit = Robolectric.buildActivity(WaypointEditActivity.class).setup().get();
        type(edit, R.id.lat_deg, "54");
        type(edit, R.id.lon_deg, "10");
        type(edit, R.id.lon_min, "0");
        type(edit, R.id.lat_min, "60");
        assertEquals(highlight, ((EditText) edit.findViewById(R.id.lat_min)).getCurrentTextColor());
        edit.findViewById(R.id.wpt_ok).performClick();
        assertFalse(edit.isFinishing());
        type(edit, R.id.lat_min, "");
        edit.findViewById(R.id.wpt_ok).performClick();
        assertFalse(edit.isFinishing());
        type(edit, R.id.lat_min, "0");
        assertEquals(app.getResources().getColor(R.color.fg),
            ((EditText) edit.findViewById(R.id.lat_min)).getCurrentTextColor());

        setPref("coordrep", "deg");
        resetFormatter();
        WaypointEditActivity deg = Robolectric.buildActivity(WaypointEditActivity.class).setup().get();
        type(deg, R.id.lon_deg, "10");
        // Latitude 91 is beyond 90, so the field is highlighted and OK is refused.
        type(deg, R.id.lat_deg, "91");
        assertEquals(highlight, ((EditText) deg.findViewById(R.id.lat_deg)).getCurrentTextColor());
        deg.findViewById(R.id.wpt_ok).performClick();
        assertFalse(deg.isFinishing());
    }

    @Test
    public void currentLocationFillsTheFormAndKeepsATypedName() {
        grantLocationWithGps();
        // This last GPS fix is what the CurrentLocation button copies into the form.
        Location last = fix(54.1, -10.2);
        last.setTime(0);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        WaypointEditActivity edit = Robolectric.buildActivity(WaypointEditActivity.class).setup().get();
        type(edit, R.id.wpt_name, "Mark");
        type(edit, R.id.wpt_desc, "");
        // The typed name "Mark" survives while the empty description is filled with a "Marked: "
        // text. 0.1° and 0.2° show as 6.00 and 12.00 minutes, and the coordinate view keeps the
        // sign, giving -10.2.
        edit.findViewById(R.id.CurrentLocation).performClick();
        assertEquals("Mark", text(edit, R.id.wpt_name));
        assertTrue(text(edit, R.id.wpt_desc).startsWith("Marked: "));
        assertEquals("54", text(edit, R.id.lat_deg));
        assertEquals("6.00", text(edit, R.id.lat_min));
        assertEquals("12.00", text(edit, R.id.lon_min));
        Coordinate c = ((CaltaNoView) edit.findViewById(R.id.wpt_coord)).getCoord();
        assertEquals(-10.2, c.longitude, 1e-9);
    }

    @Test
    public void cancelChangesNothing() {
        // Alpha is the only row; after Cancel and the hand-back it must still be the only one.
        store("Alpha", 54, 10);
        WaypointEditActivity edit = openAdd();
        type(edit, R.id.wpt_name, "Never");
        edit.findViewById(R.id.wpt_cancel).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        shadowOf(list).receiveResult(started.intent, shadowOf(edit).getResultCode(),
            shadowOf(edit).getResultIntent());
        assertEquals("Alpha", only().getName());
    }

    /**
     * Setting UnitFormatter's static instance to null makes the next use build a fresh one, so a
     * changed coordrep preference takes effect.
     */
    private void resetFormatter() {
        org.robolectric.util.ReflectionHelpers.setStaticField(
            com.dranozo.saildroid.UnitFormatter.class, "instance", null);
    }

    @Test
    public void degreeEntryRules() {
        setPref("coordrep", "deg");
        CaltaNoView view = new CaltaNoView(app, null);
        view.setCoord(new Coordinate(-90, 180));
        assertEquals(-90, view.getCoord().latitude, 0);
        assertEquals(180, view.getCoord().longitude, 0);
        view.setCoord(new Coordinate(12, -180.5));
        assertNull(view.getCoord());
        ((EditText) view.findViewById(R.id.lon_deg)).setText("abc");
        assertNull(view.getCoord());
        ((EditText) view.findViewById(R.id.lon_deg)).setText("");
        assertNull(view.getCoord());
    }

    @Test
    public void degreeMinuteEntryRules() {
        CaltaNoView view = new CaltaNoView(app, null);
        view.setCoord(new Coordinate(-12.75, 179.5));
        assertEquals(-12.75, view.getCoord().latitude, 1e-9);
        assertEquals(179.5, view.getCoord().longitude, 1e-9);
        ((EditText) view.findViewById(R.id.lat_deg)).setText("90");
        ((EditText) view.findViewById(R.id.lat_min)).setText("0");
        assertEquals(-90, view.getCoord().latitude, 1e-9);
        ((EditText) view.findViewById(R.id.lat_min)).setText("30");
        // 90° 30' exceeds 90, so getCoord gives null.
        assertNull(view.getCoord());
        ((EditText) view.findViewById(R.id.lat_deg)).setText("12.5");
        ((EditText) view.findViewById(R.id.lat_min)).setText("0");
        // Fractional degrees are refused when minutes are entered.
        assertNull(view.getCoord());
        ((EditText) view.findViewById(R.id.lat_deg)).setText("12");
        ((EditText) view.findViewById(R.id.lon_min)).setText("-1");
        // Negative minutes are refused.
        assertNull(view.getCoord());
    }
}

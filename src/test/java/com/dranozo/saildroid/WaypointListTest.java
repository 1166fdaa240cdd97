/*
 * Tests the waypoint list screen: the count and order of stored waypoints, the sort button and the
 * sort order kept across new screens, the row dialog that deletes a waypoint or starts navigating
 * to it, delete-all with its confirmation, and the active waypoint panel. Waypoints are stored
 * before start builds the activity, so the list shows them from the first layout. GPS fixes are
 * fed through sendFix, dialogs are reached as Robolectric's latest dialog, and their buttons are
 * found by view id.
 */
package com.dranozo.saildroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import app.location.LocationTracker;

import com.dranozo.wpt.WayPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import waypoints.WayPointCursorAdapter;

public class WaypointListTest extends SailTestBase {

    private WaypointActivity start() {
        // Location is granted and GPS enabled before the activity is built, so the screen can take
        // the fixes that tests send.
        grantLocationWithGps();
        return Robolectric.buildActivity(WaypointActivity.class).setup().get();
    }

    private static String names(WaypointActivity a) {
        ListView list = a.findViewById(R.id.list);
        WayPointCursorAdapter adapter = (WayPointCursorAdapter) list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Names are read from the adapter, not from row views, so the order is the adapter's,
            // with a comma only between names.
            names.append(i == 0 ? "" : ",").append(adapter.getWayPoint(i).getName());
        }
        return names.toString();
    }

    private static Dialog tapRow(WaypointActivity a, int position) {
        ListView list = a.findViewById(R.id.list);
        // Returns whichever dialog is newest, so callers rely on the tap having opened one.
        shadowOf(list).performItemClick(position);
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    @Test
    public void listShowsCountAndKeepsTheChosenSortOrder() {
        store("Charlie", 54.3, 10);
        store("Alpha", 54.2, 10);
        store("Bravo", 54.0, 10);
        WaypointActivity a = start();
        assertEquals("3", text(a, R.id.wpt_list_nr_wpts));
        // With no fix yet, the list is in name order.
        assertEquals("Alpha,Bravo,Charlie", names(a));
        sendFix(fix(54.01, 10));
        a.findViewById(R.id.wpt_sort_button).performClick();
        // With the fix at 54.01 north, sorting by distance puts Bravo first at 0.01 degrees, then
        // Alpha at 0.19 and Charlie at 0.29.
        assertEquals("Bravo,Alpha,Charlie", names(a));

        WaypointActivity again = Robolectric.buildActivity(WaypointActivity.class).setup().get();
        // A new screen keeps the distance order chosen on the first one, and its own button
        // switches the order back to names.
        assertEquals("Bravo,Alpha,Charlie", names(again));
        again.findViewById(R.id.wpt_sort_button).performClick();
        assertEquals("Alpha,Bravo,Charlie", names(again));
    }

    @Test
    public void deleteFromTheRowDialogAlsoEndsItsNavigation() {
        store("Alpha", 54.2, 10);
        // Bravo is made the active waypoint through a LocationTracker before the screen exists.
        new LocationTracker(app).setWaypoint(store("Bravo", 54.0, 10));
        WaypointActivity a = start();
        assertEquals("Bravo", text(a, R.id.wpt_name));
        // Row 1 is Bravo, because the list is in name order.
        Dialog dialog = tapRow(a, 1);
        assertEquals("Bravo", text(dialog, R.id.dialog_title));
        assertEquals("Delete", text(dialog, R.id.dialog_left_button));
        press(dialog, R.id.dialog_left_button);
        assertEquals("1", text(a, R.id.wpt_list_nr_wpts));
        assertEquals("Alpha", names(a));
        // Deleting the active waypoint also clears it from the active panel.
        assertEquals("No active waypoint", text(a, R.id.wpt_name));
    }

    @Test
    public void deleteAllAsksFirst() {
        store("Alpha", 54.2, 10);
        store("Bravo", 54.0, 10);
        WaypointActivity a = start();
        a.findViewById(R.id.wpt_delete_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Delete all waypoints?", text(ask, R.id.dialog_body));
        // The left button declines and leaves both waypoints; the right button deletes them all.
        press(ask, R.id.dialog_left_button);
        assertEquals("2", text(a, R.id.wpt_list_nr_wpts));
        a.findViewById(R.id.wpt_delete_button).performClick();
        press(ShadowDialog.getLatestDialog(), R.id.dialog_right_button);
        assertEquals("0", text(a, R.id.wpt_list_nr_wpts));
    }

    @Test
    public void goToMakesTheWaypointActiveAndOpensInstruments() {
        WayPoint alpha = store("Alpha", 54.2, 10);
        WaypointActivity a = start();
        // In the row dialog, the right button is go to.
        press(tapRow(a, 0), R.id.dialog_right_button);
        assertEquals(InstrumentsActivity.class.getName(),
            shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Going to a waypoint starts the instruments screen and closes the list.
        assertTrue(a.isFinishing());
        InstrumentsActivity instruments =
            Robolectric.buildActivity(InstrumentsActivity.class).setup().get();
        assertEquals("Alpha", text(instruments, R.id.TextWptName));
        // The list's navigator now holds the same waypoint, compared by id.
        assertEquals(alpha.getId(), a.navigator.getWaypoint().getId());
    }

    @Test
    public void activePanelShowsTheWaypointAndOffersToStopNavigating() {
        new LocationTracker(app).setWaypoint(store("Alpha", 54.5, 10.25));
        WaypointActivity a = start();
        View root = a.getWindow().getDecorView();
        assertEquals("Alpha", text(root, R.id.wpt_name));
        View wptLocation = a.findViewById(R.id.wpt_location);
        // 54.5 degrees is 54 degrees 30.00 minutes, and 10.25 is 10 degrees 15.00 minutes.
        assertEquals("54\u00B0", text(wptLocation, R.id.CoordLocLatDEG));
        assertEquals("30.00'", text(wptLocation, R.id.CoordLocLatMIN));
        assertEquals("15.00'", text(wptLocation, R.id.CoordLocLonMIN));
        sendFix(fix(54.5, 10.0));
        // From 10.0 E to 10.25 E along latitude 54.5 is 0.25 times 60 times cos 54.5, about 8.7
        // nautical miles, due east. That course is 90 degrees, padded to three characters.
        assertEquals("8.7", text(root, R.id.TextDist));
        assertEquals(" 90\u00B0", text(root, R.id.TextCourseToWpt));
        assertEquals("0.00'", text(a.findViewById(R.id.current_location), R.id.CoordLocLonMIN));

        a.findViewById(R.id.active_waypoint_panel).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Stop navigating to:\nAlpha?", text(ask, R.id.dialog_body));
        // The left button keeps navigating; the right button stops.
        press(ask, R.id.dialog_left_button);
        assertEquals("Alpha", text(root, R.id.wpt_name));
        a.findViewById(R.id.active_waypoint_panel).performClick();
        press(ShadowDialog.getLatestDialog(), R.id.dialog_right_button);
        assertEquals("No active waypoint", text(root, R.id.wpt_name));
        assertEquals("---", text(root, R.id.TextDist));

        // With no active waypoint, tapping the panel opens no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.active_waypoint_panel).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertNotNull(last);
    }
}

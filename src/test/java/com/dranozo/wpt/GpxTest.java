/*
 * Tests importing and exporting waypoints as GPX, both through the waypoint list screen and
 * through GpxImporter directly. Files are written to the app's cache folder. The list's import and
 * export buttons start a picker, and pick hands the chosen file back as an activity result. A GPX
 * file opened from another app arrives as a content URI that the local FileProvider serves.
 * Outcomes are read from the latest toast, the error dialog and the on-screen waypoint count, and
 * export is checked by parsing the written file back.
 */
package com.dranozo.wpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.dranozo.saildroid.R;
import com.dranozo.saildroid.SailTestBase;
import com.dranozo.saildroid.WaypointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class GpxTest extends SailTestBase {

    /**
     * Three waypoints: one with every field, one with an escaped ampersand in its name and a
     * negative latitude, and one with no description.
     */
    static final String THREE = "<?xml version=\"1.0\"?>\n"
        + "<gpx version=\"1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n"
        + " <wpt lat=\"54.5\" lon=\"10.25\"><name>Harbour</name><desc>Fuel berth</desc></wpt>\n"
        + " <wpt lat=\"-33.9\" lon=\"18.4\"><name>Fish &amp; Chips</name><desc>Dinner</desc></wpt>\n"
        + " <wpt lat=\"0\" lon=\"-0.5\"><name>Buoy</name></wpt>\n"
        + "</gpx>\n";

    /** Serves files from the cache folder, as a file manager's provider does. */
    public static class FileProvider extends ContentProvider {
        /**
         * Only openFile does any work; the other operations return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's last path segment names a file in the cache folder, which is opened
            // read-only; a missing file gives FileNotFoundException.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        /**
         * Every URI reports the GPX MIME type.
         */
        @Override public String getType(Uri uri) { return "application/gpx+xml"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private File file(String name, String content) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // Overwrites any existing file with that name; empty content makes an empty file for
        // export to fill.
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The picker hands the chosen file back while the list is paused. */
    private void pick(ActivityController<WaypointActivity> list, int button, int requestCode, File chosen) {
        // The button must start an activity for result, and its request code is checked before
        // anything else happens.
        list.get().findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list.get()).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The result is delivered between pause and resume, which is when a returning picker hands
        // it over.
        list.pause();
        shadowOf(list.get()).receiveResult(started.intent, Activity.RESULT_OK,
            new Intent().setData(Uri.fromFile(chosen)));
        list.resume();
    }

    private static String count(Activity a) {
        return text(a, R.id.wpt_list_nr_wpts);
    }

    @Test
    public void importFromThePickerSkipsDuplicates() throws Exception {
        File gpx = file("three.gpx", THREE);
        ActivityController<WaypointActivity> list = Robolectric.buildActivity(WaypointActivity.class).setup();
        pick(list, R.id.wpt_import_button, 2, gpx);
        // Importing the same file a second time adds nothing: all three waypoints count as already
        // there, and the count stays 3.
        assertEquals("3 waypoints added, 0 already there", ShadowToast.getTextOfLatestToast());
        assertEquals("3", count(list.get()));
        pick(list, R.id.wpt_import_button, 2, gpx);
        assertEquals("0 waypoints added, 3 already there", ShadowToast.getTextOfLatestToast());
        assertEquals("3", count(list.get()));
    }

    @Test
    public void gpxOpenedWithTheAppIsImportedOnce() throws Exception {
        file("opened.gpx", THREE);
        // Registers the provider under the authority the content URI uses.
        Robolectric.buildContentProvider(FileProvider.class).create("files.test");
        Intent view = new Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse("content://files.test/opened.gpx"), "application/gpx+xml");
        // The manifest must route GPX view intents to the waypoint screen.
        assertEquals(WaypointActivity.class.getName(),
            app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ActivityController<WaypointActivity> list =
            Robolectric.buildActivity(WaypointActivity.class, view).setup();
        assertEquals("3 waypoints added, 0 already there", ShadowToast.getTextOfLatestToast());
        assertEquals("3", count(list.get()));
        // Pausing and resuming does not import the opened file again; only one toast is ever
        // shown.
        list.pause().resume();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void fileThatIsNotGpxShowsTheImportError() throws Exception {
        ActivityController<WaypointActivity> list = Robolectric.buildActivity(WaypointActivity.class).setup();
        // Plain text with a .gpx name fails to parse, shows the error dialog and adds nothing.
        pick(list, R.id.wpt_import_button, 2, file("notes.gpx", "just some notes"));
        assertEquals("The file could not be read as a GPX file.",
            text(ShadowDialog.getLatestDialog(), R.id.dialog_body));
        assertEquals("0", count(list.get()));
    }

    @Test
    public void exportWritesEveryWaypointAsGpx11() throws Exception {
        store("Harbour", 54.123456789, 10.25);
        // Angle brackets, ampersand and quotes in the name and an apostrophe in the description
        // check that export escapes them and that parsing restores them.
        WayPointDatabase.getInstance().insert(new WayPoint("<Fish> & \"Chips\"", -33.9, 18.4, "it's", -1));
        File out = file("export.gpx", "");
        ActivityController<WaypointActivity> list = Robolectric.buildActivity(WaypointActivity.class).setup();
        pick(list, R.id.wpt_export_button, 11, out);
        String written = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("<gpx version=\"1.1\""));
        List back = GpxImporter.parse(new ByteArrayInputStream(written.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, back.size());
        WayPoint first = (WayPoint) back.get(0);
        WayPoint second = (WayPoint) back.get(1);
        assertEquals("Harbour", first.getName());
        assertEquals("Harbour desc", first.getDescription());
        // The latitude survives to nine decimal places.
        assertEquals(54.123456789, first.getLocation().getLatitude(), 1e-9);
        assertEquals("<Fish> & \"Chips\"", second.getName());
        assertEquals("it's", second.getDescription());
        assertEquals(18.4, second.getLocation().getLongitude(), 1e-9);
        ImportResult again = new ImportResult();
        // Storing the read-back waypoints again finds both of them already there, so export keeps
        // every field the duplicate check compares.
        WayPointDatabase.getInstance().insertAll((ArrayList) back, again);
        assertEquals(0, again.added);
        assertEquals(2, again.duplicates);
    }

    @Test
    public void exportThatCannotBeWrittenIsReported() throws Exception {
        ActivityController<WaypointActivity> list = Robolectric.buildActivity(WaypointActivity.class).setup();
        // No folder named gone exists in the cache folder, so the file cannot be opened, and a
        // toast reports it.
        pick(list, R.id.wpt_export_button, 11, new File(app.getCacheDir(), "gone/export.gpx"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("file not found error:"));
    }

    @Test
    public void parserRules() throws Exception {
        List parsed = GpxImporter.parse(new ByteArrayInputStream(THREE.getBytes(StandardCharsets.UTF_8)));
        WayPoint noDesc = (WayPoint) parsed.get(2);
        assertEquals("Buoy", noDesc.getName());
        // A wpt with no desc element gets an empty description, and one with no name element gets
        // the name NO NAME.
        assertEquals("", noDesc.getDescription());
        assertEquals(-0.5, noDesc.getLocation().getLongitude(), 0);
        WayPoint noName = (WayPoint) GpxImporter.parse(new ByteArrayInputStream(
            "<gpx><wpt lat=\"1\" lon=\"2\"/></gpx>".getBytes(StandardCharsets.UTF_8))).get(0);
        assertEquals("NO NAME", noName.getName());
        // A latitude that is not a number and a document cut off early both end in SAXException.
        for (String bad : new String[] { "<gpx><wpt lat=\"north\" lon=\"2\"/></gpx>", "<gpx><wpt>" }) {
            try {
                GpxImporter.parse(new ByteArrayInputStream(bad.getBytes(StandardCharsets.UTF_8)));
                fail(bad);
            } catch (SAXException expected) {
                // the callers show the import error dialog for it
            }
        }
    }
}

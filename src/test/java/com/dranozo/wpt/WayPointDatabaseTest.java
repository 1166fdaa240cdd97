/*
 * Checks the waypoint store through its singleton. A version-1 database file written by hand must
 * be upgraded in place, keeping its rows and ids. Queries must order by name or by distance from a
 * fix. Batch import must tell new waypoints from duplicates.
 */
package com.dranozo.wpt;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranozo.saildroid.SailTestBase;

import java.util.ArrayList;

import org.junit.Test;

import waypoints.SortOrder;

public class WayPointDatabaseTest extends SailTestBase {

    /**
     * Joins column 1 of every row, with a comma before all but the first, and closes the cursor;
     * an empty cursor gives "".
     */
    private static String names(Cursor c) {
        StringBuilder names = new StringBuilder();
        while (c.moveToNext()) {
            names.append(c.isFirst() ? "" : ",").append(c.getString(1));
        }
        c.close();
        return names.toString();
    }

    @Test
    public void upgradeFromVersion1KeepsRowsAndIds() {
        // The old schema and row go into the file the store opens. The store later finds it at
        // version 1 and must upgrade it.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("saildroid"), null);
        v1.execSQL("CREATE TABLE wpts ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, lat DOUBLE,"
            + " lon DOUBLE, description TEXT, version INTEGER, sync_version INTEGER)");
        v1.execSQL("INSERT INTO wpts (id, name, lat, lon, description) VALUES (9, 'Old', 54.5, 10.25, 'kept')");
        v1.setVersion(1);
        v1.close();

        WayPoint old = WayPointDatabase.getInstance().getById(9);
        assertEquals("Old", old.getName());
        assertEquals("kept", old.getDescription());
        assertEquals(10.25, old.getLocation().getLongitude(), 0);
        // Row 9 survived the upgrade, so the next stored waypoint gets id 10.
        assertEquals(10, store("New", 1, 2).getId());
    }

    @Test
    public void sortRules() {
        store("Charlie", 61, 0);
        store("Alpha", 60, 1.5);
        store("Bravo", 60.5, 0);
        WayPointDatabase db = WayPointDatabase.getInstance();
        assertEquals("Alpha,Bravo,Charlie", names(db.query(null, null, SortOrder.AZ)));
        // Giving a fix leaves AZ order unchanged. For DISTANCE from (60, 0), Bravo is 0.5 away,
        // Alpha 1.5 × 0.5 = 0.75 and Charlie 1.0, hence Bravo, Alpha, Charlie.
        assertEquals("Alpha,Bravo,Charlie", names(db.query(null, fix(60, 0), SortOrder.AZ)));
        // at 60 degrees north a degree of longitude counts as half a degree of latitude
        assertEquals("Bravo,Alpha,Charlie", names(db.query(null, fix(60, 0), SortOrder.DISTANCE)));
    }

    @Test
    public void duplicatesAreSameNameAndPlace() {
        // Only the second entry is a duplicate: it has the first's name and place, and a different
        // description does not matter. A 0.001 degree shift or another name counts as new, giving
        // 3 added and 1 duplicate.
        ArrayList batch = new ArrayList();
        batch.add(new WayPoint("Buoy", 54, 10, "", -1));
        batch.add(new WayPoint("Buoy", 54, 10, "again", -1));
        batch.add(new WayPoint("Buoy", 54.001, 10, "", -1));
        batch.add(new WayPoint("Mark", 54, 10, "", -1));
        ImportResult res = new ImportResult();
        WayPointDatabase.getInstance().insertAll(batch, res);
        assertEquals(3, res.added);
        assertEquals(1, res.duplicates);
    }
}

/*
 * Stores waypoints in the SQLite table wpts of the database "saildroid", schema version 2, through
 * one shared instance. init must run once with a Context before getInstance returns anything but
 * null. Each write opens the database, runs its statement and closes it. Reads return lists,
 * single waypoints, a count, or a cursor for the list adapter that can be ordered by squared
 * distance from a location. Bulk import skips rows matching an existing one by name and position.
 */
package com.dranozo.wpt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import waypoints.SortOrder;

public class WayPointDatabase extends SQLiteOpenHelper {

	private static WayPointDatabase instance;
	private final String dbTag = "WayPointDB";

	private boolean exists(SQLiteDatabase db, WayPoint wpt) {
		// A duplicate has the same name and lies within 1e-8 degrees in both latitude and
		// longitude; the coordinates are bound as strings and SQLite converts them for the
		// subtraction.
		Cursor c = db.rawQuery("SELECT id FROM wpts WHERE name==?  AND abs(lat - ?)<1e-8 AND abs(lon - ?)<1e-8", new String[] { wpt.name, String.valueOf(wpt.location.getLatitude()), String.valueOf(wpt.location.getLongitude()) });
		boolean exists = c.getCount() > 0;
		c.close();
		return exists;
	}

	public static void init(Context context) {
		// Later calls keep the first instance and ignore their Context.
		if (instance == null) {
			instance = new WayPointDatabase(context);
		}
	}

	public static synchronized WayPointDatabase getInstance() {
		return instance;
	}

	/**
	 * The waypoint's id is not written; SQLite assigns a new one, and the passed object keeps its
	 * old id.
	 */
	public void insert(WayPoint wp) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", wp.name);
		values.put("lat", wp.location.getLatitude());
		values.put("lon", wp.location.getLongitude());
		values.put("description", wp.description);
		db.insert("wpts", null, values);
		db.close();
	}

	public void insertAll(ArrayList wps, ImportResult res) {

		SQLiteDatabase db = getWritableDatabase();

		// The whole list goes in one transaction. Because exists runs inside it, a row added
		// earlier in the same list counts as a duplicate of a later identical one.
		db.beginTransaction();

		for (Iterator iter = wps.iterator(); iter.hasNext();) {
			WayPoint wp = (WayPoint) iter.next();
			if (!exists(db, wp)) {
				ContentValues values = new ContentValues();
				values.put("name", wp.name);
				values.put("lat", wp.location.getLatitude());
				values.put("lon", wp.location.getLongitude());
				values.put("description", wp.description);
				db.insert("wpts", null, values);
				res.added++;
			} else {
				res.duplicates++;
			}
		}

		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
	}

	public void deleteAll() {

		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from wpts");

		db.close();
	}

	void delete(WayPoint wp) {

		SQLiteDatabase db = getWritableDatabase();
		// Removes only the row with this id; an unsaved waypoint with id -1 matches none.
		db.delete("wpts", "id = ?", new String[] { String.valueOf(wp.id) });
		db.close();
	}

	public List getAll() {
		List wps = new ArrayList();
		// This column order fixes the cursor indexes 0 to 4 read below.
		String sqlString = "SELECT name, lat, lon, description, id FROM wpts";
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(sqlString, null);

		if (c.moveToFirst()) {
			do {
				String name = c.getString(0);
				double lat = c.getDouble(1);
				double lon = c.getDouble(2);
				String desc = c.getString(3);
				int id = c.getInt(4);
				WayPoint wp = new WayPoint(name, lat, lon, desc, id);
				wps.add(wp);
			} while (c.moveToNext());
		}

		c.close();
		return wps;
	}

	/**
	 * Aliases id as _id, the column a CursorAdapter needs. selectionArgs are passed to rawQuery,
	 * and this SQL has no placeholders.
	 */
	Cursor query(String[] selectionArgs, Location forLocation, SortOrder sortBy) {
		SQLiteDatabase db = getReadableDatabase();

		// Any order other than DISTANCE sorts by name.
		String orderStr = sortBy == SortOrder.DISTANCE ? "order by sq_distance asc" : "order by name asc";
		String sqlString;
		String sqlStringBase = "SELECT id as _id, name, lat, lon, %s,description FROM wpts %s";

		if (forLocation == null) {
			// Without a location every row gets sq_distance -1, so distance order ties on all
			// rows.
			sqlString = String.format(sqlStringBase, "-1 as sq_distance ", orderStr);
		} else {
			double lat = forLocation.getLatitude();
			double lon = forLocation.getLongitude();
			// Longitude differences are scaled by cos squared of the latitude, so a degree east
			// counts for less away from the equator. At latitude 60, cos is 0.5 and its square
			// 0.25: a point one degree east scores 0.25 and one degree north scores 1.
			double cos = Math.cos(Math.toRadians(lat));
			// Simple square distance
			String distCalc = " ( " + lat + "  - lat)*(" + lat + " - lat ) + " + cos * cos + "*(" + lon + "-lon)*(" + lon + "- lon )  as sq_distance ";

			sqlString = String.format(sqlStringBase, distCalc, orderStr);
		}
		// The cursor is returned open for the caller to manage; the database is not closed here.
		return db.rawQuery(sqlString, selectionArgs);

	}

	public long count() {
		SQLiteDatabase db = getReadableDatabase();
		String sqlString = "select count(*) from wpts";
		SQLiteStatement sta = db.compileStatement(sqlString);
		// Gives the number of rows in wpts, 0 when the table is empty.
		long count = sta.simpleQueryForLong();
		sta.close();
		return count;
	}

	public WayPoint getById(int id) {
		WayPoint wp = null;
		String sqlString = "SELECT name, lat, lon, description, id FROM wpts WHERE id=?";
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(sqlString, new String[] { String.valueOf(id) });

		// With no matching row, wp stays null and null is returned.
		if (c.moveToFirst()) {
			String name = c.getString(0);
			double lat = c.getDouble(1);
			double lon = c.getDouble(2);
			String desc = c.getString(3);
			id = c.getInt(4);
			wp = new WayPoint(name, lat, lon, desc, id);

		}

		c.close();
		return wp;
	}

	int update(WayPoint wp) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", wp.name);
		values.put("lat", wp.location.getLatitude());
		values.put("lon", wp.location.getLongitude());
		values.put("description", wp.description);
		// Matches on id and returns the number of rows changed, 0 when no row has that id.
		int res = db.update("wpts", values, "id = ?", new String[] { String.valueOf(wp.id) });
		db.close();
		return res;
	}

	private WayPointDatabase(Context context) {
		// Version 2 is compared with the stored version to decide whether onUpgrade runs.
		super(context, "saildroid", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE  wpts " + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, lat DOUBLE, lon DOUBLE, description TEXT, version INTEGER, sync_version INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// From version 1 the table is renamed, recreated with the same columns, copied across with
		// its ids, and the old copy dropped; any other old version leaves the schema unchanged.
		if (oldVersion == 1) {
			db.execSQL("ALTER TABLE wpts RENAME TO wpts_v1;");
			db.execSQL("CREATE TABLE  wpts " + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, lat DOUBLE, lon DOUBLE, description TEXT, version INTEGER, sync_version INTEGER)");
			db.execSQL("INSERT INTO wpts (id, name, lat, lon, description, version, sync_version) " + "SELECT id, name, lat, lon, description, version, sync_version from wpts_v1;");
			db.execSQL("DROP TABLE wpts_v1");
		}

	}
}

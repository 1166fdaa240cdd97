/*
 * Fills the waypoint editor with the device's last known position if location permission is
 * granted. Empty name and description fields get defaults. Both fields and the location are
 * written into the editor's waypoint, and the editor views are then reloaded from it.
 */
package com.dranozo.wpt;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class CurrentLocationClickListener implements View.OnClickListener {

	final WaypointEditActivity activity;

	CurrentLocationClickListener(WaypointEditActivity act) {
		this.activity = act;

	}

	@Override public void onClick(View v) {
		LocationManager locManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

		// Either fine or coarse permission is enough; with neither, the click does nothing.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		Location loc = null;
		if (locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			loc = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} else if (locManager.isProviderEnabled("fused") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			loc = locManager.getLastKnownLocation("fused");
		}
		// With no fix, a blank Location is used, so its time is 0 and the default description
		// shows the epoch.
		if (loc == null) {
			loc = new Location(LocationManager.GPS_PROVIDER);
		}
		Date d = new Date(loc.getTime());
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		String desc = activity.descriptionEdit.getText().toString();
		if (desc == null || desc.length() == 0) {
			desc = "Marked: " + df.format(d);
		}

		String name = activity.nameEdit.getText().toString();

		if (name == null || name.length() == 0) {
			name = "WayPoint";
		}

		WayPoint wpt = activity.wayPoint;

		wpt.description = desc;
		// Replaces the waypoint's Location object; the OK listener later writes the typed
		// coordinates into this same object.
		wpt.location = loc;
		wpt.name = name;

		activity.loadWayPoint(wpt);
	}
}

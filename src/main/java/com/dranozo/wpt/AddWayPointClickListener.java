/*
 * Opens the waypoint editor with no waypoint extra, so it starts a new default one; the result
 * returns under request code 0.
 */
package com.dranozo.wpt;

import android.content.Intent;
import android.view.View;

class AddWayPointClickListener implements View.OnClickListener {
	final WaypointSelectView view;

	AddWayPointClickListener(WaypointSelectView view) {
		this.view = view;
	}

	@Override public void onClick(View v) {
		Intent editIntent = new Intent(view.activity, WaypointEditActivity.class);
		// request code 0: new waypoint
		view.activity.startActivityForResult(editIntent, 0);
	}
}

/*
 * Opens the editor on the waypoint picked in the list, parcelled under "wpt"; request code 1 makes
 * the result update the row with that id.
 */
package com.dranozo.wpt;

import android.content.Intent;
import android.view.View;

class EditWayPointClickListener implements View.OnClickListener {
	final WayPointItemClickListener listener;

	EditWayPointClickListener(WayPointItemClickListener listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(View v) {
		Intent editIntent = new Intent(listener.view.activity, WaypointEditActivity.class);
		editIntent.putExtra("wpt", listener.selected);
		// request code 1: edit existing waypoint
		listener.view.activity.startActivityForResult(editIntent, 1);
	}
}

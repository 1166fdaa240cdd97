/*
 * Deletes the waypoint picked in the list by its id and requeries the list.
 */
package com.dranozo.wpt;

import android.view.View;

class DeleteWayPointClickListener implements View.OnClickListener {
	final WayPointItemClickListener listener;

	DeleteWayPointClickListener(WayPointItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		WayPointDatabase.getInstance().delete(listener.selected);

		WayPoint wpt = listener.view.locationProvider.getWaypoint();
		// Matched by id rather than by reference, so the tracker stops following a row that no
		// longer exists.
		if (wpt != null && wpt.getId() == listener.selected.getId()) {
			// The wpt no longer exists so disable the current wpt
			listener.view.locationProvider.setWaypoint(null);
		}

		listener.view.refreshList(null);
	}
}

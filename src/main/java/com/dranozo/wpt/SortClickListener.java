/*
 * Toggles the list between name order and distance order; any order other than AZ switches to AZ.
 */
package com.dranozo.wpt;

import android.view.View;

import waypoints.SortOrder;

class SortClickListener implements View.OnClickListener {
	final WaypointSelectView view;

	SortClickListener(WaypointSelectView view) {
		this.view = view;

	}

	@Override
	public void onClick(View v) {
		view.setSortBy(view.sortOrder == SortOrder.AZ ? SortOrder.DISTANCE : SortOrder.AZ);

	}
}

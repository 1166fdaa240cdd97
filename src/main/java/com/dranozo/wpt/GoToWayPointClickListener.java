/*
 * Makes the picked waypoint the tracker's current target, opens the instruments screen and
 * finishes the activity hosting the list.
 */
package com.dranozo.wpt;

import android.content.Intent;
import android.view.View;

import com.dranozo.saildroid.InstrumentsActivity;

class GoToWayPointClickListener implements View.OnClickListener {
	final WayPointItemClickListener listener;

	GoToWayPointClickListener(WayPointItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.view.locationProvider.setWaypoint(listener.selected);

		Intent intent = new Intent(listener.view.activity, InstrumentsActivity.class);
		
		listener.view.activity.startActivity(intent);
		// Finishing removes the list screen, so going back does not return to it.
		listener.view.activity.finish();
	}
}

/*
 * Copies the editor's coordinates, name and description into its waypoint and returns it with
 * RESULT_OK under the "result" extra.
 */
package com.dranozo.wpt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import display.Coordinate;

class EditOkClickListener implements View.OnClickListener {
	final WaypointEditActivity activity;

	EditOkClickListener(WaypointEditActivity activity) {
		this.activity = activity;

	}

	@Override public void onClick(View v) {

		Coordinate c = activity.caltaNo.getCoord();
		// A null coordinate means the input is invalid; the editor then stays open and the
		// waypoint is left untouched.
		if (c != null) { // The coordinate data input is valid
			activity.wayPoint.location.setLatitude(c.latitude);
			activity.wayPoint.location.setLongitude(c.longitude);
			activity.wayPoint.name = activity.nameEdit.getText().toString();
			activity.wayPoint.description = activity.descriptionEdit.getText().toString();

			Intent i = new Intent();
			// WaypointSelectView.handleActivityResult reads this extra and either inserts or
			// updates, depending on the request code.
			i.putExtra("result", activity.wayPoint);
			activity.setResult(Activity.RESULT_OK, i);
			activity.finish();
		}
	}
}

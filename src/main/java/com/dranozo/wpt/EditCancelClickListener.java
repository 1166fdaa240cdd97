/*
 * Closes the editor with RESULT_CANCELED; the select view acts only on RESULT_OK, so nothing is
 * saved.
 */
package com.dranozo.wpt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditCancelClickListener implements View.OnClickListener {
	final WaypointEditActivity activity;

	EditCancelClickListener(WaypointEditActivity act) {
		this.activity = act;
	}

	@Override public void onClick(View v) {
		Intent i = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, i);
		activity.finish();
	}
}

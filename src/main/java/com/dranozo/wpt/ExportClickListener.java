/*
 * Hands the list's activity to GpxExporter.export when the export button is clicked.
 */
package com.dranozo.wpt;

import android.view.View;

class ExportClickListener implements View.OnClickListener {
	final WaypointSelectView view;

	ExportClickListener(WaypointSelectView view) {
		this.view = view;

	}

	@Override
	public void onClick(View v) {

		GpxExporter.export(view.activity);

	}
}

/*
 * Shows a dialog for a tapped list row offering Edit, Go to and Delete.
 */
package com.dranozo.wpt;

import android.view.View;
import android.widget.AdapterView;

import display.CustomDialog;

class WayPointItemClickListener implements AdapterView.OnItemClickListener {
	final WaypointSelectView view;
	/**
	 * Set on each tap and read by the three button listeners when clicked, so they act on the last
	 * tapped row.
	 */
	WayPoint selected;

	WayPointItemClickListener(WaypointSelectView view) {
		this.view = view;
		selected = null;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// position indexes the adapter's current cursor, which is replaced on each refreshList.
		selected = view.adapter.getWayPoint(position);

		CustomDialog dialog = new CustomDialog(view.activity);

		dialog.setNeutralButton("Edit", new EditWayPointClickListener(this));
		dialog.setNegativeButton("Go to", new GoToWayPointClickListener(this));
		dialog.setPositiveButton("Delete", new DeleteWayPointClickListener(this));
		dialog.setTitle(selected.name);
		dialog.setMessage(selected.description);
		dialog.show();
	}
}

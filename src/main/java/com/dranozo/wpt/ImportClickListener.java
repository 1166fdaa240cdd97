/*
 * Launches the document picker for a waypoint file; the chosen file is read in
 * handleActivityResult under request code 2.
 */
package com.dranozo.wpt;

import android.view.View;

class ImportClickListener implements View.OnClickListener {
  final WaypointSelectView view;

  ImportClickListener(WaypointSelectView view) {
    this.view = view;
  }

  @Override public void onClick(View v) {

    view.openImportPicker();
    view.refreshList(null);
  }
}

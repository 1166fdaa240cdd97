/*
 * Opens the waypoint screen on click by starting that activity from the app object.
 */
package com.dranozo.saildroid;

import android.content.Intent;
import android.view.View;

class OpenWaypointClickListener implements View.OnClickListener {
  final SailDroid app;

  OpenWaypointClickListener(SailDroid app) {
    this.app = app;
  }

  @Override
  public void onClick(View v) {
    Intent waypointIntent = new Intent(app, WaypointActivity.class);
    app.startActivity(waypointIntent);
  }
}

/*
 * Asks for confirmation before navigation to the current waypoint stops. Nothing happens when no
 * waypoint is set. Otherwise a dialog names the waypoint, and its Yes button clears the
 * navigator's target.
 */
package com.dranozo.saildroid;

import android.view.View;

import display.CustomDialog;

class StopNavigationClickListener implements View.OnClickListener {
  final WaypointActivity activity;
  StopNavigationClickListener(WaypointActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    // Returning here also keeps the getName calls below from running on a null waypoint.
    if (activity.navigator.getWaypoint() == null) {
      return;
    }

    CustomDialog dialog = new CustomDialog(activity);
    // Yes sits on the negative button and Cancel on the positive one, so swapping the labels would
    // change which action each side triggers.
    dialog.setNegativeButton("Yes", new StopNavigationYesListener(this));
    dialog.setPositiveButton("Cancel", new StopNavigationCancelListener(this));
    dialog.setTitle(activity.navigator.getWaypoint().getName());
    dialog.setMessage("Stop navigating to:\n" + activity.navigator.getWaypoint().getName() + "?");
    dialog.show();
  }
}

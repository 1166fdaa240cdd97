/*
 * Asks for confirmation before deleting every waypoint: Yes runs DeleteAllConfirmClickListener,
 * and No has no listener.
 */
package com.dranozo.wpt;

import android.view.View;

import com.dranozo.saildroid.R;

import display.CustomDialog;

class DeleteAllClickListener implements View.OnClickListener {
  final WaypointSelectView view;

  DeleteAllClickListener(WaypointSelectView view) {
    this.view = view;
  }

  @Override public void onClick(View v) {
    CustomDialog dialog = new CustomDialog(view.activity);

    // "Yes" sits in the dialog's negative slot and "No" in its positive slot.
    dialog.setNegativeButton(
        "Yes",
        new DeleteAllConfirmClickListener(this));
    dialog.setPositiveButton("No", null);
    dialog.setMessage(R.string.delete_all_wpts);
    dialog.show();

  }
}

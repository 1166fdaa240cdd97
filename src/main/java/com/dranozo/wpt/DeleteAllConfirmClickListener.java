/*
 * Empties the waypoint table, then requeries the list; passing null makes the select view use the
 * tracker's last known location.
 */
package com.dranozo.wpt;

import android.view.View;

class DeleteAllConfirmClickListener implements View.OnClickListener {
  final DeleteAllClickListener deleteHandler;

  DeleteAllConfirmClickListener(DeleteAllClickListener deleteHandler) {
    this.deleteHandler = deleteHandler;
  }

  @Override public void onClick(View v) {
    WayPointDatabase.getInstance().deleteAll();
    deleteHandler.view.refreshList(null);
  }
}

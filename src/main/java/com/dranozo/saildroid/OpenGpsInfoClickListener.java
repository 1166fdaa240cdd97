/*
 * Opens the GPS info screen when clicked, starting the activity from the stored application
 * context.
 */
package com.dranozo.saildroid;

import android.content.Intent;
import android.view.View;

class OpenGpsInfoClickListener implements View.OnClickListener {
  final SailDroid app;
  OpenGpsInfoClickListener(SailDroid app) {
    this.app = app;
  }
  @Override
  public void onClick(View v) {
    Intent gpsIntent = new Intent(app, GpsInfoActivity.class);
    app.startActivity(gpsIntent);
  }
}

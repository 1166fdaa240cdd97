/*
 * Opens the help screen on click, with an intent built on the stored app context.
 */
package com.dranozo.saildroid;

import android.content.Intent;
import android.view.View;

class OpenHelpClickListener implements View.OnClickListener {
  final SailDroid app;
  OpenHelpClickListener(SailDroid app) {
    this.app = app;
  }
  @Override
  public void onClick(View v) {
    Intent intentHelp = new Intent(app, HelpActivity.class);
    app.startActivity(intentHelp);
  }
}

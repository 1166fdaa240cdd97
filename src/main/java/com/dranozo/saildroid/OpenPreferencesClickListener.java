/*
 * Starts the preferences activity on click, using the stored app object as the intent's context.
 */
package com.dranozo.saildroid;

import android.content.Intent;
import android.view.View;

class OpenPreferencesClickListener implements View.OnClickListener {
  final SailDroid app;

  OpenPreferencesClickListener(SailDroid app) {
    this.app = app;
  }

  @Override
  public void onClick(View v) {
    Intent intentPreferences = new Intent(app, PreferencesActivity.class);
    app.startActivity(intentPreferences);
  }
}

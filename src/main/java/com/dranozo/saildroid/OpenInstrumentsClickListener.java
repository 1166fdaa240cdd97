/*
 * Starts the instruments activity on click, using the stored app object as the intent's context.
 */
package com.dranozo.saildroid;

import android.content.Intent;
import android.view.View;

class OpenInstrumentsClickListener implements View.OnClickListener {
  final SailDroid app;

  OpenInstrumentsClickListener(SailDroid app) {
    this.app = app;
  }

  @Override
  public void onClick(View v) {
    Intent openInstrumentsIntent = new Intent(app, InstrumentsActivity.class);
    app.startActivity(openInstrumentsIntent);
  }
}

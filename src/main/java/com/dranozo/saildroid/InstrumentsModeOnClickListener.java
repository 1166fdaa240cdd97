/*
 * Switches the instruments screen into compass mode. It sets the flag first and then asks the
 * activity to show the compass.
 */
package com.dranozo.saildroid;

import android.view.View;

class InstrumentsModeOnClickListener implements View.OnClickListener {
  final InstrumentsActivity activity;
  InstrumentsModeOnClickListener(InstrumentsActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.setCompassShown(true);
    activity.showCompass();
  }
}

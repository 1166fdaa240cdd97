/*
 * Switches the instruments screen from compass mode back to course mode. It clears the flag, stops
 * the sensors, hides the compass panel and shows the course panel.
 */
package com.dranozo.saildroid;

import android.view.View;

class InstrumentsModeOffClickListener implements View.OnClickListener {
  final InstrumentsActivity activity;
  InstrumentsModeOffClickListener(InstrumentsActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.setCompassShown(false);
    activity.unregisterSensors();
    activity.compassPanel.setVisibility(View.GONE);
    activity.cogPanel.setVisibility(View.VISIBLE);
  }
}

/*
 * Shows the VMC panel in place of the speed-over-ground panel and sets the activity's VMC flag to
 * match.
 */
package com.dranozo.saildroid;

import android.view.View;

class InstrumentsPanelOnClickListener implements View.OnClickListener {
  final InstrumentsActivity activity;
  InstrumentsPanelOnClickListener(InstrumentsActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.setVmcShown(true);
    activity.vmcPanel.setVisibility(View.VISIBLE);
    activity.sogPanel.setVisibility(View.GONE);
  }
}

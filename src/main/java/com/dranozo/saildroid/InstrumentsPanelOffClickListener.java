/*
 * Hides the VMC panel and shows the speed-over-ground panel in its place, clearing the activity's
 * VMC flag.
 */
package com.dranozo.saildroid;

import android.view.View;

class InstrumentsPanelOffClickListener implements View.OnClickListener {
  final InstrumentsActivity activity;
  InstrumentsPanelOffClickListener(InstrumentsActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.setVmcShown(false);
    activity.vmcPanel.setVisibility(View.GONE);
    activity.sogPanel.setVisibility(View.VISIBLE);
  }
}

/*
 * Click handler for the Cancel button of the stop-navigation dialog; its onClick body is empty.
 */
package com.dranozo.saildroid;

import android.view.View;

  class StopNavigationCancelListener implements View.OnClickListener {

    final StopNavigationClickListener owner;

    StopNavigationCancelListener(StopNavigationClickListener owner) {
      this.owner = owner;
    }
    @Override
    public void onClick(View v) {
    }
  }

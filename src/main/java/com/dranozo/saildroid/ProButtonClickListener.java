/*
 * Click handler for the Pro button of PreferencesActivity. It builds a view intent for a market
 * URI and starts it from that activity.
 */
package com.dranozo.saildroid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ProButtonClickListener implements View.OnClickListener {
  final PreferencesActivity activity;

  ProButtonClickListener(PreferencesActivity activity) {
    this.activity = activity;
  }

  /**
   * Opens the Pro edition's store page, as rate does for this app. Without a store app nothing
   * happens.
   */
  @Override
  public void onClick(View v) {
    Intent i = new Intent(Intent.ACTION_VIEW);
    // Only a store app handles the market scheme; without one, ActivityNotFoundException is caught
    // below and dropped.
    i.setData(Uri.parse("market://details?id=com.example.saildroidpro"));
    try {
      activity.startActivity(i);
    } catch (ActivityNotFoundException e) {
    }
  }
}

/*
 * Updates the instruments screen from each location fix. Speed over ground goes through the
 * activity's unit formatter into a value view and a unit view; course over ground is shown in
 * whole degrees.
 */
package com.dranozo.saildroid;

import android.location.Location;

import app.location.LocationCallback;
import display.TextPair;

import java.util.Locale;

class InstrumentsLocationListener implements LocationCallback {

  final InstrumentsActivity activity;

  @Override
  public void onLocationUpdate(Location currentLoc) {
    // A null fix leaves every view showing its previous value.
    if( currentLoc == null ) {
      return;
    }
    TextPair sogvalues = activity.units.formatSpeed(currentLoc.getSpeed());
    activity.speedView.setText(sogvalues.first);
    activity.speedUnitView.setText(sogvalues.second);

    if (currentLoc.hasBearing()) {
      // The width is three and there are no decimals, so a bearing of 45.6 is shown as " 46°".
      String cogStr = String.format(Locale.US, "%3.0f\u00B0", currentLoc.getBearing());
      activity.cogView.setText(cogStr);
    } else {
      // Without a bearing the course view shows dashes rather than a stale value.
      activity.cogView.setText("---");
    }

  }
  InstrumentsLocationListener(InstrumentsActivity activity) {
    this.activity = activity;
  }
}

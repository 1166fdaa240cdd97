/*
 * Handles Yes in the stop-navigation dialog by setting the navigator's waypoint to null through
 * the owner's activity.
 */
package com.dranozo.saildroid;

import android.view.View;

    class StopNavigationYesListener implements View.OnClickListener {
        final StopNavigationClickListener owner;
        StopNavigationYesListener(StopNavigationClickListener owner) {
          this.owner = owner;
        }
        @Override
        public void onClick(View v) {
          owner.activity.navigator.setWaypoint(null);
        }
    }

/*
 * Copies each reported location into the GPS info screen's views, and changes its status text when
 * the provider is turned off or on.
 */
package com.dranozo.saildroid;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

class GpsLocationListener implements LocationListener {
    final GpsInfoActivity activity;

    GpsLocationListener(GpsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null locations are ignored, so the previous values stay on screen.
        if (location != null) {
            activity.fixState = 3;
            activity.statusView.setText("fix");
            activity.coordView.setLocation(location);

            String alt;

            if (location.hasAltitude()) {
                // Rounds to whole metres, so 12.6 becomes "13m".
                alt = Math.round(location.getAltitude()) + "m";
                activity.altitudeView.setText(alt);
            } else {
                activity.altitudeView.setText(
                    activity.getString(R.string.no_data)
                );
            }

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // The clock shows UTC whatever the device zone is, so a fix time of 0 ms formats as
            // 00:00:00.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timestring = sdf.format(location.getTime());
            activity.timeView.setText(timestring);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        activity.statusView.setText("GPS disabled");
        activity.showNoGpsText(true);
    }

    @Override
    public void onProviderEnabled(String provider) {
        activity.statusView.setText("No Data");
        activity.showNoGpsText(false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}

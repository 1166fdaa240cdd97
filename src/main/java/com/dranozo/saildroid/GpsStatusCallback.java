package com.dranozo.saildroid;

/**
 * Keeps the activity so satellite updates can reach its sky plot, which onCreate sets up before
 * onResume registers this callback.
 */
abstract class GpsStatusCallback extends android.location.GnssStatus.Callback {
    final GpsInfoActivity activity;

    GpsStatusCallback(GpsInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the satellite status on to the sky plot.
     *
     * @param status The status of the Gnss
     */
    @Override
    public void onSatelliteStatusChanged(android.location.GnssStatus status) {
        super.onSatelliteStatusChanged(status);

        this.activity.skyPlot.setGpsStatus(status);
    }
}

/*
 * Concrete GNSS status callback for the GPS screen, reusing the inherited sky-plot forwarding.
 */
package com.dranozo.saildroid;

class GnssCallback extends GpsStatusCallback {
    final GpsInfoActivity activity2;

    GnssCallback(GpsInfoActivity activity) {
        super(activity);
        this.activity2 = activity;
    }
}

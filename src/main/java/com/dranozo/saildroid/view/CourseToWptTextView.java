/*
 * NavigationListener that reacts only to bearing updates; distance and speed callbacks do nothing.
 * A null bearing puts back the placeholder shown at start.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.location.NavigationListener;

import java.util.Locale;

/**
 * The bearing to the active waypoint in whole degrees, 0 to 359.
 */
public class CourseToWptTextView extends TextView implements NavigationListener {

    public CourseToWptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("---");
    }

    /**
     * bearingTo gives -180 to 180, so negative bearings are turned into 180 to 359.
     */
    @Override
    public void onBearingChanged(Float bearing) {
        if (bearing == null) {
            setText("---");
        } else {
            // The bearing is rounded first, then wrapped: -90.6 rounds to -91, giving (-91 % 360 +
            // 360) % 360 = 269, and 359.6 rounds to 360, which wraps to 0.
            int degrees = (Math.round(bearing.floatValue()) % 360 + 360) % 360;
            // %3d pads to three characters, so 5 shows as two spaces, then 5 and the degree sign.
            setText(String.format(Locale.US, "%3d\u00B0", degrees));
        }
    }

    @Override
    public void onDistanceChanged(Float distance) {
    }

    @Override
    public void onSpeedChanged(Float speed) {
    }
}

/*
 * Shows one location through a coordinate display, either decimal degrees or degrees and minutes,
 * picked by the UnitFormatter's format at construction and inflated into this FrameLayout. As a
 * LocationCallback it can be handed straight to a location source, and each update only forwards
 * to the display.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.location.LocationCallback;
import display.CoordinateFormat;
import display.CoordinateView;
import display.DegreeCoordinateDisplay;
import display.DegreeMinuteCoordinateDisplay;

import com.dranozo.saildroid.UnitFormatter;

/**
 * One location, in the coordinate format chosen in the settings when the view is made.
 */
public class CoordView extends FrameLayout implements LocationCallback {
    private final CoordinateView display;

    public CoordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any format other than DEG gets the degree-minute display.
        if (UnitFormatter.getInstance(context).getCoordFormat() == CoordinateFormat.DEG) {
            display = new DegreeCoordinateDisplay();
        } else {
            display = new DegreeMinuteCoordinateDisplay();
        }
        display.inflate(this);
        // Starts in the no-data state until the first location arrives.
        display.update(null);
    }

    /**
     * Null shows no data.
     */
    public void setLocation(Location location) {
        display.update(location);
    }

    @Override
    public void onLocationUpdate(Location location) {
        setLocation(location);
    }
}

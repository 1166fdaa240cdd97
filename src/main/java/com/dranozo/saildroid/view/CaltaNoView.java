/*
 * Wraps a coordinate input in a FrameLayout. It picks the decimal-degree or the degree-minute
 * input by the UnitFormatter's coordinate format and inflates that input into this layout. The
 * getter and setter only forward to the input.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import caltano.DegreeCoordinateInput;
import caltano.DegreeMinuteCoordinateInput;
import display.Coordinate;
import display.CoordinateDisplay;
import display.CoordinateFormat;

import com.dranozo.saildroid.UnitFormatter;

/**
 * Coordinate entry in the format chosen in the settings when the view is made.
 */
public class CaltaNoView extends FrameLayout {
    private final CoordinateDisplay input;

    public CaltaNoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The format is read once, here. Any value other than DEG falls to the degree-minute
        // input.
        if (UnitFormatter.getInstance(context).getCoordFormat() == CoordinateFormat.DEG) {
            input = new DegreeCoordinateInput();
        } else {
            input = new DegreeMinuteCoordinateInput();
        }
        input.inflate(this);
    }

    /**
     * The entered coordinate, or null when the entry is invalid.
     */
    public Coordinate getCoord() {
        return input.getCoordinate();
    }

    public void setCoord(Coordinate coordinate) {
        input.update(coordinate);
    }
}

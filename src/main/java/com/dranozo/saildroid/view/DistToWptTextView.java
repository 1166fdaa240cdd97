/*
 * NavigationListener that uses only distance updates. The UnitFormatter splits each distance into
 * a number and a unit. The number is shown here and the unit is pushed into a sibling TextView
 * found by id in the same view tree.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.location.NavigationListener;
import display.TextPair;

import com.dranozo.saildroid.R;
import com.dranozo.saildroid.UnitFormatter;

/**
 * The distance to the active waypoint. The formatter picks the unit by size (m, yd, nm, km,
 * mile), so the unit view beside it, TextDistUnit, is set with each distance too.
 */
public class DistToWptTextView extends TextView implements NavigationListener {

    public DistToWptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("---");
    }

    @Override
    public void onDistanceChanged(Float distance) {
        if (distance == null) {
            // On null only this view is reset; the unit view keeps its last text.
            setText("---");
            return;
        }
        TextPair tp = UnitFormatter.getInstance(getContext()).formatDistance(distance.floatValue());
        setText(tp.first);
        // The unit view is looked up from the root view on every update; if the layout has no
        // TextDistUnit, only the number is shown.
        TextView unitView = (TextView) getRootView().findViewById(R.id.TextDistUnit);
        if (unitView != null) {
            unitView.setText(tp.second);
        }
    }

    @Override
    public void onBearingChanged(Float bearing) {
    }

    @Override
    public void onSpeedChanged(Float speed) {
    }
}

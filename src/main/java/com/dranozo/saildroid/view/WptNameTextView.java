/*
 * WayPointListener that shows the active waypoint's name. It shows the no_active string before any
 * update and whenever the waypoint is cleared with null.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.location.WayPointListener;

import com.dranozo.saildroid.R;
import com.dranozo.wpt.WayPoint;

/**
 * The name of the active waypoint.
 */
public class WptNameTextView extends TextView implements WayPointListener {

    public WptNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.no_active);
    }

    @Override
    public void onWaypointChanged(WayPoint wpt) {
        if (wpt == null) {
            setText(R.string.no_active);
        } else {
            setText(wpt.getName());
        }
    }
}

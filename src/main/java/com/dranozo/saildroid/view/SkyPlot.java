/*
 * Polar plot of the satellites in one GnssStatus. setGpsStatus copies each satellite's azimuth,
 * elevation and fix flag into three parallel arrays and asks for a redraw. onDraw maps each
 * satellite to a point whose distance from the centre comes from its elevation. All three arrays
 * are replaced together, so they always have the same length.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sky seen from here: north up, the horizon as the outer ring, the zenith in the middle.
 * Satellites used in the fix are filled dots, the others rings.
 */
public class SkyPlot extends View {
    /**
     * The arrays are empty until the first status arrives, so onDraw draws only the grid.
     */
    private float[] azimuths = new float[0];
    private float[] elevations = new float[0];
    private boolean[] usedInFix = new boolean[0];
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint usedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unusedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SkyPlot(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
        // This paint keeps the default FILL style; only the unused paint is set to STROKE, which
        // is what makes the two kinds look different.
        usedPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        unusedPaint.setStyle(Paint.Style.STROKE);
        unusedPaint.setStrokeWidth(3);
        unusedPaint.setColor(Color.rgb(0xC6, 0x28, 0x28));
    }

    public void setGpsStatus(GnssStatus status) {
        int count = status.getSatelliteCount();
        azimuths = new float[count];
        elevations = new float[count];
        usedInFix = new boolean[count];
        // Indices run from 0 to getSatelliteCount() - 1, and the same index is passed to each
        // getter.
        for (int i = 0; i < count; i++) {
            azimuths[i] = status.getAzimuthDegrees(i);
            elevations[i] = status.getElevationDegrees(i);
            usedInFix[i] = status.usedInFix(i);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        // horizon, 30 and 60 degrees of elevation
        canvas.drawCircle(cx, cy, radius, gridPaint);
        canvas.drawCircle(cx, cy, radius * 2 / 3, gridPaint);
        canvas.drawCircle(cx, cy, radius / 3, gridPaint);
        for (int i = 0; i < azimuths.length; i++) {
            // Elevation 90 gives r = 0, the centre; elevation 0 gives r = radius, the horizon
            // ring; 30 degrees gives two thirds of the radius, on the middle ring.
            float r = radius * (90 - elevations[i]) / 90;
            double az = Math.toRadians(azimuths[i]);
            // Sine for x and minus cosine for y put azimuth 0 straight up and 90 to the right,
            // since screen y grows downwards; on a 200 by 200 view a satellite at azimuth 90 and
            // elevation 0 lands at (190, 100).
            float x = cx + r * (float) Math.sin(az);
            float y = cy - r * (float) Math.cos(az);
            canvas.drawCircle(x, y, 10, usedInFix[i] ? usedPaint : unusedPaint);
        }
    }
}

/*
 * Custom view that also acts as a SensorEventListener. onSensorChanged stores the latest
 * accelerometer and magnetometer vectors. Once both have arrived, it derives an azimuth, adds
 * correctionRad, brings the result into 0 to 360 as heading and asks for a redraw. onDraw then
 * rotates the canvas by minus that heading. The view neither registers itself with a SensorManager
 * nor sets its own correction; its caller does both.
 */
package com.dranozo.saildroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass card turned by the heading that the accelerometer and the magnetic sensor give,
 * corrected for the display rotation.
 */
public class Compass extends View implements SensorEventListener {
    /**
     * Reused buffers for the latest readings and for the matrix and angles derived from them, so
     * no arrays are allocated per sensor event.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Each flag stays false until its sensor has sent one event, so no heading is computed from a
     * buffer that was never filled.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private float correctionRad;
    /**
     * Degrees from 0 to 360, clockwise from north.
     */
    float heading;
    private final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Compass(Context context, AttributeSet attrs) {
        super(context, attrs);
        cardPaint.setStyle(Paint.Style.STROKE);
        cardPaint.setStrokeWidth(4);
        cardPaint.setColor(Color.GRAY);
        cardPaint.setTextSize(40);
        northPaint.setStrokeWidth(8);
        northPaint.setColor(Color.RED);
        northPaint.setTextSize(40);
    }

    /**
     * The display rotation in radians, added to the sensors' azimuth.
     */
    public void setCorrectionRad(float correctionRad) {
        this.correctionRad = correctionRad;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Only the first three values, the x, y and z axes, are copied.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // Both readings are needed; in free fall there is no rotation matrix.
        if (hasGravity && hasGeomagnetic
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            // orientation[0] is the azimuth in radians, from -pi to pi; the correction is added
            // before converting to degrees.
            float degrees = (float) Math.toDegrees(orientation[0] + correctionRad);
            // Java's % keeps the sign of the dividend, so adding 360 and taking % again brings
            // negatives into range: -90 gives (-90 + 360) % 360 = 270, and 450 gives (90 + 360) %
            // 360 = 90.
            heading = (degrees % 360 + 360) % 360;
            invalidate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The card turns against the heading, so its north mark points north.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The card's radius is 0.9 of the smaller half-side: a 200 by 300 view gives cx 100, cy
        // 150 and radius 90.
        float radius = Math.min(cx, cy) * 0.9f;
        // save and restore bracket the rotation so that it does not carry into later drawing on
        // this canvas.
        canvas.save();
        canvas.rotate(-heading, cx, cy);
        canvas.drawCircle(cx, cy, radius, cardPaint);
        canvas.drawLine(cx, cy, cx, cy - radius, northPaint);
        // The letter offsets are fixed pixel values that fit the text size 40 set in the
        // constructor; they do not scale with the radius.
        canvas.drawText("N", cx - 12, cy - radius + 44, northPaint);
        canvas.drawText("S", cx - 12, cy + radius - 8, cardPaint);
        canvas.drawText("E", cx + radius - 36, cy + 14, cardPaint);
        canvas.drawText("W", cx - radius + 8, cy + 14, cardPaint);
        canvas.restore();
    }
}

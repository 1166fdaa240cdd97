/*
 * Tests the navigation text views and the compass directly, without an activity. Each view is
 * built on the application with no attributes and fed values through its listener method, and the
 * compass is fed made-up sensor events. A null value shows as three dashes, or as no active
 * waypoint.
 */
package com.dranozo.saildroid.view;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import com.dranozo.saildroid.SailTestBase;
import com.dranozo.wpt.WayPoint;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class NavigationViewsTest extends SailTestBase {

    @Test
    public void courseIsWholeDegreesFrom0To359OrDashes() {
        CourseToWptTextView course = new CourseToWptTextView(app, null);
        // -90 degrees wraps to 270. 359.7 rounds to 360, which wraps to 0 and is padded to three
        // characters.
        course.onBearingChanged(-90f);
        assertEquals("270\u00B0", course.getText().toString());
        course.onBearingChanged(359.7f);
        assertEquals("  0\u00B0", course.getText().toString());
        course.onBearingChanged(null);
        assertEquals("---", course.getText().toString());
    }

    @Test
    public void distanceWithoutValueShowsDashes() {
        DistToWptTextView dist = new DistToWptTextView(app, null);
        // 2000 m is 2000/1852 = 1.08 nautical miles, shown as 1.1; with no setting written, the
        // unit is nautical miles.
        dist.onDistanceChanged(2000f);
        assertEquals("1.1", dist.getText().toString());
        dist.onDistanceChanged(null);
        assertEquals("---", dist.getText().toString());
    }

    @Test
    public void waypointNameOrNoActive() {
        WptNameTextView name = new WptNameTextView(app, null);
        name.onWaypointChanged(new WayPoint("Harbour", 54, 10, "", 1));
        assertEquals("Harbour", name.getText().toString());
        name.onWaypointChanged(null);
        assertEquals("No active waypoint", name.getText().toString());
    }

    @Test
    public void compassAddsTheDisplayRotation() {
        Compass compass = new Compass(app, null);
        compass.setCorrectionRad((float) (Math.PI / 2));
        compass.onSensorChanged(SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
            .setValues(new float[] { 0, 0, 9.81f }).build());
        // one reading alone gives no heading
        assertEquals(0, compass.heading, 0.01);
        // With gravity straight down and the field pointing north along the y axis, the raw
        // heading is 0, so the heading equals the π/2 correction, 90 degrees.
        compass.onSensorChanged(SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
            .setValues(new float[] { 0, 20, -40 }).build());
        assertEquals(90, compass.heading, 0.5);
        // A correction of -π gives -180 degrees, which the compass reports as 180, so the heading
        // stays between 0 and 360.
        compass.setCorrectionRad((float) -Math.PI);
        compass.onSensorChanged(SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
            .setValues(new float[] { 0, 20, -40 }).build());
        assertEquals(180, compass.heading, 0.5);
    }
}

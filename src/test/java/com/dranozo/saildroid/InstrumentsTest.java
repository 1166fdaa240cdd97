/*
 * Robolectric tests of InstrumentsActivity. They cover speed and course over ground from fixes,
 * and the active waypoint's name, distance, bearing and VMC. They check that the panel switches
 * persist across a restart and that the compass turns with simulated sensors. They also check the
 * speed unit chosen in the settings.
 */
package com.dranozo.saildroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.View;

import app.location.LocationTracker;

import com.dranozo.wpt.WayPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

public class InstrumentsTest extends SailTestBase {

    /**
     * Location permission and GPS are granted before the activity is built.
     */
    private InstrumentsActivity start() {
        grantLocationWithGps();
        return Robolectric.buildActivity(InstrumentsActivity.class).setup().get();
    }

    /**
     * A null bearing leaves the fix without one, which course over ground shows as ---.
     */
    private static Location moving(double lat, double lon, float speed, Float bearing) {
        Location loc = fix(lat, lon);
        loc.setSpeed(speed);
        if (bearing != null) {
            loc.setBearing(bearing);
        }
        return loc;
    }

    @Test
    public void eachFixShowsSpeedAndCourseOverGround() {
        InstrumentsActivity a = start();
        assertEquals("---", text(a, R.id.TextSpeed));
        sendFix(moving(54, 10, 5, 90f));
        // 5 m/s is 5 × 3600 / 1852 ≈ 9.72 knots, shown to one decimal.
        assertEquals("9.7", text(a, R.id.TextSpeed));
        assertEquals("knots", text(a, R.id.TextSpeedUnit));
        // The course is padded to three characters before the degree sign.
        assertEquals(" 90\u00B0", text(a, R.id.TextCoG));
        sendFix(moving(54, 10, 5, null));
        assertEquals("---", text(a, R.id.TextCoG));
    }

    @Test
    public void activeWaypointShowsNameDistanceCourseAndVmc() {
        // The waypoint is stored and made active through a LocationTracker before the activity
        // starts; its name is on screen before any fix.
        WayPoint target = store("Buoy", 54.018, 10.0);
        new LocationTracker(app).setWaypoint(target);
        InstrumentsActivity a = start();
        assertEquals("Buoy", text(a, R.id.TextWptName));
        sendFix(moving(54.0, 10.0, 5, 0f));
        // 0.018 degrees of latitude is about 2000 m, or 1.08 nautical miles, shown as 1.1 nm.
        assertEquals("1.1", text(a, R.id.TextDist));
        assertEquals("nm", text(a, R.id.TextDistUnit));
        assertEquals("  0\u00B0", text(a, R.id.TextCourseToWpt));
        // Heading straight at the waypoint, VMC equals the speed, 9.7 knots.
        assertEquals("9.7", text(a, R.id.TextVMC));
        // half the speed closes in when heading 60 degrees off the waypoint
        sendFix(moving(54.009, 10.0, 5, 60f));
        // 0.009 degrees is about 1000 m, or 0.54 nm; cos 60 × 9.72 = 4.86, shown as 4.9.
        assertEquals("0.54", text(a, R.id.TextDist));
        assertEquals("4.9", text(a, R.id.TextVMC));
        // a short distance reads in metres, and so does the unit beside it
        sendFix(moving(54.0167, 10.0, 5, 0f));
        // 54.018 - 54.0167 = 0.0013 degrees, about 145 m.
        assertEquals("145", text(a, R.id.TextDist));
        assertEquals("m", text(a, R.id.TextDistUnit));
    }

    @Test
    public void sogVmcAndCogCompassSwitchesAreKeptAcrossRestarts() {
        // Both sensor types are added to the shadow sensor manager first; without them the COG
        // panel does not switch, as withoutSensorsCogStaysPut shows.
        ShadowSensorManager sensors =
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        grantLocationWithGps();
        ActivityController<InstrumentsActivity> first =
            Robolectric.buildActivity(InstrumentsActivity.class).setup();
        InstrumentsActivity a = first.get();
        // A click on the panel that is showing swaps it for the other one.
        a.findViewById(R.id.sog_panel).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.vmc_panel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.sog_panel).getVisibility());
        a.findViewById(R.id.cog_panel).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.compass_panel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cog_panel).getVisibility());
        // While the compass panel shows, the Compass view is registered as a sensor listener.
        assertTrue(sensors.hasListener(a.findViewById(R.id.Compass)));
        // Full teardown, so the second activity starts only from persisted state.
        first.pause().stop().destroy();

        InstrumentsActivity again = Robolectric.buildActivity(InstrumentsActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.vmc_panel).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.compass_panel).getVisibility());
        // the compass turns with the readings: magnetic north to the device's left is east ahead
        Sensor accel = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
            .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Gravity lies straight along z, the device flat and face up; the magnetic vector points
        // along minus x with a downward part.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(accel).setValues(new float[] { 0, 0, 9.81f }).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(magnetic).setValues(new float[] { -20, 0, -40 }).build());
        // heading is package-private in the view package, so the test reads it by reflection.
        assertEquals(90f, (float) ReflectionHelpers.getField(again.findViewById(R.id.Compass),
            "heading"), 0.5f);
        // Clicking the shown panels swaps back to COG and SOG, and the compass must then no longer
        // be a sensor listener.
        again.findViewById(R.id.compass_panel).performClick();
        again.findViewById(R.id.vmc_panel).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.cog_panel).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.sog_panel).getVisibility());
        assertTrue(!sensors.hasListener(again.findViewById(R.id.Compass)));
    }

    @Test
    public void withoutSensorsCogStaysPut() {
        // No sensors are added in this test, so the compass cannot be shown and the click leaves
        // COG in place.
        InstrumentsActivity a = start();
        a.findViewById(R.id.cog_panel).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cog_panel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.compass_panel).getVisibility());
    }

    @Test
    public void speedUnitChosenInSettingsIsUsed() {
        // The preference is set before the activity is built.
        setPref("speedunit", "kmh");
        InstrumentsActivity a = start();
        assertEquals("km/h", text(a, R.id.TextSpeedUnit));
        sendFix(moving(54, 10, 5, 90f));
        // 5 m/s × 3.6 = 18.0 km/h.
        assertEquals("18.0", text(a, R.id.TextSpeed));
    }
}

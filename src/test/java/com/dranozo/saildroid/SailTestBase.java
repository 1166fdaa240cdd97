/*
 * Shared Robolectric base for the app's tests. Before each test it clears the static singletons,
 * takes the application and the shadow of its location manager, and sets up the waypoint database
 * again. Subclasses then build activities and drive them with its helpers: grant location and
 * enable GPS, write settings, make and deliver GPS fixes, read the text of views, and store
 * waypoints.
 */
package com.dranozo.saildroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import app.location.LocationTracker;

import com.dranozo.wpt.WayPoint;
import com.dranozo.wpt.WayPointDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * A fresh app for each test: the app's singletons live as long as the process, which here spans
 * many tests, so they are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SailTestBase {
    /**
     * The Robolectric application; each test takes it only after the singletons are cleared.
     */
    protected Application app;
    /**
     * Shadow of the system location manager, used to enable the GPS provider and inject fixes.
     */
    protected ShadowLocationManager gps;

    @Before
    public void freshApp() {
        // The statics are cleared first, so WayPointDatabase.init at the end of this method runs
        // with nothing left over from an earlier test.
        ReflectionHelpers.setStaticField(UnitFormatter.class, "instance", null);
        ReflectionHelpers.setStaticField(WayPointDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationTracker.class, "lastLocation", null);
        app = RuntimeEnvironment.getApplication();
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        WayPointDatabase.init(app);
    }

    protected void grantLocationWithGps() {
        // Tests that need location call this before building the activity that asks for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A setting as the settings screen stores it; read by UnitFormatter's next load. */
    protected void setPref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    protected static Location fix(double lat, double lon) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        // Stamped with the current clock; sendFix stamps the fix again when it is delivered.
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return loc;
    }

    /** Fixes come a second apart, as the app asks for them. */
    protected void sendFix(Location loc) {
        // Advancing the clock and then re-stamping gives each delivered fix a time one second
        // after the one before, so a fix sent twice still carries a newer time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(loc);
        // Location callbacks are delivered on the main looper; idling it lets views update before
        // the test reads them.
        ShadowLooper.idleMainLooper();
    }

    /** The text a view under root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    protected static WayPoint store(String name, double lat, double lon) {
        // insert hands nothing back, so the waypoint is looked up again by name to get the copy
        // the database holds, with its own id. The first match wins, and null comes back if no
        // stored waypoint has that name.
        WayPointDatabase.getInstance().insert(new WayPoint(name, lat, lon, name + " desc", -1));
        for (Object wp : WayPointDatabase.getInstance().getAll()) {
            if (((WayPoint) wp).getName().equals(name)) {
                return (WayPoint) wp;
            }
        }
        return null;
    }
}

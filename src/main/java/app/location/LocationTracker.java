/*
 * Turns platform location fixes into navigation data toward an optional active waypoint and sends
 * the results to three listener lists. start restores the saved waypoint id, pushes an initial
 * null update and requests fixes only if fine-location permission is granted; each fix then flows
 * through updateLocation to navigation and location listeners. setWaypoint saves the choice in
 * shared preferences and notifies waypoint listeners. The latest non-null fix is kept in a static
 * field, so every instance shares it.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.dranozo.wpt.WayPoint;
import com.dranozo.wpt.WayPointDatabase;

import java.util.Iterator;
import java.util.Vector;

public class LocationTracker implements LocationListener {
    private final Vector _locationListeners;
    private final Vector _navigationListeners;
    private final Vector _waypointListeners;
    private final Context context;
    private final LocationManager locationManager;
    private WayPoint wpt;
    /**
     * Static, so a fix recorded by one tracker is visible through getLastKnownLocation on any
     * other; only non-null fixes overwrite it.
     */
    private static Location lastLocation = null;

    public LocationTracker(Context context) {
        this.context = context;
        this.wpt = null;
        this._navigationListeners = new Vector();
        this._waypointListeners = new Vector();
        this._locationListeners = new Vector();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Navigation values need both a fix and a waypoint. Within 10 m only the distance is sent and
     * bearing and speed are null; without a fix or a waypoint all three are null. Navigation
     * listeners are always notified before location callbacks.
     */
    private void updateLocation(Location location) {
        Float speed;
        Float bearing;
        Float distance = null;
        if (location != null) {
            lastLocation = location;
        }
        if (location != null && this.wpt != null) {
            distance = Float.valueOf(location.distanceTo(this.wpt.getLocation()));
            if (distance.floatValue() > 10.0f) {
                // Example: a bearing to the waypoint of 90°, a course of 30° and a speed of 4 m/s
                // give cos(60°) × 4 = 2 m/s toward it; a course of 180° gives cos(-90°) = 0, and
                // heading directly away gives -4.
                bearing = Float.valueOf(location.bearingTo(this.wpt.getLocation()));
                // Component of the current speed pointing towards the waypoint
                speed = Float.valueOf(((float) Math.cos(Math.toRadians((bearing.floatValue() - location.getBearing()) % 360.0d))) * location.getSpeed());
            } else {
                bearing = null;
                speed = null;
            }
        } else {
            speed = null;
            bearing = null;
        }
        Iterator it = this._navigationListeners.iterator();
        while (it.hasNext()) {
            NavigationListener navigationListener = (NavigationListener) it.next();
            if (navigationListener != null) {
                navigationListener.onDistanceChanged(distance);
                navigationListener.onBearingChanged(bearing);
                navigationListener.onSpeedChanged(speed);
            }
        }
        Iterator it2 = this._locationListeners.iterator();
        while (it2.hasNext()) {
            LocationCallback locationCallback = (LocationCallback) it2.next();
            if (locationCallback != null) {
                locationCallback.onLocationUpdate(location);
            }
        }
    }

    private void saveActiveWaypoint(WayPoint wayPoint) {
        SharedPreferences.Editor edit = this.context.getSharedPreferences("saildroid.pref", Context.MODE_PRIVATE).edit();
        // Only a waypoint that has a location is saved; otherwise the key is removed, so start
        // reads -1 next time. commit writes synchronously before returning.
        if (wayPoint != null && wayPoint.getLocation() != null) {
            edit.putInt("active_wpt_id", wayPoint.getId());
        } else {
            edit.remove("active_wpt_id");
        }
        edit.commit();
    }

    public WayPoint getWaypoint() {
        return this.wpt;
    }

    public void setWaypoint(WayPoint wayPoint) {
        this.wpt = wayPoint;
        saveActiveWaypoint(wayPoint);
        Iterator it = this._waypointListeners.iterator();
        while (it.hasNext()) {
            WayPointListener wayPointListener = (WayPointListener) it.next();
            if (wayPointListener != null) {
                wayPointListener.onWaypointChanged(this.wpt);
            }
        }
        // A null update sends nulls to navigation listeners and a null location to callbacks until
        // the next fix arrives.
        updateLocation(null);
    }

    public void start() {
        // -1 is the default returned when no id was saved, and it means there is no waypoint to
        // restore.
        int waypointId = this.context.getSharedPreferences("saildroid.pref", Context.MODE_PRIVATE).getInt("active_wpt_id", -1);
        if (waypointId != -1) {
            this.wpt = WayPointDatabase.getInstance().getById(waypointId);
            Iterator it = this._waypointListeners.iterator();
            while (it.hasNext()) {
                WayPointListener wayPointListener = (WayPointListener) it.next();
                if (wayPointListener != null) {
                    wayPointListener.onWaypointChanged(this.wpt);
                }
            }
        }
        updateLocation(null);
        // Without the permission, start returns here and never requests location updates.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is preferred; the fused provider is used only when GPS is off and the platform
            // is at API level S or later. Fixes are requested every 1000 ms with no minimum
            // distance.
            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, this);
        } else if (this.locationManager.isProviderEnabled("fused") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.locationManager.requestLocationUpdates("fused", 1000L, 0.0f, this);
        }
    }

    public void stop() {
        // Only unregisters from the LocationManager; listeners and the active waypoint stay in
        // place, so start can be called again.
        this.locationManager.removeUpdates(this);
    }

    public void addLocationListener(LocationCallback locationCallback) {
        // Null listeners are ignored; duplicates are kept and each entry is notified separately.
        if (locationCallback != null) {
            this._locationListeners.add(locationCallback);
        }
    }

    public void addNavigationListener(NavigationListener navigationListener) {
        if (navigationListener != null) {
            this._navigationListeners.add(navigationListener);
        }
    }

    public void addWaypointListener(WayPointListener wayPointListener) {
        if (wayPointListener != null) {
            this._waypointListeners.add(wayPointListener);
        }
    }

    public Location getLastKnownLocation() {
        if (lastLocation == null) {
            return null;
        }
        // Only fixes younger than 10 seconds are returned
        if (SystemClock.elapsedRealtimeNanos() - lastLocation.getElapsedRealtimeNanos() < 10000000000L) {
            return lastLocation;
        }
        return null;
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String str, int status, Bundle bundle) {
    }
}

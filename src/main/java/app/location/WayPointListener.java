/*
 * Notified with the new active waypoint, which may be null.
 */
package app.location;

import com.dranozo.wpt.WayPoint;

public interface WayPointListener {
    void onWaypointChanged(WayPoint wpt);
}

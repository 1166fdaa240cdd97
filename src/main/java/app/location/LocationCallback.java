/*
 * Receives each raw fix from LocationTracker, or null when the tracker refreshes without a fix.
 */
package app.location;

import android.location.Location;

public interface LocationCallback {
    void onLocationUpdate(Location location);
}

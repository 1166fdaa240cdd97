/*
 * Mutable latitude and longitude pair. The Location constructor copies the two values once, so
 * later changes to the Location don't reach it.
 */
package display;

import android.location.Location;

public class Coordinate {
    public double latitude;
    public double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Coordinate(Location source) {
        this.latitude = source.getLatitude();
        this.longitude = source.getLongitude();
    }
}

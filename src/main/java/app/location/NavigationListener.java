/*
 * Receives distance, bearing and speed toward the waypoint; any of them may be null.
 */
package app.location;

public interface NavigationListener {
    void onBearingChanged(Float bearing);

    void onDistanceChanged(Float distance);

    void onSpeedChanged(Float speed);
}

/*
 * Contract for a view that first inflates into a frame, then shows Location updates.
 */
package display;

import android.location.Location;
import android.widget.FrameLayout;

public interface CoordinateView {
    void inflate(FrameLayout display);

    void update(Location location);
}

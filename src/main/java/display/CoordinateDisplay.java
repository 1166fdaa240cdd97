/*
 * Contract for a view that inflates into a frame, shows a Coordinate and returns it.
 */
package display;

import android.widget.FrameLayout;

public interface CoordinateDisplay {
    void inflate(FrameLayout display);

    void update(Coordinate coordinate);

    Coordinate getCoordinate();
}

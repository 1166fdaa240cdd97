/*
 * Two coordinate formats, DEGMIN and DEG, with no data of their own.
 */
package display;

public enum CoordinateFormat {

    DEGMIN, DEG

}

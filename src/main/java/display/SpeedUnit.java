/*
 * Four speed units, KNOTS, KMH, MPH and MS, as plain constants.
 */
package display;

public enum SpeedUnit {

    KNOTS, KMH, MPH, MS

}

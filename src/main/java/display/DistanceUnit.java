/*
 * Three distance units, NM, METER and MILE, as plain constants.
 */
package display;

public enum DistanceUnit {

    NM, METER, MILE

}

/*
 * Two list orders, AZ and DISTANCE; they are saved by ordinal, so values are appended at the end.
 */
package waypoints;

/**
 * Order of the waypoint list. The ordinal is saved as "sortwptsby", so keep AZ first.
 */
public enum SortOrder {
    AZ, DISTANCE
}

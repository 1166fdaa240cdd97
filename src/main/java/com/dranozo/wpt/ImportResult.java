/*
 * Two public counters that start at zero, are written during storing and are read for the message
 * afterwards.
 */
package com.dranozo.wpt;

/**
 * Counts of one import, filled by WayPointDatabase.insertAll.
 */
public class ImportResult {
    public int added;
    public int duplicates;
}

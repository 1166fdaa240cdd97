/*
 * Holds one waypoint (a Location, name, description and database id) and can be passed between
 * activities as a Parcelable. An id of -1 marks a waypoint not built from a database row.
 */
package com.dranozo.wpt;

import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

public class WayPoint implements Parcelable {
    Location location;
    String name;
    String description;
    /**
     * Row id in the wpts table, or -1 when not read from the database.
     */
    int id;

    public WayPoint(Location loc) {
        location = loc;
        name = "NO NAME";
        description = "";
        id = -1;
    }

    /**
     * Must read in the same order writeToParcel writes: location, name, description, id.
     */
    private void readFromParcel(Parcel in) {
        location = in.readParcelable(Location.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        id = in.readInt();
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    /**
     * Android finds the Parcelable factory through this static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new WayPointCreator();

    WayPoint(Parcel in) {
        // Overwritten by readFromParcel, which always reads an id.
        id = -1;
        readFromParcel(in);
    }

    public WayPoint(String name, double latitude, double longitude, String description, int id) {
        this.name = name;
        // Builds a fresh GPS-provider Location with only latitude and longitude, the only position
        // data a row stores.
        location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        this.description = description;
        this.id = id;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public String toString() {
        return "WPT: " + name + " (" + description + ") " + location.getLatitude() + ", " + location.getLongitude();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(location, flags);
        out.writeString(name);
        out.writeString(description);
        out.writeInt(id);
    }
}

/*
 * Turns distances in meters and speeds in m/s into a value string plus a unit label, following the
 * user's unit preferences. A single shared instance reads the preferences when it is created;
 * loadPreferences stores the units in static fields that every format call reads. Numbers always
 * use US formatting, so the decimal point is a dot.
 */
package com.dranozo.saildroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import display.CoordinateFormat;
import display.DistanceUnit;
import display.SpeedUnit;
import display.TextPair;

import java.util.Locale;

public class UnitFormatter {
  /**
   * The unit fields are static, so every caller shares the values from the last loadPreferences
   * call.
   */
  private static UnitFormatter instance;

  private static DistanceUnit distanceUnit;
  private static SpeedUnit speedUnit;
  private static CoordinateFormat coordFormat;


  /**
   * This is the context passed to the first getInstance call, which later calls keep using even
   * when they pass another context.
   */
  private final Context context;

  /**
   * Only the value "deg" selects decimal degrees; any other value, or a missing key, gives degrees
   * and minutes.
   */
  private CoordinateFormat readCoordFormat() {
    CoordinateFormat format = CoordinateFormat.DEGMIN;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    String prefsCoord = prefs.getString("coordrep", "");

    if (prefsCoord.equals("deg")) {
      format = CoordinateFormat.DEG;
    } else {
      format = CoordinateFormat.DEGMIN;
    }
    return format;
  }

  /**
   * "kilometers" maps to METER and "miles" to MILE; anything else, including a missing key, stays
   * in nautical miles.
   */
  private DistanceUnit readDistanceUnit() {
    DistanceUnit unit = DistanceUnit.NM;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    String prefsDist = prefs.getString("distunit", "");

    if (prefsDist.equals("kilometers")) {
      unit = DistanceUnit.METER;
    } else if (prefsDist.equals("miles")) {
      unit = DistanceUnit.MILE;
    }

    return unit;
  }

  /**
   * "kmh", "mph" and "ms" select their units; any other value falls back to knots.
   */
  private SpeedUnit readSpeedUnit() {
    SpeedUnit unit = SpeedUnit.KNOTS;

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    String prefsSpeedUnit = prefs.getString("speedunit", "");

    if (prefsSpeedUnit.equals("kmh")) {
      unit = SpeedUnit.KMH;
    } else if (prefsSpeedUnit.equals("mph")) {
      unit = SpeedUnit.MPH;
    } else if (prefsSpeedUnit.equals("ms")) {
      unit = SpeedUnit.MS;
    }
    return unit;
  }

  /**
   * The instance is created lazily under the class lock, so concurrent first calls build only one.
   */
  public static synchronized UnitFormatter getInstance(Context context) {
    if( instance == null ) {
      instance = new UnitFormatter(context);
    }

    return instance;
  }

  public CoordinateFormat getCoordFormat() {
    return coordFormat;
  }

  public TextPair formatDistance(float distanceInMeters) {
    TextPair tp = new TextPair();

    // A null distanceUnit would throw here; the constructor's loadPreferences call fills it before
    // any caller can get an instance.
    switch( distanceUnit ) {
      case MILE:
        //in meters
        float distInCiMe = distanceInMeters;
        // The limit of 160.93446 m is 0.1 mile. Below it the value is in yards, so 100 m gives
        // "109 yd"; below 10 miles one decimal is kept, so 5000 m gives "3.1 mile".
        if (distInCiMe < 160.93446f) {
          tp.first = String.format(Locale.US, "%.0f", distInCiMe * 1.0936133f);
          tp.second = "yd";
        } else if (distInCiMe < 16093.446f) {
          distInCiMe = distInCiMe * 0.000621371f;
          tp.first = String.format(Locale.US, "%.1f", distInCiMe);
          tp.second = "mile";
        } else {
          distInCiMe = distInCiMe * 0.000621371f;
          tp.first = String.format(Locale.US, "%.0f", distInCiMe);
          tp.second = "mile";
        }
        break;
      case METER:

        // 999 m gives "999 m", 1500 m gives "1.5 km", and 12345 m gives "12 km".
        if (distanceInMeters < 1000) {
          String distInMStr = String.format(Locale.US, "%.0f", distanceInMeters);
          tp.first = distInMStr;
          tp.second = "m";
        } else if (distanceInMeters < 10000) {
          distanceInMeters = distanceInMeters / 1000.0f;
          tp.second = "km";
          tp.first = String.format(Locale.US, "%.1f", distanceInMeters);
        } else {
          distanceInMeters = distanceInMeters / 1000.0f;
          tp.second = "km";
          tp.first = String.format(Locale.US, "%.0f", distanceInMeters);
        }
        break;
      case NM:
      default:
        // Both 150 m (0.081 nm) and 500 m (0.27 nm) fall below one nautical mile. The first is
        // shown in whole meters, the second with two decimals; 5000 m gives "2.7 nm" and 20000 m
        // gives "11 nm".
        float distanceInNm = distanceInMeters * 0.000539957f;
        if (distanceInNm < 0.1f) {
          String distInMStr = String.format(Locale.US, "%.0f", distanceInMeters);
          tp.second = "m";
          tp.first = distInMStr;
        } else if (distanceInNm < 1.0f) {
          String nmStr = String.format(Locale.US, "%.2f", distanceInNm);
          tp.first = nmStr;
          tp.second = "nm";
        } else if (distanceInNm < 10.0f) {
          String nmStr = String.format(Locale.US, "%.1f", distanceInNm);
          tp.first = nmStr;
          tp.second = "nm";
        } else {
          String nmStr = String.format(Locale.US, "%.0f", distanceInNm);
          tp.first = nmStr;
          tp.second = "nm";
        }
        break;

    }
    return tp;
  }

  public String getDistanceUnitLabel() {
    // 100000 m falls in the top band of every unit, so this returns "mile", "km" or "nm".
    TextPair tp = formatDistance(100000.f);
    return tp.second;
  }

  TextPair formatSpeed(float speedInMperSecond) {
    TextPair tp = new TextPair();
    switch( speedUnit ) {
      case KNOTS:
        // 5 m/s gives 9.72 knots, shown as "9.7". From 100 onward the value is cut to a whole
        // number, not rounded, so 60 m/s (116.6 knots) shows as "116".
        float speedInKn = speedInMperSecond * 1.9438446f;
        if (speedInKn<100.0) {
          tp.first = String.format(Locale.US, "%.1f", speedInKn);
        } else {
          tp.first = String.format(Locale.US, "%d", (int) (speedInKn));
        }
        tp.second = "knots";
        break;
      case KMH:
        float speedInKmH = speedInMperSecond * 3.6f;
        if (speedInKmH<100.0) {
          tp.first = String.format(Locale.US, "%.1f", speedInKmH);
        } else {
          tp.first = String.format(Locale.US, "%d", (int) (speedInKmH));
        }
        tp.second = "km/h";
        break;
      case MPH:
        float speedInMPH = speedInMperSecond * 2.2369f;
        if (speedInMPH<100.0) {
          tp.first = String.format(Locale.US, "%.1f", speedInMPH);
        } else {
          tp.first = String.format(Locale.US, "%d", (int) (speedInMPH));
        }
        tp.second = "mph";
        break;
      case MS:
      default:
        if (speedInMperSecond<100.0) {
          tp.first = String.format(Locale.US, "%.1f", speedInMperSecond);
        } else {
          tp.first = String.format(Locale.US, "%d", (int) (speedInMperSecond));
        }
        tp.second = "m/s";
        break;
    }
    return tp;
  }

  String getSpeedUnitLabel() {
    String unit="";
    // These labels must match the ones formatSpeed returns for the same unit.
    switch( speedUnit ) {
      case KNOTS:
        unit = "knots";
        break;
      case KMH:
        unit = "km/h";
        break;
      case MPH:
        unit = "mph";
        break;
      case MS:
      default:
        unit = "m/s";
        break;
    }
    return unit;
  }

  /**
   * Call this again after the preferences change, because the formatting methods never read the
   * preferences themselves.
   */
  void loadPreferences() {
    distanceUnit = readDistanceUnit();
    speedUnit = readSpeedUnit();
    coordFormat = readCoordFormat();
  }

  private UnitFormatter(Context context) {
    this.context = context;
    // Loading here ensures the static units are set before the instance is handed out.
    loadPreferences();
  }
}

/*
 * Common base for the app's screens. On creation it initialises the waypoint database, locks small
 * screens to portrait and picks the day or night theme from preferences. Subclasses also get
 * helpers to toggle the no-GPS text from any thread and to request fine location permission.
 */
package com.dranozo.saildroid;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dranozo.wpt.WayPointDatabase;

abstract public class SaildroidBaseActivity extends AppCompatActivity {

  private boolean isWideScreen() {
    int smallestWidth = getResources().getConfiguration().smallestScreenWidthDp;
    // The cutoff is 300 dp of smallest width; a device at 320 dp counts as wide, while one at 280
    // dp does not.
    return smallestWidth >= 300;
  }

  void showNoGpsText(boolean visible) {
    // Posting to the UI thread lets location callbacks on background threads call this directly.
    runOnUiThread(new NoGpsTextVisibilityTask(this, visible));
  }
  /**
   * Requests a window feature; call it before the content is set.
   */
  void setupWindow(int feature) {
    requestWindowFeature(feature);
  }

  protected boolean isNightModeEnabled() {
    // A missing "nightcolors" preference means the day theme.
    return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("nightcolors", false);
  }

  void requestLocationPermission() {
    // A request is made only when the permission is not yet granted. The request code 0 is what
    // the permission result callback will receive.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
      != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        0);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every screen's creation, so the database is set up before any subclass uses it.
    WayPointDatabase.init(this);

    // small screens are locked to portrait
    if (!isWideScreen()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // The theme is set after super.onCreate, so a subclass must set its content after calling this
    // method for the theme to apply.
    setTheme(isNightModeEnabled() ? R.style.SaildroidTheme_Night : R.style.SaildroidTheme_Day);
  }
}

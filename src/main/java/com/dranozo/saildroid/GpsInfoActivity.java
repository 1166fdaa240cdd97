/*
 * Shows the device's GPS state: fix status, current coordinates, altitude, UTC time and a sky plot
 * of satellites. onStart creates the LocationManager, a GpsLocationListener and a GnssCallback,
 * and onResume, which always runs after onStart, uses them to subscribe, while onPause removes
 * both subscriptions. The listener and callback write straight into this activity's
 * package-visible views, so onCreate must look those views up before any update can arrive.
 */
package com.dranozo.saildroid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranozo.saildroid.view.CoordView;
import com.dranozo.saildroid.view.SkyPlot;

/**
 * GPS state view
 * - fix state
 * - satellite location and signal strength
 * - time
 */
public class GpsInfoActivity extends SaildroidBaseActivity {
	TextView altitudeView;
	TextView timeView;
	TextView statusView;
    SkyPlot skyPlot;
    CoordView coordView;
    /**
     * Starts at 0 and is set to 3 by GpsLocationListener once any location arrives.
     */
    int fixState = 0;
    private LocationManager locationManager;
    private LocationListener locationListener;

    private android.location.GnssStatus.Callback gnssCallback;

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gpsinfo);

        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);

        altitudeView = (TextView)findViewById(R.id.gps_info_alt);
        timeView = (TextView)findViewById(R.id.gps_info_time);
        statusView = (TextView)findViewById(R.id.gps_info_status);
        statusView.setText("no data");
        coordView = (CoordView)findViewById(R.id.current_location);
        skyPlot = (SkyPlot)findViewById(R.id.SkyPlot);
        

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }

	/*
	 *
	 * LIFECYCLE
	 *
	 */

    @Override
    public void onPause() {
        super.onPause();
        locationManager.removeUpdates(locationListener);
        locationManager.unregisterGnssStatusCallback(gnssCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports no permission only when both fine and coarse location are denied; if either one
        // is granted, subscription goes ahead.
        if ((androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            statusView.setText("no permission");
        } else {
            // Prefers the GPS provider, and when it is disabled, API 31+ devices fall back to the
            // fused provider. Either path asks for updates every 1000 ms with no minimum distance.
            if (! locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // If on Android 12 or newer, try to use the newly introduced "fused" provider instead
                if (locationManager.isProviderEnabled("fused") && (android.os.Build.VERSION.SDK_INT >= 31)) {
                    locationManager.requestLocationUpdates(
                        "fused", 1000, 0.f, locationListener
                    );
                } else {
                    // No suitable location provider available
                    statusView.setText("no gps provider");
                    // Returning here skips the GNSS status registration, so the sky plot gets no
                    // data while no provider is subscribed.
                    return;
                }
            } else {
                // Register with the use of the GPS provider
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 1000, 0.f, locationListener
                );
            }
            // Satellite updates reach the sky plot through the handler inherited from
            // GpsStatusCallback.
            locationManager.registerGnssStatusCallback(gnssCallback);
        }
    }
    
    /*
     * MISC EVENT HANDLERS
     */
    @Override public void onStart() {
        super.onStart();

        // New listener and callback objects are made on each start, and onResume and onPause rely
        // on these fields being set here first.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new GpsLocationListener(this);
        gnssCallback = new GnssCallback(this);
    }
}

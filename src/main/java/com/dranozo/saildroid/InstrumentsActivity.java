/*
 * Runs the full-screen sailing instruments display: speed or VMC, course over ground or a compass,
 * and the distance, course and name of the active waypoint. onCreate builds a LocationTracker and
 * registers the waypoint views, this activity and a location listener on it, onResume starts the
 * tracker, and onPause stops it. Two preferences, showcompass and showvmc, decide which panel of
 * each pair is shown, and setCompassShown and setVmcShown store them. The compass is available
 * only when both an accelerometer and a magnetometer exist, and it gets sensor events only while
 * it is shown.
 */
package com.dranozo.saildroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.location.LocationCallback;
import app.location.LocationTracker;
import app.location.NavigationListener;
import display.TextPair;

import com.dranozo.saildroid.view.Compass;
import com.dranozo.saildroid.view.CourseToWptTextView;
import com.dranozo.saildroid.view.DistToWptTextView;
import com.dranozo.saildroid.view.WptNameTextView;

/**
 * Speed instruments screen
 */

public class InstrumentsActivity extends SaildroidBaseActivity implements NavigationListener {
	TextView speedView;
	private TextView vmcView;
	TextView cogView;
	private SensorManager sensorManager;
	private LocationTracker locationTracker;
	/**
	 * Singleton unit formatter that supplies the speed and distance labels and formats the VMC
	 * text.
	 */
	UnitFormatter units;
	
	private Sensor accelSensor;
	private Sensor magneticSensor;
	private Compass compass;

    View cogPanel;
    View sogPanel;
    View vmcPanel;
    View compassPanel;

    TextView speedUnitView;

    private TextView vmcUnitView;

    /**
     * Built with this activity and registered on the tracker in onCreate.
     */
    private final LocationCallback locationListener = new InstrumentsLocationListener(this);

    /*
     * EVENT LISTENERS
     */
    private boolean hasSensors;
    private final View.OnClickListener compassClickListener = 
            new InstrumentsModeOffClickListener(this);
    private final View.OnClickListener cogClickListener = new InstrumentsModeOnClickListener(this);

    private final View.OnClickListener vmcClickListener = new InstrumentsPanelOffClickListener(this);

    private final View.OnClickListener sogClickListener = new InstrumentsPanelOnClickListener(this);

    private boolean isCompassShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key reads as false, so a fresh install does not switch to the compass.
        return prefs.getBoolean("showcompass", false);
    }

    private boolean isVmcShown() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Same default as the compass flag: when the key is absent, the speed panel stays.
        return prefs.getBoolean("showvmc", false);
    }

    /**
     * Swaps the course panel for the compass and starts feeding it sensor readings; onResume calls
     * this only when hasSensors is true.
     */
    final void showCompass() {
        cogPanel.setVisibility(View.GONE);
        compassPanel.setVisibility(View.VISIBLE);
        registerSensors();
    }

    private void registerSensors() {
        if (hasSensors)
        {
            // The compass receives both readings at the UI delivery rate.
            sensorManager.registerListener(compass, accelSensor,
                SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(compass, magneticSensor,
                SensorManager.SENSOR_DELAY_UI);
         }
    }

    final void unregisterSensors() {
        sensorManager.unregisterListener(compass);
    }

    /*
     * PREFERENCES MGMT
     */
    
    final void setCompassShown(boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("showcompass", value);
        // commit writes synchronously, so the value is stored before the next onResume reads it.
        edit.commit();    
    }
    
    final void setVmcShown(boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("showvmc", value);
        edit.commit();    
    }

    @Override
    public void onBearingChanged(Float bearing) {
    }

    @Override
    public void onDistanceChanged(Float distance) {
    }

    @Override
    public void onSpeedChanged(Float speed) {
        // Speed from the navigation listener is shown as VMC, not in speedView, and a null speed
        // leaves the last value visible.
        if (speed != null) {
            // TextPair first holds the formatted number and second holds the unit label.
            TextPair vmc = units.formatSpeed(speed);
            vmcView.setText(vmc.first);
            vmcUnitView.setText(vmc.second);
        }
    }

    /*
     * LIFECYCLE
     */
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        // requestWindowFeature must run before setContentView, which comes further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.instruments);
        units = UnitFormatter.getInstance(this);
        speedView = (TextView)findViewById(R.id.TextSpeed);
        speedUnitView = (TextView)findViewById(R.id.TextSpeedUnit);

        vmcView = (TextView)findViewById(R.id.TextVMC);
        vmcUnitView = (TextView)findViewById(R.id.VMCSpeedUnit);

        cogView = (TextView)findViewById(R.id.TextCoG);
        // Placeholders until the first speed and course values arrive.
        speedView.setText("---");
        cogView.setText("---");
        vmcView.setText("---");
        speedUnitView.setText(units.getSpeedUnitLabel());
        vmcUnitView.setText(units.getSpeedUnitLabel());

        final WindowManager wmgr = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);

        // Display rotation becomes a compass correction in radians: 90 gives π/2 (about 1.571),
        // 180 gives π, 270 gives −π/2, and 0 or any other value leaves 0.
        float displayorientation=0.f;
        switch (wmgr.getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_0:
        break;
        
        case Surface.ROTATION_90:
            displayorientation=(float)Math.PI/2.f;
        break;
                
        case Surface.ROTATION_180:
            displayorientation=(float)Math.PI;
        break;
                
        case Surface.ROTATION_270:
            displayorientation=-(float)((Math.PI/2.0f));
        break;
        }

        locationTracker = new LocationTracker(this);

        CourseToWptTextView courseToWpt = (CourseToWptTextView)
            findViewById(R.id.TextCourseToWpt);

        DistToWptTextView distToWpt = (DistToWptTextView)
            findViewById(R.id.TextDist);

        WptNameTextView wptName = (WptNameTextView)findViewById(R.id.TextWptName);

        // The course and distance views and this activity all get navigation updates, while the
        // name view gets only waypoint changes.
        locationTracker.addNavigationListener(courseToWpt);
        locationTracker.addNavigationListener(distToWpt);
        locationTracker.addNavigationListener(this);
        locationTracker.addWaypointListener(wptName);
        locationTracker.addLocationListener(this.locationListener);

        ((TextView)findViewById(R.id.TextDistUnit)).setText(units.getDistanceUnitLabel());
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // If either sensor is missing, the course panel gets no click listener and the compass is
        // never used.
        hasSensors = (accelSensor != null) && (magneticSensor != null);

        cogPanel=findViewById(R.id.cog_panel);
        if (hasSensors) {
            cogPanel.setOnClickListener(cogClickListener);
            compass = (Compass)findViewById(R.id.Compass);
            compass.setCorrectionRad(displayorientation);
            compassPanel=findViewById(R.id.compass_panel);
            compassPanel.setOnClickListener(compassClickListener);
        }
        sogPanel=findViewById(R.id.sog_panel);
        // The speed and VMC panels get click listeners whether or not the sensors exist.
        sogPanel.setOnClickListener(sogClickListener);
        vmcPanel=findViewById(R.id.vmc_panel);
        vmcPanel.setOnClickListener(vmcClickListener);
    }

    /* Lifecycle */

    @Override
    public void onPause() {
        // The tracker stops before super.onPause and the sensors are released after it; onResume
        // restarts both.
        if (locationTracker != null) {
            locationTracker.stop();
        }
        super.onPause();
        unregisterSensors();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (locationTracker != null) {
            locationTracker.start();
        }

        // Only switches towards the compass and VMC panels; when a flag is false, the panels keep
        // their current visibility.
        if (hasSensors && isCompassShown()) {
            showCompass();
        }
        if (isVmcShown()) {
            vmcPanel.setVisibility(View.VISIBLE);
            sogPanel.setVisibility(View.GONE);
        }
    }

	/* 
	 * MISC EVENT HANDLERS
	 */
    @Override public void onStart() {
        super.onStart();
    }

}

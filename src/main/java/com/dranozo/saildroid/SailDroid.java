/*
 * Main menu screen whose buttons open the instruments, GPS info, waypoint, settings and help
 * screens. setupLayout inflates the menu, applies the night-mode tweaks and loads a banner ad only
 * in day mode. It runs in onCreate and again on every onResume after the theme is chosen, so a
 * theme change takes effect when the user returns.
 */
package com.dranozo.saildroid;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SailDroid extends SaildroidBaseActivity {

    private void setupLayout() {
        setContentView(R.layout.main);

        // Night mode hides the four button icons and dims the settings label to dark red.
        if (isNightModeEnabled()) {
            findViewById(R.id.ButtonSpeedIcon).setVisibility(View.INVISIBLE);
            findViewById(R.id.ButtonGpsInfoIcon).setVisibility(View.INVISIBLE);
            findViewById(R.id.ButtonLogIcon).setVisibility(View.INVISIBLE);
            findViewById(R.id.ButtonSettingsIcon).setVisibility(View.INVISIBLE);
            ((TextView)findViewById(R.id.ButtonSettingsText)).setTextColor(Color.rgb(0x70, 0x00, 0x00));
        }

        findViewById(R.id.ButtonSpeed).setOnClickListener(
            new OpenInstrumentsClickListener(this)
        );
        findViewById(R.id.ButtonGpsInfo).setOnClickListener(
            new OpenGpsInfoClickListener(this)
        );
        findViewById(R.id.ButtonWpt).setOnClickListener(
            new OpenWaypointClickListener(this)
        );
        findViewById(R.id.ButtonSettings).setOnClickListener(
            new OpenPreferencesClickListener(this)
        );
        findViewById(R.id.ButtonHelp).setOnClickListener(
            new OpenHelpClickListener(this)
        );

        // No ad is requested in night mode.
        if (!isNightModeEnabled()) {
            // Requesting real ads
            AdView adView = (AdView) findViewById(R.id.adView);
            app.ads.AdRequest adRequest = new app.ads.AdRequestBuilder()
                                    .build();
            if (adView != null) {
                Log.d("ads", "loaded");
                adView.loadAd(adRequest);
            } else {
                Log.d("ads", "adview is null !");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setupWindow(Window.FEATURE_NO_TITLE);

        setupLayout();

        requestLocationPermission();
        
        MobileAds.initialize(this, 
            new SailDroidEventListener(this)
        );
  

    }
    
    /*
     * Event listeners
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
    	
        // setTheme has to come before setupLayout inflates the views, or the new theme would not
        // apply to them.
        if (isNightModeEnabled()) {
            setTheme(R.style.SaildroidTheme_Night);
        } else {
            setTheme(R.style.SaildroidTheme_Day);
        }
        // The whole layout and its listeners are rebuilt on each resume, replacing those made in
        // onCreate.
        setupLayout();
        super.onResume();
        
    }

    @Override public void onStop() {
        super.onStop();
    }
}

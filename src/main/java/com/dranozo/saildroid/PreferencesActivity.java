/*
 * Shows the settings screen from the preferences XML, with About and Pro buttons added below the
 * list. While the screen is resumed it listens for preference changes and makes the shared
 * UnitFormatter reload when a unit or coordinate setting changes. mail and rate take a View
 * argument and open a mail chooser or a store page, doing nothing if starting the activity throws.
 */
package com.dranozo.saildroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import display.AppCompatPreferenceActivity;

/**
 * Settings UI
 */
public class PreferencesActivity extends AppCompatPreferenceActivity implements
		OnSharedPreferenceChangeListener {
    private final View.OnClickListener proButtonListener = 
        new ProButtonClickListener(this);
    private final View.OnClickListener aboutButtonListener = new AboutClickListener(this);

    private boolean isWideScreen() {
        int screenWidth = this.getResources().getConfiguration().screenWidthDp;
        // Width is in dp for the current configuration; for example, 280 locks portrait in
        // onCreate and 360 does not.
        return screenWidth >= 300;
    }

    public void mail(View targetButton) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@app-maker.example" });
        i.putExtra(Intent.EXTRA_SUBJECT, 
            getString(R.string.app_name_long) + " feedback"
        );

        try
        {
            // A chooser lets the user pick the mail app, and any failure to start it is swallowed.
            startActivity(Intent.createChooser(i, "Send mail..."));
        }
        catch(Exception e)
        {
        	
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (! isWideScreen()) {
            setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            );
        }
        // Deprecated preference API, which is why the warning is suppressed above.
        addPreferencesFromResource(R.xml.preferences);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        ListView list = getListView();
        list.setFooterDividersEnabled(true);
        Button aboutButton = new Button(
            this, null, R.attr.RoundedButton
        );
        aboutButton.setOnClickListener(aboutButtonListener);
        // The leading newline and setLines make the buttons taller than their text: two lines of
        // text in a three-line button, and three in a four-line one.
        aboutButton.setText("\n    About " + getString(R.string.app_name_long));
        aboutButton.setLines(3);
        list.addFooterView(aboutButton);
        Button proButton = new Button(this, null, R.attr.RoundedButton);
        proButton.setOnClickListener(proButtonListener);
        proButton.setText("\n    Don't like Ads?\n    Get Saildroid Pro");
        proButton.setLines(4);
        list.addFooterView(proButton);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so no callbacks arrive while the screen is
        // paused.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                String key) {
        // Only the unit and coordinate-format keys matter, and a null key is ignored.
        if (key != null && (key.equals("distunit") || key.equals("speedunit") || key.equals("coordrep"))) {
            UnitFormatter.getInstance(this).loadPreferences();
        }
    }

    public void rate(View targetButton) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.example.saildroid"));
        try
        {
            // Any failure to open the store page, such as no app handling market links, is
            // swallowed.
            startActivity(i);
        }
        catch(Exception e)
        {
        }
	}
	
}

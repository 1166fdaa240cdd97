/*
 * Shows the bundled help page from the app assets in a WebView, then initialises the mobile ads
 * SDK and loads a banner ad.
 */
package com.dranozo.saildroid;

import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class HelpActivity extends androidx.appcompat.app.AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		WebView wv = (WebView)findViewById(R.id.webView);
		wv.loadUrl("file:///android_asset/www/help.html");
		
		androidx.appcompat.app.ActionBar bar = getSupportActionBar();
		// getSupportActionBar returns null when the theme has no action bar, and in that case no
		// up arrow is shown.
		if (bar != null)
			bar.setDisplayHomeAsUpEnabled(true);
		
		MobileAds.initialize(this, 
			new HelpAdListener(this)
		);

        // Requesting real ads
		this.adView = (AdView) findViewById(R.id.adViewHelp);
		app.ads.AdRequest adRequest = new app.ads.AdRequestBuilder()
	                                .build();
		this.adView.loadAd(adRequest);
	}

    private AdView adView;
}

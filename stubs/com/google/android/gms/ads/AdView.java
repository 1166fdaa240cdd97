/*
 * Stand-in for the ad SDK's banner view, which no registry serves: an empty container that, like
 * the SDK's view before an ad loads, wraps to nothing. It keeps the last request it was asked to
 * load, shows no ad and makes no network call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.AdRequest;

public class AdView extends FrameLayout {
    private AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    /** The request of the last loadAd call, null before any. */
    public AdRequest getLastRequest() {
        return lastRequest;
    }
}

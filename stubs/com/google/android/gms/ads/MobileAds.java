/*
 * Stand-in for the ad SDK's entry point, which no registry serves: initialising does no work and
 * reports completion to the listener at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import events.SailEvent;
import events.SailEventListener;

public class MobileAds {
    public static void initialize(Context context, SailEventListener listener) {
        listener.onEvent(new SailEvent());
    }
}

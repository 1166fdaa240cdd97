/*
 * Fluent builder that forwards each setting to one RequestParamsBuilder and returns getBuilder()
 * for chaining. A test device id is added at construction and is removed only in the AdMobAdapter
 * extras case.
 */
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import client.RequestParamsBuilder;

public abstract class AdRequestBuilderBase {
    protected final RequestParamsBuilder requestBuilder;

    protected AdRequestBuilderBase() {
        this.requestBuilder = new RequestParamsBuilder();
        this.requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public AdRequestBuilderBase setContentUrl(String contentUrl) {
        this.requestBuilder.setContentUrl(contentUrl);
        return getBuilder();
    }

    public AdRequestBuilderBase addNetworkExtras(Class networkExtrasClass, Bundle extras) {
        this.requestBuilder.addNetworkExtras(networkExtrasClass, extras);
        // The test device is removed only when the extras class is AdMobAdapter and the bundle
        // holds "_emulatorLiveAds" as true; an absent key reads as false. networkExtrasClass must
        // be non-null because equals is called on it, and extras is read only when the class
        // matches.
        if (networkExtrasClass.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
            this.requestBuilder.removeTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return getBuilder();
    }

    public final AdRequestBuilderBase setRequestAgent(String requestAgent) {
        this.requestBuilder.setRequestAgent(requestAgent);
        return getBuilder();
    }

    public final AdRequestBuilderBase setTagForChildDirectedTreatment(boolean forChild) {
        this.requestBuilder.setChildDirected(forChild);
        return getBuilder();
    }

    public final AdRequestBuilderBase setTagForUnderAgeOfConsent(boolean forUnderAge) {
        this.requestBuilder.setUnderAgeOfConsent(forUnderAge);
        return getBuilder();
    }

    protected abstract AdRequestBuilderBase getBuilder();
}

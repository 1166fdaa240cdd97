/*
 * Mutable collector for one ad request's parameters. Its fields are package-private, so
 * RequestParams, in the same package, reads them directly when it takes its copy. Nothing is
 * checked: the strings may stay null, and the flags stay false until they are set.
 */
package client;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Collects the parameters of one ad request; RequestParams keeps a copy of them.
 */
public class RequestParamsBuilder {
    /**
     * This is a set, so adding the same device string twice keeps one entry, and removing a device
     * that is absent does nothing.
     */
    final HashSet testDevices = new HashSet();
    final HashMap networkExtras = new HashMap();
    String contentUrl;
    String requestAgent;
    /**
     * Both flags are false unless set, and RequestParams copies whatever they hold when it is
     * built.
     */
    boolean childDirected;
    boolean underAgeOfConsent;

    public void addTestDevice(String device) {
        testDevices.add(device);
    }

    public void removeTestDevice(String device) {
        testDevices.remove(device);
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * One bundle per adapter class; a later bundle for the same class replaces the earlier one.
     */
    public void addNetworkExtras(Class adapterClass, Bundle extras) {
        networkExtras.put(adapterClass, extras);
    }

    public void setRequestAgent(String requestAgent) {
        this.requestAgent = requestAgent;
    }

    public void setChildDirected(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public void setUnderAgeOfConsent(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }
}

/*
 * Holds one ad request's parameters as a snapshot. The constructor copies the builder's
 * test-device set and network-extras map into new collections and wraps them as unmodifiable. It
 * also takes the scalar fields by value. A RequestParams therefore keeps its values when the
 * builder changes afterwards.
 */
package client;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The parameters of one ad request, copied from the builder, so later builder calls leave it as
 * it was.
 */
public class RequestParams {
    private final Set testDevices;
    private final Map networkExtras;
    private final String contentUrl;
    private final String requestAgent;
    private final boolean childDirected;
    private final boolean underAgeOfConsent;
    /**
     * Extra targeting for the request; null when there is none.
     */
    private final Bundle customTargeting;

    public RequestParams(RequestParamsBuilder builder, Bundle customTargeting) {
        // A new HashSet is made before wrapping, because wrapping builder.testDevices itself would
        // let later addTestDevice or removeTestDevice calls show through this read-only view.
        this.testDevices = Collections.unmodifiableSet(new HashSet(builder.testDevices));
        this.networkExtras = Collections.unmodifiableMap(new HashMap(builder.networkExtras));
        this.contentUrl = builder.contentUrl;
        this.requestAgent = builder.requestAgent;
        this.childDirected = builder.childDirected;
        this.underAgeOfConsent = builder.underAgeOfConsent;
        // The bundle is stored as the same reference that was passed in; null means there is no
        // custom targeting.
        this.customTargeting = customTargeting;
    }

    /**
     * Callers get the unmodifiable view, so calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public Set getTestDevices() {
        return testDevices;
    }

    public String getRequestAgent() {
        return requestAgent;
    }
}

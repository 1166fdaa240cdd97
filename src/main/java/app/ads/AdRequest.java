/*
 * Wraps a RequestParams built once from the builder's RequestParamsBuilder; getRequest returns
 * that same instance each time.
 */
package app.ads;

import client.RequestParams;

public class AdRequest {
    protected final RequestParams request;

    protected AdRequest(AdRequestBuilderBase builder) {
        this.request = new RequestParams(builder.requestBuilder, null);
    }

    public final RequestParams getRequest() {
        return this.request;
    }
}

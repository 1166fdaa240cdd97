/*
 * Runnable that loads an AdRequest's RequestParams into a BaseAdView's delegate, capturing both
 * objects at construction so the load can be posted and run later.
 */
package app.ads;

import com.google.android.gms.internal.ads.sb0;

public final class BaseAdViewLoadRunnable implements Runnable {
    public final BaseAdView baseAdView;
    public final AdRequest adRequest;

    public BaseAdViewLoadRunnable(BaseAdView baseAdView, AdRequest adRequest) {
        this.baseAdView = baseAdView;
        this.adRequest = adRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseAdView baseAdView = this.baseAdView;
        AdRequest adRequest = this.adRequest;
        try {
            baseAdView.delegate.loadAd(adRequest.getRequest());
        } catch (IllegalStateException e2) {
            sb0.c(baseAdView.getContext()).b(e2, "BaseAdView.loadAd");
        }
    }
}

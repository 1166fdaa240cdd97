/*
 * Runnable that pauses a BaseAdView's delegate; an IllegalStateException goes to sb0 with the tag
 * "BaseAdView.pause" rather than propagating, while other exceptions escape run.
 */
package app.ads;

import com.google.android.gms.internal.ads.sb0;

public final class BaseAdViewPauseRunnable implements Runnable {
    public final BaseAdView baseAdView;

    public BaseAdViewPauseRunnable(BaseAdView baseAdView) {
        this.baseAdView = baseAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BaseAdView baseAdView = this.baseAdView;
        try {
            baseAdView.delegate.pause();
        } catch (IllegalStateException e2) {
            sb0.c(baseAdView.getContext()).b(e2, "BaseAdView.pause");
        }
    }
}

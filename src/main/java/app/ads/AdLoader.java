/*
 * Sends an AdRequest's parameters to a RemoteAdLoader after RequestParcelFactory turns them into a
 * request. Two Boolean values decide whether the call runs on a background executor or on the
 * caller's thread.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.uw;
import com.google.android.gms.internal.ads.yu;

import client.FlagStore;
import client.RemoteAdLoader;
import client.RequestParams;
import client.RequestParcelFactory;

import util.AdExecutors;
import util.AdLogger;

public class AdLoader {
    private final Context context;
    private final RemoteAdLoader remoteAdLoader;
    private final RequestParcelFactory requestFactory;

    AdLoader(Context context, RemoteAdLoader remoteAdLoader, RequestParcelFactory requestFactory) {
        this.context = context;
        this.remoteAdLoader = remoteAdLoader;
        this.requestFactory = requestFactory;
    }

    /**
     * yu.a(context) runs first on every load, before either Boolean check. When both values are
     * true, the work moves to AdExecutors.background and the return skips the direct path;
     * otherwise the request is built and sent on the calling thread. In both paths a
     * RemoteException is only logged, so the caller gets no failure signal.
     */
    private final void loadAdInternal(RequestParams adRequest) {
        yu.a(this.context);
        if (((Boolean) uw.c.e()).booleanValue() && ((Boolean) FlagStore.getInstance().getValue(yu.ma)).booleanValue()) {
            AdExecutors.background.execute(() -> {
               try {
                   remoteAdLoader.loadAd(requestFactory.create(context, adRequest));
               } catch (RemoteException e2) {
                   AdLogger.logError("Failed to load ad.", e2);
               }
            });
            return;
        }
        try {
            this.remoteAdLoader.loadAd(this.requestFactory.create(context, adRequest));
        } catch (RemoteException e2) {
            AdLogger.logError("Failed to load ad.", e2);
        }
    }


    public void loadAd(AdRequest adRequest) {
        loadAdInternal(adRequest.getRequest());
    }
}

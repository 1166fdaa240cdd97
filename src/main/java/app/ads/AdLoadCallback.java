/*
 * Callback with two required outcomes: the loaded ad as an Object, or a LoadAdError.
 */
package app.ads;

public abstract class AdLoadCallback {
    public abstract void onSuccess(Object ad);

    public abstract void onFailure(LoadAdError loadAdError);
}

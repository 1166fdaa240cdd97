/*
 * Static helpers that read AdSize properties and build sizes; the fluid and anchored factories set
 * the matching flag and copy the height into that mode's own height field.
 */
package app.ads;

public abstract class AdSizes {
    public static int getWidth(AdSize adSize) {
        return adSize.getWidth();
    }

    public static int getHeight(AdSize adSize) {
        return adSize.getHeight();
    }

    public static AdSize createAdSize(int width, int height, String adUnitId) {
        return new AdSize(width, height, adUnitId);
    }

    /**
     * For example, createFluidSize(320, 50) builds an AdSize from (320, 50), marks it fluid and
     * sets its fluid height to 50.
     */
    public static AdSize createFluidSize(int adWidth, int adHeight) {
        AdSize adSize = new AdSize(adWidth, adHeight);
        adSize.setFluid(true);
        adSize.setFluidHeight(adHeight);
        return adSize;
    }

    /**
     * Same pattern as createFluidSize, using the anchored flag and the anchored height.
     */
    public static AdSize createAnchoredSize(int adWidth, int height) {
        AdSize adSize = new AdSize(adWidth, height);
        adSize.setAnchored(true);
        adSize.setAnchoredHeight(height);
        return adSize;
    }

    public static boolean isFluid(AdSize adSize) {
        return adSize.isFluid();
    }

    public static boolean isAnchored(AdSize adSize) {
        return adSize.isAnchored();
    }

    public static boolean isInterstitial(AdSize adSize) {
        return adSize.isInterstitial();
    }
}

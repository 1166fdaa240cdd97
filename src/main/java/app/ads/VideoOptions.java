/*
 * Read-only snapshot of three video flags copied from a zzfk at construction: f becomes
 * startMuted, g becomes customControlsRequested and h becomes clickToExpandRequested. Later
 * changes to the zzfk are not seen.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzfk;

public final class VideoOptions {
    private final boolean startMuted;
    private final boolean customControlsRequested;
    private final boolean clickToExpandRequested;

    public VideoOptions(zzfk videoOptions) {
        this.startMuted = videoOptions.f;
        this.customControlsRequested = videoOptions.g;
        this.clickToExpandRequested = videoOptions.h;
    }

    public boolean isClickToExpandRequested() {
        return this.clickToExpandRequested;
    }

    public boolean isCustomControlsRequested() {
        return this.customControlsRequested;
    }

    public boolean isStartMuted() {
        return this.startMuted;
    }
}

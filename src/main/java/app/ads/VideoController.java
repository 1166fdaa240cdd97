/*
 * Pairs a RemoteVideoController with app lifecycle callbacks under one lock, whichever of the two
 * arrives first. Setting either side forwards the current callbacks, wrapped in
 * VideoLifecycleCallbacksWrapper, as soon as a controller exists.
 */
package app.ads;

import android.os.RemoteException;

import client.RemoteVideoController;
import client.VideoLifecycleCallbacksWrapper;

import util.AdLogger;

public final class VideoController {
    private final Object lock = new Object();
    private RemoteVideoController remoteController;
    private VideoLifecycleCallbacks lifecycleCallbacks;

    public VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        synchronized (this.lock) {
            this.lifecycleCallbacks = videoLifecycleCallbacks;
            RemoteVideoController remoteController = this.remoteController;
            if (remoteController != null) {
                try {
                    // A null callback is forwarded as null rather than wrapped; on a
                    // RemoteException the error is logged and the stored callback is kept, so a
                    // later setVideoController tries again.
                    remoteController.setLifecycleCallbacks(videoLifecycleCallbacks == null ? null : new VideoLifecycleCallbacksWrapper(videoLifecycleCallbacks));
                } catch (RemoteException e2) {
                    AdLogger.logError("Unable to call setVideoLifecycleCallbacks on video controller.", e2);
                }
            }
        }
    }

    public final RemoteVideoController getVideoController() {
        RemoteVideoController remoteController;
        synchronized (this.lock) {
            remoteController = this.remoteController;
        }
        return remoteController;
    }

    public final void setVideoController(RemoteVideoController controller) {
        synchronized (this.lock) {
            this.remoteController = controller;
            VideoLifecycleCallbacks videoLifecycleCallbacks = this.lifecycleCallbacks;
            if (videoLifecycleCallbacks != null) {
                // Runs while this lock is already held; Java monitors are reentrant, so the nested
                // synchronized block enters without deadlock.
                setVideoLifecycleCallbacks(videoLifecycleCallbacks);
            }
        }
    }
}

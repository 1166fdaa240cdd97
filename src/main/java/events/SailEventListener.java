/*
 * Callback with a single method; SailEvent carries nothing, so the call itself is the signal.
 */
package events;

/**
 * Told when a started service (such as the ad SDK's initialisation) has finished.
 */
public interface SailEventListener {
    void onEvent(SailEvent event);
}

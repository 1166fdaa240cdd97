package events;

/**
 * What a SailEventListener is told; carries no data of its own.
 */
public class SailEvent {
}

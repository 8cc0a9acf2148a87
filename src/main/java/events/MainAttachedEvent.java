/*
 * Carries no fields, so subscribers can react only to its type arriving.
 */
package events;

public class MainAttachedEvent {

    public MainAttachedEvent() {
    }
}

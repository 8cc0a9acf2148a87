/*
 * An event with no fields, so receivers act on its type alone.
 */
package events;

public class BuySkinSuccessEvent {

    public BuySkinSuccessEvent() {
    }
}

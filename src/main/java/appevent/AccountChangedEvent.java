/*
 * Holds no fields; an instance carries nothing but its type.
 */
package appevent;

public class AccountChangedEvent {

    public AccountChangedEvent() {
    }
}

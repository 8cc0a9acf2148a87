/*
 * Holds no data; only the event's type tells subscribers anything when posted.
 */
package loginevent;

public class LoginInitEvent {

    public LoginInitEvent() {
    }
}

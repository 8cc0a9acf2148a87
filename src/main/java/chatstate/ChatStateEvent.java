/*
 * An empty event type: it has no fields, so an instance carries only its type.
 */
package chatstate;

public class ChatStateEvent {

    public ChatStateEvent() {
    }
}

/*
 * Listener given chat room events as an action string and a source string.
 */
package app.chat.room;

public interface ChatEventListener {

    void onEvent(String action, String source);

}

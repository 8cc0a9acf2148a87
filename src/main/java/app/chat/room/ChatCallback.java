/*
 * Receives a notice on connection and chat messages as plain strings.
 */
package app.chat.room;

public interface ChatCallback {
    void onConnected();

    void onMessage(String message);
}

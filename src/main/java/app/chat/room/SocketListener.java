/*
 * Listener with separate callbacks for socket connect and socket disconnect.
 */
package app.chat.room;

public interface SocketListener {

    void onSocketConnect();

    void onSocketDisconnect();

}

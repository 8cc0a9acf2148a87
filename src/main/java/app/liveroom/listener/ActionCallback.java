package app.liveroom.listener;

/**
 * Result of a c2c message sent through the live SDK.
 */
public interface ActionCallback {

    void onSuccess(String data);

    void onFailed(int code, String msg, String data);

    void onStatusChanged(String msgId, String toUid);

    void onEventReported(int code, String errMsg, String requestId, String response);
}

package com.solrino.room.liveplayservice.mediaplayer;

/**
 * Error codes of the RTS pull-stream component, as they appear ("code=...") in the player's
 * DirectComponentMSG messages. The values are the ones the RTS SDK documents.
 */
public enum StreamErrorCode {
    E_DNS_FAIL(20001),
    E_AUTH_FAIL(20002),
    E_CONN_TIMEOUT(20011),
    E_SUB_TIMEOUT(20012),
    E_SUB_NO_STREAM(20013),
    E_STREAM_BROKEN(20052),
    E_RECV_STOP_SIGNAL(20061);

    private final int code;

    StreamErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

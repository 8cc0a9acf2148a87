// Stand-in for the Aliyun player SDK (com.aliyun.player): error codes, each with a number (getValue).
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(-1),
    ERROR_LOADING_TIMEOUT(1),
    ERROR_NETWORK_UNKNOWN(2),
    ERROR_NETWORK_CONNECT_TIMEOUT(3),
    ERROR_NETWORK_COULD_NOT_CONNECT(4),
    ERROR_NETWORK_HTTP_400(5),
    ERROR_NETWORK_HTTP_403(6),
    ERROR_NETWORK_HTTP_404(7),
    ERROR_NETWORK_HTTP_4XX(8),
    ERROR_NETWORK_HTTP_5XX(9),
    ERROR_DEMUXER_OPENURL(10),
    ERROR_DEMUXER_OPENSTREAM(11),
    ERROR_DEMUXER_NO_VALID_STREAM(12),
    ERROR_ENGINE_NOT_AVAILABLE(-2);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

// Stand-in for the Alipay ZIM face verification SDK (com.alipay.face.api), not served by any registry: a verification answer.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", reason=" + reason + ", msg=" + msg + "}";
    }
}

// Stand-in for the Alipay ZIM face verification SDK (com.alipay.face.api), not served by any registry: the verification callback.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}

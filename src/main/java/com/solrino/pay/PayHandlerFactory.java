/*
 * Creates a new Alipay or WeChat PayChannel on every call; the class holds no state and cannot be
 * instantiated.
 */
package com.solrino.pay;

import app.wechat.WechatPayHandler;
import com.solrino.pay.alipay.AlipayPayHandler;

public final class PayHandlerFactory {
    public static PayChannel createAlipayHandler() {
        return new AlipayPayHandler();
    }

    public static PayChannel createWechatHandler() {
        return new WechatPayHandler();
    }

    private PayHandlerFactory() {
    }
}

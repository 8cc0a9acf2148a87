package com.alipay.face.api;

public interface ZIMCallback {
}

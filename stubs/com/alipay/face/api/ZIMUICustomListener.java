package com.alipay.face.api;

public interface ZIMUICustomListener {
}

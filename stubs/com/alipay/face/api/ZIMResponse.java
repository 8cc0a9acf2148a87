package com.alipay.face.api;

public class ZIMResponse {
}

package com.alipay.face.api;

public class ZIMFacade {
}

package com.reyun.solar.engine;

public interface DeferredDeepLinkCallback {
}

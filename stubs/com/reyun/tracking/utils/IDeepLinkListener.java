package com.reyun.tracking.utils;

public interface IDeepLinkListener {
}

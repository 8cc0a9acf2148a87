package com.reyun.tracking.sdk;

public class Tracking {
}

// Stand-in for Reyun Tracking (com.reyun.tracking), not served by any registry: the install deep link answer.
package com.reyun.tracking.utils;

public interface IDeepLinkListener {
    void onComplete(boolean success, String jsonString);
}

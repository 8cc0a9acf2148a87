/*
 * Exposes one static method that receives an update callback; its body performs no work.
 */
package com.solrino.kilaaudio.manager;

public final class UpdateCallbackHelper {

    public static void attachCallback(UpdateManager.UpdateCallback callback) {
    }
}

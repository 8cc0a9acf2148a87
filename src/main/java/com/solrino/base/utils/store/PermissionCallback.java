package com.solrino.base.utils.store;

/**
 * Told the outcome of a storage permission request made through StorageManager: granted when the
 * app may use storage afterwards, else notGranted (nothing by default).
 */
public abstract class PermissionCallback {

    public abstract void granted();

    public void notGranted() {
    }
}

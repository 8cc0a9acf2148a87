package com.solrino.collect.dbdownload;

/**
 * A download callback tied to the object that started it, so that
 * {@link DownloadTaskManager#removeByOwner(Object)} drops it when its owner goes away.
 */
public abstract class OwnedDownloadCallback extends DownloadCallback {

    private final Object owner;

    public OwnedDownloadCallback(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }
}

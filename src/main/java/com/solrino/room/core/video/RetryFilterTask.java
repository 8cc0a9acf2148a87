package com.solrino.room.core.video;

/**
 * A delayed retry of a failed filter or filter-effect download: it downloads the callback's
 * resource again with the callback's type, through a new FilterDownloadCallback.
 */
class RetryFilterTask implements Runnable {
    final FilterDownloadCallback owner;

    RetryFilterTask(FilterDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FilterResourceLoader.downloadResource(owner.resource, owner.type);
    }
}

/*
 * Runnable that, when run, loads the downloaded file held by an ImageDownloadCallback into its
 * view through loadImageFile.
 */
package com.solrino.imagepreview;

class LoadImageRunnable implements Runnable {

    final ImageDownloadCallback callback;

    LoadImageRunnable(ImageDownloadCallback imageDownloadCallback) {
        callback = imageDownloadCallback;
    }

    @Override
    public void run() {
        callback.activity.loadImageFile(callback.view, callback.file);
    }
}

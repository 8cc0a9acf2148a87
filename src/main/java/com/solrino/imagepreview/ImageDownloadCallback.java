package com.solrino.imagepreview;

import com.largeimage.LargeImageView;
import com.solrino.common.commondownload.DownloadListener2;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Shows a previewed image once its file has been downloaded to the cache path. The activity is
 * held weakly, and nothing is shown once it is finishing.
 */
public class ImageDownloadCallback extends DownloadListener2 {

    private final WeakReference<ImagePreviewActivity> activityRef;
    private final LargeImageView imageView;
    private final File file;

    public ImageDownloadCallback(ImagePreviewActivity activity, LargeImageView imageView, File file) {
        this.activityRef = new WeakReference<>(activity);
        this.imageView = imageView;
        this.file = file;
    }

    @Override
    public void onSuccess(String url, String destPath) {
        // The download may finish on a worker thread; the image is set on the view's thread.
        imageView.post(() -> {
            ImagePreviewActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            File target = (destPath == null) ? file : new File(destPath);
            activity.loadImageFile(imageView, target.exists() ? target : file);
        });
    }
}

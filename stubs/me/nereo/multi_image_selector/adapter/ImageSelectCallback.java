// Stand-in for the multi-image-selector's grid callback (used by the app's copy of its grid adapter):
// camera tile, image check (true = accept), image preview, video chosen.
package me.nereo.multi_image_selector.adapter;

import android.view.View;

import me.nereo.multi_image_selector.bean.LocalVideo;
import me.nereo.multi_image_selector.image.Image;

public interface ImageSelectCallback {
    void onCameraClick();

    boolean onImageCheck(Image image);

    void onImagePreview(View view, Image image);

    void onVideoSelected(LocalVideo video);
}

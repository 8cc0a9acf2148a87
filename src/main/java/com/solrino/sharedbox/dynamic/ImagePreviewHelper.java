/*
 * Converts a list of image descriptions into preview entries holding url, width and height, then
 * opens the app's image preview at the clicked index for the given user id; a null list opens
 * nothing.
 */
package com.solrino.sharedbox.dynamic;

import android.view.View;

import chat.JumpServiceLocator;
import com.solrino.data.publish.ImgInfo;
import com.solrino.router.jump.extra.ImagePreviewData;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewHelper {
    public void showImagePreview(View sourceView, int clickIndex, List<ImgInfo> originImages, String userId) {
        if (originImages != null) {
            ArrayList<ImagePreviewData> previewList = new ArrayList<>();
            int size = originImages.size();
            // Order is kept, so clickIndex points at the same position in both lists.
            for (int i = 0; i < size; i++) {
                ImgInfo imgInfo = originImages.get(i);
                previewList.add(new ImagePreviewData(imgInfo.getUrl(), imgInfo.getWidth(), imgInfo.getHeight()));
            }
            JumpServiceLocator.getInstance().getAppJumpService()
                    .openImagePreview(sourceView.getContext(), previewList, clickIndex, userId);
        }
    }
}

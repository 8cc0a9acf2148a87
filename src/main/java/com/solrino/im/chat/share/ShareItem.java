package com.solrino.im.chat.share;

import android.view.ViewGroup;

import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.DynamicModel;

/**
 * One kind of shared-content card in a chat bubble (image, video, live, scheduled live): it
 * inflates its view into the bubble, binds the shared dynamic, gives its size and tag, and
 * releases what it holds when the bubble is recycled.
 */
public interface ShareItem {
    void createView(ViewGroup parent);

    void bindData(DynamicModel dynamicModel);

    int getWidth();

    int getHeight();

    DataTag getTag(DynamicModel model);

    void setFallbackUrl(String url);

    void release();
}

/*
 * Shows large suit-effect preview images as an endlessly looping pager. It reports
 * Integer.MAX_VALUE items and maps each adapter position onto the real list by modulo.
 * getStartPosition picks a middle position that maps to index 0, so scrolling works in both
 * directions. The half-preview flag chooses both the image URL and the target height.
 */
package com.solrino.person.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.person.R;
import com.solrino.person.network.data.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;

/**
 * 预览大图 采用循环滚动方式来优化体验
 */
public class PreviewImageAdapter extends BaseListRecyclerAdapter<DataSuitEffectInfo> {

    private final ImageOptions imageOptions;
    private boolean halfPreview;

    public PreviewImageAdapter(boolean isHalfPreview) {
        int screenWidth = DensityUtils.screenWidth;
        this.halfPreview = isHalfPreview;
        int screenHeight = 0;
        if (isHalfPreview) {
            // Heights keep a 375-wide design ratio. For a 1080 px screen, half gives 1080*350/375
            // = 1008 and full gives 1080*440/375 = 1267 (integer division).
            screenHeight = screenWidth * 350 / 375;
        } else {
            screenHeight = screenWidth * 440 / 375;
        }

        imageOptions = new ImageOptions().resize(screenWidth, screenHeight);
    }

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        super.onBindViewHolderItem(holder, position, itemViewType);
        // Every virtual position is turned into a list index before lookup.
        int realPosition = getRealPosition(position);

        DataSuitEffectInfo data = getItem(realPosition);
        if (data == null) {
            return;
        }
        if (holder instanceof PreviewImageViewHolder) {
            PreviewImageViewHolder viewHolder = (PreviewImageViewHolder) holder;
            ImageLoader.getInstance().load(viewHolder.imageView, halfPreview ? data.getPreviewHalfPicUrl() : data.getPreviewPicUrl(), imageOptions);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new PreviewImageViewHolder(inflater.inflate(R.layout.layout_decor_preview_image, parent, false));
    }

    @Override
    protected int getDataItemCount() {
        // This is the virtual count for looping; getRealCount gives the list size.
        return Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return getDataList() != null ? getDataList().size() : 0;
    }

    public int getStartPosition(int initial) {
        int mod = Integer.MAX_VALUE / 2;
        // Rounds the midpoint down to a multiple of initial, so it maps to index 0. Example with
        // initial 4: mod = 1073741823, remainder 3, start = 1073741820.
        int start = mod - mod % initial;
        return start;
    }

    public int getRealPosition(int position) {
        int size = getDataList().size();
        if (size == 0) {
            return -1;
        }
        // Example with 3 items: position 7 gives (7 + 3) % 3 = 1. An empty list returns -1.
        return (position + size) % size;
    }

    static class PreviewImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public PreviewImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_preImage);
        }
    }
}

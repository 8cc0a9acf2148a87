/*
 * Shows a row of small suit-effect icons. The selected index gets its full-color picture and every
 * other item its gray one. Item width is computed lazily on the first bind and cached, from the
 * screen width or a positive override and the item count. setColumnOverride clears the cache so
 * the next bind recomputes it. setSelectedIndex redraws both the old and the new selected rows.
 */
package com.solrino.person.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DisplayUtil;
import com.solrino.person.R;
import com.solrino.person.network.data.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;

/**
 * 预览小图
 */
public class PreviewIconAdapter extends BaseListRecyclerAdapter<DataSuitEffectInfo> {

    /**
     * 0 means not yet computed; onBindViewHolderItem computes it on demand.
     */
    private int itemWidth = 0;
    /**
     * When positive, computeItemWidth splits this value instead of the screen width.
     */
    private int columnOverride = 0;
    private int selectedIndex = 0;

    private ImageOptions imageOptions = ImageOptions.create().radius(38);

    public static final int COLUMN_THRESHOLD = 6;
    public static final int COLUMN_COUNT = 7;

    @Override
    protected void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        super.onBindViewHolderItem(holder, position, itemViewType);
        int realPosition = position;
        DataSuitEffectInfo data = getItem(realPosition);
        if (data == null) {
            return;
        }

        if (holder instanceof PreviewIconViewHolder) {
            // Once cached, the width is not recomputed when the item count changes, only after
            // setColumnOverride resets it.
            if (itemWidth == 0) {
                computeItemWidth();
            }
            PreviewIconViewHolder viewHolder = (PreviewIconViewHolder) holder;
            //根据个数调节itemView大小
            if (viewHolder.iconView.getParent() instanceof FrameLayout) {
                ViewGroup.LayoutParams layoutParams = ((FrameLayout) viewHolder.iconView.getParent()).getLayoutParams();
                layoutParams.width = itemWidth;
                ((FrameLayout) viewHolder.iconView.getParent()).setLayoutParams(layoutParams);
            }

            String unusePic = data.getGrayPicUrl();
            // Only the selected index uses the color picture.
            String avatarImage = realPosition == selectedIndex ? data.getPicUrl() : unusePic;
            ImageLoader.getInstance().load(viewHolder.iconView, avatarImage,
                    imageOptions.noAnimation());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new PreviewIconViewHolder(inflater.inflate(R.layout.layout_decor_preview_icon, parent, false));
    }

    public float computeItemWidth() {
        int width = DisplayUtil.getScreenWidth(AppResources.getInstance().getContext());
        if (columnOverride > 0) {
            width = columnOverride;
        }

        //当总数小于等于6个时，强制平分；大于6个时要求最左边表现出自己是一个滑动的列表
        if (getDataItemCount() <= PreviewIconAdapter.COLUMN_THRESHOLD) {
            // Example: 1080 px wide, 60 dp = 180 px at density 3, 4 items: (1080 - 180) / 4 = 225
            // px each.
            itemWidth = (width - DensityUtils.dp2px(60)) / getDataItemCount();
        } else {
            // Example: 1080 px, 9 items: 1080/7/2 = 77, so (1080 + 77) / 7 = 165 px; seven items
            // span 1155 px, wider than the screen, so the last one is cut off.
            itemWidth = (width + width / COLUMN_COUNT / 2 ) / COLUMN_COUNT;
        }
        return itemWidth;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setColumnOverride(int number) {
        // Clearing the cached width makes the next bind recompute it with the new value.
        itemWidth = 0;
        columnOverride = number;
    }

    public void setSelectedIndex(int index) {
        int preIndex = selectedIndex;
        selectedIndex = index;
        // Both the old and the new row are refreshed so the old one turns gray again; the same
        // index is notified twice when unchanged.
        notifyItemChanged(preIndex);
        notifyItemChanged(selectedIndex);
    }

    static class PreviewIconViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        public PreviewIconViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_preIcon);
        }
    }

}

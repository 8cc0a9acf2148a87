/*
 * Shows a row of effect icons for an asset's detail preview, sizing each cell from the screen
 * width or a set fixed width and highlighting one selected position. The cell width is computed
 * lazily on the first bind after construction or after setFixedWidth. It is then cached in
 * itemWidth and applied to the icon's FrameLayout parent. The selected item loads its full picture
 * URL and every other item loads its gray URL, while setSelectedPosition redraws only the old and
 * new positions.
 */
package com.solrino.collect.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.R;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;

import app.appinit.AppResources;

/**
 * <p>
 * 资产详情页面的Icon预览数据适配器，区分展示数和超出展示数的展示
 */

public class PreviewIconAdapter extends BaseListRecyclerAdapter<DataSuitEffectInfo> {

    /**
     * With more than SMALL_COUNT_LIMIT items, cells are sized on seven columns plus half a column,
     * so the row is wider than the space and scrolls.
     */
    public static final int COLUMN_COUNT = 7;
    public static final int SMALL_COUNT_LIMIT = 6;
    /**
     * Cached cell width in pixels; 0 means not yet computed and makes the next bind call
     * calculateItemWidth.
     */
    private int itemWidth = 0;
    /**
     * Width to lay out against instead of the screen width; it is used only when positive.
     */
    private int fixedWidth = 0;
    private int selectedPosition = 0;
    private ImageOptions imageOptions;

    public PreviewIconAdapter() {
        super();
        imageOptions = ImageOptions.create().setSquareSize(38);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        DataSuitEffectInfo dataSuitEffectInfo = getItem(position);
        if (dataSuitEffectInfo == null) {
            return;
        }
        if (holder instanceof PreviewIconHolder) {
            PreviewIconHolder holderInternal = (PreviewIconHolder) holder;
            if (itemWidth == 0) {
                calculateItemWidth();
            }
            if (holderInternal.icon.getParent() instanceof FrameLayout) {
                ViewGroup.LayoutParams layoutParams = ((FrameLayout) holderInternal.icon.getParent()).getLayoutParams();
                layoutParams.width = itemWidth;
                ((FrameLayout) holderInternal.icon.getParent()).setLayoutParams(layoutParams);
            }
            String grayUrl = dataSuitEffectInfo.getGrayPicUrl();
            String loadUrl = grayUrl;
            // Only the selected position shows the full-color picture; a change of selection
            // relies on setSelectedPosition rebinding both cells.
            if (position == selectedPosition) {
                loadUrl = dataSuitEffectInfo.getPicUrl();
            }
            ImageLoader.getInstance().load(holderInternal.icon, loadUrl, imageOptions.build());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.suit_layout_decor_preview_icon, parent, false);
        return new PreviewIconHolder(view);
    }

    static class PreviewIconHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public PreviewIconHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_preIcon);
        }
    }

    public float calculateItemWidth() {
        int screenWidth = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
        if (fixedWidth > 0) {
            screenWidth = fixedWidth;
        }
        if (getDataCount() <= SMALL_COUNT_LIMIT) {
            // Up to six items share the width minus 60dp equally; e.g. four items on a 1080px
            // screen at density 3 give (1080 - 180) / 4 = 225px each.
            itemWidth = (screenWidth - DensityUtils.dp2px(60)) / getDataCount();
        } else {
            // Example with a 1080px width: 1080 / 7 / 2 = 77, so (1080 + 77) / 7 = 165px per cell,
            // about six and a half cells visible.
            itemWidth = (screenWidth + screenWidth / COLUMN_COUNT / 2) / COLUMN_COUNT;
        }
        return itemWidth;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setFixedWidth(int fixedWidth) {
        // Clearing the cached width forces the next bind to recompute it against the new fixed
        // width.
        this.itemWidth = 0;
        this.fixedWidth = fixedWidth;
    }

    public void setSelectedPosition(int selectedPosition) {
        int originalPos = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the previous and the new positions are rebound, so the old icon returns to gray and
        // the new one loads its full picture.
        this.notifyItemChanged(originalPos);
        this.notifyItemChanged(this.selectedPosition);
    }
}

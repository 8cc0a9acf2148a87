/*
 * Binds suit effect icons into a horizontal bar of cells of equal width. The cell width is
 * computed on first bind from the capped dialog width, or from a width set through setFixedWidth.
 * The icon at selectedPosition shows its picture and every other icon shows its gray picture.
 * setSelectedPosition redraws both the old and the new position so the highlight moves.
 */
package com.solrino.collect.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.collect.R;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.appinit.AppResources;

/**
 * 套装详明页面的图标导航栏
 */
public class SuitIconAdapter extends BaseRecyclerAdapter<DataSuitEffectInfo> {

    public static final int COLUMN_COUNT = 7;
    public static final int MAX_FIT_COUNT = 6;
    /**
     * 0 means the width has not been computed yet. bindItemClick computes it on first bind, and
     * setFixedWidth resets it to 0.
     */
    private int itemWidth = 0;
    /**
     * When positive, this width replaces the capped dialog width in computeItemWidth.
     */
    private int customWidth = 0;
    private int selectedPosition = 0;
    private ImageLoadOptions imageOptions= ImageLoadOptions.create().setResizeHeightDp(38);

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);

        final DataSuitEffectInfo info = getItem(position);
        if(info == null){
            return;
        }
        if (holder instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;

            if (itemWidth == 0) {
                computeItemWidth();
            }
            // The width goes to the FrameLayout that holds the image, not to the image itself.
            if(iconViewHolder.image.getParent() instanceof FrameLayout){
                ViewGroup.LayoutParams layoutParams  =  ((FrameLayout) iconViewHolder.image.getParent()).getLayoutParams();
                layoutParams.width = itemWidth;
                ((FrameLayout) iconViewHolder.image.getParent()).setLayoutParams(layoutParams);
            }
            String grayUrl = info.getGrayPicUrl();
            String picUrl = position == selectedPosition ?info.getPicUrl() : grayUrl;
            UxinImageLoader.getInstance().displayWithOptions(iconViewHolder.image, picUrl, imageOptions.enableOriginalSize());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(inflater.inflate(R.layout.suit_layout_decor_preview_icon, parent, false));
    }

    /**
     * With six items or fewer, the width minus 60dp is shared equally. For example, 1080px minus
     * 180px at 3x density, over 5 items, gives 180. With more items, (width + width/14)/7 is used,
     * so about six and a half cells fit. For example, (1080 + 77)/7 gives 165.
     */
    public float computeItemWidth(){
        int width = DialogSizeUtils.getCappedWidth(AppResources.getInstance().getContext());
        if (customWidth > 0){
            width = customWidth;
        }
        if(getDataCount() <= MAX_FIT_COUNT){
            itemWidth = (width - DisplayUtils.dpToPxInt(60))/getDataCount();
        }else{
            itemWidth = (width + width  / COLUMN_COUNT /2)/COLUMN_COUNT;
        }
        return itemWidth;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    /**
     * The new width takes effect when the next bind recomputes itemWidth.
     */
    public void setFixedWidth(int width){
        itemWidth = 0;
        customWidth = width;
    }
    /**
     * Both positions are notified so that the old icon switches back to its gray picture.
     */
    public void setSelectedPosition(int position){

        int oldPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_preIcon);
        }
    }

}

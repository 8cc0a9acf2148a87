/*
 * Backs a virtually endless carousel of large effect preview images by reporting Integer.MAX_VALUE
 * items and mapping each adapter position back onto the real list with a modulo. Callers start
 * near the middle via getStartPosition so the carousel can scroll both ways, and use
 * getRealItemCount for the true size. Each image is loaded resized to the screen width and a fixed
 * aspect ratio, using the half-screen URL when the adapter serves a fragment.
 */
package com.solrino.collect.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.R;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DensityUtils;

/**
 * <p>
 * 资产详情预览的效果大图适配器
 */

public class PreviewImageAdapter extends BaseListRecyclerAdapter<DataSuitEffectInfo> {

    private boolean halfScreen;
    private final ImageOptions imageOptions;
    public PreviewImageAdapter(boolean isFragmentUse){
        super();
        halfScreen = isFragmentUse;
        int itemWidth = DensityUtils.screenWidth;
        // Height keeps a 375-wide design ratio: on a 1080px screen it is 1080 * 350 / 375 = 1008px
        // in a fragment, otherwise 1080 * 440 / 375 = 1267px.
        int itemHeight = isFragmentUse ? itemWidth * 350 / 375 : itemWidth * 440 / 375;
        imageOptions=new ImageOptions().resize(itemWidth,itemHeight);

    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        // The virtual position is folded into the data range before the lookup.
        DataSuitEffectInfo dataSuitEffectInfo = getItem(toRealPosition(position));
        if (dataSuitEffectInfo == null){
            return;
        }
        if (holder instanceof PreviewImageHolder){
           PreviewImageHolder holderInternal = (PreviewImageHolder) holder;
            String previewUrl = halfScreen ? dataSuitEffectInfo.getPreviewHalfPicUrl() : dataSuitEffectInfo.getPreviewPicUrl();
            ImageLoader.getInstance().load(holderInternal.image, previewUrl, imageOptions);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.suit_layout_decor_preview_image, parent, false);
        return new PreviewImageHolder(view);
    }
    public int getRealItemCount(){
        return getDataList()!=null ? getDataList().size() : 0;
    }
    /**
     * 虚拟无限轮播的起始位置：取 Integer.MAX_VALUE 中点附近、且为 size 整数倍的位置
     **/
    public int getStartPosition(int size) {
        // Example: half of Integer.MAX_VALUE is 1073741823, and for size 4 its remainder is 3,
        // giving 1073741820, which maps to real position 0.
        return Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % size;
    }
    /***
     * 获取当前item 对应的数据位置
     * */
    public int toRealPosition(int position) {
        int dataSize = getDataList().size();
        int realPosition ;
        // An empty list yields -1 rather than dividing by zero.
        if (dataSize==0){
            realPosition = -1;
        }else {
            // Adding dataSize lets a position of -1 wrap to the last item; e.g. with 3 items,
            // position 10 maps to 13 % 3 = 1.
            realPosition = (position+dataSize)%dataSize;
        }
        return realPosition;

    }

    @Override
    protected int getDataCount(){
        // Reports a near-unlimited count so the list never reaches an end; the real data size
        // comes from getRealItemCount.
        return Integer.MAX_VALUE;
    }


    static class PreviewImageHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public PreviewImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_preImage);
        }
    }
}

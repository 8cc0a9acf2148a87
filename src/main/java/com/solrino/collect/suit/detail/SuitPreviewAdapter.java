/*
 * Feeds a looping image pager. It reports Integer.MAX_VALUE items and maps each virtual position
 * onto the real list by modulo, so paging never reaches an end. getVirtualStartPosition picks a
 * starting point near the middle that maps to the first real item. Image decoding is resized to
 * the screen width, with a taller size for the full preview than for the half preview.
 */
package com.solrino.collect.suit.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.data.decor.DataSuitEffectInfo;
import com.solrino.sharedbox.utils.DisplayUtils;

public class SuitPreviewAdapter extends BaseRecyclerAdapter<DataSuitEffectInfo> {

    private final ImageLoadOptions imageOptions ;
    /**
     * Selects both the resize height and which preview URL is loaded.
     */
    private boolean isHalfPreview;
    public SuitPreviewAdapter(boolean halfPreview){
        isHalfPreview = halfPreview;
        int width = DisplayUtils.SCREEN_WIDTH;
        // The resize size follows the screen width: 375:440 for the full preview and 375:350 for
        // the half preview. Example: a width of 1080 gives a height of 1267, or 1008 for the half
        // preview.
        int points[] = {width,width *440/375};
        if(isHalfPreview){
            points[1] = width *350/375;
        }

        imageOptions = new ImageLoadOptions()
                .setResizeSizePx(points[0],points[1]);
    }

    @Override
    protected int getDataCount() {
        // The huge count keeps the list scrollable in both directions from the middle. The real
        // item count comes from getRealCount.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);

        // The virtual position is converted to a real index before the item is looked up.
        final DataSuitEffectInfo info = getItem(getRealPosition(position));
        if(info == null){
            return;
        }

        if (holder instanceof PreviewViewHolder) {
            PreviewViewHolder imageViewHolder = (PreviewViewHolder) holder;
            UxinImageLoader.getInstance().displayWithOptions(imageViewHolder.image, isHalfPreview ? info.getPreviewHalfPicUrl() : info.getPreviewPicUrl(), imageOptions);

        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new PreviewViewHolder(inflater.inflate(R.layout.suit_layout_decor_preview_image, parent, false));
    }

    /**
     * Returns 0 when no list has been set.
     */
    public int getRealCount(){
         return getItems() != null ? getItems().size() :  0;
    }

    /**
     * Rounds the middle of the virtual range down to a multiple of realCount, so the start maps to
     * index 0. For example, realCount 4 gives 1073741820.
     */
    public int getVirtualStartPosition(int realCount){
        return (Integer.MAX_VALUE/2) - (Integer.MAX_VALUE/2)%realCount;
    }

    /**
     * Returns -1 for an empty list. Otherwise the result equals position modulo count for
     * non-negative positions. For example, count 4 and position 1073741821 give 1.
     */
    public int getRealPosition(int position){
        int count = getItems().size();
        if (count == 0) {
            return -1;
        }
        return (getItems().size() + position) % count;
    }

    static class PreviewViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public PreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_preImage);
        }
    }
}

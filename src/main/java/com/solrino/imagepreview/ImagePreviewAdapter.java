/*
 * A RecyclerView adapter that shows a thumbnail for each ImagePreviewData path in the inherited
 * items list. It gives the item at selectedPosition a highlight background. Changing the selection
 * rebinds every row so that only one row keeps the highlight.
 */
package com.solrino.imagepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.router.jump.extra.ImagePreviewData;

public class ImagePreviewAdapter extends BaseRecyclerAdapter<ImagePreviewData> {

    private Context context;
    /**
     * Defaults to 0, so the first item is highlighted until a selection is set.
     */
    private int selectedPosition;

    public ImagePreviewAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Null entries and holders of another type are skipped.
        if (holder instanceof ImageViewHolder && items.get(position) != null) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // The background is reset to transparent first because holders are reused; without
            // this, a recycled row would keep the highlight.
            viewHolder.frameLayout.setBackgroundResource(R.color.color_transparent);
            if (position == selectedPosition) {
                viewHolder.frameLayout.setBackgroundResource(R.drawable.rect_ff8383_c9);
            }

            // Loads the image from the item's path into the holder's ImageView using the options
            // built below.
            UxinImageLoader.getInstance().displayUrlWithOptions(viewHolder.imageView, items.get(position).getPath(), ImageLoadOptions.create()
                    .setCornerRadiusDp(R.color.color_342F2F)
                    .setResizeSizeDp(9)
                    .setCacheStrategy(1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_preview, parent, false);
        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        FrameLayout frameLayout;
        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.fl_bg_image_preview);
            imageView = itemView.findViewById(R.id.iv_show_image_preview);
        }

    }
}

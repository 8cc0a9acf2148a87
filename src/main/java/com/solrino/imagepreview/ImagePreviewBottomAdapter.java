/*
 * Shows a strip of image thumbnails and frames the one at the selected index. onCreateViewHolder
 * inflates each row. onBindViewHolder reads the inherited dataList and compares each position with
 * selectedIndex to pick the frame. setSelectedIndex changes that index and rebinds every row, so
 * the frame moves.
 */
package com.solrino.imagepreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.R;
import com.solrino.router.jump.extra.ImagePreviewData;

public class ImagePreviewBottomAdapter extends BaseRecyclerViewAdapter<ImagePreviewData> {

    private Context context;

    /**
     * Starts at 0, so the first thumbnail is framed until setSelectedIndex is called. An index
     * outside the list frames nothing.
     */
    private int selectedIndex;

    public ImagePreviewBottomAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // A full rebind is used so that the old framed row and the new one both redraw.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ImageItemHolder) {
            // A null entry is skipped, so a recycled holder keeps the image and background it
            // showed before.
            if (dataList.get(position) == null) {
                return;
            }
            ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
            // Holders are reused, so the background is cleared first. Without this, a row that
            // once held the selected item would keep its frame after scrolling.
            imageItemHolder.background.setBackgroundResource(R.color.color_transparent);
            if (position == selectedIndex) {
                imageItemHolder.background.setBackgroundResource(R.drawable.rect_ff8383_c9);
            }
            ImageLoader.getInstance().displayImage(imageItemHolder.image, dataList.get(position).getPath(),
                    ImageOptions
                            .create()
                            .setPlaceholder(R.color.color_342F2F)
                            .setCornerRadius(9)
                            .setCacheStrategy(1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_preview, parent, false);
        ImageItemHolder imageItemHolder = new ImageItemHolder(view);
        return imageItemHolder;
    }

    class ImageItemHolder extends RecyclerView.ViewHolder {
        FrameLayout background;
        ImageView image;

        public ImageItemHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.fl_bg_image_preview);
            image = itemView.findViewById(R.id.iv_show_image_preview);
        }
    }
}

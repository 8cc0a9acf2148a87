/*
 * Renders radio dramas as rows with a cover, a corner mark image and a title. Each row is inflated
 * from a fixed layout into a small view holder that caches its three views. Binding loads both
 * images through the shared ImageLoader and sets the title, skipping holders of other types and
 * missing items.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;

public class MemberRadioAdapter extends BaseListRecyclerAdapter<DataRadioDrama> {
    /**
     * Created once per adapter and reused for every row: covers are resized to 70 by 70 with a
     * placeholder while loading, and marks are 18 wide with the height following the aspect ratio.
     */
    private ImageOptions coverOptions = ImageOptions.create().resize(70, 70).placeholder(R.drawable.bg_placeholder_94_53);
    private ImageOptions markOptions = ImageOptions.create().width(18).keepAspectRatio();

    public MemberRadioAdapter(Context context) {
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);

        if (holder instanceof RadioViewHolder) {
            DataRadioDrama item = getItem(position);
            if (null == item) {
                return;
            }

            RadioViewHolder radioHolder = (RadioViewHolder) holder;
            ImageLoader.getInstance().displayImage(radioHolder.coverImage, item.getCoverPic(), coverOptions);
            ImageLoader.getInstance().displayImage(radioHolder.markImage, item.getMarkUrl(), markOptions);
            radioHolder.titleView.setText(item.getTitle());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new RadioViewHolder(inflater.inflate(R.layout.item_continue_open_member_radio, null, false));
    }


    /**
     * Looks up the cover, mark and title views once at construction, so binding avoids repeated
     * findViewById calls.
     */
    static class RadioViewHolder extends RecyclerView.ViewHolder {

        private ShapeableImageView coverImage;
        private ShapeableImageView markImage;
        private TextView titleView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            markImage = itemView.findViewById(R.id.iv_symbol);
            titleView = itemView.findViewById(R.id.tv_title);
        }

    }
}

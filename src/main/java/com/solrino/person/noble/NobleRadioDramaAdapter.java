/*
 * Shows radio dramas as rows with a cover, a corner mark and a title. createViewHolder inflates
 * one layout into a RadioDramaViewHolder, which looks up its three views once. bindItemClick loads
 * the two images with fixed options and sets the title for the drama at the given data position.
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
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;

/**
 * 广播剧列表适配器
 */
public class NobleRadioDramaAdapter extends BaseRecyclerAdapter<DataRadioDrama> {

    /**
     * The cover is requested at 70 by 70 dp, with the same placeholder drawable shown while
     * loading and on error.
     */
    private ImageLoadOptions coverOptions = ImageLoadOptions.create()
            .setResizeSizeDp(70, 70)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);

    /**
     * The corner mark is asked for 18dp high, at original size.
     */
    private ImageLoadOptions markOptions = ImageLoadOptions.create()
            .setResizeHeightDp(18)
            .enableOriginalSize();

    public NobleRadioDramaAdapter(Context context) {
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int index, int position) {
        super.bindItemClick(holder, index, position);
        // Holders of any other class get only the base binding.
        if (holder instanceof RadioDramaViewHolder) {
            // The item is read by the third argument, the data position.
            DataRadioDrama data = getItem(position);
            if (data == null) {
                return;
            }
            RadioDramaViewHolder radioDramaViewHolder = (RadioDramaViewHolder) holder;

            UxinImageLoader.getInstance().displayWithOptions(RadioDramaViewHolder.getCoverImage(radioDramaViewHolder),
                    data.getCoverPic(), coverOptions);

            UxinImageLoader.getInstance().displayWithOptions(RadioDramaViewHolder.getSymbolImage(radioDramaViewHolder),
                    data.getMarkUrl(), markOptions);

            RadioDramaViewHolder.getTitleView(radioDramaViewHolder).setText(data.getTitle());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                       int viewType) {
        return new RadioDramaViewHolder(inflater.inflate(R.layout.item_continue_open_member_radio, null, false));
    }

    /**
     * Finds its views once when created, so binding does not search the layout again.
     */
    static class RadioDramaViewHolder extends RecyclerView.ViewHolder {
        /**
         * 封面
         */
        private ShapeableImageView coverImage;

        /**
         * 角标
         */
        private ShapeableImageView symbolImage;

        /**
         * 名称
         */
        private TextView titleView;

        public RadioDramaViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iv_cover);
            symbolImage = view.findViewById(R.id.iv_symbol);
            titleView = view.findViewById(R.id.tv_title);
        }

        /**
         * These static accessors give the adapter the holder's private views.
         */
        static ShapeableImageView getCoverImage(RadioDramaViewHolder radioDramaViewHolder) {
            return radioDramaViewHolder.coverImage;
        }

        static ShapeableImageView getSymbolImage(RadioDramaViewHolder radioDramaViewHolder) {
            return radioDramaViewHolder.symbolImage;
        }

        static TextView getTitleView(RadioDramaViewHolder radioDramaViewHolder) {
            return radioDramaViewHolder.titleView;
        }
    }
}

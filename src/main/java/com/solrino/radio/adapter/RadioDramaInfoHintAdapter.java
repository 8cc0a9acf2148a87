/*
 * RecyclerView adapter for hint rows, each showing a title, a content text, a numbered icon and a
 * small icon. onCreateViewHolder inflates one row layout and caches its four views in
 * InfoHintViewHolder. onBindViewHolder fills those views from the item at the position. Both
 * images load through the shared image loader, using option sets built once in the constructor.
 */
package com.solrino.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.radio.DataRadioHintInfo;
import com.solrino.radio.R;

public class RadioDramaInfoHintAdapter extends BaseRecyclerViewAdapter<DataRadioHintInfo> {
    private ImageOptions numberIconOptions;
    private ImageOptions iconOptions;
    private Context context;

    public RadioDramaInfoHintAdapter(Context context) {
        super();
        this.context = context;
        // Both option sets are built once and reused on every bind: the number icon at 16 by 22
        // and the small icon as a square of 14.
        numberIconOptions =
                ImageOptions.create().setSize(16, 22).build();
        iconOptions =
                ImageOptions.create()
                        .setSquareSize(14)
                        .build();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only InfoHintViewHolder, whatever the
        // view type.
        InfoHintViewHolder rankViewHolder = (InfoHintViewHolder) holder;
        DataRadioHintInfo dataRadioHintInfo = getItem(position);
        rankViewHolder.titleView.setText(dataRadioHintInfo.getTitle());
        rankViewHolder.contentView.setText(dataRadioHintInfo.getContent());
        // Both images are requested on every bind, so a recycled row gets the icons of its new
        // item rather than keeping the previous ones.
        ImageLoader.getInstance().loadImage(rankViewHolder.sortIcon, dataRadioHintInfo.getNumberIconUrl(), numberIconOptions);
        ImageLoader.getInstance().loadImage(rankViewHolder.icon, dataRadioHintInfo.getIconUrl(), iconOptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.radio_item_drama_info_hint, parent, false);
        return new InfoHintViewHolder(view);
    }

    public static class InfoHintViewHolder extends RecyclerView.ViewHolder {

        ImageView sortIcon;
        ImageView icon;

        TextView titleView;
        TextView contentView;

        public InfoHintViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per inflated row, so binding does no view
            // searches.
            sortIcon = (ImageView) itemView.findViewById(R.id.iv_info_sort);
            icon = (ImageView) itemView.findViewById(R.id.iv_info_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_info_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_info_content);
        }
    }
}

/*
 * Lists radio drama hint entries, each row showing a title, content text, a numbered sort icon and
 * a main icon loaded from URLs. onCreateViewHolder inflates one row layout and caches its four
 * views in HintViewHolder. onBindViewHolder fills them from the item at that position, using two
 * image option sets built once in the constructor.
 */
package com.solrino.radio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.radio.DataRadioHintInfo;
import com.solrino.radio.R;

public class RadioDramaHintAdapter extends BaseRecyclerAdapter<DataRadioHintInfo> {

    private Context context;
    private ImageLoadOptions numberIconOptions;
    private ImageLoadOptions iconOptions;

    public RadioDramaHintAdapter(Context context) {
        this.context = context;
        // Options are built once and shared by every bind. Number icons are resized to 16 x 22 dp,
        // the main icon to 14dp wide, and both load at original size.
        numberIconOptions=ImageLoadOptions.create().setResizeSizeDp(16,22).enableOriginalSize();
        iconOptions = ImageLoadOptions.create().setResizeWidthDp(14)
                .enableOriginalSize();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a HintViewHolder for every view type.
        HintViewHolder viewHolder = (HintViewHolder) holder;
        DataRadioHintInfo data = getItem(position);
        viewHolder.titleView.setText(data.getTitle());
        viewHolder.contentView.setText(data.getContent());
        // Both images are requested on every bind, with no check for an unchanged URL. Each uses
        // its own shared options.
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.sortIcon, data.getNumberIconUrl(),numberIconOptions);
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.icon, data.getIconUrl(),iconOptions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_drama_info_hint, parent, false);
        return new HintViewHolder(view);
    }


    /**
     * Static, so a holder keeps no reference to the adapter; each holder looks up its four views
     * once.
     */
    public static class HintViewHolder extends RecyclerView.ViewHolder {
        ImageView sortIcon;
        ImageView icon;
        TextView titleView;
        TextView contentView;

        public HintViewHolder(View itemView) {
            super(itemView);
            sortIcon = itemView.findViewById(R.id.iv_info_sort);
            icon = itemView.findViewById(R.id.iv_info_icon);
            titleView = itemView.findViewById(R.id.tv_info_title);
            contentView = itemView.findViewById(R.id.tv_info_content);
        }
    }

}

/*
 * Shows leaderboard categories as selectable cells, each drawn either as a picture or as a text
 * title, with a mark and an accent color on the selected cell. setData2 sizes titles from the
 * longest name. setSelectedPosition moves the highlight by refreshing the old row and the new row.
 * A tap on a cell goes through dispatchSelect to the OnCategorySelectListener with the category
 * id. Each holder keeps its item position from the last bind so its click handler can report it.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.R;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.rank.DataRankTabResp;

import java.util.HashMap;
import java.util.List;

public class RadioLeaderBoardItemAdapter extends BaseListRecyclerAdapter<DataRankTabResp> {

    private OnCategorySelectListener selectListener;
    private String analyticsSource;

    /**
     * Values passed to TextView.setTextSize, which reads them as sp. setData2 chooses one from the
     * length of the longest category name.
     */
    private final int largeTextSize = 15;
    private final int mediumTextSize = 12;
    private final int smallTextSize = 10;

    /**
     * Resolved color values, not resource ids, read once from the constructor's context.
     */
    private final int normalTextColor;
    private final int selectedTextColor;
    /**
     * Read only in the holder constructor, so a size computed by setData2 reaches holders created
     * after that call.
     */
    private int titleTextSize = largeTextSize;

    private final int itemLayoutId = R.layout.rank_item_leaderboard_category;
    private static final int picWidth = 48;
    private static final int picHeight = 38;
    /**
     * Shared options that load every category picture at a fixed size of 48 by 38.
     */
    private ImageOptions imageOptions
            = ImageOptions.getInstance().setFixedSize(picWidth, picHeight);
    /**
     * -1 means nothing is selected yet, and setSelectedPosition then has no old row to refresh.
     */
    private int selectedPosition = -1;

    public RadioLeaderBoardItemAdapter(Context context) {
        normalTextColor = ContextCompat.getColor(context, R.color.color_989A9B);
        selectedTextColor = ContextCompat.getColor(context, R.color.app_main_color);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemPosition) {
        super.bindItemClickListeners(holder, position, itemPosition);

        final DataRankTabResp item = getItem(itemPosition);
        if (!(holder instanceof RadioLeaderBoardItemViewHolder)) {
            return;
        }

        if (item == null) {
            return;
        }

        RadioLeaderBoardItemViewHolder viewHolder = (RadioLeaderBoardItemViewHolder) holder;
        // A non-empty picture URL hides the text title and shows the image. Otherwise the picture
        // is hidden and the name is shown as text.
        if (!TextUtils.isEmpty(item.getPic())) {
            viewHolder.pic.setVisibility(View.VISIBLE);
            viewHolder.title.setVisibility(View.GONE);

            ImageLoader.getInstance().display(viewHolder.pic, item.getPic(), imageOptions);
        } else {
            viewHolder.pic.setVisibility(View.GONE);
            viewHolder.title.setVisibility(View.VISIBLE);

            viewHolder.title.setText(item.getName());
        }

        // The title color is set even when the title is hidden, so it is already right if the row
        // later switches to text.
        if (itemPosition == selectedPosition) {
            viewHolder.mark.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(selectedTextColor);
        } else {
            viewHolder.mark.setVisibility(View.INVISIBLE);
            viewHolder.title.setTextColor(normalTextColor);
        }

        // Keeps the click handler's position in step with the item this row now shows.
        viewHolder.setPosition(itemPosition);

        // Every call for an item with UI type 999 logs a banner_show event. The location sent is
        // the adapter position, not itemPosition.
        if (item.getUiType() == 999) {
            trackBannerShow(holder.itemView.getContext(), position, item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(itemLayoutId, parent, false);
        RadioLeaderBoardItemViewHolder holder = new RadioLeaderBoardItemViewHolder(itemView);
        return holder;
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int position, int id);
    }

    public void setSelectedPosition(int position) {
        // Positions outside the item count are ignored and the current highlight stays. For
        // example, with selectedPosition 2, setSelectedPosition(5) refreshes row 2 to clear its
        // mark and row 5 to draw it.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }

        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    public void setAnalyticsSource(String source) {
        analyticsSource = source;
    }

    private class RadioLeaderBoardItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final View mark;
        private ImageView pic;
        private int position;

        public RadioLeaderBoardItemViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.radio_leaderboard_item_title);
            title.setTextSize(titleTextSize);

            mark = itemView.findViewById(R.id.radio_leaderboard_item_mark);
            pic = itemView.findViewById(R.id.radio_leaderboard_item_pic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchSelect(position);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    @Override
    public void setData2(List<DataRankTabResp> data2) {
        super.setData2(data2);
        if (data2 == null) {
            return;
        }

        // Finds the longest non-null name, skipping null items and null names. For example, names
        // "Hot" and "Weekly" give maxLength 6 and small text. A longest name of 4 gives medium
        // text, and 3 or fewer gives large. A null list returns early and keeps the previous size.
        int maxLength = 0;
        for (int i = 0; i < data2.size(); i++) {
            DataRankTabResp tabResp = data2.get(i);
            if (tabResp == null) {
                continue;
            }

            String name = tabResp.getName();
            if (name != null) {
                maxLength = Math.max(maxLength, name.length());
            }
        }

        if (maxLength <= 3) {
            titleTextSize = largeTextSize;
        } else if (maxLength == 4) {
            titleTextSize = mediumTextSize;
        } else {
            titleTextSize = smallTextSize;
        }
    }

    private void dispatchSelect(int position) {
        // Tapping the cell that is already selected does nothing. This only notifies the listener;
        // the highlight changes only when setSelectedPosition is called.
        if (selectedPosition == position) {
            return;
        }
        if (selectListener != null) {
            DataRankTabResp item = getItem(position);
            if (item != null) {
                selectListener.onCategorySelected(position, item.getId());
            }
        }
    }

    private void trackBannerShow(Context context, int position, DataRankTabResp resp) {
        // banner_id and location are sent as strings. The source is added only when
        // setAnalyticsSource set a non-empty value.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("banner_id", String.valueOf(resp.getBannerId()));
        params.put("location", String.valueOf(position));

        AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance()
                .event(context, "default", "banner_show")
                .setParams(params)
                .setType("3");
        if (!TextUtils.isEmpty(analyticsSource)) {
            builder.setSource(analyticsSource);
        }
        builder.send();
    }

    public void setSelectListener(OnCategorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

}

/*
 * Adapter for an anime's episode picker, where each row wraps a timeline item and a selected flag.
 * createViewHolder resolves the stroke width and colors into fields, and bindItemClick reads them,
 * so binding depends on at least one holder having been created. bindItemClick fills a row and
 * draws its selection as a colored border and text color. selectItem clears every selected row
 * before marking one, and the add methods report exact inserted ranges to the RecyclerView.
 */
package com.solrino.video.anime;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;

import java.util.List;

/**
 * 动漫中选集
 */
public class AnimeChooseAdapter extends BaseRecyclerAdapter<AnimeChooseAdapter.ChooseItem> {

    public static final int ITEM_LAYOUT = R.layout.video_item_choose_anime;

    /**
     * Filled in createViewHolder and read during binding; each new holder recomputes them from its
     * parent's context.
     */
    private int strokeWidth;
    private int selectedColor;
    private int unselectedColor;
    private Context context;
    private int grayColor;

    /**
     * Rows whose holder is not a ChooseViewHolder, or whose item, timeline item or video is null,
     * keep the superclass binding only. A selected row gets a selected-color border and
     * selected-color index and title text; other rows get a dark border, white index and gray
     * title.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        ChooseItem item = getItem(position);
        if (holder instanceof ChooseViewHolder && item != null && item.getResp() != null
                && item.getResp().getVideoResp() != null) {
            DataHomeVideoContent videoResp = item.getResp().getVideoResp();
            ChooseViewHolder chooseViewHolder = (ChooseViewHolder) holder;
            // mutate() gives this view its own drawable, so changing its stroke does not repaint
            // other rows sharing the same background. The cast needs the container background to
            // be a GradientDrawable.
            GradientDrawable background = (GradientDrawable) chooseViewHolder.itemContainer.getBackground().mutate();
            background.setStroke(strokeWidth, item.selected ? selectedColor : unselectedColor);
            chooseViewHolder.indexTextView.setTextColor(item.selected ? selectedColor : Color.WHITE);
            chooseViewHolder.titleTextView.setTextColor(item.selected ? selectedColor : grayColor);
            chooseViewHolder.indexTextView.setText(videoResp.getVideoRank());
            chooseViewHolder.titleTextView.setText(videoResp.getIntroduce());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        strokeWidth = DensityUtils.dp2px(context, 0.5f);
        selectedColor = context.getResources().getColor(R.color.color_FF8383);
        unselectedColor = context.getResources().getColor(R.color.video_color_302B2B);
        grayColor = context.getResources().getColor(R.color.color_C7C7C7);
        View view = inflater.inflate(ITEM_LAYOUT, parent, false);
        return new ChooseViewHolder(view);
    }

    /**
     * A position past the list end throws from List.addAll. For example, with 3 items, inserting 2
     * at position 1 reports the range 1 to 2.
     */
    public void addItemsAt(int position, List<ChooseItem> data) {
        this.items.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void addItems(List<ChooseItem> data) {
        this.items.addAll(data);
        // The new range starts at the old size. For example, 5 items plus 3 added gives size 8, so
        // the call reports 3 items from index 5.
        notifyItemRangeInserted(this.items.size() - data.size(), data.size());
    }

    /**
     * An out-of-range position does nothing, so the old selection stays. If the target was already
     * selected, it is cleared and then set again, with two change notifications.
     */
    public void selectItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            for (int i = 0; i < getItemCount(); i++) {
                ChooseItem item = getItem(i);
                if (item != null && item.selected) {
                    item.setSelected(false);
                    updateItem(i, item);
                    notifyItemChanged(i);
                }
            }

            ChooseItem item = getItem(position);
            if (item != null) {
                item.setSelected(true);
                updateItem(position, item);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Ignores a null item or an out-of-range position; selectItem passes the same object back, so
     * the set keeps it in place.
     */
    public void updateItem(int position, ChooseItem chooseInfo) {
        if (position < 0 || position >= getItemCount() || chooseInfo == null) {
            return;
        }
        this.items.set(position, chooseInfo);
    }

    private class ChooseViewHolder extends RecyclerView.ViewHolder {

        private TextView indexTextView;
        private TextView titleTextView;
        private View itemContainer;

        private ChooseViewHolder(View itemView) {
            super(itemView);
            indexTextView = itemView.findViewById(R.id.index_tv);
            titleTextView = itemView.findViewById(R.id.title_tv);
            itemContainer = itemView.findViewById(R.id.item_container);
        }
    }

    /**
     * Mutable row model: selectItem flips selected in place, and binding reads it to choose
     * colors.
     */
    public static class ChooseItem {
        private boolean selected;
        private TimelineItemResp resp;

        public ChooseItem(boolean selected, TimelineItemResp resp) {
            this.selected = selected;
            this.resp = resp;
        }

        public TimelineItemResp getResp() {
            return resp;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setResp(TimelineItemResp resp) {
            this.resp = resp;
        }
    }
}

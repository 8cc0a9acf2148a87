/*
 * Draws a list of category labels as tags and keeps the chosen ones in a separate selection list.
 * setSelectedTags loads a whole selection, while addAt and removeAt change one row at a time. Each
 * of these triggers a rebind, in which onBindViewHolder asks isSelected whether to draw the
 * highlighted or the normal background. getSelectedTags gives callers the selection list itself.
 */
package com.solrino.novel.write.view.labelselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.novel.R;

import java.util.ArrayList;
import java.util.List;

public class LabelIntentionTagAdapter extends BaseRecyclerViewAdapter<DataCategoryLabel> {

    /**
     * 最大可选tag个数
     */
    private int maxCount = 5;
    /**
     *  选中的item
     */
    private List<DataCategoryLabel> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_label_select_tag,
                parent, false);

        return new LabelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first. Both branches below then set a background, so a
        // recycled holder always drops the highlight of the row it showed before.
        super.onBindViewHolder(holder, position);
        if (holder instanceof LabelViewHolder) {
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            DataCategoryLabel dataCategoryLabel = getItem(position);
            if (isSelected(position)) {
                labelViewHolder.tagLayout.setBackgroundResource(R.drawable.rect_1aff8383_c3_st1_ff8383);
            } else {
                labelViewHolder.tagLayout.setBackgroundResource(R.drawable.bg_item_group_tag_normal);
            }
            labelViewHolder.nameView.setText(dataCategoryLabel.getName());
        }
    }

    /**
     * Adds without checking maxCount; only setSelectedTags trims to the cap.
     */
    public void addAt(int position) {
        DataCategoryLabel dataCategoryLabel = getItem(position);
        if (items == null || dataCategoryLabel == null) {
            return;
        }
        // There is no duplicate check, so a label added twice is stored twice. List.remove drops
        // only the first match, so a single removeAt would leave that label selected.
        items.add(dataCategoryLabel);
        // Only this row is rebound, which runs isSelected again and swaps its background.
        notifyItemChanged(position);
    }

    public void setSelectedTags(List<DataCategoryLabel> itemList) {
        // A null list keeps the current selection as it is and only redraws.
        if (itemList == null) {
            notifyDataSetChanged();
            return;
        }
        items.clear();

        // With maxCount 5 and seven labels passed in, only the first five in list order are kept;
        // with three labels, all three are kept.
        if (itemList.size() > maxCount) {
            items.addAll(itemList.subList(0, maxCount));
        } else {
            items.addAll(itemList);
        }

        notifyDataSetChanged();
    }

    public List<DataCategoryLabel> getSelectedTags() {
        // Returns the live list, not a copy, so a caller that changes it also changes what
        // isSelected reports.
        return items;
    }

    public boolean isSelected(int position) {
        DataCategoryLabel dataCategoryLabel = getItem(position);
        // Membership is tested with List.contains, so it depends on the label's equals and not on
        // the row position.
        return items != null && dataCategoryLabel != null && items.contains(dataCategoryLabel);
    }

    /**
     * Only later setSelectedTags calls use the new cap; the current selection is not trimmed.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        LinearLayout tagLayout;
        TextView nameView;

        public LabelViewHolder(View item) {
            super(item);
            // Both views are looked up once per holder, and onBindViewHolder only reads these two
            // fields.
            tagLayout = (LinearLayout) item.findViewById(R.id.ll_item_label_tag);
            nameView = (TextView) item.findViewById(R.id.tv_label_name);
        }
    }

    /**
     * Deselects the label and redraws the row; the row itself stays in the adapter
     * data.
     */
    public void removeAt(int position) {
        DataCategoryLabel dataCategoryLabel = getItem(position);
        if (items == null || dataCategoryLabel == null) {
            return;
        }
        items.remove(dataCategoryLabel);
        notifyItemChanged(position);
    }
}

/*
 * Backs one horizontal row of filter tags in which a single tag is highlighted through the item
 * view's selected state and taps are reported outward. The starting highlight comes from the
 * constructor. Each bind sets the trailing margin, the selected flag, the text and a click
 * handler. A tap on another tag moves mSelectedPosition, redraws every item and then passes the
 * tag's id and position to the listener.
 */
package com.solrino.radio.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;
import listener.ClickListener;

/**
 * 广播剧分类页，筛选条件列表适配器
 */
public class RadioCategoryConditionAdapter
        extends BaseRecyclerViewAdapter<DataRadioCategoryConditionBean> {

    /**
     * May stay null; a tap still moves the highlight when no listener is set.
     */
    private OnTagSelectListener mListener;

    /**
     * Changed only by the constructor and by taps; a value that matches no position leaves every
     * tag unhighlighted.
     */
    private int mSelectedPosition;

    /**
     * 12dp converted to pixels once, applied as the right margin of the last tag only.
     */
    private int mMargin;

    public RadioCategoryConditionAdapter(int selectedPosition, Context context) {
        this.mSelectedPosition = selectedPosition;
        mMargin = DensityUtils.dp2px(context, 12);
    }

    public void setListener(OnTagSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof TagViewHolder) {
            TagViewHolder viewHolder = (TagViewHolder) holder;

            // Layout params travel with recycled views, so both branches must assign rightMargin;
            // for a five-tag row, position 4 gets the 12dp margin and positions 0 to 3 get 0.
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            if (position == getItemCount() - 1) {
                marginLayoutParams.rightMargin = mMargin;
            } else {
                marginLayoutParams.rightMargin = 0;
            }

            DataRadioCategoryConditionBean itemBean = getItem(position);
            // A null item returns after the margin is set, leaving the text, selected flag and
            // click handler as the view last had them.
            if (itemBean == null) {
                return;
            }

            if (position == mSelectedPosition) {
                viewHolder.itemView.setSelected(true);
            } else {
                viewHolder.itemView.setSelected(false);
            }

            viewHolder.tagText.setText(itemBean.getName());
            viewHolder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Tapping the tag that is already highlighted causes no redraw and no
                    // callback.
                    if (position == mSelectedPosition) {
                        return;
                    }
                    mSelectedPosition = position;
                    // A full refresh is needed so the old tag drops its selected state as well as
                    // the new one gaining it.
                    notifyDataSetChanged();

                    if (mListener != null) {
                        // RadioCategoryListAdapter stores this position so that a row adapter
                        // built later starts on the same tag.
                        mListener.onTagSelected(itemBean.getId(), position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View childView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_category_tag_child, parent, false);
        return new TagViewHolder(childView);
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {

        TextView tagText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.radio_tag_child_text);
        }
    }

    public interface OnTagSelectListener {
        void onTagSelected(int selectedId, int adapterPosition);
    }
}

/*
 * Shows one row of condition tags, of which only one position is selected at a time. The adapter
 * starts from the position given in its constructor. Tapping another tag moves the selection and
 * rebinds every row, then reports the tag's id and position to the listener.
 */
package com.solrino.radio.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;

public class RadioCategoryTagAdapter
        extends BaseRecyclerAdapter<DataRadioCategoryConditionBean> {

    public interface OnTagSelectedListener {
        void onTagSelected(int id, int position);
    }

    /**
     * This is a position, not a tag id; a position that matches no row, such as -1, leaves every
     * tag unselected.
     */
    private int selectedIndex;
    /**
     * A 12dp margin that only the last tag gets on its right side.
     */
    private int edgeMargin;
    private OnTagSelectedListener listener;

    public RadioCategoryTagAdapter(int select, Context context) {
        selectedIndex = select;
        edgeMargin = DensityUtils.dip2px(context, 12.0F);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_category_tag_child,
                parent,
                false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!(holder instanceof TagViewHolder)) {
            return;
        }
        TagViewHolder tagHolder = (TagViewHolder) holder;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagHolder.itemView.getLayoutParams();
        // Recycled views may carry the last item's margin, so every other position resets it to 0.
        if (position == getItemCount() - 1) {
            layoutParams.rightMargin = edgeMargin;
        } else {
            layoutParams.rightMargin = 0;
        }

        DataRadioCategoryConditionBean itemBean = getItem(position);
        if (itemBean == null) {
            return;
        }
        if (position == selectedIndex) {
            tagHolder.itemView.setSelected(true);
        } else {
            tagHolder.itemView.setSelected(false);
        }
        tagHolder.titleText.setText(itemBean.getName());

        tagHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Tapping the tag that is already selected does nothing and does not call the
                // listener.
                if (position == selectedIndex) {
                    return;
                }
                selectedIndex = position;
                // Rebinding every row clears the selected state on the previous tag; the listener
                // gets the tag's id, not only its position.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTagSelected(itemBean.getId(), position);
                }
            }
        });
    }

    private static class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.radio_tag_child_text);
        }
    }
}

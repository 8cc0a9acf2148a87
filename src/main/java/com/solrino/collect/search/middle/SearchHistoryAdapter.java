/*
 * Shows search-history keywords as tags in a TagListAdapter. The same item layout serves two
 * roles. bindView shows the keyword and an icon when the item is of AI type, and onItemSelected
 * turns the view into a fold arrow. Tag taps go to an OnTagClickListener set through setListener.
 */
package com.solrino.collect.search.middle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchHistoryItem;
import com.solrino.ui.taglist.TagListAdapter;

public class SearchHistoryAdapter extends TagListAdapter<DataSearchHistoryItem> {
    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private OnTagClickListener listener;

    @Override
    public int getLayoutRes(int type) {
        return R.layout.item_tag_history_recommend;
    }

    @Override
    public void onItemSelected(View view, boolean selected) {
        super.onItemSelected(view, selected);
        // Hides the tag content and shows only the arrow, so this view acts as a fold toggle.
        // bindView undoes this when the view shows a keyword again.
        view.findViewById(R.id.ll_tag_container).setVisibility(View.GONE);
        view.findViewById(R.id.tv_tag_name).setVisibility(View.GONE);
        ImageView imageView = view.findViewById(R.id.tv_tag_arrow);
        imageView.setVisibility(View.VISIBLE);
        // The down arrow shows when selected and the up arrow when not.
        imageView.setImageResource(selected ? R.drawable.icon_fold_arrow_down : R.drawable.icon_fold_arrow_up);
    }

    @Override
    public void bindView(int position, int type, View contentView, DataSearchHistoryItem item) {
        // The holder is local to this call and never cached, so views are looked up on each bind.
        TagViewHolder viewHolder = new TagViewHolder();
        // These are restored on each bind because the same view may earlier have been switched to
        // the arrow by onItemSelected.
        contentView.findViewById(R.id.ll_tag_container).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.tv_tag_name).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.tv_tag_arrow).setVisibility(View.GONE);
        viewHolder.icon = contentView.findViewById(R.id.iv_ai_tag_icon);
        if (item != null) {
            viewHolder.label = (TextView) contentView.findViewById(R.id.tv_tag_name);
            viewHolder.label.setText(item.getKeyword());
            viewHolder.icon.setVisibility(item.isAiType() ? View.VISIBLE : View.GONE);
            // Only non-null items get a click listener, and it reports the position given to this
            // bind.
            contentView.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(v, position);
                    }
                }
            });
        } else {
            viewHolder.label = (TextView) contentView.findViewById(R.id.tv_tag_name);
            viewHolder.label.setText("");
            viewHolder.icon.setVisibility(View.GONE);
        }
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id changes when items shift.
        return position;
    }

    private static class TagViewHolder {
        TextView label;
        ImageView icon;
    }
}

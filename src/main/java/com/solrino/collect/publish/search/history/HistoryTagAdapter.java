/*
 * Shows groups as tags in a tag list, each showing its name. When a tag is selected, its name is
 * swapped for a fold arrow. bindView restores the name view on every bind, which undoes the arrow
 * state set by onItemSelected. Taps are forwarded to TagClickListener with the bound position.
 */
package com.solrino.collect.publish.search.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.collect.R;
import com.solrino.data.group.DataGroup;
import com.solrino.ui.taglist.TagListAdapter;

public class HistoryTagAdapter extends TagListAdapter<DataGroup> {
    private TagClickListener listener;

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_tag_history_recommend;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the group.
        return position;
    }

    @Override
    public void onItemSelected(View view, boolean isSelected) {
        super.onItemSelected(view, isSelected);
        TextView tvName = view.findViewById(R.id.tv_tag_name);
        tvName.setVisibility(View.GONE);

        ImageView titleView = view.findViewById(R.id.tv_tag_arrow);
        titleView.setVisibility(View.VISIBLE);

        // The arrow points down when the tag is selected and up when it is not.
        titleView.setImageResource(isSelected ? R.drawable.icon_fold_arrow_down : R.drawable.icon_fold_arrow_up);
    }

    @Override
    public void bindView(final int position, int currPosition, View convertView, DataGroup data) {
        final TagViewHolder holder = new TagViewHolder();

        // Resets to the name view first, because a reused view may still show the arrow from
        // onItemSelected.
        View titleView = convertView.findViewById(R.id.tv_tag_arrow);
        titleView.setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_tag_name).setVisibility(View.VISIBLE);

        if (data != null) {
            holder.nameView = convertView.findViewById(R.id.tv_tag_name);
            holder.nameView.setText(data.getName());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(v, position);
                    }
                }
            });
        } else {
            holder.nameView = convertView.findViewById(R.id.tv_tag_name);
            holder.nameView.setText("");
        }
    }

    private static class TagViewHolder {
        TextView nameView;
    }

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    public interface TagClickListener {
        void onTagClick(View view, int position);
    }
}

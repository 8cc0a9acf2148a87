/*
 * Feeds a looping, auto-scrolling list of comment texts. With more than five comments the adapter
 * reports Integer.MAX_VALUE items and maps each position back into the real list with a modulo, so
 * scrolling appears endless. With five or fewer it reports the real count and no looping happens.
 */
package com.solrino.radio.role;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.comment.DataComment;
import com.solrino.radio.R;

public class AutoScrollCommentAdapter extends BaseRecyclerAdapter<DataComment> {

    /**
     * An empty or null list gives 0 rows. Five or fewer comments give their exact count, and six
     * or more give a practically endless count.
     */
    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return (items.size() > 5) ? Integer.MAX_VALUE : items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (items == null) {
            return;
        }
        // Wraps the virtual position onto the real list: with 6 comments, position 13 shows item
        // 13 % 6 = 1.
        DataComment dataComment = getItem(position % items.size());
        if (dataComment != null) {
            if (holder instanceof AutoScrollViewHolder) {
                ((AutoScrollViewHolder) holder).contentView.setText(dataComment.getContent());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
            inflate(R.layout.radio_autoscroll_comment_item_layout, parent, false);
        return new AutoScrollViewHolder(itemView);

    }

    private class AutoScrollViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView likeCountView;

        public AutoScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_comment_content);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_like_count);
        }
    }
}

/*
 * Shows chat comments in a list that repeats without end once there are two or more. getDataCount
 * reports Integer.MAX_VALUE in that case, and bindItemClick, which does the actual binding, maps
 * each adapter position back onto the items by modulo. The compact and textSize settings are read
 * during binding, so they only reach rows bound after they are set.
 */
package com.solrino.kilaaudio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelTextView;

public class CommentAdapter extends BaseRecyclerAdapter<DataComment> {

    private int textSize;
    private boolean compact;

    @Override
    protected int getDataCount() {
        if (items == null) {
            return 0;
        }
        // Null gives 0 and a single item gives 1, so one comment is shown once instead of
        // repeating.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        if (items == null || items.size() == 0) {
            return;
        }
        // Example: with 3 comments, position 7 binds item 7 % 3 = 1; the empty check above keeps
        // the modulo from dividing by zero.
        DataComment data = getItem(position % items.size());
        if (data != null) {
            DataLogin user = data.getUserInfo();
            if (user != null) {
                commentHolder.nameView.setText(String.format("%s : ", user.getNickname()));
                commentHolder.levelView.setData(user.getUid(), user.getLevel());
            }
            String text = data.getContent();
            if (!TextUtils.isEmpty(text)) {
                commentHolder.contentView.setText(text);
            }

            Context context = commentHolder.itemView.getContext();
            ViewGroup.LayoutParams params = commentHolder.itemView.getLayoutParams();
            // Compact mode fixes the row height at 14dp; otherwise the height from the layout is
            // left as is.
            if (compact) {
                params.height = DensityUtils.dip2px(context, 14.0F);
            }
            if (params instanceof RecyclerView.LayoutParams) {
                // A lone comment is pushed down by 24dp, while rows in a repeating list sit flush
                // with no top margin.
                if (items.size() == 1) {
                    ((RecyclerView.LayoutParams) params).topMargin = DensityUtils.dip2px(context, 24.0F);
                } else {
                    ((RecyclerView.LayoutParams) params).topMargin = 0;
                }
                commentHolder.itemView.setLayoutParams(params);
            }
        }
        if (compact) {
            commentHolder.levelView.setVisibility(View.GONE);
        }
        // Zero, the default, keeps the sizes from the layout; a positive value is applied to both
        // name and content, and TextView.setTextSize treats it as sp.
        if (textSize > 0) {
            commentHolder.contentView.setTextSize(textSize);
            commentHolder.nameView.setTextSize(textSize);

        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.online_chat_comment_item, parent, false));
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView contentView;
        LevelTextView levelView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            contentView = (TextView) itemView.findViewById(R.id.comment_tv);
            levelView = (LevelTextView) itemView.findViewById(R.id.level_tv);

        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}

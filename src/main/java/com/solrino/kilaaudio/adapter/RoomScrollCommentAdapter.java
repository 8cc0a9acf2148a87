/*
 * Feeds a comment list that scrolls without end. With two or more comments, getDataCount reports
 * Integer.MAX_VALUE and each bound position is mapped back to a comment by modulo. Zero or one
 * comment is shown as it is. bindItemClickListeners fills in the nickname, level and content and
 * applies the compact-mode and text-size settings.
 */
package com.solrino.kilaaudio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelTextView;

public class RoomScrollCommentAdapter extends BaseListRecyclerAdapter<DataComment> {

    /**
     * When true, rows are 14dp high and the level view is hidden. Set it before rows are bound.
     */
    private boolean compactMode;

    /**
     * Applied to the name and content text; 0 or less keeps the layout's size.
     */
    private int textSize;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.online_chat_comment_item, parent, false));
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition) {
        super.bindItemClickListeners(holder, adapterPosition, dataPosition);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        if (getData() == null || getData().size() == 0) {
            return;
        }
        // Example: with 3 comments, data position 7 gives 7 % 3 = 1, the second comment.
        DataComment data = getItem(dataPosition % getData().size());
        if (data != null) {
            DataLogin userInfo = data.getUserInfo();
            if (userInfo != null) {
                commentViewHolder.nameView.setText(String.format("%s : ", userInfo.getNickname()));
                commentViewHolder.levelView.setData(userInfo.getUid(), userInfo.getLevel());
            }
            String content = data.getContent();
            if (!TextUtils.isEmpty(content)) {
                commentViewHolder.contentView.setText(content);
            }
            Context context = commentViewHolder.itemView.getContext();
            ViewGroup.LayoutParams layoutParams = commentViewHolder.itemView.getLayoutParams();
            if (compactMode) {
                layoutParams.height = DensityUtils.dip2px(context, 14.0F);
            }
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                // A lone comment is pushed down by a 24dp top margin. With more comments the
                // margin is set back to 0, because holders are recycled.
                if (getData().size() == 1) {
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = DensityUtils.dip2px(context, 24.0F);
                } else {
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = 0;
                }
                commentViewHolder.itemView.setLayoutParams(layoutParams);
            }

        }
        if (compactMode) {
            commentViewHolder.levelView.setVisibility(View.GONE);
        }
        if (textSize > 0) {
            commentViewHolder.contentView.setTextSize(textSize);
            commentViewHolder.nameView.setTextSize(textSize);
        }

    }


    @Override
    protected int getDataCount() {
        // Null data counts as no rows.
        if (getData() == null) {
            return 0;
        }
        if (getData().size() > 1) {
            // Integer.MAX_VALUE rows make the list look endless, and bindItemClickListeners folds
            // positions back with modulo.
            return Integer.MAX_VALUE;
        } else {
            return getData().size();
        }
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        LevelTextView levelView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name_tv);
            contentView = itemView.findViewById(R.id.comment_tv);
            levelView = itemView.findViewById(R.id.level_tv);
        }
    }
}

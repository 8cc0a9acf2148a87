/*
 * Shows live comments as an endlessly repeating list. getDataCount reports Integer.MAX_VALUE
 * whenever a list exists, and bindItemClick maps each adapter position back into the list by
 * modulo, so the comments cycle as the user scrolls. Each row gets the nickname followed by " : ",
 * a level view fed the user id and level, and the comment text. The level view is then hidden and
 * the text size changed according to two settings, which are read only at bind time, so changing
 * them affects only rows bound afterwards.
 */
package com.solrino.sharedbox.identify.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.identify.level.LevelTextView;

public class LiveCommentAdapter extends BaseRecyclerAdapter<DataComment> {

    /**
     * Defaults to true, so levels stay hidden unless setHideLevel(false) is called; the adapter
     * itself only ever sets the level view GONE, never VISIBLE.
     */
    private boolean hideLevel = true;
    /**
     * Zero or less keeps the layout's own text size; any positive value is applied to both the
     * name and the comment text.
     */
    private int commentTextSize;

    @Override
    protected int getDataCount() {
        // A null list yields no rows, but any non-null list, even an empty one, reports
        // Integer.MAX_VALUE, which is why binding guards against an empty list.
        if (items == null) return 0;
        else return Integer.MAX_VALUE;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // Without this check the modulo below would divide by zero for an empty list.
        if (items == null || items.size() == 0) return;
        // Wraps the huge position into the list; for example, with 3 comments, position 7 gives 7
        // % 3 = 1, the second comment.
        DataComment dataComment = getItem(position % items.size());
        if (dataComment != null) {
            DataLogin userInfo = dataComment.getUserInfo();
            if (userInfo != null) {
                commentViewHolder.nameTv.setText(String.format("%s : ", userInfo.getNickname()));
                commentViewHolder.levelTv.setData(userInfo.getUid(), userInfo.getLevel());
            } else {
                commentViewHolder.nameTv.setText("");
            }
            String content = dataComment.getContent();
            if (!TextUtils.isEmpty(content)) {
                commentViewHolder.commentTv.setText(content);
            } else {
                commentViewHolder.commentTv.setText("");
            }
        }
        if (hideLevel) {
            commentViewHolder.levelTv.setVisibility(View.GONE);
        }
        // setTextSize(float) treats the value as scaled sp, so 14 means 14sp on both views.
        if (commentTextSize > 0) {
            commentViewHolder.commentTv.setTextSize(commentTextSize);
            commentViewHolder.nameTv.setTextSize(commentTextSize);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new CommentViewHolder(inflater.inflate(R.layout.online_chat_comment_item, parent, false));
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView commentTv;
        LevelTextView levelTv;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            levelTv = itemView.findViewById(R.id.level_tv);
        }
    }

    /**
     * 隐藏用户LV
     */
    public void setHideLevel(boolean hideLevel) {
        this.hideLevel = hideLevel;
    }

    /**
     * 设置评论字体大小
     */
    public void setCommentTextSize(int commentTextSize) {
        this.commentTextSize = commentTextSize;
    }
}

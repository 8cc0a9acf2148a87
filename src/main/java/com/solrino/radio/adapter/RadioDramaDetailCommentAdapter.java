/*
 * A deprecated comment adapter for a radio drama detail page that overrides how its CommentAdapter
 * base inserts, updates and removes comments and signals those changes. Each change first edits
 * the shared items list and totalCount, then notifies. Adapter positions are offset from item
 * indexes, usually by one, and the header is refreshed at position 1 with payload 4 whenever
 * totalCount changes.
 */
package com.solrino.radio.adapter;

import android.content.Context;

import app.comment.callback.CommentActionListener;

import com.solrino.collect.dynamic.comment.CommentAdapter;
import com.solrino.data.comment.DataComment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RadioDramaDetailCommentAdapter extends CommentAdapter {

    private static final String TAG = "RadioDramaDetailCommentAdapter";

    public RadioDramaDetailCommentAdapter(Context context, CommentActionListener commentActionListener, int communityId) {
        super(context, commentActionListener, communityId);
    }

    public RadioDramaDetailCommentAdapter(Context context, CommentActionListener commentActionListener, int communityId, boolean inModule) {
        super(context, commentActionListener, communityId, inModule);
    }

    @Override
    public void addComment(DataComment comment, boolean isChild) {
        // The new comment goes to index 0 of items but is signalled at adapter position
        // headerCount + 1. With one header, for example, it is signalled at 2 and the later rows
        // are refreshed from 3.
        int headerCount = getHeaderCount();
        int position = headerCount + 1;

        items.add(0, comment);
        totalCount++;

        try {
            // When the empty view is shown and this is the only comment, the row at that position
            // is changed instead of inserted.
            if (showEmptyView) {
                if (items.size() == 1) {
                    notifyItemRangeChanged(position, 1);
                } else {
                    notifyItemInserted(position);
                }
                notifyHeaderChanged();
                if (items.size() >= 2) {
                    notifyItemRangeChanged(headerCount + 2, items.size());
                }
            } else {
                // Without the empty view the insert is always signalled at position 2, whatever
                // the header count.
                notifyItemInserted(2);
                notifyHeaderChanged();
                if (items.size() >= 2) {
                    notifyItemRangeChanged(headerCount + 2, items.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addChildComment(DataComment childComment, int position, boolean addCount) {
        DataComment dataComment = getComment(position);
        if (dataComment == null) {
            return;
        }
        if (dataComment.getChildCommentRespList() != null) {
            dataComment.getChildCommentRespList().add(childComment);
        } else {
            List<DataComment> commentList = new ArrayList<>();
            commentList.add(childComment);
            dataComment.setChildCommentRespList(commentList);
        }
        // addCount controls both the parent comment's reply count and, further down, totalCount
        // and the header refresh.
        if (addCount) {
            dataComment.setCommentCount(dataComment.getCommentCount() + 1);
        }
        // Payload 2 goes to adapter position position + 1.
        notifyItemChanged(position + 1, 2);

        if (addCount) {
            totalCount++;
            notifyHeaderChanged();
        }
    }

    @Override
    protected void notifyHeaderChanged() {
        notifyItemChanged(1, 4);
    }

    @Override
    public void updateLikeState(boolean isLike, int position) {
        DataComment dataComment = getComment(position);
        if (dataComment != null) {
            int likeNumber = dataComment.getLikeCount();
            // For example, 5 likes with isLike true become 6 with isLiked 1, and with false become
            // 4 with isLiked 0. The count is not clamped.
            if (isLike) {
                dataComment.setIsLiked(1);
                dataComment.setLikeCount(likeNumber + 1);
            } else {
                dataComment.setIsLiked(0);
                dataComment.setLikeCount(likeNumber - 1);
            }
            notifyItemChanged(position + 1, 1);
        }
    }

    @Override
    public void removeComment(int position) {
        // An index outside items does nothing. totalCount drops by the comment plus its replies
        // and is clamped at 0: 10 - 1 - 3 gives 6 for a comment with 3 replies.
        int index = position - getHeaderCount();
        if (index >= 0 && index < items.size()) {
            DataComment dataComment = items.remove(index);
            totalCount = (int) (totalCount - 1 - dataComment.getCommentCount());
            if (totalCount < 0) {
                totalCount = 0;
            }
            notifyItemRemoved(position + 1);
            notifyHeaderChanged();
            notifyItemRangeChanged(position + 1, items.size() - 1);
        }
    }

    /**
     * Like addComment, but it falls back to a full refresh except when the first comment replaces
     * the empty view. It has no try/catch, and it refreshes the header in every case.
     */
    public void addFirstComment(DataComment comment) {
        int headCount = getHeaderCount();
        int position = headCount + 1;
        items.add(0, comment);
        totalCount++;

        if (showEmptyView) {
            if (items.size() == 1) {
                notifyItemRangeChanged(position, 1);
            } else {
                notifyDataSetChanged();
            }
        } else {
            notifyDataSetChanged();
        }
        notifyHeaderChanged();
    }
}

/*
 * Renders the replies under one parent comment in a RecyclerView. The items list mixes real
 * replies with a placeholder entry, null or with comment id 0, that renders as an operation row
 * for loading more or closing; the view types are the two layout resource ids themselves. hasMore
 * and expanded decide that row's text and buttons, while collapse, full replace and removal keep
 * the placeholder in step. Clicks go to a ReplyActionListener, which also receives this adapter so
 * it can reach the parent comment.
 */
package com.solrino.video.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.video.R;
import com.solrino.video.util.TimeFormatUtils;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoReplyAdapter extends BaseRecyclerAdapter<DataComment> {
    /**
     * Payload that rebinds only the like button and count of a reply row and leaves the rest of
     * the row as it is.
     */
    public static final int TYPE_LOADING = 1;
    private static final int UNUSED_TYPE = -2;
    private final String logTag = "VideoReplyAdapter";
    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate the type directly.
     */
    private final int replyLayoutRes = R.layout.video_item_comment_reply_sheet;
    private final int operationLayoutRes = R.layout.video_item_reply_operation_layout;
    private Context context;
    private DataComment parentComment;
    /**
     * Shown, formatted, in the collapsed row's view-more text.
     */
    private long totalReplyCount;
    /**
     * Whether the server has more replies; true keeps the load-more text visible, and false leaves
     * only the close button.
     */
    private boolean hasMore = true;
    /**
     * Whether the full loaded list is shown rather than the collapsed preview; it picks between
     * the more-replies text and the total-count text.
     */
    private boolean expanded = false;
    private ReplyActionListener listener;

    public VideoReplyAdapter(Context context) {
        this.context = context;
    }

    public DataComment getParentComment() {
        return parentComment;
    }

    public void setParentComment(DataComment parentComment) {
        this.parentComment = parentComment;
    }

    protected static class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView contentView;
        TextView timeView;
        ImageView replyButton;
        ImageView likeButton;
        TextView likeCountView;
        UpLoadImageView picView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name_content);
            contentView = itemView.findViewById(R.id.tv_comment_reply_content);
            timeView = itemView.findViewById(R.id.tv_reply_create_time);
            replyButton = itemView.findViewById(R.id.iv_replay_comment);
            likeButton = itemView.findViewById(R.id.iv_reply_like_comment);
            likeCountView = itemView.findViewById(R.id.tv_reply_like_count);
            picView = itemView.findViewById(R.id.comment_pic);
        }
    }

    protected static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextView loadMoreView;
        TextView closeView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreView = itemView.findViewById(R.id.tv_load_more_comment);
            closeView = itemView.findViewById(R.id.tv_close_reply);
            loadMoreView.setTag(0);
        }
    }

    /**
     * The newest reply goes to the top; the list is created on demand for a parent that had no
     * replies yet.
     */
    public void addReply(DataComment newReply) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(0, newReply);
        notifyItemInserted(0);
    }

    /**
     * With three or more items, keeps the first two and appends an empty DataComment as the
     * operation row, so six items become three. The new list is a subList view over the old one.
     * With fewer items only the expanded flag changes.
     */
    public void collapseReplies() {
        expanded = false;
        if (items.size() >= 3) {
            List<DataComment> subList = items.subList(0, 2);
            subList.add(new DataComment());
            items = subList;
            hasMore = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list and refreshes every row.
     */
    public void setAllReplies(List<DataComment> replies) {
        // A full replace implies the expanded view.
        expanded = true;
        items.clear();
        items.addAll(replies);
        notifyDataSetChanged();
        // With more to load, the last row is refreshed so it shows the expanded text. Otherwise a
        // trailing placeholder is dropped only when three or fewer items remain: two replies plus
        // the row become two replies.
        if (hasMore) {
            notifyItemChanged(getItemCount() - 1);
        } else if (!items.isEmpty()) {
            DataComment lastItem = items.get(items.size() - 1);
            if (items.size() <= 3 && (lastItem == null || lastItem.getCommentId() == 0)) {
                items.remove(items.size() - 1);
                notifyItemRemoved(items.size());
            } else {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    public void removeReply(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            AppLogger.common(logTag, logTag + " delete reply position:" + position);
            notifyDataSetChanged();
            int operationPosition = items.size() - 1;
            // When a removal leaves three items with the operation row last, that row is refreshed
            // if more replies exist, so its close button hides now that the count is not above
            // three, and removed if none exist.
            if (hasMore) {
                if (items.size() == 3 && getItemViewType(operationPosition) == operationLayoutRes) {
                    notifyItemChanged(operationPosition);
                }
            } else {
                if (items.size() == 3 && getItemViewType(operationPosition) == operationLayoutRes) {
                    items.remove(operationPosition);
                    notifyItemRemoved(operationPosition);
                }
            }

        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * 设置监听
     *
     * @param replyActionListener replyActionListener
     */
    public void setListener(ReplyActionListener replyActionListener) {
        this.listener = replyActionListener;
    }

    public void setTotalReplyCount(long totalReplyCount) {
        this.totalReplyCount = totalReplyCount;
    }

    @Override
    public int getItemViewType(int position) {
        DataComment dataComment = items.get(position);
        // Placeholder entries, null or with comment id 0, map to the operation row; all other
        // entries are replies.
        if (dataComment == null || dataComment.getCommentId() == 0) {
            return operationLayoutRes;
        }
        return replyLayoutRes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ReplyViewHolder) {
            bindReplyHolder((ReplyViewHolder) holder, position);
        } else if (holder instanceof LoadMoreViewHolder) {
            bindLoadMoreHolder((LoadMoreViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolder;
        // Any type other than the reply layout gets the load-more holder.
        if (viewType == replyLayoutRes) {
            viewHolder = new ReplyViewHolder(view);
        } else {
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the full bind runs. A TYPE_LOADING payload rebinds just the like views
        // and assumes a reply row, and any other payload does nothing.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object o = payloads.get(0);
            if (o instanceof Integer) {
                Integer command = (Integer) o;
                if (command == TYPE_LOADING) {
                    bindLikeView((ReplyViewHolder) holder, items.get(position));
                }
            }
        }
    }

    /**
     * There are three states. With more replies and expanded, the row shows the more-replies text
     * and offers close only past three items. With more replies and collapsed, it shows the total
     * count. With no more, it hides the load text and shows only close. Close listeners are set or
     * cleared in each branch, so a recycled row keeps none from its previous state.
     */
    private void bindLoadMoreHolder(LoadMoreViewHolder holder, final int position) {
        holder.loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(v);
                }
            }
        });
        if (hasMore) {
            holder.loadMoreView.setVisibility(View.VISIBLE);
            if (expanded) {
                holder.loadMoreView.setText(R.string.video_span_more_reply);
                // Counting the operation row itself, more than three items means at least three
                // other entries are shown, and only then is folding back offered.
                if (items.size() > 3) {
                    AppLogger.common(logTag, "show fold closeReply visible,position:" + position);
                    holder.closeView.setVisibility(View.VISIBLE);
                    holder.closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onCloseClick(VideoReplyAdapter.this, view);
                            }
                        }
                    });
                } else {
                    AppLogger.common(logTag, "show fold closeReply gone,position:" + position);
                    holder.closeView.setVisibility(View.GONE);
                    holder.closeView.setOnClickListener(null);
                }
            } else {
                AppLogger.common(logTag, "view all,position:" + position);
                holder.loadMoreView.setText(String.format(context.getString(R.string.video_check_more_reply), NumberFormatUtil.formatCount(totalReplyCount)));
                holder.closeView.setVisibility(View.GONE);
                holder.closeView.setOnClickListener(null);
            }

        } else {
            AppLogger.common(logTag, "have no more data,position:" + position);
            holder.loadMoreView.setVisibility(View.GONE);
            holder.closeView.setVisibility(View.VISIBLE);
            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCloseClick(VideoReplyAdapter.this, view);
                    }
                }
            });
        }
    }

    /**
     * Fills the name, text, image, time and like state of one reply and wires its clicks; an empty
     * text hides the content view.
     */
    private void bindReplyHolder(ReplyViewHolder holder, int position) {
        final DataComment comment = items.get(position);
        holder.nameView.setText(buildAuthorText(comment));
        holder.contentView.setText(comment.getContent());
        ViewUtils.setVisibleOrHidden(holder.contentView, !TextUtils.isEmpty(comment.getContent()));

        List<ImgInfo> picList = comment.getPicList();
        if (picList != null && !picList.isEmpty()) {
            // Only the first picture is shown, labelled with the commenter's nickname or with an
            // empty name.
            ImgInfo imgInfo = picList.get(0);
            holder.picView.setImage(imgInfo);
            DataLogin userInfo = comment.getUserInfo();
            if (userInfo != null) {
                holder.picView.setPublishName(userInfo.getNickname());
            } else {
                holder.picView.setPublishName("");
            }
        } else {
            holder.picView.setVisibility(View.GONE);
        }
        holder.timeView.setText(TimeFormatUtils.formatRelativeTime(comment.getCreateTime()));

        bindLikeView(holder, comment);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is looked up at click time because insertions at the top and
                    // removals shift rows after binding.
                    listener.onItemClick(comment, items.indexOf(comment));
                }
            }
        });
        // The like button is debounced; the count text reaches the same handler without a
        // debounce.
        holder.likeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                notifyLikeClick(holder, comment);
            }
        });
        holder.likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyLikeClick(holder, comment);
            }
        });
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReplyClick(comment, items.indexOf(comment));
                }
            }
        });
    }

    /**
     * Builds the commenter link, an author icon when CommentTextUtils marks the comment, a reply
     * separator and the replied-to user's link; without a nickname the name line is empty.
     */
    private CharSequence buildAuthorText(DataComment comment) {
        DataLogin userInfo = comment.getUserInfo();

        if (userInfo != null && userInfo.getNickname() != null) {
            String name = userInfo.getNickname();
            DataLogin parentUserInfo = comment.getParentUserInfo();
            int clickableTextColor = context.getResources().getColor(R.color.color_7FA6FA);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(CommentTextUtils.buildUserLinkSpan(context, clickableTextColor, name, userInfo));
            if (CommentTextUtils.isAuthorOrSetAuthor(comment)) {
                ssb.append(CommentIconSpans.iconSpan(CommentTextUtils.getCommentIconRes(comment)));
            }
            ssb.append(context.getString(R.string.video_space_reply));
            if (parentUserInfo != null) {
                ssb.append(CommentTextUtils.buildUserLinkSpan(context, clickableTextColor, parentUserInfo.getNickname(), parentUserInfo));
            }
            return ssb;
        }
        return "";
    }

    /**
     * Passes the parent comment and this adapter along so the handler can update the row after the
     * like request.
     */
    private void notifyLikeClick(ReplyViewHolder holder, DataComment comment) {
        if (listener != null) {
            listener.onLikeClick(comment, parentComment, this);
        }
    }

    private void bindLikeView(ReplyViewHolder holder, DataComment comment) {
        CommentTextUtils.bindLikeView(context, comment, holder.likeButton, holder.likeCountView);
    }

    /**
     * Callbacks for the reply list; positions are the current indexes in the items list at click
     * time.
     */
    public interface ReplyActionListener {
        void onMoreClick(View view);

        void onItemClick(DataComment comment, int position);

        void onLikeClick(DataComment comment, DataComment parentComment, VideoReplyAdapter adapter);

        void onReplyClick(DataComment comment, int position);

        void onCloseClick(VideoReplyAdapter adapter, View view);
    }
}

/*
 * Shows a video's top-level comments in a RecyclerView, with ad rows for DataCommentAd entries,
 * and gives each comment row its own nested reply list backed by a VideoReplyAdapter. Public
 * mutators change `items` or a comment's child reply list, then notify the row with a short
 * payload code. The payload overload of onBindViewHolder sends each code to a partial refresh: new
 * reply, like state, reply page or count, or full reply replacement. An Integer payload instead
 * carries the index of a deleted reply. Clicks go to a CommentActionListener, which receives the
 * parent's position as looked up at click time. A DataComment with comment id 0 at the end of a
 * reply list stands for the "load more replies" row.
 */
package com.solrino.video.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config7.SchemeUrls;
import app.log.AppLogger;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.feed.FeedAdItem;
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder;
import com.solrino.sharedbox.dynamic.WonderfulCommentMarkView;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.video.R;
import com.solrino.video.util.TimeFormatUtils;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情评论列表列表适配器
 */
public class CommentSheetAdapter extends BaseRecyclerAdapter<DataComment> implements FeedAdItem<DataComment> {

    /**
     * Used for inflating rows, creating reply adapters and opening profile routes from click
     * handlers.
     */
    private Context context;
    private CommentActionListener listener;
    /**
     * Log tag passed to AppLogger for the reply-list and payload traces below.
     */
    private final String TAG = "CommentSheetAdapter";
    /**
     * getItemViewType returns VIEW_TYPE_AD for DataCommentAd instances and this value for every
     * other item; onCreateViewHolder picks the layout and holder from it.
     */
    public final static int VIEW_TYPE_COMMENT = 1;
    public final static int VIEW_TYPE_AD = 2;

    /**
     * Reassigned from the context on every onCreateViewHolder call.
     */
    private LayoutInflater inflater;
    /**
     * Passed to CommentTextUtils when like state is bound; it stays 0 until setCurrentUserId is
     * called.
     */
    private long currentUserId;

    /**
     * Payload codes are shorts, so they are boxed as Short; the payload bind reads only Short
     * payloads as codes and treats an Integer payload as a reply index. A reply index must
     * therefore be sent as an int, or an index such as 1 would be read as PAYLOAD_NUMBER.
     */
    protected static final short PAYLOAD_LIKE = 2;
    private static final short PAYLOAD_REPLY = 0;
    private static final short PAYLOAD_NUMBER = 1;
    private static final short PAYLOAD_REPLY_ALL = 4;


    /**
     * Only the context is stored; the comment list is the base adapter's `items`.
     */
    public CommentSheetAdapter(Context context) {
        this.context = context;
    }

    public void appendComments(List<DataComment> data) {
        // Appends a page to the end and rebinds the whole list rather than notifying the inserted
        // range.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void appendReplies(List<DataComment> data, int position,boolean hasMore) {
        // Merges one page of loaded replies into the parent at this position and records whether
        // the server has more pages.
        DataComment comment = items.get(position);
        comment.setHasMoreReply(hasMore);
        List<DataComment> commentRespList = comment.getChildCommentRespList();
        if(commentRespList == null){
            commentRespList = new ArrayList<>();
            comment.setChildCommentRespList(commentRespList);
            // With no existing child list, the page becomes the list as is, without the duplicate
            // check used in the other branch.
            commentRespList.addAll(data);
        }else {
            DataComment lastComment = commentRespList.get(commentRespList.size() -1);
            // A trailing null or id-0 entry is the "load more" placeholder; it is dropped first so
            // new replies land before the placeholder that is re-added below.
            if(lastComment == null || lastComment.getCommentId() == 0){
                commentRespList.remove(commentRespList.size() -1);
            }

            for (DataComment item : data) {
                // Duplicates are skipped through DataComment.equals. Example: [r1, r2, more] plus
                // page [r2, r3] gives [r1, r2], then [r1, r2, r3] if r2 compares equal.
                if(!commentRespList.contains(item)){
                    commentRespList.add(item);
                }
            }
        }

        // A placeholder is appended even when hasMore is false; the reply adapter receives hasMore
        // separately through updateReplyAdapter.
        DataComment moreCommentEntity = new DataComment();
        commentRespList.add(moreCommentEntity);
        // PAYLOAD_NUMBER pushes count, hasMore, expanded state and the full list into the existing
        // reply adapter without rebinding the row.
        notifyItemChanged(position, PAYLOAD_NUMBER);
    }

    public void addComment(DataComment comment) {
        if(null == items) {
            // The list is created lazily here so a first comment can be added before any page has
            // loaded.
            items = new ArrayList<>();
        }
        // New comments go to the top of the list.
        items.add(0, comment);
        notifyItemInserted(0);
    }

    /**
     * 添加回复，调这里添加的是最一层的回复
     */
    public void addReply(DataComment reply, int position, boolean refreshComment){
        // The reply must go to index 0, because refreshReplyList reads the head of the list as the
        // new reply.
        DataComment repliedComment = items.get(position);
        List<DataComment> childCommentRespList = repliedComment.getChildCommentRespList();
        if(childCommentRespList == null) {
            childCommentRespList = new ArrayList<>();
            repliedComment.setChildCommentRespList(childCommentRespList);
        }
        childCommentRespList.add(0, reply);
        // Only when refreshComment is true does the parent's reply count grow by one; the count
        // then drives the "more" logic in bindReplyList.
        if(refreshComment) {
            long currentNum = repliedComment.getCommentCount();
            currentNum++;
            repliedComment.setCommentCount(currentNum);
        }
        // PAYLOAD_REPLY routes to refreshReplyList, which inserts just this reply into the
        // existing reply adapter.
        notifyItemChanged(position, PAYLOAD_REPLY);
    }

    public void updateComment(DataComment comment, int position) {
        // Out-of-range positions are ignored; a valid one replaces the comment and triggers a full
        // rebind with no payload.
        if(position < 0 || position > items.size() - 1 ) {
            return;
        }
        items.set(position, comment);
        notifyItemChanged(position);
    }

    public void removeComment(int position) {
        // An out-of-range position leaves items unchanged.
        if(position >= 0 && position < items.size()){
            items.remove(position);
        }
        notifyItemRemoved(position);
    }

    public void notifyDeleteReply(int parentPosition, int index){
        AppLogger.common(TAG, "notifyDeleteReplyComment, parentPosition:" + parentPosition +", replyPosition:" + index);
        if(parentPosition < 0 || parentPosition >= items.size()){
            return;
        }
        // The int index is boxed as Integer, so the payload bind routes it to removeReplyComment
        // instead of the Short code switch.
        notifyItemChanged(parentPosition, index);
    }

    public void notifyReplyChanged(int position, VideoReplyAdapter adapter) {
        // A like on a reply comes with that reply list's adapter, which is told to refresh the row
        // with its own payload 1. A like on the top-level comment comes with null and refreshes
        // only this row's like views via PAYLOAD_LIKE.
        if(adapter != null){
            adapter.notifyItemChanged(position, 1);
        }else {
            notifyItemChanged(position, PAYLOAD_LIKE);
        }
    }

    /**
     * Replaces a single reply, found by comment id, inside the parent's child list, then redraws
     * the whole reply list.
     */
    public void updateReplyComment(long replyId, DataComment commentReply, int parentPosition) {
        DataComment comment = items.get(parentPosition);
        if(comment == null || comment.getChildCommentRespList() == null){
            return;
        }
        List<DataComment> commentRespList = comment.getChildCommentRespList();
        int index = -1;
        DataComment item;
        for (int i = 0; i < commentRespList.size(); i++) {
            item = commentRespList.get(i);
            // Null entries are skipped; the first reply whose id matches wins.
            if(item == null){
                continue;
            }
            if(item.getCommentId() == replyId){
                index = i;
                break;
            }
        }

        // If no reply matches, nothing changes and no notification is sent.
        if(index >= 0){
            commentRespList.set(index, commentReply);
            notifyItemChanged(parentPosition, PAYLOAD_REPLY_ALL);
        }
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public int getItemViewType(int position) {
        DataComment item = getItem(position);
        if(item instanceof DataCommentAd) {
            return VIEW_TYPE_AD;
        }
        return VIEW_TYPE_COMMENT;
    }

    @Override
    public int getHeaderCount() {
        // No header rows are reported for this list.
        return 0;
    }

    /**
     * Callbacks receive the parent position looked up from `items` when the click happens. A reply
     * to the top-level comment itself passes replyer id 0 and index -1.
     */
    public interface CommentActionListener {
        void onCollapsedCommentClick(DataComment collapsedComment);
        void onLikeCommentClick(DataComment comment, DataComment childComment, VideoReplyAdapter adapter);
        void onLoadMoreReplyClick(DataComment parentComment, int parentPosition);
        void onMoreClick(DataComment parentComment, int parentPosition, int index);
        void onReplyCommentClick(DataComment parentComment, long replyerUiId, int parentPosition, int index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first; the comment branch below then sets each view both ways,
        // because holders are recycled.
        super.onBindViewHolder(holder, position);
        if(holder instanceof CommentViewHolder) {
            final CommentViewHolder vh = (CommentViewHolder) holder;
            DataComment comment = items.get(position);
            // A null comment returns early, so the holder keeps whatever it showed on its last
            // bind.
            if(comment == null ) {
                return;
            }
            if (comment.isGodComment()) {
                vh.markView.setVisibility(View.VISIBLE);
            } else {
                vh.markView.setVisibility(View.GONE);
            }
            final DataLogin userInfo = comment.getUserInfo();
        // Without user info, the avatar, nickname, identity icon and their click listeners are not
        // touched on this bind.
        if(userInfo != null){
            vh.avatar.setData(userInfo);
            vh.nicknameView.setText(userInfo.getNickname());
            vh.nicknameView.setSingleLine(true);
            vh.identifyLayout.bindLoginDefault(userInfo);


            // The identity icon is shown only for the author or a set author; otherwise resource 0
            // clears any icon left from a recycled row.
            if (CommentTextUtils.isAuthorOrSetAuthor(comment)) {
                vh.identityIcon.setImageResource(CommentTextUtils.getCommentIconRes(comment));
                vh.identityIcon.setVisibility(View.VISIBLE);
            } else {
                vh.identityIcon.setImageResource(0);
                vh.identityIcon.setVisibility(View.GONE);
            }
            vh.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Avatar and nickname clicks both route to the commenter's profile scheme URL.
                    RouteUtils.openUrl(context, SchemeUrls.userInfoUrl(userInfo.getUid()));
                }
            });

            vh.nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteUtils.openUrl(context, SchemeUrls.userInfoUrl(userInfo.getUid()));
                }
            });
        }

        if (comment.isAuthorLike()) {
            vh.authorLikeLabel.setVisibility(View.VISIBLE);
            // The label text comes from the comment's root type.
            String s = CommentTextUtils.getLikeLabel(comment.getRootType());
            vh.authorLikeLabel.setText(s);
        } else {
            vh.authorLikeLabel.setVisibility(View.GONE);
        }

        vh.contentView.setText(comment.getContent());
        // Content that is null or empty hides the text view.
        ViewUtils.setVisibleOrHidden(vh.contentView, !TextUtils.isEmpty(comment.getContent()));
        List<ImgInfo> picList = comment.getPicList();
        if (picList != null && !picList.isEmpty()) {
            // Only the first attached picture is shown, labelled with the commenter's nickname, or
            // an empty name without user info.
            ImgInfo imgInfo = picList.get(0);
            vh.picView.setImage(imgInfo);
            if (userInfo != null) {
                vh.picView.setPublishName(userInfo.getNickname());
            } else {
                vh.picView.setPublishName("");
            }
        } else {
            vh.picView.setVisibility(View.GONE);
        }
        vh.createTimeView.setText(TimeFormatUtils.formatRelativeTime(comment.getCreateTime()));
        // false marks this as a full bind rather than a payload refresh.
        bindLikeState(vh, position, false);
        bindReplyList(vh, comment,position);

        vh.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When CommentTextUtils.toastIfLocalData reports true for this comment, the click
                // stops here.
                boolean needReturn = CommentTextUtils.toastIfLocalData(comment);
                if(needReturn){
                    return;
                }

                if (listener != null) {
                    // The position is looked up on click, so inserts above this row do not leave
                    // it stale.
                    listener.onReplyCommentClick(comment, 0, items.indexOf(comment), -1);
                }
            }
        });

        // Debounced so that rapid taps do not send repeated like requests.
        vh.likeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                boolean needReturn = CommentTextUtils.toastIfLocalData(comment);
                if(needReturn){
                    return;
                }

                if (listener != null) {
                    // Null child and null adapter mark a top-level like, so notifyReplyChanged
                    // later takes the PAYLOAD_LIKE branch.
                    listener.onLikeCommentClick(comment, null, null);
                }
            }
        });
        }else if(holder instanceof FeedAdViewHolder){
            ((FeedAdViewHolder) holder).bindData(getItem(position));
        }
    }

    private void bindReplyList(CommentViewHolder vh, DataComment comment,int position) {
        // Shows the nested reply list only when it has entries, and may append the "load more"
        // placeholder to the model list during binding.
        List<DataComment> replyList = comment.getChildCommentRespList();
        if(replyList != null && replyList.size() > 0) {
            vh.replyRoot.setVisibility(View.VISIBLE);

            if(comment.getCommentCount() > 2){
                //有分页加载逻辑
                if(comment.getReplyPageNo() == 1 && replyList.size() < comment.getCommentCount()){
                    comment.setHasMoreReply(true);
                    long commentId = replyList.get(replyList.size() -1).getCommentId();
                    if(commentId > 0){
                        //展示查看更多回复条目
                        DataComment moreCommentEntity = new DataComment();
                        replyList.add(moreCommentEntity);
                    }
                }
            }

            // A recycled holder keeps its reply adapter, which is reused; flags are set before
            // setItems so they are in place when the items arrive.
            RecyclerView.Adapter adapter = vh.replyList.getAdapter();
            if(adapter != null && adapter instanceof VideoReplyAdapter){
                AppLogger.common(TAG, "recycler view has adapter, notify data set changed, position:"+position);
                VideoReplyAdapter replyAdapter = (VideoReplyAdapter)adapter;
                bindReplyAdapter(comment, replyAdapter);
                replyAdapter.setItems(replyList);
            }else {
                AppLogger.common(TAG, "recycler view has no adapter, create new adapter and notify, position:"+position);
                // A fresh holder gets a new adapter, which is configured and attached before it
                // receives items.
                VideoReplyAdapter replyAdapter = new VideoReplyAdapter(context);
                bindReplyAdapter(comment,replyAdapter);
                vh.replyList.setAdapter(replyAdapter);
                replyAdapter.setItems(replyList);
            }
        } else {
            vh.replyRoot.setVisibility(View.GONE);
        }
    }

    private void bindReplyAdapter(DataComment comment, VideoReplyAdapter replyAdapter) {
        // Expanded state means more than the first page of replies has been loaded.
        replyAdapter.setTotalReplyCount(comment.getCommentCount());
        replyAdapter.setHasMore(comment.isHasMoreReply());
        replyAdapter.setExpanded(comment.getReplyPageNo() > 1);
        replyAdapter.setParentComment(comment);
        attachReplyListener(comment,replyAdapter);
    }

    private void refreshReplyList(CommentViewHolder vh,int position) {
        // Handles PAYLOAD_REPLY after addReply has placed the new reply at index 0.
        vh.replyRoot.setVisibility(View.VISIBLE);

        DataComment comment = items.get(position);
        List<DataComment> replyList = comment.getChildCommentRespList();

        RecyclerView.Adapter adapter = vh.replyList.getAdapter();
        // Without an adapter yet, a new one gets the listener and the whole list.
        if(adapter == null){
            VideoReplyAdapter replyAdapter = new VideoReplyAdapter(context);
            attachReplyListener(comment, replyAdapter);
            vh.replyList.setAdapter(replyAdapter);
            replyAdapter.setItems(replyList);
        }else {
            DataComment replyComment = replyList.get(0);
            VideoReplyAdapter replyAdapter = (VideoReplyAdapter)adapter;
            // If the new reply is the only entry, the whole list is set; otherwise only the head
            // is inserted, so the other rows are not redrawn.
            if(replyList.size() == 1){
                replyAdapter.setItems(replyList);
            }else {
                replyAdapter.addReply(replyComment);
            }
        }
    }

    private void removeReplyComment(CommentViewHolder vh, int position, int index){
        // Handles the Integer payload from notifyDeleteReply, reading the parent's reply count and
        // list as they are at this point.
        DataComment comment = items.get(position);
        if(comment != null){
            // A count below 1 hides the whole reply area.
            if(comment.getCommentCount() < 1){
                vh.replyRoot.setVisibility(View.GONE);
            }

            List<DataComment> replyList = comment.getChildCommentRespList();
            // With no further pages, a three-entry list whose last entry is null or has id 0 loses
            // that trailing placeholder.
            if(!comment.isHasMoreReply() && replyList!= null && replyList.size() == 3){
                DataComment moreEntity = replyList.get(replyList.size() - 1);
                if(moreEntity != null && moreEntity.getCommentId() != 0){
                    //do nothing
                }else {
                    replyList.remove(replyList.size() - 1);
                }
            }
        }

        AppLogger.common(TAG, "SheetAdapter removeReplyComment, reply position:"+index);

        RecyclerView.Adapter adapter = vh.replyList.getAdapter();
        if(adapter instanceof VideoReplyAdapter) {
            VideoReplyAdapter replyAdapter = (VideoReplyAdapter)adapter;
            // The total is pushed before the row is removed, so the reply adapter sees the new
            // count when it updates.
            replyAdapter.setTotalReplyCount(comment.getCommentCount());
            replyAdapter.removeReply(index);
        }

    }

    private void attachReplyListener(DataComment comment, VideoReplyAdapter replyAdapter) {
        // Each callback resolves the parent's current position with items.indexOf, and returns -1
        // if the parent has been removed.
        final DataComment parent = comment;
        // The position is looked up on each click, so rows inserted above this one afterwards do
        // not leave it pointing at an old index.
        replyAdapter.setListener(new VideoReplyAdapter.ReplyActionListener() {
            @Override
            public void onItemClick(DataComment reply, int index) {
                if (listener != null) {
                    // A tap on a reply row asks for the action menu of that reply.
                    listener.onMoreClick(reply, items.indexOf(parent), index);
                }
            }

            @Override
            public void onMoreClick(View view) {
                if (listener != null) {
                    // The placeholder row asks the host to load the next page for this parent.
                    listener.onLoadMoreReplyClick(parent, items.indexOf(parent));
                }
            }

            @Override
            public void onCloseClick(VideoReplyAdapter adapter, View view) {
                // Collapsing resets the adapter's total and view state before the model list is
                // trimmed below.
                adapter.setTotalReplyCount(parent.getCommentCount());
                adapter.collapseReplies();

                if (listener != null) {
                    DataComment collapsedComment = parent;
                    listener.onCollapsedCommentClick(collapsedComment);
                }

                List<DataComment> replies = parent.getChildCommentRespList();
                if(replies != null && replies.size() >= 3) {
                    // subList returns a view backed by `replies`, so adding the placeholder also
                    // inserts it at index 2 of the original list, and the parent keeps the view.
                    List<DataComment> newList = replies.subList(0, 2);
                    DataComment more = new DataComment();
                    newList.add(more);
                    parent.setChildCommentRespList(newList);
                }
            }

            @Override
            public void onReplyClick(DataComment reply, int index) {
                if (listener != null) {
                    // Passes the reply author's uid as the replyer id; the reply must have user
                    // info.
                    listener.onReplyCommentClick(reply, reply.getUserInfo().getUid(), items.indexOf(parent), index);
                }
            }

            @Override
            public void onLikeClick(DataComment comment, DataComment childComment, VideoReplyAdapter replyAdapter) {
                if (listener != null) {
                    // Passes the reply adapter through so notifyReplyChanged can refresh just that
                    // reply row.
                    listener.onLikeCommentClick(comment, childComment, replyAdapter);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        // Ad rows get the feed ad layout with a light background and a horizontal margin of 12.
        if(viewType == VIEW_TYPE_AD) {
            View view = inflater.inflate(R.layout.feed_item_ad, parent, false);
            FeedAdViewHolder holder = new FeedAdViewHolder(view, true);
            holder.setBackgroundColorRes(R.color.color_1AC7C7C7);
            holder.setHorizontalMargin(12);
            return holder;
        }
        return new CommentViewHolder(inflater.inflate(R.layout.video_item_comment_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first queued payload is examined; any others are ignored.
        if(null != payloads && !payloads.isEmpty()){
            Object obj = payloads.get(0);
            // Each Short branch casts to CommentViewHolder, so payload notifications must target
            // comment rows only, never ad rows.
            if(obj instanceof Short){
                short payloadFlag = (short) obj;
                switch (payloadFlag){
                    case PAYLOAD_REPLY:
                        refreshReplyList((CommentViewHolder) holder,position);
                        break;
                    case PAYLOAD_LIKE:
                        bindLikeState((CommentViewHolder) holder,position,true);
                        break;
                    case PAYLOAD_NUMBER:
                        updateReplyAdapter((CommentViewHolder) holder,position);
                        break;
                    case PAYLOAD_REPLY_ALL:
                        refreshReplies((CommentViewHolder) holder,position);
                        break;
                    default:
                        break;
                }
            }else if(obj instanceof Integer){
                int indexId = (int) obj;
                AppLogger.common(TAG, "onBindViewHolder with payload, remove reply comment, index:"+indexId +", parentPosition:"+position);
                removeReplyComment((CommentViewHolder) holder, position,indexId);
            }
        }else {
            // With no payload, the row falls back to the base adapter's full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void updateReplyAdapter(CommentViewHolder vh,int position) {
        // Handles PAYLOAD_NUMBER after appendReplies; it creates a bare adapter if the row has
        // none.
        DataComment comment = items.get(position);
        RecyclerView.Adapter adapter = vh.replyList.getAdapter();
        if(adapter == null){
            adapter = new VideoReplyAdapter(context);
            vh.replyList.setAdapter(adapter);
        }
        if(adapter instanceof VideoReplyAdapter){
            VideoReplyAdapter replyAdapter = (VideoReplyAdapter) adapter;
            // Example: after a second page is loaded, the page number is 2, so the adapter is
            // marked expanded and gets the whole merged list, placeholder included.
            replyAdapter.setTotalReplyCount(comment.getCommentCount());
            replyAdapter.setHasMore(comment.isHasMoreReply());
            replyAdapter.setExpanded(comment.getReplyPageNo() > 1);
            replyAdapter.setAllReplies(comment.getChildCommentRespList());
        }
    }


    /**
     * Looks up each view once; the nested reply list gets a vertical LinearLayoutManager here, so
     * reply adapters can be swapped on rebinds without redoing layout setup.
     */
    protected static class CommentViewHolder extends RecyclerView.ViewHolder {
        WonderfulCommentMarkView markView;
        AvatarImageView avatar;
        TextView nicknameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView contentView;
        TextView createTimeView;
        TextView authorLikeLabel;
        ImageView replyButton;
        ImageView likeButton;
        ImageView identityIcon;
        View replyRoot;
        RecyclerView replyList;
        TextView likeCountView;
        UpLoadImageView picView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            markView = itemView.findViewById(R.id.wcmv_wonderful_comment_view);
            avatar = itemView.findViewById(R.id.iv_commenter_avatar);
            nicknameView = itemView.findViewById(R.id.tv_video_commenter_nickname);
            identifyLayout = itemView.findViewById(R.id.user_identify);
            contentView = itemView.findViewById(R.id.tv_comment_content);
            createTimeView = itemView.findViewById(R.id.tv_comment_create_time);
            authorLikeLabel = itemView.findViewById(R.id.tv_author_like);
            replyButton = itemView.findViewById(R.id.iv_replay_comment);
            likeButton = itemView.findViewById(R.id.iv_like_comment);
            identityIcon = itemView.findViewById(R.id.iv_identity);
            replyRoot = itemView.findViewById(R.id.fl_reply_root);
            replyList = itemView.findViewById(R.id.rv_reply_list);
            replyList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            likeCountView = itemView.findViewById(R.id.tv_comment_like_count);
            // The picture view's id comes from the collect module's resources, not this module's.
            picView = itemView.findViewById(com.solrino.collect.R.id.comment_pic);
        }
    }

    private void bindLikeState(CommentViewHolder vh, int position, boolean fromPayload) {
        // Delegates the like icon, like count and author-like label to CommentTextUtils, using the
        // small praise selected and unselected drawables. fromPayload tells it whether this is a
        // partial refresh, and currentUserId is passed along.
        DataComment comment1 = items.get(position);
        final int markResId = R.drawable.video_icon_praise_small_s;
        final int unmarkResId = R.drawable.video_icon_praise_small_n;
        CommentTextUtils.bindReplyLikeViewWithUnlikeColor(context, fromPayload, comment1, vh.likeButton, vh.likeCountView,  vh.authorLikeLabel, markResId, unmarkResId, currentUserId, null);
    }

    /**
     * 全量刷新回复列表
     */
    private void refreshReplies(CommentViewHolder vh, int position) {
        // Handles PAYLOAD_REPLY_ALL from updateReplyComment by giving the reply adapter the whole
        // current list.
        vh.replyRoot.setVisibility(View.VISIBLE);
        // A position past the end of `items` leaves the reply list untouched.
        if(items != null && items.size() > position) {
            DataComment comment = items.get(position);
            List<DataComment> replyList = comment.getChildCommentRespList();
            RecyclerView.Adapter adapter = vh.replyList.getAdapter();
            if(adapter == null){
                VideoReplyAdapter replyAdapter = new VideoReplyAdapter(context);
                attachReplyListener(comment,replyAdapter);
                vh.replyList.setAdapter(replyAdapter);
                replyAdapter.setItems(replyList);
            }else {
                VideoReplyAdapter replyAdapter = (VideoReplyAdapter)adapter;
                replyAdapter.setItems(replyList);
            }
        }
    }
}

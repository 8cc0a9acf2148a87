/*
 * Adapts a comment list to a RecyclerView: adapter position 0 is always a header row with the
 * total count, sort control and an optional injected view, and later rows map to `items` shifted
 * by `getHeaderCount()`. Rows can be plain comments, `DataCommentAd` ads, a trailing blank row for
 * a comment whose id is -1, or a single empty-state row when the list is empty and empty mode is
 * on. Mutators such as add, remove, like and reply edit `items` and `totalCount` in place, then
 * notify with integer payloads: 1 redraws like state, 2 rebuilds the reply block and 4 redraws the
 * header count. The payload overload of `onBindViewHolder` routes those to partial binds, and
 * everything else gets a full bind. `darkMode` and `sortListener` are read when holders are
 * created, so they must be set before the list first lays out.
 */
package com.solrino.collect.dynamic.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.login.visitor.ThrottleClickListener;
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
import com.solrino.sharedbox.route.IMiniViewPlayerService;

import app.comment.callback.CommentActionListener;
import app.ui.LoginClickListener;
import app.feed.ClickHandler;
import app.log.AppLogger;
import router.UxRouter;
import app.config7.SchemeUrls;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * Description 评论列表适配器
 */
public class CommentAdapter extends BaseRecyclerAdapter<DataComment> implements FeedAdItem<DataComment> {
    /**
     * Log tag used when a notify call inside addComment throws.
     */
    private static final String TAG = "CommentAdapter";
    protected Context context;
    private CommentActionListener commentListener;
    /**
     * View types are layout resource ids, so onCreateViewHolder can inflate the view type directly
     * without a lookup table.
     */
    private final int viewTypeCountItem = R.layout.item_comment_count;
    private final int viewTypeCommonComment = R.layout.comment_item_common_comment;
    private final int viewTypeAd = FeedAdViewHolder.getDefaultLayoutRes();
    private final int viewTypeEmpty = R.layout.include_empty_view;
    private final int viewTypeBlank = R.layout.item_blank_layout;
    protected final int viewTypeHeader = 1;
    protected final int viewTypeFooter = 2;
    private final int viewTypeReserved1 = 3;
    protected final int viewTypeReserved2 = 4;
    protected final int viewTypeReserved3 = 5;
    /**
     * Count shown in the header; it includes replies, since removeComment subtracts a comment's
     * reply count as well as the comment itself, and both setTotalCount and removeComment keep it
     * from going below 0.
     */
    protected int totalCount;
    /**
     * When true, bindCommentItem hides the divider on the second-to-last row instead of the last
     * one.
     */
    private boolean hasFooter;
    /**
     * With an empty list this makes getItemCount return 2 and turns row 1 into the empty-state
     * row.
     */
    protected boolean showEmptyView = false;
    /**
     * Lower bound for the empty-state row height; setEmptyMode raises it to at least 120dp.
     */
    private int minHeight;
    // 是否背景为暗色
    private boolean darkMode;
    // 是否显示点赞列表作者标识
    public boolean showAuthorLike = true;
    /**
     * Passed through to CommentTextUtils.bindLikeViewDefault on every like-state bind.
     */
    private long referenceTime;
    /**
     * A non-zero value replaces the computed empty-row height in adjustEmptyViewHeight.
     */
    private int fixedHeight;
    private CommentSortView.OnSortChangeListener sortListener;
    /**
     * Extra view placed into the header row; bindHeader detaches it from any previous parent
     * before adding it.
     */
    private View headerView;
    //展示查看全部文字
    private boolean showCheckAll;
    private CheckAllListener checkAllListener;
    /**
     * Text color of the "check all replies" row; it and whiteColor are resolved once from
     * resources in the constructor.
     */
    private final int highlightColor;
    private final int whiteColor;

    /**
     * Invoked when the header's comment label is tapped; the label is only shown when showCheckAll
     * is true.
     */
    public interface CheckAllListener {
        void onCheckAllClick();
    }

    /**
     * Same as the four-argument constructor with the header's check-all label turned off.
     */
    public CommentAdapter(Context context, CommentActionListener listener, int fixedHeight) {
        this(context, listener, fixedHeight, false);
    }

    /**
     * Reads color resources from context right away, so context must be non-null when the adapter
     * is built.
     */
    public CommentAdapter(Context context, CommentActionListener listener, int fixedHeight, boolean showCheckAll) {
        this.context = context;
        this.commentListener = listener;
        this.fixedHeight = fixedHeight;
        this.showCheckAll = showCheckAll;

        highlightColor = context.getResources().getColor(R.color.color_7FA6FA);
        whiteColor = this.context.getResources().getColor(R.color.color_FFFFFF);
    }

    /**
     * Replaces the list contents and does nothing if either the current or the new list is null;
     * when the size is unchanged it issues a range change instead of a full refresh, and the
     * header is always redrawn with payload 4.
     */
    public void setComments(List<DataComment> list) {
        if (null != items && null != list) {
            int itemCount = items.size();
            items.clear();
            items.addAll(list);
            // Example: 5 old items and 5 new ones give notifyItemRangeChanged(1, 5); 5 old and 6
            // new fall to notifyDataSetChanged.
            if (itemCount == list.size()) {
                notifyItemRangeChanged(getHeaderCount(), items.size());
            } else {
                notifyDataSetChanged();
            }
            notifyHeaderChanged();
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Converts an adapter position to a list index by subtracting the header count, e.g. position
     * 3 gives items[2]; it returns null for the header, the empty-state row or any index out of
     * range.
     */
    public DataComment getComment(int pos) {
        if (null != items) {
            int itemPos = pos - getHeaderCount();
            if (itemPos >= 0 && itemPos < items.size()) {
                return items.get(itemPos);
            }
        }

        return null;
    }

    /**
     * Fixed at one header row; getComment, getItemOffset and every notify offset rely on this
     * value.
     */
    public int getHeaderCount() {
        return 1;
    }

    public boolean isShowAuthorLike() {
        return showAuthorLike;
    }

    /**
     * Puts the comment at list index 0, which is adapter position 1; only when isWorks is set does
     * it count toward totalCount and refresh the header. Any exception from the notify calls is
     * logged and swallowed.
     */
    public void addComment(DataComment comment, boolean isWorks) {
        items.add(0, comment);
        if (isWorks) {
            totalCount = totalCount + 1;
        }
        try {
            // In empty mode, row 1 was the empty-state row before the first comment arrived and
            // the item count stays 2, so the first comment is reported as a change at row 1, not
            // an insertion.
            if (showEmptyView) {
                if (items.size() == 1) {
                    notifyItemRangeChanged(getHeaderCount(), 1);
                } else {
                    notifyItemInserted(getHeaderCount());
                }
                if (isWorks) {
                    notifyHeaderChanged();
                }
                // Rows below the new one have shifted down, so they are rebound so that
                // position-capturing click listeners and divider state follow; e.g. with 3 items
                // the range starts at position 2 and covers 3 rows.
                if (items.size() >= 2) {
                    notifyItemRangeChanged(getHeaderCount() + 1, items.size());
                }
            } else {
                // Outside empty mode the new comment is always an insertion at position 1,
                // directly under the header.
                notifyItemInserted(1);
                if (isWorks) {
                    notifyHeaderChanged();
                }
                if (items.size() >= 2) {
                    notifyItemRangeChanged(getHeaderCount() + 1, items.size());
                }
            }
        } catch (Exception e) {
            AppLogger.common(TAG, "CommentAdapter notify err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Prepends a reply to the comment at adapter position pos, creating the reply list if it is
     * absent; it does nothing if pos maps to no comment. isWorks also raises the parent's own
     * reply count and the overall total.
     */
    public void addChildComment(DataComment comment, int pos, boolean isWorks) {
        DataComment item = getComment(pos);
        if (null != item) {
            if (null != item.getChildCommentRespList()) {
                item.getChildCommentRespList().add(0, comment);
            } else {
                List<DataComment> dataCommentList = new ArrayList<>();
                dataCommentList.add(0, comment);
                item.setChildCommentRespList(dataCommentList);
            }
            if (isWorks) {
                item.setCommentCount(item.getCommentCount() + 1);
            }
            // Payload 2 makes the payload bind rebuild only the reply block of that row.
            notifyItemChanged(pos, 2);
            if (isWorks) {
                totalCount = totalCount + 1;
                notifyHeaderChanged();
            }
        }
    }

    /**
     * Overwrites list index 0 with the given comment, adds one to totalCount, and redraws the
     * header and the row at pos.
     */
    public void replaceTopComment(DataComment comment, int pos) {
        items.set(0, comment);
        totalCount = totalCount + 1;
        notifyHeaderChanged();
        notifyItemChanged(pos);
    }

    /**
     * Payload 4 is handled only by the header branch of the payload bind, which updates the count
     * text and sort-view visibility without re-adding the injected header view.
     */
    protected void notifyHeaderChanged() {
        notifyItemChanged(0, 4);
    }

    /**
     * Sets the liked flag to 1 or 0 and moves the like count by one in the same direction, then
     * redraws only the like views with payload 1; positions without a comment are ignored.
     */
    public void updateLikeState(boolean isLike, int pos) {
        DataComment item = getComment(pos);
        if (null != item) {
            int likeCount = item.getLikeCount();
            if (isLike) {
                item.setIsLiked(1);
                item.setLikeCount(likeCount + 1);
            } else {
                item.setIsLiked(0);
                item.setLikeCount(likeCount - 1);
            }
            notifyItemChanged(pos, 1);
        }
    }

    /**
     * Removes the comment at adapter position pos and takes the comment plus its replies off the
     * total, floored at 0; e.g. total 10 and a removed comment with 3 replies gives 10 - 3 - 1 =
     * 6.
     */
    public void removeComment(int pos) {
        int itemPos = pos - getHeaderCount();
        if (itemPos >= 0 && itemPos < items.size()) {
            DataComment commentBean = items.remove(itemPos);
            totalCount = (int) (totalCount - commentBean.getCommentCount() - 1);
            if (totalCount < 0) {
                totalCount = 0;
            }
            notifyItemRemoved(pos);
            notifyHeaderChanged();
            // Rebinds every remaining row from pos to the end so captured positions and dividers
            // stay correct; e.g. 5 items left and pos 2 gives 5 + 1 - 2 = 4 rows, positions 2 to
            // 5.
            notifyItemRangeChanged(pos, items.size() + getHeaderCount() - pos);
        }
    }

    /**
     * Replaces the first reply under the comment at pos whose id equals parentId; when no reply
     * matches, nothing changes, not even totalCount.
     */
    public void replaceChildComment(long parentId, DataComment comment, int pos) {
        DataComment item = getComment(pos);
        if (null != item && null != item.getChildCommentRespList()) {
            List<DataComment> list = item.getChildCommentRespList();
            int replacePos = -1;
            for (int i = 0; i < list.size(); i++) {
                DataComment dataComment = list.get(i);
                if (null != dataComment && dataComment.getCommentId() == parentId) {
                    replacePos = i;
                    break;
                }
            }
            if (replacePos >= 0) {
                list.set(replacePos, comment);
                notifyItemChanged(pos, 2);
                totalCount = totalCount + 1;
                notifyHeaderChanged();
            }
        }
    }

    /**
     * Negative counts clamp to 0; no notify is issued, so the header only shows the new value on
     * its next bind.
     */
    public void setTotalCount(int count) {
        totalCount = count < 0 ? 0 : count;
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    /**
     * Read in onCreateViewHolder through applyDarkStyle and in header and reply binds, so holders
     * created before a change keep their old styling.
     */
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setShowAuthorLike(boolean isShow) {
        this.showAuthorLike = isShow;
    }

    public void setCheckAllListener(CheckAllListener checkAllListener) {
        this.checkAllListener = checkAllListener;
    }

    public void setSortListener(CommentSortView.OnSortChangeListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Only records the mode and height and does not notify; e.g. a request for 80dp is raised to
     * the pixel value of 120dp.
     */
    public void setEmptyMode(boolean show, int minHeight) {
        showEmptyView = show;
        this.minHeight = minHeight;
        int min= DensityUtils.dip2px(context, 120f);
        if(this.minHeight<min){
            this.minHeight=min;
        }
    }

    @Override
    public int getItemCount() {

        // Starts at 1 for the header; a non-empty list adds its size, an empty list in empty mode
        // gives 2, and otherwise only the header is shown.
        int itemCount = 1;
        if (null != items && items.size() != 0) {
            itemCount = itemCount + items.size();
        } else if (showEmptyView) {
            itemCount = 2;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header regardless of list state.
        if (position == 0) {
            return viewTypeCountItem;
        }
        if (null == items || items.size() == 0) {
            if (showEmptyView) {
                return viewTypeEmpty;
            }
        } else {
            // A comment whose id is -1 in the last row is drawn as the blank layout instead of a
            // comment.
            if (items.size() > 0 && position == getItemCount() - 1 && getComment(position).getCommentId() == -1) {
                return viewTypeBlank;
            }
            // Ad entries are told apart by their runtime class, not by a field.
            return (getComment(position) instanceof DataCommentAd) ? viewTypeAd : viewTypeCommonComment;
        }
        // Fallback when the list is empty and empty mode is off; getItemCount is 1 then, so only
        // position 0 normally exists.
        return viewTypeCommonComment;
    }

    /**
     * Reports the header row count as the offset between adapter positions and list indices for
     * the FeedAdItem contract.
     */
    @Override
    public int getItemOffset() {
        return getHeaderCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass bind runs first, then the holder class picks which bind helper runs.
        super.onBindViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        } else if (holder instanceof CommentViewHolder) {
            bindCommentItem((CommentViewHolder) holder, position);
        } else if (holder instanceof EmptyViewHolder) {
            adjustEmptyViewHeight((EmptyViewHolder) holder);
        } else if (holder instanceof BlankViewHolder) {
            // The blank row is handed to the mini-player service looked up through the router, if
            // one is registered.
            IMiniViewPlayerService miniService = UxRouter.getInstance().findProvider(IMiniViewPlayerService.class);
            if (null != miniService) {
                miniService.attachView(holder.itemView, 0, footerShown, true);
            }
        } else if (holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder) holder).bindData(getComment(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is inspected; empty payloads fall to the superclass overload, and
        // unknown integers or non-integer payloads leave the row untouched.
        if (!payloads.isEmpty()) {
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                DataComment itemV2 = getComment(position);
                Object payload = payloads.get(0);
                if (payload instanceof Integer) {
                    switch (((Integer) payload).intValue()) {
                        case 1:
                            // This path passes the current showAuthorLike field, whereas the full
                            // bind in bindCommentItem always passes false.
                            bindLikeState(commentViewHolder, itemV2, showAuthorLike);
                            break;
                        case 2:
                            bindChildComments(commentViewHolder, itemV2, position);
                            break;
                    }
                }
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder commentViewHolder = (HeaderViewHolder) holder;
                Object payload = payloads.get(0);
                if (payload instanceof Integer) {
                    if (((int) payload) == 4) {
                        // Repeats the count text and sort visibility from bindHeader without
                        // touching the injected header view or the dark styling.
                        commentViewHolder.totalCountView.setText(context.getString(R.string.common_comment_txt, NumberFormatUtil.formatCount(totalCount)));
                        commentViewHolder.sortView.setVisibility(totalCount > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so one inflate call serves every row kind.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == viewTypeCountItem) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
            // The sort listener is attached only here, so setSortListener must come before the
            // header holder is created.
            headerViewHolder.sortView.setOnSortChangeListener(sortListener);
            return headerViewHolder;
        } else if (viewType == viewTypeEmpty) {
            return new EmptyViewHolder(view);
        } else if (viewType == viewTypeBlank) {
            return new BlankViewHolder(view);
        } else if (viewType == viewTypeAd) {
            FeedAdViewHolder feedAdViewHolder = new FeedAdViewHolder(view, true);
            // Ad rows are built with a horizontal margin of 12.
            feedAdViewHolder.setHorizontalMargin(12);
            return feedAdViewHolder;
        }
        CommentViewHolder commentViewHolder = new CommentViewHolder(view);
        // Dark styling is applied once per holder at creation, not on each bind.
        applyDarkStyle(commentViewHolder);
        return commentViewHolder;
    }

    /**
     * Moves headerView into the header container on each full bind; because an Android view can
     * have only one parent, it is removed from its old parent first, which also covers a rebind of
     * this same holder.
     */
    private void bindHeader(HeaderViewHolder holder, int position) {
        if (null != headerView) {
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            holder.extraHeaderContainer.removeAllViews();
            holder.extraHeaderContainer.addView(headerView);
        }
        holder.totalCountView.setText(context.getString(R.string.common_comment_txt, NumberFormatUtil.formatCount(totalCount)));
        // Dark mode only changes colors and stretches the divider to full width; nothing is reset
        // when darkMode is false.
        if (darkMode) {
            holder.divider.setBackgroundColor(context.getResources().getColor(R.color.color_1AFFFFFF));
            holder.totalCountView.setTextColor(context.getResources().getColor(R.color.white));
            ViewGroup.LayoutParams layoutParams = holder.divider.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.divider.setLayoutParams(layoutParams);
        }
        // INVISIBLE rather than GONE keeps the sort control's space reserved when there are no
        // comments.
        holder.sortView.setVisibility(totalCount > 0 ? View.VISIBLE : View.INVISIBLE);
        if (showCheckAll) {
            HeaderViewHolder.getCommentLabel(holder).setVisibility(View.VISIBLE);
            // The click listener is re-set on each bind, and checkAllListener is read at click
            // time, so a listener set later still takes effect.
            HeaderViewHolder.getCommentLabel(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkAllListener != null) {
                        checkAllListener.onCheckAllClick();
                    }
                }
            });
        } else {
            HeaderViewHolder.getCommentLabel(holder).setVisibility(View.GONE);
        }
    }


    /**
     * Fills one comment row from the comment at this position and attaches click listeners that
     * capture both the item and the position; it returns early when the position maps to no
     * comment.
     */
    private void bindCommentItem(CommentViewHolder holder, int position) {
        DataComment item = getComment(position);
        if (item == null) {
            return;
        }

        if (item.isGodComment()) {
            holder.wonderfulMarkView.setVisibility(View.VISIBLE);
        } else {
            holder.wonderfulMarkView.setVisibility(View.GONE);
        }

        DataLogin user = item.getUserInfo();
        // Avatar, nickname, author tag, user card and their click handlers are set only when the
        // comment carries user info.
        if (null != user) {
            holder.avatarView.setData(user);
            holder.identificationLayout.bindLoginDefault(user);
            // The tag icon comes from CommentTextUtils and is shown only when that helper marks
            // the commenter as the author or a set author.
            if (CommentTextUtils.isAuthorOrSetAuthor(item)) {
                holder.userTagView.setImageResource(CommentTextUtils.getCommentIconRes(item));
                holder.userTagView.setVisibility(View.VISIBLE);
            } else {
                holder.userTagView.setVisibility(View.GONE);
            }
            holder.nicknameView.setSingleLine(true);
            holder.nicknameView.setText(user.getNickname());
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.onLogin(user);
                    }
                }
            });
            holder.nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentListener != null) {
                        commentListener.onLogin(user);
                    }
                }
            });
            // The tag uses a throttled listener, while avatar and nickname taps fire on every
            // click; all three report onLogin with the same user.
            holder.userTagView.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    if (commentListener != null) {
                        commentListener.onLogin(user);
                    }
                }
            });
            //这里绑定用户卡片的对外交互属性
            if (null != user.getCardResp()) {
                holder.interactionCardView.setData(user);
                holder.interactionCardView.setVisibility(View.VISIBLE);
            } else {
                holder.interactionCardView.setVisibility(View.GONE);
            }
        }
        holder.contentView.setText(item.getContent());
        // Empty content hides the text view instead of leaving a blank line.
        ViewUtils.setVisibleOrHidden(holder.contentView, !TextUtils.isEmpty(item.getContent()));
        List<ImgInfo> picList = item.getPicList();
        if (null == picList || picList.isEmpty()) {
            holder.picView.setVisibility(View.GONE);
        } else {
            // Only the first image of the comment is shown; the publisher name falls back to an
            // empty string when there is no user.
            ImgInfo imgInfo = picList.get(0);
            holder.picView.setVisibility(View.VISIBLE);
            holder.picView.setImage(imgInfo);
            if (null != user) {
                holder.picView.setPublishName(user.getNickname());
            } else {
                holder.picView.setPublishName("");
            }
        }
        // The author-like label needs both the showAuthorLike setting and the comment's own
        // author-like flag.
        if (showAuthorLike) {
            if (item.isAuthorLike()) {
                holder.authorLikeView.setVisibility(View.VISIBLE);
                holder.authorLikeView.setText(CommentTextUtils.getLikeLabel(item.getRootType()));
            } else {
                holder.authorLikeView.setVisibility(View.GONE);
            }
        } else {
            holder.authorLikeView.setVisibility(View.GONE);
        }

        bindChildComments(holder, item, position);
        holder.publishTimeView.setText(CommentTextUtils.formatRelativeTime(item.getCreateTime()));
        bindLikeState(holder, item, false);
        // Hides the divider on the last comment row; e.g. 4 comments and no footer give 5 rows, so
        // the divider is hidden at position 4, and with hasFooter at position 3.
        holder.commentDivider.setVisibility(position == (hasFooter ? (getItemCount() - 2) : (getItemCount() - 1)) ? View.GONE : View.VISIBLE);
        // Reply taps go through LoginClickListener's onLoginRequired callback and are blocked,
        // with a toast, for comments that CommentTextUtils flags as local data.
        holder.responseIcon.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginRequired(View view) {
                if (CommentTextUtils.toastIfLocalData(item)) {
                    return;
                }
                if (commentListener != null) {
                    commentListener.onCommentReplyClick(item, position);
                }
            }
        });

        // Like taps are throttled and stop early if a phone bind is required or the comment is
        // local data; otherwise the listener is told and a click is forwarded to likeIcon so any
        // handler on the icon also runs.
        holder.likeContainer.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (BindPhoneGuard.needsPhoneBind()) {
                    return;
                }
                if (CommentTextUtils.toastIfLocalData(item)) {
                    return;
                }
                if (commentListener != null) {
                    commentListener.onCommentLike(item, position);
                }
                holder.likeIcon.performClick();
            }
        });
    }

    /**
     * Sizes the empty-state row: with a header view it fills the screen minus 95dp, the header and
     * the status bar, floored at minHeight; without one it is minHeight, and a non-zero
     * fixedHeight wins over both.
     */
    private void adjustEmptyViewHeight(EmptyViewHolder holder) {
        int resultHeight;
        if (null != headerView) {
            int headerHeight = headerView.getMeasuredHeight();
            if (headerHeight == 0) {
                // A measured height of 0 means the header has not been laid out yet; measuring
                // with spec 0 (UNSPECIFIED, size 0) gets its natural size.
                headerView.measure(0, 0);
                headerHeight = headerView.getMeasuredHeight();
            }

            // Example: a 2000px screen, 95dp = 285px at 3x density, a 500px header and a 75px
            // status bar give 2000 - 285 - 500 - 75 = 1140px.
            resultHeight = DensityUtils.getScreenHeight(context) - DensityUtils.dip2px(context, 95.0f)
                    - headerHeight - DensityUtils.getStatusBarHeight(context);
            if (resultHeight < minHeight) {
                resultHeight = minHeight;
            }
        } else {
            resultHeight = minHeight;
        }

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = resultHeight;
        if (fixedHeight != 0) {
            params.height = fixedHeight;
        }
        holder.itemView.setLayoutParams(params);
    }

    /**
     * Rebuilds the reply block from scratch on each call, so a payload-2 bind redraws it
     * completely; with no replies the container is hidden and its click listener cleared so a
     * recycled row does not keep the old one.
     */
    private void bindChildComments(CommentViewHolder holder, DataComment item, int position) {
        if (null == item || null == item.getChildCommentRespList() || item.getChildCommentRespList().size() == 0) {
            holder.responseContainer.setVisibility(View.GONE);
            holder.responseContainer.setOnClickListener(null);
            return;
        }

        holder.responseContainer.removeAllViews();
        holder.responseContainer.setVisibility(View.VISIBLE);
        // Tapping anywhere in the reply block calls onCommentShare for the parent comment unless
        // it is local data.
        holder.responseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentTextUtils.toastIfLocalData(item)) {
                    return;
                }

                if (commentListener != null) {
                    commentListener.onCommentShare(item, position);
                }
            }
        });
        int margin = DensityUtils.dip2px(context, 5.0f);
        List<DataComment> childCommentRespList = item.getChildCommentRespList();
        for (int i = 0; i < childCommentRespList.size(); i++) {
            DataComment childItem = childCommentRespList.get(i);
            DataLogin userInfo = childItem.getUserInfo();
            // Replies without user info get no row at all.
            if (null == userInfo) {
                continue;
            }

            View inflate = LayoutInflater.from(context).inflate(R.layout.dynamic_layout_comment_child, holder.responseContainer, false);

            SkinCompatTextView contentView = inflate.findViewById(R.id.tv_content);
            UpLoadImageView picView = inflate.findViewById(R.id.comment_pic);

            // On a skin change this helper rebuilds the reply text, so colors from
            // CommentTextUtils follow the new skin.
            skin.support.widget.SkinCompatBackgroundHelper viewApplier = new skin.support.widget.SkinCompatBackgroundHelper() {
                @Override
                public void applySkin() {
                    SkinCompatTextView skinView = contentView;
                    skinView.setText(CommentTextUtils.buildCommentContentWithSkin(context, darkMode, childItem, item, position, commentListener));
                }
            };

            SkinCompatTextView commentNameView = contentView;
            commentNameView.setApplyListener(viewApplier);
            // Registering the view with SkinCompat is what lets applySkin above run when the skin
            // switches.
            skin.support.SkinCompat.register(context, commentNameView);
            skin.support.SkinCompat.setTextColor(commentNameView, darkMode ? R.color.color_FFFFFF : R.color.color_text);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Adds 5dp of extra line spacing, the same margin used above and below each reply row.
            contentView.setLineSpacing(margin, 1.0f);

            // 构建内容
            TextView contentTextView = contentView;
            contentTextView.setText(CommentTextUtils.buildCommentContentWithSkin(context, darkMode, childItem, item, position, commentListener));
            // LinkMovementMethod lets clickable spans in the built reply text receive taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin, 0, margin);
            inflate.setLayoutParams(layoutParams);

            // As with top-level comments, only the first image of a reply is shown.
            List<ImgInfo> picList = childItem.getPicList();
            if (null == picList || picList.isEmpty()) {
                picView.setVisibility(View.GONE);
            } else {
                picView.setImage(childItem.getPicList().get(0));
                picView.setPublishName(userInfo.getNickname());
            }

            holder.responseContainer.addView(inflate);
        }

        // A "check all replies" line is added when the parent reports more than 2 replies; e.g. a
        // count of 7 fills the string with the formatted 7, drawn in highlightColor. It has no
        // click listener of its own, so taps reach the container listener.
        if (item.getCommentCount() > 2) {
            TextView childView = new TextView(context);
            childView.setTextColor(highlightColor);
            childView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            childView.setLineSpacing(margin, 1.0f);
            childView.setText(String.format(context.getString(R.string.comment_check_all_comment_response),
                    NumberFormatUtil.formatCount(item.getCommentCount())));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin, 0, margin);
            childView.setLayoutParams(layoutParams);

            holder.responseContainer.addView(childView);
        }
    }

    /**
     * Runs once per holder from onCreateViewHolder and does nothing outside dark mode.
     */
    private void applyDarkStyle(CommentViewHolder holder) {
        if (!darkMode) {
            return;
        }

        holder.commentDivider.setBackgroundColor(context.getResources().getColor(R.color.color_1AFFFFFF));
        holder.contentView.setTextColor(whiteColor);
        holder.responseContainer.setBackgroundResource(R.drawable.rect_2c2a2a_c6);
    }

    /**
     * Delegates like icon, count and author-like label to CommentTextUtils, adding referenceTime.
     */
    private void bindLikeState(CommentViewHolder holder, DataComment item, boolean showAuthorLike) {
        CommentTextUtils.bindLikeViewDefault(context, showAuthorLike, item,
                holder.likeIcon, holder.likeCountView, holder.authorLikeView, referenceTime);
    }

    /**
     * Caches the header row's subviews and gives its sort view a fixed background at construction.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout extraHeaderContainer;
        public TextView totalCountView;
        public View divider;
        private TextView commentLabel;
        public CommentSortView sortView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            extraHeaderContainer =itemView.findViewById(R.id.fl_extral_header_view_container);
            totalCountView = itemView.findViewById(R.id.tv_total_comment_count);
            divider = itemView.findViewById(R.id.line_comment);
            commentLabel = itemView.findViewById(R.id.tv_comment);
            sortView = itemView.findViewById(R.id.header_comment_sort_view);
            sortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        }

        /**
         * Static accessor for the private label, used by bindHeader to toggle and wire it.
         */
        static TextView getCommentLabel(HeaderViewHolder holder) {
            return holder.commentLabel;
        }
    }

    /**
     * Makes the empty view visible and sets the no-comment text once, at creation.
     */
    protected static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.empty_tv)).setText(R.string.empty_view_text_comment);
        }
    }

    /**
     * Makes the blank layout visible once, at creation; the binding happens in onBindViewHolder.
     */
    protected static class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ll_blank_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds every comment subview once so binds only set data on cached references.
     */
    protected static class CommentViewHolder extends RecyclerView.ViewHolder {
        WonderfulCommentMarkView wonderfulMarkView;
        AvatarImageView avatarView;
        TextView nicknameView;
        ImageView userTagView;
        TextView contentView;
        UpLoadImageView picView;
        LinearLayout responseContainer;
        TextView publishTimeView;
        ImageView responseIcon;
        View likeContainer;
        ImageView likeIcon;
        TextView likeCountView;
        TextView authorLikeView;
        View commentDivider;
        UserIdentificationInfoLayout identificationLayout;
        InteractionCardView interactionCardView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            wonderfulMarkView = itemView.findViewById(R.id.wcmv_wonderful_comment_view);
            avatarView = itemView.findViewById(R.id.iv_comment_user_avatar);
            nicknameView = itemView.findViewById(R.id.tv_comment_user_nickname);
            userTagView = itemView.findViewById(R.id.iv_comment_user_tag);
            contentView = itemView.findViewById(R.id.tv_comment_content);
            picView = itemView.findViewById(R.id.comment_pic);
            responseContainer = itemView.findViewById(R.id.ll_comment_response_container);
            publishTimeView = itemView.findViewById(R.id.tv_comment_publish_time);
            responseIcon = itemView.findViewById(R.id.iv_comment_response);
            likeContainer = itemView.findViewById(R.id.ll_comment_like_container);
            likeIcon = itemView.findViewById(R.id.iv_comment_like_icon);
            likeCountView = itemView.findViewById(R.id.tv_comment_like_num);
            authorLikeView = itemView.findViewById(R.id.tv_author_like);
            commentDivider = itemView.findViewById(R.id.line_comment);
            identificationLayout = itemView.findViewById(R.id.ul_user_identification);
            interactionCardView = itemView.findViewById(R.id.interaction_card_comment);
            // Medal, guard-group and level taps on the identification badges each open a scheme
            // URL built from the user's id, using the row view's context.
            identificationLayout.setOnUserIdentificationClickListener(new ClickHandler(){
                @Override
                public void onMedalClick(Context context, DataLogin userInfo) {
                    RouteUtils.open(itemView.getContext(), SchemeUrls.userMedalListUrl(userInfo.getUid(), userInfo.getNickname()));
                }

                @Override
                public void onGuardGroupClick(long uid) {
                    RouteUtils.open(itemView.getContext(), SchemeUrls.guardianGroupUrl(uid));
                }

                @Override
                public void onLevelClick(long uid) {
                    Bundle bundle=new Bundle();
                    bundle.putLong("uid", uid);
                    RouteUtils.open(itemView.getContext(), SchemeUrls.userLevelCenterUrl(uid));
                }

                @Override
                public void onKClick() {

                }
            });

        }
    }
}

/*
 * Drives a RecyclerView of comments: row 0 is always a header (count text, sort control and an
 * optional injected view), followed by one row per entry in the base class's items list. That list
 * can hold ordinary comments, DataCommentAd ad rows and a trailing sentinel comment with id -1
 * that renders as a blank or "no more" footer. When the list is empty an optional empty-state row
 * follows the header. Mutators change items and commentCount, then send targeted notifications:
 * integer payloads make the partial bind path refresh only the like area, the reply block, the
 * header count or the header view. Row clicks are forwarded to a CommentMenuListener when one is
 * set, otherwise to the CommentActionListener.
 */
package com.solrino.collect.comment.common.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;
import app.comment.callback.CommentActionListener;
import app.comment.callback.CommentMenuListener;
import event.CommentCountEvent;
import app.feed.ClickHandler;
import app.log.AppLogger;
import app.config7.SchemeUrls;
import app.ui.LoginClickListener;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.comment.utils.CommentStyle;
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
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

import router.UxRouter;

/**
 * Adapter positions and items indices differ by getCommentStartPosition(), which is 1 for the
 * header. Some methods here take an adapter position and others take a raw list index, so check
 * which one before calling.
 */
public class CommonCommentAdapter extends BaseRecyclerAdapter<DataComment> implements FeedAdItem<DataComment> {
    /**
     * Log tag used for the insertion and notify-failure messages below.
     */
    private static final String TAG = "CommonCommentAdapter";

    /**
     * Payload passed to notifyItemChanged for a comment row; the partial bind only rebinds the
     * like icon and count.
     */
    public static final int PAYLOAD_LIKE = 1;
    /**
     * Payload that rebuilds only the reply block under a comment row.
     */
    public static final int PAYLOAD_CHILD = 2;
    /**
     * Header payload: refreshes the count text and the visibility of the count and sort views from
     * commentCount.
     */
    public static final int PAYLOAD_COUNT = 3;
    /**
     * Header payload: re-attaches the external header view into the header's container.
     */
    public static final int PAYLOAD_HEADER = 4;

    /**
     * The layout resource ids double as view types, so onCreateViewHolder can inflate the viewType
     * directly. Each id must therefore be distinct.
     */
    private static final int HEADER_LAYOUT = R.layout.comment_item_common_comment_header;
    private static final int COMMENT_LAYOUT = R.layout.comment_item_common_comment;
    private static final int EMPTY_LAYOUT = R.layout.item_empty_view;
    /**
     * Ad rows use the feed ad holder's own layout, and that id is also the ad view type.
     */
    private static final int AD_LAYOUT = FeedAdViewHolder.getDefaultLayoutRes();
    private static final int BLANK_LAYOUT = R.layout.item_blank_layout;
    private static final int NO_MORE_LAYOUT = R.layout.item_no_more_footer;

    /**
     * Total comment count shown in the header and posted on the event bus. It is kept separately
     * from items.size() and adjusted by each add, replace and remove.
     */
    protected int commentCount;

    /**
     * Whether the header's title row (count plus sort control) is visible. Read by bindHeader and
     * by the PAYLOAD_COUNT path.
     */
    private boolean headerShown2 = true;
    /**
     * Whether the header text includes the numeric count or only the plain label.
     */
    private boolean commentNumShown = false;
    /**
     * When true and the list is empty, an extra empty-state row follows the header.
     */
    private boolean emptyEnabled = false;
    /**
     * Chooses NO_MORE_LAYOUT over BLANK_LAYOUT for the trailing sentinel row.
     */
    private boolean noMoreFooter = false;
    /**
     * Enables the chapter description line; when it is shown, the interaction card branch is
     * skipped.
     */
    private boolean chapterVisible = false;
    /**
     * Set by addComment when it appends the id -1 sentinel. It shifts the "last real comment"
     * position used to hide the divider.
     */
    private boolean hasEmptyPlaceholder;
    /**
     * When true, the footer row does not attach the mini video player.
     */
    private boolean footerFlag;
    /**
     * Forwarded to each avatar view on bind.
     */
    private boolean lowRamPhone;

    private Context context;
    private CommentActionListener adapterListener;
    private CommentMenuListener subListener;
    /**
     * Held only between attach and detach; null while the adapter is not attached.
     */
    private RecyclerView recyclerView;

    /**
     * Handed to the sort view once, when the header holder is created, so it must be set before
     * the first header bind.
     */
    private CommentSortView.OnSortChangeListener onSortChangeListener;
    /**
     * External view hosted inside the header's container. It is moved out of any previous parent
     * on each header bind.
     */
    private View headerView;
    /**
     * Optional colour and drawable set. When null, the code falls back to default colours. Ad
     * holder creation reads it without a null check, so setSkinConfig must come before any ad row
     * is created.
     */
    private CommentStyle commentStyle;

    private int bizType;
    private long authorUid;
    /**
     * Height in dp of the empty-state row (400 dp by default), applied in createEmptyHolder.
     */
    private int avatarPadding = 400;
    /**
     * Passed through to CommentTextUtils.bindReplyLikeView every time a like area is bound.
     */
    private long lastCommentId;

    public CommonCommentAdapter(Context context) {
        this.context = context;
    }

    public CommonCommentAdapter(Context context, CommentActionListener adapterListener) {
        this.context = context;
        this.adapterListener = adapterListener;
    }

    /**
     * Static entry point to the private setCommentContent. It lets code that only holds the
     * adapter rebuild a reply text view with the same span builder and listener that
     * bindChildComments uses.
     */
    public static void applyCommentContent(CommonCommentAdapter adapter, SkinCompatTextView commentView, DataComment childComment, DataComment mainComment, int position) {
        adapter.setCommentContent(commentView, childComment, mainComment, position);
    }

    public void setAdapterListener(CommentActionListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setSubListener(CommentMenuListener subListener) {
        this.subListener = subListener;
    }

    /**
     * Keeps a reference to the attached RecyclerView so callers can reach it through
     * getRecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Drops the RecyclerView reference on detach so it is not held past the adapter's attachment.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The count is the header plus one row per entry in items; the sentinel and ad rows are
     * counted because they live in items. With no items it is 2 when the empty row is enabled
     * (header plus empty row), otherwise 1 (header only).
     */
    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return emptyEnabled ? 2 : 1;
        }
        return items.size() + 1;
    }

    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever the list contents.
        if (position == 0) {
            return HEADER_LAYOUT;
        } else {
            // The last position is a footer only if its entry is the id -1 sentinel. A real
            // comment in the last slot is still rendered as a comment.
            if (items != null
                    && items.size() > 0
                    && position == getItemCount() - 1
                    && getComment(position).getCommentId() == -1) {
                return noMoreFooter ? NO_MORE_LAYOUT : BLANK_LAYOUT;
            }
            // Only reachable as position 1 of an empty list, which exists only when emptyEnabled
            // makes getItemCount return 2.
            if (items == null || items.size() == 0) {
                if (emptyEnabled) {
                    return EMPTY_LAYOUT;
                }
            }
            // Ad entries are DataCommentAd subclasses of DataComment stored in the same list, so
            // an instanceof check picks the ad layout.
            if (getComment(position) instanceof DataCommentAd) {
                return AD_LAYOUT;
            } else {
                return COMMENT_LAYOUT;
            }
        }
    }

    public boolean isHeaderShown() {
        return headerShown2;
    }

    public boolean isCommentNumShown() {
        return commentNumShown;
    }

    public boolean isNoMoreFooter() {
        return noMoreFooter;
    }

    /**
     * Takes an adapter position and converts it to a list index. Returns null for the header, the
     * empty row or any out-of-range position, e.g. position 0 gives index -1 and returns null.
     */
    public DataComment getComment(int position) {
        if (items != null) {
            int index = position - getCommentStartPosition();
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
        }
        return null;
    }

    /**
     * One header row precedes the comments; getHeaderCount and getItemOffset both report this same
     * offset.
     */
    public int getCommentStartPosition() {
        return 1;
    }

    @Override
    public int getHeaderCount() {
        return getCommentStartPosition();
    }

    /**
     * position is an items index, not an adapter position. The ad is stored in the list and
     * announced at adapter position position + 1, e.g. index 3 becomes adapter row 4. It is
     * inserted only between existing entries (index greater than 0 and less than size) and with a
     * non-null view; otherwise nothing changes and null is returned.
     */
    public DataCommentAd insertAd(int position, @Nullable View adView) {
        DataCommentAd dataCommentAd = null;
        int commentStartPos =  getCommentStartPosition();
        AppLogger.common(TAG, "notifyAdInsert: " + position + " getCommentStartPosition:" + commentStartPos);

        if (adView != null && items != null && position > 0 && position < items.size()) {
            dataCommentAd = new DataCommentAd(adView);
            items.add(position, dataCommentAd);
            notifyItemInserted(commentStartPos + position);
        }
        return dataCommentAd;
    }

    /**
     * Adds a new comment at the top of the list, which is adapter position 1.
     */
    public void addComment(DataComment comment, boolean updateLikeCount) {
        // On an empty list the id -1 sentinel is appended first, so it remains the last entry and
        // renders as the footer. hasEmptyPlaceholder is set so dividers account for it.
        if (items.isEmpty()) {
            DataComment sentinel = new DataComment();
            sentinel.setCommentId(-1);
            items.add(sentinel);
            hasEmptyPlaceholder = true;
        }

        items.add(0, comment);
        try {
            // Comment rows capture their position in click listeners at bind time. After the
            // insert at row 1, every row from 2 on is rebound so those captured positions and the
            // divider state stay correct.
            notifyItemInserted(1);
            if (updateLikeCount) {
                updateCommentCount(++commentCount);
            }
            if (items.size() >= 2) {
                // Example: with items [new, A, sentinel], size 3, this rebinds 3 rows starting at
                // adapter position 2.
                notifyItemRangeChanged(getCommentStartPosition() + 1, items.size());
            }
        } catch (Exception e) {
            // A failure while notifying is only logged; the list and count changes made above are
            // kept.
            AppLogger.common(TAG, "CommentAdapter notify err :" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * position is an adapter position. The reply is put first in the parent's reply list, and the
     * list is created when absent. Only the parent row is refreshed, through PAYLOAD_CHILD.
     * Nothing happens if the position holds no comment.
     */
    public void addChildComment(DataComment childComment, int position, boolean updateLikeCount) {
        DataComment parent = getComment(position);
        if (parent != null) {
            if (parent.getChildCommentRespList() != null) {
                parent.getChildCommentRespList().add(0, childComment);
            } else {
                List<DataComment> childCommentResp = new ArrayList<>();
                childCommentResp.add(0, childComment);
                parent.setChildCommentRespList(childCommentResp);
            }
            // Both the parent's own reply count and the overall commentCount go up by one. The
            // parent's count drives the "check all replies" line once it exceeds 2.
            if (updateLikeCount) {
                parent.setCommentCount(parent.getCommentCount() + 1);
                updateCommentCount(++commentCount);
            }
            notifyItemChanged(position, PAYLOAD_CHILD);
        }
    }

    /**
     * position is an items index (0-based), unlike most methods here; the refresh goes to index +
     * 1. The overall count is still incremented, as for a new comment.
     */
    public void replaceComment(DataComment comment, int position) {
        if (position >= 0 && position <= items.size() - 1) {
            items.set(position, comment);
            updateCommentCount(++commentCount);
            notifyItemChanged(getCommentStartPosition() + position);
        }
    }

    /**
     * The header is refreshed only through the PAYLOAD_COUNT partial bind. The new count is also
     * posted on the event bus so views outside this list can follow it.
     */
    public void updateCommentCount(int count) {
        commentCount = count;
        notifyItemChanged(0, PAYLOAD_COUNT);
        EventBusHelper.post(new CommentCountEvent(count));
    }

    /**
     * position is an adapter position. The like flag is set to 1 or 0 and the count moves by one,
     * e.g. 5 likes become 6 on like and 4 on unlike. Only the like area is rebound.
     */
    public void updateLikeState(boolean isLiked, int position) {
        DataComment comment = getComment(position);
        if (comment != null) {
            int count = comment.getLikeCount();
            if (isLiked) {
                comment.setIsLiked(1);
                comment.setLikeCount(++count);
            } else {
                comment.setIsLiked(0);
                comment.setLikeCount(--count);
            }
            notifyItemChanged(position, PAYLOAD_LIKE);
        }
    }

    /**
     * position is an adapter position. The entry at position minus 1 is removed.
     */
    public void removeComment(int position) {
        int adjustedPosition = position - getCommentStartPosition();
        if (adjustedPosition >= 0 && adjustedPosition < items.size()) {
            items.remove(adjustedPosition);
            // The count is decremented but never goes below zero: 0 stays 0 and 3 becomes 2.
            commentCount = --commentCount < 0 ? 0 : commentCount;
            notifyItemRemoved(position);
            updateCommentCount(commentCount);
            // Rebinds the rows that moved up so their captured positions and divider visibility
            // match their new places.
            notifyItemRangeChanged(position, items.size() - 1);
        }
    }

    /**
     * Stores the view, then asks the header row to re-attach it through PAYLOAD_HEADER.
     */
    public void setHeaderView(View headerView) {
        assignHeaderView(headerView);
        notifyItemChanged(0, PAYLOAD_HEADER);
    }

    /**
     * Detaches the stored header view from its parent. The reference is cleared only in that case,
     * so an unattached view stays stored and will be re-added on the next header bind.
     */
    public void removeHeaderView() {
        if (headerView != null && headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
            headerView = null;
        }
    }

    /**
     * position is an adapter position. The first reply whose id equals oldId is swapped for the
     * new comment. Only then is the reply block rebound and the count incremented; if no reply
     * matches, nothing changes.
     */
    public void replaceChildComment(DataComment comment, int position, long oldId) {
        DataComment parent = getComment(position);
        if (parent != null) {
            int index = -1;
            List<DataComment> childCommentRespList = parent.getChildCommentRespList();
            if (childCommentRespList != null && !childCommentRespList.isEmpty()) {
                for (int i = 0; i < childCommentRespList.size(); i++) {
                    DataComment data = childCommentRespList.get(i);
                    if (data != null) {
                        if (data.getCommentId() == oldId) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    childCommentRespList.set(index, comment);
                    notifyItemChanged(position, PAYLOAD_CHILD);
                    updateCommentCount(++commentCount);
                }
            }
        }
    }

    /**
     * Negative input is stored as 0. No notification is sent, so the header shows the value on its
     * next bind or count update.
     */
    public void setCommentCount(int count) {
        commentCount = count < 0 ? 0 : count;
    }

    public void setLastCommentId(long commentId) {
        lastCommentId = commentId;
    }

    public void setSkinConfig(CommentStyle commentStyle) {
        this.commentStyle = commentStyle;
    }

    public void setAvatarPadding(int avatarPadding) {
        this.avatarPadding = avatarPadding;
    }

    public void assignHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Full bind. The base class bind runs first, then rows are dispatched by holder type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommentHolder) {
            bindCommentItem((CommentHolder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder, position);
        } else if (holder instanceof FooterHolder) {

            // Footer rows look up the mini video player service through the router. The player is
            // attached to the footer only while it is playing and footerFlag is false.
            IMiniViewPlayerService playerService = UxRouter.getInstance().findProvider(IMiniViewPlayerService.class);
            if (playerService != null && playerService.isPlaying() && !footerFlag) {
                playerService.attachView(holder.itemView, 0, footerShown, true);
            }

        } else if (holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder) holder).bindData(getComment(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it is inflated directly. The branches below
        // only choose the holder class.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == HEADER_LAYOUT) {
            return createHeaderHolder(view);
        } else if (viewType == BLANK_LAYOUT || viewType == NO_MORE_LAYOUT) {
            return new FooterHolder(view);
        } else if (viewType == EMPTY_LAYOUT) {
            return createEmptyHolder(view);
        } else if (viewType == AD_LAYOUT) {
            // Ad holders get a 12 px horizontal margin and the divider colour as background. This
            // dereferences commentStyle.
            FeedAdViewHolder holder = new FeedAdViewHolder(view, true);
            holder.setHorizontalMargin(12);
            holder.setBackgroundColorRes(commentStyle.getDividerColor());
            return holder;
        } else {
            return createCommentHolder(view);
        }
    }

    /**
     * Header styling is applied once at holder creation, so a later setSkinConfig call affects
     * only holders created afterwards.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private HeaderHolder createHeaderHolder(View headerView) {
        HeaderHolder holder = new HeaderHolder(headerView);
        holder.sortView.setOnSortChangeListener(onSortChangeListener);
        if (commentStyle != null) {
            skin.support.SkinCompat.setTextColor(holder.totalCountView, commentStyle.getHeaderTextColor());
            holder.sortView.setBgRes(commentStyle.getSortBgRes());
            holder.sortView.setTvSelectBgRes(commentStyle.getSortSelectBgRes());
            holder.sortView.setTvColorCurrent(commentStyle.getSortColorCurrent());
            holder.sortView.setTvColorNormal(commentStyle.getSortColorNormal());

        } else {
            skin.support.SkinCompat.setTextColor(holder.totalCountView, R.color.color_text);
        }
        return holder;
    }

    /**
     * The empty row is given a fixed height of avatarPadding dp. Its text colour is overridden
     * only when a style is set.
     */
    private EmptyHolder createEmptyHolder(View view) {
        EmptyHolder holder = new EmptyHolder(view);
        if (commentStyle != null) {
            holder.emptyText.setTextColor(context.getResources().getColor(commentStyle.getEmptyTextColor()));
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(avatarPadding)));
        return holder;
    }

    /**
     * Creates a comment row holder and applies the skin colours and drawables once, at creation.
     */
    public CommentHolder createCommentHolder(View itemView) {
        CommentHolder holder = new CommentHolder(itemView);
        applySkinToItem(holder);
        return holder;
    }

    /**
     * Partial bind. Only the first payload is examined, and unknown payloads are ignored. An empty
     * payload list defers to the base class for a full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        if (!payloads.isEmpty()) {
            if (holder instanceof CommentHolder) {
                CommentHolder commentHolder = (CommentHolder) holder;
                DataComment comment = getComment(position);

                // PAYLOAD_CHILD rebuilds the reply block and PAYLOAD_LIKE rebinds the like area
                // with html set to true. Other values leave a comment row untouched.
                Object object = payloads.get(0);
                if (object instanceof Integer) {
                    int index = (int) object;
                    switch (index) {
                        case PAYLOAD_CHILD:
                            bindChildComments(commentHolder, comment, position);
                            break;
                        case PAYLOAD_LIKE:
                            bindLikeState(commentHolder, comment, true);
                            break;
                    }
                }

            } else if (holder instanceof HeaderHolder) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                Object payload = payloads.get(0);

                if (payload instanceof Integer) {
                    int index = (int) payload;

                    if (index == PAYLOAD_COUNT) {
                        // When the header title row is hidden, count updates are skipped entirely.
                        if (!headerShown2) {
                            return;
                        }
                        if (commentNumShown) {
                            headerHolder.totalCountView.setText(context.getString(R.string.comment_common_comment_num, commentCount));
                        } else {
                            headerHolder.totalCountView.setText(context.getString(R.string.comment_common_comment));
                        }
                        // The count and sort views become INVISIBLE rather than GONE at zero
                        // comments, so they keep their space in the layout.
                        headerHolder.totalCountView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
                        headerHolder.sortView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);

                    } else if (index == PAYLOAD_HEADER) {
                        bindHeaderView(headerHolder);
                    }

                }
            }

        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    /**
     * Binds everything visible in a comment row. A comment with no user info is skipped, and the
     * holder's views are left as they were.
     */
    private void bindCommentItem(CommentHolder holder, int position) {

        DataComment comment = getComment(position);
        if (comment != null && comment.getUserInfo() != null) {

            if (comment.isGodComment()) {
                holder.wonderfulMarkView.setVisibility(View.VISIBLE);
            } else {
                holder.wonderfulMarkView.setVisibility(View.GONE);
            }

            DataLogin infoBean = comment.getUserInfo();
            holder.avatarView.setLowRAMPhoneFlag(lowRamPhone);
            holder.avatarView.setData(infoBean);
            holder.identificationLayout.bindLoginDefault(infoBean);
            // A chapter description takes precedence. When it is shown, the interaction card is
            // not touched; otherwise the card is shown only if the user has card data.
            if (chapterVisible && !TextUtils.isEmpty(comment.getChapterDesc())) {
                holder.fromView.setVisibility(View.VISIBLE);
                holder.fromView.setText(comment.getChapterDesc());
            } else {
                holder.fromView.setVisibility(View.GONE);

                if (infoBean != null && infoBean.getCardResp() != null) {
                    holder.interactionCard.setData(infoBean);
                    holder.interactionCard.setVisibility(View.VISIBLE);
                } else {
                    holder.interactionCard.setVisibility(View.GONE);
                }
            }

            // The author badge icon appears only when CommentTextUtils judges the comment to be
            // the author's for the current bizType.
            if (CommentTextUtils.isAuthorComment(bizType, comment)) {
                int iconId = CommentTextUtils.getCommentIconRes(comment);
                holder.iconView.setImageResource(iconId);
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }

            holder.nicknameView.setText(infoBean.getNickname());
            holder.nicknameView.setSingleLine(true);

            // The avatar, nickname and badge icon all report the same user through onLogin.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onLogin(infoBean);
                    }
                }
            });
            holder.nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onLogin(infoBean);
                    }
                }
            });
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onLogin(infoBean);
                    }
                }
            });

            holder.contentView.setText(comment.getContent());
            ViewGroup.LayoutParams layoutParams = holder.contentView.getLayoutParams();
            // The content's top margin is 10 dp when the identification layout holds any child
            // views, otherwise 6 dp. This applies only inside a ConstraintLayout.
            if ((layoutParams instanceof ConstraintLayout.LayoutParams)) {
                int count = holder.identificationLayout.getChildCount();
                ((ConstraintLayout.LayoutParams) layoutParams).topMargin = DisplayUtils.dpToPx(count > 0 ? 10 : 6);
                holder.contentView.setLayoutParams(layoutParams);
            }
            ViewUtils.setVisibleOrHidden(holder.contentView, !TextUtils.isEmpty(comment.getContent()));

            // Only the first attached picture is shown, labelled with the commenter's nickname.
            List<ImgInfo> picList = comment.getPicList();
            if (picList != null && !picList.isEmpty()) {
                ImgInfo info = picList.get(0);
                holder.picView.setImage(info);
                holder.picView.setPublishName(infoBean.getNickname());
            } else {
                holder.picView.setVisibility(View.GONE);
            }

            // The quoted original text is shown through a formatted string only when it is
            // non-empty.
            String origin = comment.getOriginContent();
            if (TextUtils.isEmpty(origin)) {
                holder.originView.setVisibility(View.GONE);
            } else {
                holder.originView.setVisibility(View.VISIBLE);
                holder.originView.setText(context.getString(R.string.comment_origin_comment, origin));
            }
            if (comment.isAuthorLike()) {
                holder.authorLikeView.setVisibility(View.VISIBLE);
                holder.authorLikeView.setText(CommentTextUtils.getLikeLabel(comment.getRootType()));
            } else {
                holder.authorLikeView.setVisibility(View.GONE);
            }

            // The like area is bound with html set to false here; the PAYLOAD_LIKE path passes
            // true.
            holder.timeView.setText(CommentTextUtils.formatRelativeTime(comment.getCreateTime()));
            bindLikeState(holder, comment, false);

            bindChildComments(holder, comment, position);

            // The divider under the last real comment is hidden. With the sentinel present, that
            // comment sits one row earlier. Example: items [A, B, sentinel] give 4 rows, and B at
            // position 2 = 4 - 2 loses its divider.
            boolean hideDivider = false;
            if (hasEmptyPlaceholder) {
                hideDivider = position == getItemCount() - 2;

            } else {
                hideDivider = position == getItemCount() - 1;
            }
            holder.dividerView.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

            // The click goes through LoginClickListener's onLoginRequired callback. The captured
            // bind-time position is passed on, which is why later inserts and removals rebind the
            // following rows.
            holder.replyIcon.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginRequired(View v) {
                    // Comments that exist only locally show a toast and do not trigger a reply.
                    if (CommentTextUtils.toastIfLocalData(comment)) return;
                    if (subListener != null) {
                        subListener.onCommentAvatarClick(comment, position);
                    } else {
                        if (adapterListener != null) {
                            adapterListener.onCommentReplyClick(comment, position);
                        }
                    }
                }
            });

            // Throttled like click. It stops at the local-data check and at the phone-binding
            // guard. It then notifies one listener, preferring subListener, and finally triggers
            // the like icon's own click handling.
            holder.likeContainer.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    if (CommentTextUtils.toastIfLocalData(comment)) return;

                    if (BindPhoneGuard.needsPhoneBind()) return;

                    if (subListener != null) {
                        subListener.onCommentClick(comment, position);
                    } else {
                        if (adapterListener != null) {
                            adapterListener.onCommentLike(comment, position);
                        }
                    }
                    holder.likeIcon.performClick();
                }
            });
        }
    }

    /**
     * A View can have only one parent, so the header view is removed from any previous container
     * before being added. The container is cleared first so it never holds more than this view.
     */
    private void bindHeaderView(HeaderHolder headerHolder) {
        if (headerView != null) {
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerHolder.headerContainer.removeAllViews();
            headerHolder.headerContainer.addView(headerView);
        }
    }

    /**
     * Rebuilds the reply block from scratch: any earlier reply views are removed each time, so
     * repeated binds do not stack up rows.
     */
    private void bindChildComments(CommentHolder holder, DataComment comment, int position) {
        // With no replies, the container is hidden and its click listener is cleared, so a
        // recycled row keeps no stale handler.
        if (comment == null
                || comment.getChildCommentRespList() == null
                || comment.getChildCommentRespList().size() == 0) {
            holder.responseContainer.setVisibility(View.GONE);
            holder.responseContainer.setOnClickListener(null);
        } else {
            holder.responseContainer.removeAllViews();
            holder.responseContainer.setVisibility(View.VISIBLE);
            // Tapping anywhere in the reply block calls onCommentShare with the parent comment and
            // its bind-time position.
            holder.responseContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onCommentShare(comment, position);
                    }
                }
            });

            // A 3 dp value serves as both the vertical margin and the extra line spacing of every
            // reply line.
            final int margin = DensityUtils.dip2px(context, 3);
            List<DataComment> childCommentRespList = comment.getChildCommentRespList();
            for (int i = 0; i < childCommentRespList.size(); i++) {
                DataComment childComment = childCommentRespList.get(i);
                DataLogin userInfo = childComment.getUserInfo();
                // Replies without user info are skipped and get no row.
                if (userInfo != null) {
                    View childView = LayoutInflater.from(context).inflate(R.layout.dynamic_layout_comment_child, holder.responseContainer, false);
                    SkinCompatTextView childContentView = childView.findViewById(R.id.tv_content);
                    UpLoadImageView popPicView = childView.findViewById(R.id.comment_pic);

                    // Each reply text view is registered with the skin library. The apply listener
                    // receives this adapter and the comments, so the styled text can be rebuilt
                    // when the skin changes.
                    skin.support.SkinCompat.register(context, childContentView);
                    childContentView.setApplyListener(new CommentSkinUpdater(this, childContentView, childComment, comment, position));

                    int color = commentStyle == null ? R.color.color_skin_4D4848 : commentStyle.getChildTextColor();
                    skin.support.SkinCompat.setTextColor(childContentView, color);

                    // Reply text is fixed at 14 sp; its colour comes from the style or a default
                    // resource.
                    childContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    childContentView.setLineSpacing(margin, 1);

                    childContentView.setText(CommentTextUtils.buildCommentContentWithSkinColor(context, bizType, commentStyle, childComment, comment, position, adapterListener));
                    // LinkMovementMethod makes the clickable spans from
                    // buildCommentContentWithSkinColor respond to taps.
                    childContentView.setMovementMethod(LinkMovementMethod.getInstance());

                    LinearLayout.LayoutParams cLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cLayoutParams.setMargins(0, margin, 0, margin);

                    childContentView.setLayoutParams(cLayoutParams);

                    List<ImgInfo> picList1 = childComment.getPicList();
                    if (picList1 != null && !picList1.isEmpty()) {
                        ImgInfo info = picList1.get(0);
                        popPicView.setImage(info);
                        popPicView.setPublishName(userInfo.getNickname());
                    } else {
                        popPicView.setVisibility(View.GONE);
                    }

                    holder.responseContainer.addView(childView);

                }
            }

            // The parent's reply count, not the number of rows built, decides whether the "check
            // all" line appears. Example: a count of 5 adds the line showing the formatted count;
            // a count of 2 does not.
            if (comment.getCommentCount() > 2) {
                SkinCompatTextView totalComment = new SkinCompatTextView(context);
                int color = commentStyle == null ? R.color.color_skin_7FA6FA : commentStyle.getCheckAllTextColor();
                skin.support.SkinCompat.setTextColor(totalComment, color);
                skin.support.SkinCompat.register(context, totalComment);
                totalComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                totalComment.setLineSpacing(margin, 1);
                totalComment.setText(String.format(context.getString(R.string.comment_check_all_comment_response), NumberFormatUtil.formatCount(comment.getCommentCount())));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, margin, 0, margin);
                totalComment.setLayoutParams(lp);
                holder.responseContainer.addView(totalComment);
            }
        }

    }

    /**
     * Uses the same builder, style and listener as bindChildComments, so a rebuilt reply matches
     * one built during bind.
     */
    private void setCommentContent(SkinCompatTextView commentView, DataComment childComment, DataComment mainComment, int position) {
        commentView.setText(CommentTextUtils.buildCommentContentWithSkinColor(context, bizType, commentStyle, childComment, mainComment, position, adapterListener));

    }

    /**
     * Holder for both the blank and the "no more" footer layouts; it carries no views of its own.
     */
    protected static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the comment row's views once per holder. The adapter fills and styles them in
     * bindCommentItem and applySkinToItem.
     */
    protected static class CommentHolder extends RecyclerView.ViewHolder {
        WonderfulCommentMarkView wonderfulMarkView;
        AvatarImageView avatarView;
        TextView nicknameView;
        ImageView iconView;
        TextView contentView;
        TextView originView;
        LinearLayout responseContainer;
        TextView timeView;
        ImageView replyIcon;

        View likeContainer;
        ImageView likeIcon;
        TextView likeCountView;
        TextView authorLikeView;
        View dividerView;
        UserIdentificationInfoLayout identificationLayout;
        InteractionCardView interactionCard;
        TextView fromView;
        UpLoadImageView picView;

        public CommentHolder(View itemView) {
            super(itemView);

            wonderfulMarkView = itemView.findViewById(R.id.wcmv_wonderful_comment_view);
            avatarView = itemView.findViewById(R.id.iv_comment_user_avatar);
            nicknameView = itemView.findViewById(R.id.tv_comment_user_nickname);
            iconView = itemView.findViewById(R.id.iv_comment_user_tag);
            contentView = itemView.findViewById(R.id.tv_comment_content);
            originView = itemView.findViewById(R.id.tv_comment_origin);
            responseContainer = itemView.findViewById(R.id.ll_comment_response_container);
            timeView = itemView.findViewById(R.id.tv_comment_publish_time);

            replyIcon = itemView.findViewById(R.id.iv_comment_response);

            likeContainer = itemView.findViewById(R.id.ll_comment_like_container);
            likeIcon = itemView.findViewById(R.id.iv_comment_like_icon);
            likeCountView = itemView.findViewById(R.id.tv_comment_like_num);
            authorLikeView = itemView.findViewById(R.id.tv_author_like);

            dividerView = itemView.findViewById(R.id.line_comment);
            identificationLayout = itemView.findViewById(R.id.ul_user_identification);
            interactionCard = itemView.findViewById(R.id.interaction_card_comment);
            fromView = itemView.findViewById(R.id.tv_from);
            picView = itemView.findViewById(R.id.comment_pic);

            // Identification taps open routes using the tapped view's own context: level center by
            // uid, medal list by uid and nickname, guard group by room id.
            identificationLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onLevelClick(long uid) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", uid);
                    RouteUtils.openRoute(itemView.getContext(), SchemeUrls.userLevelCenterUrl(uid));
                }

                @Override
                public void onMedalClick(Context context, DataLogin userInfo) {
                    RouteUtils.openRoute(itemView.getContext(), SchemeUrls.userMedalListUrl(userInfo.getUid(), userInfo.getNickname()));
                }

                @Override
                public void onGuardGroupClick(long roomId) {
                    RouteUtils.openRoute(itemView.getContext(), SchemeUrls.guardianGroupUrl(roomId));
                }

                @Override
                public void onKClick() {

                }
            });
        }
    }

    /**
     * Empty-state row; its text is set once at creation, and only its colour is changed by the
     * adapter.
     */
    protected static class EmptyHolder extends RecyclerView.ViewHolder {
        public LinearLayout emptyView;
        public TextView emptyText;

        public EmptyHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view);
            emptyText = itemView.findViewById(R.id.empty_tv);
            emptyText.setText(R.string.comment_empty_comment);
        }
    }

    /**
     * Header row: the count label, the row holding it and the sort control, and a FrameLayout that
     * hosts the external header view.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView totalCountView;
        LinearLayout headView;
        CommentSortView sortView;
        FrameLayout headerContainer;

        public HeaderHolder(View itemView) {
            super(itemView);

            totalCountView = itemView.findViewById(R.id.tv_total_comment_count);
            headView = itemView.findViewById(R.id.ll_head);
            sortView = itemView.findViewById(R.id.comment_sort_view);
            headerContainer = itemView.findViewById(R.id.fl_extral_header_view_container);
        }
    }

    /**
     * Does nothing without a style, leaving the layout's own colours. Otherwise it applies text,
     * background and icon resources to the comment row once, at holder creation.
     */
    private void applySkinToItem(CommentHolder holder) {
        if (commentStyle == null) {
            return;
        }
        skin.support.SkinCompat.setTextColor(holder.nicknameView, commentStyle.getNicknameColor());
        skin.support.SkinCompat.setTextColor(holder.contentView, commentStyle.getContentColor());
        skin.support.SkinCompat.setTextColor(holder.timeView, commentStyle.getTimeColor());
        skin.support.SkinCompat.setBackgroundColor(holder.dividerView, commentStyle.getDividerColor());
        skin.support.SkinCompat.setTextColor(holder.originView, commentStyle.getOriginColor());

        holder.replyIcon.setImageResource(commentStyle.getReplyIconRes());
        skin.support.SkinCompat.setBackground(holder.responseContainer, commentStyle.getResponseBgRes());
        skin.support.SkinCompat.setBackground(holder.authorLikeView, commentStyle.getAuthorLikeBgRes());
        holder.authorLikeView.setTextColor(context.getResources().getColor(commentStyle.getAuthorLikeTextColor()));
    }

    /**
     * Delegates all like-area rendering to CommentTextUtils, passing lastCommentId and the style
     * along with the html flag.
     */
    private void bindLikeState(CommentHolder holder, DataComment comment, boolean html) {
        CommentTextUtils.bindReplyLikeView(context, html, comment, holder.likeIcon, holder.likeCountView, holder.authorLikeView,  lastCommentId, commentStyle);
    }

    public void setAuthorUid(long authorUid) {
        this.authorUid = authorUid;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Takes effect on the next header bind or PAYLOAD_COUNT update; no notification is sent here.
     */
    public void setCommentNumShown(boolean commentNumShown) {
        this.commentNumShown = commentNumShown;
    }

    /**
     * Read on the next header bind; hiding the header also stops count payloads from updating its
     * text.
     */
    public void setHeaderShown(boolean show) {
        headerShown2 = show;
    }

    public void setChapterVisible(boolean chapterVisible) {
        this.chapterVisible = chapterVisible;
    }

    /**
     * Read by getItemViewType, so it affects the sentinel row the next time that row is bound.
     */
    public void setNoMoreFooter(boolean show) {
        this.noMoreFooter = show;
    }

    /**
     * Full header bind: re-attaches the external view first, then fills the title row when it is
     * enabled. refreshLayout is called on the sort view only in the visible case.
     */
    protected void bindHeader(HeaderHolder headerHolder, int position) {
        bindHeaderView(headerHolder);

        if (headerShown2) {
            headerHolder.headView.setVisibility(View.VISIBLE);

            if (commentNumShown) {
                headerHolder.totalCountView.setText(context.getString(R.string.comment_common_comment_num, commentCount));
            } else {
                headerHolder.totalCountView.setText(context.getString(R.string.comment_common_comment));
            }
            headerHolder.sortView.refreshLayout();
            headerHolder.totalCountView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
            headerHolder.sortView.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            headerHolder.headView.setVisibility(View.GONE);
        }
    }

    public void setOnSortChangeListener(CommentSortView.OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }

    /**
     * Lets callers state whether the list ends with the sentinel, which changes which row's
     * divider is hidden.
     */
    public void setHasEmptyPlaceholder(boolean hasEmptyPlaceholder) {
        this.hasEmptyPlaceholder = hasEmptyPlaceholder;
    }

    /**
     * Empties the list and sets whether the empty row should appear, then redraws everything.
     * Example: with placeholder true the adapter then shows 2 rows, the header and the empty
     * state.
     */
    public void resetComments(boolean placeholder) {
        items.clear();
        this.emptyEnabled = placeholder;
        notifyDataSetChanged();
    }

    /**
     * Sets whether an empty list shows the empty row without refreshing; the next count or type
     * query sees the new value.
     */
    public void setEmptyEnabled(boolean placeholder) {
        this.emptyEnabled = placeholder;
    }

    public void setLowRamPhone(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    /**
     * Reports the one-row header offset to the feed ad contract, the same value as
     * getCommentStartPosition.
     */
    @Override
    public int getItemOffset() {
        return getCommentStartPosition();
    }

    /**
     * Checked only when a footer row is bound; it does not refresh by itself.
     */
    public void setFooterFlag(boolean footer) {
        this.footerFlag = footer;
    }
}

/*
 * Feeds a RecyclerView of timeline cards laid out as one header row at position 0, then one row
 * per TimelineItemResp in items, then a bottom spacer row while the inherited footerShown flag is
 * set. The header row holds both headerView and footerView; footerView works as an empty-state
 * view. getItemViewType maps each item's numeric type code to a card kind. onCreateViewHolder
 * builds a DynamicCardView with the matching type view and the current display flags, and
 * onBindViewHolder pushes item data into it; the payload overload refreshes only counters and
 * follow state. Two position spaces coexist: this adapter's own positions, and RecyclerView
 * positions that also count XRecyclerView headers, which the lookup, removal and video helpers
 * take and which depend on recyclerView being set by onAttachedToRecyclerView.
 */
package com.solrino.collect.dynamic.adapter;

import app.community.tracking.FeedAnalyticsTracker;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.DynamicCardViewHolder;
import com.solrino.collect.dynamic.holder.FooterHolder;
import com.solrino.collect.dynamic.holder.FooterLimitHolder;
import com.solrino.collect.dynamic.holder.HeaderHolder;
import com.solrino.collect.dynamic.holder.SafetyHeightHolder;
import com.solrino.collect.dynamic.holder.DefaultHolder;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.CardCommonClickListener;
import com.solrino.collect.dynamic.card.DynamicCardView;
import com.solrino.collect.dynamic.card.audio.AudioBlackSceneHandler;
import com.solrino.collect.dynamic.card.audio.AudioPlayerCardView;
import com.solrino.collect.dynamic.card.audio.BaseAudioPlayStateView;
import com.solrino.collect.dynamic.flow.view.SquareGridLayout;
import com.solrino.collect.dynamic.card.room.RoomTypeView;
import com.solrino.collect.dynamic.card.video.VideoCardAction;
import com.solrino.collect.dynamic.card.video.VideoTypeView;
import com.solrino.collect.dynamic.view.OnlineChatView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.collect.yocamediaplayer.videoview.YocaVideoPlayer;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.LiveRoomJumpAction;
import xrecyclerview.XRecyclerView;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import media.listener.TrackListener;

import app.feed.FeedPageType;

import app.log.AppLogger;

import timeline2.TimelineItemActionListener;

import java.util.HashMap;
import java.util.List;

import uxa.UxaPageProvider;

public class AutoPlayAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    private static final String TAG = "AutoPlayAdapter";
    /**
     * Layout resource id used both as the header row's view type and as the layout that row
     * inflates; the card types below are negative, so they can't collide with this positive
     * resource id.
     */
    protected static final int VIEW_TYPE_HEADER = R.layout.item_auto_play_header_container;
    private static final int TYPE_VIDEO = -10;
    private static final int TYPE_ROOM = -20;
    private static final int TYPE_OTHER = -30;

    private static final int TYPE_IMAGE = -40;
    private static final int TYPE_AUDIO = -50;
    private static final int TYPE_CHAT_ROOM = -60;
    private static final int TYPE_FOOTER = -90;

    private static final int TYPE_BOTTOM_SPACE = -80;
    /**
     * Passed to SquareGridLayout.setImgLimitCount when image cards are created.
     */
    private static final int IMAGE_LIMIT_COUNT = 9;

    private static final int TYPE_FOOTER_LIMIT = -100;

    /**
     * Screen-coordinate band used by the two visibility checks; it is computed once in the
     * constructor and never updated afterwards.
     */
    private Rect visibleRect;
    private TrackListener videoListener;
    protected Context context;
    private String pageId;
    private long extraId;
    private String extraTag;
    private TimelineItemActionListener cardEventListener;
    private FeedPageType followHelper;

    private int sourceType;
    private long sourceId;
    /**
     * Both views are placed into the header row's container in onCreateViewHolder; footerView is
     * the empty-state view that showFooterView reveals, not a row at the end of the list.
     */
    protected View footerView, headerView;
    private boolean isShowGroupTag = true; // 是否显示tag标签
    private boolean isShowGroupFrom = false; // 是否显示 来源群组
    private boolean isShowDynamicTime = true; // 是否显示发布时间
    private boolean isShowTopText = false; // 是否显示左上角文字
    /**
     * Forwarded to every card bind through setData, and captured by the room click action at the
     * moment a room holder is created.
     */
    private long dataVersion = 0;
    private boolean isShowTitle = true; // 是否显示 标题
    private boolean isShowTopic;
    private CardCommonClickListener commonClickListener; // 卡片公共点击监听
    /**
     * Set in onAttachedToRecyclerView; the holder lookups dereference it, while the header and
     * total counts treat a non-XRecyclerView, or no view at all, as having zero extra headers.
     */
    private RecyclerView recyclerView;
    private boolean isLowRamPhone;

    /**
     * Stores the page and tracking context used later when holders are created and bound, and
     * computes visibleRect from the screen size at this moment.
     */
    public AutoPlayAdapter(Context context, String pageId,
                           TrackListener videoListener,
                           TimelineItemActionListener cardEventListener,
                           FeedPageType followHelper,
                           int sourceType,
                           long sourceId,
                           String extraTag,
                           long extraId) {
        this.isShowTopic = true;
        this.context = context;
        this.pageId = pageId;
        this.videoListener = videoListener;
        this.cardEventListener = cardEventListener;
        this.followHelper = followHelper;

        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.extraTag = extraTag;
        this.extraId = extraId;
        visibleRect = new Rect();
        // The band spans the full screen width, starts 44 (converted by dip2px) below the top, and
        // ends that same margin plus the status bar above the bottom. Example: if 44 converts to
        // 132 px, with a screen height of 2340 and a status bar of 72, the band runs from 132 to
        // 2340 - 132 - 72 = 2136.
        visibleRect.set(0, DensityUtils.dip2px(context, 44.0F),
                DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context) - DensityUtils.dip2px(context, 44.0F) - DensityUtils.getStatusBarHeight(context));
    }


    /**
     * Returns the VideoTypeView of the card at a RecyclerView position, or null when the position
     * is out of range, the row isn't laid out, or the card holds another type view. The bound
     * comes from getTotalItemCount, so XRecyclerView headers and footers count as valid positions.
     */
    private View findVideoTypeViewAt(int position) {
        if (position < 0 || position >= getTotalItemCount()) {
            return null;
        }
        // findViewHolderForAdapterPosition yields null for rows that aren't currently laid out, so
        // off-screen positions end up returning null.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof DynamicCardViewHolder) {
            View itemView = ((DynamicCardViewHolder) viewHolder).itemView;
            if (itemView instanceof DynamicCardView) {
                if (((DynamicCardView) viewHolder.itemView).getDifferentTypeView() instanceof VideoTypeView) {
                    return (VideoTypeView) (((DynamicCardView) viewHolder.itemView).getDifferentTypeView());
                }
            }
        }
        return null;
    }

    /**
     * The single header row at position 0; every conversion between adapter positions and list
     * indices adds or subtracts this 1.
     */
    private int getLeadingItemCount() {
        return 1;
    }

    /**
     * Inserts at list index 0, just below the header row, and redraws every row; does nothing when
     * items is null.
     */
    public void addItemAtTop(TimelineItemResp item) {
        if (items == null) {
            return;
        }
        items.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals rather than by position; a miss still triggers the full refresh.
     */
    public void removeItem(TimelineItemResp tTimelineItemResp) {
        if (items != null) {
            items.remove(tTimelineItemResp);
            // When the last item goes, showFooterView clears the list and reveals the empty-state
            // view, provided one has been set.
            if (items.size() == 0) {
                showFooterView();
            }
            notifyDataSetChanged();
        }
    }

    // 获取 itemResp 在列表中的位置，不存在返回 -1
    public int getItemPosition(TimelineItemResp itemResp) {
        // Looks up by equals first, then by content id, and returns a RecyclerView position rather
        // than a list index.
        if (itemResp != null && items != null && !items.isEmpty()) {
            int index = items.indexOf(itemResp);
            // Fallback match by getContentId, skipped when the id is 0 or negative, so items
            // without an id never match each other.
            if (index < 0) {
                long id = itemResp.getContentId();
                for (int i = 0; i < items.size(); i++) {
                    TimelineItemResp item = items.get(i);
                    if (item != null && id > 0 && item.getContentId() == id) {
                        index = i;
                        break;
                    }
                }
            }
            // Example: an item at list index 2 with one XRecyclerView header gives 2 + 1 + 1 = 4.
            return index < 0 ? -1 : index + getHeaderCount();// 加上一个头部布局位置
        }
        return -1;
    }

    /**
     * @param position 当前位置索引,包括header footer
     */
    public YocaBaseVideoController getVideoController(int position) {
        // Same lookup as findVideoTypeViewAt, but returns the card's coverVideoView; null for rows
        // that are off screen or are not video cards.
        if (position >= 0 && position < getTotalItemCount()) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof DynamicCardViewHolder) {
                if (((DynamicCardViewHolder) viewHolder).itemView instanceof DynamicCardView) {
                    if (((DynamicCardView) viewHolder.itemView).getDifferentTypeView() instanceof VideoTypeView) {
                        // 对应的视频对象
                        return ((VideoTypeView) (((DynamicCardView) viewHolder.itemView).getDifferentTypeView())).coverVideoView;
                    }
                }
            }
        }
        return null;
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Counts the bottom spacer row, driven by the inherited footerShown flag rather than by
     * footerView.
     */
    public int getFooterCount2() {
        return footerShown ? 1 : 0;
    }

    /**
     * Takes this adapter's position and shifts past the header row, so position 1 is list index 0;
     * position 0 becomes index -1, which is handed to the base getItem as is.
     */
    @Override
    public TimelineItemResp getItem(int position) {
        return super.getItem(position - getLeadingItemCount());
    }

    /**
     * Size measured in RecyclerView positions: this adapter's rows, plus XRecyclerView headers and
     * footers when attached to one.
     */
    public int getTotalItemCount() {
        if (recyclerView instanceof XRecyclerView) {
            return getItemCount() + ((XRecyclerView) recyclerView).getAllHeaderCount() + ((XRecyclerView) recyclerView).getFooterCount();
        } else {
            return getItemCount();
        }
    }

    /**
     * Number of rows ahead of list index 0 in RecyclerView positions: the XRecyclerView headers
     * plus the header row.
     */
    public int getHeaderCount() {
        return getXRecyclerHeaderCount() + getLeadingItemCount();
    }

    public int getXRecyclerHeaderCount() {
        return (recyclerView instanceof XRecyclerView) ? ((XRecyclerView) recyclerView).getAllHeaderCount() : 0;
    }

    /**
     * Converts a RecyclerView position into this adapter's position; getItem then removes the
     * header row.
     */
    public TimelineItemResp getItemAtPosition(int position) {
        return this.getItem(position - getXRecyclerHeaderCount());
    }

    /**
     * Only hides the view and leaves items untouched, unlike showFooterView.
     */
    public void hideFooterView() {
        if (getFooterView() != null) {
            getFooterView().setVisibility(View.GONE);
        }
    }

    /**
     * 播放视频的定制接口访问
     */
    public void notifyItemPlayVideo(int position, int offset) {
        // 对应的视频对象
        YocaVideoPlayer yocaVideoPlayer = getVideoController(position);
        // Acts only when the row at this RecyclerView position is laid out and is a video card;
        // any other row does nothing.
        if (yocaVideoPlayer != null) {
            // startPlayLogic2 runs only when isInPlaybackState is false, so repeated calls for a
            // row already in a playback state don't restart it.
            if (!yocaVideoPlayer.isInPlaybackState()) {
                yocaVideoPlayer.startPlayLogic2("AutoPlayAdapternotifyItemPlayVideo()");
            }
            // Analytics reporting and preloading index items by that position minus getHeaderCount,
            // the list index of the player's row.
            if (items != null && items.size() > 0) {
                // Example: with one XRecyclerView header, getHeaderCount is 2, so position 5
                // reports items[3] and preloads items[4].
                int index = position - getHeaderCount();
                if (index >= 0 && index < items.size() && items.get(index) != null) {
                    if (items.get(index).getVideoResp() != null) {
                        String sourcePageId = "";
                        if (context != null && context instanceof UxaPageProvider) {
                            sourcePageId = ((UxaPageProvider) context).getSourcePageId();
                        }
                        String uxaPageId = "";
                        if (context != null && context instanceof UxaPageProvider) {
                            uxaPageId = ((UxaPageProvider) context).getUxaPageId();
                        }
                        // The reported playback position stays 0 if reading it from the player's
                        // manager throws.
                        long currentPosition = 0;
                        try {
                            currentPosition = yocaVideoPlayer.getYocaVideoManager().getCurrentPosition();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reports the play start with the video id, the current position, the
                        // tracker's current mute flag, and page ids taken from a UxaPageProvider
                        // context, or empty strings otherwise.
                        FeedAnalyticsTracker.getInstance().getBean().initPlay(String.valueOf(items.get(index).getVideoResp().getId()), currentPosition,
                                FeedAnalyticsTracker.getInstance().getBean().isMuted(), uxaPageId, sourcePageId);
                    }
                }
                AppLogger.videoInfo(TAG, "play position = " + position);
                // Hands the next item's video URL and this player to the video module's preload;
                // nothing happens for the last item in the list.
                if (index >= 0 && (index + 1) < items.size()) {
                    TimelineItemResp item = items.get(index + 1);
                    if (item != null) {
                        String videoUrl = item.getVideoUrl();
                        ServiceHub.getInstance().getVideoModuleService().preload(videoUrl, yocaVideoPlayer);
                    }
                }
            }
        }
    }

    /**
     * Removes by RecyclerView position and returns the removed item; returns null, and removes
     * nothing, when the computed index is out of range or that slot holds null.
     */
    public TimelineItemResp removeItemAt2(int position) {
        // Example: position 3 with one XRecyclerView header gives index 3 - 1 - 1 = 1.
        int statPosition = position - getXRecyclerHeaderCount() - getLeadingItemCount();
        AppLogger.common(TAG, "removeSingleItem position = " + position + " / XRecyclerHeaderCount = " + getXRecyclerHeaderCount() + " / " + getLeadingItemCount());
        if (statPosition >= 0 && statPosition < items.size()) {
            TimelineItemResp item = items.get(statPosition);
            if (item != null) {
                items.remove(statPosition);
                // Notifies with the position exactly as received and animates just that one row,
                // instead of doing a full refresh.
                notifyItemRemoved(position);
                return item;
            }
        }
        return null;
    }

    public void setCommonClickListener(CardCommonClickListener commonClickListener) {
        this.commonClickListener = commonClickListener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Attaches the shared card listener only once one is set; it is called only while cards are
     * created, so a listener set later reaches only cards built afterwards.
     */
    public void applyCommonClickListener(DynamicCardView returnView) {
        if (commonClickListener != null) {
            returnView.setCommonClickListener(commonClickListener);
        }
    }

    /**
     * Read on every bind and whenever a room holder is created; room click actions that already
     * exist keep the value they were built with.
     */
    public void setDataVersion(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    /**
     * This and the other display flags are copied into cards only in onCreateViewHolder, so
     * changes don't reach holders that have already been created.
     */
    public void setIsShowDynamicTime(boolean isShowDynamicTime) {
        this.isShowDynamicTime = isShowDynamicTime;
    }

    public void setIsShowGroupFrom(boolean isShowGroupFrom) {
        this.isShowGroupFrom = isShowGroupFrom;
    }

    public void setIsShowGroupTag(boolean isShowGroupTag) {
        this.isShowGroupTag = isShowGroupTag;
    }

    /**
     * Also forwarded to the room and image type views when they are created.
     */
    public void setLowRamPhoneFlag(boolean lowRamPhone) {
        isLowRamPhone = lowRamPhone;
    }

    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    /**
     * item 是否显示一半以上，true显示一半以上。false显示一半以下
     *
     * @param position 该item在适配器中的position
     */
    public boolean isItemHalfVisible(int position) {

        // Only the top half of the video view is tested: the rect runs from its screen top down to
        // top + height / 2.
        View view = findVideoTypeViewAt(position);
        boolean visible = false;
        if (view != null) {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int h = view.getHeight();
            int w = view.getWidth();
            int left = location[0];
            int right = left + w;
            int top = location[1];
            int bottom = top + h / 2;
            rect.set(left, top, right, bottom);
            // Rect.contains needs the whole half inside the band. Example: with a band of 132 to
            // 2136, a view at top 1800 with height 600 gives 1800 to 2100, which is inside, so
            // true; a view at top 100 fails even though most of it shows.
            visible = visibleRect.contains(rect);
        }

        return visible;
    }


    public void setShowTopText(boolean showTopText) {
        isShowTopText = showTopText;
    }

    public void setShowTopic(boolean showTopic) {
        isShowTopic = showTopic;
    }

    /**
     * Takes a RecyclerView position and swaps the list entry only; no notify happens here, so the
     * row keeps its old content until it is rebound. An index out of range throws from List.set.
     */
    public void replaceItem(int position, TimelineItemResp newItem) {
        items.set(position - getLeadingItemCount() - getXRecyclerHeaderCount(), newItem);
    }

    /**
     * Empties the list through clearItems before revealing the empty-state view; with no
     * footerView set, the list is left as it is.
     */
    public void showFooterView() {
        if (getFooterView() != null) {
            clearItems();
            getFooterView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * List size plus the header row, plus the spacer while footerShown is set. Example: 5 items
     * with the spacer gives 7 rows, at positions 0 to 6.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + getLeadingItemCount() + getFooterCount2();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header row, even when the list is empty.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            // 如果footer展示，且该位置现在是最后一位，则展示底部空白间距节点
            if (footerShown && position == getItemCount() - 1) {
                return TYPE_BOTTOM_SPACE;
            }
            // The position here is this adapter's own, so getItem shifts it by the header row
            // only.
            TimelineItemResp item = getItem(position);
            if (item != null) {
                int itemType = item.getItemType();
                // Type codes are checked before footer data, so an item that has a card type code
                // and also carries footer data still renders as a card.
                if (itemType == 12 | itemType == 13 | itemType == 4 | itemType == 107) {
                    return TYPE_VIDEO;
                } else if (itemType == 1) {
                    return TYPE_ROOM;
                } else if (itemType == 23 || itemType == 8) {
                    return TYPE_OTHER;
                } else if (itemType == 38) {
                    return TYPE_IMAGE;
                } else if (itemType == 37) {
                    return TYPE_AUDIO;
                } else if (itemType == 54) {
                    return TYPE_CHAT_ROOM;
                } else if (item.getFooterData() != null) {
                    return TYPE_FOOTER;
                } else if (!TextUtils.isEmpty(item.getFooterLimitDesc())) {
                    return TYPE_FOOTER_LIMIT;
                }
                // Any other type code falls back to the room card.
                return TYPE_ROOM;
            }
            // For a null item, the base class decides the view type.
            return super.getItemViewType(position);
        }
    }

    /**
     * Same value as getHeaderCount: the rows ahead of list index 0, counted in RecyclerView
     * positions.
     */
    @Override
    public int getItemOffset() {
        return getLeadingItemCount() + getXRecyclerHeaderCount();
    }

    /**
     * item 是否完整显示，true完整显示。false没有完整显示
     *
     * @param position 该item在适配器中的position
     */
    public boolean isItemFullyVisible(int position) {

        // Same test as isItemHalfVisible, but the whole view height has to lie inside visibleRect.
        View view = findVideoTypeViewAt(position);
        boolean visible = false;
        if (view != null) {
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int h = view.getHeight();
            int w = view.getWidth();
            int left = location[0];
            int right = left + w;
            int top = location[1];
            // Example: with a band of 132 to 2136, a view at top 1800 with height 600 ends at 2400
            // and fails here, although the half check passes for it.
            int bottom = top + h;
            rect.set(left, top, right, bottom);
            visible = visibleRect.contains(rect);
        }

        return visible;
    }

    /**
     * Stored before the base class runs, so the holder lookups can use it from then on.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Full bind using this adapter's own positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 底部空出余量间距的不作处理
        if (footerShown && position == getItemCount() - 1) {
            return;
        }
        // The header row matches none of the branches below, so nothing is bound for it here.
        TimelineItemResp item = getItem(position);
        // Footer rows bind only when both the view type and the holder class match.
        if (getItemViewType(position) == TYPE_FOOTER && holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(item.getFooterData());
        } else if (getItemViewType(position) == TYPE_FOOTER_LIMIT && holder instanceof FooterLimitHolder) {
            ((FooterLimitHolder) holder).bind(item.getFooterLimitDesc());
        } else if (holder instanceof DynamicCardViewHolder && holder.itemView instanceof DynamicCardView && item != null) {
            ((DynamicCardViewHolder) holder).setData(item);
            DynamicCardView itemView = (DynamicCardView) holder.itemView;
            itemView.setData(item, pageId, followHelper, extraTag, extraId, dataVersion);
            itemView.setBuriedPointDelegate(((DynamicCardViewHolder) holder).getBuriedPointDelegate());
            // Hides this card's divider when the row right after it is the limit footer.
            if ((position + 1) < getItemCount() && getItemViewType(position + 1) == TYPE_FOOTER_LIMIT) {
                itemView.getItemDivider().setVisibility(View.GONE);
            }
            // Type-specific data goes into the type view created for this view type; each
            // instanceof check skips the bind when the card holds a different view.
            switch (getItemViewType(position)) {
                case TYPE_ROOM:
                    if (itemView.getDifferentTypeView() instanceof RoomTypeView) {
                        RoomTypeView differentTypeView = (RoomTypeView) (itemView.getDifferentTypeView());
                        differentTypeView.setData(item, ((DynamicCardViewHolder) holder).getBuriedPointDelegate());
                    }
                    break;
                case TYPE_VIDEO:
                    if (itemView.getDifferentTypeView() instanceof VideoTypeView) {
                        VideoTypeView differentTypeView = (VideoTypeView) (itemView.getDifferentTypeView());
                        differentTypeView.setData(item, videoListener, position, ((DynamicCardViewHolder) holder).getBuriedPointDelegate());
                    }
                    break;
                case TYPE_CHAT_ROOM:
                    // Chat-room data is bound only when the item carries it.
                    DataChatRoomResp chatRoomResp = item.getChatRoomResp();
                    if (itemView.getDifferentTypeView() instanceof OnlineChatView && chatRoomResp != null) {
                        OnlineChatView onlineChatView = (OnlineChatView) itemView.getDifferentTypeView();
                        onlineChatView.setData(chatRoomResp, this.pageId, ((DynamicCardViewHolder) holder).getBuriedPointDelegate());
                    }
                    break;
                case TYPE_IMAGE:
                    if (itemView.getDifferentTypeView() instanceof SquareGridLayout) {
                        ((SquareGridLayout) (itemView.getDifferentTypeView())).setImageList(item, pageId, ((DynamicCardViewHolder) holder).getBuriedPointDelegate());
                    }
                    break;
                case TYPE_AUDIO:
                    if (itemView.getDifferentTypeView() instanceof AudioPlayerCardView) {
                        AudioPlayerCardView differentTypeView = (AudioPlayerCardView) (itemView.getDifferentTypeView());
                        differentTypeView.setData(item, ((DynamicCardViewHolder) holder).getBuriedPointDelegate());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every card type gets the same DynamicCardView setup from the current display flags and
     * common listener, then its own type view, holder and click action.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's; every view built below uses it.
        context = parent.getContext();
        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_HEADER) {
            View containerView = LayoutInflater.from(parent.getContext()).inflate(VIEW_TYPE_HEADER, parent, false);
            holder = new HeaderHolder(containerView);

            // A View can have only one parent, so the header view is detached from any earlier
            // header holder before it joins this one.
            if (headerView != null && ((HeaderHolder) holder).headerContainer != null) {
                if (headerView.getParent() != null) {
                    ((ViewGroup) (headerView.getParent())).removeView(headerView);
                }
                ((HeaderHolder) holder).headerContainer.addView(headerView);
            }
            if (footerView != null && ((HeaderHolder) holder).headerContainer != null) {
                if (footerView.getParent() != null) {
                    ((ViewGroup) (footerView.getParent())).removeView(footerView);
                }
                ((HeaderHolder) holder).headerContainer.addView(footerView);
                // The empty-state view is hidden each time a header holder is created, even if
                // showFooterView had shown it before.
                footerView.setVisibility(View.GONE);
            }

        } else if (viewType == TYPE_FOOTER) {
            holder = FooterHolder.create(parent.getContext(), parent);
        } else if (viewType == TYPE_FOOTER_LIMIT) {
            holder = FooterLimitHolder.create(parent.getContext(), parent);
        } else {
            DynamicCardViewHolder dynamicCardViewHolder;
            if (viewType == TYPE_ROOM) {
                // 自动播放-房间类型(直播)
                DynamicCardView returnView = new DynamicCardView(context);
                returnView.setIsShowGroupTag(this.isShowGroupTag);
                returnView.setIsShowGroupFrom(this.isShowGroupFrom);
                returnView.setIsShowDynamicTime(this.isShowDynamicTime);
                returnView.setShowTopText(isShowTopText);
                returnView.setLowRAMPhoneFlag(isLowRamPhone);
                returnView.setShowTitle(isShowTitle);
                if (!isShowTopic) {
                    returnView.setHideTopicView();
                }
                applyCommonClickListener(returnView);

                RoomTypeView differentTypeView = new RoomTypeView(context);
                differentTypeView.setBottomLivingAnim(false);
                differentTypeView.setLowRAMPhoneFlag(isLowRamPhone);
                // 添加类型视图
                returnView.setDifferentTypeView(differentTypeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // The holder receives this adapter and the card event listener, and is then set as
                // the card's click listener.
                DynamicCardViewHolder cardViewHolder = new DynamicCardViewHolder(returnView, this, cardEventListener);

                // 类型视图点击事件设置
                differentTypeView.setOnRoomTypeClickListener(new LiveRoomJumpAction(pageId, extraId, dataVersion) {
                    // Runs the base jump action first, then logs a click event keyed by the room
                    // id when the item has room data.
                    @Override
                    public void onItemClick(View view, TimelineItemResp resp) {
                        super.onItemClick(view, resp);
                        if (resp != null && resp.getRoomResp() != null) {
                            HashMap<String, String> map = new HashMap<>(2);
                            map.put("Um_Key_roomID", String.valueOf(resp.getRoomResp().getId()));
                            // Uses the adapter's context, which onCreateViewHolder has already
                            // replaced with the parent's context.
                            AnalyticsUtil.logEventWithParams(AutoPlayAdapter.this.context, "Um_Event_live_work_click", map);
                        }
                    }
                });

                // 设置列表样式点击
                returnView.setCardClickListener(cardViewHolder);

                dynamicCardViewHolder = cardViewHolder;
            } else if (viewType == TYPE_VIDEO) {
                DynamicCardView returnView = new DynamicCardView(context);
                returnView.setIsShowGroupTag(this.isShowGroupTag);
                returnView.setIsShowGroupFrom(this.isShowGroupFrom);
                returnView.setIsShowDynamicTime(this.isShowDynamicTime);
                returnView.setLowRAMPhoneFlag(isLowRamPhone);
                returnView.setShowTopText(isShowTopText);
                returnView.setShowTitle(isShowTitle);
                if (!isShowTopic) {
                    returnView.setHideTopicView();
                }
                applyCommonClickListener(returnView);

                VideoTypeView differentTypeView = new VideoTypeView(context);


                // 添加类别视图
                returnView.setDifferentTypeView(differentTypeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // Video clicks go to a VideoCardAction built from the follow helper, the source
                // type and id, and the page id.
                DynamicCardViewHolder cardViewHolder = new DynamicCardViewHolder(returnView, this, cardEventListener);

                // 类型视图点击事件设置
                differentTypeView.setOnVideoTypeClickListener(new VideoCardAction(followHelper, sourceType, sourceId, pageId));
                // 设置列表样式点击
                returnView.setCardClickListener(cardViewHolder);
                dynamicCardViewHolder = cardViewHolder;
            } else if (viewType == TYPE_IMAGE) {
                // 创建九宫图片列表
                DynamicCardView returnView = new DynamicCardView(context);
                returnView.setIsShowGroupTag(this.isShowGroupTag);
                returnView.setIsShowGroupFrom(this.isShowGroupFrom);
                returnView.setIsShowDynamicTime(this.isShowDynamicTime);
                returnView.setLowRAMPhoneFlag(isLowRamPhone);
                returnView.setShowTopText(isShowTopText);
                returnView.setShowTitle(isShowTitle);
                if (!isShowTopic) {
                    returnView.setHideTopicView();
                }
                applyCommonClickListener(returnView);

                SquareGridLayout differentTypeView = new SquareGridLayout(context);
                differentTypeView.setLowRAMPhoneFlag(isLowRamPhone);
                // Caps the grid at IMAGE_LIMIT_COUNT images.
                differentTypeView.setImgLimitCount(IMAGE_LIMIT_COUNT);
                // 添加图片类别视图
                returnView.setDifferentTypeView(differentTypeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                DynamicCardViewHolder cardViewHolder = new DynamicCardViewHolder(returnView, this, cardEventListener);
                dynamicCardViewHolder = cardViewHolder;
                // 设置列表样式点击
                returnView.setCardClickListener(cardViewHolder);
            } else if (viewType == TYPE_AUDIO) {
                // 自动播放-音频类型
                DynamicCardView returnView = new DynamicCardView(context);
                returnView.setIsShowGroupTag(this.isShowGroupTag);
                returnView.setIsShowGroupFrom(this.isShowGroupFrom);
                returnView.setIsShowDynamicTime(this.isShowDynamicTime);
                returnView.setLowRAMPhoneFlag(isLowRamPhone);
                returnView.setShowTopText(isShowTopText);
                returnView.setShowTitle(isShowTitle);
                if (!isShowTopic) {
                    returnView.setHideTopicView();
                }
                applyCommonClickListener(returnView);

                BaseAudioPlayStateView differentTypeView = new AudioPlayerCardView(context);
                // 添加类型视图
                returnView.setDifferentTypeView(differentTypeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                DynamicCardViewHolder cardViewHolder = new DynamicCardViewHolder(returnView, this, cardEventListener);


                // 设置列表样式点击
                returnView.setCardClickListener(cardViewHolder);
                // The audio click handler is attached after the holder is built;
                // AudioBlackSceneHandler receives the same four arguments as the video action.
                dynamicCardViewHolder = cardViewHolder;

                // 类型视图点击事件设置
                differentTypeView.setAudioTypeClickListener(new AudioBlackSceneHandler(followHelper, sourceType, sourceId, pageId));
            } else if (viewType == TYPE_CHAT_ROOM) {
                // 自动播放-聊天室类型
                DynamicCardView returnView = new DynamicCardView(context);
                returnView.setIsShowGroupTag(this.isShowGroupTag);
                returnView.setIsShowGroupFrom(this.isShowGroupFrom);
                returnView.setIsShowDynamicTime(this.isShowDynamicTime);
                returnView.setLowRAMPhoneFlag(isLowRamPhone);
                returnView.setShowTopText(isShowTopText);
                returnView.setShowTitle(isShowTitle);
                if (!isShowTopic) {
                    returnView.setHideTopicView();
                }
                applyCommonClickListener(returnView);

                // 聊天室类型
                OnlineChatView chatView = new OnlineChatView(context);

                // 添加类型视图
                returnView.setDifferentTypeView(chatView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                DynamicCardViewHolder cardViewHolder = new DynamicCardViewHolder(returnView, this, cardEventListener);
                dynamicCardViewHolder = cardViewHolder;
                // 设置列表样式点击
                returnView.setCardClickListener(cardViewHolder);

            } else if (viewType == TYPE_BOTTOM_SPACE) {
                // 创建底部空白间距的view
                View bottomSpaceView = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The height is the mini player's bottom spacing plus its height, read when the
                // spacer is created, so later changes only affect new spacers.
                params.height = MiniPlayerManager.getInstance().getBottomSpacing() + MiniPlayerManager.getInstance().getMiniPlayerHeight();
                bottomSpaceView.setLayoutParams(params);
                // Returns directly, skipping the shared holder assignment at the end of the
                // method.
                return new SafetyHeightHolder(bottomSpaceView);
            } else {
                // Any unknown view type gets an empty placeholder view.
                holder = new DefaultHolder(new View(context));
                // 其它类型在这里创建,暂无
                return holder;
            }

            // Each card branch ends here with its DynamicCardViewHolder.
            holder = dynamicCardViewHolder;

        }
        return holder;
    }

    /**
     * Partial bind: with payloads and a card holder, it refreshes only operation, follow and
     * counter state; otherwise it falls back to the base class's bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty() && holder instanceof DynamicCardViewHolder) {
            // Only the first payload is read; anything other than a DynamicEvent.ContentType
            // leaves syncDataType null, so only the operation and follow data are refreshed.
            Object payload = payloads.get(0);
            DynamicEvent.ContentType syncDataType = null;
            if (payload instanceof DynamicEvent.ContentType) {
                syncDataType = (DynamicEvent.ContentType) payload;
            }

            AppLogger.common(TAG, "payloads syncDataType :" + syncDataType);

            // A card holder whose item view isn't a DynamicCardView goes to the base class's bind
            // instead.
            if (!(holder.itemView instanceof DynamicCardView)) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }

            TimelineItemResp item = getItem(position);
            if (item != null && item.getDynamicModel() != null) {

                // Operation and follow data are refreshed for every payload type, including a null
                // one.
                DynamicModel data = item.getDynamicModel();
                ((DynamicCardView) holder.itemView).setOperationData(data);
                ((DynamicCardView) holder.itemView).setFollowData(data, followHelper);
                // Comment events also refresh the share and like display.
                if (syncDataType == DynamicEvent.ContentType.ContentTypeComment) {
                    ((DynamicCardView) holder.itemView).refreshShareLike();
                }

                // This payload type also updates the play count, and only for video cards.
                if (syncDataType == DynamicEvent.ContentType.ContentTypeCommentAndLikeAndPlayCount) {
                    // item 刷新 评论 点赞，播放量
                    if (((DynamicCardView) holder.itemView).getDifferentTypeView() instanceof VideoTypeView) {
                        VideoTypeView differentTypeView = (VideoTypeView) (((DynamicCardView) holder.itemView).getDifferentTypeView());
                        differentTypeView.setPlayCount(item.getVideoResp());
                    }
                }

            }
        } else super.onBindViewHolder(holder, position, payloads);
    }
}

/*
 * Adapts a mixed video feed to a RecyclerView, creating and binding holders for ordinary videos,
 * anime videos, in-feed ads, union ads and a trailing no-more-data row. Each item's data type and
 * fields pick a layout resource ID, which serves as the view type and is inflated directly in
 * onCreateViewHolder. After the initial bind, most changes go through notifyItemChanged with a
 * TimelineState payload carrying an update code, which the payload overload of onBindViewHolder
 * dispatches to holder methods. The adapter tracks the holder that is currently playing in
 * currentHolder, and starting playback also resets the neighbouring rows, preloads the next video
 * and can schedule a delayed guide animation on a main-thread Handler.
 */
package com.solrino.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataLike;
import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataEmptyVideo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.FeedPlayNotifier;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.bean.BlackFeedAdData;
import com.solrino.video.blackplayer.BlackAdvListener;
import com.solrino.video.blackplayer.BlackFeedCallback;
import com.solrino.video.blackplayer.BlackFeedListener;
import com.solrino.video.blackplayer.PlaybackProgressListener;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.util.ScreenSwitchUtils;
import app.appinit.AppResources;
import hk.TimelineState;
import app.log.AppLogger;
import peldelin.LoginGuideManager;
import uxa.UxaPageProvider;

import java.util.List;
import java.util.Locale;

/**
 * Holders receive the page ID, ScreenSwitchUtils, feedEnabled, compactLayout, feedIndex, the guide
 * margin and the live source IDs when they are created, so later changes to these fields reach
 * only holders created afterwards. compactLayout is the exception, because it is also applied on
 * every full bind.
 */
public class BlackFeedAdapter extends BaseRecyclerAdapter<BaseVideoData>
    implements FeedPlayNotifier {

    public static final String TAG = "BlackFeedAdapter";

    /**
     * Time in milliseconds between starting playback and running the live or drama guide animation
     * scheduled in the play payload branch.
     */
    private static final int DELAY_MILLIS = 5000;
    /**
     * Top margin for the live guide in dp; each holder factory converts it to pixels with the
     * parent's density.
     */
    private static final int DEFAULT_MARGIN = 50;

    /**
     * These layout IDs are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so each one must stay distinct from the others.
     */
    private final int feedLayout = R.layout.video_item_black_feed;
    private final int feedMultiHostLayout = R.layout.video_item_black_feed_bind_multiple_host;
    private final int noMoreDataLayout = R.layout.video_item_no_more_data_layout;
    /**
     * 视频广告
     */
    private final int adLayout = R.layout.video_item_black_feed_ad;
    private final int unionAdLayout = R.layout.video_item_black_feed_union_ad;
    private final int animeLayout = R.layout.video_item_black_feed_anime;
    private final int animeMultiHostLayout = R.layout.video_item_black_feed_anime_bind_multiple_host;
    /**
     * Handed to every feed, anime and ad holder at creation through setLoginGuide; it may still be
     * null if setLoginGuideManager has not been called.
     */
    public LoginGuideManager loginGuideManager;
    /**
     * Read only in onCreateViewHolder, so changing it affects only holders created afterwards.
     */
    protected boolean commentButtonVisible = true;
    protected boolean feedEnabled = true;
    /**
     * Passed to each holder and also used as the key for VideoEventTracker state and in exposure
     * reports.
     */
    public int feedIndex;

    /**
     * Passed into holder constructors and re-applied through setCompactLayout on each full bind of
     * feed, ad and anime rows.
     */
    public boolean compactLayout = false;

    /**
     * highlightPosition is the only position that recordCurrentHolder accepts as the current
     * holder during a full bind, unless the list has exactly one item. rotateMode -101 hides the
     * player's rotate button.
     */
    public BlackFeedAdapter(int highlightPosition, String pageId, int listType, int rotateMode,
                            int feedIndex, ScreenSwitchUtils screenSwitchUtils) {
        this.pageId = pageId;
        this.listType = listType;
        this.rotateMode = rotateMode;
        this.feedIndex = feedIndex;
        this.highlightPosition = highlightPosition;
        this.screenSwitchUtils = screenSwitchUtils;
        feedEnabled = true;
        marginDp = DEFAULT_MARGIN;
        liveSourceCode = 12002L;
        liveSourceId = 12001L;
    }

    private String pageId;
    private List<DataComment> comments;

    protected int marginDp;

    private int listType;

    private int rotateMode;

    private int highlightPosition;

    protected long liveSourceCode;

    protected long liveSourceId;

    private ScreenSwitchUtils screenSwitchUtils;

    /**
     * Builds the holder for the anime layouts. onCreateViewHolder casts the result to
     * BlackFeedAnimeHolder, so an override must return that type.
     */
    protected BaseBlackFeedHolder createRadioDramaSmallAdHolder(int viewType, ViewGroup parent) {
        BaseBlackFeedHolder holder = new RadioDramaSmallAdHolder(
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), getPageId(),
                getScreenSwitchUtils(), feedEnabled, compactLayout, feedIndex);
        holder.setLiveGuideTopMargin(DensityUtils.dip2px(parent.getContext(), marginDp));
        holder.setLiveSourceId(liveSourceId);
        holder.setLiveSourceCode(liveSourceCode);
        return holder;
    }


    /**
     * Builds the holder for the ordinary feed layouts and copies in the guide margin, converted
     * from marginDp, and both live source values.
     */
    protected BaseBlackFeedHolder createRadioDramaAdHolder(int viewType, ViewGroup parent) {
        BaseBlackFeedHolder holder = new RadioDramaAdHolder(
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), getPageId(),
                getScreenSwitchUtils(), feedEnabled, compactLayout, feedIndex);
        holder.setLiveGuideTopMargin(DensityUtils.dip2px(parent.getContext(), marginDp));
        holder.setLiveSourceId(liveSourceId);
        holder.setLiveSourceCode(liveSourceCode);
        return holder;
    }

    protected ScreenSwitchUtils getScreenSwitchUtils() {
        return screenSwitchUtils;
    }

    protected String getPageId() {
        return pageId;
    }

    private BlackFeedCallback feedCallback;

    private BlackFeedListener feedListener;

    private PlaybackProgressListener progressListener;

    private Context context;

    /**
     * Swaps in the whole list without any notify call, so the caller must refresh the
     * RecyclerView. A null list leaves the current items untouched.
     */
    public void replaceItems(List<BaseVideoData> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }


    }

    /**
     * items.remove(0) throws on an empty list, so the list must already hold at least one item. No
     * change notification is sent.
     */
    public void replaceFirstItem(TimelineItemResp item) {
        if (items != null) {
            items.remove(0);
            items.add(0, item);
        }


    }

    /**
     * Adds to the end without notifying; null items are dropped.
     */
    public void appendItem(BaseVideoData item) {
        if (items != null && item != null) {
            items.add(item);
        }
    }

    /**
     * position must lie inside the current list, so this cannot append at the end. For 5 items
     * with an insert at 2, the range change covers positions 2 to 5 (count 6 - 2 = 4), so the
     * later rows rebind with their shifted positions.
     */
    public void insertItem(int position, TimelineItemResp item) {
        if (items != null && position >= 0 && position < getItemCount() && item != null) {
            items.add(position, item);
            notifyItemInserted(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    /**
     * Counts BlackFeedAdData entries from index 0 through position inclusive, whether or not
     * isAd() is set.
     */
    public int countAdsUpTo(int position) {
        if (position == 0) {
            return 0;
        }
        int result = 0;
        // Clamps to the last index. For example, position 5 with 3 items scans indexes 0, 1 and 2.
        int maxPosition = Math.min(position, items.size() - 1);
        for (int i = 0; i <= maxPosition; i++) {
            BaseVideoData item = items.get(i);
            if (item instanceof BlackFeedAdData) {
                result++;
            }
        }
        return result;
    }

    /**
     * 通知下载文案变化
     * @param position  位置
     */
    public void notifyDownloadText(int position) {
        // In the payload bind only a BlackFeedAdHolder reacts to this, through showDownloadText.
        notifyItemChanged(position, new TimelineState(UPDATE_DOWNLOAD_TEXT));
    }

    public void notifyDownloadingState(int position) {
        // In the payload bind only a BlackFeedAdHolder reacts to this, through
        // showDownloadingState.
        notifyItemChanged(position, new TimelineState(UPDATE_DOWNLOADING_STATE));
    }

    public void notifyEndText(int position) {
        // Handled only by BlackFeedAnimeHolder, which calls showEndText.
        notifyItemChanged(position, new TimelineState(UPDATE_END_TEXT));
    }

    public void notifyOtherVideos(int position, List<TimelineItemResp> items) {
        // The list travels inside the payload and reaches bindOtherVideos only for anime items
        // bound to a BlackFeedAnimeHolder.
        notifyItemChanged(position, new TimelineState(UPDATE_OTHER_VIDEOS, items));
    }

    public void notifyAnimeDownloadText(int position) {
        // Despite the code's name, an anime holder handles this payload by calling showMask.
        notifyItemChanged(position, new TimelineState(UPDATE_ANIME_DOWNLOAD_TEXT));
    }


    /**
     * Replaces the data, then asks an anime holder to rebind to the new item and restart playback.
     * Other holder types ignore this payload.
     */
    public void updateItem(int position, TimelineItemResp item) {
        if (items != null && position >= 0 && position < getItemCount() && item != null) {
            items.set(position, item);
            notifyItemChanged(position, new TimelineState(UPDATE_ANIME_VIDEO, item));
        }
    }

    /**
     * Mutates the follow flag on the item's user data and writes it back. The payload carries
     * isAnim so the holder can choose whether to animate, and nothing is sent when the item has no
     * user data.
     */
    public void updateFollowState(int position, boolean hasFollow, boolean isAnim) {
        if (position < 0 || position >= items.size()) {
            //防止下标越界
            return;
        }
        BaseVideoData baseVideoData = items.get(position);
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp feedBean = (TimelineItemResp) baseVideoData;
            DataLogin userResp = feedBean.getUserRespFromChild();
            if (userResp != null) {
                userResp.setFollowed(hasFollow);
                feedBean.setUserRespFromChild(userResp);
                notifyItemChanged(position, new TimelineState(UPDATE_FOLLOW, isAnim));
            }

        }
    }

    /**
     * Writes the new count into the video data, then has the holder re-render it through
     * bindComments. Items that are not TimelineItemResp or have no video data are skipped
     * silently.
     */
    public void updateCommentCount(int position, int commentCount) {
        if (position < 0 || position >= items.size()) {
            //防止下标越界
            return;
        }
        BaseVideoData baseVideoData = items.get(position);
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp feedBean = (TimelineItemResp) baseVideoData;
            DataHomeVideoContent video = feedBean.getVideoResp();
            if (video != null) {
                video.setCommentCount(commentCount);
                feedBean.setVideoResp(video);
                notifyItemChanged(position, new TimelineState(UPDATE_COMMENT_COUNT, feedBean));
            }
        }
    }

    /**
     * Same pattern as updateCommentCount, but it writes the play count.
     */
    public void updatePlayCount(int position, int playCount) {
        if (position < 0 || position >= items.size()) {
            //防止下标越界
            return;
        }
        BaseVideoData baseVideoData = items.get(position);
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp feedBean = (TimelineItemResp) baseVideoData;
            DataHomeVideoContent video = feedBean.getVideoResp();
            if (video != null) {
                video.setPlayCount(playCount);
                feedBean.setVideoResp(video);
                notifyItemChanged(position, new TimelineState(UPDATE_PLAY_COUNT, feedBean));

            }
        }
    }

    /**
     * Sets the liked flag as 1 or 0 and the like count, then the payload makes the holder call
     * bindLikeState with the updated video data.
     */
    public void updateLikeState(int position, boolean isLiked, int count) {
        if (position < 0 || position >= items.size()) {
            //防止下标越界
            return;
        }
        BaseVideoData baseVideoData = items.get(position);
        if (baseVideoData instanceof TimelineItemResp) {
            TimelineItemResp feedBean = (TimelineItemResp) baseVideoData;
            DataHomeVideoContent video = feedBean.getVideoResp();
            if (video != null) {
                video.setIsLiked(isLiked ? 1 : 0);
                // A count of 0 means the count is derived locally: with a stored 7 likes and
                // isLiked true this stores 8, and with isLiked false it stores 6.
                if (count == 0) {
                    count = video.getLikeCount();
                    if (isLiked) {
                        count++;
                    } else {
                        count--;
                    }
                }
                video.setLikeCount(count);
                feedBean.setVideoResp(video);
                notifyItemChanged(position, new TimelineState(UPDATE_LIKE_STATE, feedBean));
            }

        }
    }

    /**
     * dataLike is dereferenced, so it must be non-null. The like state is always updated first,
     * then at most one of the limit toast or the experience animation follows.
     */
    public void onLikeResult(int position, boolean isLiked, int count, DataLike dataLike) {
        updateLikeState(position, isLiked, count);
        // The limit check comes first: isExpLimit 1 with incrExp 5 shows only the toast and no
        // animation.
        if (dataLike.getIsExpLimit() == 1) {
            ToastUtils.showToast(AppResources.getInstance().getContext().getResources()
                    .getString(R.string.video_like_incr_exp_toplimit));
        } else if (dataLike.getIncrExp() > 0) {
            showLikeIncrAnimation(position, isLiked, dataLike);
        }
    }

    /**
     * Runs only for a like, and only when the position matches the adapter position of the current
     * feed holder. Otherwise the view showing the experience text would be a different row or none
     * at all.
     */
    private void showLikeIncrAnimation(int position, boolean isLiked, DataLike dataLike) {
        if (isLiked && getCurrentFeedHolder() != null && getCurrentFeedHolder().getAdapterPosition() >= 0
                && position == getCurrentFeedHolder().getAdapterPosition()) {
            final TextView tvIncExp = getCurrentFeedHolder().levelIncrText;
            tvIncExp.setVisibility(View.VISIBLE);
            tvIncExp.setText(String.format(Locale.CHINA, AppResources.getInstance().
                    getContext().getString(R.string.video_like_incr_exp_count), dataLike.getIncrExp()));
            // Timeline of one pass: 0 to 500 ms fade in while sliding up from one own height
            // below, then 650 to 1050 ms fade out while sliding up by one own height.
            AlphaAnimation alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaInAnimation.setDuration(500);
            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
            alphaInAnimation.setInterpolator(accelerateInterpolator);
            TranslateAnimation moveUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            moveUpAnimation.setDuration(500);
            moveUpAnimation.setInterpolator(accelerateInterpolator);
            AlphaAnimation alphaOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaOutAnimation.setDuration(400);
            alphaOutAnimation.setInterpolator(accelerateInterpolator);
            alphaOutAnimation.setStartOffset(650);
            TranslateAnimation moveUp2Animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
            moveUp2Animation.setDuration(400);
            moveUp2Animation.setStartOffset(650);
            moveUp2Animation.setInterpolator(accelerateInterpolator);
            // true makes all four child animations share the set's interpolator.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setRepeatCount(1); // 两次
            animationSet.setRepeatMode(Animation.RESTART);
            animationSet.addAnimation(alphaInAnimation);
            animationSet.addAnimation(moveUpAnimation);
            animationSet.addAnimation(alphaOutAnimation);
            animationSet.addAnimation(moveUp2Animation);
            tvIncExp.startAnimation(animationSet);
            // Hides the label once both passes end, so the text does not stay on screen.
            animationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tvIncExp.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Update codes carried in TimelineState payloads and read back with state.getPosition() in the
     * payload bind; each value must be unique.
     */
    private static final int UPDATE_FOLLOW = 10;

    private static final int UPDATE_VIDEO_PLAY = 20;

    private static final int UPDATE_REFRESH_VIEW = 5;

    /**
     * Used to restore the ad overlay and player visibility on a neighbouring item of type 30.
     */
    private static final int UPDATE_HOT_COUNT = 30;

    private static final int UPDATE_DOWNLOADING_STATE = 40;

    private static final int UPDATE_DOWNLOAD_TEXT = 50;

    private static final int UPDATE_ANIME_RESET = 60;

    private static final int UPDATE_ANIME_DOWNLOAD_TEXT = 70;

    private static final int UPDATE_ANIME_VIDEO = 80;

    private static final int UPDATE_LIKE_STATE = 90;

    private static final int UPDATE_COMMENT_COUNT = 100;

    private static final int UPDATE_PLAY_COUNT = 110;

    private static final int UPDATE_OTHER_VIDEOS = 120;

    private static final int UPDATE_END_TEXT = 130;

    /**
     * 更新vip遮罩资源
     */
    private static final int UPDATE_VIP_MASK_SOURCE = 140;

    /**
     * 广告播放
     */
    private static final int UPDATE_VIDEO_AD_PLAY = 150;
    protected static int sharedValueOne = 0;
    protected static int sharedValueTwo = 0;

    /**
     * Asks a feed holder to run bindItemSimple instead of a full rebind. Out-of-range positions
     * and a null list are ignored.
     */
    public void notifyRefreshItem(int position) {
        if (items == null) {
            return;
        }
        if (position < 0 || position >= items.size()) {
            return;
        }
        BaseVideoData baseVideoData = getItem(position);

        notifyItemChanged(position, new TimelineState(UPDATE_REFRESH_VIEW));
    }

    /**
     * Changes only the data and sends no notification, so the row shows the new tip values the
     * next time it is bound. A null rewardResp or an out-of-range position does nothing.
     */
    public void updateVideoReward(int position, DataCreateVideoReward rewardResp) {
        if (rewardResp != null) {
            if (position < 0 || position >= items.size()) {
                //防止下标越界
                return;
            }

            BaseVideoData baseVideoData = items.get(position);
            if (baseVideoData instanceof TimelineItemResp) {
                TimelineItemResp feedBean = (TimelineItemResp) baseVideoData;
                DataHomeVideoContent video = feedBean.getVideoResp();
                if (video != null) {
                    video.setVideoTipLevel(rewardResp.getVideoTipLevel());
                    video.setVideoTotalTipDiamond(rewardResp.getVideoTotalTipDiamond());
                    feedBean.setVideoResp(video);
                    items.set(position, baseVideoData);

                }
            }
        }
    }

    /**
     * Called after a play notification to reset the rows just above and below the one starting
     * playback. Each neighbour can receive several notifications, one per matching check.
     */
    public void notifyAdjacentItems(int curPosition) {
        int playPosition = curPosition - 1;
        if (playPosition >= 0 && getItem(playPosition) != null) {
            BaseVideoData baseVideoData = getItem(playPosition);
            if (baseVideoData instanceof TimelineItemResp) {
                TimelineItemResp timelineItemResp = ((TimelineItemResp) baseVideoData);
                // Item type 30 is the same test getItemViewType uses to choose adLayout.
                if (timelineItemResp.getItemType() == 30) {
                    // 当前页面上一条是广告时，需要恢复广告页面通知
                    notifyItemChanged(playPosition, new TimelineState(UPDATE_HOT_COUNT));
                }
                // 当前页面上一条是动漫类型未播放的时需要显示默认状态
                if (timelineItemResp.isAnimeVideo()) {
                    notifyItemChanged(playPosition, new TimelineState(UPDATE_ANIME_RESET));
                }

                // A notification with no payload reaches the empty-payload branch of the payload
                // bind, which hands over to the superclass for a full rebind.
                if (timelineItemResp.isItemTypeVideo()) {
                    notifyItemChanged(playPosition);
                }
            }
        }

        // Same three checks for the following row, bounded by getItemCount.
        playPosition = curPosition + 1;
        if (playPosition < getItemCount() && getItem(playPosition) != null) {
            BaseVideoData baseVideoData = getItem(playPosition);
            if (baseVideoData instanceof TimelineItemResp) {
                TimelineItemResp timelineItemResp = ((TimelineItemResp) baseVideoData);
                if (timelineItemResp.getItemType() == 30) {
                    notifyItemChanged(playPosition, new TimelineState(UPDATE_HOT_COUNT));
                }
                if (timelineItemResp.isAnimeVideo()) {
                    notifyItemChanged(playPosition, new TimelineState(UPDATE_ANIME_RESET));
                }

                if (timelineItemResp.isItemTypeVideo()) {
                    notifyItemChanged(playPosition);
                }
            }
        }
    }

    /**
     * Replaces the data, then any feed holder fully rebinds to the item and restarts playback.
     */
    public void updateVipMaskItem(int position, TimelineItemResp item) {
        if (items != null && position >= 0 && position < getItemCount() && item != null) {
            items.set(position, item);
            notifyItemChanged(position, new TimelineState(UPDATE_VIP_MASK_SOURCE, item));
        }
    }

    /**
     * The play payload branch calls mainHandler directly, so no play notification may be bound
     * after this runs. It cancels any guide animation still pending.
     */
    public void releaseHandler() {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(pendingRunnable);
            mainHandler = null;
        }
    }

    /**
     * The order of checks matters: union ad data first, then type 30 ads, then anime items, then
     * ordinary videos. Within each video family, a video bound to several hosts gets the
     * multi-host layout, and any other type falls back to the superclass.
     */
    @Override
    public int getItemViewType(int position) {
        BaseVideoData itemData = getItem(position);
        if (itemData instanceof BlackFeedAdData && ((BlackFeedAdData) itemData).isAd()) {
            return unionAdLayout;
        }
        if (itemData instanceof TimelineItemResp) {
            if (((TimelineItemResp) itemData).getItemType() == 30) {
                return adLayout;
            }
            if (((TimelineItemResp) itemData).isAnimeVideo()) {
                TimelineItemResp itemResp = (TimelineItemResp) itemData;
                return itemResp.getVideoResp() != null && itemResp.getVideoResp().isBindMultipleHost() ?
                        animeMultiHostLayout : animeLayout;
            }
            //多主播样式
            TimelineItemResp itemResp = (TimelineItemResp) itemData;
            return itemResp.getVideoResp() != null && itemResp.getVideoResp().isBindMultipleHost() ?
                    feedMultiHostLayout : feedLayout;
        } else if (itemData instanceof DataEmptyVideo) {
            return noMoreDataLayout;
        }
        return super.getItemViewType(position);
    }

    public void setFeedListener(BlackFeedListener feedListener) {
        this.feedListener = feedListener;
    }

    public void setCompactLayout(boolean layoutStyle) {
        this.compactLayout = layoutStyle;
    }

    public void setFeedCallback(BlackFeedCallback feedCallback) {
        this.feedCallback = feedCallback;
    }

    public void setProgressListener(PlaybackProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * True only for business type 30 with ad info present. The play branch uses this to call
     * bindAdInfo on an ad holder.
     */
    private boolean isAdResponse(TimelineItemResp itemResp) {
        return itemResp != null
                && itemResp.getVideoResp() != null
                && itemResp.getVideoResp().getBizType() == 30
                && itemResp.getVideoResp().getAdvInfoResp() != null;
    }

    /**
     * Starts playback at a position through the UPDATE_VIDEO_PLAY payload, then resets the
     * neighbours. The log line runs even when the position is out of range.
     */
    public void notifyItemPlayVideo(int playPosition) {
        if (playPosition >= 0 && playPosition < items.size()) {
            BaseVideoData itemData = getItem(playPosition);
            // 广告项
            if (itemData instanceof BlackFeedAdData) {
                // Union ads return early, so they neither bind tracking state nor touch their
                // neighbours.
                notifyItemChanged(playPosition, new TimelineState(UPDATE_VIDEO_AD_PLAY));
                return;
            }
            if (itemData instanceof TimelineItemResp) {
                TimelineItemResp timelineItemResp = ((TimelineItemResp) itemData);
                DataHomeVideoContent videoContent = timelineItemResp.getVideoResp();
                if (videoContent != null) {
                    // context is set only in onCreateViewHolder, so before any holder exists the
                    // source page ID stays empty.
                    String sourcePageId = "";
                    if (context instanceof UxaPageProvider) {
                        sourcePageId = ((UxaPageProvider) context).getSourcePageId();
                    }
                    // Binds the video and owner IDs to the tracker state for this feed index
                    // before the play payload is bound.
                    VideoEventTracker.getInstance()
                            .getOrCreateState(feedIndex)
                            .bindVideo(
                                    String.valueOf(videoContent.getId()),
                                    String.valueOf(videoContent.getOwnerId()),
                                    0,
                                    sourcePageId,
                                    timelineItemResp.getRecommendSource(),
                                    videoContent
                            );
                }
            }
            notifyItemChanged(playPosition, new TimelineState(UPDATE_VIDEO_PLAY));
            notifyAdjacentItems(playPosition);
        }
        AppLogger.common("BlackFeedFragment", "notifyItemPlayVideo "
                + " playPosition = " + playPosition + " size = " + items.size());
    }

    /**
     * The view type is a layout ID and is inflated directly. Types that match none of the branches
     * keep the holder the superclass created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached for inflating here and for later use in notifyItemPlayVideo and the exposure
        // report.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewType == feedLayout || viewType == feedMultiHostLayout) {
            // rotateMode -101 fixes the rotate button as hidden. listType 40 hides the shake
            // button and the count text, and any other list type shows them.
            viewHolder = createRadioDramaAdHolder(viewType, parent);
            ((BaseBlackFeedHolder) viewHolder).setLoginGuide(loginGuideManager);
            ((BaseBlackFeedHolder) viewHolder).setCallback(feedCallback);
            ((BaseBlackFeedHolder) viewHolder).setPlayerCallback(progressListener);
            ((BaseBlackFeedHolder) viewHolder).videoPlayer.setFixedHideRotateBtn(rotateMode == -101);
            if (listType == 40) {
                ((BaseBlackFeedHolder) viewHolder).feedShakeButton.setVisibility(View.GONE);
                ((BaseBlackFeedHolder) viewHolder).feedCountText.setVisibility(View.GONE);
            } else {
                ((BaseBlackFeedHolder) viewHolder).feedShakeButton.setVisibility(View.VISIBLE);
                ((BaseBlackFeedHolder) viewHolder).feedCountText.setVisibility(View.VISIBLE);
            }
            if (commentButtonVisible) {
                ((BaseBlackFeedHolder) viewHolder).commentButton.setVisibility(View.VISIBLE);
            } else {
                ((BaseBlackFeedHolder) viewHolder).commentButton.setVisibility(View.GONE);
            }
        } else if (viewType == animeLayout || viewType == animeMultiHostLayout) {
            // Anime holders receive feedListener as their anime listener. Unlike the ordinary feed
            // branch, they get no shake button or rotate setup.
            viewHolder = createRadioDramaSmallAdHolder(viewType, parent);
            ((BlackFeedAnimeHolder) viewHolder).setCallback(feedCallback);
            ((BlackFeedAnimeHolder) viewHolder).setAnimeListener(feedListener);
            ((BlackFeedAnimeHolder) viewHolder).setPlayerCallback(progressListener);
            ((BlackFeedAnimeHolder) viewHolder).setLoginGuide(loginGuideManager);
            if (commentButtonVisible) {
                ((BlackFeedAnimeHolder) viewHolder).commentButton.setVisibility(View.VISIBLE);
            } else {
                ((BlackFeedAnimeHolder) viewHolder).commentButton.setVisibility(View.GONE);
            }
        } else if (viewType == unionAdLayout) {
            viewHolder = new FeedAdViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
        } else if (viewType == noMoreDataLayout) {
            viewHolder = new VideoViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
        } else if (viewType == adLayout) {
            // Ad holders are configured like the feed holders but also receive advListener, which
            // must be set before creation to reach them.
            BlackFeedAdHolder radioDramaAdHolder = new BlackFeedAdHolder(
                    LayoutInflater.from(context).inflate(viewType, parent, false), pageId,
                    screenSwitchUtils, feedEnabled, compactLayout, feedIndex);
            viewHolder = radioDramaAdHolder;
            radioDramaAdHolder.setLiveGuideTopMargin(DensityUtils.dip2px(parent.getContext(), marginDp));
            radioDramaAdHolder.setLiveSourceId(liveSourceId);
            radioDramaAdHolder.setLiveSourceCode(liveSourceCode);
            radioDramaAdHolder.setCallback(feedCallback);
            radioDramaAdHolder.setListener(advListener);
            radioDramaAdHolder.setLoginGuide(loginGuideManager);
            if (commentButtonVisible) {
                radioDramaAdHolder.commentButton.setVisibility(View.VISIBLE);
            } else {
                radioDramaAdHolder.commentButton.setVisibility(View.GONE);
            }
        }

        return viewHolder;
    }

    /**
     * Returns null when nothing has been recorded yet or when the current holder belongs to a
     * union ad.
     */
    public BaseBlackFeedHolder getCurrentFeedHolder() {
        if (currentHolder instanceof BaseBlackFeedHolder) {
            return (BaseBlackFeedHolder) currentHolder;
        } else {
            return null;
        }
    }

    /**
     * Returns null for items that are not TimelineItemResp, such as union ads or the no-more-data
     * row.
     */
    public DataHomeVideoContent getVideoResp(int position) {
        BaseVideoData itemData = getItem(position);
        DataHomeVideoContent homeVideo = null;
        if (itemData instanceof TimelineItemResp) {
            homeVideo = ((TimelineItemResp) itemData).getVideoResp();
        }
        return homeVideo;
    }

    /**
     * The holder treated as playing. Full binds set it through recordCurrentHolder, the play
     * payloads replace it, and union ad binds always replace it.
     */
    private RecyclerView.ViewHolder currentHolder;

    /**
     * When a callback exists, its feed index must equal the bound position. Beyond that, only the
     * highlight position, or the sole item of a one-item list, is recorded.
     */
    private void recordCurrentHolder(RecyclerView.ViewHolder currentHolder, int playPosition) {
        if (feedCallback != null && feedCallback.getFeedIndex() != playPosition) {
            return;
        }
        if (items.size() == 1 || playPosition == highlightPosition) {
            this.currentHolder = currentHolder;
        }
    }

    public void setLoginGuideManager(LoginGuideManager loginGuideManager) {
        this.loginGuideManager = loginGuideManager;
    }

    /**
     * Each branch needs the view type, the data type and the holder type to agree. On a mismatch
     * nothing is bound.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseVideoData itemData = getItem(position);
        if ((getItemViewType(position) == feedLayout || getItemViewType(position) == feedMultiHostLayout) &&
                itemData instanceof TimelineItemResp
                && holder instanceof BaseBlackFeedHolder) {
            ((BaseBlackFeedHolder) holder).bindItem((TimelineItemResp) itemData, position);
            ((BaseBlackFeedHolder) holder).setCompactLayout(compactLayout);
            recordCurrentHolder(holder, position);
        } else if (getItemViewType(position) == adLayout && itemData instanceof TimelineItemResp
                && holder instanceof BlackFeedAdHolder) {
            ((BlackFeedAdHolder) holder).bindItem((TimelineItemResp) itemData, position);
            ((BlackFeedAdHolder) holder).setCompactLayout(compactLayout);
            recordCurrentHolder(holder, position);
        } else if ((getItemViewType(position) == animeLayout || getItemViewType(position) == animeMultiHostLayout)
                && itemData instanceof TimelineItemResp
                && holder instanceof BlackFeedAnimeHolder) {
            ((BlackFeedAnimeHolder) holder).bindItem((TimelineItemResp) itemData, position);
            ((BlackFeedAnimeHolder) holder).setCompactLayout(compactLayout);
            recordCurrentHolder(holder, position);
        } else if (getItemViewType(position) == unionAdLayout && holder instanceof FeedAdViewHolder) {
            ((FeedAdViewHolder) holder).bindAdData((BlackFeedAdData) itemData, position);
            // A union ad binding takes over currentHolder without the checks in
            // recordCurrentHolder.
            this.currentHolder = holder;
        }
    }

    /**
     * 处理部分更新的payload
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // RecyclerView can merge several payloads for one position, so each one is handled in
        // turn.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                BaseVideoData baseVideoData = items.get(position);
                if (!(holder instanceof BaseBlackFeedHolder)
                        || !(payload instanceof TimelineState)
                        || !(baseVideoData instanceof TimelineItemResp)) {
                    // Union ad rows only respond to the ad play code, which makes them current.
                    // Other holder and payload combinations pass the whole payload list to the
                    // superclass.
                    if (!(holder instanceof FeedAdViewHolder)
                            || !(baseVideoData instanceof BlackFeedAdData)) {
                        super.onBindViewHolder(holder, position, payloads);
                    } else {
                        TimelineState state = (TimelineState) payload;
                        if (state.getPosition() == UPDATE_VIDEO_AD_PLAY) {
                            this.currentHolder = holder;
                        }
                    }
                    continue;
                }
                TimelineState state = (TimelineState) payload;
                final TimelineItemResp timelineItemResp = ((TimelineItemResp) baseVideoData);
                DataHomeVideoContent videoContent = timelineItemResp.getVideoResp();
                // getPosition() returns the update code here, not an adapter position.
                switch (state.getPosition()) {
                    case UPDATE_FOLLOW:
                        DataLogin userResp = timelineItemResp.getUserRespFromChild();
                        if (userResp != null) {
                            // This double negation yields the current followed flag, which
                            // updateFollowState has already changed.
                            boolean isBeforeChange = !userResp.isFollowed();
                            ((BaseBlackFeedHolder) holder).updateFollowView(!isBeforeChange, state.isLoaded());
                            if (holder instanceof BlackFeedAnimeHolder) {
                                ((BlackFeedAnimeHolder) holder).setAvatarStyle(!isBeforeChange);
                            }
                        }
                        break;
                    case UPDATE_VIDEO_PLAY:
                        // Set before the mask check, so a masked anime row still becomes current
                        // even though it does not play.
                        currentHolder = holder;
                        if (timelineItemResp.isAnimeVideo()) {
                            // This return leaves the whole method, so any later payloads in the
                            // same batch are skipped.
                            if (holder instanceof BlackFeedAnimeHolder
                                    && ((BlackFeedAnimeHolder) holder).isMaskVisible()) {
                                //有遮罩页面停止播放
                                return;
                            }
                        }
                        if (isAdResponse(timelineItemResp) && holder instanceof BlackFeedAdHolder) {
                            ((BlackFeedAdHolder) holder).bindAdInfo(position, timelineItemResp.getVideoResp().getAdvInfoResp());
                        }
                        ((BaseBlackFeedHolder) holder).openUserProfile(position, timelineItemResp);
                        ((BaseBlackFeedHolder) holder).videoPlayer.startPlayLogic2("BlackFeedAdapter onBindViewHolder NOTIFY_VIDEO_PLAY");
                        // Cancels a guide scheduled for an earlier item, so only the latest play
                        // can show its guide.
                        mainHandler.removeCallbacks(pendingRunnable);
                        if (videoContent != null) {
                            // 关联的直播间正在直播且引导未显示，或绑定了广播剧时，延迟展示引导
                            if (((videoContent.getRecommendRoomInfo() != null
                                    && videoContent.getRecommendRoomInfo().getStatus() == 4
                                    && ((BaseBlackFeedHolder) holder).getLiveGuideVisibility() != View.VISIBLE)) || videoContent.getBindDramaResp() != null) {
                                // Status 4 takes priority. With a live room at status 4 whose
                                // guide is already visible and a bound drama, the drama condition
                                // admits the branch, but the tracking is still
                                // "show_live_room_living".
                                final String tracking;
                                final String diversionType;
                                if (videoContent.getRecommendRoomInfo() != null
                                        && videoContent.getRecommendRoomInfo().getStatus() == 4) {
                                    tracking = "show_live_room_living";
                                    diversionType = "live_diversion_type";
                                } else {
                                    tracking = "radio_ads_show";
                                    diversionType = "radio_diversion_type";
                                }
                                VideoEventTracker.getInstance()
                                        .reportFeedExposure(context, videoContent.getId(), videoContent.getFileName(),
                                                videoContent.getOwnerId(), diversionType, feedIndex);
                                // pendingAction is a single shared field that pendingRunnable
                                // reads when it fires, so each new schedule replaces the previous
                                // action.
                                pendingAction = new PendingAction() {
                                    @Override
                                    public void execute() {
                                        ((BaseBlackFeedHolder) holder).playLivingGuideAnim(true, videoContent.getId(),
                                                videoContent.getOwnerId(), timelineItemResp.getRecommendSource(), tracking);
                                    }
                                };
                                // The exposure is reported immediately, while the guide animation
                                // runs 5000 ms later unless another play cancels it.
                                mainHandler.postDelayed(pendingRunnable, DELAY_MILLIS);
                                if (videoContent.getRecommendRoomInfo() != null && videoContent.getRecommendRoomInfo().getStatus() == 4) {
                                    ((BaseBlackFeedHolder) holder).reportConsumeEvent("distribute_live_room_living", "3",
                                            videoContent.getId(), videoContent.getOwnerId(), timelineItemResp.getRecommendSource());
                                }
                            }
                        }
                        // Preloads the next item's video URL through the current player, so
                        // scrolling forward can start sooner.
                        int nextPos = position + 1;
                        if (nextPos < items.size()) {
                            String url = items.get(nextPos).getVideoUrl();
                            CacheVideoViewFactory.getInstance().cacheVideo(url, ((BaseBlackFeedHolder) holder).videoPlayer);
                        }
                        break;
                    case UPDATE_REFRESH_VIEW:
                        if (holder instanceof BaseBlackFeedHolder) {
                            ((BaseBlackFeedHolder) holder).bindItemSimple((TimelineItemResp) getItem(position), position);
                        }
                        break;
                    case UPDATE_HOT_COUNT:
                        // Re-shows the ad overlay from the item's ad info and refreshes the
                        // player's visibility after a neighbour starts playing.
                        if (holder instanceof BlackFeedAdHolder) {
                            ((BlackFeedAdHolder) holder).showAdOverlay(position, timelineItemResp.getVideoResp().getAdvInfoResp());
                            ((BlackFeedAdHolder) holder).notifyPlayerVisibility();
                        }
                        break;

                    case UPDATE_DOWNLOADING_STATE:
                        if (holder instanceof BlackFeedAdHolder) {
                            ((BlackFeedAdHolder) holder).showDownloadingState();
                        }
                        break;
                    case UPDATE_END_TEXT:
                        if (holder instanceof BlackFeedAnimeHolder) {
                            ((BlackFeedAnimeHolder) holder).showEndText();
                        }
                        break;

                    case UPDATE_DOWNLOAD_TEXT:
                        if (holder instanceof BlackFeedAdHolder) {
                            ((BlackFeedAdHolder) holder).showDownloadText();
                        }
                        break;
                    case UPDATE_ANIME_DOWNLOAD_TEXT:
                        if (timelineItemResp.isAnimeVideo() && holder instanceof BlackFeedAnimeHolder) {
                            ((BlackFeedAnimeHolder) holder).showMask();
                        }
                        break;
                    // Clears the mask and cover and refreshes the player visibility, so an anime
                    // row left by the user returns to its default state.
                    case UPDATE_ANIME_RESET:
                        if (timelineItemResp.isAnimeVideo() && holder instanceof BlackFeedAnimeHolder) {
                            ((BlackFeedAnimeHolder) holder).hideMask();
                            ((BlackFeedAnimeHolder) holder).setCoverVisible(false);
                            ((BlackFeedAnimeHolder) holder).notifyPlayerVisibility();
                        }
                        break;
                    // videoContent may be null here and is passed on as is.
                    case UPDATE_LIKE_STATE:
                        ((BaseBlackFeedHolder) holder).bindLikeState(videoContent);
                        break;
                    case UPDATE_COMMENT_COUNT:
                        ((BaseBlackFeedHolder) holder).bindComments(videoContent);
                        break;
                    case UPDATE_OTHER_VIDEOS:
                        if (timelineItemResp.isAnimeVideo() && holder instanceof BlackFeedAnimeHolder) {
                            ((BlackFeedAnimeHolder) holder).bindOtherVideos(state.getItems());
                        }
                        break;
                    case UPDATE_ANIME_VIDEO:
                        if (holder instanceof BlackFeedAnimeHolder) {
                            ((BlackFeedAnimeHolder) holder).bindVideoItem(timelineItemResp, position);
                            ((BaseBlackFeedHolder) holder).videoPlayer.startPlayLogic2("BlackFeedAdapteronBindViewHolder NOTIFY_VIDEO_PLAY");
                        }
                        break;
                    // Unlike updateItem, this rebinds any feed holder, not just anime holders, and
                    // restarts playback.
                    case UPDATE_VIP_MASK_SOURCE:
                        ((BaseBlackFeedHolder) holder).bindItem(timelineItemResp, position);
                        ((BaseBlackFeedHolder) holder).videoPlayer.startPlayLogic2("BlackFeedAdapteronBindViewHolder NOTIFY_VIDEO_VIP_MASK_SOURCE");
                        break;
                    default:
                        break;
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }


    private PendingAction pendingAction;
    /**
     * Bound to the main looper, so the delayed guide runs on the UI thread. releaseHandler clears
     * this field.
     */
    @SuppressLint("HandlerLeak")
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs whatever action was assigned last. It is only posted right after pendingAction is set
     * in the play branch.
     */
    Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            pendingAction.execute();
        }
    };

    private BlackAdvListener advListener;

    public void setAdvListener(BlackAdvListener advListener) {
        this.advListener = advListener;
    }

    /**
     * A single-method callback that lets the play branch capture the holder and the video data for
     * the delayed guide animation.
     */
    interface PendingAction {
        void execute();
    }
}

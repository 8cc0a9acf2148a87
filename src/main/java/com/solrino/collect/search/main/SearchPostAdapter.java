/*
 * Binds search-result posts to PersonSearchPostItemView rows and answers
 * SearchPostAutoPlayHelper's questions about which row's video can play. Adapter positions include
 * headers, so data lookups subtract getHeaderCount and notifications add it back.
 * updateFavoriteState and updateCommentLike change the bound models in place and request partial
 * rebinds with payload 1 or the comment-and-like content type, which bindItemClickWithPayloads
 * routes to targeted view updates. The auto-play callbacks measure rows on screen against
 * visibleRect through the RecyclerView saved in onAttachedToRecyclerView, so they work only after
 * the adapter is attached.
 */
package com.solrino.collect.search.main;

import app.community.tracking.FeedAnalyticsTracker;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.post.PersonSearchPostItemView;
import com.solrino.collect.search.item.post.SearchPostAutoPlayHelper;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.collect.yocamediaplayer.videoview.YocaVideoPlayer;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import account.ServiceHub;
import media.listener.NoOpTrackListener;
import app.log.AppLogger;
import uxa.UxaPageProvider;

public class SearchPostAdapter extends BaseRecyclerAdapter<DataSearchResp>
        implements SearchPostAutoPlayHelper.AutoPlayDelegate {

    private NoOpTrackListener callback;
    private String keyword;
    private String pageSource;
    private Context context;
    private RecyclerView recyclerView;
    private String pageTag;
    /**
     * Screen-space band a video row must fall inside to count as visible, set once in the
     * constructor from the screen size.
     */
    private Rect visibleRect = null;
    private static final String TAG = "b0";

    public SearchPostAdapter(Context context, NoOpTrackListener callback, String pageTag) {
        this.context = context;
        this.callback = callback;
        this.pageTag = pageTag;
        visibleRect = new Rect();

        // Visible area below the 44dp title bar
        int toolbarHeight = DensityUtils.dip2px(context, 44.0F);
        // Top is the title bar height, bottom is the screen height minus that height and the
        // status bar. Example: a 132px bar, a 72px status bar and a 2400px screen give a band from
        // y=132 to y=2196.
        int bottom = DisplayUtils.SCREEN_HEIGHT - toolbarHeight - DensityUtils.getStatusBarHeight(context);
        visibleRect.set(0, toolbarHeight, DisplayUtils.SCREEN_WIDTH, bottom);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType
    ) {
        // Every view type gets the same row view, tagged with the page tag.
        PersonSearchPostItemView itemView = new PersonSearchPostItemView(inflater.getContext(), pageTag);

        return new BaseViewHolder(itemView);
    }

    @Override
    protected void bindItemClick(
            RecyclerView.ViewHolder holder, int adapterPosition, int index
    ) {
        super.bindItemClick(holder, adapterPosition, index);

        final View itemView = holder.itemView;
        if (itemView instanceof PersonSearchPostItemView) {
            PersonSearchPostItemView postItemView = (PersonSearchPostItemView) itemView;
            // Passes the current keyword and page source, so setKeyword and setPageSource affect
            // only rows bound after they are called.
            postItemView.setData(getItem(adapterPosition), keyword, callback, index, pageSource,
                    null, true, adapterPosition);
        }
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPosition,
                                             List<Object> payloads) {
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads);
        // With no payload a full bind runs; otherwise only the first payload decides the partial
        // update.
        if (payloads.isEmpty()) {
            bindItemClick(holder, position, dataPosition);
        } else {
            int payloadState = currentPlayState(payloads);
            // Payload 1: the bound radio drama changed
            if (payloadState == 1) {
                final View itemView = holder.itemView;
                if (itemView instanceof PersonSearchPostItemView) {
                    PersonSearchPostItemView postItemView = (PersonSearchPostItemView) itemView;
                    TimelineItemResp data = items.get(dataPosition);
                    // Image-text and video posts keep the bound drama in different responses;
                    // other item types get no update here.
                    if (data.isItemTypeImgtxt()) {
                        postItemView.onRadioDramaBound(data.getImgTxtResp().getBindDramaResp());
                    } else if (data.isItemTypeVideo()) {
                        postItemView.onRadioDramaBound(data.getVideoResp().getBindDramaResp());
                    }
                }
            } else {
                // Matches the payload sent by updateCommentLike and refreshes only the like and
                // comment display.
                if (payloads.get(0) == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
                    final View itemView = holder.itemView;
                    if (itemView instanceof PersonSearchPostItemView) {
                        PersonSearchPostItemView postItemView = (PersonSearchPostItemView) itemView;
                        postItemView.setLikeComment(items.get(dataPosition));
                    }
                }
            }
        }
    }

    /**
     * Returns the first payload when it is an Integer and -1 otherwise; it is only called with a
     * non-empty list.
     */
    private int currentPlayState(List<Object> payloads) {
        int currentState = -1;
        if (payloads.get(0) instanceof Integer) {
            currentState = (Integer) payloads.get(0);
        }
        return currentState;
    }

    public void updateFavoriteState(long id, int isFavorite) {
        // Does not stop at the first match, so every post bound to the same drama is updated, and
        // rows whose flag already matches are not notified. Example: with one header, a match at
        // index 4 notifies position 5 with payload 1.
        for (int index = 0; index < items.size(); ++index) {
            TimelineItemResp dataSearchResp = items.get(index);
            if (dataSearchResp.isItemTypeImgtxt()) {
                if (dataSearchResp.getImgTxtResp() != null && dataSearchResp.getImgTxtResp().getBindDramaResp() != null) {
                    DataRadioDrama drama = dataSearchResp.getImgTxtResp().getBindDramaResp();
                    if (drama.getRadioDramaId() ==  id && drama.getIsFavorite() != isFavorite) {
                        drama.setIsFavorite(isFavorite);
                        notifyItemChanged(getHeaderCount() + index, 1);
                    }
                }
            } else {
                if (dataSearchResp.isItemTypeVideo()) {
                    if (dataSearchResp.getVideoResp() != null && dataSearchResp.getVideoResp().getBindDramaResp() != null) {
                        DataRadioDrama drama = dataSearchResp.getVideoResp().getBindDramaResp();
                        if (drama.getRadioDramaId() ==  id && drama.getIsFavorite() != isFavorite) {
                            drama.setIsFavorite(isFavorite);
                            notifyItemChanged(getHeaderCount() + index, 1);
                        }
                    }
                }
            }
        }
    }

    public void updateFollowState(long id, boolean isFollow) {
        // Updates the author of every matching post; only the model changes here and no rebind is
        // requested, so rows show the new state when next bound.
        for (int index = 0; index < items.size(); ++index) {
            TimelineItemResp radioComment = items.get(index);
            if (radioComment.getDynamicModel() != null) {
                DynamicModel dynamicModel = radioComment.getDynamicModel();
                if (dynamicModel != null) {
                    DataLogin dataLogin = dynamicModel.getUserResp();
                    if (dataLogin != null && dataLogin.getId() == id) {
                        dataLogin.setFollowed(isFollow);
                    }
                }
            }
        }
    }

    public void updateCommentLike(long id, boolean isLike, long likeCount, int replyCount) {
        // Stops at the first post with this id; likeCount is narrowed to int and isLike stored as
        // 1 or 0 before the row refreshes its like and comment area.
        for (int index = 0; index < items.size(); ++index) {
            TimelineItemResp radioComment = items.get(index);
            if (radioComment.getDynamicModel() != null) {
                DynamicModel dynamicModel = radioComment.getDynamicModel();
                if (dynamicModel != null && id == dynamicModel.getId()) {
                    dynamicModel.setCommentCount(replyCount);
                    dynamicModel.setLikeCount((int) likeCount);
                    dynamicModel.setIsLike(isLike ? 1 : 0);
                    notifyItemChanged(index + getHeaderCount(), DynamicEvent.ContentType.ContentTypeCommentAndLike);
                    break;
                }
            }
        }
    }

    @Override
    public DataSearchResp getItemAt(@Nullable Integer index) {
        // Checks against the adapter's item count and gives null for a null or out-of-range index.
        if (index != null && index >= 0 && index < getItemCount()) {
            return getItem(index);
        }
        return null;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isVideoAt(int index) {
        // Builds the container's on-screen rectangle and returns true only when all of it lies
        // inside visibleRect. Example: with the band 132 to 2196, a 600px container at y=200 spans
        // 200 to 800 and counts; at y=1800 it ends at 2400 and does not.
        View container = findContainerAt(findNextVideoIndex(index), index);
        if (container != null) {
            Rect rect = new Rect();
            int[] coordinate = new int[2];
            container.getLocationOnScreen(coordinate);
            int ih = container.getHeight();
            int iw = container.getWidth();
            int l = coordinate[0];
            int t = coordinate[1];
            int b = t + ih;
            rect.set(l, t, l + iw, b);
            return visibleRect.contains(rect);
        }
        return false;
    }

    @Override
    public boolean isAutoPlayBlocked(int index) {
        View container = findContainerAt(findNextVideoIndex(index), index);
        boolean isAutoPlayBlocked = false;
        if (container != null) {
            Rect rect = new Rect();
            int[] coordinate = new int[2];
            container.getLocationOnScreen(coordinate);
            int ih = container.getHeight();
            int iw = container.getWidth();
            int l = coordinate[0];
            int t = coordinate[1];
            // Only the top half is measured, so a row counts once its upper half is in the band: a
            // 600px container at y=1800 gives 1800 to 2100, inside a band ending at 2196, although
            // isVideoAt returns false for it.
            int b = t + ih / 2;
            rect.set(l, t, l + iw, b);
            isAutoPlayBlocked = visibleRect.contains(rect);
        }
        return isAutoPlayBlocked;
    }

    @Override
    public int getSize() {
        return getItemCount();
    }

    @Override
    public int findNextVideoIndex(int index) {
        // Maps an adapter position to an index into items by removing headers; with one header,
        // position 3 becomes index 2.
        return index - getHeaderCount();
    }

    @Override
    public void playAt(int index) {
        int actualIndex = findNextVideoIndex(index);
        YocaVideoPlayer videoPlayer = findVideoViewAt(actualIndex, index);
        if (videoPlayer == null) {
            return;
        }
        int currentState = videoPlayer.getCurrentState();
        // Playback starts only when the player reports state 0 or 7; in any other state it is left
        // alone, but tracking and preloading below still run.
        if (currentState == 0 || currentState == 7) {
            videoPlayer.startPlayLogic2(TAG + " notifyItemPlayVideo()");
        }
        // With no data, this returns before tracking and preload, after playback may already have
        // started.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (findNextVideoIndex(index) < items.size()) {
            if (items.get(findNextVideoIndex(index)) != null && items.get(findNextVideoIndex(index)).getVideoResp() != null) {
                String sourcePageId = "";
                // Page ids come from the hosting context only when it implements UxaPageProvider;
                // otherwise they stay empty.
                if (context != null && context instanceof UxaPageProvider) {
                    sourcePageId = ((UxaPageProvider) context).getSourcePageId();
                }
                String pageId = "";
                if (context != null && context instanceof UxaPageProvider) {
                    pageId = ((UxaPageProvider) context).getUxaPageId();
                }
                long playTime = 0L;
                // Position comes from PlayerManager's current player; any failure leaves it at 0.
                try {
                    if (PlayerManager.getInstance().getCurrentPlayer() != null) {
                        playTime = PlayerManager.getInstance().getCurrentPlayer().getCurrentPosition();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports the start of play with the video id, that position and the tracker's
                // current mute flag.
                FeedAnalyticsTracker.getInstance().getBean().initPlay(String.valueOf(
                        items.get(findNextVideoIndex(index)).getVideoResp().getId()), playTime,
                        FeedAnalyticsTracker.getInstance().getBean().isMuted(), pageId, sourcePageId
                );
            }
        }
        AppLogger.videoInfo(TAG, "play position=" + index);
        // Preload the following item's video
        if (findNextVideoIndex(index) + 1 < items.size()) {
            TimelineItemResp dynamicInfoResp = items.get(findNextVideoIndex(index) + 1);
            if (dynamicInfoResp != null) {
                String nextVideoUrl = dynamicInfoResp.getVideoUrl();
                // The next item's URL goes to the video module along with this row's player,
                // whatever the next item's type.
                ServiceHub.getInstance().getVideoModuleService().preload(nextVideoUrl, videoPlayer);
            }
        }
    }

    private View findContainerAt(int videoIndex, int viewIndex) {
        // Only rows whose item type is 12 give a container; any exception, such as a row with no
        // view holder, is logged and yields null.
        if (videoIndex >= 0 && videoIndex < getItemCount()) {
            try {
                RecyclerView.ViewHolder item = recyclerView.findViewHolderForAdapterPosition(viewIndex);
                if (item.itemView instanceof PersonSearchPostItemView) {
                    DataSearchResp data = getItem(viewIndex);
                    if (data.getItemType() == 12) {
                        return ((PersonSearchPostItemView) item.itemView).getContainer();
                    }
                }
            } catch (Exception e) {
                AppLogger.common(TAG, e.toString());
            }
        }
        return null;
    }

    private YocaBaseVideoController findVideoViewAt(int videoIndex, int viewIndex) {
        // Nothing is caught here, so the row at viewIndex must have a view holder and the
        // RecyclerView must be attached; the result is the inner video view of the row's player.
        if (videoIndex >= 0 && videoIndex < getItemCount()) {
            RecyclerView.ViewHolder item = recyclerView.findViewHolderForAdapterPosition(viewIndex);
            if (item.itemView instanceof PersonSearchPostItemView) {
                PersonSearchPostItemView itemView = (PersonSearchPostItemView) item.itemView;
                if (itemView.getVideoView() != null) {
                    return itemView.getVideoView().getVideoView();
                }
            }
        }
        return null;
    }

    public void setKeyword(String str) {
        this.keyword = str;
    }

    public void setPageSource(String str) {
        this.pageSource = str;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved for the auto-play lookups, which resolve view holders through it.
        this.recyclerView = recyclerView;
    }
}

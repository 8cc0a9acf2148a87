/*
 * Feeds a ViewPager of rest-room cards framed by a placeholder page at each end. The setters store
 * banner data, the loop play entry or an ad view, clear the position map and call
 * notifyDataSetChanged. That makes the pager call getCount, which rebuilds the map from the stored
 * data. instantiateItem then reads the map to build each page, and getItemPosition uses the
 * refresh flag to decide which pages the pager rebuilds.
 */
package com.solrino.room.core.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.log.AppLogger;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.view.LiveRestCardBase;
import com.solrino.room.core.view.LiveRestCardLoopPlayView;
import com.solrino.room.core.view.LiveRestCardNoticeView;
import com.solrino.room.core.view.LiveRestCardPlayBackView;
import com.solrino.room.core.view.LiveRestCardPreviewView;
import com.solrino.room.core.view.LiveRestPlaceHolderView;
import com.solrino.room.core.view.LiveRoomCallbacks;

public class RestSlideAdapter extends PagerAdapter {

    private DataRestRoomBannerInfo bannerInfo;
    private boolean advanceNoticeVisible;
    /**
     * Holds at most one loop play entry; setData takes only the first from the banner.
     */
    private DataRestLoopPlay restLoopPlay;
    private DataLiveRoomInfo roomInfo;
    /**
     * Page count from the previous getCount call, compared to spot a change in the number of
     * pages.
     */
    private int lastCount;
    private View adView;
    private LiveRoomCallbacks.LiveRoomActionListener restCallback;

    private final int TYPE_PLACE_HOLDER = 0;
    private final int TYPE_NOTICE = 1;
    private final int TYPE_PREVIEW = 2;
    private final int TYPE_PLAYBACK = 3;
    private final int TYPE_AD = 5;
    private final int TYPE_LOOP_PLAY = 4;


    /**
     * Maps a page position to its card type and the data bound to that card; getCount fills it and
     * instantiateItem reads it.
     */
    private final SparseArray<Pair<Integer, ?>> itemTypes = new SparseArray<>();
    /**
     * While true, getItemPosition returns POSITION_NONE for every page, so the pager destroys and
     * recreates them all on the next notify.
     */
    private boolean needsRefresh = true;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem can return null for a position with no mapping, so only real views are
        // removed.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public void clearAdView() {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            // The ad view is detached and the reference dropped only when it has a ViewGroup
            // parent; otherwise it is kept.
            if (parent instanceof ViewGroup) {
                AppLogger.common("LiveRestSlideAdapter", "onDestroy remove adView");
                ((ViewGroup) parent).removeView(adView);
                adView = null;
            }
        }
    }

    public void setData(ViewPager viewPager, DataRestRoomBannerInfo bannerInfo, DataLiveRoomInfo roomInfo, boolean advanceNoticeVisible) {
        if (viewPager == null || bannerInfo == null) {
            return;
        }
        this.bannerInfo = bannerInfo;
        restLoopPlay = bannerInfo.hasRestRoomPlay() ? bannerInfo.getRestRoomPlay().get(0) : null;
        this.roomInfo = roomInfo;
        this.advanceNoticeVisible = advanceNoticeVisible;
        // The map is cleared before notifying so getCount rebuilds it from the new banner, and
        // page 1 is the first card after the leading placeholder.
        needsRefresh = true;
        itemTypes.clear();
        notifyDataSetChanged();
        viewPager.setCurrentItem(1, true);
    }

    /**
     * Does not set needsRefresh, so only a change in page count makes getCount force a rebuild.
     */
    public void setAdView(ViewPager viewPager, View adView, int adPosition) {
        this.adView = adView;
        itemTypes.clear();
        notifyDataSetChanged();
        if (adView != null) {
            viewPager.setCurrentItem(adPosition, true);
        } else {
            // With no ad, the pager moves to the page before adPosition, never below 0; for
            // example, adPosition 4 gives 3 and adPosition 0 gives 0.
            viewPager.setCurrentItem(Math.max(0, adPosition - 1), true);
        }
    }

    public void setRestCallback(LiveRoomCallbacks.LiveRoomActionListener listener) {
        this.restCallback = listener;
    }

    public void setRestLoopPlay(DataRestLoopPlay restLoopPlay) {
        // A non-null entry clears needsRefresh so the other cards keep their views, while
        // getItemPosition still recreates the loop play card.
        if (restLoopPlay == null) {
            needsRefresh = true;
        } else {
            needsRefresh = false;
        }
        this.restLoopPlay = restLoopPlay;
        itemTypes.clear();
        notifyDataSetChanged();
    }

    // Rebuilds the page type map: a placeholder page at each end with the cards in between.
    @Override
    public int getCount() {
        // For example, a loop play entry, a preview, two playback rooms and an ad give placeholder
        // 0, loop 1, preview 2, playback 3 and 4, ad 5 and placeholder 6, a count of 7. With no
        // banner, the count is 2.
        itemTypes.put(0, new Pair<>(TYPE_PLACE_HOLDER, null));
        int position = 1;
        if (bannerInfo != null) {
            if (restLoopPlay != null) {
                itemTypes.put(position, new Pair<>(TYPE_LOOP_PLAY, restLoopPlay));
                position++;
            }
            if (bannerInfo.getPredictionRoom() != null) {
                itemTypes.put(position, new Pair<>(TYPE_PREVIEW, bannerInfo.getPredictionRoom()));
                position++;
            }
            if (bannerInfo.getPlaybackRoom() != null) {
                int size = bannerInfo.getPlaybackRoom().size();
                for (int i = 0; i < size; i++) {
                    itemTypes.put(position, new Pair<>(TYPE_PLAYBACK, bannerInfo.getPlaybackRoom().get(i)));
                    position++;
                }
            }
            // The ad is added only after at least one real card, so it never sits alone between
            // the placeholders.
            if (adView != null && position > 1) {
                itemTypes.put(position, new Pair<>(TYPE_AD, adView));
                position++;
            }
        }
        itemTypes.put(position, new Pair<>(TYPE_PLACE_HOLDER, null));
        position++;
        // Any change in page count forces a full rebuild, because the views at each position may
        // no longer match the map.
        if (lastCount != position) {
            needsRefresh = true;
        }
        lastCount = position;
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // The loop play card is always recreated; other pages only when a refresh is pending.
        if (!needsRefresh && !(object instanceof LiveRestCardLoopPlayView)) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // A position missing from the map yields no view, and null is returned.
        Pair<Integer, ?> pair = itemTypes.get(position);
        View item = null;
        if (pair != null && pair.first != null) {
            switch (pair.first) {
                case TYPE_PLACE_HOLDER:
                    item = new LiveRestPlaceHolderView(context);
                    break;
                case TYPE_NOTICE:
                    item = new LiveRestCardNoticeView(context);
                    break;
                case TYPE_PREVIEW:
                    item = new LiveRestCardPreviewView(context);
                    break;
                case TYPE_PLAYBACK:
                    item = new LiveRestCardPlayBackView(context);
                    break;
                case TYPE_LOOP_PLAY:
                    item = new LiveRestCardLoopPlayView(context);
                    break;
                case TYPE_AD:
                    if (adView != null) {
                        // Android lets a view have only one parent, so the ad view is detached
                        // from any earlier container before it is added here.
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        if (parent != null) {
                            parent.removeView(adView);
                        }
                        item = adView;
                    }
                    break;
                default:
                    break;
            }
            if (item instanceof LiveRestCardBase) {
                LiveRestCardBase card = (LiveRestCardBase) item;
                // The second value of the pair is the data object placed in the map for this
                // position, or null for placeholders.
                card.bindData(roomInfo, pair.second);
                if (item instanceof LiveRestCardPreviewView) {
                    ((LiveRestCardPreviewView) item).setAdvanceCalendarNoticeVisible(advanceNoticeVisible);
                }
                card.setLiveRestCallback(restCallback);
                container.addView(item);
            } else if (item != null) {
                container.addView(item);
            }
        }
        // The page object is the view itself, which isViewFromObject matches by identity.
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

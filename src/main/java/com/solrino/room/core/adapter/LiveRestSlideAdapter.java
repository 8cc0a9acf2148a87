/*
 * Pages live-room rest cards in a ViewPager, always framed by a placeholder page at each end. Each
 * setter stores its data, clears the slot table and calls notifyDataSetChanged. The pager then
 * calls getCount, which rebuilds itemSlots as position to (type, data) pairs; instantiateItem
 * reads a position back from that table, so it must run after getCount. getItemPosition uses
 * needsRefresh to decide whether existing pages are torn down and rebuilt.
 */
package com.solrino.room.core.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.view.LiveRestCardBase;
import com.solrino.room.core.view.LiveRestCardContract;
import com.solrino.room.core.view.LiveRestCardLoopPlayView;
import com.solrino.room.core.view.LiveRestCardNoticeView;
import com.solrino.room.core.view.LiveRestCardPlayBackView;
import com.solrino.room.core.view.LiveRestCardPreviewView;
import com.solrino.room.core.view.LiveRestPlaceHolderView;

import com.solrino.base.log.Logger;

public class LiveRestSlideAdapter extends PagerAdapter {

    //无固定内容占位View
    private final int placeholderType = 0;
    //即将直播预告 View
    private final int noticeType = 1;
    //直播预告间预告 View
    private final int previewType = 2;
    //直播预告间回放 View
    private final int playbackType = 3;
    //无直播间喜欢View
    private final int loopPlayType = 4;
    //广告View
    private final int adType = 5;
    /**
     * Source of the preview and playback pages; while it is null getCount yields only the two
     * placeholders, so no loop-play or ad page appears either.
     */
    private DataRestRoomBannerInfo bannerInfo;
    private DataRestLoopPlay loopPlay;
    private DataLiveRoomInfo liveRoomInfo;
    private LiveRestCardContract.LiveRestCallback liveRestCallback;
    /**
     * 保存该页pos对应的 Item类型和 数据
     */
    private final SparseArray<Pair<Integer, ?>> itemSlots = new SparseArray<>();
    /**
     * While true, getItemPosition returns POSITION_NONE for every page so the pager rebuilds them
     * all. getCount sets it when the page count changes, and only setLoopPlay with a non-null
     * argument clears it.
     */
    private boolean needsRefresh = true;
    private boolean advanceNoticeVisible;
    /**
     * Page count from the previous getCount call, compared there to detect a change in size.
     */
    private int lastItemCount;
    private View adView;

    /**
     * Detaches the ad view from its ViewGroup parent and drops the reference. If it has no
     * ViewGroup parent, the field is kept, so a later getCount can still add an ad page.
     */
    public void removeAdView() {
        if (null != adView) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                Logger.log("LiveRestSlideAdapter", "onDestroy remove adView");
                ((ViewGroup) parent).removeView(adView);
                adView = null;
            }
        }
    }

    public void setBannerInfo(ViewPager viewPager, DataRestRoomBannerInfo bannerInfo, DataLiveRoomInfo liveRoomInfo, boolean advanceCalendarNoticeVisible) {
        if (viewPager == null || bannerInfo == null) {
            return;
        }
        this.bannerInfo = bannerInfo;
        // Only the first entry of the rest-room play list is shown, cast to DataRestLoopPlay;
        // without one the loop-play page is dropped.
        loopPlay = bannerInfo.hasRestRoomPlay() ? (DataRestLoopPlay) bannerInfo.getRestRoomPlay().get(0) : null;
        this.liveRoomInfo = liveRoomInfo;
        advanceNoticeVisible = advanceCalendarNoticeVisible;
        needsRefresh = true;
        itemSlots.clear();
        notifyDataSetChanged();
        // Position 1 is the first page after the leading placeholder.
        viewPager.setCurrentItem(1, true);

    }

    public void setAdView(ViewPager viewPager, View adView, int index) {
        this.adView = adView;
        itemSlots.clear();
        notifyDataSetChanged();
        // With an ad the pager moves to index; on removal it moves one page back, clamped at 0.
        // For example, index 5 goes to 4 and index 0 stays 0.
        if (null != adView) {
            viewPager.setCurrentItem(index, true);
        } else {
            viewPager.setCurrentItem(index - 1 < 0 ? 0 : index - 1, true);
        }
    }

    public void setLiveRestCallback(LiveRestCardContract.LiveRestCallback liveRestCallback) {
        this.liveRestCallback = liveRestCallback;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * 当可以知道Api是否有无内容数据后，添加对应的ViewPage的Item数据
     */
    public void setLoopPlay(DataRestLoopPlay loopPlays) {
        // A null argument keeps every page marked for rebuild; a non-null one lets existing pages,
        // except the loop-play card, stay in place.
        if (null == loopPlays) {
            needsRefresh = true;
        } else {
            needsRefresh = false;
        }
        this.loopPlay = loopPlays;
        itemSlots.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int offset = 0;
        // Slot order is placeholder, loop play, preview, each playback, ad, placeholder. For
        // example, loop play, a preview, two playbacks and an ad give slots 0 to 6 and a count of
        // 7.
        itemSlots.put(offset, new Pair<>(placeholderType, null));
        offset += 1;
        if (null != bannerInfo) {
            if (null != loopPlay) {
                itemSlots.put(offset, new Pair<>(loopPlayType, loopPlay));
                offset += 1;
            }
            if (null != bannerInfo.getPredictionRoom()) {
                itemSlots.put(offset, new Pair<>(previewType, bannerInfo.getPredictionRoom()));
                offset += 1;
            }
            if (null != bannerInfo.getPlaybackRoom()) {
                int length = bannerInfo.getPlaybackRoom().size();
                for (int i = 0; i < length; i++) {
                    itemSlots.put(offset + i, new Pair<>(playbackType, bannerInfo.getPlaybackRoom().get(i)));
                }
                offset += length;
            }
            // An offset of 1 means only the leading placeholder exists, so the ad page needs at
            // least one content page before it.
            if (null != adView && offset > 1) {
                itemSlots.put(offset, new Pair<>(adType, adView));
                offset += 1;
            }

        }
        itemSlots.put(offset, new Pair<>(placeholderType, null));
        offset += 1;
        // A changed count forces every page to be recreated, because the positions of the
        // remaining pages may have shifted.
        if (lastItemCount != offset) {
            needsRefresh = true;
        }
        this.lastItemCount = offset;
        return offset;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Loop-play cards are recreated on every data change, so they get fresh data even when
        // needsRefresh is false.
        if (needsRefresh || object instanceof LiveRestCardLoopPlayView) {
            return POSITION_NONE;
        }

        return POSITION_UNCHANGED;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view = null;
        // Reads the slot filled by getCount; a position without a slot yields no view, and null is
        // returned.
        Pair<Integer, ?> pair = itemSlots.get(position);
        if (null != pair && null != pair.first) {
            switch (pair.first) {
                case placeholderType:
                    view = new LiveRestPlaceHolderView(context);
                    break;
                case noticeType:
                    view = new LiveRestCardNoticeView(context);
                    break;
                case previewType:
                    view = new LiveRestCardPreviewView(context);
                    break;
                case playbackType:
                    view = new LiveRestCardPlayBackView(context);
                    break;
                case loopPlayType:
                    view = new LiveRestCardLoopPlayView(context);
                    break;
                // The ad view is first removed from its previous parent, because Android throws
                // when adding a view that already has a parent.
                case adType:
                    if (null != adView) {
                        ViewGroup adViewContainer = ((ViewGroup) adView.getParent());
                        if (null != adViewContainer) {
                            adViewContainer.removeView(adView);
                        }
                        view = adView;
                    }

            }
            // Card views get the room info and the slot's data plus the callback; only preview
            // cards also get the calendar-notice flag.
            if (view instanceof LiveRestCardBase) {
                ((LiveRestCardBase) view).setData(liveRoomInfo, pair.second);
                if (view instanceof LiveRestCardPreviewView) {
                    ((LiveRestCardPreviewView) view).setAdvanceCalendarNoticeVisible(advanceNoticeVisible);
                }
                ((LiveRestCardBase) view).setLiveRestCallback(liveRestCallback);
                container.addView(view);
            } else if (null != view) {
                container.addView(view);
            }
        }

        // The view itself is the page key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

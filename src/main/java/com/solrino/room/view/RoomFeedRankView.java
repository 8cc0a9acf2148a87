/*
 * Shows a paging banner of room feed rank cards and keeps the feed-picture flag of one
 * pet-activity card in step with what the user sees. setRoomFeedData filters the incoming list,
 * merges each pet entry by message time, passes the list to the banner and records the pet card's
 * page in mPetPageIndex. showPetFeedPic and scrollToPetPage use that index to jump to the pet
 * card. The page listener clears the flag once another page is selected, and the banner is stopped
 * when the view leaves the window.
 */
package com.solrino.room.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.room.R;
import com.solrino.room.adapter.BannerLiveRoomView;
import com.solrino.room.adapter.RoomFeedRankAdapter;
import com.solrino.ui.banner.BannerPageListener;

import java.util.Iterator;
import java.util.List;

import app.log.AppLogger;

public class RoomFeedRankView extends LinearLayout {

    public static final String TAG = "RoomFeedRankView";
    /**
     * Means no pet page is known; getPetDataFromAdapter also rejects any other index outside the
     * item range.
     */
    public static final int NO_INDEX = -1;
    private BannerLiveRoomView<DataRoomFeedRank> mRankBannerView;
    private RoomFeedRankAdapter mRankAdapter;
    //宠物数据
    private DataRoomPetActivity mPetData;
    /**
     * Stays NO_INDEX until a pet-type entry is found in the banner data. Each data refresh resets
     * it to NO_INDEX and sets it again only when such an entry is found in the new data.
     */
    private int mPetPageIndex = NO_INDEX;

    public RoomFeedRankView(Context context) {
        this(context, null);
    }

    public RoomFeedRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomFeedRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Must run after initView, because the listener is registered on the banner that initView
        // inflates.
        addPageListener();
    }

    /**
     * Carries a feed picture already shown on the current pet card over to the incoming pet data,
     * so a data refresh does not hide it. Inside setRoomFeedData this runs before the index reset
     * and before the banner's setData, so it reads the old index and the adapter items as they
     * stood before the refresh. The flag is only ever turned on here, never off.
     */
    private void showFeedPicIfNeeded(DataRoomPetActivity dataRoomPetActivity) {
        if (dataRoomPetActivity == null) {
            return;
        }

        DataRoomPetActivity dataRoomPetActivityInAdapter = getPetDataFromAdapter();

        if (dataRoomPetActivityInAdapter == null) {
            return;
        }

        if (dataRoomPetActivityInAdapter.isShowFeedPic()) {
            dataRoomPetActivity.setShowFeedPic(true);
        }
    }

    /**
     * Returns whichever pet data has the newer message time and stores the incoming one in
     * mPetData when it wins. Example: cached time 200 and incoming 150 returns the cached object
     * and logs both times, while incoming 200 or 250 replaces the cache. A null argument yields a
     * new empty object and leaves the cache alone. With nothing cached, the incoming object is
     * returned unchanged and is not stored.
     */
    private DataRoomPetActivity mergePetData(DataRoomPetActivity dataRoomPetActivity) {
        if (dataRoomPetActivity == null) {
            return new DataRoomPetActivity();
        }
        if (mPetData == null) {
            return dataRoomPetActivity;
        }
        long currentMsgTime = dataRoomPetActivity.getMsgTime();
        long oldMsgTime = mPetData.getMsgTime();
        if (oldMsgTime > currentMsgTime) {
            dataRoomPetActivity = mPetData;
            AppLogger.liveInfo(TAG, "feed rank update pet data,current msg time:" + currentMsgTime + ",oldMsgTime:" + oldMsgTime);
        } else {
            mPetData = dataRoomPetActivity;
        }
        return dataRoomPetActivity;
    }

    private void addPageListener() {
        mRankBannerView.addPageListener(new BannerPageListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_feed_rank, this);
        mRankBannerView = view.findViewById(R.id.banner_view);
        mRankAdapter = new RoomFeedRankAdapter(context);
        mRankBannerView.setAdapter(mRankAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onPageChanged(int position) {
        if (mRankAdapter == null) {
            return;
        }

        if (mPetPageIndex == NO_INDEX) {
            return;
        }

        if (position == mPetPageIndex) {
            return;
        }
        //切换页面的图标消失
        DataRoomFeedRank dataRoomFeedRank = mRankAdapter.getItem(mPetPageIndex);
        if (dataRoomFeedRank != null) {
            DataRoomPetActivity dataRoomPetActivity = dataRoomFeedRank.getRoomPetActivityResp();
            if (dataRoomPetActivity != null && dataRoomPetActivity.isShowFeedPic()) {
                dataRoomPetActivity.setShowFeedPic(false);
                mRankAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the pet data of the card at mPetPageIndex. It returns null when the index is outside
     * 0..size-1, when the card is null or when the card has no pet data. Example: with three
     * items, index 2 reads item 2, while index 3 or NO_INDEX returns null.
     */
    private DataRoomPetActivity getPetDataFromAdapter() {
        if (mRankAdapter == null) {
            return null;
        }

        List<DataRoomFeedRank> data = mRankAdapter.getItems();

        int size = data.size();

        boolean indexError = mPetPageIndex < 0 | mPetPageIndex >= size;

        if (indexError) {
            return null;
        }

        DataRoomFeedRank dataRoomFeedRank = mRankAdapter.getItem(mPetPageIndex);

        if (dataRoomFeedRank != null) {
            DataRoomPetActivity data1 = dataRoomFeedRank.getRoomPetActivityResp();
            if (data1 != null) {
                return data1;
            }
        }
        return null;
    }

    /**
     * 跳转到宠物页面
     * 不赋值图标
     */
    public void scrollToPetPage() {
        // Moves the banner to the pet page without touching the feed-picture flag. This happens
        // only when the banner has data, a pet index is recorded and that card really holds pet
        // data.
        if (mRankBannerView == null || mRankAdapter == null || mRankBannerView.getData().size() < 1) {
            return;
        }

        if (mPetPageIndex == NO_INDEX) {
            return;
        }

        DataRoomPetActivity data1 = getPetDataFromAdapter();
        if (data1 == null) {
            return;
        }

        mRankBannerView.setCurrentItem(mPetPageIndex);
    }

    public ViewPager2 getBannerView() {
        return mRankBannerView.getViewPager();
    }

    public RoomFeedRankAdapter getRoomFeedRankBannerAdapter() {
        return mRankAdapter;
    }

    /**
     * Scans the banner's data for the first pet-type card and stores its position in
     * mPetPageIndex. With no banner, no data or no pet card, the stored index is returned
     * unchanged; after the reset in setRoomFeedData, that value is NO_INDEX.
     */
    public int getRoomPetIndex() {
        if (mRankBannerView == null) {
            return mPetPageIndex;
        }
        List<DataRoomFeedRank> data = mRankBannerView.getData();
        if (data == null || data.size() <= 0) {
            return mPetPageIndex;
        }
        for (DataRoomFeedRank dataRoomFeedRank : data) {
            if (dataRoomFeedRank.isRoomPetType()) {
                mPetPageIndex = data.indexOf(dataRoomFeedRank);
                break;
            }
        }
        return mPetPageIndex;
    }

    /**
     * 指向宠物页面并且赋值图标
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showPetFeedPic() {


        // Runs the same checks as scrollToPetPage, then turns the flag on before moving to the pet
        // page. The resulting selection equals mPetPageIndex, so onPageChanged leaves the flag on,
        // and the adapter refresh comes last to redraw the card.
        if (mRankBannerView == null || mRankAdapter == null || mRankBannerView.getData().size() < 1) {
            return;
        }

        if (mPetPageIndex == NO_INDEX) {
            return;
        }

        DataRoomPetActivity dataRoomPetActivityInAdapter = getPetDataFromAdapter();

        if (dataRoomPetActivityInAdapter == null) {
            return;
        }

        dataRoomPetActivityInAdapter.setShowFeedPic(true);


        mRankBannerView.setCurrentItem(mPetPageIndex);

        mRankAdapter.notifyDataSetChanged();
    }

    public void pauseBanner() {
        if (mRankBannerView != null) {
            mRankBannerView.pause();
        }
    }

    public void stopBanner() {
        if (mRankBannerView != null) {
            mRankBannerView.stop();
        }
    }

    public void startBanner() {
        if (mRankBannerView != null) {
            mRankBannerView.start();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the banner on detach; nothing in this class restarts it automatically.
        stopBanner();
    }

    /**
     * Edits the caller's list in place: pet cards are merged first. Then every card that is none
     * of the listed types and has no rank title from the adapter is removed. Example: a list
     * holding a pet card and a card of an unlisted type with an empty title is reduced to just the
     * pet card, and the pet index ends at 0.
     */
    public void setRoomFeedData(List<DataRoomFeedRank> roomFeedRanks) {
        if (mRankAdapter != null && roomFeedRanks != null) {
            Iterator<DataRoomFeedRank> iterator = roomFeedRanks.iterator();
            while (iterator.hasNext()) {
                DataRoomFeedRank dataRoomFeedRank = iterator.next();
                if (dataRoomFeedRank.isRoomPetType()) {
                    DataRoomPetActivity dataRoomPetActivity = dataRoomFeedRank.getRoomPetActivityResp();
                    dataRoomPetActivity = mergePetData(dataRoomPetActivity);
                    showFeedPicIfNeeded(dataRoomPetActivity);
                    dataRoomFeedRank.setRoomPetActivityResp(dataRoomPetActivity);
                }
                if (dataRoomFeedRank.isRecommendCardType() || dataRoomFeedRank.isAnchorActivityType() || dataRoomFeedRank.isMelbeNixCardType() ||
                        dataRoomFeedRank.isPKPageType() || dataRoomFeedRank.isGuardGiftType() || dataRoomFeedRank.isGroupGiftType() ||
                        dataRoomFeedRank.isHotRecommendType() || dataRoomFeedRank.isRoomPetType()
                        || !TextUtils.isEmpty(mRankAdapter.getRankTypeTitle(dataRoomFeedRank.getType()))) {
                    continue;
                }
                iterator.remove();
            }
        }

        // The reset happens before the empty check, so a hidden view keeps no stale pet page.
        mPetPageIndex = NO_INDEX;


        // A null list skips the filtering above; like an empty or fully filtered list, it hides
        // the view and stops the banner.
        if (roomFeedRanks == null || roomFeedRanks.size() < 1) {
            setVisibility(GONE);
            stopBanner();
            return;
        }
        setVisibility(VISIBLE);
        mRankBannerView.setData(roomFeedRanks);
        // getRoomPetIndex scans the banner's data, so it must run after setData.
        mPetPageIndex = getRoomPetIndex();
    }
}

/*
 * Feeds a looping ViewPager with one DetailFloatView card per live-room entry and keeps a row of
 * dot indicators in step with it. setLiveInfos swaps the data without a refresh, while
 * addLiveInfos appends and refreshes. notifyDataSetChanged rebuilds the dots before the pager
 * refreshes, and onPageChanged moves the activated state from the previously selected dot to the
 * new one.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelLiveInfo;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerAdapterForLiveGuide extends LoopPagerAdapter {

    private Context context;
    private List<DataNovelLiveInfo> liveInfoList;
    private ViewGroup indicatorContainer;
    /**
     * Index of the dot that is currently activated; onPageChanged clears that dot before
     * activating the next one.
     */
    private int currentIndicatorPosition;
    private DetailFloatView.FloatViewListener cardClickListener;

    /**
     * 设置banner.
     *
     * @param mViewPager LoopViewPager
     */
    public LoopViewPagerAdapterForLiveGuide(Context context,
                                            ViewPager mViewPager,
                                            ViewGroup indicatorGroup,
                                            DetailFloatView.FloatViewListener cardClickListener) {
        super(mViewPager);
        this.indicatorContainer = indicatorGroup;
        liveInfoList = new ArrayList();
        this.cardClickListener = cardClickListener;
        this.context = context;
    }


    /**
     * 更新指示器.
     */
    private void updateIndicators() {
        // The dots are rebuilt only when their count differs from the card count. For 0 or 1 cards
        // the row is cleared and stays empty, so a single card shows no dot. For example, 3 cards
        // and 0 dots produce 3 ImageViews, each with a left margin of indicator_margin.
        if (indicatorContainer.getChildCount() != liveInfoList.size()) {
            indicatorContainer.removeAllViews();
            if (liveInfoList.size() <= 1) {
                return;
            }
            Resources resources = indicatorContainer.getResources();
            int indicatorW = resources.getDimensionPixelOffset(R.dimen.indicator_w_size);
            int indicatorH = resources.getDimensionPixelOffset(R.dimen.indicator_h_size);
            int indicatorMargin = resources.getDimensionPixelOffset(R.dimen.indicator_margin);
            for (int i = 0; i < getRealCount(); i++) {
                ImageView indicator = new ImageView(indicatorContainer.getContext());

                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(
                        indicatorW,
                        indicatorH
                );
                params.setMargins(indicatorMargin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                indicator.setLayoutParams(params);
                // The drawable is a selector, and onPageChanged's setActivated calls switch which
                // state it shows.
                indicator.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator_graybg));
                indicatorContainer.addView(indicator);
            }
        }
    }

    @Override
    public int getRealCount() {
        return liveInfoList.size();
    }

    @Override
    public View getPageView(int position, View convertView, ViewGroup container) {
        // A new card is built on every call, and convertView is never reused.
        DetailFloatView detailFloatView = new DetailFloatView(context);
        //设置点击
        DataNovelLiveInfo dataNovelLiveInfo = liveInfoList.get(position);
        // The page name is passed on only when the hosting context is a BaseView.
        if (context instanceof BaseView) {
            detailFloatView.setRequestPage(((BaseView) context).getPageName());
        }
        detailFloatView.setLiveRoomData(dataNovelLiveInfo.getRoomResp(),
                dataNovelLiveInfo.getActorLiveDesc());
        detailFloatView.setCardOnClickListener(cardClickListener);
        return detailFloatView;
    }

    @Override
    public void onPageChanged(int position) {
        // getChildAt returns null for an index with no dot, for example when only one card exists,
        // so both steps are skipped safely.
        View currentChild = indicatorContainer.getChildAt(currentIndicatorPosition);
        if (currentChild != null) {
            currentChild.setActivated(false);
        }
        currentChild = indicatorContainer.getChildAt(position);
        if (currentChild != null) {
            currentChild.setActivated(true);
        }
        currentIndicatorPosition = position;
    }

    @Override
    public DataNovelLiveInfo getPageData(int position) {
        return liveInfoList.get(position);
    }

    /**
     * Replaces the cards; the caller refreshes the pager with notifyDataSetChanged.
     */
    public void setLiveInfos(List<DataNovelLiveInfo> dataList) {
        liveInfoList.clear();
        // A null list leaves the adapter empty rather than failing.
        if (dataList != null) {
            liveInfoList.addAll(dataList);
        }
    }

    public void addLiveInfos(List<DataNovelLiveInfo> dataList) {
        // A null or empty list is ignored, which avoids a needless refresh.
        if (dataList != null && dataList.size() > 0) {
            liveInfoList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The dots must be rebuilt before the pager refreshes so that onPageChanged can find the
        // new children.
        updateIndicators();
        super.notifyDataSetChanged();
    }
}

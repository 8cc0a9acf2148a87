/*
 * Hosts a horizontally sliding row of rest-screen cards in a ViewPager and adds at most one
 * third-party feed ad per bind. The constructor builds a fixed-size pager inside a tagged
 * FrameLayout. bindData hands banner and room data to RestSlideAdapter and picks the ad code;
 * selecting the second-to-last page then triggers loadThirdPartyAd, which posts the ad view back
 * into the adapter. adBean, adLoaded and roomInfo are the state these steps share. Calls aimed at
 * the preview card find it by its view tag rather than through the adapter.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.SafeViewPager;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.core.adapter.RestSlideAdapter;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.sharedbox.ad.core.AdLoadType;
import com.solrino.sharedbox.ad.core.AdLoader;
import com.solrino.sharedbox.ad.core.AdManager;
import com.solrino.sharedbox.ad.core.AdPosition;
import com.solrino.sharedbox.ad.core.AdRequest;
import com.solrino.sharedbox.ad.core.AdSize;
import com.solrino.sharedbox.ad.core.CsjAdListener;
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams;
import com.solrino.sharedbox.ad.core.data.AdResult;

import app.log.AppLogger;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 直播间休息卡容器View.
 */
public class LiveRestContainerView extends FrameLayout {

    /**
     * Tag on the inner frame that wraps the pager.
     */
    public static final String VIEW_PAGER_TAG = "LiveRestContainerView#ViewPager";

    private RestSlideAdapter adapter;
    private SafeViewPager viewPager;
    /**
     * Kept so it can go to the adapter on every bindData as well as to a card that is already
     * shown.
     */
    private boolean advanceCalendarNoticeVisible;
    private ScalePageTransformer pageTransformer;
    private int bannerWidth;
    private int bannerHeight;
    private DataLiveRoomInfo roomInfo;
    private DataAdBean adBean;
    /**
     * Limits loading to one ad per bind: it is set when a load starts and reset only when bindData
     * receives an ad response.
     */
    private boolean adLoaded = false;

    public LiveRestContainerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveRestContainerView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRestContainerView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewPager();
    }

    private void initViewPager() {
        pageTransformer = new ScalePageTransformer();
        viewPager = new SafeViewPager(getContext());
        viewPager.setPageTransformer(false, pageTransformer);
        // Keeps up to five pages on each side of the current one alive, so neighbouring cards
        // exist while they peek in.
        viewPager.setOffscreenPageLimit(5);
        int margin = DensityUtils.dp(getContext(), 13);
        viewPager.setPageMargin(margin);
        // Unclipped pager and frame let the scaled neighbouring pages draw outside the 316dp pager
        // width.
        viewPager.setClipChildren(false);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new RestSlideAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 6 pages, selecting index 4 starts the ad load.
                if (position == adapter.getCount() - 2) {
                    loadThirdPartyAd();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager is fixed at 316x174 dp, and the ad request below asks for the same pixel size.
        bannerWidth = DensityUtils.dp(getContext(), 316);
        bannerHeight = DensityUtils.dp(getContext(), 174);
        LayoutParams params = new LayoutParams(bannerWidth, bannerHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setTag(VIEW_PAGER_TAG);
        frameLayout.setClipChildren(false);
        frameLayout.addView(viewPager, params);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Places the pager row 130dp below the top of this view.
        int topMargin = DensityUtils.dp(getContext(), 130);
        params2.topMargin = topMargin;
        addView(frameLayout, params2);
    }

    private void loadThirdPartyAd() {
        // Taken before the guards so the log reports time from the start of the request.
        long beginLoadTime = System.currentTimeMillis();
        if (adBean == null) {
            return;
        }
        if (adLoaded) {
            return;
        }
        // Both the ad loader and the lifecycle hook need an AppCompatActivity context; with any
        // other context no ad is loaded.
        if (getContext() instanceof AppCompatActivity) {
            // Set before the loader is fetched, so a null loader or a failed load also uses up the
            // attempt until the next bindData that carries an ad response.
            adLoaded = true;
            AppCompatActivity activity = (AppCompatActivity) getContext();
            AdLoader adLoader = AdManager.INSTANCE.loadAd(activity, getContext(), AdPosition.FEED_AD_SINGLE);
            if (adLoader == null) {
                return;
            }
            // Requests one ad with the configured code, using an empty string when the code is
            // null.
            AdRequest adRequest = new AdRequest.AdRequestBuilder()
                    .setCount(1)
                    .setCode(adBean.getCode() != null ? adBean.getCode() : "")
                    .setSize(new AdSize(bannerWidth, bannerHeight))
                    .setLoadType(AdLoadType.LOAD)
                    .build();

            // roomInfo is null until bindData runs, in which case all three analysis values are
            // null.
            Long uid = roomInfo != null ? roomInfo.getUid() : null;
            Long roomId = roomInfo != null ? roomInfo.getRoomId() : null;
            Integer bizType = roomInfo != null ? roomInfo.getBizType() : null;
            AdAnalysisParams adAnalysisParams = new AdAnalysisParams.AdAnalysisParamsBuilder()
                    .setUid(uid)
                    .setRoomId(roomId)
                    .setBizType(bizType)
                    .build();

            adLoader.load(adRequest,  new CsjAdListener(getContext(), adBean, adAnalysisParams) {
                @Override
                public void onAdsLoaded(@Nullable List<AdResult> ads) {
                    super.onAdsLoaded(ads);
                    AppLogger.common("AdCoreSdk", "live banner ad onAdRenderSuccess time:" + (System.currentTimeMillis() - beginLoadTime));
                    if (viewPager == null || adapter == null) {
                        return;
                    }

                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    // Posted to the pager's queue so the adapter change runs on the UI thread; the
                    // current item is read before setAdapter and handed to setAdView.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            int curPos = viewPager.getCurrentItem();
                            viewPager.setAdapter(adapter);
                            // Only the first returned ad is used.
                            View adView = ads.get(0).getView();
                            if (adView != null) {
                                adapter.setAdView(viewPager, adView, curPos);
                            }
                        }
                    });
                }

                @Override
                public void onAdFailed(AdResult adResult, int errCode, @Nullable String errMsg) {
                    super.onAdFailed(adResult, errCode, errMsg);
                }

                @Override
                public void onAdRenderFail(@Nullable AdResult ad, @Nullable String msg) {
                    super.onAdRenderFail(ad, msg);

                    if (ad == null || ad.getView() == null) {
                        return;
                    }
                    // On a render failure that still produced a view, the ad slot is cleared with
                    // null and onAdClosed is reported for that ad.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            int curPos = viewPager.getCurrentItem();
                            viewPager.setAdapter(adapter);
                            adapter.setAdView(viewPager, null, curPos);
                            onAdClosed(ad, null);
                        }
                    });
                }
            });

            // One observer is added per started load; when the activity is destroyed it tells the
            // adapter to drop its ad view.
            if (getContext() instanceof AppCompatActivity) {
                ((AppCompatActivity) getContext()).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        if (adapter != null) {
                            // 清理广告view
                            adapter.clearAdView();
                        }
                    }
                });
            }
        }
    }

    /**
     * Ignores the call unless both arguments are non-null.
     */
    public void bindData(DataRestRoomBannerInfo roomBannerInfo, DataLiveRoomInfo roomInfo) {
        if (roomBannerInfo == null || roomInfo == null) {
            return;
        }
        this.roomInfo = roomInfo;
        viewPager.setAdapter(adapter);
        adapter.setData(viewPager, roomBannerInfo, roomInfo, advanceCalendarNoticeVisible);
        DataAdResp dataAdResp = roomBannerInfo.getThirdAdvBeanAssembleResp();
        // Without an ad response, the previous adBean and adLoaded stay as they were.
        if (dataAdResp != null) {
            adLoaded = false;
            adBean = dataAdResp.checkSwitchFindAdCode();
        }
    }

    public void reset() {
        // do nothing
    }

    /**
     * A null loop-play value resets the adapter first; in both cases the pager then scrolls
     * smoothly to item 1.
     */
    public void setLoopPlayData(DataRestLoopPlay dataRestLoopPlay) {
        if (adapter != null && viewPager != null) {
            if (dataRestLoopPlay == null) {
                viewPager.setAdapter(adapter);
            }
            adapter.setRestLoopPlay(dataRestLoopPlay);
            viewPager.setCurrentItem(1, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAdvanceCalendarNoticeVisible(boolean advanceCalendarNoticeVisible) {
        this.advanceCalendarNoticeVisible = advanceCalendarNoticeVisible;
        // findViewWithTag returns the first matching view in this subtree; when no card exists
        // yet, only the stored flag remains for the next bindData.
        View cardView = findViewWithTag(LiveRestCardPreviewView.TAG);
        if (cardView instanceof LiveRestCardPreviewView) {
            ((LiveRestCardPreviewView) cardView).setAdvanceCalendarNoticeVisible(advanceCalendarNoticeVisible);
        }
    }

    public void setLiveRestCallback(LiveRoomCallbacks.LiveRoomActionListener callback) {
        adapter.setRestCallback(callback);
    }

    /**
     * Does nothing while no preview card is in the tree.
     */
    public void setLiveRestScheduleData(long count, boolean isReserve) {
        View cardView = findViewWithTag(LiveRestCardPreviewView.TAG);
        if (cardView instanceof LiveRestCardPreviewView) {
            ((LiveRestCardPreviewView) cardView).setLiveRestScheduleData(count, isReserve);
        }
    }

    /**
     * Scales each page by its distance from the centre, anchoring side pages on the edge nearest
     * the centre.
     */
    static class ScalePageTransformer implements ViewPager.PageTransformer {

        private static final float SCALE_FACTOR = 0.65f;

        @Override
        public void transformPage(View page, float position) {
            // Scale is 1 - 0.35*|position|; for example position 0 gives 1, position 0.5 gives
            // 0.825, and positions -1 and 1 give 0.65.
            float scaleFactor = 1f + position * (((position < 0) ? 1 - SCALE_FACTOR : -(1 - SCALE_FACTOR)));
            if (position < 0) {
                page.setPivotX(page.getWidth());
                page.setPivotY((float) page.getHeight() / 2);
            } else {
                page.setPivotX(0);
                page.setPivotY((float) page.getHeight() / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}

/*
 * Loop pager adapter for an advert carousel, paired with a row of indicator dots in a separate
 * container. Each item wraps either an in-house advert plan, drawn as a tappable image, or a
 * third-party ad result whose ready-made view is moved into the page. setCombineList replaces the
 * items and calls notifyDataSetChanged, which rebuilds the dots before the base refresh.
 * onPageSelected then moves the active dot and reports each plan's first display once, guarded by
 * the plan's own report flag. Taps stop the loop, open the plan's link and send two click events.
 */
package com.solrino.radio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.adapter.BaseLoopPagerAdapter;
import com.solrino.collect.banner.AdvParamsHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvCombine;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.advevent.AdvEventTracker;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.ui.round.RCImageView;

import com.solrino.base.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioOperationRecommendAdapter extends BaseLoopPagerAdapter {

    private Context context;
    private ViewPager viewPager;
    /**
     * Index of the highlighted dot; it starts at 0 to match the dot that updateIndicators
     * activates first.
     */
    private int currentPosition;
    private ViewGroup indicatorContainer;
    private final int indicatorSelectedWidth;
    private final int indicatorWidth;
    private final int indicatorPadding;
    private final int indicatorMargin;
    /**
     * Owned list that setCombineList clears and refills, so the caller's list is copied in rather
     * than kept.
     */
    private List<DataAdvCombine> combineList;

    private final int itemWidth;
    private final int itemHeight;
    private boolean isRoundCorner = true;

    /**
     * Set through setRadioId and used only in the click analytics event; it stays 0 until set.
     */
    private long radioId;

    public RadioOperationRecommendAdapter(
            ViewPager viewPager, ViewGroup indicatorContainer, Context context) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        this.combineList = new ArrayList<>();
        this.context = context;
        this.viewPager = viewPager;
        // Sizes are converted from dp once here: a selected dot is 8dp wide and other dots 5dp.
        indicatorSelectedWidth = DensityUtils.dpToPx(8);
        indicatorWidth = DensityUtils.dpToPx(5);
        indicatorPadding = DensityUtils.dpToPx(2);
        indicatorMargin = DensityUtils.dpToPx(4);
        itemWidth = DensityUtils.dpToPx(74);
        itemHeight = DensityUtils.dpToPx(58);
    }

    /**
     * 广告点击响应事件.
     */
    private void onBannerClick(DataAdvertPlan data, int position, View view) {
        // stopLoop runs even when jumpToAdvert returns early for a missing plan or an empty link.
        stopLoop();
        jumpToAdvert(data, position);
    }

    private void reportBannerShow(DataAdvertPlan item, int position) {
        HashMap<String, String> map = new HashMap<>(8);
        // Shared advert fields go in first, then link and location. When a drama set is playing,
        // its radio id, business type and set id are added; otherwise those keys are absent.
        AdvParamsHelper.appendAdvParams(item, map);
        map.put("link", String.valueOf(item.getEncodeJumpUrl()));
        map.put("location", String.valueOf(position));
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set != null) {
            map.put("radioId", String.valueOf(set.getRadioDramaId()));
            map.put("biztype", String.valueOf(set.getBizType()));
            map.put("setId", String.valueOf(set.getSetId()));
        }
        AdvEventTracker.getInstance()
                .createEvent(context, "adv", "banner_show")
                .setType("3")
                .setParams(map)
                .report();
    }

    /**
     * 往广告对应地址跳转处理.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void jumpToAdvert(DataAdvertPlan item, int position) {
        // A null plan or an empty link ends here, so neither navigation nor any click event
        // happens.
        if (item == null) {
            return;
        }
        String url = item.getEncodeJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Portrait orientation is set only when the context is an Activity, and before routing to
        // the link.
        if (context instanceof Activity) {
            RadioExtensionKt.setPortrait((Activity) context);
        }
        RouteUtils.jump(context, url);
        // This event carries the radio id given to setRadioId, whereas the advert event below
        // takes the radio id from the currently playing set.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_NowPage", "radio_play_playing");
        map.put("Um_Key_radioID", String.valueOf(radioId));
        map.put("Um_Key_bannerID", String.valueOf(item.getId()));
        AnalyticsUtils.onEvent(context, "Um_Event_click_radio_banner", map);

        // Built the same way as the show event, so show and click events share the same keys.
        HashMap<String, String> paramMap = new HashMap<>(8);
        AdvParamsHelper.appendAdvParams(item, paramMap);
        paramMap.put("link", String.valueOf(item.getEncodeJumpUrl()));
        paramMap.put("location", String.valueOf(position));
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set != null) {
            paramMap.put("radioId", String.valueOf(set.getRadioDramaId()));
            paramMap.put("biztype", String.valueOf(set.getBizType()));
            paramMap.put("setId", String.valueOf(set.getSetId()));
        }
        AdvEventTracker.getInstance()
                .createEvent(context, "adv", "click_banner")
                .setType("1")
                .setParams(paramMap)
                .report();
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs before the base refresh on every data change, including the one triggered by
        // setCombineList.
        updateIndicators();
        super.notifyDataSetChanged();
    }

    public void setCombineList(List<DataAdvCombine> advertList) {
        // advertList must not be null, since addAll would throw; its elements are copied into the
        // owned list.
        combineList.clear();
        combineList.addAll(advertList);
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return combineList.size();
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    /** 更新指示点. */
    private void updateIndicators() {
        // Dots are rebuilt only when the item count differs from the dot count; a new list of the
        // same size keeps the existing dots and their active state.
        if (indicatorContainer.getChildCount() != combineList.size()) {
            indicatorContainer.removeAllViews();

            int size = combineList.size();
            // For example, 3 items give 3 dots: the first is 8dp wide and activated, the others
            // 5dp, all 2dp high with a 4dp left margin.
            if (size > 1) { // 大于一张图片才显示点
                indicatorContainer.getResources();
                for (int index = 0; index < getRealCount(); index++) {
                    ImageView indicator = new ImageView(indicatorContainer.getContext());
                    int width = indicatorWidth;
                    if (index == 0) {
                        width = indicatorSelectedWidth;
                    }

                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(width, DensityUtils.DP1 * 2);
                    lp.setMargins(indicatorMargin, 0, 0, 0);
                    lp.gravity = Gravity.CENTER;
                    indicator.setLayoutParams(lp);

                    Drawable selectorDrawable =
                            ResourceUtils.getDrawable(
                                    R.drawable.radio_selector_drawable_activated_banner_indicator);
                    indicator.setImageDrawable(selectorDrawable);

                    if (index == 0) {
                        indicator.setActivated(true);
                    }
                    indicatorContainer.addView(indicator);
                }
            } else if (size == 1) { // 当只有一张图片的时候
                DataAdvCombine combine = getItem(0);
                if (combine != null && combine.getAppAdv() != null) {
                    if (combine.getAppAdv() instanceof DataAdvertPlan) {
                        DataAdvertPlan item = (DataAdvertPlan) combine.getAppAdv();
                        if (item != null) {
                            if (!item.isReport()) {
                                item.setReport(true);
                                reportBannerShow(item, 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions index the owned list directly and must be below getRealCount.
     */
    @Override
    public DataAdvCombine getItem(int position) {
        return combineList.get(position);
    }

    @Override
    public void onPageSelected(int position) {
        // getChildAt returns null for a missing index, so with one item or none both dot updates
        // do nothing. With dots present, moving from page 0 to 2 narrows dot 0 to 5dp and widens
        // dot 2 to 8dp.
        setIndicatorActive(indicatorContainer.getChildAt(currentPosition), false);
        setIndicatorActive(indicatorContainer.getChildAt(position), true);
        currentPosition = position;
        // The item is looked up only for positions below the real count. Only advert plans are
        // reported, each once, after which its report flag is set.
        if (getRealCount() > position) {
            DataAdvCombine combine = getItem(position);
            if (combine.getAppAdv() != null && combine.getAppAdv() instanceof DataAdvertPlan) {
                DataAdvertPlan item = (DataAdvertPlan) combine.getAppAdv();
                if (item != null && !item.isReport()) {
                    item.setReport(true);
                    reportBannerShow(item, position);
                }
            }
        }
    }

    /**
     * 设置指示器状态：活动状态和非活动状态.
     *
     * @param view 需要设置的指示器
     * @param activated true 活动状态, false 非活动状态
     */
    private void setIndicatorActive(View view, boolean activated) {
        if (view != null) {
            view.setActivated(activated);
            LinearLayout.LayoutParams linearLayoutParams =
                    (LinearLayout.LayoutParams) view.getLayoutParams();
            // The cast relies on the LinearLayout params that updateIndicators gives each dot.
            linearLayoutParams.width =
                    activated ? indicatorSelectedWidth : indicatorWidth; // 根据选中或非选中状态更改宽度
            view.setLayoutParams(linearLayoutParams);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        // Views are reused through a holder stored as the view's tag; plan items and third-party
        // ads inflate different layouts.
        DataAdvCombine combine = getItem(position);
        Context context = container.getContext();
        BannerViewHolder holder = null;
        // 渲染广告
        if (combine.getAppAdv() instanceof DataAdvertPlan) {
            if (view == null) {
                view =
                        LayoutInflater.from(context)
                                .inflate(R.layout.radio_item_live_viewpager, container, false);
                holder = new BannerViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.ivBanner);
                if (holder.imageView instanceof RCImageView && !isRoundCorner) {
                    ((RCImageView) holder.imageView).setRadius(0);
                }
                view.setTag(holder);
            } else {
                holder = (BannerViewHolder) view.getTag();
            }

            DataAdvertPlan item = (DataAdvertPlan) combine.getAppAdv();
            List<DataAdvertInfo> bannerList = null;
            if (item != null) {
                bannerList = item.getAdvIdeaRespList();
            }

            // Only the first creative of the plan is shown. An empty list leaves the page without
            // image or click listener, and a null first entry returns the view as it is.
            if (bannerList != null && !bannerList.isEmpty()) {
                DataAdvertInfo advIdeaBean = bannerList.get(0);
                if (advIdeaBean == null) {
                    return view;
                }
                String bannerUrl = advIdeaBean.getUrl();
                // The image view's tag remembers the URL already loaded, so binding the same
                // banner again skips the reload. After A is shown, binding A again does nothing,
                // while binding B replaces the tag and loads B.
                String url = (String) holder.imageView.getTag();

                if (!TextUtils.equals(url, bannerUrl)) {
                    holder.imageView.setTag(bannerUrl);
                    ImageLoader.getInstance()
                            .loadImage(
                                    holder.imageView,
                                    bannerUrl,
                                    com.solrino.base.imageloader.ImageOptions.create()
                                            .setPlaceholder(R.drawable.radio_icon_opt_default_bg)
                                            .setSize(74, 58));
                }

                final DataAdvertPlan finalItem = item;
                final int finalPosition = position;
                // The listener is set on every bind and captures this plan and position, so a
                // reused view reports the item it currently shows.
                holder.imageView.setOnClickListener(
                        v -> onBannerClick(finalItem, finalPosition, v));
            }
        } else if (combine.getThirdAdv() instanceof AdResult) {
            AdResult adResult = (AdResult) combine.getThirdAdv();
            if (view == null) {
                view =
                        LayoutInflater.from(context)
                                .inflate(
                                        R.layout.radio_item_live_viewpager_ad, container, false);
                view.setTag(new BannerViewHolder());
            }
            // For third-party ads the page view itself is the container, emptied before the ad
            // view is inserted.
            container = (ViewGroup) view;
            container.removeAllViews();
            final View adView = adResult.getView();
            if (adView != null) {
                // A view can have only one parent, so the ad view is detached from any earlier
                // page before being added here.
                ViewGroup adParent = (ViewGroup) adView.getParent();
                if (adParent != null) {
                    adParent.removeView(adView);
                }
                container.addView(adView);
            }
        }

        return view;
    }

    /**
     * Holds the banner image view; for third-party ad pages it stays empty and only fills the tag.
     */
    public static class BannerViewHolder {
        ImageView imageView;
    }

    /**
     * Returns true when the visible part of the view begins at its own top edge, meaning its top
     * is not clipped.
     */
    public static boolean isViewAtTop(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int top = rect.top;
        return top == 0;
    }
}

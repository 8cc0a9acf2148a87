/*
 * Feeds a looping banner pager on the radio play screen, showing either in-house advert images or
 * third-party ad views, and keeps a row of indicators in step with the pager. setAdvList replaces
 * the list and calls notifyDataSetChanged, which rebuilds the indicators before the base class
 * refreshes the pages. An advert's exposure is reported once per plan object: from onPageChanged
 * when a page becomes current, or from updateIndicators when the list holds a single entry,
 * because no page change fires then. A click restarts auto scroll, routes to the advert's encoded
 * jump URL and sends two analytics events.
 */
package com.solrino.radio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import analytics3.AnalyticsUtil;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.adapter.LoopPagerAdapter;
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
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioBannerAdapter extends LoopPagerAdapter {

    /**
     * An owned list: setAdvList clears and refills it rather than keeping the caller's list.
     */
    private List<DataAdvCombine> advList;
    private Context context;
    /**
     * Index of the indicator now shown as active; onPageChanged turns it off before turning on the
     * new one. It starts at 0, matching the first indicator, which is built active.
     */
    private int currentPosition;
    private ViewGroup indicatorContainer;
    private ViewPager viewPager;
    /**
     * When false, each newly inflated RCImageView banner gets radius 0.
     */
    private boolean useRoundCorner = true;
    private final int activeIndicatorWidth;
    private final int inactiveIndicatorWidth;
    private final int cornerRadiusPx;
    private final int indicatorMargin;
    private final int appBannerWidth;
    private final int appBannerHeight;
    /**
     * Sent as Um_Key_radioID in the click event.
     */
    private long radioId;

    public RadioBannerAdapter(ViewPager viewPager, ViewGroup indicatorContainer, Context context) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        this.advList = new ArrayList<>();
        this.context = context;
        this.viewPager = viewPager;
        // 初始化资源值
        activeIndicatorWidth = com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(8);
        // Converted once: 8 dp for the active indicator, 5 dp for inactive ones and 4 dp for the
        // indicator margin.
        inactiveIndicatorWidth = com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(5);
        cornerRadiusPx = com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(2);
        indicatorMargin = com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(4);
        appBannerWidth = com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(74);
        appBannerHeight = com.solrino.sharedbox.utils.DisplayUtils.dpToPxInt(58);
    }

    /**
     * 处理广告图点击事件
     *
     * @param bannerData 广告
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void handleAdvClick(DataAdvertPlan bannerData, int position) {
        // A null plan or an empty encoded jump URL stops here, so no routing and no analytics
        // happen.
        if (bannerData == null) {
            return;
        }
        String url = bannerData.getEncodeJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only an Activity context is set to portrait before the route.
        if (context instanceof Activity) {
            RadioExtensionKt.setPortrait((Activity) context);
        }
        RouteUtils.jumpTo(context, url);
        // Two events follow the jump. The first carries the page, radio id and banner id. The
        // second carries the advert params, link and position and, when a set is playing, its
        // drama id, business type and set id.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_NowPage", "radio_play_playing");
        map.put("Um_Key_radioID", String.valueOf(radioId));
        map.put("Um_Key_bannerID", String.valueOf(bannerData.getId()));
        AnalyticsUtil.logEventWithParams(context, "Um_Event_click_radio_banner", map);

        HashMap<String, String> eventMap = new HashMap<>(8);
        AdvParamsHelper.appendAdvParams(bannerData, eventMap);
        eventMap.put("link", String.valueOf(bannerData.getEncodeJumpUrl()));
        eventMap.put("location", String.valueOf(position));
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set != null) {
            eventMap.put("radioId", String.valueOf(set.getRadioDramaId()));
            eventMap.put("biztype", String.valueOf(set.getBizType()));
            eventMap.put("setId", String.valueOf(set.getSetId()));
        }
        AdvAnalyticsApi.getInstance().createPageEvent(context, "adv", "click_banner").setType("1")
                .setParams(eventMap).report();
    }

    /**
     * 更新指示器状态和宽度
     */
    private void updateIndicators() {
        // 检查视图中是否已经存在指示器
        if (indicatorContainer.getChildCount() == advList.size()) {
            return;
        }
        indicatorContainer.removeAllViews();
        int listSize = advList.size();
        // 如果列表大小大于1，则添加多个指示器
        if (listSize > 1) {
            indicatorContainer.getResources();
            // getRealCount equals advList.size(), so there is one indicator per advert. Each is 2
            // dp tall and has a 4 dp left margin.
            for (int i = 0; i < getRealCount(); i++) {
                ImageView indicator = new ImageView(indicatorContainer.getContext());
                // 设置初始宽度
                int width = i == 0 ? activeIndicatorWidth : inactiveIndicatorWidth;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, DisplayUtils.ONE_DP * 2);
                // 设置指示器左侧边距
                params.setMargins(indicatorMargin, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                indicator.setLayoutParams(params);
                // The selector drawable follows the activated state, which setIndicatorActive
                // toggles.
                indicator.setImageDrawable(ResourceUtils.getDrawable(R.drawable.radio_selector_drawable_activated_banner_indicator));
                // 选中第一个广告，选中后就会自动放大
                if (i == 0) {
                    indicator.setActivated(true);
                }
                indicatorContainer.addView(indicator);
            }
            // 如果列表大小为1，表示只有一个广告
        } else if (listSize == 1) {
            // 只有一个广告时不会触发翻页回调，直接上报曝光
            DataAdvCombine item = getPageData(0);
            if (item != null) {
                if (item.getAppAdv() != null && item.getAppAdv() instanceof DataAdvertPlan) {
                    DataAdvertPlan appAdv = (DataAdvertPlan) item.getAppAdv();
                    // The flag is kept on the plan object itself, so the same object is never
                    // reported again, even after it is passed back through setAdvList.
                    if (appAdv != null && !appAdv.isReport()) {
                        appAdv.setReport(true);
                        reportBannerShow(appAdv, 0);
                    }
                }
            }
        }
    }

    /**
     * 判断视图顶部是否可见
     */
    public static boolean isViewAtTop(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect fills the visible area in the view's own coordinates; top is 0 only
        // when the top edge is not clipped.
        view.getLocalVisibleRect(rect);
        return rect.top == 0;
    }

    /**
     *点击广告图
     */
    private void onBannerClick(DataAdvertPlan bannerData, int position, View v) {
        // 恢复自动轮播
        startAutoScroll();
        // 处理点击事件
        handleAdvClick(bannerData, position);
    }

    /**
     * Builds the same parameters as the click event but sends banner_show with type 3, where
     * clicks send click_banner with type 1.
     */
    private void reportBannerShow(DataAdvertPlan bannerData, int position) {
        HashMap<String, String> map = new HashMap<>(8);
        AdvParamsHelper.appendAdvParams(bannerData, map);
        map.put("link", String.valueOf(bannerData.getEncodeJumpUrl()));
        map.put("location", String.valueOf(position));
        DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (set != null) {
            map.put("radioId", String.valueOf(set.getRadioDramaId()));
            map.put("biztype", String.valueOf(set.getBizType()));
            map.put("setId", String.valueOf(set.getSetId()));
        }
        AdvAnalyticsApi.getInstance().createPageEvent(context, "adv", "banner_show").setType("3")
                .setParams(map).report();
     }

    /**
     * 设置视图的激活状态
     */
    private void setIndicatorActive(View indicator, boolean isActive) {
        // The null check matters because ViewGroup.getChildAt returns null for an out-of-range
        // index. onPageChanged passes page positions straight through, and a single advert has no
        // indicators.
        if (indicator != null) {
            indicator.setActivated(isActive);
            // 更新指示器宽度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            params.width = isActive ? activeIndicatorWidth : inactiveIndicatorWidth;
            indicator.setLayoutParams(params);
        }
    }

    @Override
    public int getRealCount() {
        return advList.size();
    }

    @Override
    public View getPageView(int position, View convertView, ViewGroup container) {
        DataAdvCombine bannerData = getPageData(position);
        Context context = container.getContext();
        // In-house adverts take priority, and the third-party branch is checked only when
        // getAppAdv is not a DataAdvertPlan. If neither type matches, convertView is returned
        // unchanged.
        if (bannerData.getAppAdv() instanceof DataAdvertPlan) {
            BannerViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.radio_item_live_viewpager, container, false);
                holder = new BannerViewHolder();
                holder.imageView=convertView.findViewById(R.id.ivBanner);
                // The radius is zeroed only when the view is inflated, so useRoundCorner affects
                // only new views.
                if (holder.imageView instanceof RCImageView &&!useRoundCorner) {
                    RCImageView rcImageView = (RCImageView) holder.imageView;
                    rcImageView.setRadius(0);
                }
                convertView.setTag(holder);
            } else {
                holder = (BannerViewHolder) convertView.getTag();
            }
            DataAdvertPlan appAdv = (DataAdvertPlan) bannerData.getAppAdv();
            List<DataAdvertInfo> advertInfos = appAdv != null ? appAdv.getAdvIdeaRespList() : null;
            // With no creative or a null first creative, the view is returned without touching its
            // image or its click listener.
            if (advertInfos == null || advertInfos.isEmpty()) {
                return convertView;
            }
            DataAdvertInfo value = advertInfos.get(0);
            if (value ==  null) {
                return convertView;
            }
            String adUrl = value.getUrl();
            // The image view's tag holds the last URL it loaded, so rebinding the same URL skips
            // the reload. New loads are resized to 74 x 58 dp.
            if (!TextUtils.equals((String) holder.imageView.getTag(), adUrl)) {
                holder.imageView.setTag(adUrl);
                UxinImageLoader.getInstance().displayWithDefaults(holder.imageView, adUrl,
                        ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.radio_icon_opt_default_bg).setResizeSizeDp(74, 58));
            }
            // Replaced on every bind so the lambda captures this page's plan and position.
            holder.imageView.setOnClickListener(v -> onBannerClick(appAdv, position, v));
        } else if (bannerData.getThirdAdv() instanceof AdResult) {
            AdResult thirdAdv = (AdResult) bannerData.getThirdAdv();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.radio_item_live_viewpager_ad, container, false);
                convertView.setTag(new BannerViewHolder());
            }
            // This cast relies on the ad layout's root being a ViewGroup.
            ViewGroup adContainer = (ViewGroup) convertView;
            // The recycled container is emptied first. The ad view is then detached from any
            // earlier parent, because a view can have only one parent and addView throws if it
            // already has one.
            adContainer.removeAllViews();
            View adView = thirdAdv.getView();
            if (adView != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                adContainer.addView(adView);
            }
        }

        return convertView;
    }

    @Override
    public void onPageChanged(int position) {
        // 将前一个选中指示器恢复原状
        setIndicatorActive(indicatorContainer.getChildAt(currentPosition), false);
        // 更新当前选中的指示器
        setIndicatorActive(indicatorContainer.getChildAt(position), true);
        // 更新当前索引
        this.currentPosition = position;
        // The indicators and currentPosition are updated before this bounds check, so a position
        // past the list end still moves the indicator state but reports nothing.
        if (getRealCount() <= position) {
            return;
        }
        DataAdvCombine bannerData = getPageData(position);
        if (bannerData.getAppAdv() == null || !(bannerData.getAppAdv() instanceof DataAdvertPlan)) {
            return;
        }
        DataAdvertPlan appAdv = (DataAdvertPlan) bannerData.getAppAdv();
        if (appAdv!=null) {
            // The first time a plan becomes current it is marked and reported; later visits send
            // nothing.
            if (!appAdv.isReport()) {
                appAdv.setReport(true);
                reportBannerShow(appAdv, position);
            }
        }
    }



    /**
     * objectList must be non-null, because addAll throws on null; its elements are copied into the
     * owned list.
     */
    public void setAdvList(List<DataAdvCombine> objectList) {
        this.advList.clear();
        this.advList.addAll(objectList);
        notifyDataSetChanged();
    }

    @Override
    public DataAdvCombine getPageData(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        return this.advList.get(position);
    }
    @Override
    public void notifyDataSetChanged() {
        // The indicators are brought in line with the new list before the base class refresh runs.
        updateIndicators();
        super.notifyDataSetChanged();
    }

    public void setRadioId(long id) {
        radioId = id;
    }

    /**
     * Only in-house banners use imageView; third-party pages get an empty holder as their tag.
     */
    public static class BannerViewHolder {
        ImageView imageView;
    }
}

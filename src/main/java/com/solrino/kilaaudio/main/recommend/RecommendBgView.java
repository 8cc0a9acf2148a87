/*
 * Draws the backdrop behind a banner pager from each advert plan's first background image. Three
 * stacked image views hold the current page and its wrapped-around neighbours. While the pager
 * scrolls, onPageScrolled fades a neighbour in through its image alpha, and once scrolling goes
 * idle, bindPageImages reloads all three around the new page. bindPlans supplies the pager and the
 * plans, and onPageSelected reports each plan's exposure once when reporting is enabled. The whole
 * view is clipped to the bottom arc of a large circle.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.banner.AdvertPlanBannerView;
import com.solrino.collect.banner.AdvParamsHelper;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.kilaaudio.R;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.ui.banner.BannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import app.appinit.AppResources;

/**
 * （推荐页的）背景图，随 banner 翻页切换显示
 */
public class RecommendBgView extends FrameLayout implements AdvertPlanBannerView {
    private static final String TAG = "RecommendBgView";
    /**
     * Read once per instance from the application context.
     */
    private int screenWidth = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
    /**
     * Used as the image resize height; for a 1080 px screen it is 1080 * 243 / 375 = 699.84,
     * truncated to 699 px.
     */
    private int bgHeight = (int) (screenWidth * 243f / 375f);
    protected final ImageView currentImage;
    protected final ImageView prevImage;
    protected final ImageView nextImage;

    /**
     * Set by the host. While it is false, onPageSelected reports nothing and leaves plans
     * unmarked, so they can still be reported later.
     */
    private boolean shouldReportExposure;
    /**
     * The page that scrolling started from; onPageScrolled compares positions against it to decide
     * which neighbour to fade.
     */
    private int lastPosition;
    /**
     * The previous positionOffset. A value of 0 means there is no reference yet, so the next
     * scroll callback only records its value.
     */
    private float lastOffset;
    protected List<DataAdvertPlan> plans;
    private BannerView<DataAdvertPlan> bannerView;
    private String nowPageName;

    public RecommendBgView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentImage = new ImageView(getContext());
        currentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(currentImage, generateDefaultLayoutParams());
        nextImage = new ImageView(getContext());
        nextImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(nextImage, generateDefaultLayoutParams());
        // Added last, so it draws above nextImage, which draws above currentImage; the neighbours
        // start transparent and fade in over the current image.
        prevImage = new ImageView(getContext());
        prevImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.addView(prevImage, generateDefaultLayoutParams());

        setClipToOutline(true);
        setOutlineProvider(ovalOutlineProvider);
    }


    private void loadBackground(ImageView imageView, int position) {
        // An out-of-range position, or a plan without advert info, leaves the image as it was.
        if (plans == null || position < 0 || position >= plans.size()) {
            return;
        }
        DataAdvertPlan plan = plans.get(position);
        List<DataAdvertInfo> advertInfos = plan.getAdvIdeaRespList();
        if (advertInfos == null || advertInfos.size() <= 0) {
            return;
        }

        // Only the first advert's background is used.
        String picUrl = advertInfos.get(0).getBackPicUrl();
        UxinImageLoader.getInstance().displayWithOptions(imageView, picUrl,
                ImageLoadOptions
                        .create()
                        .setCornerRadiusDp(R.drawable.mb_default_banner_bg)
                        .setResizeSizePx(screenWidth, bgHeight));
    }

    private void reportBannerShow(DataAdvertPlan dataAdvertPlan, int position) {
        // Combines the plan's adv fields, the page position as location, and the shared report
        // data.
        HashMap<String, String> actRelationParams = new HashMap<>(8);
        AdvParamsHelper.appendAdvParams(dataAdvertPlan, actRelationParams);
        actRelationParams.put("location", String.valueOf(position));
        Map<String, String> baseAnalytics = ServiceHub.getInstance()
                .getCommonExpandService()
                .getReportData();
        if (baseAnalytics != null) {
            actRelationParams.putAll(baseAnalytics);
        }
        AdvAnalyticsApi.EventBuilder builder = AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "banner_show")
                .setEventParam("3")
                .setNowPageId(AnalyticsTracker.getPageId(getContext()))
                .setNowPageNameIfEmpty(TAG)
                .setActRelationParams(actRelationParams);
        // A non-empty name set through setNowPageName replaces the page id taken from the context.
        if (!TextUtils.isEmpty(nowPageName)) {
            builder.setNowPageId(nowPageName);
        }
        builder.send();
    }

    /**
     * 加载当前、上一张、下一张的背景图
     */
    private void bindPageImages(int position) {
        if (currentImage == null || plans == null || bannerView == null) {
            return;
        }
        loadBackground(currentImage, position);
        currentImage.setImageAlpha(0xff);
        // Neighbours wrap around: with 3 plans, position 0 gets prev 2 and next 1, and position 2
        // gets prev 1 and next 0.
        int prePosition = position == 0 ? plans.size() - 1 : position - 1;
        loadBackground(prevImage, prePosition);
        prevImage.setImageAlpha(0);
        int nextPosition = position == plans.size() - 1 ? 0 : position + 1;
        loadBackground(nextImage, nextPosition);
        nextImage.setImageAlpha(0);
        // The new scroll origin comes from the pager's current item, not from the position
        // argument.
        lastPosition = bannerView.getCurrentItem();
    }

    @Override
    public void bindPlans(BannerView<DataAdvertPlan> bannerView, List<DataAdvertPlan> plans) {
        this.bannerView = bannerView;
        this.plans = plans;
        refreshBackground();
    }

    public int toAlpha(float v) {
        // Truncates: 0.5 gives 127 and 1.0 gives 255.
        return (int) (v * 0xff);
    }

    protected void refreshBackground() {
        // An empty or missing plan list hides the whole view.
        if (plans == null || plans.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        currentImage.setVisibility(VISIBLE);
        // Falls back to 0 when no pager is bound, though bindPageImages then returns early.
        lastPosition = bannerView == null ? 0 : bannerView.getCurrentItem();

        if (plans.size() > 1) {
            nextImage.setVisibility(VISIBLE);
            prevImage.setVisibility(VISIBLE);
            bindPageImages(lastPosition);
        } else {
            loadBackground(currentImage, lastPosition);
            nextImage.setVisibility(GONE);
            prevImage.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem = bannerView != null ? bannerView.getCurrentItem() : 0;
        // Settling (state 2) is ignored, so images are rebound only once the pager stops.
        if (state == 0) {// idle
            bindPageImages(currentItem);
        } else if (state == 1) {// dragging
            lastPosition = currentItem;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // A positive difference means the offset is falling, which is movement toward the previous
        // page.
        float offset = lastOffset - positionOffset;
        //set init offset
        if (lastOffset == 0) {
            lastOffset = positionOffset;
            return;
        }
        if (offset > 0) {// prev
            // When moving back, the pager reports the page on the left, which is below
            // lastPosition; the second case covers wrapping from the first page to the last.
            if (position < lastPosition ||
                    (position == plans.size() - 1 && lastPosition == 0)) {
                // Example: an offset of 0.75 gives toAlpha(0.25) = 63, and the previous image
                // becomes fully opaque as the offset nears 0.
                prevImage.setImageAlpha(toAlpha(1 - positionOffset));
                nextImage.setImageAlpha(0);
            }
        } else if (offset < 0) {// next
            if (position == lastPosition) {
                // Example: an offset of 0.3 gives alpha 76, rising toward 255 as the next page
                // arrives.
                nextImage.setImageAlpha(toAlpha(positionOffset));
                prevImage.setImageAlpha(0);
            }
        }
        lastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        if (plans == null) {
            return;
        }
        if (position < 0 || position >= plans.size()) {
            return;
        }
        DataAdvertPlan plan = plans.get(position);
        if (plan == null) {
            return;
        }
        // The report flag lives on the plan object, so a plan already marked is not reported
        // again.
        if (plan.isReport()) {
            return;
        }
        if (!shouldReportExposure) {
            return;
        }
        plan.setReport(true);
        reportBannerShow(plan, position);
    }

    public void setNowPageName(String nowPageName) {
        this.nowPageName = nowPageName;
    }

    @Override
    public void setShouldReportExposure(boolean shouldReportExposure) {
        this.shouldReportExposure = shouldReportExposure;
    }


    /**
     * Static and shared by all instances; the radius is computed once from the application
     * context.
     */
    private static final ViewOutlineProvider ovalOutlineProvider = new ViewOutlineProvider() {
        final int radius = DensityUtils.dip2px(AppResources.getInstance().getContext(), 900);

        @Override
        public void getOutline(View view, Outline outline) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // The oval is a circle of diameter 2 * radius, centred horizontally, with its bottom
            // on the view's bottom edge, so the circle's arc rounds the bottom corners. Example:
            // width 1080, height 700 and radius 2700 give left -2160, top -4700, right 3240 and
            // bottom 700.
            int left = - radius + (width / 2);
            int top = -radius * 2 + height;
            int right = radius * 2 + left;
            int bottom = height;
            outline.setOval(left, top, right, bottom);
        }
    };
}

/*
 * Banner adapter for advertising plans, with the same click flow as the plain-ad adapter but
 * plan-based data. Each page shows the image of the plan's first idea. A click opens the plan's
 * encoded jump URL and then sends three click events. The shouldReportClick flag, on by default,
 * gates only the ad-channel click report, so the generic tracker event and the third-party event
 * are sent on every click.
 */
package com.solrino.collect.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.ui.banner.BannerAdapter;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import account.ServiceHub;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用广告计划(DataAdvertPlan)数据的 banner 适配器
 */

public class CommonBannerV2Adapter extends BannerAdapter<DataAdvertPlan>
        implements com.solrino.ui.banner.BannerClickListener<DataAdvertPlan> {
    private static final String TAG = "CommonBannerV2Adapter";

    /**
     * 请求页面
     */
    protected final String requestPage;
    /**
     * The default 351 by 194 dp size is copied into the image resize options at construction.
     * Later setter calls leave those options unchanged.
     */
    protected int width;
    protected int height;
    private ImageLoadOptions imageOptions = null;
    /**
     * Read on every click by reportClick. Turning it off drops only that one report.
     */
    protected boolean shouldReportClick;

    public CommonBannerV2Adapter(Context context, String requestPage) {
        super(context);
        this.requestPage = requestPage;
        shouldReportClick = true;
        setOnBannerClickListener(this);
        width = 351;
        height = 194;
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(width, height)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_banner);
    }

    /**
     * The shared report data is merged last, so it replaces any plan or location value stored
     * under the same key.
     */
    private void reportClick(DataAdvertPlan dataAdvertPlan, int position) {
        if (!shouldReportClick) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);

        // The helper fills in the plan's fields first. Location is written after it, so a location
        // key set by the helper would be replaced.
        AdvertReportHelper.fillPlanParams(dataAdvertPlan, map);
        map.put("location", String.valueOf(position));
        Map<String, String> commonAParams = ServiceHub.getInstance().getCommonExpandService().getReportData();
        if (commonAParams != null) {
            map.putAll(commonAParams);
        }
        AdvAnalyticsApi.getInstance().createPageEvent(context, "adv", "click_banner")
                .setEventParam("1")
                .setNowPageNameIfEmpty(TAG)
                .setActRelationParams(map)
                .send();
    }

    @Override
    protected void bindView(BaseViewHolder helper, int position, int gravity, DataAdvertPlan dataAdvertPlan) {
        if (dataAdvertPlan == null) {
            return;
        }
        // Only the first idea's URL is shown. With no ideas the placeholder is shown.
        List<DataAdvertInfo> advIdeaRespList = dataAdvertPlan.getAdvIdeaRespList();

        ImageView imageView = helper.getView2(R.id.banner_img);
        if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
            imageView.setImageResource(R.drawable.bg_placeholder_banner);
            return;
        }
        String rurl = advIdeaRespList.get(0).getUrl();
        UxinImageLoader.getInstance().displayWithDefaults(imageView, rurl, imageOptions);
    }

    /**
     * Unlike the plain-ad adapter, there is no display-only check: any non-empty jump URL is
     * opened. It opens only when the host is a page provider that supplies the source page id.
     */
    protected void openAdvLink(DataAdvertPlan dataAdvertPlan) {
        if (dataAdvertPlan == null) {
            AppLogger.common(TAG, "click banner item is null");
            return;
        }
        String link = dataAdvertPlan.getEncodeJumpUrl();
        if (TextUtils.isEmpty(link)) {
            AppLogger.common(TAG, "banner encodeLink is null bannerID = " + dataAdvertPlan.getId() + " requestPage = " + requestPage);
            return;
        }

        if (getHost() instanceof UxaPageProvider) {
            RouteUtils.openScheme(context, link, ((UxaPageProvider)getHost()).getSourcePageId());
        }
    }

    /**
     * banner 点击事件的回调
     *
     * @param itemView view
     * @param position position
     * @param dataAdvertPlan
     */
    @Override
    public void onBannerClick(View itemView, int position, DataAdvertPlan dataAdvertPlan) {
        // Navigation comes first, and its outcome has no effect on the events that follow.
        openAdvLink(dataAdvertPlan);
        HashMap<String, String> requestData = new HashMap<>(2);
        requestData.put("banner_ad", String.valueOf(dataAdvertPlan.getId()));
        AnalyticsTracker.trackWithParams(context,
                "default",
                "click_index_hot_banner",
                "1", requestData, "search", AnalyticsTracker.getSourcePageId2(context));

        reportClick(dataAdvertPlan, position);

        HashMap<String, String> map2 = new HashMap<>(2);
        map2.put("Um_Key_ADID", String.valueOf(dataAdvertPlan.getId()));

        //  友盟点击banner
        AnalyticsUtil.logEventWithParams(context, "click_index_hot_banner", map2);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_layout_banner;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setShouldReportClick(boolean shouldReportClick) {
        this.shouldReportClick = shouldReportClick;
    }
}

/*
 * Banner adapter for plain ad items that binds each item's image and handles clicks itself. The
 * constructor registers the adapter as its own click listener and fixes the image loading options.
 * A click flows through onBannerClick, which first tries to open the item's link and then sends
 * three click events through different analytics paths. Navigation and analytics are independent,
 * so the events are sent even when no page is opened.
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
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.ui.banner.BannerAdapter;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import account.ServiceHub;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用 Banner 适配器
 */

public class CommonBannerAdapter extends BannerAdapter<DataAdv>
        implements com.solrino.ui.banner.BannerClickListener<DataAdv> {
    private static final String TAG = "CommonBannerAdapter";

    /**
     * 请求页面
     */
    protected final String requestPage;
    /**
     * The initial 351 by 194 dp size goes into the image resize options built in the constructor.
     * Changing width or height later through the setters does not rebuild those options.
     */
    protected int width;
    protected int height;
    private ImageLoadOptions imageOptions;

    public CommonBannerAdapter(Context context, String requestPage) {
        super(context);
        this.requestPage = requestPage;
        setOnBannerClickListener(this);
        width = 351;
        height = 194;

        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(width, height)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_banner);
    }

    /**
     * Builds the click payload, then merges the shared report data on top, so a shared key with
     * the same name replaces the banner value. The page id comes from the tracker for this
     * context, and the adapter tag is given as the fallback when it is empty.
     */
    private void reportClick(DataAdv dataAdv, int position) {
        HashMap<String, String> map = new HashMap<>(3);
        map.put("banner_id", String.valueOf(dataAdv.getId()));
        map.put("banner_type", String.valueOf(dataAdv.getAdvId()));
        map.put("location", String.valueOf(position));
        map.put("link", String.valueOf(dataAdv.getLink()));
        Map<String, String> commonAParams = ServiceHub.getInstance().getCommonExpandService().getReportData();
        if (commonAParams != null) {
            map.putAll(commonAParams);
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", "click_banner")
                .setEventType("1")
                .setNowPageId(AnalyticsTracker.getPageId(context))
                .setNowPageIdIfEmpty(TAG)
                .setRelationData(map)
                .send();
    }

    @Override
    protected void bindView(BaseViewHolder helper, int position, int gravity, DataAdv dataAdv) {
        if (dataAdv == null) {
            return;
        }
        ImageView imageView = helper.getView2(R.id.banner_img);
        // Prefers the large picture and falls back to the regular picture URL only when the large
        // one is null or empty.
        String rurl = dataAdv.getLargePic();
        if (TextUtils.isEmpty(rurl)) {
            rurl = dataAdv.getPicUrl();
        }
        UxinImageLoader.getInstance().displayWithDefaults(imageView, rurl, imageOptions);
    }

    /**
     * Opens the encoded link only when the host is a page provider, passing that host's source
     * page id. With any other host, an empty link or link type 6, nothing opens.
     */
    protected void openAdvLink(View item, int position, DataAdv dataAdv) {
        if (dataAdv == null) {
            AppLogger.common(TAG, "click banner item is null");
            return;
        }
        String link = dataAdv.getEncodelink();
        if (TextUtils.isEmpty(link)) {
            AppLogger.common(TAG, "banner encodeLink is null bannerID = " + dataAdv.getId() + " requestPage = " + requestPage);
            return;
        }
        if (dataAdv.getLinkType() == 6) {
            // 纯展示广告位，不跳转
            AppLogger.common(TAG, "PURE_DISPLAY adv，id =" + dataAdv.getId() + " / requestPage = " + requestPage);
            return;
        }

        if (getHost() instanceof UxaPageProvider) {
            RouteUtils.openScheme(context, link, ((UxaPageProvider) getHost()).getSourcePageId());
        }
    }

    /**
     * banner 点击事件的回调
     *
     * @param itemView view
     * @param position position
     * @param dataAdv
     */
    @Override
    public void onBannerClick(View itemView, int position, DataAdv dataAdv) {
        // Navigation runs first. The three analytics calls below follow whether or not a page was
        // opened.
        openAdvLink(itemView, position, dataAdv);
        HashMap<String, String> requestData = new HashMap<>(8);
        requestData.put("banner_ad", String.valueOf(dataAdv.getId()));
        AnalyticsTracker.trackWithParams(context,
                "default",
                "click_index_hot_banner",
                "1", requestData, "search", AnalyticsTracker.getSourcePageId2(context));

        reportClick(dataAdv, position);

        HashMap<String, String> map2 = new HashMap<>(2);
        map2.put("Um_Key_ADID", String.valueOf(dataAdv.getId()));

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
}

/*
 * Reports a one-time "shown" analytics event for each banner item when its page is selected. Page
 * selection is the only trigger, and the scroll callbacks do nothing. At that moment the reporter
 * reads the banner's current data list and takes the item at the selected position. It then sends
 * the event through one of two analytics channels, depending on whether the item is a plain ad or
 * an advertising plan. A flag stored on the data object itself stops repeated selections of the
 * same object, such as a looping carousel coming back to a page, from reporting again.
 */
package com.solrino.collect.banner;

import android.content.Context;
import android.text.TextUtils;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.ui.banner.BannerPageListener;
import com.solrino.ui.banner.BannerView;

import java.util.HashMap;
import java.util.List;

/**
 * 广告上报曝光的listener
 */
public class BannerExposureReporter<T> implements BannerPageListener {

    public static final String TAG = "com.solrino.collect.banner.a";
    private Context context;
    private BannerView<T> banner;
    private String sourcePageId;
    /**
     * Master switch checked before anything else. Both constructors start it as true.
     */
    private boolean shouldReportExposure;

    /**
     * Leaves sourcePageId null, so sent events get no page id override.
     */
    public BannerExposureReporter(Context context, BannerView<T> banner) {
        this.context = context;
        this.banner = banner;
        shouldReportExposure = true;
    }

    public BannerExposureReporter(Context context, BannerView<T> banner, String sourcePageId) {
        this.context = context;
        this.banner = banner;
        shouldReportExposure = true;
        this.sourcePageId = sourcePageId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        reportExposure(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A null banner, a null or empty list, a null item, or an item that is neither DataAdv nor
     * DataAdvertPlan produces no event.
     */
    private void reportExposure(int position) {
        if (!shouldReportExposure) {
            return;
        }
        if (banner == null) {
            return;
        }
        List<T> data = banner.getData();
        if (data != null && data.size() > 0) {
            T dataAdvert = data.get(position);
            if (dataAdvert == null) {
                return;
            }
            if (dataAdvert instanceof DataAdv) {
                DataAdv dataAdv = (DataAdv) dataAdvert;
                if (dataAdv.isReportShow()) {
                    return;
                }
                // The object is marked before the event is built and sent, so the next selection
                // of the same object returns at the check above.
                dataAdv.setReportShow(true);

                HashMap<String, String> map = new HashMap<>(8);
                map.put("banner_id", String.valueOf(dataAdv.getId()));
                map.put("banner_type", String.valueOf(dataAdv.getAdvId()));
                map.put("link", dataAdv.getLink());
                map.put("location", String.valueOf(position));

                AnalyticsManager.EventBuilder builder = AnalyticsManager.getInstance()
                        .createEventBuilderForPage(context, "default", "banner_show")
                        .setRelationData(map)
                        .setEventType("3");
                // The source page id replaces the event's current page only when it is non-empty.
                if (!TextUtils.isEmpty(sourcePageId)) {
                    builder.setNowPageId(sourcePageId);
                }
                builder.send();
            } else if (dataAdvert instanceof DataAdvertPlan) {
                DataAdvertPlan dataAdvertPlan = (DataAdvertPlan) dataAdvert;
                if (dataAdvertPlan.isReport()) {
                    return;
                }
                List<DataAdvertInfo> advIdeaRespList = dataAdvertPlan.getAdvIdeaRespList();

                if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
                    return;
                }
                // Only the first idea's id is sent as idea_id. Any further ideas are ignored.
                DataAdvertInfo advertInfo = advIdeaRespList.get(0);
                if (advertInfo == null) {
                    return;
                }
                // The flag is set only after a first idea is found, so a plan without ideas is
                // checked again on every selection but is never reported.
                dataAdvertPlan.setReport(true);
                HashMap<String, String> map = new HashMap<>(8);
                map.put("plan_id", String.valueOf(dataAdvertPlan.getId()));
                map.put("idea_id", String.valueOf(advertInfo.getId()));
                map.put("adv_type", String.valueOf(dataAdvertPlan.getResourceLocation()));
                map.put("location", String.valueOf(position));

                AdvAnalyticsApi.EventBuilder eventBuilder = AdvAnalyticsApi.getInstance()
                        .createPageEvent(
                                context,
                                "adv",
                                "banner_show")
                        .setActRelationParams(map)
                        .setEventParam("3");
                if (!TextUtils.isEmpty(sourcePageId)) {
                    eventBuilder.setNowPageId(sourcePageId);
                }
                eventBuilder.send();
            }
        }
    }

    /**
     * The flag is read on each page selection. Items skipped while it is off are not flagged, so
     * they can still be reported after it is turned back on.
     */
    public void setShouldReportExposure(boolean shouldReportExposure) {
        this.shouldReportExposure = shouldReportExposure;
    }
}

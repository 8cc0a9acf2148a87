/*
 * Shows advert plans as banner pages and handles its own clicks. Binding loads the image of a
 * plan's first advert info and sends one show event per plan, using the plan's report flag so
 * later rebinds do not repeat it. A click opens the plan's encoded jump url through the account
 * provider, tagged with the current live room's status. It then logs an analytics event and sends
 * a click event. Both ad events read the current live room from LiveSdkDelegate and are dropped
 * when there is none.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.banner.AdvParamsHelper;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.sharedbox.advevent.AdvEventTracker;
import com.solrino.ui.banner.BaseBannerAdapter;
import com.solrino.ui.banner.BannerItemBinder;

import provider.AccountManager;

import java.util.HashMap;
import java.util.List;

import com.solrino.base.utils.AnalyticsUtils;

public class OperationRecommendAdapter extends BaseBannerAdapter<DataAdvertPlan> implements BannerItemBinder<DataAdvertPlan> {
    /**
     * Passed unchanged to the provider when a plan's jump url is opened.
     */
    private int fromPage;
    public OperationRecommendAdapter(Context context, int fromPage) {
        super(context);
        this.fromPage = fromPage;
        setOnItemClickListener(this);
    }
    @Override
    protected void onBindItem(BaseViewHolder holder, int realPosition,int position, DataAdvertPlan item) {
        if (item == null) {
            return;
        }
        // A plan with no advert info list, or whose first entry is null, returns early, so a
        // reused holder keeps whatever it showed before.
        List<DataAdvertInfo> advIdeaRespList = item.getAdvIdeaRespList();
        if (advIdeaRespList == null || advIdeaRespList.size() == 0) {
            return;
        }
        DataAdvertInfo dataAdvertInfo = advIdeaRespList.get(0);
        if (dataAdvertInfo == null) {
            return;
        }
        ImageView imageView = (ImageView) holder.getView2(R.id.iv_banner);
        final String coverPic = dataAdvertInfo.getUrl();
        // The url is kept as tag so the same image is not loaded again on rebind.
        if (imageView.getTag() == null || !TextUtils.equals((String) imageView.getTag(), coverPic)) {
            imageView.setTag(coverPic);
            ImageLoader.getInstance().loadImage(imageView, coverPic, R.drawable.icon_opt_default, 74, 58);
        }
        // The flag is stored on the plan object, so a show is reported once per plan instance no
        // matter how often it is bound.
        if (!item.isReport()) {
            item.setReport(true);
            reportShow(item, realPosition);
        }
    }
    private void openPlanJumpUrl(DataAdvertPlan item, int position) {
        if (item == null) {
            return;
        }
        String encodeJumpUrl = item.getEncodeJumpUrl();
        // A plan with no jump url does nothing on click and sends no events.
        if (TextUtils.isEmpty(encodeJumpUrl)) {
            return;
        }
        AccountManager.getInstance().getProvider().handleActivityPanelOpen(context, encodeJumpUrl, true, getRoomStatusTag(LiveSdkDelegate.getInstance().getDataLiveRoomInfo()), fromPage);
        // This event is logged for every plan whose url is opened, whatever the url points to.
        AnalyticsUtils.trackEvent(context, "firstchargegift_popUp");
        reportClick(item, position);
    }
    /**
     * Maps status 4, 1 and 10 to the living, preview and playback tags; any other status or a null
     * room gives null, which is then passed to the provider as is.
     */
    public String getRoomStatusTag(DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo != null) {
            if (liveRoomInfo.getStatus() == 4) {
                return "live_room_living";
            } else if (liveRoomInfo.getStatus() == 1) {
                return "live_room_preview";
            } else if (liveRoomInfo.getStatus() == 10) {
                return "live_room_play_back";
            }
        }
        return null;
    }
    @Override
    public void onItemClick(View view, int position, DataAdvertPlan item) {
        openPlanJumpUrl(item, position);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_viewpager;
    }
    /**
     * Click and show events carry the same parameters and differ only in event name and type: 1
     * for a click and 3 for a show.
     */
    public void reportClick(final DataAdvertPlan plan, int position) {
        DataLiveRoomInfo liveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(8);
        params.put("living_room", String.valueOf(liveRoomInfo.getRoomId()));
        params.put("user", String.valueOf(liveRoomInfo.getUid()));
        params.put("eventId", String.valueOf(plan.getId()));
        // location is whatever position the caller passed: realPosition from binding, or the
        // listener's position on click.
        params.put("location", String.valueOf(position));
        // The room, user, plan id and location keys are already set when AdvParamsHelper receives
        // the map.
        AdvParamsHelper.appendAdvParams(plan, params);
        AdvEventTracker.getInstance().createEvent(context, "adv", "cornerBanner_click")
                .setParams(params)
                .setType("1").send();
    }
    public void reportShow(final DataAdvertPlan plan, int position) {
        DataLiveRoomInfo liveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(8);
        params.put("living_room", String.valueOf(liveRoomInfo.getRoomId()));
        params.put("user", String.valueOf(liveRoomInfo.getUid()));
        params.put("eventId", String.valueOf(plan.getId()));
        params.put("location", String.valueOf(position));
        AdvParamsHelper.appendAdvParams(plan, params);
        AdvEventTracker.getInstance().createEvent(context, "adv", "cornerBanner_show")
                .setParams(params)
                .setType("3").send();
    }
}

/*
 * Shows live-room ad plans as banner pages, each drawn from the plan's first creative, and sends
 * show and click analytics for them. The base banner calls bindView for each page. bindView loads
 * the creative image and reports a show the first time each plan object is bound, using the report
 * flag kept on the plan. The constructor registers the adapter as its own click listener, so a tap
 * runs onBannerClick, then handleJump, which opens the plan's encoded jump URL through the gift
 * module service and then reports the click. Both reports read the current room from
 * LiveSdkDelegate and send nothing when it has no room info.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.banner.AdvParamsHelper;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import com.solrino.ui.banner.BannerAdapter;
import com.solrino.ui.banner.BannerClickListener;

import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import analytics3.AnalyticsUtil;

/**
 * 直播间广告Banner适配器
 */
public class LiveRoomAdvBannerAdapter extends BannerAdapter<DataAdvertPlan> implements
        BannerClickListener<DataAdvertPlan> {
    private ImageLoadOptions imageOptions;
    /**
     * Passed unchanged as the last argument of handleActivityPanelOpen on every jump.
     */
    private int sourceType;

    public LiveRoomAdvBannerAdapter(Context context, int sourceType) {
        super(context);
        this.sourceType = sourceType;
        setOnBannerClickListener(this);
        // Images are requested resized to 74x58 dp, and one drawable serves as both placeholder
        // and load-error image.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(74, 58).
                setPlaceholderAndErrorDrawable(R.drawable.icon_opt_default);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_viewpager;
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, int virtualPosition, DataAdvertPlan bean) {
        // A page is left unbound when its plan is null, has no creative list, or has a null first
        // creative; only the first creative of a plan is ever shown.
        if (null == bean) {
            return;
        }
        List<DataAdvertInfo> advertIdea = bean.getAdvIdeaRespList();
        if (null == advertIdea || advertIdea.size() == 0) {
            return;
        }
        DataAdvertInfo idea = advertIdea.get(0);
        if (null == idea) {
            return;
        }
        ImageView imgBanner = (ImageView) holder.getView2(R.id.iv_banner);
        String imageUrl = idea.getUrl();
        // The view's tag holds the URL last loaded into it. Rebinding a recycled view with the
        // same URL skips a new load, while a missing or different tag triggers one.
        if (imgBanner.getTag() == null || !TextUtils.equals((String) imgBanner.getTag(), imageUrl)) {
            imgBanner.setTag(imageUrl);
            UxinImageLoader.getInstance().displayWithDefaults(imgBanner, imageUrl, imageOptions);
        }
        // The flag lives on the plan and is set before reporting, so each plan object produces at
        // most one show event even though the banner binds it again on later passes.
        if (!bean.isReport()) {
            bean.setReport(true);
            reportShow(bean, position);
        }
    }

    private void handleJump(DataAdvertPlan bean, int position) {
        if (null == bean) {
            return;
        }
        // An empty encoded jump URL ends the tap with no navigation, no event log and no click
        // report.
        String jumpUrl = bean.getEncodeJumpUrl();
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(context,
                jumpUrl, true, getRoomStatusTag(LiveSdkDelegate.getInstance().getDataLiveRoomInfo()), sourceType);
        AnalyticsUtil.logEventSimple(context, "firstchargegift_popUp");
        reportClick(bean, position);
    }

    /**
     * Maps room status to the tag handed to the panel: 4 gives the living tag, 1 the preview tag
     * and 10 the playback tag. Any other status, or a null room, gives null; for example, status
     * 10 returns live_room_play_back.
     */
    public String getRoomStatusTag(DataLiveRoomInfo info) {
        if (info != null) {
            if (info.getStatus() == 4) {
                return "live_room_living";
            } else if (info.getStatus() == 1) {
                return "live_room_preview";
            } else if (info.getStatus() == 10) {
                return "live_room_play_back";
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onBannerClick(View view, int position, DataAdvertPlan data) {
        handleJump(data, position);
    }

    /**
     * Sends the click event with event type 1. Its parameters are room id, user id, plan id and
     * banner position, plus whatever AdvParamsHelper appends for the plan; nothing is sent without
     * room info.
     */
    public void reportClick(DataAdvertPlan plan, int position) {
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (dataLiveRoomInfo != null) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
            map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
            map.put("eventId", String.valueOf(plan.getId()));
            map.put("location", String.valueOf(position));
            AdvParamsHelper.appendAdvParams(plan, map);
            AdvAnalyticsApi.getInstance()
                    .createPageEvent(context, "adv", "cornerBanner_click")
                    .withParams(map)
                    .setEventType("1")
                    .report();
        }
    }

    /**
     * Takes the same parameters and room-info guard as reportClick, but sends the show event with
     * event type 3.
     */
    public void reportShow(DataAdvertPlan plan, int position) {
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (dataLiveRoomInfo != null) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
            map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
            map.put("eventId", String.valueOf(plan.getId()));
            map.put("location", String.valueOf(position));
            AdvParamsHelper.appendAdvParams(plan, map);
            AdvAnalyticsApi.getInstance()
                    .createPageEvent(context, "adv", "cornerBanner_show")
                    .withParams(map)
                    .setEventType("3")
                    .report();
        }

    }
}

/*
 * Loads the group dynamic feed page by page and opens live rooms from it. loadData picks one of
 * two request methods by the view's essence mode, sending the group, feed type, page number, a
 * page size of 20 and the last known location. Every load reports to the one shared mFeedCallback,
 * where each path ends in handleLoadFinish or handleCompleted, and the success path passes a
 * different list to handleCompleted depending on the mode. jumpToLivingRoom builds jump
 * parameters, opens the room, then sends an exposure report and a click event.
 * reportLivingRoomsShown gathers the visible rooms into a single show report.
 */
package com.solrino.group.groupdetail.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.dynamic.flow.DynamicHomePresenter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.recommend.DataDynamicFeedFlow;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.sharedbox.analytics.ExposureReporter;
import com.solrino.sharedbox.location.LocationManager2;
import noble.JumpParams;
import adv.LiveAdvReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态流数据加载;
 *
 */
public class DynamicFeedPresenter extends DynamicHomePresenter<DynamicFeedView> {

    /**
     * Returns true with no condition, so paging is reported as supported in both modes.
     */
    public boolean isSupportLoadMore() {
        return true;
    }

    @Override
    public void loadData() {
        // The base load runs before the in-flight check, so it runs even when this call then
        // returns early.
        super.loadData();

        // A request already in flight makes this call a no-op. The flag is set before the request
        // is sent, so a second call made before the response arrives is dropped.
        if (getLoading()) {
            return;
        }
        setLoading(true);

        // The two branches send identical arguments and differ only in which request method is
        // called.
        if (getUI().isEssenceMode()) {
            GroupRequestManager.getInstance().getNearbyDynamicFeedFlow(getUI().getPageName()
                    , getUI().getGroupId(), getUI().getFeedType(), getPageNum(), 20
                    , LocationManager2.INSTANCE.getLastLatitude()
                    , LocationManager2.INSTANCE.getLastLongitude()
                    , LocationManager2.INSTANCE.getLastCityCode()
                    , LocationManager2.INSTANCE.getLastAdCode()
                    , mFeedCallback);
        } else {
            GroupRequestManager.getInstance().getDynamicFeedFlow(getUI().getPageName()
                    , getUI().getGroupId(), getUI().getFeedType(), getPageNum(), 20
                    , LocationManager2.INSTANCE.getLastLatitude()
                    , LocationManager2.INSTANCE.getLastLongitude()
                    , LocationManager2.INSTANCE.getLastCityCode()
                    , LocationManager2.INSTANCE.getLastAdCode()
                    , mFeedCallback);
        }
    }

    /**
     * One callback instance serves every request. It is created by a field initializer during
     * construction, so it exists before loadData can run.
     */
    private final ApiResponseCallback<ResponseDynamicFeedFlow> mFeedCallback =
            new ApiResponseCallback<ResponseDynamicFeedFlow>() {

                @Override
                public void onFailure(@Nullable Throwable throwable) {
                    super.onFailure(throwable);

                    // The skeleton is hidden only while the activity still exists.
                    if (isActivityExist()) {
                        getUI().hideSkeleton();
                    }
                    handleLoadFinish();

                }

                @Override
                public void onFailure2(@NonNull Throwable throwable) {
                    // This failure path finishes the load without hiding the skeleton.
                    handleLoadFinish();
                }


                @Override
                public void onSuccess(@Nullable ResponseDynamicFeedFlow response) {
                    if (isActivityExist()) {
                        getUI().hideSkeleton();
                    }
                    // A null or unsuccessful response ends the load with no list update.
                    if (response == null || !response.isSuccess()) {
                        handleLoadFinish();
                        return;
                    }
                    DataDynamicFeedFlow feedFlowResp = response.getData();
                    if (feedFlowResp != null) {
                        // Essence mode passes the dynamic list and may notify the page. The other
                        // mode passes the essence dynamic list and never notifies the page.
                        if (getUI().isEssenceMode()) {
                            // Taken before handleCompleted so that call cannot affect the
                            // first-page check.
                            boolean isFirstPage = getPageNum() == 1;
                            handleCompleted(feedFlowResp.getDataStyle()
                                    , feedFlowResp.getDynamic(), null);

                            // 第一页时通知页面;
                            if (isFirstPage) {
                                getUI().onFeedFlowLoaded(feedFlowResp);
                            }
                        } else {
                            handleCompleted(feedFlowResp.getDataStyle()
                                    , feedFlowResp.getEssenceDynamicList(), null);
                        }

                    } else {
                        // A successful response that carries no data still ends the load.
                        handleLoadFinish();
                    }
                }
            };

    public void jumpToLivingRoom(DataDynamicFeedFlow.LivingEntity livingEntity) {
        // Returns with no action when there is no entity, or when the page is gone or destroyed.
        if (livingEntity == null
                || getUI() == null
                || getUI().isDestoryed()) {
            return;
        }
        DataLogin master = livingEntity.getUserResp();
        DataLiveRoomInfo roomResp = livingEntity.getRoomResp();
        // Both the room owner and the room are required: the owner uid drives the world id check,
        // and the room supplies the id to jump to.
        if (master == null || roomResp == null) {
            return;
        }

        // The last update time is the default. It is replaced by 14001 only when the page
        // master uid is positive and equals the room owner uid.
        long worldId = getUI().getLastUpdateTime();
        // 进入直播间的世界id需要单独判断一下;
        if (getUI().getMasterUid() > 0 && getUI().getMasterUid() == master.getUid()) {
            worldId = 14001L;
        }
        JumpParams jumpParam = new JumpParams();
        jumpParam.source = 2L;
        jumpParam.worldId = worldId;
        jumpParam.groupId = getUI().getGroupId();
        DataRoomAdv roomAdvCommon = roomResp.getRoomAdvCommon();
        if (roomAdvCommon != null) {
            // Ad data is put on the jump parameters only when the room has ad settings with a
            // nonzero entry message id.
            if (roomAdvCommon.getEntryMessageId() != 0) {
                LiveAdvReporter.Companion.applyAdvToMessage(roomResp, jumpParam);
            }
        }
        // The jump is issued first, then the exposure report is sent, then the analytics event.
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext()
                , getUI().getPageName(), roomResp.getRoomId(), jumpParam);

        ExposureReporter.reportExposure("mygroup_click", getUI().getPageName(), livingEntity.getRoomResp());

        // Holds three entries as strings: the room id, the group id and the room's own uid.
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("living_room", String.valueOf(roomResp.getRoomId()));
        eventMap.put("group", String.valueOf(getUI().getGroupId()));
        eventMap.put("user", String.valueOf(roomResp.getUid()));
        Analytics.getInstance().createEventBuilderForPage(getContext(), "consume", "livezone_click")
                .setType("1")
                .setPageId(getUI().getCurrentPageId())
                .setDataMap(eventMap)
                .commit();
    }

    public void reportLivingRoomsShown(List<DataDynamicFeedFlow.LivingEntity> visibleRooms) {
        if (visibleRooms == null || visibleRooms.isEmpty()) {
            return;
        }
        List<DataLiveRoomInfo> livingRooms = new ArrayList<>();
        // Null entries are skipped, so a list of only nulls sends no report.
        for (DataDynamicFeedFlow.LivingEntity item : visibleRooms) {
            if (item == null) {
                continue;
            }
            livingRooms.add(item.getRoomResp());
        }
        if (livingRooms.isEmpty()) {
            return;
        }
        LiveAdvReporter.Companion.reportHeatingShowList(livingRooms, getContext());
    }
}

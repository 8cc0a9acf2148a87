/*
 * Shows a live-room item on the dynamic detail page and handles sharing it, with parentType 1 in
 * both the factory and the presenter. createDifferentTypeView builds a RoomTypeView whose jump
 * action and click analytics use the source subtype and idouId read from the host activity's
 * extraData bundle, and bindDynamicContent fills that view with the item. Tapping an item with
 * room data opens a screenshot share dialog tagged with this fragment's hashCode. onShareResult, a
 * main-thread EventBus subscriber, then reacts only to results carrying that tag or 0.
 */
package com.solrino.group.dynamic.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.basemodule.view.ScreenShotShareDialog;
import com.solrino.collect.dynamic.card.room.RoomTypeView;
import com.solrino.collect.dynamic.ui.DynamicDetailFragment;
import com.solrino.collect.dynamic.ui.DynamicDetailPresenter;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.group.R;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.LiveRoomJumpAction;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingRoomFeedDetailsFragment extends DynamicDetailFragment {

    private RoomTypeView roomTypeView;
    private ScreenShotShareDialog shareDialog;

    /**
     * parentType is written into the caller's own bundle before it is handed over, so the caller's
     * bundle changes too.
     */
    public static LivingRoomFeedDetailsFragment newLivingRoomInstance(Bundle bundle) {
        LivingRoomFeedDetailsFragment fragment = new LivingRoomFeedDetailsFragment();
        bundle.putInt("parentType", 1);
        fragment.setData(bundle);
        return fragment;
    }

    protected boolean hasTypeView() {
        return true;
    }

    @Override
    protected View createDifferentTypeView() {
        roomTypeView = new RoomTypeView(getContext());
        // These defaults stay when the activity has no intent, no extras or no extraData bundle.
        // idouId also falls back to 0 through the Bundle.getLong default.
        long sourceSubtype = 19001L;
        long idouId = 0;
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                Bundle extraData = extras.getBundle("extraData");
                if (null != extraData) {
                    sourceSubtype = extraData.getLong("sourceSubtype", 19001L);
                    idouId = extraData.getLong("idouId");
                }
            }
        }
        // sourceSubtype is reassigned above, so it is not effectively final; this copy lets the
        // anonymous callback below capture it.
        long subtype = sourceSubtype;
        roomTypeView.setOnRoomTypeClickListener(new LiveRoomJumpAction(getRequestPage(), sourceSubtype, idouId));
        // Reports a live_detail_consume_click event with the room id and source subtype. Clicks on
        // items without room data report nothing.
        roomTypeView.setonLiveRoomClickCallBack(new RoomTypeView.LiveRoomClickCallback() {
            @Override
            public void onRoomClick(View view, TimelineItemResp data) {
                if (data != null && data.getRoomResp() != null) {
                    DataLiveRoomInfo item = data.getRoomResp();
                    if (item != null) {
                        HashMap<String, String> maps = new HashMap<>(4);
                        maps.put("living_room", String.valueOf(item.getId()));
                        maps.put("source_subtype", String.valueOf(subtype));
                        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "live_detail_consume_click")
                                .setCurrentPageId(getCurrentPageId())
                                .setSourcePageId(getSourcePageId())
                                .setDataMap(maps)
                                .setEventType("1")
                                .report();
                    }
                }
            }
        });
        return roomTypeView;
    }

    @Override
    protected DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter(1);
    }

    @Override
    protected void bindDynamicContent(TimelineItemResp mCurrentTimelineItem) {
        if (null != mCurrentTimelineItem) {
            roomTypeView.setBottomLivingAnim(false);
            roomTypeView.setData(mCurrentTimelineItem);
        }
    }

    @Override
    public void initData() {
        // Turns off load-more on the swipe layout for this page before the base initialization
        // runs.
        swipeLayout.setLoadMoreEnabled(false);
        super.initData();
    }

    @Override
    public void onItemClicked(final TimelineItemResp data) {
        // Only items with room data can be shared. Other items, and clicks after the fragment has
        // lost its activity, do nothing.
        if (data != null && data.getRoomResp() != null) {
            if (getActivity() == null) {
                return;
            }
            // The dialog is created once with the base helper and reused for later clicks.
            if (shareDialog == null) {
                shareDialog = new ScreenShotShareDialog(getActivity(), helper);
            }

            // hashCode is passed as the source so onShareResult can match results against this
            // fragment's tag.
            shareDialog.withContent(data.getRoomResp().getRoomId(), 0)
                    .setSourceFrom(hashCode())
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each activity result goes to the share service from ServiceHub; nothing else is done
        // with it here.
        ServiceHub.getInstance().getShareService().handleResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus resultStatus) {
        // A result is handled only when its error code is 0 or equals this fragment's hashCode,
        // the value given to the dialog through setSourceFrom.
        if (resultStatus.getErrorCode() != 0 && resultStatus.getErrorCode() != this.hashCode()) {
            return;
        }

        // 100 shows the failure toast and 101 the cancel toast; any status other than these and
        // 200 is ignored.
        switch (resultStatus.getStatus()) {
            case 100:
                showToast(R.string.share_fail);
                break;
            case 101:
                showToast(R.string.share_cancel);
                break;
            case 200:
                // On success a comment record is sent for the presenter's group id. Then the
                // result text is toasted, a success event is logged and the dialog is dismissed.
                DynamicCommentHelper.sendComment(21, getDetailPresenter().getGroupId(), 1, 0, getRequestPage());
                showToast(ShareMessageHelper.getShareResultText(resultStatus));

                // The retry count picks which success event name is logged; values not listed log
                // nothing.
                switch (resultStatus.getRetryCount()) {
                    case -100000:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_weibo_success");
                        break;
                    case -200000:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_wechatfriends_success");
                        break;
                    case -200001:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_wechatcircle_success");
                        break;
                    case -300000:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_QQfriends_success");
                        break;
                    case -300001:
                        AnalyticsUtil.logPageStart(getContext(), "click_share_Qzone_success");
                        break;
                    default:
                        break;
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}

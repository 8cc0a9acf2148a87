/*
 * Builds the viewer's bottom control bar on top of BottomCtrlBarFragment. bindViews finds the
 * host-clear, report, screen-record, share, up/down switch, play-land, definition and feedback
 * controls, sets each area's visibility from the inherited isHostFlag and isLiving flags,
 * CapabilityGuard checks, room data and stored preferences, and then calls the base bindViews.
 * updatePlayLandSwitch loads the room's multi-rate list into multiRates, and
 * updateDefinitionButton then picks the definition icon from that list, caching the chosen type in
 * the static PrefsKeys.minusOneValue. setLiveCanScrollVerticalSwitch lets callers keep the up/down
 * button's selected state in step afterwards.
 */
package com.solrino.room.bottomctrl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import account.ServiceHub;
import app.config6.PrefsKeys;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.utils.LiveUtils;

import java.util.ArrayList;

/** 控制栏-观看者 */
public class BottomCtrlBarViewerFragment extends BottomCtrlBarFragment {

    private final String tag5 = "BottomCtrlBarViewerFragment";

    private LinearLayout hostClearArea;
    private Button hostClearButton;
    private Button reportButton;

    private LinearLayout screenRecordArea;
    private boolean isScreenRecordDisabled;
    private Button screenRecordButton;
    private View playLandSwitchArea;
    private Button playLandSwitchButton;
    private View upDownSwitchArea;
    private Button upDownSwitchButton;
    private View definitionSwitchArea;
    private Button definitionSwitchButton;
    private LinearLayout feedbackArea;
    private Button feedbackButton;

    /**
     * Filled by updatePlayLandSwitch from the room info and read by updateDefinitionButton when no
     * definition has been chosen yet.
     */
    private ArrayList<DataMultiRate> multiRates;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bottom_ctrl_bar_viewer;
    }

    /**
     * Every button used here is looked up in bindViews, so bindViews must run first or these calls
     * throw NullPointerException.
     */
    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        hostClearButton.setOnClickListener(this);
        screenRecordButton.setOnClickListener(this);
        // The report button goes to controlListener rather than this fragment, so this fragment's
        // onClick never receives report clicks.
        reportButton.setOnClickListener(controlListener);
        upDownSwitchButton.setOnClickListener(this);
        playLandSwitchButton.setOnClickListener(this);
        definitionSwitchButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        hostClearButton = view.findViewById(R.id.ctrl_area_clear_btn_host);

        hostClearArea = view.findViewById(R.id.fl_host_clear);
        // The host-clear area is shown only to non-hosts.
        hostClearArea.setVisibility(isHostFlag ? View.GONE : View.VISIBLE);

        reportButton = view.findViewById(R.id.btn_ctrl_area_report);

        screenRecordArea = view.findViewById(R.id.fl_ctrl_area_screen_record);
        screenRecordButton = view.findViewById(R.id.btn_ctrl_area_screen_record);
        boolean isGone =
                CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.LiveRoomScreenRecord.INSTANCE);
        // The area shows when the screen-record capability is allowed and isScreenRecordDisabled
        // is false.
        screenRecordArea.setVisibility(isGone && !isScreenRecordDisabled ? View.VISIBLE : View.GONE);

        boolean isShare =
                CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.ShareEntry.INSTANCE);
        View shareArea = view.findViewById(R.id.fl_ctrl_area_share);
        shareArea.setVisibility(isShare ? View.VISIBLE : View.GONE);

        upDownSwitchArea = view.findViewById(R.id.fl_up_and_down_switch);
        upDownSwitchArea.setVisibility(isLiving ? View.VISIBLE : View.GONE);
        upDownSwitchButton = view.findViewById(R.id.ctrl_up_and_down_switch);
        DataConfiguration config =
                ServiceHub.getInstance().getCommonService().getRoomConfiguration();
        // With no room configuration the default is true; otherwise it follows isRoomSlideSwitch.
        // A value already stored under "live_room_up_and_down_switch" takes precedence over this
        // default.
        boolean defaultValue = config == null || config.isRoomSlideSwitch();
        // The cast expects SpUtils to return a Boolean when given a Boolean default.
        boolean canScroll = (boolean) SpUtils.get(getContext()
                , "live_room_up_and_down_switch", defaultValue);
        upDownSwitchButton.setSelected(canScroll);

        playLandSwitchArea = view.findViewById(R.id.ll_select_play_land_switch);
        // Visible only to a viewer who is not a host, while the room is live and the user is not
        // on mic.
        playLandSwitchArea.setVisibility(
                isLiving && !isHostFlag && !LiveSdkDelegate.getInstance().isOnMic()
                        ? View.VISIBLE
                        : View.GONE
        );
        playLandSwitchButton = view.findViewById(R.id.btn_select_play_land_switch);

        definitionSwitchArea = view.findViewById(R.id.ll_select_definition_switch);
        definitionSwitchButton = view.findViewById(R.id.btn_select_definition_switch);
        // Must run before updateDefinitionButton, because it loads multiRates, which that method
        // uses to pick a default.
        updatePlayLandSwitch();
        updateDefinitionButton();

        feedbackArea = view.findViewById(R.id.fl_ctrl_area_feedback);
        feedbackButton = view.findViewById(R.id.btn_feedback_switcher);
        boolean isShowFeedBack =
                CapabilityGuard.INSTANCE.isAllowed(
                        new CapabilityRequest.LiveRoomMoreFeedback(null)
                );
        feedbackArea.setVisibility(isShowFeedBack ? View.VISIBLE : View.GONE);

        super.bindViews(view);
    }

    @Override
    protected void setupSubclassViews() {
    }

    /**
     * The null check makes a call that arrives before bindViews do nothing.
     */
    public void setLiveCanScrollVerticalSwitch(boolean canScrollVertical) {
        if (upDownSwitchButton != null) {
            upDownSwitchButton.setSelected(canScrollVertical);
        }
    }

    /**
     * Despite its name, this method sets the definition switch area. The area shows only when the
     * room is live, the user is neither a host nor on mic, the room is a video room and the
     * multi-rate list is not empty.
     */
    private void updatePlayLandSwitch() {
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (dataLiveRoomInfo == null) {
            // With no room info, multiRates is left unchanged.
            definitionSwitchArea.setVisibility(View.GONE);
            return;
        }
        boolean isObsOrVideoRoom = dataLiveRoomInfo.isVideoRoomType();
        multiRates = dataLiveRoomInfo.getMutiRatePlayUrlResp();
        boolean isNoEmpty = multiRates != null && multiRates.size() > 0;
        boolean isShow =
                isLiving
                        && !isHostFlag
                        && !LiveSdkDelegate.getInstance().isOnMic()
                        && isObsOrVideoRoom
                        && isNoEmpty;
        definitionSwitchArea.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the cached type in PrefsKeys.minusOneValue; -1 means none was set, so it picks a
     * default from multiRates and caches its type. For example, cache -1 and a default rate of
     * type 3 store 3 and select the definition_hd drawable.
     */
    private void updateDefinitionButton() {
        int definitionType = PrefsKeys.minusOneValue;
        if (definitionType == -1) { // 没有设置过清晰度，取默认清晰度
            DataMultiRate definitionResp = LiveUtils.pickDefaultRate(multiRates);
            if (definitionResp != null) {
                definitionType = definitionResp.getType();
                PrefsKeys.minusOneValue = definitionType;
            }
        }
        // Types 1 to 4 select their own drawables; 5 and any other value keep the definition_od
        // drawable.
        int resId = R.drawable.bottom_ctrl_live_definition_od;
        if (definitionType == 5) {
            resId = R.drawable.bottom_ctrl_live_definition_od;
        } else if (definitionType == 1) {
            resId = R.drawable.bottom_ctrl_live_definition_ld;
        } else if (definitionType == 2) {
            resId = R.drawable.bottom_ctrl_live_definition_sd;
        } else if (definitionType == 3) {
            resId = R.drawable.bottom_ctrl_live_definition_hd;
        } else if (definitionType == 4) {
            resId = R.drawable.bottom_ctrl_live_definition_ud;
        }
        // Guarded because the button field may still be null when this method is called.
        if (definitionSwitchButton != null) {
            definitionSwitchButton.setBackgroundResource(resId);
        }
    }
}

/*
 * Loads and updates the user's two privacy switches through PersonApiClient and shows the results
 * on PrivacyView. Each update shows a waiting dialog, logs the requested value and sends the
 * request. On a successful response it sets the matching switch, records a tracking event and
 * dismisses the dialog. A failure only dismisses the dialog, so the switch keeps its old state.
 */
package com.solrino.person.setting.invisible;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.response.ResponseUserPrivacySetting;

import analytics3.AnalyticsUtil;
import api.facade.PersonApiClient;

import java.util.HashMap;

public class PrivacyPresenter extends BasePresenter2<PrivacyView> {

    public void loadPrivacySettings() {
        PersonApiClient.getInstance().getPrivacySetting(getUI().getPageName(), new ApiResponseCallback<ResponseUserPrivacySetting>() {
            @Override
            public void onSuccess(ResponseUserPrivacySetting response) {
                // Unsuccessful responses and destroyed screens are skipped, and the switches are
                // left untouched.
                if (!response.isSuccess() || getUI().isDestoryed()) {
                    return;
                }

                DataUserPrivacySetting resultSetting = response.getData();
                // A type missing from the list leaves its switch off, and if a type appears twice,
                // the later entry wins.
                boolean isEnterRoomOn = false;
                boolean isRankOn = false;

                for (DataUserPrivacySetting.SwitchDataBean switchData : resultSetting.getData()) {
                    if (switchData.getType() == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                        isEnterRoomOn = switchData.isState();
                    } else if (switchData.getType() == DataUserPrivacySetting.TYPE_RANK_CLOAKING) {
                        isRankOn = switchData.isState();
                    }
                }

                getUI().applySwitchStates(isEnterRoomOn, isRankOn);
            }

            // A load failure changes nothing on screen.
            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void setEnterRoomHidden(boolean isHidden) {
        getUI().showWaitingDialog();
        // Logs the requested value, "1" for hidden and "0" otherwise, before the request, so the
        // value is recorded even when the server rejects it.
        AnalyticsUtil.logEventDetail(getContext(), "liveroom_hide_setting", isHidden ? "1" : "0");
        PersonApiClient.getInstance().setPrivacyEnabled(getUI().getPageName(), isHidden, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                // When the screen is destroyed, returns without touching the view, and that
                // includes the waiting dialog.
                if (getUI().isDestoryed()) {
                    return;
                }
                if (!response.isSuccess()) {
                    getUI().dismissWaitingDialogIfShowing();
                    return;
                }
                // Only a successful response moves the switch to the requested state and records
                // the tracking event.
                getUI().setEnterRoomSwitch(isHidden);
                trackSwitch("liveroom_hide_setting", isHidden);
                getUI().dismissWaitingDialogIfShowing();

            }

            @Override
            public void onFailure2(Throwable throwable) {
                getUI().dismissWaitingDialogIfShowing();
            }
        });
    }

    public void setRankHidden(boolean isHidden) {
        getUI().showWaitingDialog();
        AnalyticsUtil.logEventDetail(getContext(), "supportranking_hide_setting", isHidden ? "1" : "0");
        // Follows the same flow as setEnterRoomHidden, but the rank setting goes through
        // setNotifyEnabled and uses its own event name.
        PersonApiClient.getInstance().setNotifyEnabled(getUI().getPageName(), isHidden, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (getUI().isDestoryed()) {
                    return;
                }
                if (!response.isSuccess()) {
                    getUI().dismissWaitingDialogIfShowing();
                    return;
                }
                getUI().setRankSwitch(isHidden);
                trackSwitch("supportranking_hide_setting", isHidden);
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onFailure2(Throwable throwable) {
                getUI().dismissWaitingDialogIfShowing();
            }
        });
    }

    /**
     * Builds an analytics event with the given name, the current page id, type "1" and one extra,
     * "switch", which is "1" when on and "0" when off.
     */
    private void trackSwitch(String eventArg, boolean isOn) {
        HashMap<String, String> map = new HashMap<>(2);
        String switchValue = String.valueOf(isOn ? 1 : 0);
        map.put("switch", switchValue);
        Analytics.getInstance()
                .createEventBuilder("default", eventArg)
                .setCurrentPageId(getUI().getCurrentPageId())
                .setType("1")
                .setExtras(map)
                .build();
    }

}

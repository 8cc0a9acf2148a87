/*
 * Runs the two network calls for the live-range screen and forwards the results to LiveRangeView.
 * It loads the current setting and saves a new one. Both calls identify the request by the view's
 * page name. Failures are left unhandled and change nothing on screen.
 */
package com.solrino.person.setting.liverange;

import api.facade.PersonApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataLiveRangeResult;
import com.solrino.person.R;
import com.solrino.base.utils.SpUtils;
import com.solrino.response.ResponseLiveRange;

public class LiveRangePresenter extends BasePresenter2<LiveRangeView> {

    /**
     * Loads the setting and passes its data part to showLiveRange. A response with no data, or a
     * view whose activity no longer exists, stops before any UI call.
     */
    public void loadLiveRange() {
        PersonApiClient.getInstance().getLiveRange(getUI().getPageName(), new ApiResponseCallback<ResponseLiveRange>() {
            @Override
            public void onSuccess(ResponseLiveRange data) {
                if (!isActivityExist() || data == null || data.getData() == null) {
                    return;
                }
                DataLiveRangeResult dataLiveRangeResult = data.getData();
                getUI().showLiveRange(dataLiveRangeResult);
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Saves the chosen type. On success it shows a toast, lets the view close itself, and only for
     * type 3 writes a true flag under "is_show_play_back_visibility_tips". The type is read from
     * the captured parameter, not from the activity.
     */
    public void saveVisibility(int type) {
        PersonApiClient.getInstance().updateSetting(getUI().getPageName(), type, new
                ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().showToast(getContext().getString(R.string.base_visibility_setting_success));
                        getUI().onVisibilitySaved();
                        if (type == 3) {
                            SpUtils.putValue(getContext(), "is_show_play_back_visibility_tips", Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }
}

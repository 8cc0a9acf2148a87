/*
 * Fetches a group's daily sign-in info and submits the sign-in through GroupRequestManager,
 * reporting results to a SignInView. Each call and each callback first checks isViewAttached, so
 * responses that arrive after the view is gone are dropped. loadSignInfo feeds onSignInfoLoaded,
 * and signIn feeds onSignResult.
 */
package com.solrino.group.groupdetail.signin;

import android.content.Context;

import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.person.DataSignEverydayInfo;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataGroupSignSuccessInfo;
import com.solrino.group.network.response.ResponseGroupSignSuccessInfo;
import com.solrino.response.ResponseSignEverydayInfo;

/**
 * 群签到presenter
 */
public class SignInPresenter {
    private SignInView view;
    private Context context;

    public SignInPresenter(SignInView signInView, Context context) {
        this.view = signInView;
        this.context = context;
    }

    /**
     * 查询每日打卡初始化信息
     *
     * @param groupId 群id
     */
    public void loadSignInfo(long groupId) {
        // Without a live view no request is sent.
        if (!isViewAttached()) {
            return;
        }

        GroupRequestManager.getInstance().getSignEverydayInfo(view.getRequestPage(),
                groupId, new ApiResponseCallback<ResponseSignEverydayInfo>() {

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A network failure is passed on as null, which the view only logs.
                        if (isViewAttached()) {
                            view.onSignInfoLoaded(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseSignEverydayInfo response) {
                        // An unsuccessful response or missing data ends here without calling the
                        // view, so the sign-in dialog never appears.
                        if (response == null || !response.isSuccess() || !isViewAttached()) {
                            return;
                        }
                        DataSignEverydayInfo data = response.getData();
                        if (data == null) {
                            return;
                        }
                        view.onSignInfoLoaded(data);
                    }
                });
    }

    /**
     * 群每日打卡
     *
     * @param groupId 群id
     */
    public void signIn(long groupId) {
        if (!isViewAttached()) {
            return;
        }
        GroupRequestManager.getInstance().getGroupSignSuccessInfo(view.getRequestPage(),
                groupId, new ApiResponseCallback<ResponseGroupSignSuccessInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isViewAttached()) {
                            // The failure text comes from the app's resources, not from the
                            // throwable.
                            view.onSignResult(false,
                                    context.getResources().getString(R.string.group_sign_failed));
                        }
                    }

                    // Flags 1201 as a custom error code. onSuccess checks that code and reports
                    // the header message as a failure.
                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        return code == 1201;
                    }

                    @Override
                    public void onSuccess(ResponseGroupSignSuccessInfo response) {
                        if (!isViewAttached() || response == null || response.getBaseHeader() == null) {
                            return;
                        }

                        BaseHeader baseHeader = response.getBaseHeader();
                        if (baseHeader.getCode() == 1201) {
                            view.onSignResult(false, baseHeader.getMsg());
                            return;
                        }

                        // Codes other than 1201 and 200, and a 200 without data, produce no
                        // callback, leaving the punch card dialog open.
                        if (baseHeader.getCode() == 200) {
                            DataGroupSignSuccessInfo data = response.getData();
                            if (data == null) {
                                return;
                            }
                            view.onSignResult(true, data.getHint());
                        }
                    }
                });
    }

    /**
     * False when no view is set or when the view reports its activity is not alive.
     */
    public boolean isViewAttached() {
        return view != null && view.isActivityAlive();
    }
}

/*
 * Loads and shows a user's personal centre page. loadPersonalCenter first shows a cached copy, or
 * a loading placeholder, then requests fresh data from the server. bindPersonalCenter pushes each
 * section of that data to the PersonalCenterView2 view. Fresh data is kept in personalCenter and
 * cached per uid for the next load. Separate calls fetch password info and turn off the password
 * tip, and the pause and resume callbacks are forwarded to the view.
 */
package com.solrino.person.personal.center;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.person.DataPersonalCenter;
import com.solrino.data.user.DataPassword;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.helper.PersonCacheHelper;
import com.solrino.person.helper.PersonCacheKey;
import com.solrino.person.network.response.ResponsePersonalCenter;
import com.solrino.response.ResponsePassword;

import account.ServiceHub;
import api.facade.PersonApiClient;
import app.log.AppLogger;

@Deprecated
public class PersonalCenterPresenter extends BasePresenter2<PersonalCenterView2> {
    private static final String TAG = "a";
    /**
     * Latest bound data. While it is null, no data has been shown yet, which decides whether the
     * cache is read and whether the placeholder must be hidden.
     */
    private DataPersonalCenter personalCenter;
    /**
     * True from the start of loadPersonalCenter until the request fails or its success callback
     * finishes.
     */
    private boolean loading = false;


    public void loadPasswordInfo() {
        String pageName = "";
        if (getUI() != null) {
            pageName = getUI().getPageName();
        }
        PersonApiClient.getInstance().getPassword(pageName, new ApiResponseCallback<ResponsePassword>() {

            @Override
            public void onFailure2(Throwable e) {
            }

            @Override
            public void onSuccess(ResponsePassword responsePassword) {
                // Only a successful response with non-null data reaches a live view; failures are
                // ignored silently.
                if (getUI() != null && !getUI().isDestoryed() && responsePassword != null && responsePassword.isSuccess()) {
                    DataPassword data = responsePassword.getData();
                    if (data != null) {
                        getUI().showPasswordInfo(data);
                    }
                }
            }
        });
    }

    @Override
    public void onUIPause() {
        super.onUIPause();
        getUI().onPagePaused();
    }

    @Override
    public void onUIResume() {
        super.onUIResume();
        getUI().onPageResumed();
    }

    public void loadPersonalCenter(final long uid) {
        loading = true;
        // The cache is consulted only on the first load. Later reloads keep the data already on
        // screen and show no placeholder.
        if (personalCenter == null) {
            DataPersonalCenter dataPersonalCenter = PersonCacheHelper.get(PersonCacheKey.PERSONAL_CENTER_INFO,
                    DataPersonalCenter.class, String.valueOf(uid));
            // A cache hit with no live activity also falls through to the placeholder branch.
            if (dataPersonalCenter != null && isActivityExist()) {
                personalCenter = dataPersonalCenter;
                bindPersonalCenter(dataPersonalCenter);
            } else {
                getUI().showLoadingPlaceholder();
            }
        }
        PersonApiClient.getInstance().getPersonalCenter(getUI().getPageName(), uid, new ApiResponseCallback<ResponsePersonalCenter>() {

            @Override
            public void onFailure2(Throwable e) {
                loading = false;
            }

            @Override
            public void onSuccess(ResponsePersonalCenter responsePersonalCenter) {
                if (isActivityExist() && responsePersonalCenter != null) {
                    if (responsePersonalCenter.isSuccess() && responsePersonalCenter.getData() != null) {
                        // A null personalCenter here means the placeholder is still showing from
                        // the cache miss, so it is hidden before binding.
                        if (personalCenter == null) {
                            getUI().hideLoadingPlaceholder();
                        }
                        DataPersonalCenter data = responsePersonalCenter.getData();
                        personalCenter = data;
                        bindPersonalCenter(data);
                        DataAdResp dataAdResp = personalCenter.getThirdAdvBeanAssembleResp();
                        if (dataAdResp != null) {
                            DataAdBean dataAdBean = dataAdResp.checkSwitchFindAdCode();
                            if (dataAdBean != null) {
                                getUI().showThirdAd(dataAdBean);
                            }
                        }

                        // Saved under the same uid key that the cache read uses, so the next first
                        // load for this uid starts from this data.
                        PersonCacheHelper.save(PersonCacheKey.PERSONAL_CENTER_INFO, data, String.valueOf(uid));
                    }
                }
                // Reset even when the activity is gone or the response failed, so isLoading never
                // stays stuck at true after a reply.
                loading = false;
            }
        });
    }

    /**
     * Every section is pushed to the view even when no user info exists; only the user block
     * changes, showing the no-user state instead.
     */
    private void bindPersonalCenter(DataPersonalCenter personalCenter) {
        if (personalCenter == null) {
            AppLogger.common(TAG, "DataPersonalCenter is null");
            return;
        }
        DataLogin userInfo = personalCenter.getUserResp();
        if (userInfo == null) {
            // Falls back to the locally stored account when the response carries no user.
            userInfo = ServiceHub.getInstance().getAccountService().getAccount();
            AppLogger.common(TAG, "Using local Data DataLogin");
        }
        if (userInfo != null) {
            getUI().showUserInfo(userInfo, personalCenter.getCommunicateResp());
            // The level is stored under the logged-in account's id, not the uid that was
            // requested.
            SpUtils.put(getContext(), "user_level" + ServiceHub.getInstance().getAccountService().getAccountId(), userInfo.getLevel());
            //设置个人身份
            ServiceHub.getInstance().getLoginService().updateUserCharacter(userInfo);
        } else {
            getUI().showNoUserState();
        }
        getUI().showOpenMemberText(personalCenter.getOpenMemberTextResp());
        getUI().showShortcuts(personalCenter.getShortcutList());
        // The statistics section receives null when no user info is available.
        getUI().showStatistics(userInfo == null ? null : userInfo.getStatisticInfo());
        getUI().showUserCenter(personalCenter.getUserCenterResp());
        getUI().showGiftCard(personalCenter.getGiftCardResp());
        getUI().showTabs(personalCenter.getTabList());
        getUI().showLiveCard(personalCenter.getLiveCard());
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 忽略掉设置密码的提醒
     */
    public void dismissPasswordTip() {
        // Both a success and a failure store false for "show_password_tip", so the tip is turned
        // off whatever the server replies.
        String pageName = "";
        if (getUI() != null) {
            pageName = getUI().getPageName();
        }
        PersonApiClient.getInstance().deleteDraft(pageName, new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onFailure2(Throwable e) {
                SpUtils.put(getContext(), "show_password_tip", Boolean.FALSE);
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                SpUtils.put(getContext(), "show_password_tip", Boolean.FALSE);
            }
        });
    }
}

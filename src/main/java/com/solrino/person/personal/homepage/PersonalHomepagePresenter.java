/*
 * Presents a user's homepage. It reads the target user from the launching Intent, fetches the tab
 * list and the user's base info, and drives the view through PersonalTabsView. Unless the screen
 * is gone, tab loading ends in showTabs, with two built-in tabs whenever the server gives no
 * usable list. The content view is shown only once userLogin is known, either from the Intent's
 * user_info extra or from a successful base-info response. Both network callbacks check that the
 * screen still exists before touching the view, since they may arrive after it has gone.
 */
package com.solrino.person.personal.homepage;

import android.content.Intent;
import android.text.TextUtils;

import api.facade.PersonApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataPersonalTabList;
import com.solrino.data.person.DataUserBaseInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPersonalTabs;
import com.solrino.person.network.response.ResponsePersonTab;
import com.solrino.response.ResponseUserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;

@Deprecated
public class PersonalHomepagePresenter extends BasePresenter2<PersonalTabsView> {

    private long userId;
    private DataLogin userLogin;
    private int tabIndex = -1;
    private List<DataPersonalTabList> tabList;
    private int subTabId;
    private int userCardHeight;
    private DataPersonalCommunicateResp communicateResp;
    private String dynamicType;

    private static final String TAG = "v";


    /**
     * Missing extras leave userId and both indexes at -1 and the card height at 0; a DataLogin in
     * user_info replaces the user_id extra with its own uid.
     */
    public void parseIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        userId = intent.getLongExtra("user_id", -1);
        tabIndex = intent.getIntExtra("tab_index", -1);
        subTabId = intent.getIntExtra("sub_tab_id", -1);
        userCardHeight = intent.getIntExtra("user_card_height", 0);

        Serializable serializable = intent.getSerializableExtra("user_info");
        if (serializable instanceof DataLogin) {
            userLogin = (DataLogin) serializable;
            userId = userLogin.getUid();
        }
    }

    /**
     * Returns the server's dynamic type once loadTabs has stored a non-empty one, otherwise the
     * fixed list "4,12,13,38".
     */
    public String getTabIds() {
        return TextUtils.isEmpty(dynamicType) ? defaultTabIds() : dynamicType;
    }

    public DataPersonalCommunicateResp getCommunicateResp() {
        return communicateResp;
    }

    //load list of tabs.
    public void loadTabs() {
        // The page name and userId go with the request, so parseIntent must run first for the
        // right user to be queried.
        PersonApiClient.getInstance().getPersonTab(getUI().getPageName(), userId, new ApiResponseCallback<ResponsePersonTab>() {
            @Override
            public void onSuccess(ResponsePersonTab responseUserResourceList) {

                if (isActivityDestoryed()) {
                    return;
                }
                if (responseUserResourceList != null && responseUserResourceList.isSuccess() && responseUserResourceList.getData() != null) {
                    DataPersonalTabs datum = responseUserResourceList.getData();
                    // dynamicType and tabList are kept only on this path; the fallback through
                    // applyDefaultTabs shows tabs without storing them, so getTabs and getTabIds
                    // keep their earlier values after a failed request.
                    dynamicType = datum.getDynamicType();
                    tabList = datum.getTabList();
                    if (tabList == null || tabList.size() == 0) {
                        tabList = loadDefaultTabs();
                    }
                    getUI().showTabs(tabList, tabIndex, subTabId);
                } else {
                    applyDefaultTabs();
                }
                // The card refresh runs after either branch of a successful call, but not on
                // failure.
                refreshUserCard();
            }

            @Override
            public void onFailure2(Throwable throwable) {
                applyDefaultTabs();
            }
        });

    }//end loadTabs.

    public List<DataPersonalTabList> getTabs() {
        return tabList;
    }

    public int getUserCardHeight() {
        return userCardHeight;
    }

    public void loadUserInfo() {
        ApiClient.getInstance().fetchUserBaseInfo(userId, getUI().getPageName(), new ApiResponseCallback<ResponseUserBaseInfo>() {
            @Override
            public void onSuccess(ResponseUserBaseInfo responseUserBaseInfo) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (responseUserBaseInfo == null) {
                    return;
                }
                if (responseUserBaseInfo.isSuccess() && responseUserBaseInfo.getData() != null) {
                    DataUserBaseInfo respData = responseUserBaseInfo.getData();
                    if (respData.getUserResp() != null) {
                        // Replacing userLogin here lets refreshUserCard show the content when the
                        // Intent carried no user_info.
                        userLogin = respData.getUserResp();
                        communicateResp = respData.getLiveCardResp();
                        getUI().hideLoading();
                        getUI().showRecruitment(respData.getStaffRecruitmentResp());
                        refreshUserCard();
                    }
                } else {
                    // A failed response toasts the header's toast alert or, when that is empty and
                    // the header is flagged as an alert, its message; with neither, nothing is
                    // shown.
                    BaseHeader header = responseUserBaseInfo.getBaseHeader();
                    if (header != null) {
                        String toast = header.getToastAlert();
                        if (TextUtils.isEmpty(toast) && header.isAlert()) {
                            toast = header.getMsg();
                        }
                        if (!TextUtils.isEmpty(toast)) {
                            ToastUtils.showToast(toast);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {

                // Code 1328 switches the page to its empty view; the return value is still left to
                // the parent callback.
                if (code == ERROR_CODE_CARD_FAILED && isActivityExist()) {
                    getUI().showEmptyView();
                }

                return super.isCustomErrorCode(code, message);
            }
        });
    }


    /**
     * Produces "4,12,13,38".
     */
    private String defaultTabIds() {

        StringBuilder builder = new StringBuilder(12);

        builder.append(4)
                .append(",")
                .append(12)
                .append(",")
                .append(13)
                .append(",")
                .append(38);

        return builder.toString();
    }

    public long getUserId() {
        return userId;
    }

    public DataLogin getUserLogin() {
        return userLogin;
    }

    private static final int ERROR_CODE_CARD_FAILED = 1328;


    /**
     * Fallback tabs: id 1 and id 3 with localized titles.
     */
    private List<DataPersonalTabList> loadDefaultTabs() {
        List<DataPersonalTabList> tabList = new ArrayList<>(2);
        tabList.add(new DataPersonalTabList(1, getString(R.string.person_homepage_data)));
        tabList.add(new DataPersonalTabList(3, getString(R.string.person_homepage_dynamic)));
        return tabList;
    }

    private void applyDefaultTabs() {
        if (isActivityDestoryed()) {
            return;
        }
        List<DataPersonalTabList> defaultTabs = loadDefaultTabs();
        getUI().showTabs(defaultTabs,tabIndex,subTabId);
    }

    /**
     * 刷新用户卡片
     */
    private void refreshUserCard() {
        // Without a known user the view stays as it is.
        if (null == userLogin) {
            return;
        }
        if (isActivityExist()) {
            getUI().showContent();
        }

    }


}//end class PersonalHomepagePresenter

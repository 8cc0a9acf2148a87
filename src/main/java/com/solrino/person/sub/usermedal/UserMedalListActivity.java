/*
 * Shows one user's medal list on a screen that is launched with the user's id and name as extras.
 * onAfterCreate reads the id and sets the title: "my achievements" for the current user, or a
 * title formatted with the other user's name. It then reports a page-show event and starts the
 * first load itself, since auto refresh is off. Each refresh asks the presenter for the medals of
 * the stored id. The result comes back through showMedals, which fills the adapter or shows the
 * empty view. Paging is off, so the whole list comes from one request.
 */
package com.solrino.person.sub.usermedal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.user.DataUserMedal;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import java.util.List;

public class UserMedalListActivity extends BaseListMVPActivity<UserMedalListPresenter, UserMedalAdapter> implements
        UserMedalListView {

    /**
     * These are the extra keys read back in onAfterCreate, so both launchers must write them.
     */
    public static final String USER_UID_KEY = "user_uid";
    public static final String USER_NAME_KEY = "user_name";

    /**
     * This stays 0 when the screen starts without extras, and that 0 is then sent as the user id.
     */
    private long mUserUid = 0;

    @Override
    protected boolean canAutoRefresh() {
        // Auto refresh is off so that the load starts only once, from onAfterCreate, after
        // mUserUid is set.
        return false;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.empty_achievements;
    }

    public static void start(Context context, long userId, String userName) {
        Intent intent = new Intent(context, UserMedalListActivity.class);
        Bundle bundle= new Bundle();
        bundle.putLong(USER_UID_KEY, userId);
        bundle.putString(USER_NAME_KEY, userName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A null login starts nothing, so the caller gets no screen and no error.
     */
    public static void startFromLogin(Context context, DataLogin login) {
        if (login == null) {
            return;
        }
        Intent intent = new Intent(context, UserMedalListActivity.class);
        Bundle bundle= new Bundle();
        bundle.putLong(USER_UID_KEY, login.getId());
        bundle.putString(USER_NAME_KEY, login.getNickname());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        // Load-more is turned off because onLoadMore does nothing and the presenter fetches the
        // whole list at once.
        setLoadMoreEnable(false);

        if (null != getData()) {
            mUserUid = getData().getLong(USER_UID_KEY);

            if (CurrentUserUtils.isCurrentUser(mUserUid)) {
                titleBar.setTiteTextView(getString(R.string.my_achievements));
                reportPageShow(true);
            } else {
                String userName = getData().getString(USER_NAME_KEY);
                // With an empty name the title keeps its default, instead of formatting an empty
                // name into it.
                if (!TextUtils.isEmpty(userName)) {
                    titleBar.setTiteTextView(String.format(getString(R.string.other_achievements), userName));
                }
                reportPageShow(false);
            }

        }
        onRefresh();
    }

    @Override
    protected UserMedalListPresenter createPresenter() {
        return new UserMedalListPresenter();
    }

    @Override
    public void onRefresh() {
        getPresenter().loadUserMedals(mUserUid);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected ListPageView createPageView() {
        // The activity itself serves as the list page view, through UserMedalListView.
        return UserMedalListActivity.this;
    }

    @Override
    protected UserMedalAdapter createAdapter() {
        return new UserMedalAdapter();
    }

    @Override
    public void showMedals(List<DataUserMedal> medalList) {
        if (null != getAdapter()) {
            // On a null or empty list the adapter keeps its previous items, and only the empty
            // view is shown.
            if (null != medalList && medalList.size() > 0) {
                showOrHideEmptyView(false);
                getAdapter().setItems(medalList);
            } else {
                showOrHideEmptyView(true);
            }
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().i(R.layout.person_skeleton_layout_usermedal)
                .j(swipeToLoadLayout).d();
    }

    public void reportPageShow(boolean isMySelfPage) {
        String viewId;
        String key;
        // The self page and the other-user page report under separate view ids and keys, chosen by
        // whether the uid belongs to the current user.
        if (isMySelfPage) {
            viewId = "kila_myhonorlist_show";
            key = "kila_myhonorlist";
        } else {
            viewId = "kila_hishonorlist_show";
            key = "kila_hishonorlist";
        }
        AnalyticsTracker.trackWithParamsNoContext("default", viewId, "7", null, key, AnalyticsTracker.getSourcePageId2(this));
    }
}

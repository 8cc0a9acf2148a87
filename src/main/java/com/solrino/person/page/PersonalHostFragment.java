/*
 * Builds and refreshes the user's own profile page from a stack of cells on top of the shared
 * personal page base. loadData takes the uid from the user module, and addCells assembles the
 * ordered cell list, including optional cells from the person extension's header provider.
 * Visibility changes drive data refreshes, analytics and a hidden-page notification, while
 * onResume reloads user info only when the page was last marked visible. User info is also
 * requested once when the view is created, and lazy loading is enabled.
 */
package com.solrino.person.page;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.analytics.EventTracker;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.base.manage.PersonExtension;
import com.solrino.base.manage.YouthModuleProvider;
import com.solrino.base.mvp.BaseCell;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.cell.GradientShadowCell;
import com.solrino.person.cell.PersonAvatarCell;
import com.solrino.person.cell.PersonBackgroundCell;
import com.solrino.person.cell.PersonDynamicCell;
import com.solrino.person.cell.PersonGroupCell;
import com.solrino.person.cell.PersonLevelCell;
import com.solrino.person.cell.PersonNameCell;
import com.solrino.person.cell.PersonRadioCell;
import com.solrino.person.cell.PersonRoomCell;
import com.solrino.person.cell.PersonTagCell;
import com.solrino.person.cell.PersonWorksCell;
import com.solrino.person.cell.UserInfoCell;
import com.solrino.person.page.header.HostHeaderFragment;
import com.solrino.person.page.presenter.PersonalHostPresenter;

public class PersonalHostFragment extends PersonalBaseFragment {

    protected PersonExtension.HeaderCellProvider headerProvider;
    /**
     * Mirrors the last visibility hint and is false until the first one arrives, so onResume skips
     * reloading when this page is not the one on screen.
     */
    private boolean isUserVisible;

    @Override
    protected void loadData() {
        // This uid is passed to every uid-taking cell and to each user info request.
        uid = YouthModuleProvider.getInstance().getUserModule().getUid();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isUserVisible) {
            return;
        }
        loadUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;

        // Becoming visible refreshes dynamics and header data, re-requests user info, refreshes
        // the header fragment and sends two analytics events; becoming hidden only notifies the
        // person extension.
        if (isVisibleToUser) {
            refreshData();
            refreshPage();

            AnalyticsUtils.onEvent(getContext(), "show_myresume");

            EventTracker.getInstance().newEvent("default", "profile_host_show").setPageId(getCurrentPageId())
                    .setType("7").send();
        } else {
            YouthModuleProvider.getInstance().getPersonExtension().onHostPageHidden();
        }
    }

    /**
     * 刷新数据，动态和用户信息
     */
    private void refreshData() {
        // Both containers are null-checked because the visibility hint can arrive before the
        // fragment's view exists.
        if (dynamicContainer != null) {
            dynamicContainer.refreshDynamic();
        }
        if (pageContainer != null) {
            pageContainer.refreshUserInfo();
        }
    }

    private void loadUserInfo() {
        // Nothing is requested while no presenter is attached.
        if(getPresenter() != null){
            ((PersonalHostPresenter)getPresenter()).requestUserInfo(uid);
        }
    }

    /**
     * 当切换到个人页时刷新整个页面
     */
    private void refreshPage() {
        if(getPresenter() != null){
            ((PersonalHostPresenter)getPresenter()).requestUserInfo(uid);
            // Only a HostHeaderFragment as current header gets an extra refresh; any other header
            // relies on the user info request alone.
            BaseFragment headerFragment = pageContainer.getCurrentFragment();
            if (headerFragment instanceof HostHeaderFragment) {
                ((HostHeaderFragment) headerFragment).refresh();
            }
        }
    }

    @Override
    protected void addCells() {
        // Without a BaseActivity host no cells are added and the page stays empty.
        if (!(getContext() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getContext();
        // Cells reach the base class in the order they are added here, starting with the
        // background.
        cells.add(new PersonBackgroundCell(activity));
        headerProvider = YouthModuleProvider.getInstance().getPersonExtension().getHeaderCellProvider();
        if (headerProvider != null) {
            // The gift cell appears only when a header provider exists and returns a cell.
            BaseCell<DataHomeUser> userGiftCell = headerProvider.createUserGiftCell(activity, uid, getPresenter());
            if (userGiftCell != null) {
                cells.add(userGiftCell);
            }
        }
        // The shadow is 240dp tall, aligned to the bottom of person_page_bg, and runs the two
        // colours from bottom to top.
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 240));
        llParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.person_page_bg);
        int[] colors = {activity.getResources().getColor(R.color.color_80000000),
                activity.getResources().getColor(R.color.color_transparent)};
        GradientShadowCell shadowCell = new GradientShadowCell(activity, GradientDrawable.Orientation.BOTTOM_TOP, colors, llParams);
        cells.add(shadowCell);
        cells.add(new PersonAvatarCell(activity, true, uid));
        cells.add(new PersonNameCell(activity, true, uid));
        cells.add(new PersonLevelCell(activity));
        cells.add(new PersonTagCell(activity));
        UserInfoCell userInfoCell = UserInfoCell.create(activity, getPageName(), true, uid);
        cells.add(userInfoCell);
        // The description cell is nested inside the user info cell, while the final description
        // becomes its own cell right after it.
        if (headerProvider != null) {
            BaseCell<DataHomeUser> desCell = headerProvider.createDesCell();
            if (desCell != null) {
                userInfoCell.addSubCell(desCell);
            }
            BaseCell<DataHomeUser> finalDes = headerProvider.createFinalDesCell();
            if (finalDes != null) {
                cells.add(finalDes);
            }
        }
        cells.add(new PersonDynamicCell(activity, true, uid, getPageName()));
        cells.add(new PersonWorksCell(activity, true, uid, getPageName()));
        cells.add(new PersonRadioCell(activity, true, uid, getPageName()));
        cells.add(new PersonGroupCell(activity, true, uid, getPageName()));
        cells.add(new PersonRoomCell(activity, true, uid, getPageName()));
    }

    /**
     * Refreshes only the header's user info, without a new presenter request.
     */
    public void refreshHeader() {
        if(pageContainer != null){
            pageContainer.refreshUserInfo();
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base builds the view first, then user info is requested once for this uid.
        View view = super.onCreateViewExecute(inflater, container, savedInstanceState);
        loadUserInfo();
        return view;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "profile_host";
    }
}

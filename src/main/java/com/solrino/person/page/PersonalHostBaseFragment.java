/*
 * The signed-in user's own profile page, with refreshes driven by visibility. The user-visible
 * hint is stored in hostVisible. Becoming visible resets scroll, reloads user info, refreshes the
 * current tab, logs show events and checks login state; becoming hidden notifies the profile
 * provider. A resume reloads only while visible, and view creation loads user info once after the
 * base builds the layout. Optional header, cover, info and extra components come from the host
 * component provider, with the info component nested inside ProfileInfoComponent.
 */
package com.solrino.person.page;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.data.user.DataPassword;
import com.solrino.base.mvp.PageComponent;
import com.solrino.base.service.AccountManager;
import account.ServiceHub;
import com.solrino.base.service.FragmentProviders;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.component.GradientBackgroundView;
import com.solrino.person.component.ProfileActionComponent;
import com.solrino.person.component.ProfileAvatarComponent;
import com.solrino.person.component.ProfileDecorComponent;
import com.solrino.person.component.ProfileFollowComponentPlaceholder;
import com.solrino.person.component.ProfileFooterComponent;
import com.solrino.person.component.ProfileInfoComponent;
import com.solrino.person.component.ProfileMoreComponent;
import com.solrino.person.component.ProfileShareComponent;
import com.solrino.person.component.ProfileTopBarComponent;
import com.solrino.person.component.StatusBarComponent;
import com.solrino.person.component.ToolbarComponent;
import com.solrino.person.helper.LoginStateMonitor;
import com.solrino.person.page.callback.ProfileTabFragment;
import com.solrino.person.page.presenter.PersonalPresenter;

public class PersonalHostBaseFragment extends PersonalBaseFragment {
    /**
     * 宿主页面组件提供器
     */
    protected FragmentProviders.HostComponentProvider pageProviders;

    /**
     * False until setUserVisibleHint(true), so until then resumes do not reload; the load at view
     * creation covers the first display.
     */
    private boolean hostVisible;

    @Override
    protected void initUserId() {
        userId = ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    public void onResume() {
        // The parent resume forwards onResume to the components whether or not the page is
        // visible.
        super.onResume();
        if (!hostVisible) {
            return;
        }
        loadUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The parent forwards the hint to the main tab fragment and to every component before the
        // flag is stored.
        super.setUserVisibleHint(isVisibleToUser);
        hostVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Header state and tab scroll are reset before reloading, so a page shown again starts
            // from its initial position.
            resumeContent();
            onHostShown();
            AnalyticsUtils.onEvent(getContext(), "profile_host_show");
            AnalyticsTracker.getInstance().createEvent("default", "profile_host_show").setPageId(getCurrentPageId()).setType("7").commit();
            checkState();
        } else {
            // Hiding only notifies the profile provider; no data is reloaded.
            AccountManager.getInstance().getProfileProvider().onHostHidden();
        }
    }

    private void resumeContent() {
        // The hint can arrive before view creation, when both fields are still null.
        if (headerView != null) {
            headerView.resetState();
        }

        if (tabLayout != null) {
            tabLayout.resetScroll();
        }
    }

    private void loadUserInfo() {
        if (getPresenter() != null) {
            ((PersonalPresenter) getPresenter()).loadUserInfo(userId);
        }
    }

    /**
     * 宿主页面再次显示
     */
    private void onHostShown() {
        // Logs an activity-level event against the hosting activity, separate from the
        // fragment-level events in setUserVisibleHint.
        AnalyticsUtils.onActivityEvent(getActivity(), "profile_host_show");
        if (getPresenter() != null) {
            ((PersonalPresenter) getPresenter()).loadUserInfo(userId);
            // Only a current tab that is a ProfileTabFragment is refreshed; other fragments are
            // left alone.
            BaseFragment fragment = tabLayout.getCurrentFragment();
            if (fragment instanceof ProfileTabFragment) {
                ((ProfileTabFragment) fragment).refresh();
            }
        }
    }

    /**
     * Protected so MainPersonalHostFragment can run it on every resume. The callbacks cast
     * getPresenter() without a null check, so a presenter must exist by the time they run.
     */
    protected void checkState() {
        LoginStateMonitor.check(getActivity(), new LoginStateMonitor.LoginStateListener() {
            @Override
            public void onUnchanged() {
                ((PersonalPresenter) getPresenter()).requestData();
            }

            @Override
            public void onChanged() {
                ((PersonalPresenter) getPresenter()).requestData();
                ((PersonalPresenter) getPresenter()).requestExtraData();
            }
        });

    }

    @Override
    protected void addComponents() {
        if (getContext() instanceof BaseActivity) {

            BaseActivity context = (BaseActivity) getContext();
            components.add(new StatusBarComponent(context));
            // May be null, in which case the header, cover, info and extra components are all left
            // out.
            pageProviders = AccountManager.getInstance().getProfileProvider().getHostComponentProvider();
            if (pageProviders != null) {
                // Unlike the guest provider, the host header also receives the presenter.
                PageComponent<DataHomeUser> headerComponent = pageProviders.createHeaderComponent(context, userId, getPresenter());
                if (headerComponent != null) {
                    components.add(headerComponent);
                }
            }

            int layoutHeight = DensityUtils.dip2px(context, 240.0F);
            RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            backgroundLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.person_page_bg);
            int bgColor = ContextCompat.getColor(context, R.color.color_80000000);
            int toColor = ContextCompat.getColor(context, R.color.color_transparent);
            GradientBackgroundView headerBackgroundView = new GradientBackgroundView(context, GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bgColor,
                    toColor}, backgroundLayoutParams);
            components.add(headerBackgroundView);

            if (pageProviders != null) {
                PageComponent<DataHomeUser> component = pageProviders.createCoverComponent();
                if (component != null) {
                    components.add(component);
                }
            }


            components.add(new ProfileTopBarComponent(context, true, userId));

            components.add(new ProfileAvatarComponent(context, true, userId));

            components.add(new ProfileDecorComponent(context));

            components.add(new ToolbarComponent(context));

            // Kept in a local so the provider's info component can be nested inside it. A nested
            // component is not in the list, so addFragmentViews and the lifecycle loops reach it
            // only through itemInfo.
            ProfileInfoComponent itemInfo = ProfileInfoComponent.create(context, getPageName(), true, userId);
            components.add(itemInfo);

            if (pageProviders != null) {
                PageComponent<DataHomeUser> mUserInfoComponent = pageProviders.createInfoComponent();
                if (mUserInfoComponent != null) {
                    itemInfo.addChildComponent(mUserInfoComponent);
                }
            }


            if (pageProviders != null) {
                // The extra component sits after the info component and before the action
                // component in stacking and callback order.
                PageComponent<DataHomeUser> component = pageProviders.createExtraComponent();
                if (component != null) {
                    components.add(component);
                }
            }

            components.add(new ProfileActionComponent(context, true, userId, getPageName()));

            components.add(new ProfileFollowComponentPlaceholder(context, true, userId, getPageName()));

            components.add(new ProfileMoreComponent(context, true, userId, getPageName()));

            components.add(new ProfileShareComponent(context, true, userId, getPageName()));

            components.add(new ProfileFooterComponent(context, true, userId, getPageName()));

        }

    }

    public void resetTabLayout() {
        // Public so callers can bring the tab layout back to its initial scroll.
        if (tabLayout != null)
            tabLayout.resetScroll();

    }


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateViewExecute(inflater, container, savedInstanceState);
        // The base call builds the layout, components and presenter wiring first. This first load
        // then runs whatever the visibility flag says.
        loadUserInfo();
        return rootView;
    }

    @Override
    public void onPasswordReceived(DataPassword data) {
        if (null != data) {
            String cellPhone = data.getCellphone();
            String countryCode = data.getSource();
            // Both the cellphone and the source must be non-empty. The source is parsed as an int
            // country code, e.g. "44" becomes 44; a non-numeric value throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(cellPhone) && !TextUtils.isEmpty(countryCode)) {
                AccountManager.getInstance().getSettingRouter().openSetPassword(getActivity(),
                        getString(R.string.setting_password_title), cellPhone, Integer.parseInt(countryCode), false);
            }
        }
    }

    @Override
    protected boolean isHostPage() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        // The same id the main host page returns; it is used in analytics events.
        return "profile_host";
    }
}

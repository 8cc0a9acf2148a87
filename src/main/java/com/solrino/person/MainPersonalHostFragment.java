/*
 * Builds the signed-in user's own profile page from a fixed list of components, replacing the
 * parent's component list with one that uses no host component provider. The user id comes from
 * the account service. Each resume asks the presenter for user info, logs two show events and runs
 * the inherited login-state check. Destroying the page releases the shared profile provider.
 */
package com.solrino.person;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.service.AccountManager;
import account.ServiceHub;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.DensityUtils;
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
import com.solrino.person.page.PersonalHostBaseFragment;
import com.solrino.person.page.presenter.PersonalPresenter;

public class MainPersonalHostFragment extends PersonalHostBaseFragment {

    @Override
    protected void initUserId() {
        // The base class calls this during view creation, before the header and components are
        // built, so all of them receive this id.
        userId = ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    public void onResume() {
        // The parent resume forwards onResume to every component and reloads user info only while
        // the host is marked visible. The request below then runs on every resume, visible or not.
        super.onResume();
        // The presenter can be absent, so the reload is skipped instead of failing the cast.
        if (getPresenter() != null) {
            ((PersonalPresenter) getPresenter()).loadUserInfo(userId);
        }
        AnalyticsUtils.onEvent(getContext(), "show_myresume");
        AnalyticsTracker.getInstance().createEvent("default", "profile_host_show").setPageId(getCurrentPageId()).setType("7").commit();
        // Inherited from PersonalHostBaseFragment. If the login state changed, the presenter
        // requests both data and extra data; otherwise it requests only data.
        checkState();
    }

    @Override
    protected void addComponents() {
        // Outside a BaseActivity nothing is added, so the list stays empty and no component views
        // are placed in the tab content container.
        if (getContext() instanceof BaseActivity) {

            BaseActivity context = (BaseActivity) getContext();

            components.add(new StatusBarComponent(context));

            // A 240dp band whose bottom edge aligns with person_page_bg. Because the orientation
            // is BOTTOM_TOP, it fades from color_80000000 at the bottom to transparent at the top.
            int layoutHeight = DensityUtils.dip2px(context, 240.0F);
            RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            backgroundLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.person_page_bg);
            int bgColor = context.getResources().getColor(R.color.color_80000000);
            int toColor = context.getResources().getColor(R.color.color_transparent);
            GradientBackgroundView headerBackgroundView = new GradientBackgroundView(context, GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bgColor,
                    toColor}, backgroundLayoutParams);
            components.add(headerBackgroundView);

            // Order matters: views are added to the container in this order, so later ones draw
            // above earlier ones, and bindData and lifecycle calls follow the same order. The true
            // flag puts each component in host mode.
            components.add(new ProfileTopBarComponent(context, true, userId));

            components.add(new ProfileAvatarComponent(context, true, userId));

            components.add(new ProfileDecorComponent(context));

            components.add(new ToolbarComponent(context));

            components.add(ProfileInfoComponent.create(context, getPageName(), true, userId));

            components.add(new ProfileActionComponent(context, true, userId, getPageName()));

            components.add(new ProfileFollowComponentPlaceholder(context, true, userId, getPageName()));

            components.add(new ProfileMoreComponent(context, true, userId, getPageName()));

            components.add(new ProfileShareComponent(context, true, userId, getPageName()));

            components.add(new ProfileFooterComponent(context, true, userId, getPageName()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the provider uses made while building tabs and components on this page.
        AccountManager.getInstance().getProfileProvider().release();
    }

    @Override
    protected boolean isHostPage() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        // Sent with analytics events and passed to the provider when it creates tab fragments.
        return "profile_host";
    }
}

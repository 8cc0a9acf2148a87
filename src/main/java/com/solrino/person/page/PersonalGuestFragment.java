/*
 * Shows another user's profile on top of PersonalBaseFragment, with isHostPage set to false.
 * newInstance stores the uid in the arguments and initUserId reads it back during view creation.
 * The components are a fixed set plus optional header, info and cover components from the guest
 * component provider. Each resume reloads user info and may log visit events. The back key
 * finishes the hosting activity, and destroy deactivates TalkerModelLoader and releases the
 * profile provider.
 */
package com.solrino.person.page;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.data.user.DataPassword;
import com.solrino.base.mvp.PageComponent;
import com.solrino.base.service.AccountManager;
import com.solrino.base.service.FragmentProviders;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.makeface.TalkerModelLoader;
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
import com.solrino.person.page.presenter.PersonalPresenter;

import java.util.HashMap;

/**
 * 个人中心 访客页   展示其他用户的个人中心主页
 */
public class PersonalGuestFragment extends PersonalBaseFragment {

    /**
     * 页面传递参数,用户UID
     */
    private static final String ARGS_UID_KEY = "BUNDLE_ARGS_UID";

    /**
     * Fetched in addComponents. When it is null, all three optional components are left out.
     */
    private FragmentProviders.GuestComponentProvider guestProvider;

    /**
     * The uid goes into the arguments and initUserId reads it back. The source page id is added
     * only when the context is a UxaPageProvider.
     */
    public static PersonalGuestFragment newInstance(Context context, long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARGS_UID_KEY, uid);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            bundle.putString("key_source_page", provider.getSourcePageId());
        }
        PersonalGuestFragment fragment = new PersonalGuestFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected void initUserId() {
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this line throws. A missing key reads as 0.
        userId = getArguments().getLong(ARGS_UID_KEY);
    }

    @Override
    public void onResume() {
        // The parent resume forwards onResume to every component before this reload.
        super.onResume();
        if (getPresenter() != null) {
            ((PersonalPresenter) getPresenter()).loadUserInfo(userId);
        }

        // Both analytics events fire only under a UxaPageProvider context. User info loads on every
        // resume either way.
        if (getContext() instanceof UxaPageProvider) {
            HashMap<String, String> map = new HashMap<>(2);
            // The user is always put in this map, even as 0, unlike getCurrentPageData, which
            // requires a positive id.
            map.put("user", String.valueOf(userId));

            AnalyticsTracker.getInstance().createEvent(getContext(), "default", "profile_visit_show")
                    .setType("7")
                    .setPageData(map)
                    .commit();

            AnalyticsUtils.onEvent(getContext(), "profile_visit_show");
        }
    }

    @Override
    protected void addComponents() {
        // Outside a BaseActivity the list stays empty, so only the header and tab layout show.
        if (getContext() instanceof BaseActivity) {

            BaseActivity context = (BaseActivity) getContext();
            components.add(new StatusBarComponent(context));
            // Add order decides stacking: status bar, provider header, gradient band, provider
            // info, provider cover, then the fixed components, each drawn above the ones before.
            guestProvider = AccountManager.getInstance().getProfileProvider().getGuestComponentProvider();
            if (guestProvider != null) {
                PageComponent<DataHomeUser> headerComponent = guestProvider.createHeaderComponent(context, userId);
                if (headerComponent != null) {
                    components.add(headerComponent);
                }
            }

            // The same 240dp bottom-to-top fade as on the host page, aligned to the bottom of
            // person_page_bg.
            int layoutHeight = DensityUtils.dip2px(context, 240.0F);
            RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            backgroundLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.person_page_bg);
            int bgColor = ContextCompat.getColor(context, R.color.color_80000000);
            int toColor = ContextCompat.getColor(context, R.color.color_transparent);
            GradientBackgroundView headerBackgroundView = new GradientBackgroundView(context, GradientDrawable.Orientation.BOTTOM_TOP, new int[]{bgColor,
                    toColor}, backgroundLayoutParams);
            components.add(headerBackgroundView);

            if (guestProvider != null) {
                PageComponent<DataHomeUser> mUserInfoComponent = guestProvider.createInfoComponent();
                if (mUserInfoComponent != null) {
                    components.add(mUserInfoComponent);
                }
            }

            if (guestProvider != null) {
                PageComponent<DataHomeUser> component = guestProvider.createCoverComponent();
                if (component != null) {
                    components.add(component);
                }
            }


            // false puts each fixed component in guest mode.
            components.add(new ProfileTopBarComponent(context, false, userId));

            components.add(new ProfileAvatarComponent(context, false, userId));

            components.add(new ProfileDecorComponent(context));

            components.add(new ToolbarComponent(context));

            components.add(ProfileInfoComponent.create(context, getPageName(), false, userId));

            components.add(new ProfileActionComponent(context, false, userId, getPageName()));

            components.add(new ProfileFollowComponentPlaceholder(context, false, userId, getPageName()));

            components.add(new ProfileMoreComponent(context, false, userId, getPageName()));

            components.add(new ProfileShareComponent(context, false, userId, getPageName()));

            components.add(new ProfileFooterComponent(context, false, userId, getPageName()));
        }
    }

    /**
     * 处理back键
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only KEYCODE_BACK is handled. It returns true for both key down and key up so the
        // activity's default back does not also run, but it finishes only on ACTION_DOWN.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                isHandled = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finishActivity();
                }
                break;
        }

        return isHandled;
    }

    private void finishActivity() {
        // getActivity() is null once the fragment is detached, in which case nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns off TalkerModelLoader before the shared profile provider is released.
        TalkerModelLoader.getInstance().setActive(false);
        AccountManager.getInstance().getProfileProvider().release();
    }

    @Override
    public void onPasswordReceived(DataPassword data) {

    }

    @Override
    protected boolean isHostPage() {
        return false;
    }

    @Override
    public String getCurrentPageId() {
        return "profile_visit";
    }

    public int getCurrentTabIndex() {
        // Used by the activity to allow swiping only on the first tab. tabLayout exists only after
        // view creation.
        return tabLayout.getCurrentItem();
    }
}

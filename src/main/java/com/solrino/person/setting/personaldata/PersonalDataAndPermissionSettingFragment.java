/*
 * Lists the privacy-related settings entries and routes each tap to its screen or action.
 * bindViews skins the five rows and attaches one shared debounced click listener. It then sets
 * which rows are visible from login state and distribution channel. The privacy-cancel row opens a
 * confirmation dialog. Confirming clears the stored policy agreement, sets a global cancelled flag
 * and starts a privacy logout.
 */
package com.solrino.person.setting.personaldata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.config6.PrefsKeys;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SharedPreferencesProvider;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.person.R;
import ui.click.DebouncedClickListener;

public class PersonalDataAndPermissionSettingFragment extends BaseFragment {

    private TitleBar titleBar;

    @Override
    public String getCurrentPageId() {
        // Page identifier returned to the base fragment for this screen.
        return "personal_data_permissions_page";
    }

    @Override
    public int getScrollContentViewId() {
        // Tells the base fragment which view holds the scrolling content.
        return R.id.ll_container;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_personal_data_and_permission_setting, container, false);
        bindViews(view);
        return view;
    }

    /**
     * All five rows get the same skinned background and the same listener, so the click branches
     * rely on view ids alone.
     */
    private void bindViews(View view) {
        View psiv_app_permission = view.findViewById(R.id.psiv_app_permission);
        skin.support.SkinCompat.setBackgroundColor(psiv_app_permission, R.drawable.rect_skin_f7f7f7_c9);
        View psiv_personalized_recommendation = view.findViewById(R.id.psiv_personalized_recommendation);
        skin.support.SkinCompat.setBackgroundColor(psiv_personalized_recommendation, R.drawable.rect_skin_f7f7f7_c9);
        View psiv_personal_data_management = view.findViewById(R.id.psiv_personal_data_management);
        skin.support.SkinCompat.setBackgroundColor(psiv_personal_data_management, R.drawable.rect_skin_f7f7f7_c9);
        View psiv_privacy_cancel = view.findViewById(R.id.psiv_privacy_cancel);
        skin.support.SkinCompat.setBackgroundColor(psiv_privacy_cancel, R.drawable.rect_skin_f7f7f7_c9);
        View psiv_personalized_advertisement = view.findViewById(R.id.psiv_personalized_advertisement);
        skin.support.SkinCompat.setBackgroundColor(psiv_personalized_advertisement, R.drawable.rect_skin_f7f7f7_c9);
        psiv_app_permission.setOnClickListener(itemClickListener);
        psiv_personalized_recommendation.setOnClickListener(itemClickListener);
        psiv_personal_data_management.setOnClickListener(itemClickListener);
        psiv_privacy_cancel.setOnClickListener(itemClickListener);
        psiv_personalized_advertisement.setOnClickListener(itemClickListener);
        // Data management is hidden for logged-out users, because its screen works on the current
        // account.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            psiv_personal_data_management.setVisibility(View.GONE);
        }
        psiv_personalized_recommendation.setVisibility(View.VISIBLE);
        boolean isOverseasChannel = CollectModule.getInstance().isOverseasGPChannel();
        // The privacy-cancel row is hidden when the overseas GP channel check is true and shown
        // otherwise.
        psiv_privacy_cancel.setVisibility(isOverseasChannel ? View.GONE : View.VISIBLE);
        // The advertisement row is always hidden here, whatever the channel or login state.
        psiv_personalized_advertisement.setVisibility(View.GONE);
        titleBar = (TitleBar) view.findViewById(R.id.tb_setting);
    }

    /**
     * Built at construction, so it already exists when onCreateView calls bindViews. Debouncing
     * stops repeated taps from opening the same screen twice.
     */
    private final DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.psiv_app_permission) {
                Bundle bundle = new Bundle();
                // Both container-hosted fragments receive fragment_is_mini_showing set to true.
                // ManageAdvFragment is started with a null bundle instead.
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(getActivity(), PrivacySettingFragment.class, bundle);
            } else if (id == R.id.psiv_personalized_recommendation) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(getActivity(), PersonalizedRecommendationSettingFragment.class, bundle);
            } else if (id == R.id.psiv_personal_data_management) {
                PersonalDataManagementActivity.launch(getActivity());
            } else if (id == R.id.psiv_privacy_cancel) {
                showPrivacyCancelDialog();
            } else if (id == R.id.psiv_personalized_advertisement) {
                ContainerActivity.start(getActivity(), ManageAdvFragment.class, null);
            }
        }
    };

    /**
     * The dialog has no title. Cancelling changes nothing.
     */
    private void showPrivacyCancelDialog() {
        CommonUseDialog commonUseDialog = new CommonUseDialog(getActivity());
        commonUseDialog.setMessge(getString(R.string.person_privacy_cancel_tips));
        commonUseDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // The agreement flag is cleared in both preference stores, and the static flag is
                // set, before the logout starts. Anything the logout triggers therefore already
                // sees the cancelled state.
                SharedPreferencesProvider.putValue(AppResources.getInstance().getContext(),
                        "user_has_agree_policy", false);
                SpUtils.putValue(AppResources.getInstance().getContext(),
                        "user_has_agree_policy", false);
                PrefsKeys.isPrivacyCancelled = true;
                // Passes this class's name and 1 to the logout utility.
                LoginFactory.getInstance().getLogoutUtil().cancelPrivacyLogout(CLASS_NAME, 1);
            }
        }).hideTitleView().show();
    }

    /**
     * Holds this class's fully qualified name and is used as the caller name for the privacy
     * logout.
     */
    private static final String CLASS_NAME = "com.solrino.person.setting.personaldata.PersonalDataAndPermissionSettingFragment";
}

/*
 * Hosts the message-center screen: a title bar with a "more" button, plus a child session-list
 * fragment placed in R.id.container. onCreateView inflates the layout, wires the button to
 * showMoreDialog, attaches or reuses the session list and reports a page-show event. The
 * sessionListFragment field is shared by the dialog actions and onResume, and both skip their work
 * while it is null. onResume shows the push-settings guide once per instance, refreshes the list
 * and logs a second page-show event through a separate analytics call.
 */
package com.solrino.im.center;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.im.R;
import com.solrino.im.core.ImConfig;
import com.solrino.im.core.ImCore;
import com.solrino.im.session.list.BaseSessionListFragment;
import com.solrino.sharedbox.utils.UserTypeChecker;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import app.log.AppLogger;

import java.util.HashMap;

import skin.support.widget.SkinCompatImageView;

public class MessageCenterFragement extends BaseFragment {

    /**
     * Set by initSessionList, either to the restored child or to a new one, and read by the "more"
     * dialog and onResume.
     */
    private BaseSessionListFragment sessionListFragment;

    /**
     * Plain field that is not saved in the instance state, so the push guide appears at most once
     * per fragment object and again for a recreated one.
     */
    private boolean pushSettingShown;

    /**
     * Skipped entirely when isTabletDevice2 reports a tablet, so there the dialog keeps its
     * default window placement and animation.
     */
    private void applyBottomDialogStyle(Dialog dialog) {
        Context context = dialog.getContext();
        if (DeviceUtils.isTabletDevice2(context)) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);

            // Writes x = 0 and y = the full screen height in pixels into the window's layout
            // params object; for example, on a 2340-pixel-tall screen y becomes 2340.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getResources().getDisplayMetrics().heightPixels;
        }

    }

    /**
     * When the view is recreated, the child fragment manager has already restored the old list
     * into R.id.container, so that child is reused to avoid stacking a second list on top of it.
     */
    private void initSessionList(Bundle savedInstanceState) {
        //begin to restore sessionListFragment when view be Destroyed
        if (savedInstanceState != null) {
            AppLogger.common(getClass().getSimpleName(), "MessageFragment被销毁重建");
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof BaseSessionListFragment) {
                sessionListFragment = (BaseSessionListFragment) fragment;
                return;
            }
        }

        // Reached on a first creation or when no restored list is found; the new list's filter
        // flags come from the IM core config, and its network-error text and icon come from this
        // module's resources.
        Bundle arguments = new Bundle();
        ImConfig imConfig = ImCore.getInstance().getConfig();
        arguments.putBoolean(
                "isFilterExtraSession", imConfig.isFilterExtraSession());
        arguments.putBoolean(
                "isFilterTalkerMatchSession",
                imConfig.isFilterTalkerMatchSession());

        arguments.putString("netErrorText",
                getString(R.string.im_net_error_content));
        arguments.putInt("netErrorIcon", R.drawable.im_icon_no_net);
        arguments.putString("netErrorClickText",
                getString(R.string.im_net_error_click_text));

        sessionListFragment = new BaseSessionListFragment();
        sessionListFragment.setArguments(arguments);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container, sessionListFragment);
        // Allows the add to be committed even after the parent's state has been saved, rather than
        // throwing; in that case the add can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getCurrentPageId() {
        return "massage_center";
    }

    @Override
    public String getSourcePageId() {
        // Falls back to this page's own id when the base class gives null or an empty string, so
        // both analytics calls always carry a source page.
        return !TextUtils.isEmpty(super.getSourcePageId()) ? super.getSourcePageId() : getCurrentPageId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_fragment_message_center, container, false);
        TitleBar titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setTypeface(null, Typeface.BOLD);

        // The right-hand button is registered with the skin library so that its image follows skin
        // changes.
        SkinCompatImageView moreImageView = new SkinCompatImageView(getContext());
        moreImageView.setImageResource(com.solrino.im.R.drawable.im_icon_message_center_more);
        skin.support.SkinCompat.register(getContext(), moreImageView);
        titleBar.setCustomRightView(moreImageView);
        moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });

        initSessionList(savedInstanceState);

        // Fires once each time the view is built; onResume separately logs its own event on every
        // resume.
        trackPageShow();

        return rootView;
    }

    private void showMoreDialog() {
        // The dialog needs a Context for its strings and views, so nothing is shown once the
        // fragment has lost its host.
        if (getContext() == null || isDetached()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.addOptions(new String[]{
                getString(com.solrino.im.R.string.im_dialog_msg_list_more_kefu),
                getString(com.solrino.im.R.string.im_dialog_msg_list_more_notify_setting),
                getString(com.solrino.im.R.string.im_dialog_msg_read_all)
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cases follow the order of the three labels above: customer service,
                // notification settings, then the read-all entry.
                switch (v.getId()) {
                    case 0:
                        // Users for whom isCurrentCode802 is true get a feedback web page; all
                        // others go to the app's customer-service screen.
                        if (UserTypeChecker.getInstance().isCurrentCode802()) {
                            RouteUtils.openLink(getContext(), "https://feedback.example/forApp/feedback");
                        } else {
                            JumpServiceLocator.getInstance().getAppJumpService().openCustomerService(getActivity());
                        }
                        break;
                    case 1:
                        // Notification settings open only when the visitor guard call returns
                        // false.
                        if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                            JumpServiceLocator.getInstance().getAppJumpService().openNotifySetting(getContext());
                        }
                        break;
                    case 2:
                        if (sessionListFragment != null) {
                            // The third option only asks the child list to reload its sessions,
                            // and does nothing if the list has not been created yet.
                            sessionListFragment.reloadSessions();
                        }
                        break;
                }
                // Runs after every case, including an id that matches none of them, so any tap
                // closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(com.solrino.im.R.string.common_cancel), null);
        applyBottomDialogStyle(dialog);
        dialog.showDialog(true);
    }

    private void trackPageShow() {
        //--消息中心页面显示
        HashMap<String, String> map = new HashMap<>(4);
        // The "user" parameter is left out when no account service is available, so the event is
        // then reported with an empty map.
        if (ServiceHub.getInstance().getAccountService() != null) {
            map.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        }

        AnalyticsManager.getInstance()
                .createEventBuilder("default", "massage_center_show")
                .setCurrentPageId(getCurrentPageId())
                .setType("7")
                .setParams(map)
                .setSourcePageId(getSourcePageId())
                .report();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!pushSettingShown) {
            pushSettingShown = true;
            // Set before showing so that a later resume, such as returning from the guide, does
            // not show it again.
            OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
        }

        if (sessionListFragment != null) {
            sessionListFragment.refreshOnResume();
        }

        //--消息中心页面显示
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_NowPage", getCurrentPageId());
        map.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtil.logEventWithParams(getActivity(), "Um_Event_massage_center_show", map);
    }
}

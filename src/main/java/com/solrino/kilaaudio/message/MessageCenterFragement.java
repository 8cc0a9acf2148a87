/*
 * Hosts the message center screen: a title bar whose custom right icon opens an action sheet, and
 * a child session list fragment placed in the container view. The child fragment is created once,
 * with filter flags from the IM configuration and network error texts, and it is reused after
 * state restoration. The sessionListFragment field is the shared handle that the menu uses to mark
 * all messages read and that onResume uses to refresh the list. A page-show event is reported when
 * the view is built, and another tracking event is sent on every resume.
 */
package com.solrino.kilaaudio.message;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.collect.login.visitor.VisitorLoginManager;
import com.solrino.im.core.ImCore;
import com.solrino.im.core.ImConfig;
import com.solrino.im.session.list.BaseSessionListFragment;
import com.solrino.kilaaudio.R;
import com.solrino.router.AppRouter;
import com.solrino.router.jump.JumpRouter;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.log.Logger;

import java.util.HashMap;

import skin.support.widget.SkinCompatImageView;

public class MessageCenterFragement extends BaseFragment {

    private BaseSessionListFragment sessionListFragment;
    private boolean hasShownPushDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);
        TitleBar titleBar = view.findViewById(R.id.title_bar);

        // The icon is registered with the skin library so it follows skin changes like the views
        // inflated from the layout.
        SkinCompatImageView moreIcon = new SkinCompatImageView(getContext());
        moreIcon.setImageResource(R.drawable.im_icon_more);
        skin.support.SkinCompat.register(getContext(), moreIcon);
        titleBar.setCustomRightView(moreIcon);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });

        // Passing savedInstanceState lets the method tell a fresh start from a restore.
        initSessionList(savedInstanceState);
        reportPageShow();
        return view;
    }
    /**
     * Positions the action sheet on smaller screens: it sets the menu animation, x to 0 and y to
     * the full screen height in pixels, which pushes the window toward the bottom edge. On screens
     * that DeviceUtils reports as large, the dialog keeps its default placement.
     */
    private void adjustDialogWindow(Dialog dialog) {
        if (DeviceUtils.isLargeScreen(dialog.getContext())) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            lp.y = metrics.heightPixels;
        }
    }

    /**
     * On restore, the child fragment manager has already re-created the old session list in
     * R.id.container, so it is picked up again instead of adding a second copy on top. A new one
     * is built only when no matching fragment is found there.
     */
    private void initSessionList(Bundle savedInstanceState){
        if (savedInstanceState != null){
            Logger.d(getClass().getSimpleName(), "");
            Fragment oldFragment = getChildFragmentManager().findFragmentById(R.id.container);
            if (oldFragment instanceof BaseSessionListFragment){
                sessionListFragment = (BaseSessionListFragment) oldFragment;
                return;
            }
        }

        // The two filter flags are copied from the current IM config at creation, so a list
        // restored later keeps the flags it was created with.
        Bundle arguments = new Bundle();
        ImConfig sessionConfig = ImCore.getInstance().getConfig();
        arguments.putBoolean("isFilterExtraSession", sessionConfig.isFilterExtraSession());
        arguments.putBoolean("isFilterTalkerMatchSession", sessionConfig.isFilterTalkerMatchSession());
        arguments.putString("netErrorText", getString(R.string.im_net_error_content));
        arguments.putInt("netErrorIcon", R.drawable.im_icon_no_net);
        arguments.putString("netErrorClickText", getString(R.string.im_net_error_click_text));

        sessionListFragment = new BaseSessionListFragment();
        sessionListFragment.setArguments(arguments);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.container, sessionListFragment);
        // commitAllowingStateLoss lets the add go through without an exception even if the host
        // state has already been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Returns early when the fragment has no context or is detached, because building the dialog
     * and its strings needs one.
     */
    private void showMoreMenu() {
        if (getContext() == null || isDetached()) {
            return;
        }

        final CommonDialog actionSheet = new CommonDialog(getContext());
        String[] actionTxt = {getString(R.string.im_dialog_msg_list_more_kefu),
                getString(R.string.im_dialog_msg_list_more_notify_setting),
                getString(R.string.im_dialog_msg_read_all)};
        actionSheet.addOptions(actionTxt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cases follow the order of actionTxt: 0 for the first entry, 1 for
                // notification settings and 2 for read all. The sheet is dismissed after any
                // choice, including unknown ids.
                switch (v.getId()) {
                    case 0:
                        //客服
                        JumpRouter.get().mainRouter().openMain(getActivity());
                        break;
                    case 1:
                        //通知设置
                        if (!VisitorLoginManager.getInstance().isVisitor(getContext())) {
                            JumpRouter.get().loginRouter().openLogin(getContext());
                        }
                        break;
                    case 2:
                        if (sessionListFragment != null) {
                            sessionListFragment.markAllRead();
                        }
                        break;
                    default:
                        break;
                }
                actionSheet.dismiss();
            }
        });
        actionSheet.setCancelButton(getString(R.string.common_cancel), null);
        // Placement is set before showDialog so the window opens at the adjusted position and with
        // the menu animation.
        adjustDialogWindow(actionSheet);
        actionSheet.showDialog(true);
    }

    /**
     * The user parameter is added only when AppRouter has user info, so a signed-out view sends an
     * empty map.
     */
    private void reportPageShow() {
        HashMap<String, String> params = new HashMap<>(4);
        if (AppRouter.getInstance().getUserInfo() != null) {
            params.put("user", String.valueOf(AppRouter.getInstance().getUserInfo().getUid()));
        }
        //消息中心页展示
        AnalyticsManager.getInstance().event("default", "massage_center_show")
                .pageId(getCurrentPageId())
                .type("7")
                .params(params)
                .sourcePageId(getSourcePageId())
                .report();
    }

    @Override
    public String getCurrentPageId() {
        return "massage_center";
    }

    @Override
    public String getSourcePageId() {
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to
        // this page's own id, which makes the page its own source.
        return !TextUtils.isEmpty(super.getSourcePageId())
                ? super.getSourcePageId() : getCurrentPageId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives only in this instance and is not saved, so the push settings prompt
        // appears on the first resume of each new fragment instance and is skipped on later
        // resumes.
        if (!hasShownPushDialog) {
            hasShownPushDialog = true;
            OpenPushSettingDialogActivity.show(getContext());
        }
        // The list is reloaded each time the page comes back to the foreground.
        if (sessionListFragment != null) {
            sessionListFragment.refreshSessionList();
        }
        HashMap<String, String> map = new HashMap<String, String>(2);
        map.put("Um_Key_NowPage", getCurrentPageId());
        map.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtils.trackEvent(getActivity(), "Um_Event_massage_center_show", map);
    }

}

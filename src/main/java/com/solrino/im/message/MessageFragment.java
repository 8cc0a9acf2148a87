/*
 * Hosts the message tab: it inflates the layout, embeds a BaseSessionListFragment in fl_container
 * and forwards read-all, scroll-to-top and refresh requests to it. The title text comes from the
 * arguments set by newInstance. Content padding and navigation skin data are kept in fields and
 * applied when the view is built, so setContentPadding has to be called before the view is
 * created. The more button opens a bottom menu dialog for feedback, notification settings and
 * read-all. A virtual boyfriend widget is inflated lazily from a ViewStub when the page becomes
 * visible, and it follows mini player drags through a listener added in initView and removed in
 * onDestroyView.
 */
package com.solrino.im.message;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.miniplayer.MiniPlayerDragListener;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.skin.SkinResourceIds;
import com.solrino.collect.skin.data.NvgSkinData;
import com.solrino.collect.virtual.VirtualBoyfriendListener;
import com.solrino.collect.virtual.VirtualBoyfriendManager;
import com.solrino.collect.virtual.VirtualBoyfriendWidget;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.im.R;
import com.solrino.im.analytics.IMAnalytics;
import com.solrino.im.core.ImConfig;
import com.solrino.im.core.ImCore;
import com.solrino.im.session.list.BaseSessionListFragment;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import app.skin3.SkinUpdateListener;
import skin.support.SkinCompat;

/**
 * 消息列表
 */
public class MessageFragment extends BaseMVPFragment implements DoubleHitOrderCallback, View.OnClickListener, SkinUpdateListener, VirtualBoyfriendListener, MiniPlayerDragListener {

    private TextView titleView;

    /**
     * Child list that does the session display. It is null until setupMessageList runs in
     * onCreateViewExecute, so several callers check it before use.
     */
    private BaseSessionListFragment messageListFragment;

    /**
     * Content padding stored by setContentPadding and applied to the root view only in initView.
     * Values set after the view exists take effect the next time the view is created.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Latest navigation skin from updateNvgSkinData, kept so that initView can apply a skin that
     * arrived before the view was created.
     */
    private NvgSkinData skinData;

    private static final String MESSAGE_TITLE_KEY = "message_title";
    private ImageView skinBgView;
    private ImageView moreButton;

    /**
     * Time of the last background tap that opened a double-tap window, in milliseconds from
     * System.currentTimeMillis.
     */
    private long lastBgClickTime;

    /**
     * The stub and the widget are both cleared in onDestroyView, so a recreated view inflates its
     * own stub instead of holding views from the old hierarchy.
     */
    private ViewStub boyfriendStub;

    private VirtualBoyfriendWidget boyfriendWidget;


    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_fragment_message, container, false);
        initView(view);
        setupMessageList(savedInstanceState);
        return view;
    }

    /**
     * Inflates the stub on first use and caches the result, so later calls return the cached
     * widget without touching the stub. Returns null when the stub has been cleared or inflates to
     * a different view type.
     */
    private VirtualBoyfriendWidget getBoyfriendWidget() {
        if (boyfriendWidget == null && boyfriendStub != null) {
            View inflate = boyfriendStub.inflate();
            if (inflate instanceof VirtualBoyfriendWidget) {
                boyfriendWidget = (VirtualBoyfriendWidget) inflate;
            }
        }
        return boyfriendWidget;
    }

    /**
     * Does nothing if the widget is already showing. Otherwise it inflates the widget and loads a
     * picture only when the manager allows it, so the stub stays uninflated for users who never
     * see the widget.
     */
    private void showBoyfriendWidget() {
        if (boyfriendWidget != null && boyfriendWidget.getVisibility() == View.VISIBLE) {
            return;
        }
        if (VirtualBoyfriendManager.INSTANCE.shouldShowWidget()) {
            VirtualBoyfriendWidget widget = getBoyfriendWidget();
            if (widget != null) {
                widget.loadPicture(3);
            }
        }
    }

    /**
     * Mini player drag callback that moves the visible widget by the reported distance.
     */
    @Override
    public void backDownDistance(float distance) {
        updateBoyfriendWidgetOffset(true, distance);
    }

    /**
     * When isDrag is true, the widget moves by offsetY; when false, offsetY is ignored and
     * setBottomSafeHeight is called, as onResume does. Nothing happens while the widget is missing
     * or not visible.
     */
    private void updateBoyfriendWidgetOffset(boolean isDrag, float offsetY) {
        if (boyfriendWidget != null && boyfriendWidget.getVisibility() == View.VISIBLE) {
            if (isDrag) {
                boyfriendWidget.moveWithOffset(offsetY);
            } else {
                boyfriendWidget.setBottomSafeHeight();
            }
        }
    }

    /**
     * After a restore, the child manager has already recreated the list fragment in fl_container.
     * That instance is reused and only gets the callback set again; adding a new one would stack a
     * second list. Otherwise a new list is created, with filter flags from ImConfig (left unset
     * when no config exists) and texts for the network error and empty states.
     */
    private void setupMessageList(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            AppLogger.common(getClass().getSimpleName(), "MessageFragment be destroyed and create");
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment instanceof BaseSessionListFragment) {
                messageListFragment = (BaseSessionListFragment) fragment;
                messageListFragment.setSessionCallback(this);
                return;
            }
        }
        Bundle bundle = new Bundle();
        ImConfig config = ImCore.getInstance().getConfig();
        if (config != null) {
            bundle.putBoolean("isFilterExtraSession", config.isFilterExtraSession());
            bundle.putBoolean("isFilterTalkerMatchSession", config.isFilterTalkerMatchSession());
        }
        bundle.putString("netErrorText", getString(R.string.im_net_error_content));
        bundle.putInt("netErrorIcon", R.drawable.im_icon_no_net);
        bundle.putString("netErrorClickText", getString(R.string.im_net_error_click_text));
        bundle.putString("emptyText", getString(R.string.im_empty_view_text));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        messageListFragment = new BaseSessionListFragment();
        messageListFragment.setArguments(bundle);
        messageListFragment.setSessionCallback(this);
        transaction.replace(R.id.fl_container, messageListFragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of the change being lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }



    @Override
    public void onResume() {
        super.onResume();

        // Refresh and page-show tracking happen only while the tab is visible to the user. The
        // widget offset reset below runs either way.
        if (isVisibleToUser()) {
            messageListFragment.refreshOnResume();
            if (messageListFragment != null) {
                trackPageShow();
            }
        }

        updateBoyfriendWidgetOffset(false, 0f);

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addDragListener in initView, so the manager stops calling into this fragment
        // once its view is gone.
        MiniPlayerManager.getInstance().removeDragListener(this);
        boyfriendWidget = null;
        boyfriendStub = null;
    }

    private void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        EdgeToEdgeKt.detachEdgeView(titleView);
        moreButton = view.findViewById(R.id.iv_more);
        skinBgView = view.findViewById(R.id.bg_skin_view);
        boyfriendStub = view.findViewById(R.id.vs_boyfriend);
        // Click listeners are set only when arguments exist, as they do for instances made by
        // newInstance.
        if (getArguments() != null) {
            int title = getArguments().getInt(MESSAGE_TITLE_KEY);
            titleView.setText(title);
            skinBgView.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }
        ImConfig config = ImCore.getInstance().getConfig();
        // Config can hide the title. The more button is hidden with it, which removes the only way
        // into the more menu.
        if (config != null && config.isHideTitle()) {
            titleView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Applies any skin stored before the view existed; setNvgSkinElement returns at once when
        // none has been received.
        setNvgSkinElement(skinData);
        MiniPlayerManager.getInstance().addDragListener(this);
    }

    /**
     * 清除未读
     */
    public void markAllRead() {
        if (messageListFragment != null) {
            messageListFragment.readAllMessages();
        }
    }

    private void setDialogWindowStyle(Dialog changePhoneDialog) {
        // Tablets keep the dialog's default window style. On phones the window gets the menu
        // animation, and its attributes object gets x set to 0 and y set to the screen height in
        // pixels.
        if (DeviceUtils.isTabletDevice2(changePhoneDialog.getContext())) {
            return;
        }
        Window window = changePhoneDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = getResources().getDisplayMetrics().heightPixels;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MessageDialogPresenter();
    }

    /**
     * 设置内容区域的 padding，在 initView 时生效
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    @Override
    public String getCurrentPageId() {
        // Page id sent with the show event in trackPageShow.
        return "index_news";
    }

    @Override
    public void onPageVisible(boolean visible) {
        // Only a visible page may show the widget; hiding the page does not hide a widget that is
        // already shown.
        if (visible) {
            showBoyfriendWidget();
        }
    }

    public static MessageFragment newInstance(int title) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TITLE_KEY, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Two taps on the skin background within one second scroll the list to the top. Example: a
        // tap at 5000 ms records the time. A tap at 5600 ms is 600 ms later, so the list scrolls.
        // The time is not updated then, so a tap at 5900 ms scrolls again, while a tap at 6200 ms
        // (1200 ms later) starts a new window.
        if (v.getId() == R.id.iv_more) {
            showMoreMenu();
        } else if (v.getId() == R.id.bg_skin_view) {
            if (System.currentTimeMillis() - lastBgClickTime > 1000) {
                lastBgClickTime = System.currentTimeMillis();
            } else {
                if (messageListFragment != null) {
                    messageListFragment.scrollToTop();
                }
            }
        }
    }

    private void showMoreMenu() {
        IMAnalytics.getInstance().onEvent(getContext(), "chat_click_setting");
        CommonDialog changePhoneDialog = new CommonDialog(getContext());
        changePhoneDialog.setMenuItems(new String[]{getString(R.string.im_dialog_msg_list_more_kefu)
                        , getString(R.string.im_dialog_msg_list_more_notify_setting)
                        , getString(R.string.im_dialog_msg_read_all)}
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cases 0, 1 and 2 compare the clicked view's id with the positions of the
                        // three menu strings, in the order passed above. Each branch logs its own
                        // event, and the dialog is dismissed after any click.
                        switch (v.getId()) {
                            case 0:
                                IMAnalytics.getInstance().onEvent(getContext(), "chat_click_feedback");
                                if (getContext() instanceof Activity) {
                                    JumpServiceLocator.getInstance().getAppShellService().openFeedback((Activity) getContext());
                                }
                                break;
                            case 1:
                                IMAnalytics.getInstance().onEvent(getContext(), "chat_click_notification");
                                // 跳转到通知设置界面
                                if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                                    JumpServiceLocator.getInstance().getAppJumpService().openNotificationSetting(getContext());
                                }
                                break;
                            case 2:
                                IMAnalytics.getInstance().onEvent(getContext(), "chat_click_read_all");
                                if (messageListFragment != null) {
                                    messageListFragment.readAllMessages();
                                }
                                break;

                        }
                        changePhoneDialog.dismiss();
                    }
                });
        // Cancel logs its own event before dismissing, separate from the item clicks.
        changePhoneDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMAnalytics.getInstance().onEvent(getContext(), "chat_cancel_dialog");
                changePhoneDialog.dismiss();
            }
        });
        setDialogWindowStyle(changePhoneDialog);
        changePhoneDialog.showDialog(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackPageShow();
            OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
        }
        if (isVisibleToUser) {
            if (messageListFragment != null) {
                messageListFragment.refreshOnResume();
                JumpServiceLocator.getInstance().getRadioJumpService().onMessagePageVisible(getActivity());
            }
        }
    }

    /**
     * Reports the same page show to two analytics paths: an event with type 7 and this page id,
     * and a simple named event.
     */
    private void trackPageShow() {
        AnalyticsManager.getInstance().createEvent("default", "index_news_show")
                .setType("7")
                .setCurrentPageId(getCurrentPageId())
                .commit();
        AnalyticsUtil.logEventSimple(getContext(), "massage_center_show");
    }



    /**
     * With an active skin, the title colour and the more icon are white when skinThemeIsLightType
     * is true and dark otherwise; without an active skin, default resources are used. The
     * background view is shown only when the skin supplies an image. Each view is null-checked
     * because skin updates can arrive before initView.
     */
    private void setNvgSkinElement(NvgSkinData data) {
        if (data == null) {
            return;
        }
        if (titleView != null) {
            if (SkinResourceIds.companion.isSkinActive()) {
                SkinCompat.setTextColor(titleView, data.skinThemeIsLightType() ? R.color.white : R.color.black_27292B);
            } else {
                SkinCompat.setTextColor(titleView, R.color.color_text);
            }
        }
        if (moreButton != null) {
            if (SkinResourceIds.companion.isSkinActive()) {
                moreButton.setImageResource(data.skinThemeIsLightType() ? R.drawable.im_icon_message_more_white : R.drawable.im_icon_message_more_black);
            } else {
                moreButton.setImageResource(R.drawable.im_icon_message_more_black);
            }
        }

        if (skinBgView != null) {
            if (data.getBackgroundImage() != null) {
                skinBgView.setVisibility(View.VISIBLE);
                skinBgView.setImageDrawable(data.getBackgroundImage());
            } else {
                skinBgView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void updateNvgSkinData(NvgSkinData skinData) {
        // Ignored while detached, so the data is not even stored. Otherwise it is kept for a later
        // view creation and applied now.
        if (isDetached()) {
            return;
        }
        this.skinData = skinData;
        setNvgSkinElement(this.skinData);
    }
}

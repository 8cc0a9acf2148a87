/*
 * Runs the top bar of a user profile page: back, share and more buttons, plus an avatar-and-name
 * block whose alpha starts at 0 and is set through setAvatarAlpha. setData supplies the user, the
 * login listener and the conversation id. It computes isGuest from
 * PayChannelHelper.isCurrentAccount and then calls refreshData, which shows the avatar and name
 * and passes the user to the listener. A single debounced listener handles all three buttons. The
 * more button builds a bottom dialog once; its items differ by isGuest and open editing,
 * background change, settings, share, remark, report or blacklist flows. release tells the
 * listener to dismiss and drops it.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics3.AnalyticsUtil;
import app.login2.LoginCallbacks;
import app.network.ApiClient;
import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.data.base.ResponseNoData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import image.ImageScaleMode;

import java.util.HashMap;

/**
 * 用户详情页头部
 */
public class UserProfileTitleBar extends ConstraintLayout {
    private final Context appContext;
    /**
     * Shared by every refreshData call: an 18 dp resize, plus the avatar placeholder for both
     * loading and error.
     */
    private final ImageLoadOptions avatarOptions;

    private TextView tvNickname;
    private ImageView ivAvatar;
    private ImageView ivBack;
    protected ImageView ivShare;
    private ImageView ivMore;
    private ConstraintLayout topAvatarLayout;
    private String conversationId;

    private DebouncedClickListener clickListener;
    private TitleBarClickListener titleBarListener;
    /**
     * Receives the user from refreshData, share requests as onCancel, and onDismiss from release.
     */
    private LoginCallbacks.LoginListener dataListener;

    /**
     * Built on the first showMoreMenu call and then reused, so its items match the isGuest value
     * at that moment; a later setData does not rebuild it.
     */
    private CommonDialog itemDialog;
    private View.OnClickListener itemClickListener;
    private DataLogin userInfo;
    private boolean isGuest;

    public UserProfileTitleBar(Context context) {
        this(context, null);
    }

    public UserProfileTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appContext = context;
        avatarOptions = ImageLoadOptions.create()
                .setResizeSizeDp(18)
                .setPlaceholderAndErrorDrawable(ImageScaleMode.AVATAR);

        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.person_layout_user_profile_title_bar, this, true);
        initViews(rootView);
        initListeners();
    }

    private void initViews(View rootView) {
        ivBack = rootView.findViewById(R.id.iv_back_user_profile);
        ivShare = rootView.findViewById(R.id.iv_share_user_profile);
        topAvatarLayout =rootView.findViewById(R.id.ll_personal_top_avatar);
        tvNickname = rootView.findViewById(R.id.tv_personal_nickname);
        ivAvatar = rootView.findViewById(R.id.iv_personal_avatar);
        ivMore = rootView.findViewById(R.id.iv_more_user_profile);
        setAvatarAlpha(0);
        UserTypeChecker.getInstance().isCurrentCode14();
    }

    /**
     * Logs two analytics events, then sends the request with the viewed user's uid and the
     * conversation id from setData. The only feedback is a toast for success or failure. It needs
     * a non-null userInfo, which showBlacklistDialog has already checked.
     */
    private void addToBlacklist() {
        AnalyticsUtil.logPageStart(appContext, "blacklist_add");
        //用户在两人会话场景添加黑名单的行为
        AnalyticsManager.getInstance()
                .createEventBuilder("relation", "click_pullblack")
                .setPageName("private_conversation")
                .setType("1")
                .commit();
        ApiClient.getInstance().requestNoDataOwned(null, userInfo.getUid(),conversationId, null, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                ToastUtils.show4( appContext.getString(R.string.base_forbid_user_failure));
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                    ToastUtils.show4(appContext.getString(R.string.base_forbid_user_success ));

            }
        });
    }

    /**
     * Share reaches the host only through dataListener.onCancel. With no listener, tapping share
     * does nothing beyond the analytics calls.
     */
    private void triggerShare() {
        if (dataListener != null) {
            dataListener.onCancel();
        }
    }

    private MenuItemClickListener getAddBlackListItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                // When checkLoginOrRedirect returns true, the menu is only closed; otherwise the
                // confirmation dialog opens. The remark and report items follow the same pattern.
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(appContext)){
                    itemDialog.dismiss();
                } else {
                    showBlacklistDialog();
                }
            }
        };
    }

    private MenuItemClickListener getChangeBgActivityItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                EditUserInfoActivity.startWithEditWhat(appContext, false,1);
            }
        };
    }

    private MenuItemClickListener getGoEditInfoActivityItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                EditUserInfoActivity.launch(appContext);
            }
        };
    }

    private MenuItemClickListener getGoRemarkItemClick(){
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(appContext)){
                    itemDialog.dismiss();
                } else {
                    if (titleBarListener != null) {
                        titleBarListener.onRemarkClick();
                    }
                }
            }
        };
    }

    @NonNull
    private MenuItemClickListener getGoShareItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                triggerShare();
            }
        };
    }

    private MenuItemClickListener getReportItemClick() {
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                // Returns early without a context, or, after the login check, without a user,
                // because the report passes the uid in both user arguments.
                if (null == appContext) {
                    return;
                }
                if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(appContext)){
                    itemDialog.dismiss();
                } else {
                    if (null == userInfo) {
                        return;
                    }
                    ReportUtils.reportType19Man(appContext, userInfo.getUid(), userInfo.getUid());
                }
            }
        };
    }

    private MenuItemClickListener getSettingActivityItemClick(){
        return new MenuItemClickListener() {
            @Override
            public void onItemClick() {
                RouteUtils.open(getContext(), "kilaaudio://setting");
            }
        };
    }

    private void showBlacklistDialog() {
        if (null == userInfo) {
            return;
        }
        final CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());
        commonUseDialog.setCloseBtnVisibility(View.VISIBLE);

        // The dialog title uses the remark name when it is non-empty and otherwise the nickname,
        // inserted into the format string. Confirming runs addToBlacklist and then closes the
        // dialog.
        String name = "";
        if (!TextUtils.isEmpty(userInfo.getRemarkName())) {
            name = userInfo.getRemarkName();
        } else {
            name = userInfo.getNickname();
        }
        commonUseDialog.setTitle(String.format(appContext
                .getString(R.string.base_add_to_backlist_msg_2), name));
        commonUseDialog.setMessge(R.string.base_add_to_black_list_msg);
        commonUseDialog.setCloseBtnVisibility(View.GONE);
        commonUseDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {

            @Override
            public void onConfirmClick(View v) {
                addToBlacklist();
                commonUseDialog.dismiss();
            }

        });
        commonUseDialog.show();
    }

    /**
     * Gives an empty string instead of throwing when appContext is null.
     */
    private String getStringRes(@StringRes int stringRes) {
        return appContext != null ? appContext.getString(stringRes) : "";
    }

    private void initListeners() {
        // One listener serves the back, share and more buttons and branches on the view id.
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final int id = v.getId();

                if (id == R.id.iv_back_user_profile) {
                    if (titleBarListener != null) {
                        titleBarListener.onBackClick();
                    }
                } else if (id == R.id.iv_share_user_profile) {
                    // The page name logged for share depends on three cases: the current account,
                    // a user for whom PayChannelHelper.isPayedLogin holds, or anyone else.
                    // triggerShare and the tracked event follow in every case.
                    if (isGuest) {
                        AnalyticsUtil.logPageStart(appContext, "click_guestshareuser_card");
                    } else if (PayChannelHelper.isPayedLogin(userInfo)) {
                        AnalyticsUtil.logPageStart(appContext, "click_mainshareuser_card");
                    } else {
                        AnalyticsUtil.logPageStart(appContext, "click_mainshareuser_classic");
                    }
                    triggerShare();
                    trackEvent("consume", "profile_share_click", "1");
                } else if (id == R.id.iv_more_user_profile) {
                    showMoreMenu();
                }
            }
        };
        ivBack.setOnClickListener(clickListener);
        ivShare.setOnClickListener(clickListener);
        ivMore.setOnClickListener(clickListener);
    }

    /**
     * For the current account the nickname is shown. For other users the remark name is shown when
     * it is non-empty, otherwise the nickname. The listener is then told about the user.
     */
    public void refreshData() {
        if (userInfo != null) {
            UxinImageLoader.getInstance().displayWithOptions(ivAvatar,
                    userInfo.getHeadPortraitUrl(), avatarOptions);

            if (isGuest) {
                tvNickname.setText(userInfo.getNickname());
            } else {
                String name = TextUtils.isEmpty(userInfo.getRemarkName()) ? userInfo
                        .getNickname() :  userInfo.getRemarkName();
                tvNickname.setText(name);
            }
        }
        if (dataListener != null) {
            dataListener.onLoggedIn(userInfo);
        }
    }

    public void showMoreMenu() {
        if (itemDialog == null) {
            itemDialog = new CommonDialog(getContext());
            HashMap<Integer, MenuItemClickListener> menuItems = new HashMap<>(4);
            String[] itemTexts;
            if (isGuest) {
                itemTexts = new String[]{
                        getStringRes(R.string.person_edit_user_info),
                        getStringRes(R.string.person_title_bar_change_background),
                        getStringRes(R.string.person_title_bar_setting),
                        getStringRes(R.string.person_title_bar_share),
                };
            } else {
                itemTexts = new String[]{
                        getStringRes(R.string.person_remark_name_setting),
                        getStringRes(R.string.person_title_bar_share),
                        getStringRes(R.string.base_report),
                        getStringRes(R.string.base_add_black_list)
                };
            }
            // Each title is matched back to its action by comparing it with the same string
            // resources. The action is stored under the map's current size, so the keys run 0 to 3
            // in display order. For another user's profile, 0 is the remark item, 1 share, 2
            // report and 3 add to blacklist.
            for (String itemTitle : itemTexts) {
                if (itemTitle.equals(getStringRes(R.string.person_edit_user_info))) {
                    menuItems.put(menuItems.size(), getGoEditInfoActivityItemClick());
                } else if (itemTitle.equals(getStringRes(R.string.person_title_bar_change_background))) {
                    menuItems.put(menuItems.size(), getChangeBgActivityItemClick());
                } else if (itemTitle.equals(getStringRes(R.string.person_title_bar_setting))) {
                    menuItems.put(menuItems.size(), getSettingActivityItemClick());
                } else if (itemTitle.equals(getStringRes(R.string.person_title_bar_share))) {
                    menuItems.put(menuItems.size(), getGoShareItemClick());
                } else if (itemTitle.equals(getStringRes(R.string.base_report))) {
                    menuItems.put(menuItems.size(), getReportItemClick());
                } else if (itemTitle.equals(getStringRes(R.string.base_add_black_list))) {
                    menuItems.put(menuItems.size(), getAddBlackListItemClick());
                } else if (itemTitle.equals(getStringRes(R.string.person_remark_name_setting))) {
                    menuItems.put(menuItems.size(), getGoRemarkItemClick());
                }
            } final HashMap<Integer, MenuItemClickListener> menuItems1 = menuItems;
            itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An action is found only when the tapped option view's id equals its index in
                    // itemTexts. The dialog is closed after the action has run, and only if it is
                    // still showing.
                    MenuItemClickListener itemListener = menuItems1.get(v.getId());
                    if (itemListener != null) {
                        itemListener.onItemClick();
                    }
                    if (itemDialog.isShowing()) {
                        itemDialog.dismiss();
                    }
                }
            };
            AnimationHelper.setupBottomSheetWindow(itemDialog);
            itemDialog.addOptions(itemTexts, itemClickListener);
        }
        itemDialog.showDialog(true);
    }

    /**
     * Sets the alpha of the avatar-and-name block; initViews sets it to 0, so the block starts
     * hidden.
     */
    public void setAvatarAlpha(float f) {
        topAvatarLayout.setAlpha(f);
    }


    /**
     * Builds an event for the given page with the given type; the share button calls it with
     * consume, profile_share_click and 1.
     */
    public void trackEvent(String page, String webviewLeaveMessage, String open) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(appContext, page, webviewLeaveMessage)
                .setType(open)
                .commit();
    }

    /**
     * A null data is ignored, so the earlier user, listener and conversation id stay in place.
     * isGuest is set before refreshData because refreshData uses it to choose the displayed name.
     */
    public void setData(DataLogin data, LoginCallbacks.LoginListener dataListener, String conversationId) {
        if (null == data) {
            return;
        }
        isGuest = PayChannelHelper.isCurrentAccount(data.getUid());
        this.userInfo = data;
        this.dataListener = dataListener;
        this.conversationId = conversationId;
        refreshData();
    }

    public void setOnClickTitleBarListener(TitleBarClickListener titleBarListener) {
        this.titleBarListener = titleBarListener;
    }

    /**
     * Calls onDismiss once and clears the listener, so later share or refresh calls reach no
     * listener. Clearing the field does not detach the click listener the buttons already hold.
     */
    public void release() {
        if(dataListener != null) {
            dataListener.onDismiss();
            dataListener = null;
        }

        clickListener = null;
    }

    /**
     * onRemarkClick is called only from the remark menu item, and only after the login check
     * returns false.
     */
    public interface TitleBarClickListener {
        void onBackClick();

        void onRemarkClick();
    }

    public interface MenuItemClickListener {
        void onItemClick();
    }
}

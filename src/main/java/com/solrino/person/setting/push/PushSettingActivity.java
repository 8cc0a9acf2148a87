/*
 * Runs the notification settings screen: the system notification state, per-category push
 * switches, a do-not-disturb entry, an anchor update entry and an optional push-level row. On
 * creation each switch state is read from SpUtils, defaulting to true. A tap asks
 * PushSettingPresenter to set the opposite value. onSwitchStateChanged then updates the field, the
 * icon and the stored preference together, and nothing changes locally before that callback.
 * Returning from system app settings or from the push-level screen re-reads the affected state in
 * onActivityResult, which tells the two apart by request code.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import account.ServiceHub;
import app.appinit.AppResources;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.UserTypeChecker;

/**
 * 消息通知页面
 */
public class PushSettingActivity extends BaseMVPActivity<PushSettingPresenter>
        implements PushSettingView, View.OnClickListener {
    public static final String TAG = "Android_PushSettingActivity";
    /**
     * Request codes for the two screens started for a result; onActivityResult branches on them.
     */
    private static final int REQUEST_APP_SETTINGS = 0;
    private static final int REQUEST_FOLLOW_LETTER = 1;
    /**
     * Switch type codes sent to the presenter and matched in onSwitchStateChanged; Java rejects
     * duplicate case labels, so each must stay distinct.
     */
    private static final int CODE_CREATION_TEAM = 31;
    private static final int CODE_COMMENT = 4;
    private static final int CODE_PRAISE = 5;
    private static final int CODE_FEED = 6;
    private static final int CODE_NEW_FANS = 7;
    private static final int CODE_STAFF = 37;
    private static final int CODE_STAFF_PROJECT = 39;
    private static final int CODE_PERSONAL_MSG = 24;

    /**
     * Cached switch states, mirrored in the icons and in SpUtils; these defaults hold only until
     * initView reads the stored values.
     */
    private boolean creationTeamOpen = true;
    private boolean commentOpen = true;
    private boolean likeOpen = true;
    private boolean feedOpen = true;
    private boolean followOpen = true;
    private boolean staffOpen = true;
    private boolean staffProjectOpen = true;

    private ImageView radioDramaCreationTeamSwitch;
    private ImageView commentSwitch;
    private ImageView praiseSwitch;
    private ImageView feedSwitch;
    private ImageView newFansSwitch;
    private TextView pushAlertText;
    private TextView chargePushText;
    private TextView levelPrivilegeText;
    private TitleBar titleBar;
    private View bottomView;
    private ImageView personalMsgSwitch;
    private boolean personalMsgOpen = true;
    /**
     * 0 shows push_all_person and any other value shows push_my_follow; it is also handed to the
     * level screen as its starting value.
     */
    private int followLetterSwitchType;
    private ImageView staffSwitch, staffProjectSwitch;

    /**
     * No extras are passed; the screen builds all its state from preferences and the system
     * notification setting.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PushSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_setting);
        initView();
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected PushSettingPresenter createPresenter() {
        return new PushSettingPresenter();
    }

    private boolean isNotificationEnabled() {
        // Queries the system on every call with no caching, so a permission change made in system
        // settings is seen at once.
        NotificationManagerCompat notificationManagerCompat =
                NotificationManagerCompat.from(AppResources.getInstance().getContext());
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        return isEnabled;
    }

    /**
     * Shows the system notification state in the charge-push text and the push alert text.
     */
    private void bindSystemPushTexts() {
        // Read once, so both texts use the same value and cannot disagree.
        boolean pushSwitch = isNotificationEnabled();
        chargePushText.setText(getString(pushSwitch ? R.string.is_open : R.string.not_open));

        // When either code check passes, the closed-state text is push_close_alert_novel; the
        // open-state text is the same for every user.
        if (UserTypeChecker.getInstance().isCurrentCode801() || UserTypeChecker.getInstance().isCurrentCode802()) {
            pushAlertText.setText(
                    getString(pushSwitch ? R.string.push_open_alert : R.string.push_close_alert_novel));
        } else {
            pushAlertText.setText(getString(pushSwitch ? R.string.push_open_alert : R.string.push_close_alert));
        }
    }

    private void initView() {
        // The three entry rows share this Activity as click listener, and onClick dispatches by
        // view id.
        findViewById(R.id.rl_push_setting).setOnClickListener(this);
        findViewById(R.id.rl_distrub_setting).setOnClickListener(this);
        findViewById(R.id.rl_content_update).setOnClickListener(this);

        radioDramaCreationTeamSwitch = findViewById(R.id.iv_radio_drama_creation_team);
        commentSwitch = findViewById(R.id.iv_comment);
        praiseSwitch = findViewById(R.id.iv_praise);
        feedSwitch = findViewById(R.id.iv_feed);
        newFansSwitch = findViewById(R.id.iv_new_fans);
        personalMsgSwitch = findViewById(R.id.iv_personal_msg);
        chargePushText = findViewById(R.id.tv_charge_push);
        pushAlertText = findViewById(R.id.tv_push_alert);
        levelPrivilegeText = findViewById(R.id.tv_push_level_privilege);
        staffSwitch = findViewById(R.id.iv_staff);
        staffProjectSwitch = findViewById(R.id.iv_staff_project);
        bottomView = findViewById(R.id.bottom_view);

        radioDramaCreationTeamSwitch.setOnClickListener(this);
        commentSwitch.setOnClickListener(this);
        praiseSwitch.setOnClickListener(this);
        feedSwitch.setOnClickListener(this);
        newFansSwitch.setOnClickListener(this);
        personalMsgSwitch.setOnClickListener(this);
        staffSwitch.setOnClickListener(this);
        staffProjectSwitch.setOnClickListener(this);

        // Must run after chargePushText and pushAlertText are found above, or setText would be
        // called on null.
        bindSystemPushTexts();

        // Stored states default to true, so a switch the user never changed shows as open; the
        // casts require the stored values to be booleans.
        creationTeamOpen = (boolean) SpUtils.get(this, "is_radio_drama_creation_team", true);
        commentOpen = (boolean) SpUtils.get(this, "is_comment_open", true);
        likeOpen = (boolean) SpUtils.get(this, "is_like_open", true);
        feedOpen = (boolean) SpUtils.get(this, "is_feed_open", true);
        followOpen = (boolean) SpUtils.get(this, "is_follow_open", true);
        personalMsgOpen = (boolean) SpUtils.get(this, "is_personal_msg_open", true);
        staffOpen = (boolean) SpUtils.get(this, "is_push_staff_open", true);
        staffProjectOpen = (boolean) SpUtils.get(this, "is_push_staff_project_open", true);

        radioDramaCreationTeamSwitch.setImageResource(
                creationTeamOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        commentSwitch.setImageResource(
                commentOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        praiseSwitch.setImageResource(likeOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        feedSwitch.setImageResource(feedOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        newFansSwitch.setImageResource(
                followOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
        personalMsgSwitch.setImageResource(
                personalMsgOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);

        staffSwitch.setImageResource(
                staffOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);

        staffProjectSwitch.setImageResource(
                staffProjectOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);

        // The staff section is shown for every user, with no preference check.
        findViewById(R.id.ll_push_setting_staff).setVisibility(View.VISIBLE);

        // Also wires the level row's click, so that row responds only when the stored preference
        // enables it.
        showLevelPrivilege();

        titleBar = findViewById(R.id.activity_setting_title);
        // applySkin applies the same title bar color again after a skin change.
        skin.support.SkinCompat.setTextColor(titleBar.bgLayout, R.color.color_background);

        showNotificationItems();
        // The bottom spacer takes the mini player's total height, so the last rows can scroll
        // clear of the player.
        bottomView.getLayoutParams().height = MiniPlayerManager.getInstance().getTotalHeight();
    }

    /**
     * Makes the message-category rows and the content-update section visible without checking any
     * setting.
     */
    private void showNotificationItems() {
        findViewById(R.id.rl_im).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_comment).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_feed).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_like).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_new_fans).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_content_update).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_content_update).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_content_update_tip).setVisibility(View.VISIBLE);
    }

    private void showLevelPrivilege() {
        // 0, which is also the default when the key is unset, hides the level row and leaves it
        // without a click listener; any other value shows it.
        int showLevelPrivilege = (int) SpUtils.get(this, "show_level_privilege", 0);
        if (showLevelPrivilege == 0) {
            return;
        }
        findViewById(R.id.ll_push_setting_level_privilege).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_push_person_msg_setting).setOnClickListener(this);
        // The same key is re-read in onActivityResult after the level screen returns.
        followLetterSwitchType = (int) SpUtils.get(this, "PrefsFollowLetterSwitchKey", 0);
        levelPrivilegeText.setText(followLetterSwitchType == 0 ? R.string.push_all_person : R.string.push_my_follow);
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        // Opens this app's details page in system settings; REQUEST_APP_SETTINGS makes
        // onActivityResult refresh the notification texts on return, whatever the user did there.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", PushSettingActivity.this.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    @Override
    public void showSwitchError() {
        ToastUtils.showToast(getString(R.string.change_switch_err));
    }

    @Override
    public void onSwitchStateChanged(int type, boolean isOpen) {
        // type is matched against the CODE_ constants sent from onClick; an unknown type is
        // ignored and changes no state.
        switch (type) {
            case CODE_CREATION_TEAM:
                creationTeamOpen = isOpen;
                radioDramaCreationTeamSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_radio_drama_creation_team", creationTeamOpen);
                break;
            case CODE_COMMENT:
                commentOpen = isOpen;
                commentSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_comment_open", commentOpen);
                break;
            case CODE_PRAISE:
                likeOpen = isOpen;
                praiseSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_like_open", likeOpen);
                break;
            case CODE_FEED:
                feedOpen = isOpen;
                feedSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_feed_open", feedOpen);
                break;
            case CODE_NEW_FANS:
                followOpen = isOpen;
                newFansSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_follow_open", followOpen);
                break;
            case CODE_PERSONAL_MSG:
                personalMsgOpen = isOpen;
                personalMsgSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_personal_msg_open", personalMsgOpen);
                // Only the personal-message switch also tells the IM service, besides storing the
                // value.
                ServiceHub.getInstance().getIMService().setPersonalMsgPushOpen(personalMsgOpen);
                break;
            case CODE_STAFF:
                staffOpen = isOpen;
                staffSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_push_staff_open", staffOpen);
                break;
            case CODE_STAFF_PROJECT:
                staffProjectOpen = isOpen;
                staffProjectSwitch.setImageResource(
                        isOpen ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
                SpUtils.put(this, "is_push_staff_project_open", staffProjectOpen);
                break;
            default:
                break;
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The guard covers a call made before initView has assigned titleBar.
        if (titleBar != null) {
            skin.support.SkinCompat.setTextColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; returning from either screen re-reads the state whether or not
        // anything changed.
        if (requestCode == REQUEST_APP_SETTINGS) {
            bindSystemPushTexts();
        } else if (requestCode == REQUEST_FOLLOW_LETTER) {
            // Re-reads the stored key instead of reading the returned Intent, so the row text
            // follows whatever is stored now.
            followLetterSwitchType = (int) SpUtils.get(this, "PrefsFollowLetterSwitchKey", 0);
            levelPrivilegeText.setText(
                    followLetterSwitchType == 0 ? R.string.push_all_person : R.string.push_my_follow);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_push_setting) {
            // 如果push没有开，就打开应用通知页面，否则什么都不做
            if (!isNotificationEnabled()) {
                openAppSettings();
            }
        } else if (id == R.id.rl_distrub_setting) {
            // 勿扰模式设置
            NotDisturbActivity.launch(this);
        } else if (id == R.id.rl_content_update) {
            // The anchor list opens only while notifications are enabled; otherwise the presenter
            // is asked to show its open-push dialog.
            if (isNotificationEnabled()) {
                // 主播动态列表
                AnchorUpdateActivity.launch(this);
            } else {
                getPresenter().showOpenPushSettingDialog(this);
            }
        } else if (id == R.id.iv_radio_drama_creation_team) {
            // Each switch tap requests the inverse of the cached state, and the cache and icon
            // stay unchanged until onSwitchStateChanged arrives; a second tap before the reply
            // sends the same value again.
            getPresenter().updatePushSwitch(CODE_CREATION_TEAM, !creationTeamOpen);
        } else if (id == R.id.iv_comment) {
            getPresenter().updatePushSwitch(CODE_COMMENT, !commentOpen);
        } else if (id == R.id.iv_praise) {
            getPresenter().updatePushSwitch(CODE_PRAISE, !likeOpen);
        } else if (id == R.id.iv_feed) {
            getPresenter().updatePushSwitch(CODE_FEED, !feedOpen);
        } else if (id == R.id.iv_new_fans) {
            getPresenter().updatePushSwitch(CODE_NEW_FANS, !followOpen);
        } else if (id == R.id.iv_personal_msg) {
            getPresenter().updatePushSwitch(CODE_PERSONAL_MSG, !personalMsgOpen);
        } else if (id == R.id.rl_push_person_msg_setting) {
            // Starts the level screen with the current type; on return, REQUEST_FOLLOW_LETTER
            // triggers the reload in onActivityResult.
            PushLevelPrivilegeActivity.launchForResult(this, followLetterSwitchType, REQUEST_FOLLOW_LETTER);
        } else if (id == R.id.iv_staff) {
            getPresenter().updatePushSwitch(CODE_STAFF, !staffOpen);
        } else if (id == R.id.iv_staff_project) {
            getPresenter().updatePushSwitch(CODE_STAFF_PROJECT, !staffProjectOpen);
        }
    }

    @Override
    public void requestNotificationPermission() {
        // Takes the same path as tapping the push row, so the notification texts refresh when the
        // user comes back.
        openAppSettings();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}

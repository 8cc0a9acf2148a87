/*
 * Push notification settings screen. On create it reads whether the system allows notifications
 * for the app, and reads six per-category switch flags from SharedPrefsUtil, then draws them.
 * Tapping a switch asks the presenter to set that category to the opposite of the cached flag. The
 * presenter's setSwitch callback then updates the flag, the icon and the stored preference
 * together. Other rows open do-not-disturb, content-update, the system app settings and a
 * level-gated privilege screen. onActivityResult refreshes the texts when the app settings screen
 * or the privilege screen returns.
 */
package com.solrino.kilaaudio.user.other.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.SharedPrefsUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.im.helper.ImPushConfig;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.user.other.anchor.AnchorUpdateActivity;
import com.solrino.kilaaudio.user.other.disturb.NotDisturbActivity;
import com.solrino.kilaaudio.user.other.push.privilege.PushLevelPrivilegeActivity;

public class PushSettingActivity extends BaseMVPActivity implements View.OnClickListener,
        PushSettingView {

    public static final String TAG = "Android_PushSettingActivity";

    private ImageView radioDramaSwitcher;
    private ImageView commentSwitcher;
    private ImageView praiseSwitcher;
    private ImageView feedSwitcher;
    private ImageView newFansSwitcher;

    private TextView chargePushText;
    private TextView pushAlertText;
    private TextView pushLevelPrivilegeText;
    private TextView pushLevelHintText;

    private ImageView personalMsgSwitcher;

    /**
     * Cached state of each switch. Each field mirrors the icon shown and the stored preference,
     * and its default of true matches the preference defaults read in initViews.
     */
    private boolean radioDramaOpen = true;
    private boolean commentOpen = true;
    private boolean likeOpen = true;
    private boolean feedOpen = true;
    private boolean followOpen = true;
    private boolean personalMsgOpen = true;

    /**
     * Category codes are passed to changeSwitch and come back in setSwitch. Each switch case there
     * must use the same code as the matching onClick case.
     */
    private static final int TYPE_RADIO_DRAMA_CREATION_TEAM = 31;
    private static final int TYPE_COMMENT = 4;
    private static final int TYPE_PRAISE = 5;
    private static final int TYPE_FEED = 6;
    private static final int TYPE_NEW_FANS = 7;
    private static final int TYPE_PERSONAL_MSG = 24;
    /**
     * Request codes tell onActivityResult which screen has returned.
     */
    private static final int REQUEST_SETTINGS = 0;
    private static final int REQUEST_LEVEL_PRIVILEGE = 1;

    /**
     * Minimum account level for the privilege screen. It keeps the field default 0 when the
     * privilege section is not shown, and reads as -1 when the preference is missing.
     */
    private int minFollowLevel;
    /**
     * Zero means the "all people" option, and any other value means the "my follows" option. The
     * value is passed on to the privilege screen.
     */
    private int followLetterSwitch;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PushSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_push_setting);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.rl_push_setting).setOnClickListener(this);
        findViewById(R.id.rl_distrub_setting).setOnClickListener(this);
        findViewById(R.id.rl_content_update).setOnClickListener(this);

        radioDramaSwitcher = (ImageView) findViewById(R.id.iv_radio_drama_creation_team);
        commentSwitcher = (ImageView) findViewById(R.id.iv_comment);
        praiseSwitcher = (ImageView) findViewById(R.id.iv_praise);
        feedSwitcher = (ImageView) findViewById(R.id.iv_feed);
        newFansSwitcher = (ImageView) findViewById(R.id.iv_new_fans);
        personalMsgSwitcher = (ImageView) findViewById(R.id.iv_personal_msg);

        chargePushText = (TextView) findViewById(R.id.tv_charge_push);
        pushAlertText = (TextView) findViewById(R.id.tv_push_alert);
        pushLevelPrivilegeText = (TextView) findViewById(R.id.tv_push_level_privilege);

        radioDramaSwitcher.setOnClickListener(this);
        commentSwitcher.setOnClickListener(this);
        praiseSwitcher.setOnClickListener(this);
        feedSwitcher.setOnClickListener(this);
        newFansSwitcher.setOnClickListener(this);
        personalMsgSwitcher.setOnClickListener(this);

        // The system notification setting is read at each of these points rather than cached,
        // because the user can change it outside the app.
        boolean isOpen = isPushEnabled();
        chargePushText.setText(getString(isOpen ? R.string.is_open : R.string.not_open));
        pushAlertText.setText(getString(isOpen ? R.string.push_open_alert : R.string.push_close_alert));

        // Each flag defaults to true when nothing is stored, so a fresh install shows every
        // category switched on.
        radioDramaOpen = (boolean) SharedPrefsUtil.get(this, "is_radio_drama_creation_team", true);
        commentOpen = (boolean) SharedPrefsUtil.get(this, "is_comment_open", true);
        likeOpen = (boolean) SharedPrefsUtil.get(this, "is_like_open", true);
        feedOpen = (boolean) SharedPrefsUtil.get(this, "is_feed_open", true);
        followOpen = (boolean) SharedPrefsUtil.get(this, "is_follow_open", true);
        personalMsgOpen = (boolean) SharedPrefsUtil.get(this, "is_personal_msg_open", true);

        radioDramaSwitcher.setImageResource(radioDramaOpen ? R.drawable.icon_switch_open_pink: R.drawable.icon_switch_close_pink);
        commentSwitcher.setImageResource(commentOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        praiseSwitcher.setImageResource(likeOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        feedSwitcher.setImageResource(feedOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        newFansSwitcher.setImageResource(followOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        personalMsgSwitcher.setImageResource(personalMsgOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);

        initLevelPrivilege();
    }

    private void initLevelPrivilege() {
        // When the stored value is 0 (also the default), the setup below is skipped. The hint text
        // then stays null and the privilege row gets no click listener, so its onClick case cannot
        // run. Any nonzero value shows the section.
        int showLevelPrivilege = (int) SharedPrefsUtil.get(this, "show_level_privilege", 0);
        if (showLevelPrivilege == 0) {
            return;
        }
        findViewById(R.id.ll_push_setting_level_privilege).setVisibility(View.VISIBLE);
        pushLevelHintText = (TextView) findViewById(R.id.tv_push_setting_level_hint);
        findViewById(R.id.rl_push_level_privilege).setOnClickListener(this);

        minFollowLevel =
                (int) SharedPrefsUtil.get(this, "follow_letter_switch_leave", -1);
        followLetterSwitch = (int) SharedPrefsUtil.get(this, "PrefsFollowLetterSwitchKey", 0);
        pushLevelPrivilegeText.setText(followLetterSwitch == 0 ? R.string.push_all_person : R.string.push_my_follow);
        // The condition text is formatted with the minimum level; for example, a stored level of
        // 10 yields the condition text with 10 filled in.
        pushLevelHintText.setText(String.format(getString(R.string.push_level_privilege_condition), minFollowLevel));
    }

    protected PushSettingPresenter newPresenter() {
        return new PushSettingPresenter();
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    protected int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_radio_drama_creation_team:
                ((PushSettingPresenter) getPresenter()).changeSwitch(TYPE_RADIO_DRAMA_CREATION_TEAM, !radioDramaOpen);
                break;
            case R.id.iv_comment:
                ((PushSettingPresenter) getPresenter()).changeSwitch(TYPE_COMMENT, !commentOpen);
                break;
            case R.id.iv_praise:
                ((PushSettingPresenter) getPresenter()).changeSwitch(TYPE_PRAISE, !likeOpen);
                break;
            case R.id.iv_feed:
                ((PushSettingPresenter) getPresenter()).changeSwitch(TYPE_FEED, !feedOpen);
                break;
            case R.id.iv_new_fans:
                ((PushSettingPresenter) getPresenter()).changeSwitch(TYPE_NEW_FANS, !followOpen);
                break;
            case R.id.iv_personal_msg:
                ((PushSettingPresenter) getPresenter()).changeSwitch(TYPE_PERSONAL_MSG, !personalMsgOpen);
                break;
            case R.id.rl_push_setting:
                // When notifications are already enabled, tapping this row does nothing.
                if (!isPushEnabled()) {
                    openAppDetailSettings();
                }
                break;
            case R.id.rl_distrub_setting:
                NotDisturbActivity.start(this);
                break;
            case R.id.rl_content_update:
                // Content updates are only reachable with notifications enabled; otherwise the
                // presenter shows its prompt to turn push on.
                if (isPushEnabled()) {
                    AnchorUpdateActivity.start(this);
                } else {
                    ((PushSettingPresenter) getPresenter()).showOpenPushDialog(this);
                }
                break;
            case R.id.rl_push_level_privilege:
                // The current account level is compared against the stored minimum. With level 5
                // and a minimum of 10, for example, the dialog explains the level needed. With the
                // missing-preference default of -1, any level of 0 or more passes.
                if (ServiceHub.getInstance().getAccountService().getAccount().getLevel() < minFollowLevel) {
                    new CommonUseDialog(this).hideTitle()
                            .setContent(String.format(getString(R.string.push_level_tips), minFollowLevel))
                            .setConfirmText(R.string.known).hideCancel()
                            .show();
                } else {
                    // Started for a result so that onActivityResult can re-read the option the
                    // privilege screen stored.
                    PushLevelPrivilegeActivity.launch(this, followLetterSwitch, REQUEST_LEVEL_PRIVILEGE);
                }
                break;
        }
    }

    private void openAppDetailSettings() {
        Intent intent = new Intent();
        // Opens the system details page for this package. It is started for a result so that the
        // status texts are refreshed when the user comes back.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read, so both branches pick up changes only by re-reading
        // the system state or the preferences. The level hint text is not rewritten here, even
        // though minFollowLevel is re-read.
        if (requestCode == REQUEST_SETTINGS) {
            boolean isOpen = isPushEnabled();
            chargePushText.setText(getString(isOpen ? R.string.is_open : R.string.not_open));
            pushAlertText.setText(getString(isOpen ? R.string.push_open_alert : R.string.push_close_alert));
        } else if (requestCode == REQUEST_LEVEL_PRIVILEGE) {
            minFollowLevel =
                    (int) SharedPrefsUtil.get(this, "follow_letter_switch_leave", -1);
            followLetterSwitch = (int) SharedPrefsUtil.get(this, "PrefsFollowLetterSwitchKey", 0);
            pushLevelPrivilegeText.setText(followLetterSwitch == 0 ? R.string.push_all_person : R.string.push_my_follow);
        }
    }

    private boolean isPushEnabled() {
        // Uses the application context from AppInitializer rather than this activity.
        return NotificationManagerCompat.from(AppInitializer.getInstance().getContext()).areNotificationsEnabled();
    }

    @Override
    public void openSystemSettings() {
        openAppDetailSettings();
    }

    @Override
    public void setSwitch(int type, boolean isOpen) {
        switch (type) {
            case TYPE_RADIO_DRAMA_CREATION_TEAM:
                radioDramaOpen = isOpen;
                radioDramaSwitcher.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                SharedPrefsUtil.put(this, "is_radio_drama_creation_team", radioDramaOpen);
                break;
            case TYPE_COMMENT:
                commentOpen = isOpen;
                commentSwitcher.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                SharedPrefsUtil.put(this, "is_comment_open", commentOpen);
                break;
            case TYPE_PRAISE:
                likeOpen = isOpen;
                praiseSwitcher.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                SharedPrefsUtil.put(this, "is_like_open", likeOpen);
                break;
            case TYPE_FEED:
                feedOpen = isOpen;
                feedSwitcher.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                SharedPrefsUtil.put(this, "is_feed_open", feedOpen);
                break;
            case TYPE_NEW_FANS:
                followOpen = isOpen;
                newFansSwitcher.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                SharedPrefsUtil.put(this, "is_follow_open", followOpen);
                break;
            case TYPE_PERSONAL_MSG:
                personalMsgOpen = isOpen;
                personalMsgSwitcher.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                SharedPrefsUtil.put(this, "is_personal_msg_open", personalMsgOpen);
                // The personal-message flag is also copied into the static ImPushConfig field, so
                // the IM code sees the new value without reading preferences.
                ImPushConfig.personalMsgOpen = personalMsgOpen;
                break;
            default:
                break;
        }
    }

    @Override
    public void showChangeSwitchError() {
        ToastUtils.showToast(getString(R.string.change_switch_err));
    }

}

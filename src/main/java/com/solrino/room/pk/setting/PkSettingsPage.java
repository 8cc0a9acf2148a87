/*
 * Reads the stored PK settings JSON from shared preferences on each show, mirrors it into check
 * buttons, and writes the user's choices back into that same object. The three duration buttons
 * and the random/exact pair act as radio groups: each click flags one list entry as default and
 * unchecks the sibling buttons. Tapping next saves the JSON and opens a PkSettingFragment whose
 * layout depends on the exact button. Tapping the switch asks the server to flip whether PK
 * invites are received, and only a successful reply flips local state and saves. A hint image is
 * shown for three seconds when a per-account flag is set.
 */
package com.solrino.room.pk.setting;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import account.ServiceHub;

import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.view.CustomCheckButton;

public class PkSettingsPage extends BasePkPage implements View.OnClickListener {

    private CustomCheckButton randomButton;
    private CustomCheckButton exactButton;
    private CustomCheckButton duration1Button;
    private CustomCheckButton duration2Button;
    private CustomCheckButton duration3Button;
    private CustomCheckButton voiceButton;
    private LoadingDialog loadingDialog;
    private ImageView switchImage;
    private ImageView popMessageView;
    /**
     * Parsed in onShow and mutated by the click branches; when parsing yields null every branch
     * skips the model and only updates the buttons.
     */
    private DataPkSettings settings;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the page; it is used
     * only to hide the hint after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Whether this account accepts PK invites; starts on, is replaced by the stored value in
     * onShow, and flips only after the server confirms.
     */
    private boolean anchorSwitchOn = true;

    public PkSettingsPage(Context context, PageListener listener, int layoutId) {
        super(context, listener, layoutId);
    }

    /**
     * Nulling the field after dismissing makes the next showLoadingDialog build a fresh dialog.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * An existing dialog is reused, so a second tap on the switch before the reply only updates
     * the message instead of stacking dialogs.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLoadingMessage(message);
    }

    @Override
    void initViews() {
        popMessageView = (ImageView) findViewById(R.id.iv_pop_message);
        switchImage = (ImageView) findViewById(R.id.iv_switch_pk);
        switchImage.setOnClickListener(this);
        randomButton = (CustomCheckButton) findViewById(R.id.ccb_random);
        exactButton = (CustomCheckButton) findViewById(R.id.ccb_exact);
        duration1Button = (CustomCheckButton) findViewById(R.id.ccb_duration_1);
        duration2Button = (CustomCheckButton) findViewById(R.id.ccb_duration_2);
        duration3Button = (CustomCheckButton) findViewById(R.id.ccb_duration_3);
        voiceButton = (CustomCheckButton) findViewById(R.id.ccb_voice);
        findViewById(R.id.one_page_next).setOnClickListener(this);
        randomButton.setButtonText(StringResUtil.getString(R.string.random_search));
        randomButton.setmOnClickListener(this);
        exactButton.setButtonText(StringResUtil.getString(R.string.appointed_opponent));
        exactButton.setmOnClickListener(this);
        voiceButton.setButtonText(StringResUtil.getString(R.string.voice_interaction));
        voiceButton.setmOnClickListener(this);
        // Only the voice button is allowed to uncheck on a second tap, making it an on/off toggle
        // rather than a radio option.
        voiceButton.setCanClickUncheck(true);
        duration1Button.setmOnClickListener(this);
        duration2Button.setmOnClickListener(this);
        duration3Button.setmOnClickListener(this);
    }

    @Override
    public void onShow() {
        // Re-read on every show so choices stored earlier, including by the switch handler, are
        // reflected; the result may be null.
        settings = GsonUtil.fromJson(SpUtils.get(context, "PrefsPkSettings", ""), DataPkSettings.class);
        if (settings != null) {
            // Labels and checks are applied only when exactly three durations are stored, one per
            // button; any other count leaves the buttons as they were.
            if (settings.getDuration() != null && settings.getDuration().size() == 3) {
                duration1Button.setButtonText(settings.getDuration().get(0).getName());
                duration2Button.setButtonText(settings.getDuration().get(1).getName());
                duration3Button.setButtonText(settings.getDuration().get(2).getName());
                // The first entry flagged default wins, e.g. flags [false, true, true] check only
                // the second button.
                if (settings.getDuration().get(0).isDefaultX()) {
                    duration1Button.setChecked(true);
                    duration2Button.setChecked(false);
                    duration3Button.setChecked(false);
                } else if (settings.getDuration().get(1).isDefaultX()) {
                    duration1Button.setChecked(false);
                    duration2Button.setChecked(true);
                    duration3Button.setChecked(false);
                } else if (settings.getDuration().get(2).isDefaultX()) {
                    duration1Button.setChecked(false);
                    duration2Button.setChecked(false);
                    duration3Button.setChecked(true);
                } else {
                    // No default duration stored: fall back to the first one
                    duration1Button.setChecked(true);
                    duration2Button.setChecked(false);
                    duration3Button.setChecked(false);
                    // Flagging the first entry keeps the stored object in line with the checked
                    // button, so the next save records it.
                    settings.getDuration().get(0).setDefaultX(true);
                }
            }

            // Only the first pattern entry is consulted: default on it means random, anything else
            // means exact.
            if (settings.getPattern() != null && settings.getPattern().size() > 0) {
                if (settings.getPattern().get(0).isDefaultX()) {
                    exactButton.setChecked(false);
                    randomButton.setChecked(true);
                } else {
                    exactButton.setChecked(true);
                    randomButton.setChecked(false);
                }
            }

            if (settings.getVoiceInterCommunicate() != null && settings.getVoiceInterCommunicate().size() == 1) {
                voiceButton.setChecked(settings.getVoiceInterCommunicate().get(0).isDefaultX());
            }

            // Without stored settings this line is skipped and the field keeps its previous value.
            anchorSwitchOn = settings.isAnchorSwitch();
        }
        switchImage.setImageResource(anchorSwitchOn ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        // The hint flag is kept per account by appending the account id to the key; a missing flag
        // reads as false.
        boolean popShow = (boolean) SpUtils.get(context, "PrefsIsShowPopMessage"
                + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        if (popShow) {
            // Show the hint once, then hide it after three seconds and clear the flag
            popMessageView.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popMessageView.setVisibility(View.GONE);
                    // Once cleared, the hint stays hidden on later shows for this account until
                    // the key is set to true again.
                    SpUtils.put(context, "PrefsIsShowPopMessage"
                            + ServiceHub.getInstance().getAccountService().getAccountId(), false);
                }
            }, 3000);
        } else {
            popMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.one_page_next) {
            // Saving before leaving lets later pages, including PkWaitingPage, read the chosen
            // pattern, duration and voice option back from preferences.
            String settingString = GsonUtil.toJson(settings);
            SpUtils.put(context, "PrefsPkSettings", settingString);
            // A checked exact button selects the appointed-opponent layout; otherwise the
            // random-search layout is used.
            PkSettingFragment fragment = new PkSettingFragment(context, listener, exactButton.isChecked() ? PkSettingFragment.LAYOUT_EXACTLY_PK : PkSettingFragment.LAYOUT_RANDOM_PK);
            openPage(fragment);
        } else if (i == R.id.iv_switch_pk) {
            showLoadingDialog(StringResUtil.getString(R.string.common_loading));
            // Requests the opposite of the current state; anchorSwitchOn itself changes only in
            // onSuccess, so a failed request leaves the field, icon and settings as they were.
            ApiLiveModel.getDefault().setIsCanReceivePK("Android_RoomFragment",
                    !anchorSwitchOn, new ApiResponseCallback<ResponseNoData>() {
                        @Override
                        public void onSuccess(ResponseNoData data) {
                            dismissLoadingDialog();
                            anchorSwitchOn = !anchorSwitchOn;
                            if (settings != null) {
                                // With no stored settings the new value lives only in the field.
                                settings.setAnchorSwitch(anchorSwitchOn);
                            }
                            switchImage.setImageResource(anchorSwitchOn ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
                            // Persisting at once keeps the stored switch in step with the server
                            // even if next is never tapped.
                            String settingString = GsonUtil.toJson(settings);
                            SpUtils.put(context, "PrefsPkSettings", settingString);
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                            // Failure only closes the dialog; the switch state and icon are
                            // unchanged.
                            dismissLoadingDialog();
                        }
                    });
        } else if (i == R.id.ccb_random) {
            // Pattern flags are written only when exactly two entries exist; index 0 stands for
            // random and index 1 for exact, the same reading onShow applies to index 0.
            if (settings != null && settings.getPattern() != null && settings.getPattern().size() == 2) {
                settings.getPattern().get(0).setDefaultX(true);
                settings.getPattern().get(1).setDefaultX(false);
            }
            // Unchecking the sibling keeps the random/exact pair exclusive.
            exactButton.setChecked(false);
        } else if (i == R.id.ccb_exact) {
            if (settings != null && settings.getPattern() != null && settings.getPattern().size() == 2) {
                settings.getPattern().get(0).setDefaultX(false);
                settings.getPattern().get(1).setDefaultX(true);
            }
            randomButton.setChecked(false);
        } else if (i == R.id.ccb_duration_1) {
            // Each duration branch makes its own entry the single default among the three, e.g.
            // tapping the second writes [false, true, false].
            if (settings != null && settings.getDuration() != null && settings.getDuration().size() == 3) {
                settings.getDuration().get(0).setDefaultX(true);
                settings.getDuration().get(1).setDefaultX(false);
                settings.getDuration().get(2).setDefaultX(false);
            }
            duration2Button.setChecked(false);
            duration3Button.setChecked(false);
        } else if (i == R.id.ccb_duration_2) {
            if (settings != null && settings.getDuration() != null && settings.getDuration().size() == 3) {
                settings.getDuration().get(0).setDefaultX(false);
                settings.getDuration().get(1).setDefaultX(true);
                settings.getDuration().get(2).setDefaultX(false);
            }
            duration1Button.setChecked(false);
            duration3Button.setChecked(false);
        } else if (i == R.id.ccb_duration_3) {
            if (settings != null && settings.getDuration() != null && settings.getDuration().size() == 3) {
                settings.getDuration().get(0).setDefaultX(false);
                settings.getDuration().get(1).setDefaultX(false);
                settings.getDuration().get(2).setDefaultX(true);
            }
            duration1Button.setChecked(false);
            duration2Button.setChecked(false);
        } else if (i == R.id.ccb_voice) {
            if (settings != null && settings.getVoiceInterCommunicate() != null && settings.getVoiceInterCommunicate().size() == 1) {
                // Stores whatever checked state the button reports when this listener runs; onShow
                // and PkWaitingPage read that flag back.
                settings.getVoiceInterCommunicate().get(0).setDefaultX(voiceButton.isChecked());
            }
        }
    }
}

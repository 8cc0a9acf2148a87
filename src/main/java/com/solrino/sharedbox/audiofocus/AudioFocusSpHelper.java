/*
 * Saves two audio-focus settings in shared preferences as the strings "1" and "0" and reads them
 * back by comparing with "1". If coexist play was never saved it reads as off, while permission to
 * show the focus-loss dialog reads as on.
 */
package com.solrino.sharedbox.audiofocus;

import app.appinit.AppResources;
import app.sharedprefs.SharedPrefsClient;

/**
 * SP 封装
 */
public class AudioFocusSpHelper {
    public static final String KEY_COEXIST_PLAY_SWITCH = "sp_key_audio_focus_coexist_play_switch_status";
    public static final String KEY_CAN_SHOW_FOCUS_LOSS_DIALOG = "sp_key_can_show_audio_focus_loss_dialog";
    public static final String VALUE_TRUE = "1";
    public static final String VALUE_FALSE = "0";

    public static boolean isCoexistPlaySwitchOn() {
        // Any stored value other than "1" reads as false.
        return AudioFocusSpHelper.VALUE_TRUE.equals(SharedPrefsClient.getSharedValue(AppResources.getInstance().getContext(), AudioFocusSpHelper.KEY_COEXIST_PLAY_SWITCH, AudioFocusSpHelper.VALUE_FALSE));
    }

    public static boolean canShowFocusLossDialog() {
        // The default "1" means the dialog is allowed until something stores "0".
        return AudioFocusSpHelper.VALUE_TRUE.equals(SharedPrefsClient.getSharedValue(AppResources.getInstance().getContext(), AudioFocusSpHelper.KEY_CAN_SHOW_FOCUS_LOSS_DIALOG, AudioFocusSpHelper.VALUE_TRUE));
    }

    public static void setCanShowFocusLossDialog(boolean isCheck) {
        // AudioFocusDialogHelper calls this with false when the user cancels the focus-loss
        // dialog.
        SharedPrefsClient.putSharedValue(AppResources.getInstance().getContext(), AudioFocusSpHelper.KEY_CAN_SHOW_FOCUS_LOSS_DIALOG, isCheck ? AudioFocusSpHelper.VALUE_TRUE : AudioFocusSpHelper.VALUE_FALSE);
    }

    public static void setCoexistPlaySwitch(boolean isCheck) {
        SharedPrefsClient.putSharedValue(AppResources.getInstance().getContext(), AudioFocusSpHelper.KEY_COEXIST_PLAY_SWITCH, isCheck ? AudioFocusSpHelper.VALUE_TRUE : AudioFocusSpHelper.VALUE_FALSE);
    }
}

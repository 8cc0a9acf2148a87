package com.solrino.im.chat.record;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.im.R;

/**
 * The dialog shown while a voice message is held to record: the input level, the hint to slide
 * up to cancel or to release to cancel, the seconds left near the time limit, and the too-short
 * note after an early release.
 */
public class RecordingPopup {

    /** RecordingButton asks the recorder for the level in eight steps (1 to 9). */
    private static final int MAX_VOLUME = 9;

    private final Dialog dialog;
    private final ProgressBar volumeBar;
    private final TextView hintView;

    public RecordingPopup(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeBar.setMax(MAX_VOLUME);
        content.addView(volumeBar);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        content.addView(hintView);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        showRecording();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showRecording() {
        volumeBar.setVisibility(android.view.View.VISIBLE);
        hintView.setText(R.string.im_recording_slide_up_cancel);
    }

    public void showCancelHint() {
        volumeBar.setVisibility(android.view.View.INVISIBLE);
        hintView.setText(R.string.im_release_fingue_cancel_send);
    }

    public void showCountdown(int seconds) {
        hintView.setText(hintView.getContext().getString(R.string.im_recording_countdown, seconds));
    }

    /** Shows the too-short note, opening the dialog if needed. */
    public void showTooShort(boolean show) {
        if (!show) {
            return;
        }
        volumeBar.setVisibility(android.view.View.INVISIBLE);
        hintView.setText(R.string.im_recording_too_short);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void updateVolume(int volume) {
        volumeBar.setProgress(Math.min(volume, MAX_VOLUME));
    }
}

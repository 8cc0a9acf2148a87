/*
 * Shows a bottom-sheet dialog holding one seek bar that controls the background music volume kept
 * by PiaMusicManager. The dialog and its view are built on the first show and reused afterwards.
 * While the thumb moves, each progress value is applied as the live play volume, and releasing it
 * stores the final value through setVolume.
 */
package com.solrino.room.sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.room.R;
import com.solrino.room.manager.PiaMusicManager;

public class MusicProgressDialog implements SeekBar.OnSeekBarChangeListener {

    private Context context;
    private int layoutRes;
    private int dialogGravity;
    private CommonDialog dialog;
    public static final int DEFAULT_MIX_SCALE = 128;
    public static final int MAX_VOLUME = 1024;
    public static final int MAX_PROGRESS = 1024;

    public MusicProgressDialog(Context context, int layoutRes, int dialogGravity) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.dialogGravity = dialogGravity;

    }

    public void show() {
        if (context == null) {
            return;
        }
        // Built only once, so later calls re-show the same dialog and the seek bar keeps the
        // position it was left at instead of rereading the stored volume.
        if (dialog == null) {
            dialog = new CommonDialog(context);
            dialog.setCornerRadius(dialogGravity);
            AnimationHelper.setupBottomSheetWindow(dialog);
            View contentView = LayoutInflater.from(context)
                    .inflate(layoutRes, null);
            SeekBar seekBar = contentView.findViewById(R.id.live_music_play_bar);
            seekBar.setOnSeekBarChangeListener(this);
            // The max is raised before the progress is set so that a stored volume above the seek
            // bar's default max of 100 is not clamped.
            seekBar.setMax(MAX_PROGRESS);
            // The listener is already attached, so a non-zero stored volume also fires
            // onProgressChanged here and is applied once more as the play volume.
            seekBar.setProgress(PiaMusicManager.getInstance().getVolume());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCustomContent(contentView);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PiaMusicManager.getInstance().setPlayVolume(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PiaMusicManager.getInstance().setVolume(seekBar.getProgress());

    }
}

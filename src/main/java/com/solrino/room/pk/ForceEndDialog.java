package com.solrino.room.pk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.room.R;
import com.solrino.room.core.data.DataForceEndWarn;
import com.solrino.room.databinding.LayoutForceEndBinding;

/**
 * Warns the host before a PK is ended early (RoomFragment.showForceEndWarn): title, message, the
 * score the host loses and the vitality value, with confirm, cancel and close.
 */
public class ForceEndDialog extends Dialog implements View.OnClickListener {

    private final LayoutForceEndBinding binding;
    private CommonUseDialog.OnConfirmClickListener confirmClickListener;
    private DataForceEndWarn warnData;

    public ForceEndDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public ForceEndDialog(Context context, int theme) {
        super(context, theme);
        binding = LayoutForceEndBinding.inflate(LayoutInflater.from(context));
        binding.confirmText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        // The warn data holds no PK level, so the level-change row stays hidden.
        binding.pkLevelBecomeText.setVisibility(View.GONE);
        binding.starLevelView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
    }

    public ForceEndDialog setTitle(String title) {
        binding.titleText.setText(title);
        return this;
    }

    public ForceEndDialog setMessge(String message) {
        binding.messageText.setText(message);
        return this;
    }

    public ForceEndDialog setLoseScore(String loseScore) {
        binding.battlePowerText.setText(loseScore);
        return this;
    }

    public ForceEndDialog setVitalityValue(String vitalityValue) {
        // No vitality value hides both the label and the number.
        int visibility = TextUtils.isEmpty(vitalityValue) ? View.GONE : View.VISIBLE;
        binding.vitalityText.setVisibility(visibility);
        binding.vitalityNumText.setVisibility(visibility);
        binding.vitalityNumText.setText(vitalityValue);
        return this;
    }

    public ForceEndDialog setWarnData(DataForceEndWarn warnData) {
        this.warnData = warnData;
        return this;
    }

    public DataForceEndWarn getWarnData() {
        return warnData;
    }

    public ForceEndDialog setConfirmClickListener(CommonUseDialog.OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.confirmText) {
            // The listener decides whether the dialog closes; without one, confirm only closes it.
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(v);
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }
}

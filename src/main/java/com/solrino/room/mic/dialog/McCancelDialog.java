/*
 * Shows a non-cancelable dialog whose only click target is one container, plus a text view showing
 * a countdown number. Views are inflated and bound in the constructor and installed in onCreate,
 * so setCountdown can be called before show().
 */
package com.solrino.room.mic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.room.R;

public class McCancelDialog extends Dialog {

    private View contentView;
    private LinearLayout buttonContainer;
    private TextView countdownView;

    private Context hostContext;
    private CancelConfirmListener confirmListener;

    public McCancelDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public McCancelDialog(Context context, int theme) {
        super(context, theme);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_mc_cancel, null);
        setCancelable(false);
        hostContext = context;
        bindViews(contentView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // With a listener set, the dialog stays open after a click; otherwise the click dismisses
        // it.
        buttonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(v);
                } else {
                    McCancelDialog.this.dismiss();
                }
            }
        });
    }

    private void bindViews(View view) {
        buttonContainer = (LinearLayout) view.findViewById(R.id.ll_confirm_cancel);
        countdownView = (TextView) view.findViewById(R.id.tv_mc_cancel_time);
    }

    public void setConfirmListener(CancelConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCountdown(int countdownTime) {

        if (countdownView != null) {
            // Concatenating with an empty string gives the decimal text, so 15 shows as "15". The
            // number is only displayed, and nothing here counts it down.
            countdownView.setText(countdownTime + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    public interface CancelConfirmListener {
        void onConfirmClick(View view);
    }
}

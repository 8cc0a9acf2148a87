package com.solrino.room.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.view.CommonUseDialog;

/**
 * The common confirm dialog with one more text button under the confirm and cancel buttons (the
 * bottom hint). The room shows it when the live stream fails to play: retry, pick another line,
 * or the bottom hint's action. The hint stays hidden until its text is set.
 */
public class CommonUsePlayLandDialog extends CommonUseDialog {

    public interface OnBottomHintClickListener {
        void onBottomHintClick(View v);
    }

    private final TextView bottomHintView;
    private OnBottomHintClickListener bottomHintClickListener;

    public CommonUsePlayLandDialog(Context context) {
        super(context);
        bottomHintView = new TextView(context);
        bottomHintView.setGravity(Gravity.CENTER);
        bottomHintView.setTextColor(Color.parseColor("#989A9B"));
        bottomHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bottomHintView.setVisibility(View.GONE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        bottomHintView.setPadding(0, padding, 0, 0);
        bottomHintView.setOnClickListener(v -> {
            if (bottomHintClickListener != null) {
                bottomHintClickListener.onBottomHintClick(v);
            }
        });
        // The base dialog's content column (title, message, center view, buttons) is the first
        // child of its card; the hint goes below the buttons.
        View content = rootView instanceof ViewGroup ? ((ViewGroup) rootView).getChildAt(0) : null;
        if (content instanceof LinearLayout) {
            ((LinearLayout) content).addView(bottomHintView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public CommonUsePlayLandDialog setBottomHintBtnText(int textRes) {
        bottomHintView.setText(textRes);
        bottomHintView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonUsePlayLandDialog setOnBottomHintClickListener(OnBottomHintClickListener listener) {
        bottomHintClickListener = listener;
        return this;
    }
}

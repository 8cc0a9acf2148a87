/*
 * Shows a non-cancelable confirmation dialog with close, confirm and cancel buttons, an optional
 * title with a divider line, and a message. The layout is inflated and bound in the constructor,
 * so the setters work before show(), and onCreate then installs that view as content. After the
 * next layout pass, the message setter measures the text and picks its gravity from the number of
 * lines it wraps to. Close and cancel always dismiss, while confirm either forwards the click to a
 * listener or dismisses when none is set.
 */
package com.solrino.room.mic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.DynamicLayout;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.room.R;

import app.log.AppLogger;

public class McAcceptDialog extends Dialog {

    private View contentView;
    private View closeButton;
    private TextView titleView;
    private View inviteLine;
    private TextView messageView;
    private ImageView confirmButton;
    private ImageView cancelButton;

    private boolean pendingLayout = true;
    private Context hostContext;
    private ConfirmClickListener confirmListener;

    public McAcceptDialog(Context context) {
        this(context, R.style.customDialog);
    }

    public McAcceptDialog(Context context, int theme) {
        super(context, theme);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_mc_accept, null);
        // Back presses and outside touches do not dismiss, so the buttons are the only way the
        // dialog closes itself.
        setCancelable(false);
        hostContext = context;
        bindViews(contentView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                McAcceptDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open and closing it is left to the
                // listener; only the null case dismisses here.
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(v);
                } else {
                    McAcceptDialog.this.dismiss();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                McAcceptDialog.this.dismiss();
            }
        });
    }

    private void bindViews(View view) {
        closeButton = view.findViewById(R.id.iv_dialog_close);
        titleView = view.findViewById(R.id.tv_dialog_title);
        inviteLine = view.findViewById(R.id.line_invite);
        messageView = view.findViewById(R.id.tv_dialog_message);
        confirmButton = view.findViewById(R.id.iv_btn_confirm);
        cancelButton = view.findViewById(R.id.iv_btn_cancel);
    }

    public void setConfirmListener(ConfirmClickListener listener) {
        confirmListener = listener;
    }

    public void setMessageText(String message) {

        messageView.setText(message);
        pendingLayout = true;
        // A fresh listener is registered on each call, and each one removes itself on its first
        // run, so listeners do not pile up across layouts.
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // One-shot flag, reset by each setMessageText. Only the first listener run after
                // the text is set adjusts gravity, and later runs do nothing.
                messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (pendingLayout) {
                    pendingLayout = false;
                    try {
                        int layoutLine = messageView.getLineCount();
                        int layoutWidth = messageView.getWidth();

                        // A width of 0 means the view has not been measured yet. The flag is
                        // already cleared, so gravity stays as it was until the next
                        // setMessageText.
                        if (layoutWidth > 0) {
                            int paddingLeft = messageView.getPaddingLeft();
                            int paddingRight = messageView.getPaddingRight();
                            // Text wraps inside the padding, so the measuring width excludes it: a
                            // 600 px view with 30 px on each side gives 540.
                            int mLayoutWidth = layoutWidth - paddingLeft - paddingRight;

                            AppLogger.liveInfo("dev", "lineCount:" + layoutLine + "width=" + layoutWidth
                                    + "paddingLeft:" + paddingLeft + "paddingRight:" + paddingRight + "mLayoutWidth:" + mLayoutWidth);

                            //根据实际行数进行布局
                            DynamicLayout layout = new DynamicLayout(message, messageView.getPaint(), mLayoutWidth,
                                    Layout.Alignment.ALIGN_NORMAL, 1.f, 0.0F, false);
                            int realLines = layout.getLineCount();
                            // The text is measured with the view's own paint. Three or more lines
                            // keep start alignment and are only centered vertically, while one or
                            // two lines are centered both ways.
                            if (realLines > 2) {
                                messageView.setGravity(Gravity.CENTER_VERTICAL);
                            } else {

                                messageView.setGravity(Gravity.CENTER);
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure while measuring is logged and swallowed, leaving the current
                        // gravity.
                        AppLogger.crash("McTopicAcceptDialog catch:", e);
                    }
                }
            }
        });
    }

    public void setTitleText(String title) {
        // The title and its divider line are always shown together.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        inviteLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view inflated in the constructor, which the setters may already have filled.
        setContentView(contentView);
    }

    public interface ConfirmClickListener {
        void onConfirmClick(View view);
    }
}

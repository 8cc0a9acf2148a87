/*
 * Full-screen bottom dialog in which the user types a gift count for the wish list. A text watcher
 * enables the confirm button for a positive whole number. Confirming checks the value against
 * maxCount and either shows a limit toast or passes the count to the listener and closes. Tapping
 * the surrounding root layout closes without a result, and showing the dialog focuses the input
 * and asks for the soft keyboard a moment later.
 */
package com.solrino.room.wish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.log.AppLogger;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.room.R;
import ui.click.DebouncedClickListener;

/**
 * 愿望单选择礼物数量输入弹窗
 */
public class WishSelectGiftDialog extends Dialog {
    private static final String TAG = "WishSelectGiftInputDialog";
    /**
     * Upper limit, shown in the hint and enforced when confirming.
     */
    private final int maxCount;
    private final OnCountSelectedListener listener;
    private FrameLayout rootLayout;
    private TextView confirmButton;
    private EditText countInput;
    private final DebouncedClickListener onClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Both clickable views share this handler and are told apart by view id.
            int id = v.getId();
            if (id == R.id.tv_ok) {
                submitCount();
            } else if (id == R.id.fl_root) {
                dismiss();
            }
        }
    };

    public WishSelectGiftDialog(@NonNull Context context, int maxCount,
            OnCountSelectedListener listener) {
        // Window setup runs in the constructor, before onCreate inflates the layout.
        super(context, R.style.liveDialog);
        this.maxCount = maxCount;
        this.listener = listener;
        AnimationHelper.setupBottomSheetWindow(this);
    }

    private void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        confirmButton = (TextView) findViewById(R.id.tv_ok);
        countInput = (EditText) findViewById(R.id.et_live_comment);

        rootLayout.setOnClickListener(onClickListener);
        confirmButton.setOnClickListener(onClickListener);

        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input disables confirm, and a parsed value of 0 or less keeps it disabled.
                // Text that does not parse as an int is only logged and leaves the button as it
                // was.
                if (s.length() == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    try {
                        int value = Integer.parseInt(s.toString());
                        confirmButton.setEnabled(value > 0);
                    } catch (Exception e) {
                        AppLogger.common(TAG, "exception " + e.toString());
                    }

                }
            }
        });

        if (getContext() != null) {
            // The hint is filled with maxCount so the user sees the limit before typing.
            countInput.setHint(getContext().getString(R.string.live_wish_select_gift_hint, maxCount));
        }
    }

    /**
     * A value above maxCount keeps the dialog open with a toast naming the limit, e.g. 120 against
     * a limit of 99. Text that does not parse as an int is caught and logged, so nothing else
     * happens. A valid value goes to the listener, if one is set, and then the dialog closes.
     */
    private void submitCount() {
        try {
            int value = Integer.parseInt(countInput.getText().toString());
            if (value > maxCount) {
                if (getContext() != null) {
                    ToastUtils.show4(getContext().getString(R.string.live_wish_select_gift_toast, maxCount));
                }
            } else {
                if (listener != null) {
                    listener.onCountSelected(value);
                }
                dismiss();
            }
        } catch (Exception e) {
            AppLogger.common(TAG, "exception " + e.toString());
        }
    }

    private void showKeyboard() {
        if (countInput == null) {
            return;
        }
        // The keyboard request is posted 100 ms later and dropped if the input is gone, the
        // context is missing or the dialog has closed in the meantime.
        countInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countInput == null || getContext() == null || !isShowing()) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(countInput, 0);
            }
        }, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and stretching the window to
        // full size lets the root layout cover the screen and catch taps around the input.
        setContentView(R.layout.live_dialog_wish_select_input);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on first display, so the input exists here; focusing it first
        // gives the delayed keyboard request a target.
        if (countInput != null) {
            countInput.requestFocus();
        }
        showKeyboard();
    }

    /**
     * Receives the confirmed count, which is never above maxCount.
     */
    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }
}

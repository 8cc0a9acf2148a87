/*
 * A full-screen input dialog that collects one line of text and hands it to a FilterSubmitListener
 * when the send view is tapped. The views are inflated in the constructor, so the setters for
 * hint, maximum length, send label and send state work before the dialog is first shown. Listeners
 * are attached in onCreate. show() focuses the input and asks for the soft keyboard shortly after
 * the window appears. A finger lifted outside the filter container closes the dialog.
 */
package com.solrino.radio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;

public class AddFilterDialog extends Dialog {

    public interface FilterSubmitListener {
        void onSubmit(String content);
    }

    /**
     * Inflated without a parent because the layout is attached later by setContentView in
     * onCreate.
     */
    private View contentView;
    private EditText inputEdit;
    private TextView sendView;
    private View filterContainer;
    private Context context;

    private FilterSubmitListener listener;
    /**
     * When true, the send view stays enabled even for empty input; when false, it follows whether
     * the input has text.
     */
    private boolean sendEnabled;

    public AddFilterDialog(Context context) {
        super(context, R.style.liveDialog);

        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.radio_dialog_add_filter, null);
        filterContainer = contentView.findViewById(R.id.cl_add_filter);
        inputEdit = contentView.findViewById(R.id.et_common_comment_input);
        sendView = contentView.findViewById(R.id.tv_comment_send);
    }

    /**
     * The 100 ms delay gives show() time to attach the window and give focus to the input before
     * the keyboard is requested. The Handler is bound to the calling thread's looper.
     */
    private void showKeyboardDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {

                        if (context != null) {
                            InputMethodManager imm =
                                    (InputMethodManager)
                                            context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(inputEdit, 0);
                        }
                    }
                },
                100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The event goes to the views first, so a tap that ends on the send view still triggers
        // its click before the outside check runs.
        boolean superResult = super.dispatchTouchEvent(ev);

        // Dismiss when the finger is lifted outside the input area
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!DensityUtils.isPointInView(
                    filterContainer, (int) ev.getRawX(), (int) ev.getRawY())) {
                dismiss();
            }
        }

        return superResult;
    }

    /**
     * Restores the default hint, which replaces any hint set through setInputHint.
     */
    public void clearInput() {
        inputEdit.setText("");
        inputEdit.setHint(context.getString(R.string.radio_danmaku_filter_input));
    }

    public void setInputHint(String hint) {
        if (inputEdit != null) {
            inputEdit.setHint(hint);
        }
    }

    /**
     * Sets the send view's state at once; afterwards, edits to the text recompute it in
     * afterTextChanged.
     */
    public void setSendEnabled(boolean sendEnabled) {

        this.sendEnabled = sendEnabled;

        if (sendView != null) {
            sendView.setEnabled(sendEnabled);
        }

    }

    /**
     * Replaces every existing input filter with this single length limit.
     */
    public void setMaxLength(int maxLength) {
        if (inputEdit != null) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setFilterListener(FilterSubmitListener filterListener) {
        listener = filterListener;
    }

    /**
     * Null or empty labels are ignored, so the layout's own text stays.
     */
    public void setSendText(String sendText) {
        if (sendView != null && !TextUtils.isEmpty(sendText)) {
            sendView.setText(sendText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Asks for the keyboard to be visible when the window gets focus, alongside the
            // delayed request in show().
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        setCanceledOnTouchOutside(true);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with sendEnabled false, typing "a" enables send, and deleting it
                // disables send again.
                if (sendEnabled) {
                    sendView.setEnabled(true);
                } else {
                    sendView.setEnabled(!TextUtils.isEmpty(s.toString()));
                }

            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // When sendEnabled is true this can pass an empty string. The dialog closes
                    // after the listener returns.
                    listener.onSubmit(inputEdit.getText().toString());
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Focus is requested before super.show() so the delayed keyboard request targets the
        // input.
        inputEdit.requestFocus();
        showKeyboardDelayed();

        super.show();
    }
}

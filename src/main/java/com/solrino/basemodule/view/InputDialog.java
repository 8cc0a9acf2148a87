package com.solrino.basemodule.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solrino.base.baseclass.view.CommonUseDialog;

/**
 * CommonUseDialog with a text field in its centre: a title, an optional prompt, a hint and a
 * length limit; confirm hands the typed text to the OnConfirmListener.
 */
public class InputDialog extends CommonUseDialog {

    /**
     * Return true from onConfirmClick to keep the dialog open, false to let it close.
     */
    public interface OnConfirmListener {
        boolean onConfirmClick(View view);
    }

    private final EditText inputView;
    private OnConfirmListener onConfirmListener;
    private int inputWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int inputHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public InputDialog(Context context) {
        super(context);
        inputView = new EditText(context);
        inputView.setGravity(Gravity.TOP | Gravity.START);
        setClickConfirmDismiss(false);
        setConfirmClickListener(new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                boolean keepOpen = onConfirmListener != null && onConfirmListener.onConfirmClick(view);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        enableInput();
    }

    /**
     * Shows the text field in place of the message.
     */
    public InputDialog enableInput() {
        setCustomCenterView(inputView, inputWidth, inputHeight);
        return this;
    }

    @Override
    public InputDialog setTitleText(String title) {
        super.setTitleText(title);
        return this;
    }

    @Override
    public void setTitle(int titleId) {
        setTitleIntRes(titleId);
    }

    /**
     * The guidance for what to type: the field replaces the message view, so it is shown as the
     * field's hint.
     */
    public InputDialog setPrompt(CharSequence prompt) {
        inputView.setHint(prompt);
        return this;
    }

    public InputDialog setHintText(CharSequence hint) {
        inputView.setHint(hint);
        return this;
    }

    public InputDialog setMaxLength(int maxLength) {
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    @Override
    public InputDialog setConfirmText(CharSequence text) {
        super.setConfirmText(text);
        return this;
    }

    public InputDialog setInputSize(int width, int height) {
        inputWidth = width;
        inputHeight = height;
        inputView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width, height));
        return this;
    }

    /**
     * The dialog's width; the height follows its content.
     */
    public InputDialog setDialogSize(int width, int height) {
        setDialogWidth(width);
        return this;
    }

    public InputDialog setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
        return this;
    }

    public String getInputText() {
        return inputView.getText() == null ? "" : inputView.getText().toString();
    }
}

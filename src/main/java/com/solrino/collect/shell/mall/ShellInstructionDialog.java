/*
 * Shows a dialog with one block of instruction text, using a string resource when no text is
 * supplied. showInstruction removes any dialog already registered under TAG, then adds a new one
 * whose content is set before the add transaction runs. onCreateView reads that content when it
 * inflates the layout, and onStart styles the window. Cancelling is turned off, so the dialog
 * closes only through its close button.
 */
package com.solrino.collect.shell.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.collect.R;
import ui.click.DebouncedClickListener;

/**
 * 贝壳商城-说明弹窗
 */
public class ShellInstructionDialog extends AvoidLeakDialogFragment {
    /**
     * Tag that showInstruction registers the fragment under, so a later call can find and replace
     * it.
     */
    private static final String TAG = "ShellInstructionDialog";

    private ImageView closeButton;
    private TextView contentView;
    private View backgroundView;

    /**
     * Must be set before the view is created. A null or empty value makes onCreateView show the
     * default instruction string.
     */
    private String content;

    /**
     * Debounced, so quick repeated taps dismiss only once. dismissAllowingStateLoss lets the close
     * still work after state has been saved.
     */
    private final DebouncedClickListener closeListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.dialog_instruction_close) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Does nothing until the dialog and its window exist. The dialog is centered at full width and
     * content height, and the screen behind it is dimmed at 0.8.
     */
    private void applyDialogWindowStyle() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.windowAnimations = R.style.dialog_style;
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8f);
        window.setAttributes(windowParams);
    }

    /**
     * 显示贝壳商城说明弹窗
     * @param fm  FragmentManager
     */
    public static void showInstruction(FragmentManager fm, String content) {
        if (fm == null) {
            return;
        }
        // Any earlier instance under the tag is removed first, so the new content replaces it and
        // dialogs don't stack. Both commits allow state loss, so they can run after the host has
        // saved its state.
        Fragment shellMallInstructionFragment = fm.findFragmentByTag(TAG);
        if (shellMallInstructionFragment !=null){
            fm.beginTransaction().remove(shellMallInstructionFragment).commitAllowingStateLoss();
        }
        ShellInstructionDialog fragment = new ShellInstructionDialog();
        // Set directly on the new instance before it is added, because onCreateView reads the
        // field during inflation.
        fragment.setContent(content);
        fm.beginTransaction().add(fragment,TAG).commitAllowingStateLoss();
    }

    public void setContent(String content){
        this.content = content;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.shell_layout_instruction, container, false);
        this.contentView = contentView.findViewById(R.id.dialog_instruction_content);
        closeButton = contentView.findViewById(R.id.dialog_instruction_close);
        backgroundView = contentView.findViewById(R.id.dialog_instruction_background);
        closeButton.setOnClickListener(closeListener);
        // Back presses and taps outside don't close the dialog; only closeListener dismisses it.
        setCancelable(false);
        if (!TextUtils.isEmpty(content)){
            this.contentView.setText(content);
        }else {
            this.contentView.setText(R.string.shell_mall_instruction);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreateView never ran, so backgroundView was never
        // assigned.
        if(backgroundView != null) {
            backgroundView.setBackground(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is styled here because the dialog window exists by onStart.
        applyDialogWindowStyle();
    }
}

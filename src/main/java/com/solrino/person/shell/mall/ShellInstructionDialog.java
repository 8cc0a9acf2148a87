/*
 * Shows a centered instruction dialog whose text comes from the caller, or from a default string
 * resource when that text is empty. The static show method removes any fragment already added
 * under the same tag, then adds a new one. setContent has to run before the view is created,
 * because the text is read only once, in onCreateView. The window is styled in onStart, and the
 * dialog can only be closed with its close button.
 */
package com.solrino.person.shell.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.person.R;

public class ShellInstructionDialog extends AvoidLeakDialogFragment {

    private static final String TAG = "ShellInstructionDialog";

    private TextView contentView;

    private ImageView closeButton;

    private View backgroundView;

    private String content;

    /**
     * The id check means a click from any other view is ignored. Dismissing with state loss
     * allowed avoids an exception if the host has already saved its state.
     */
    private final click.ViewClickListener closeClickListener = new click.ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.dialog_instruction_close) {
                ShellInstructionDialog.this.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * If the dialog or its window is missing, this returns without styling. Otherwise it makes the
     * window background transparent, sets it to full width and content height, and dims what is
     * behind it by 0.8.
     */
    private void setupWindow() {
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.windowAnimations = R.style.dialog_style;
        attr.gravity = Gravity.CENTER;
        attr.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        attr.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8F);
        window.setAttributes(attr);
    }

    public static void show(FragmentManager fragmentManager, String content) {
        // A null manager makes this a no-op, so no dialog is shown.
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        ShellInstructionDialog dialog = new ShellInstructionDialog();
        // The text is stored before the add transaction, so it is already set when onCreateView
        // reads it.
        dialog.setContent(content);
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shell_instruction, container, false);
        contentView = view.findViewById(R.id.dialog_instruction_content);
        closeButton = view.findViewById(R.id.dialog_instruction_close);
        backgroundView = view.findViewById(R.id.dialog_instruction_background);

        closeButton.setOnClickListener(closeClickListener);
        // Back presses and outside touches no longer dismiss the dialog, which leaves the close
        // button as the only way out.
        this.setCancelable(false);

        // Both null and "" fall back to the default instruction string.
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setText(R.string.shell_mall_instruction);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backgroundView != null) {
            // Detaches the background drawable from the view when the fragment is destroyed.
            backgroundView.setBackground(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling runs here because the dialog's window exists by onStart.
        setupWindow();
    }
}

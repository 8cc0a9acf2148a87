/*
 * Shows the refining instructions in a centered, full-width dialog whose height follows its
 * content. onCreateViewExecute inflates the layout, wires the close icon and asks the presenter
 * for the text, which arrives through showRefineDocument. Back-press and outside touches are
 * disabled, so only the close icon dismisses it.
 */
package com.solrino.gift.refining;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.giftmodule.R;

/**
 * 礼物熔炼说明弹窗
 */
public class GiftRefiningInstructionDialog
        extends BaseMVPDialogFragment<RefineInstructionPresenter>
        implements View.OnClickListener, RefineInstructionView {

    private static final String TAG = "GiftRefiningInstructionDialog";
    TextView contentText;
    ImageView closeImage;
    private ImageView backgroundImage;

    /**
     * Removes any dialog under the same tag in its own commit before showing a new one; a null
     * manager does nothing.
     */
    public static void show(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        Fragment fragmentByTag = fm.findFragmentByTag("GiftRefiningInstructionDialog");
        if (fragmentByTag != null) {
            fm.beginTransaction().remove(fragmentByTag).commitAllowingStateLoss();
        }
        GiftRefiningInstructionDialog fragment = new GiftRefiningInstructionDialog();
        fragment.show(fm, "GiftRefiningInstructionDialog");
    }

    @Override
    public void showRefineDocument(String instruction) {
        // Keeps the layout's existing text when the presenter sends null or empty instructions.
        if (TextUtils.isEmpty(instruction)) {
            return;
        }
        contentText.setText(instruction);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_instruction_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(
                        R.layout.dialog_gift_refining_instruction, container, false);
        contentText = view.findViewById(R.id.dialog_instruction_content);
        closeImage = view.findViewById(R.id.dialog_instruction_close);
        backgroundImage = view.findViewById(R.id.dialog_instruction_background);
        closeImage.setOnClickListener(this);
        setCancelable(false);
        // Requested only after contentText is found, since the reply writes into it.
        getPresenter().requestRefineInstruction();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the background drawable when the fragment is destroyed, so the view lets go of
        // its image.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        configureWindow();
    }

    @Override
    protected RefineInstructionPresenter createPresenter() {
        return new RefineInstructionPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Sets a transparent background, a 0.8 dim and the shared dialog animation. Called from
     * onStart, when the dialog window exists.
     */
    public void configureWindow() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialog_style;
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8f);
        window.setAttributes(params);
    }
}

/*
 * Provides a bottom-sheet dialog fragment that takes its theme from the activity and caches the
 * sheet's BottomSheetBehavior. It also holds default peek and max heights for subclasses and
 * reports dismissal to a listener that fires once. onStart and getBottomSheetBehavior both find
 * the sheet view by the Material design_bottom_sheet id, and onDismiss clears the cached behavior.
 */
package com.solrino.ui.dialog;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrino.base.baseclass.dialogleak.AvoidLeakBottomSheetDialogFragment;

public class FullSheetDialogFragment extends AvoidLeakBottomSheetDialogFragment {
    private OnDismissListener dismissListener;

    protected BottomSheetBehavior bottomSheetBehavior;

    private int mDefaultPeekHeight;
    private int mDefaultMaxHeight;

    @Override
    public int getTheme() {

        TypedValue typedValue = new TypedValue();
        // The activity theme's bottomSheetDialogTheme attribute wins when it is defined; otherwise
        // a fixed style is used. An attached activity is required.
        boolean resolved = getActivity().getTheme().resolveAttribute(
                com.solrino.ui.R.attr.bottomSheetDialogTheme, typedValue, true);
        if (resolved) {
            return typedValue.resourceId;
        }

        return com.solrino.ui.R.style.gift_bottom_sheet_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The sheet view exists once the dialog has started, so the behavior is cached here for
        // doclick and subclasses.
        View view = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(view);
        }
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return null;
        }
        View view = window.findViewById(R.id.design_bottom_sheet);
        if (view == null) {
            return null;
        }
        // Each call looks the behavior up again and refreshes the cached field.
        bottomSheetBehavior = BottomSheetBehavior.from(view);
        return bottomSheetBehavior;
    }

    /**
     * 设置dialog关闭监听
     *
     * @param onDismissListener dialog dismiss listener
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
            // The listener is cleared after it fires, so each registration is called at most once.
            dismissListener = null;
        }
        // Dropped on dismiss and looked up again on the next onStart.
        bottomSheetBehavior = null;
    }

    public void doclick(View view) {
        // Moves the sheet to the hidden state using the behavior cached in onStart.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public interface OnDismissListener {

        /**
         * Called when the dialog is dismissed.
         */
        void onDismiss();
    }
    public void setmDefaultPeekHeight(int mDefaultPeekHeight) {
        this.mDefaultPeekHeight = mDefaultPeekHeight;
    }

    public void setmDefaultMaxHeight(int mDefaultMaxHeight) {
        this.mDefaultMaxHeight = mDefaultMaxHeight;
    }

    /**
     * The landscape subclass overrides this and getPeekHeight to return its own computed height.
     */
    public int getMaxHeight() {
        return mDefaultMaxHeight;
    }

    public int getPeekHeight() {
        return mDefaultPeekHeight;
    }
}

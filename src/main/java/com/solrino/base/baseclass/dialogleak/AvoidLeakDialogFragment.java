package com.solrino.base.baseclass.dialogleak;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment whose dialog holds its show, dismiss and cancel listeners (the fragment itself,
 * set by DialogFragment) only through weak wrappers, so a message the framework keeps for a
 * dismissed dialog does not keep the fragment and its activity alive.
 */
public class AvoidLeakDialogFragment extends DialogFragment {

    /**
     * Told when a dialog built on this fragment has been dismissed.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AvoidLeakDialog(requireContext(), getTheme());
    }

    /**
     * The dialog this fragment shows: its listeners stay strongly held by the dialog itself and
     * weakly by the wrappers handed to the framework, as in AvoidLeakBottomSheetDialog.
     */
    public static class AvoidLeakDialog extends AppCompatDialog {

        private OnShowListener showListener;
        private OnDismissListener dismissListener;
        private OnCancelListener cancelListener;

        public AvoidLeakDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void setOnCancelListener(@Nullable OnCancelListener listener) {
            this.cancelListener = listener;
            super.setOnCancelListener(new AvoidLeakBottomSheetDialog.WeakCancelListener(listener));
        }

        @Override
        public void setOnDismissListener(@Nullable OnDismissListener listener) {
            this.dismissListener = listener;
            super.setOnDismissListener(new AvoidLeakBottomSheetDialog.WeakDismissListener(listener));
        }

        @Override
        public void setOnShowListener(@Nullable OnShowListener listener) {
            this.showListener = listener;
            super.setOnShowListener(new AvoidLeakBottomSheetDialog.WeakShowListener(listener));
        }
    }
}

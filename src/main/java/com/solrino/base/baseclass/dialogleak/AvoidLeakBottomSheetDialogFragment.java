package com.solrino.base.baseclass.dialogleak;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * BottomSheetDialogFragment that shows an AvoidLeakBottomSheetDialog, so the dialog holds the
 * fragment's listeners only weakly.
 */
public class AvoidLeakBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AvoidLeakBottomSheetDialog(requireContext(), getTheme());
    }
}

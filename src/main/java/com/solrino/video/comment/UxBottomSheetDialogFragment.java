/*
 * Supplies a UxBottomSheetDialog, built from the hosting activity and this fragment's theme, as
 * the dialog that this fragment shows.
 */
package com.solrino.video.comment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Description 自定义 BottomSheetDialogFragment
 */
public class UxBottomSheetDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new UxBottomSheetDialog(getActivity(), getTheme());
    }
}

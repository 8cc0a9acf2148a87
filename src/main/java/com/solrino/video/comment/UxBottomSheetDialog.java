package com.solrino.video.comment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet that UxBottomSheetDialogFragment shows, built with the fragment's theme.
 */
public class UxBottomSheetDialog extends BottomSheetDialog {

    public UxBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}

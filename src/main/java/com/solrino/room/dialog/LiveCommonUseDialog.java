package com.solrino.room.dialog;

import android.content.Context;

import com.solrino.base.baseclass.view.CommonUseDialog;

/**
 * The common confirm dialog as the live room opens it.
 */
public class LiveCommonUseDialog extends CommonUseDialog {

    public LiveCommonUseDialog(Context context) {
        super(context);
    }

    public LiveCommonUseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

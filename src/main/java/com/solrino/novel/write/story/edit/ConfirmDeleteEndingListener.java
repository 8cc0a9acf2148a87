/*
 * Confirm handler for deleting an ending: it clears the ending at the stored branch position
 * through the presenter, then closes the ending dialog that the delete listener holds.
 */
package com.solrino.novel.write.story.edit;

import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;

class ConfirmDeleteEndingListener implements CommonUseDialog.OnConfirmClickListener {
    final DeleteEndingListener deleteListener;

    ConfirmDeleteEndingListener(DeleteEndingListener deleteListener) {
        super();
        this.deleteListener = deleteListener;
    }

    @Override
    public void onConfirmClick(View v) {
        deleteListener.presenter.setEnding(deleteListener.position, null);
        deleteListener.dialog.dismiss();
    }
}

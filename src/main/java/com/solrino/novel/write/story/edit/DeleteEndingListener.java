/*
 * Click handler for an ending dialog's delete button: it opens a confirmation dialog and passes
 * itself to ConfirmDeleteEndingListener, which reads the presenter, position and dialog fields
 * kept here once the user confirms.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.novel.R;

class DeleteEndingListener implements View.OnClickListener {
    final NovelStoryEditPresenter presenter;
    final Context context;
    /**
     * Branch index later passed to setEnding; for items other than types 4 and 5 it is ignored
     * there.
     */
    final int position;
    final CommonUseDialog dialog;

    DeleteEndingListener(NovelStoryEditPresenter presenter, Context context, int position, CommonUseDialog dialog) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        presenter.showConfirmDialog(context, context.getString(R.string.delete_novel_ending),
                presenter.getString(R.string.delete_novel_ending_message),
                new ConfirmDeleteEndingListener(this));
    }
}

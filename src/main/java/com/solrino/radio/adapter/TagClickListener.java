/*
 * Debounced tag click handler. It opens the held label's tag page through the app jump service and
 * passes a null context when the view is null.
 */
package com.solrino.radio.adapter;

import android.view.View;

import chat.JumpServiceLocator;

import com.solrino.data.home.tag.DataCategoryLabel;

import ui.click.DebouncedClickListener;

public final class TagClickListener extends DebouncedClickListener {

    final DataCategoryLabel label;

    /**
     * The constructor is package-private, so only classes in this package can create it.
     */
    TagClickListener(DataCategoryLabel label) {
        super();

        this.label = label;
    }

    @Override
    public void onDebouncedClick(View view) {
        JumpServiceLocator.Companion.getInstance().getAppJumpService()
                .openTagPage(view != null ? view.getContext() : null, label.getId());
    }
}

/*
 * A DynamicDetailPresenter whose restoreState runs the base restore first, then sets parentId from
 * the bundle's rootId, or 0 when that key is absent.
 */
package com.solrino.group.dynamic.detail;

import android.os.Bundle;

import com.solrino.collect.dynamic.ui.DynamicDetailPresenter;

public class NovelChapterPresenter extends DynamicDetailPresenter {

    public NovelChapterPresenter(int parentType) {
        super(parentType);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        parentId = bundle.getLong("rootId");
    }
}

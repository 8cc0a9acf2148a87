/*
 * Supplies a comment-only screen inside the shared MVP comment fragment. It creates its own
 * presenter, passes the bundle through setData, and answers the base class's hooks so that no
 * dynamic model, content view, detail header or header layout is provided.
 */
package com.solrino.group.comment;

import android.os.Bundle;
import android.view.View;

import com.solrino.collect.dynamic.comment.BaseMVPCommentFragment;
import com.solrino.unitydata.DynamicModel;

public class ChapterDialogCommentFragment extends BaseMVPCommentFragment<ChapterDialogCommentPresenter> {

    /**
     * Factory used by the feed fragment factory for content type 2; the bundle is handed to
     * setData before the fragment is returned.
     */
    public static ChapterDialogCommentFragment newInstance(Bundle data) {
        ChapterDialogCommentFragment fragment = new ChapterDialogCommentFragment();
        fragment.setData(data);
        return fragment;
    }

    @Override
    public DynamicModel getDynamicModel() {
        return null;
    }

    @Override
    protected ChapterDialogCommentPresenter createPresenter() {
        return new ChapterDialogCommentPresenter();
    }

    @Override
    protected View createContentView() {
        return null;
    }

    protected boolean showDetailHeader() {
        return false;
    }

    protected boolean isCommentOnly() {
        return true;
    }

    @Override
    protected void onViewReady(View view) {
    }

    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected void bindLandHeadViews(View view) {

    }
}

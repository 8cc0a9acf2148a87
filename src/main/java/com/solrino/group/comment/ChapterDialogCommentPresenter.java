package com.solrino.group.comment;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of ChapterDialogCommentFragment. The comment list, likes and sending are run by
 * BaseMVPCommentFragment itself, so this comment-only page's presenter only holds its view.
 */
public class ChapterDialogCommentPresenter extends BasePresenter2<BaseView> {
}

/*
 * Comment list view contract that also hands the presenter the view's gift-selection listener.
 */
package com.solrino.novel.read.comment;

import app.comment2.CommentListView;

interface NovelCommentView extends CommentListView {

    NovelDialogCommentFragment.OnGiftSelectListener getGoodsListener();
}

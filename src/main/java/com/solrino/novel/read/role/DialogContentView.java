package com.solrino.novel.read.role;

import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The parts of a dialog row that its click and comment handling read: who speaks, and the view
 * that shows the comment count (null where the row has none).
 */
public interface DialogContentView {

    /**
     * 是否是自己说的话
     */
    boolean isSelfSpeaking();

    /**
     * 获取评论数控件
     */
    @Nullable
    TextView getCommentView();
}

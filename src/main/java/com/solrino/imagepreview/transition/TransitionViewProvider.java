package com.solrino.imagepreview.transition;

import android.view.View;

/**
 * 用于处理传入View和传出View id不一致的情况
 */
public interface TransitionViewProvider {
    /**
     * 通过View id获取View实例
     */
    View findTransitionView(int enterViewId);

    /**
     * 通过传入View的id，映射出传出View的id
     */
    int mapEnterViewId(int exitViewId);

    /**
     * 通过传出View的id，映射出传入View的id
     */
    int mapExitViewId(int enterViewId);
}

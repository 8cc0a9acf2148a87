/*
 * Callback contract for scrolling. onScrolled receives the deltas and two flags, and
 * getScrollState reports a value matching the idle 0, dragging 1 and settling 2 constants, which
 * are defined both on the interface and in ScrollState.
 */
package com.solrino.view.dsltablayout;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 滑动监听
 */
public interface ScrollListener {

    final class ScrollState {
        /**
         * idle, 静止没有滚动
         */
        public static final int STATE_IDLE = 0;
        /**
         * 正在被外部拖拽,一般为用户正在用手指滚动
         */
        public static final int STATE_DRAGGING = 1;

        /**
         * 自动滚动开始 一般为用户松手后
         */
        public static final int STATE_SETTLING = 2;

        /**
         * The private constructor makes this the only ScrollState instance, and EMPTY below points
         * to it.
         */
        static final ScrollState INSTANCE = new ScrollState();

        private ScrollState() {

        }
    }

    @NotNull
    ScrollListener.ScrollState EMPTY = ScrollState.INSTANCE;

    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;

    public void onScrolled(int dx, int dy, boolean scrollState, boolean state);

    public int getScrollState();
}

// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku view's interface, with its click listener:
// a(danmakus) a danmaku was tapped, b(view) the empty layer was tapped, f(event) every touch;
// c (gesture), d (fling) and e are the fork's gesture hooks, which this stand-in never detects.
package master.flame.danmaku.controller;

import android.view.MotionEvent;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        boolean a(IDanmakus danmakus);

        boolean b(IDanmakuView view);

        default boolean c(int action) {
            return false;
        }

        default int d(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            return 0;
        }

        default void e() {
        }

        default void f(MotionEvent event) {
        }
    }

    void i(BaseDanmakuParser parser, DanmakuContext context);

    boolean a();

    void b(BaseDanmaku danmaku);

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void release();

    void show();

    void hide();

    long getCurrentTime();
}

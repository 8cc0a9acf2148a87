// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the draw loop's callback (DrawHandler.Callback):
// d() prepared, a(danmaku) shown (danmakuShown), c(timer) tick (updateTimer), b() drawing finished.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        default void d() {
        }

        default void a(BaseDanmaku danmaku) {
            danmakuShown(danmaku);
        }

        default void danmakuShown(BaseDanmaku danmaku) {
        }

        default void c(DanmakuTimer timer) {
            updateTimer(timer);
        }

        default void updateTimer(DanmakuTimer timer) {
        }

        default void b() {
        }
    }
}

// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the draw loop under the name c_2; its callback c_2.d_2:
// a(danmaku) shown, b() drawing finished, c(timer) tick, d() prepared.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class c_2 {

    public interface d_2 {
        void a(BaseDanmaku danmaku);

        void b();

        void c(DanmakuTimer timer);

        void d();
    }
}

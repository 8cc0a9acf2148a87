// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the cache proxy the video screens hand to the settings (b_2()): nothing to prepare or release.
package master.flame.danmaku.thirdplatform.danmu;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.j_2;

public class b_2 extends j_2.Proxy {

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
    }
}

// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): makes danmakus of a type (the context's field F): b(type), f(type, context).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    public BaseDanmaku b(int type) {
        return f(type, context);
    }

    public BaseDanmaku f(int type, DanmakuContext context) {
        BaseDanmaku danmaku = new BaseDanmaku(type);
        if (context != null) {
            danmaku.n = danmaku.n * context.scaleTextSize;
        }
        return danmaku;
    }
}

// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku parser (a_2, twin BaseDanmakuParser): f() parses its source into danmakus.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class a_2 {
    protected IDataSource<?> dataSource;

    public a_2 load(IDataSource<?> source) {
        this.dataSource = source;
        return this;
    }

    protected abstract IDanmakus f();

    /** The parsed danmakus (parsed once). */
    public IDanmakus getDanmakus() {
        return f();
    }
}

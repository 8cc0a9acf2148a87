// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku parser: f() parses its source into danmakus.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> dataSource;

    public BaseDanmakuParser load(IDataSource<?> source) {
        this.dataSource = source;
        return this;
    }

    protected abstract IDanmakus f();

    /** The parsed danmakus (parsed once). */
    public IDanmakus getDanmakus() {
        return f();
    }
}

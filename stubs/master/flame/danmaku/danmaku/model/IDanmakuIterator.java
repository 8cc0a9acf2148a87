// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): an iterator over danmakus.
package master.flame.danmaku.danmaku.model;

public interface IDanmakuIterator {
    boolean hasNext();

    BaseDanmaku next();
}

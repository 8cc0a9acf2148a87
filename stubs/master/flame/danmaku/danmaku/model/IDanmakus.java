// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): a collection of danmakus; g() = the first.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean isEmpty();

    IDanmakuIterator iterator();

    BaseDanmaku g();
}

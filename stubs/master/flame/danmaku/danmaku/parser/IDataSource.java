// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): a parser's data source.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}

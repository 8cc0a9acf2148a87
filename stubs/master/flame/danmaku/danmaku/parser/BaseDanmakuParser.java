// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku parser under its plain name.
package master.flame.danmaku.danmaku.parser;

public abstract class BaseDanmakuParser extends a_2 {
}

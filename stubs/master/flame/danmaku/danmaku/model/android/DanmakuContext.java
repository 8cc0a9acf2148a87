// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku settings under their plain name; g() makes them.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext extends c_2 {

    public static DanmakuContext g() {
        return new DanmakuContext();
    }
}

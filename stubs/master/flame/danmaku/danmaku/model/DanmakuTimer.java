// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the danmaku clock: the current time in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long millisecond) {
        long delta = millisecond - currMillisecond;
        currMillisecond = millisecond;
        return delta;
    }
}

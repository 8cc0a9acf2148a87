// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): a danmaku of a given type (TYPE_SCROLL_RL scrolls right to left).
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku extends d_2 {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}

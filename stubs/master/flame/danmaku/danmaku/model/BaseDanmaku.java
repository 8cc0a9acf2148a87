// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): one danmaku (bullet comment) of a given type
// (TYPE_SCROLL_RL scrolls right to left), under the fork's field names: d text, h id, i text colour, l shadow colour, n text size,
// o border colour, p padding, q priority, r/s measured width/height, B live, E sender id,
// P style, Q own/with avatar, R avatar url; J(time) sets the time, l() reads it, G(source) sets the source
// (the dmSource the server keeps, as RadioDanmakuData carries it), f() reads it, q() tells a "+1" item (source 3,
// as RadioPlayPresenter3 sends a "+1").
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    private final int type;

    public CharSequence d;
    public long h;
    public int i = 0xFFFFFFFF;
    public int l;
    public float n = 25f;
    public int o;
    public int p;
    public int q;
    public float r = -1;
    public float s = -1;
    public boolean B;
    public String E;
    public long P;
    public boolean Q;
    public String R;

    long time;
    String source;
    /** lane and first-shown time, kept by the view */
    public transient int line = -1;
    public transient long shownAt = -1;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void J(long time) {
        this.time = time;
    }

    public long l() {
        return time;
    }

    public void G(String source) {
        this.source = source;
    }

    public String f() {
        return source;
    }

    public boolean q() {
        return "3".equals(source);
    }

    public int getType() {
        return type;
    }

    public boolean isMeasured() {
        return r >= 0 && s >= 0;
    }
}

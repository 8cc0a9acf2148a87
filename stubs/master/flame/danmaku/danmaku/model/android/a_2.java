// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the drawing state handed to a view cache stuffer (a_2.a_3): the text paint.
package master.flame.danmaku.danmaku.model.android;

import android.text.TextPaint;

public class a_2 {

    public static class a_3 {
        public final TextPaint paint;

        public a_3(TextPaint paint) {
            this.paint = paint;
        }
    }
}

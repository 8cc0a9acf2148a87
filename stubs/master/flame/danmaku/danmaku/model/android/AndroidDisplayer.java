// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the displayer's drawing state under its plain name.
package master.flame.danmaku.danmaku.model.android;

import android.text.TextPaint;

public class AndroidDisplayer {

    public static class DisplayerConfig extends a_2.a_3 {
        public DisplayerConfig(TextPaint paint) {
            super(paint);
        }
    }
}

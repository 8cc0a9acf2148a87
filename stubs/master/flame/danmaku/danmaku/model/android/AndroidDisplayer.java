// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the displayer's drawing state handed to a view cache stuffer
// (AndroidDisplayer.DisplayerConfig): the text paint.
package master.flame.danmaku.danmaku.model.android;

import android.text.TextPaint;

public class AndroidDisplayer {

    public static class DisplayerConfig {
        public final TextPaint paint;

        public DisplayerConfig(TextPaint paint) {
            this.paint = paint;
        }
    }
}

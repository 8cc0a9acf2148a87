// Stand-in for DanmakuFlameMaster (master.flame.danmaku, a minified fork): the plain text cache stuffer the video
// screens hand to the settings (a_2(context)): the base stuffer's text drawing.
package master.flame.danmaku.thirdplatform.danmu;

import android.content.Context;

import master.flame.danmaku.danmaku.model.android.j_2;

public class a_2 extends j_2 {

    public a_2(Context context) {
    }
}

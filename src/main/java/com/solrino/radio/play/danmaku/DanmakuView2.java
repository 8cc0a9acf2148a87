/*
 * Callbacks the danmaku presenter uses to hand the list over and signal a refresh.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.BaseView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.List;

public interface DanmakuView2 extends BaseView {
    void showDanmakuList(List<BaseDanmaku> items);

    void onDataRefreshed();
}

package com.solrino.radio.down;

import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.network.data.DataRadioBackGround;

import java.util.List;

/**
 * Base of the player's helpers that DownloadRadioResParser reports to. Each helper takes the one
 * result it handles (RadioBackgroundManager the backgrounds, DanmakuProxy the danmaku) and
 * ignores the other.
 */
public abstract class RadioDownloadBase implements ParseResultListener {

    @Override
    public void setBackgroundList(List<DataRadioBackGround> backgroundList) {
    }

    @Override
    public void loadDanmaku(List<RadioDanmakuData> danmakuList) {
    }
}

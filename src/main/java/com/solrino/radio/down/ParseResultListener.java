package com.solrino.radio.down;

import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.network.data.DataRadioBackGround;

import java.util.List;

/**
 * Receives what DownloadRadioResParser reads from a downloaded set's files, on the parser's
 * worker thread: the background list or the danmaku list.
 */
public interface ParseResultListener {

    void setBackgroundList(List<DataRadioBackGround> backgroundList);

    void loadDanmaku(List<RadioDanmakuData> danmakuList);
}

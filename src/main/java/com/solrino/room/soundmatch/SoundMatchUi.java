package com.solrino.room.soundmatch;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataSoundMatch;

@Deprecated
public interface SoundMatchUi extends BaseView {

    /**
     * @param title   错误标题
     * @param msg     错误信息
     * @param cancel  取消文案
     * @param confirm 确认文案
     */
    void showErrorDialog(int title, int msg, int cancel, int confirm);

    void showMatchSuccess(DataSoundMatch response);

    void startMatching();

    void showDescTexts(String[] texts);

    void stopMatching();
}

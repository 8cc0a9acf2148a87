package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;

/**
 * A talker's profile answer: the first line of dialog and the url of its voice.
 */
public class TalkerUserInfoResp implements BaseData {
    private String firstDialog;
    private String firstDialogVoice;

    public String getFirstDialog() {
        return firstDialog;
    }

    public String getFirstDialogVoice() {
        return firstDialogVoice;
    }
}

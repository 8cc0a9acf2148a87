package com.solrino.data.radio;

import android.content.Context;
import com.solrino.base.network.BaseData;
import java.util.List;

public class VoicePlayExtra implements BaseData {
    private int action;
    private DataRadioDramaSet audio;
    private List<DataRadioDramaSet> audioList;
    private Context context;
    private boolean jumpPlayerPager;
    private String pageName;
    private long radioId;
    private boolean samePlayJumpPlayerPage;
    private long setId;
    private boolean unLockJumpPlayerPage;

    public void setAction(int action) {
        this.action = action;
    }

    public void setAudio(DataRadioDramaSet audio) {
        this.audio = audio;
    }

    public void setAudioList(List<DataRadioDramaSet> audioList) {
        this.audioList = audioList;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setJumpPlayerPager(boolean jumpPlayerPager) {
        this.jumpPlayerPager = jumpPlayerPager;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public void setSamePlayJumpPlayerPage(boolean samePlayJumpPlayerPage) {
        this.samePlayJumpPlayerPage = samePlayJumpPlayerPage;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setUnLockJumpPlayerPage(boolean unLockJumpPlayerPage) {
        this.unLockJumpPlayerPage = unLockJumpPlayerPage;
    }

    private String extraParams;
    private boolean isJumpPlayerPager;

    public String getExtraParams() {
        return extraParams;
    }

    public boolean isJumpPlayerPager() {
        return isJumpPlayerPager;
    }
}

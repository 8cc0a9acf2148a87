/*
 * Bundles the arguments for a voice-play request: an action code, one audio set and an optional
 * list of sets, an Android Context, a page name, radio and set ids, a free-form extraParams map
 * and flags about jumping to the player page. Callers fill it through setters before passing it
 * on, and the getters read the values back unchanged. Unset numbers read 0, flags false and
 * objects null.
 */
package com.solrino.data.radio;

import android.content.Context;
import com.solrino.base.network.BaseData;
import java.util.List;
import java.util.Map;

public class VoicePlayExtra implements BaseData {
    /**
     * action is an int code whose meanings are not defined in this class; it is 0 if never set.
     */
    private int action;
    private DataRadioDramaSet audio;
    private List<DataRadioDramaSet> audioList;
    /**
     * The Context is held by a strong reference, so it stays reachable for as long as this object
     * does.
     */
    private Context context;
    private boolean jumpPlayerPager;
    private String pageName;
    private long radioId;
    private boolean samePlayJumpPlayerPage;
    /**
     * setId and radioId are separate longs; nothing here checks that they belong together.
     */
    private long setId;
    private boolean unLockJumpPlayerPage;

    public void setAction(int action) {
        this.action = action;
    }

    public void setAudio(DataRadioDramaSet audio) {
        this.audio = audio;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getAudioList.
     */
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

    public int getAction() {
        return action;
    }

    public DataRadioDramaSet getAudio() {
        return audio;
    }

    public List<DataRadioDramaSet> getAudioList() {
        return audioList;
    }

    public Context getContext() {
        return context;
    }

    public String getPageName() {
        return pageName;
    }

    public long getRadioId() {
        return radioId;
    }

    public boolean isSamePlayJumpPlayerPage() {
        return samePlayJumpPlayerPage;
    }

    public long getSetId() {
        return setId;
    }

    public boolean isUnLockJumpPlayerPage() {
        return unLockJumpPlayerPage;
    }

    private Map<String, Object> extraParams;
    private boolean isJumpPlayerPager;

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    /**
     * Stores the map reference itself; entries the caller adds afterwards are visible to readers
     * of getExtraParams.
     */
    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public boolean isJumpPlayerPager() {
        return jumpPlayerPager;
    }
}

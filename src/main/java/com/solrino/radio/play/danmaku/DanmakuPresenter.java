/*
 * Stores the danmaku list with its radio, set and host ids for a view. When data arrives it pushes
 * the list to the view, and later filter calls run on that stored list through DanmakuManager.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.radio.helper.DanmakuManager;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.List;

public class DanmakuPresenter extends BasePresenter2<DanmakuView2> {

    private List<BaseDanmaku> items;

    private long hostUid;
    private long radioId;
    private long setId;

    /**
     * Works on the list last given to setDanmakuData, which is null before the first call.
     */
    public void applyFilter(boolean lang, boolean swear, boolean ad, boolean repeat) {
        DanmakuManager.getInstance().filterDanmakuList(items, lang, swear, ad, repeat);
    }

    public long getRadioId() {
        return radioId;
    }

    public long getSetId() {
        return setId;
    }

    public long getHostUid() {
        return hostUid;
    }

    public boolean isEmpty() {
        return null == items || items.size() == 0;
    }

    /**
     * hostUid stays 0 until setDanmakuData runs, so the result compares 0 with the logged-in uid
     * until then.
     */
    public boolean isHost() {
        return hostUid == LoginInfoManager.getInstance().getUid();
    }

    /**
     * The fields are assigned before the view callbacks, so the view can read the getters from
     * inside showDanmakuList and onDataRefreshed.
     */
    public void setDanmakuData(List<BaseDanmaku> items, long radioId, long setId, long hostUid) {
        this.items = items;
        this.hostUid = hostUid;
        this.radioId = radioId;
        this.setId = setId;
        getUI().showDanmakuList(this.items);
        getUI().onDataRefreshed();
    }
}

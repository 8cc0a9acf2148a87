/*
 * Holds a background effect's id, name, url and a default picture int. There are no setters, so
 * values are fixed once constructed; note that the constructor takes defPic last.
 */
package com.solrino.data.background;

import com.solrino.base.network.BaseData;

public class BgEffectData implements BaseData {
    private int defPic;
    private int effectId;
    private String effectName;
    private String effectUrl;

    public BgEffectData() {
    }

    public BgEffectData(int effectId, String effectName, String effectUrl, int defPic) {
        this.effectId = effectId;
        this.effectName = effectName;
        this.effectUrl = effectUrl;
        this.defPic = defPic;
    }

    public int getDefPic() {
        return defPic;
    }

    public int getEffectId() {
        return effectId;
    }

    public String getEffectName() {
        return effectName;
    }

    public String getEffectUrl() {
        return effectUrl;
    }
}

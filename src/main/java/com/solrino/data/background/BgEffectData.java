package com.solrino.data.background;

import com.solrino.base.network.BaseData;

public class BgEffectData implements BaseData {
    private int defPic;
    private int effectId;
    private String effectName;
    private String effectUrl;

    public BgEffectData() {
    }

    public BgEffectData(int arg0, Object string, String arg2, Object icon_photos_effect_default) {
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

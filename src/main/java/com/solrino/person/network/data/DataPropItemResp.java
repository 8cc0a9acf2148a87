package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

/**
 * One prop of a user: its name, count, picture and tag, where it leads (scheme), whether it can be
 * sent, and which kind it is (claw, fox, noble or vip prop), as the server marks it.
 */
public class DataPropItemResp implements BaseData {

    private String name;
    private long num;
    private String pic;
    private String tagPic;
    private String scheme;
    private boolean canSend;
    private boolean clawType;
    private boolean foxType;
    private boolean nobleProp;
    private boolean vipProp;

    public String getName() {
        return name;
    }

    public long getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public String getTagPic() {
        return tagPic;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public boolean isClawType() {
        return clawType;
    }

    public boolean isFoxType() {
        return foxType;
    }

    public boolean isNobleProp() {
        return nobleProp;
    }

    public boolean isVipProp() {
        return vipProp;
    }
}

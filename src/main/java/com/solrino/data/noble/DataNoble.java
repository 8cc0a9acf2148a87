/*
 * Describes one noble rank and the user's state in it: card colour and lotties, icon and picture,
 * level and name, opening and renewal prices and returns, renewal days and timestamp, and a noble
 * flag. Every field but nobleId and name is read-only, so an instance can be built from just an id
 * and a name.
 */
package com.solrino.data.noble;

import com.solrino.base.network.BaseData;

public class DataNoble implements BaseData {
    private String cardColor;
    /**
     * The three lottie ids are longs and read 0 when unset.
     */
    private long cardLottieId;
    private long enterLottieId;
    private long firstOpenPrice;
    private long firstReturn;
    private int iconHeight;
    private String iconUrl;
    private int iconWidth;
    private int level;
    private String name;
    private long nobleId;
    /**
     * openFlag is an int rather than a boolean, so it can hold more than two states.
     */
    private int openFlag;
    private long picLottieId;
    private String picUrl;
    private int renewDay;
    private int renewExpireDay;
    private long renewPrice;
    private long renewReturn;
    /**
     * A long whose unit is not stated in this class.
     */
    private long renewTimeStamp;
    private boolean noble;
    /** The noble's name colour, sent in the IM "un" object as "tc". */
    private String color;

    public String getCardColor() {
        return cardColor;
    }

    public long getCardLottieId() {
        return cardLottieId;
    }

    public String getColor() {
        return color;
    }

    public long getEnterLottieId() {
        return enterLottieId;
    }

    public long getFirstOpenPrice() {
        return firstOpenPrice;
    }

    public long getFirstReturn() {
        return firstReturn;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getNobleId() {
        return nobleId;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public long getPicLottieId() {
        return picLottieId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRenewDay() {
        return renewDay;
    }

    public int getRenewExpireDay() {
        return renewExpireDay;
    }

    public long getRenewPrice() {
        return renewPrice;
    }

    public long getRenewReturn() {
        return renewReturn;
    }

    public long getRenewTimeStamp() {
        return renewTimeStamp;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNobleId(long nobleId) {
        this.nobleId = nobleId;
    }

    public void setName(String name) {
        this.name = name;
    }
}

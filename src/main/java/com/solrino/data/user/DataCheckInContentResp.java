/*
 * Read-only content for one check-in entry keyed by dayN. It holds contribution and exp as
 * strings, a free-goods description, and a normal and a gray icon. Two numbered slots each have a
 * normal image, a gray image and an int: littleImgUrl1, littleGrayImgUrl1 and number1, and
 * likewise for 2.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataCheckInContentResp implements BaseData {
    /**
     * contribution and exp are Strings, not numbers, so they are shown as text or parsed before
     * arithmetic.
     */
    private String contribution;
    private int dayN;
    private String exp;
    private String freeGoodDesc;
    private String grayIconUrl;
    private String iconUrl;
    private String littleGrayImgUrl1;
    private String littleGrayImgUrl2;
    private String littleImgUrl1;
    private String littleImgUrl2;
    /**
     * Primitive ints that read 0 when unset, so a missing value looks the same as a real 0.
     */
    private int number1;
    private int number2;

    public String getContribution() {
        return contribution;
    }

    public int getDayN() {
        return dayN;
    }

    public String getExp() {
        return exp;
    }

    public String getFreeGoodDesc() {
        return freeGoodDesc;
    }

    public String getGrayIconUrl() {
        return grayIconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLittleGrayImgUrl1() {
        return littleGrayImgUrl1;
    }

    public String getLittleGrayImgUrl2() {
        return littleGrayImgUrl2;
    }

    public String getLittleImgUrl1() {
        return littleImgUrl1;
    }

    public String getLittleImgUrl2() {
        return littleImgUrl2;
    }

    public int getNumber1() {
        return number1;
    }

    public int getNumber2() {
        return number2;
    }
}

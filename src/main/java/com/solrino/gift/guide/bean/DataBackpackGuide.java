/*
 * Holds a message and seven picture strings, each private and returned unchanged by its getter.
 * The class has no setters and no constructor of its own, so any field that was never filled stays
 * null and callers must check for it.
 */
package com.solrino.gift.guide.bean;

import com.solrino.base.network.BaseData;

public class DataBackpackGuide implements BaseData {
    private String message;
    private String bgPic;
    private String bgCloudLeft;
    private String bgCloudRight;
    private String bgGuideTextImage;
    private String picYueHuaPerson;
    private String iconGift;
    private String iconFingerLeft;

    /**
     * Returns the message as stored; null when it was never set, since no default is given.
     */
    public String getMessage() {
        return message;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getBgCloudLeft() {
        return bgCloudLeft;
    }

    public String getBgCloudRight() {
        return bgCloudRight;
    }

    public String getBgGuideTextImage() {
        return bgGuideTextImage;
    }

    public String getPicYueHuaPerson() {
        return picYueHuaPerson;
    }

    public String getIconGift() {
        return iconGift;
    }

    public String getIconFingerLeft() {
        return iconFingerLeft;
    }
}

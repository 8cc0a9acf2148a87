/*
 * Picture data for a card draw: an image, a number, two flags for the one-draw and ten-draw
 * choices, and a normal and a gray button picture, all read-only.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataDrawCardPicture implements BaseData {
    private String image;
    private int number;
    private boolean oneDraw;
    private boolean tenDraws;

    public String getImage() {
        return image;
    }

    public int getNumber() {
        return number;
    }

    public boolean isOneDraw() {
        return oneDraw;
    }

    public boolean isTenDraws() {
        return tenDraws;
    }

    /**
     * These two button fields sit after the getters above but belong to the same object; field
     * order does not change the data.
     */
    private String buttonGrayPic;
    private String buttonPic;

    public String getButtonGrayPic() {
        return buttonGrayPic;
    }

    public String getButtonPic() {
        return buttonPic;
    }
}

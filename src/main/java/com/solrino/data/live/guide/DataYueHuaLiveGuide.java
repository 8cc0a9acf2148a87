package com.solrino.data.live.guide;

import com.solrino.base.network.BaseData;

public class DataYueHuaLiveGuide implements BaseData {
    private String acceptButtonImage;
    private String backgroundImage;
    private String bodyAnimation_1;
    private String headAnimation_1;
    private String leftCloudImage;
    private String levelImage;
    private String littleYueHuaIcon;
    private String littleYueHuaLightImage;
    private String lottie_1;
    private String lottie_2;
    private String message1;
    private String message2;
    private String message3;
    private String message4;
    private String rightCloudImage;
    private String starImage;
    private String visitorImage;

    public String getAcceptButtonImage() {
        return acceptButtonImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBodyAnimation_1() {
        return bodyAnimation_1;
    }

    public String getHeadAnimation_1() {
        return headAnimation_1;
    }

    public String getLeftCloudImage() {
        return leftCloudImage;
    }

    public String getLevelImage() {
        return levelImage;
    }

    public String getLittleYueHuaIcon() {
        return littleYueHuaIcon;
    }

    public String getLittleYueHuaLightImage() {
        return littleYueHuaLightImage;
    }

    public String getLottie_1() {
        return lottie_1;
    }

    public String getLottie_2() {
        return lottie_2;
    }

    public String getMessage1() {
        return message1;
    }

    public String getMessage2() {
        return message2;
    }

    public String getMessage3() {
        return message3;
    }

    public String getMessage4() {
        return message4;
    }

    public String getRightCloudImage() {
        return rightCloudImage;
    }

    public String getStarImage() {
        return starImage;
    }

    public String getVisitorImage() {
        return visitorImage;
    }
}

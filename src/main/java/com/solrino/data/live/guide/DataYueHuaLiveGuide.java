/*
 * Lists the resources of a live guide screen: plain image strings for the background, clouds,
 * star, level, visitor, icons and accept button, and GuideResource entries for the head and body
 * animations, two lotties and four messages. Every field is read-only, so an unset field makes its
 * getter return null.
 */
package com.solrino.data.live.guide;

import com.solrino.base.network.BaseData;

public class DataYueHuaLiveGuide implements BaseData {
    /**
     * The plain String fields name one image each and carry no sound or json, unlike the
     * GuideResource fields.
     */
    private String acceptButtonImage;
    private String backgroundImage;
    /**
     * The _1 and _2 suffixes are part of the field names and number the animation resources, in a
     * different style from message1 to message4.
     */
    private GuideResource bodyAnimation_1;
    private GuideResource headAnimation_1;
    private String leftCloudImage;
    private String levelImage;
    private String littleYueHuaIcon;
    private String littleYueHuaLightImage;
    private GuideResource lottie_1;
    private GuideResource lottie_2;
    /**
     * Four message entries numbered 1 to 4; each is its own GuideResource, so each can bring its
     * own image and sound.
     */
    private GuideResource message1;
    private GuideResource message2;
    private GuideResource message3;
    private GuideResource message4;
    private String rightCloudImage;
    private String starImage;
    private String visitorImage;

    public String getAcceptButtonImage() {
        return acceptButtonImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public GuideResource getBodyAnimation_1() {
        return bodyAnimation_1;
    }

    public GuideResource getHeadAnimation_1() {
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

    public GuideResource getLottie_1() {
        return lottie_1;
    }

    public GuideResource getLottie_2() {
        return lottie_2;
    }

    public GuideResource getMessage1() {
        return message1;
    }

    public GuideResource getMessage2() {
        return message2;
    }

    public GuideResource getMessage3() {
        return message3;
    }

    public GuideResource getMessage4() {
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

    /**
     * One resource of the guide (a message bubble or an animation): its image, its sound and, for
     * a lottie animation, its json, each a path under the gift module's resource folder.
     */
    public static class GuideResource implements BaseData {
        /**
         * Any of the three paths may be null, such as dataJson on a resource that is not a lottie
         * animation.
         */
        private String imagePath;
        private String audioPath;
        private String dataJson;

        public String getImagePath() {
            return imagePath;
        }

        public String getAudioPath() {
            return audioPath;
        }

        public String getDataJson() {
            return dataJson;
        }
    }
}

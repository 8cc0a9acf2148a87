/*
 * Holds the daily check-in data: ad entries, the check-in content list, subtitle text with its
 * image and jump URL, icons for received items and for today, an int today and three flags. Every
 * field is read-only and starts at null, 0 or false.
 */
package com.solrino.data.person;

import com.solrino.base.network.BaseData;
import com.solrino.data.user.DataCheckInContentResp;
import com.solrino.data.adv.DataAdv;
import java.util.List;

public class DataSignEverydayInfo implements BaseData {
    private List<DataAdv> advInfoList;
    private List<DataCheckInContentResp> checkInContents;
    private String checkInSubTitle;
    private String checkInSubtitleImg;
    private String checkInSubtitleJumpUrl;
    private String receivedIconUrl;
    /**
     * An int with no range checked here; it reads 0 when never set, which a caller cannot tell
     * apart from a real 0.
     */
    private int today;
    private String todayReceivedIconUrl;
    /**
     * The three flags all read false unless set from outside the class.
     */
    private boolean alreadyCheckIn;
    private boolean canSupplement;
    private boolean showFoxGiftStyle;

    public List<DataAdv> getAdvInfoList() {
        return advInfoList;
    }

    public List<DataCheckInContentResp> getCheckInContents() {
        return checkInContents;
    }

    public String getCheckInSubTitle() {
        return checkInSubTitle;
    }

    public String getCheckInSubtitleImg() {
        return checkInSubtitleImg;
    }

    public String getCheckInSubtitleJumpUrl() {
        return checkInSubtitleJumpUrl;
    }

    public String getReceivedIconUrl() {
        return receivedIconUrl;
    }

    public int getToday() {
        return today;
    }

    public String getTodayReceivedIconUrl() {
        return todayReceivedIconUrl;
    }

    public boolean isAlreadyCheckIn() {
        return alreadyCheckIn;
    }

    public boolean isCanSupplement() {
        return canSupplement;
    }

    public boolean isShowFoxGiftStyle() {
        return showFoxGiftStyle;
    }
}

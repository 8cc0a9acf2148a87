package com.solrino.gift.event;

/**
 * Asks the page whose hash code is given to show the win-crown panel.
 */
public class ShowWinCrownEvent {
    private int hasCode;
    private int formType;
    private String pageName;

    public ShowWinCrownEvent(int hasCode, String pageName, int formType) {
        this.hasCode = hasCode;
        this.pageName = pageName;
        this.formType = formType;
    }

    public int getHasCode() {
        return hasCode;
    }

    public int getFormType() {
        return formType;
    }

    public String getPageName() {
        return pageName;
    }
}

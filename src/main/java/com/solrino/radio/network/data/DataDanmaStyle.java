package com.solrino.radio.network.data;

/**
 * Adds picture, popup-size, popup-text and validity fields to the inherited style data, read and
 * written through plain getters and setters. Three derived checks combine the status field with
 * the inherited obtain flag and type checks. Together they decide whether a style counts as
 * disabled and whether its icon needs downloading.
 */
public class DataDanmaStyle extends DataDmStyle {

    private String selectPic;//选中态图片

    private String unselectPic;//未选中态图片

    private int menuWidth;//弹窗宽

    private int menuHeight;//弹窗高

    private String leftTime;//倒计时

    private String obtainWindowTitle;//获得弹窗标题

    private String obtainWindowText;//获得弹窗文案

    private String buttonText;//获得弹窗按钮文案

    /**
     * Compared with STATUS_ABLE and STATUS_UNABLE; values other than 0 and 1 are stored without
     * complaint.
     */
    private int status;//状态

    private long expireTime;//失效时间戳

    private boolean isBind;//有效期内账号已绑定

    private boolean isForever;//永久有效

    public static final int STATUS_UNABLE = 0;
    public static final int STATUS_ABLE = 1;

    /**
     * Compared with the inherited getIsObtain value, not with any field of this class.
     */
    public static final int OBTAIN_UNABLE = 0;
    public static final int OBTAIN_ABLE = 1;

    public String getButtonText() {
        return buttonText;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public int getMenuHeight() {
        return menuHeight;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public String getObtainWindowText() {
        return obtainWindowText;
    }

    public String getObtainWindowTitle() {
        return obtainWindowTitle;
    }

    public String getSelectPic() {
        return selectPic;
    }

    public int getStatus() {
        return status;
    }

    public String getUnselectPic() {
        return unselectPic;
    }

    public boolean isBind() {
        return isBind;
    }

    public boolean isForever() {
        return isForever;
    }

    public boolean isActiveStyleDisabled() {
        // Topic types ignore status and depend only on the obtain flag; other types need both
        // equal to 1. For example, status 0 with obtain 1 gives true for a non-topic style but
        // false for a topic style.
        return isTopicType() ? getIsObtain() != OBTAIN_ABLE : (status != STATUS_ABLE) || (getIsObtain() != OBTAIN_ABLE);
    }

    public boolean isStatusDisabled() {
        // Checks only for 0, so status 2 is not status-disabled here, yet it still makes a
        // non-topic style active-disabled.
        return status == STATUS_UNABLE;
    }

    public boolean isNotNeedDownloadIcon() {
        // Evaluated left to right with short-circuiting; if any one check is true, no icon
        // download is needed.
        return isDefaultStyle() || isActiveStyleDisabled() || isMemberType();
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setMenuHeight(int menuHeight) {
        this.menuHeight = menuHeight;
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    public void setObtainWindowText(String obtainWindowText) {
        this.obtainWindowText = obtainWindowText;
    }

    public void setObtainWindowTitle(String obtainWindowTitle) {
        this.obtainWindowTitle = obtainWindowTitle;
    }

    public void setSelectPic(String selectPic) {
        this.selectPic = selectPic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnselectPic(String unselectPic) {
        this.unselectPic = unselectPic;
    }
}

package com.solrino.room.panel.pk;

/**
 * The PK info dialog as the PK task page's user card (PKTaskUserView) calls it back.
 */
public interface PkDialogView {

    /** 上墙弹幕 */
    void onWallBarrage();

    /** 打开礼物面板 */
    void showGiftPanel();
}

package com.solrino.router.share;

/**
 * One share target (Weibo, WeChat, WeChat moments, QQ, QQ zone): its platform id and the string
 * and drawable resources of its button.
 */
public class ShareItem {

    private final int id;
    private final int nameRes;
    private final int iconRes;

    public ShareItem(int id, int nameRes, int iconRes) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public int getNameRes() {
        return nameRes;
    }

    /** The button's title: the platform name resource. */
    public int getTitle() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}

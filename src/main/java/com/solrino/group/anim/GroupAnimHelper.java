package com.solrino.group.anim;

import android.graphics.Bitmap;

/**
 * Hands the cover of a group from the list that opens it to the group detail page, which shows it
 * while its enter transition runs. A GIF cover is handed over as a file path, any other cover as
 * a bitmap; the detail page clears the bitmap once taken.
 */
public class GroupAnimHelper {

    private static volatile GroupAnimHelper instance;

    private Bitmap bitmap;

    private String gifPath;

    private String groupName;

    private GroupAnimHelper() {
    }

    public static GroupAnimHelper getInstance() {
        if (instance == null) {
            synchronized (GroupAnimHelper.class) {
                if (instance == null) {
                    instance = new GroupAnimHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The next detail page opens over this GIF file; a bitmap handed over earlier is dropped.
     */
    public void playAnimFromPath(String path) {
        gifPath = path;
        bitmap = null;
    }

    /**
     * The next detail page opens over this bitmap; a GIF path handed over earlier is dropped.
     */
    public void playAnimFromBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        gifPath = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getGifPath() {
        return gifPath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The group's avatar is the cover the detail page opens over.
     */
    public void setGroupAvatar(Bitmap groupAvatar) {
        playAnimFromBitmap(groupAvatar);
    }
}

package com.solrino.data.decor.seekbar;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

/**
 * A player seek bar skin, read from the skin package's json. The two icons are file names inside
 * the package and their getters resolve them against imageRootDir, as SkinMiniPlayerConfigData
 * does for its background image; a missing name stays missing. The colors are "#rrggbb" strings.
 */
public class SeekBarConfigData implements BaseData {
    private String imageRootDir;        //图片地址
    private String seekbarColor;
    private String seekbarColorBg;
    private String seekbarSmallIcon;
    private String seekbarBigIcon;

    public String getImageRootDir() {
        return imageRootDir;
    }

    public void setImageRootDir(String imageRootDir) {
        this.imageRootDir = imageRootDir;
    }

    public String getSeekbarColor() {
        return seekbarColor;
    }

    public String getSeekbarColorBg() {
        return seekbarColorBg;
    }

    public String getSeekbarSmallIcon() {
        return TextUtils.isEmpty(seekbarSmallIcon) ? seekbarSmallIcon : imageRootDir + seekbarSmallIcon;
    }

    public String getSeekbarBigIcon() {
        return TextUtils.isEmpty(seekbarBigIcon) ? seekbarBigIcon : imageRootDir + seekbarBigIcon;
    }

    @Override
    public String toString() {
        return "SeekBarConfigData{" +
                "imageRootDir='" + imageRootDir + '\'' +
                ", seekbarColor='" + seekbarColor + '\'' +
                ", seekbarColorBg='" + seekbarColorBg + '\'' +
                ", seekbarSmallIcon='" + seekbarSmallIcon + '\'' +
                ", seekbarBigIcon='" + seekbarBigIcon + '\'' +
                '}';
    }
}

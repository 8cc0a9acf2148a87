/*
 * Holds the mini-player skin settings: a background image, several lists of logo animation frame
 * paths, a root directory and a resource id. The logo getters rewrite their list in place, putting
 * imageRootDir in front of each non-empty entry that does not already contain it. A later call
 * finds the root and leaves the entry alone, so repeated reads do not stack prefixes. The
 * background path is built on every read and never stored. Set imageRootDir before any getter
 * runs, because it is used as a plain string in both concatenation and the contains check.
 */
package com.solrino.data.decor.skin;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * Server data for the mini-player skin; the root directory is kept apart from the relative image
 * names and joined to them only when a getter is called.
 */
public class SkinMiniPlayerConfigData implements BaseData {
    private String backgroundImage;                  //默认背景
    private String imageRootDir;                     //图片地址
    private List<String> logoPlayingLive;            //直播的Logo图标动画
    private List<String> logoPlayingRadio;           //电台的Logo图标动画
    private List<String> logoPlayingToSleepLive;     //直播停止的Logo图标停止动画
    private List<String> logoPlayingToSleepRadio;    //电台停止的Logo图标停止动画
    private List<String> logoSleep;                  //Logo图标
    private List<String> logoSleepToPlayingLive;     //直播的Logo图标启动动画
    private List<String> logoSleepToPlayingRadio;    //电台的Logo图标启动动画
    private long resourceId;

    /**
     * Changes the stored list itself, not a copy, and returns that same list, or null when none
     * was set. Example: root "skin/" and entries ["a.png", "skin/b.png", ""] become ["skin/a.png",
     * "skin/b.png", ""].
     */
    public List<String> getLogoPlayingLive() {
        if (this.logoPlayingLive != null) {
            int size = this.logoPlayingLive.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoPlayingLive.get(i);
                // Empty entries stay as they are. Any entry that contains the root anywhere, not
                // only at its start, is treated as already prefixed, so a second call changes
                // nothing.
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    // The prefixed value replaces the entry in the list, so every later reader of
                    // the same list sees the full path.
                    this.logoPlayingLive.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoPlayingLive;
    }

    /**
     * Same in-place prefix rewrite as the live playing list, applied to the radio playing frames.
     */
    public List<String> getLogoPlayingRadio() {
        if (this.logoPlayingRadio != null) {
            int size = this.logoPlayingRadio.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoPlayingRadio.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.logoPlayingRadio.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoPlayingRadio;
    }

    /**
     * Same in-place prefix rewrite, applied to the frames for the live logo going from playing to
     * sleep.
     */
    public List<String> getLogoPlayingToSleepLive() {
        if (this.logoPlayingToSleepLive != null) {
            int size = this.logoPlayingToSleepLive.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoPlayingToSleepLive.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.logoPlayingToSleepLive.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoPlayingToSleepLive;
    }

    /**
     * Same in-place prefix rewrite, applied to the frames for the radio logo going from playing to
     * sleep.
     */
    public List<String> getLogoPlayingToSleepRadio() {
        if (this.logoPlayingToSleepRadio != null) {
            int size = this.logoPlayingToSleepRadio.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoPlayingToSleepRadio.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.logoPlayingToSleepRadio.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoPlayingToSleepRadio;
    }

    /**
     * Same in-place prefix rewrite, applied to the frames of the sleeping logo.
     */
    public List<String> getLogoSleep() {
        if (this.logoSleep != null) {
            int size = this.logoSleep.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoSleep.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.logoSleep.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoSleep;
    }

    /**
     * Same in-place prefix rewrite, applied to the frames for the live logo going from sleep to
     * playing.
     */
    public List<String> getLogoSleepToPlayingLive() {
        if (this.logoSleepToPlayingLive != null) {
            int size = this.logoSleepToPlayingLive.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoSleepToPlayingLive.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.logoSleepToPlayingLive.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoSleepToPlayingLive;
    }

    /**
     * Same in-place prefix rewrite, applied to the frames for the radio logo going from sleep to
     * playing.
     */
    public List<String> getLogoSleepToPlayingRadio() {
        if (this.logoSleepToPlayingRadio != null) {
            int size = this.logoSleepToPlayingRadio.size();
            for (int i = 0; i < size; i++) {
                String url = this.logoSleepToPlayingRadio.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.logoSleepToPlayingRadio.set(i, this.imageRootDir + url);
                }
            }
        }
        return logoSleepToPlayingRadio;
    }

    /**
     * Joins the root and the image name on every call without a contains check. For example, root
     * "skin/" and "bg.png" give "skin/bg.png", and the stored field stays unchanged.
     */
    public String getBackgroundImage() {
        return imageRootDir + backgroundImage;
    }

    public String getImageRootDir() {
        return imageRootDir;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Entries that a getter has already prefixed keep the old root. The new root is added in front
     * of them on the next read unless they also contain the new root.
     */
    public void setImageRootDir(String imageRootDir) {
        this.imageRootDir = imageRootDir;
    }

    /**
     * Stores the caller's list as is, so the in-place rewrites done by the getter also appear in
     * the list the caller passed in.
     */
    public void setLogoPlayingLive(List<String> logoPlayingLive) {
        this.logoPlayingLive = logoPlayingLive;
    }

    public void setLogoPlayingRadio(List<String> logoPlayingRadio) {
        this.logoPlayingRadio = logoPlayingRadio;
    }

    public void setLogoPlayingToSleepLive(List<String> logoPlayingToSleepLive) {
        this.logoPlayingToSleepLive = logoPlayingToSleepLive;
    }

    public void setLogoPlayingToSleepRadio(List<String> logoPlayingToSleepRadio) {
        this.logoPlayingToSleepRadio = logoPlayingToSleepRadio;
    }

    public void setLogoSleep(List<String> logoSleep) {
        this.logoSleep = logoSleep;
    }

    public void setLogoSleepToPlayingLive(List<String> logoSleepToPlayingLive) {
        this.logoSleepToPlayingLive = logoSleepToPlayingLive;
    }

    public void setLogoSleepToPlayingRadio(List<String> logoSleepToPlayingRadio) {
        this.logoSleepToPlayingRadio = logoSleepToPlayingRadio;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        // Only the background and root are printed; the logo lists and resource id are left out.
        return "SkinMiniPlayerConfigData{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", imageRootDir='" + imageRootDir + '\'' +
                '}';
    }
}

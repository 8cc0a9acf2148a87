/*
 * Holds the tab bar skin settings: a background image, selected and unselected colours, and two
 * icon path lists. The icon getters put imageRootDir in front of each non-empty entry that does
 * not already contain it, rewriting the stored list in place. The colours come back exactly as
 * set.
 */
package com.solrino.data.decor.skin;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

import java.util.List;

public class SkinTabBarConfigData implements BaseData {
    private String backgroundImage;
    private String selectedColor;
    private String unselectedColor;
    private List<String> selectedIcons;
    private List<String> unSelectedIcons;
    /**
     * Starts as an empty string, not null, so the concatenation and the contains check can run
     * before any root has been set.
     */
    private String imageRootDir = "";

    /**
     * Rewrites the stored list in place and returns it. Example: root "tab/" turns ["home.png",
     * "tab/me.png"] into ["tab/home.png", "tab/me.png"]. A repeated call skips entries that
     * already contain the root.
     */
    public List<String> getSelectedIcons() {
        if (this.selectedIcons != null) {
            int size = this.selectedIcons.size();
            for (int i = 0; i < size; i++) {
                String url = this.selectedIcons.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.selectedIcons.set(i, this.imageRootDir + url);
                }
            }
        }
        return selectedIcons;
    }

    /**
     * Same in-place prefix rewrite as the selected icons, applied to the unselected icon list.
     */
    public List<String> getUnSelectedIcons() {
        if (this.unSelectedIcons != null) {
            int size = this.unSelectedIcons.size();
            for (int i = 0; i < size; i++) {
                String url = this.unSelectedIcons.get(i);
                if (!TextUtils.isEmpty(url) && !url.contains(this.imageRootDir)) {
                    this.unSelectedIcons.set(i, this.imageRootDir + url);
                }
            }
        }
        return unSelectedIcons;
    }

    /**
     * Prefixes the root on every read without storing the result and without checking whether the
     * name already contains the root.
     */
    public String getBackgroundImage() {
        return imageRootDir + backgroundImage;
    }

    public String getImageRootDir() {
        return imageRootDir;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getUnselectedColor() {
        return unselectedColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setImageRootDir(String imageRootDir) {
        this.imageRootDir = imageRootDir;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * The list is stored by reference, so the caller's list receives the prefixed entries once the
     * getter runs.
     */
    public void setSelectedIcons(List<String> selectedIcons) {
        this.selectedIcons = selectedIcons;
    }

    public void setUnSelectedIcons(List<String> unSelectedIcons) {
        this.unSelectedIcons = unSelectedIcons;
    }

    public void setUnselectedColor(String unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    @Override
    public String toString() {
        return "SkinTabBarConfigData{" +
                "backgroundImage='" + backgroundImage + '\'' +
                ", selectedColor='" + selectedColor + '\'' +
                ", unselectedColor='" + unselectedColor + '\'' +
                ", selectedIcons=" + selectedIcons +
                ", unSelectedIcons=" + unSelectedIcons +
                ", imageRootDir='" + imageRootDir + '\'' +
                '}';
    }
}

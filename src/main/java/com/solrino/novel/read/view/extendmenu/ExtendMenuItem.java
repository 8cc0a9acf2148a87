package com.solrino.novel.read.view.extendmenu;

import androidx.annotation.DrawableRes;

/**
 * One entry of the story editor's extend menu: its type (the editor's onSceneMenuClick switches on
 * it), its name and its icon.
 */
public class ExtendMenuItem {
    private final int menuType;
    private final String name;
    @DrawableRes
    private final int iconRes;

    public ExtendMenuItem(int menuType, String name, @DrawableRes int iconRes) {
        this.menuType = menuType;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}

package com.solrino.novel.read.view.extendmenu;

/**
 * Hears a tap on an entry of the extend menu.
 */
public interface ExtendMenuClickListener {
    void onSceneMenuClick(ExtendMenuItem menuItem);
}

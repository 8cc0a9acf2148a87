/*
 * Host callbacks a page uses to push another page or close.
 */
package com.solrino.room.pk.setting;

public interface PageListener {
    void openPage(BasePkPage page);
    void onCloseRequested();
}

/*
 * A view contract that adds a per-type tab refresh to the base view and drama-set callbacks.
 */
package com.solrino.radio.play.listdialog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.sharedbox.radio.DramaSetListener;

interface PlayListTabView extends BaseView, DramaSetListener {

    void refreshTab(int type);
}

/*
 * Callbacks from the play-list presenter to the episode dialog.
 */
package com.solrino.person.mywork;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataWorkPlay;

interface WorkPlayListView extends BaseView {
    void showPlayList(DataWorkPlay play);

    void showOrHideEmptyView(boolean show);
}

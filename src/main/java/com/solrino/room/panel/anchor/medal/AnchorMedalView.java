/*
 * Contract through which the medal presenter hands the fragment a list, null meaning no medals.
 */
package com.solrino.room.panel.anchor.medal;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.user.DataUserMedal;

import java.util.List;

public interface AnchorMedalView extends BaseView {
    void renderMedals(List<DataUserMedal> list);
}

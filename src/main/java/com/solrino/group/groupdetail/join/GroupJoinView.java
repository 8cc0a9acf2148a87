/*
 * Lets the join presenter tell its dialog that joining succeeded.
 */
package com.solrino.group.groupdetail.join;

import com.solrino.base.baseclass.BaseView;

public interface GroupJoinView extends BaseView {

    void onJoinSuccess();
}

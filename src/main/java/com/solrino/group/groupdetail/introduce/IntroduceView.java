/*
 * Callbacks for delivering the group detail, showing the empty state and notifying the host page.
 */
package com.solrino.group.groupdetail.introduce;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.group.DataInfoIpDetail;

public interface IntroduceView extends BaseView {

    void onDetailLoaded(DataInfoIpDetail data);

    void showEmptyView();

    void notifyHost();
}

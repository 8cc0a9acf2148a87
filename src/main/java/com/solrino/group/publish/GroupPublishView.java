/*
 * Callback the publish presenter uses to report that party creation succeeded.
 */
package com.solrino.group.publish;

import com.solrino.base.baseclass.BaseView;

interface GroupPublishView extends BaseView {
    void onPartyCreated();
}

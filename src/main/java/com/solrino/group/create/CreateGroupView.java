/*
 * Callback the create-group presenter uses to deliver the server's creation result to the screen.
 */
package com.solrino.group.create;

import com.solrino.base.baseclass.BaseView;
import com.solrino.group.network.data.DataCreateGroupSuccess;

public interface CreateGroupView extends BaseView {

    void onCreateGroupSuccess(DataCreateGroupSuccess data);
}

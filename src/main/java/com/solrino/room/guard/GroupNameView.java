/*
 * Callback fired after a guardian group rename has succeeded.
 */
package com.solrino.room.guard;

import com.solrino.base.baseclass.BaseView;

public interface GroupNameView extends BaseView {
    void onGroupNameUpdated();
}

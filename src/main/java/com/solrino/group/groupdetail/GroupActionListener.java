/*
 * A view callback that reports the result of a join or leave action, together with a page name.
 */
package com.solrino.group.groupdetail;

import com.solrino.base.baseclass.BaseView;

public interface GroupActionListener extends BaseView {
    void onActionResult(boolean isJoin, String pageName);
}

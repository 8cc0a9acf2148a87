/*
 * A single callback that asks the view to refresh its gift information.
 */
package com.solrino.room.guard.gift;

import com.solrino.base.baseclass.BaseView;

/**
 * Description 类描述： 守护活动view
 */

public interface GuardGiftView extends BaseView {

    void refreshGiftInfo();

}

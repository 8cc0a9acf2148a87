/*
 * Package-private view contract reporting a changed follow push level.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;

interface PushLevelView extends BaseView {

    /**
     * level关注推送级别改变
     *
     * @param level 推送级别
     */
    void onLevelChanged(int level);

}

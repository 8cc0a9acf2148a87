/*
 * Contract the privilege presenter calls: render loaded privilege data, react to a successful
 * claim, and hide the loading skeleton.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataMemberNoblePrivilege;

public interface NoblePrivilegeView extends BaseView {
    /**
     * 显示
     */
    void showPrivilege(DataMemberNoblePrivilege data);

    /**
     * 领取成功
     */
    void onClaimSuccess();

    @Override
    void hideSkeleton();
}

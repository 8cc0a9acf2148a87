/*
 * Callbacks the member center presenter uses to push loaded data and loading state into the
 * screen.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataMemberPrivilegeList;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataUserMemberResp;

/**
 * 会员中心
 */
public interface MemberNobleView extends BaseView {
    void showUserMember(DataUserMemberResp userMemberResp);

    /**
     * info is null while a request is pending or after it fails; payMethod echoes the caller's
     * type.
     */
    void showPayMarket(DataPayMarketInfo info, int payMethod);

    void showRecentChannel(DataPayRecentChannel channel);

    void showPrivilegeList(DataMemberPrivilegeList data);

    void onRewardClaimed();

    void hideLoading();

    @Override
    void hideSkeleton();
}

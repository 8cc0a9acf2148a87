/*
 * Loads three parts of the member privilege page in parallel: the noble privilege goods with their
 * clause, the radio drama and privilege partitions, and the user's most recent pay channel. Each
 * request's callback stores its result in a field, sets its own loaded flag and then calls
 * notifyIfReady. notifyIfReady renders only after all three flags are set, so the response that
 * arrives last decides when the page appears. In the premium area the goods list first goes
 * through the expand service's getList, and the noble data is applied only when that call
 * completes.
 */
package com.solrino.person.recharge;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.network.data.DataMemberContentRightResp;
import com.solrino.person.network.data.DataMemberNoblePrivilege;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.network.response.ResponseMemberNoblePrivilege;
import com.solrino.person.network.response.ResponsePayRecentChannel;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;
import com.solrino.person.utils.UserStateHelper;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;
import api.facade.PersonApiClient;
import goods.GoodsCallback;

/**
 * 会员特权页面的Presenter
 */

public class MemberPrivilegePresenter extends BasePresenter2<RechargeProductsView> {
    /**
     * goodsList and clause are replaced only by a successful noble response with a non-empty goods
     * list; otherwise they keep their earlier values, which start as null.
     */
    private List<DataGoods> goodsList;
    private String clause;
    private DataRadioAndPrivilegeList radioAndPrivilege;
    private DataMemberContentRightResp memberContentRight;
    private DataPayRecentChannel recentChannel;
    /**
     * Upper bound on privilege entries handed to the UI; trimPartitionLists cuts longer lists to
     * the first five.
     */
    private final int MAX_MEMBER_PRIVILEGE_COUNT = 5;
    /**
     * Upper bound on radio drama entries; longer lists are cut to the first six.
     */
    private final int MAX_DRAMA_COUNT = 6;
    /**
     * Each flag turns true when its request finishes, whether it succeeded or failed, so a failed
     * request does not hold the page back.
     */
    private boolean nobleLoaded = false;
    private boolean radioLoaded = false;
    private boolean channelLoaded = false;

    /**
     * If the channel response comes first and the noble response last, the first two calls fall
     * through without effect and only the last one renders.
     */
    private void notifyIfReady() {
        if (nobleLoaded && radioLoaded && channelLoaded) {
            if (isActivityExist()) {
                trimPartitionLists();
                getUI().showRechargePage(
                        goodsList,
                        clause,
                        radioAndPrivilege,
                        memberContentRight,
                        recentChannel);
            }
            // Dismissing the waiting dialog needs only an attached UI, not a live activity, so it
            // also runs when rendering was skipped.
            if (getUI() != null) {
                getUI().dismissWaitingDialogIfShowing();
            }
        }
    }

    /**
     * Marks the noble request done and copies goods and clause from a successful response. A
     * failed or empty response reaches notifyIfReady with the previous goodsList.
     */
    private void applyNoblePrivilege(ResponseMemberNoblePrivilege response) {
        nobleLoaded = true;
        if (isActivityExist()) {
            DataMemberNoblePrivilege data = null;
            if (response != null && response.isSuccess()) {
                data = response.getData();
                if (data != null && data.getUserMemberResp() != null) {
                    List<DataGoods> list = data.getUserMemberResp().getGoodsRespList();
                    // This return comes before notifyIfReady, so this call does not trigger the
                    // render even though nobleLoaded is already true.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    goodsList = list;
                    clause = data.getUserMemberResp().getClause();
                }
            }
            notifyIfReady();
        }
    }

    /**
     * Trims in place on radioAndPrivilege. For example, nine dramas become the first six, and
     * seven privileges become the first five.
     */
    private void trimPartitionLists() {
        if (radioAndPrivilege == null) {
            return;
        }
        final DataMemberPartitionResp radioPartitions = radioAndPrivilege.getDramaPartitionResp();
        if (radioPartitions != null && radioPartitions.getRadioDramaRespList() != null) {
            List dramaList = radioPartitions.getRadioDramaRespList();
            if (dramaList.size() > MAX_DRAMA_COUNT) {
                // The drama sublist is copied into a new ArrayList, so the stored list no longer
                // depends on the original list.
                ArrayList changeList = new ArrayList(dramaList.subList(0, MAX_DRAMA_COUNT));
                radioPartitions.setRadioDramaRespList(changeList);
                radioAndPrivilege.setDramaPartitionResp(radioPartitions);
            }
        }

        final List<DataMemberPartitionContentResp> partitions = radioAndPrivilege.getMemberPrivilege();
        if (partitions != null && partitions.size() > MAX_MEMBER_PRIVILEGE_COUNT) {
            // The privilege sublist is stored as a subList view, which stays backed by the
            // original list.
            List<DataMemberPartitionContentResp> changeList = partitions.subList(0, MAX_MEMBER_PRIVILEGE_COUNT);
            radioAndPrivilege.setMemberPrivilege(changeList);
        }
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Runs after the base teardown and only while getUI still returns a UI.
        if (getUI() != null) {
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    public void loadRecentChannel() {
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        // The account id and page name go into the request. A failure still counts as loaded, with
        // recentChannel set to null.
        PersonApiClient.getInstance().getPayRecentChannel(uid, getUI().getPageName(), new ApiResponseCallback<ResponsePayRecentChannel>() {
            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                channelLoaded = true;
                recentChannel = null;
                notifyIfReady();
            }

            @Override
            public void onSuccess(ResponsePayRecentChannel response) {
                channelLoaded = true;
                recentChannel = response != null && response.isSuccess() ? response.getData() : null;
                notifyIfReady();
            }
        });
    }

    public void loadRadioAndPrivilege(int source) {
        PersonApiClient.getInstance().getRadioAndPrivilege(source, getUI().getCurrentPageId(), new ApiResponseCallback<ResponseRadioAndPrivilege>() {
            @Override
            public void onFailure2(Throwable throwable) {
                radioLoaded = true;
                notifyIfReady();
            }

            @Override
            public void onSuccess(ResponseRadioAndPrivilege response) {
                radioLoaded = true;
                // If the activity is gone, the flag is set but notifyIfReady is not called from
                // here.
                if (isActivityExist()) {
                    if (response != null && response.isSuccess()) {
                        radioAndPrivilege = response.getData();
                        if (radioAndPrivilege != null) {
                            // memberContentRight comes from the same response, so it is set only
                            // when radioAndPrivilege is non-null.
                            memberContentRight = radioAndPrivilege.getMemberContentCopyrightResp();
                        }
                    }
                    notifyIfReady();
                }
            }
        });
    }

    public void loadNoblePrivilege(String sourceScene) {
        PersonApiClient.getInstance().getMemberNoblePrivilege(getUI().getPageName(), sourceScene, new ApiResponseCallback<ResponseMemberNoblePrivilege>() {
            @Override
            public void onFailure2(Throwable throwable) {
                nobleLoaded = true;
                notifyIfReady();
            }

            @Override
            public void onSuccess(ResponseMemberNoblePrivilege response) {
                if (UserStateHelper.INSTANCE.isPremiumArea()) {
                    // Each of these early exits marks the request done without calling
                    // notifyIfReady.
                    if (isActivityDestoryed() || response == null || !response.isSuccess()) {
                        nobleLoaded = true;
                        return;
                    }
                    DataMemberNoblePrivilege data = response.getData();
                    if (data == null || data.getUserMemberResp() == null) {
                        nobleLoaded = true;
                        return;
                    }
                    List<DataGoods> list = data.getUserMemberResp().getGoodsRespList();
                    if (list == null || list.size() == 0) {
                        nobleLoaded = true;
                        return;
                    }
                    // applyNoblePrivilege waits for onComplete. It then reuses the response
                    // captured from this onSuccess and reads the goods list again.
                    ServiceHub.getInstance().getCommonExpandService().getList(list, new GoodsCallback() {
                        @Override
                        public void onComplete() {
                            applyNoblePrivilege(response);
                        }
                    });
                } else {
                    applyNoblePrivilege(response);
                }
            }
        });
    }

}

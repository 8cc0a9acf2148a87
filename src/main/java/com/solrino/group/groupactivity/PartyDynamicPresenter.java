/*
 * Loads pages of party posts for one group and party, passing the last known location with each
 * request. The first page also delivers the party detail to the view, and the post list of each
 * page with data goes to the base list handling. A header code of 150 instead shows a forbidden
 * state and skips the list. Ids and type come from the creating Bundle, and setPartyType changes
 * the type used by later loads.
 */
package com.solrino.group.groupactivity;

import android.os.Bundle;

import com.solrino.base.network.ApiCallback;
import com.solrino.collect.dynamic.ui.BaseDynamicListPresenter;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataGroupPartyDynamic;
import com.solrino.group.network.response.ResponseGroupPartyDynamic;
import com.solrino.sharedbox.location.LocationManager2;


public class PartyDynamicPresenter extends BaseDynamicListPresenter {

    private int groupId;
    private int partyType;
    private long partyId;

    /**
     * Missing keys read as 0, which is Bundle's default for getInt and getLong.
     */
    public PartyDynamicPresenter(Bundle bundle) {
        groupId = bundle.getInt("bundle_group_id");
        partyType = bundle.getInt("bundle_type");
        partyId = bundle.getLong("bundle_party_id");
    }

    /**
     * pageNo and pageSize come from the base list presenter; pageNo also decides whether the party
     * detail is sent.
     */
    @Override
    public void loadData() {
        GroupRequestManager.getInstance().getPartyDynamic(getUI().getPageName(),
                groupId, partyType, partyId,
                pageNo, pageSize,
                LocationManager2.INSTANCE.getLastLatitude(),
                LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(),
                LocationManager2.INSTANCE.getLastAdCode(),
                new ApiCallback<ResponseGroupPartyDynamic>() {
                    @Override
                    public void onSuccess(ResponseGroupPartyDynamic responseGroupPartyDynamic) {
                        // The skeleton is hidden before any branch, so it also goes away for the
                        // forbidden result.
                        if (isUiAvailable()) {
                            getUI().hideSkeleton();
                        }
                        // Code 150 ends the load here: neither handleDynamicList nor handleNoData
                        // runs.
                        if (responseGroupPartyDynamic.getBaseHeader().getCode() == 150) {
                            if (isUiAvailable()) {
                                ((PartyDynamicView) getUI()).showDynamicForbidden();
                            }
                            return;
                        }

                        DataGroupPartyDynamic dataGroupPartyDynamic = responseGroupPartyDynamic.getData();
                        if (dataGroupPartyDynamic != null) {

                            // Only the first page carries the detail to the view; later pages only
                            // append posts.
                            if (pageNo == 1 && isUiAvailable()) {
                                ((PartyDynamicView) getUI()).showPartyDetail(dataGroupPartyDynamic.getGroupActivityDetail());
                            }
                            handleDynamicList(dataGroupPartyDynamic.getDynamic());
                        } else {
                            // A response with no data is treated like an empty page.
                            handleNoData();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isUiAvailable()) {
                            getUI().hideSkeleton();
                        }
                        // On failure the list gets the empty-page handling, and on the first page
                        // the detail area is also told there is no detail.
                        handleNoData();
                        if (pageNo == 1 && isUiAvailable()) {
                            ((PartyDynamicView) getUI()).showPartyDetail(null);
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String toastHint) {
                        // Only 150 is marked custom; every other code returns false here rather
                        // than reaching the base callback.
                        return code == 150;
                    }
                });
    }

    /**
     * Reads the page name from the view at call time, so the view must be attached. A failure is
     * ignored and the view hears nothing.
     */
    public void deleteDynamic(long groupId, long dynamicId) {
        GroupRequestManager.getInstance().removeGroupMember(getUI().getPageName(), groupId,
                dynamicId, new ApiCallback<ResponseNoData>() {
                    // Calls the view only while it is still available.
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isUiAvailable()) {
                            ((PartyDynamicView) getUI()).onDynamicDeleted();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    /**
     * Takes effect on the next loadData call; pages already shown are not reloaded.
     */
    public void setPartyType(int type) {
        this.partyType = type;
    }
}

/*
 * Loads the sponsor ranking for one radio drama and shows it on the attached DramaSponsorView.
 * loadSponsorRank reads the page name from the view and asks the rank repository for the data.
 * Each callback returns early once the activity is destroyed; otherwise it clears the loading and
 * skeleton states and unwraps the response down to the sponsor data. The sponsor user list is then
 * deduplicated by uid in a reusable engine. The engine's callback stores the result back into the
 * same sponsor object, shows it, and records a detail-shown analytics event.
 */
package com.solrino.collect.rank.presenter;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.collect.dedup.DedupKeyProvider;
import com.solrino.collect.dedup.DeduplicationEngine;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataDramaSponsor;
import com.solrino.data.radio.DataDramaSponsorRankResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseRadioDramaSponsor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.rank.RankRepository;
import ui.view.DramaSponsorView;

/**
 * Sponsor rank presenter.
 */
public class SponsorRankPresenter extends BasePresenter2<DramaSponsorView> {

    /**
     * Created on the first load and then reset and reconfigured for each response, so one instance
     * serves every sponsor list this presenter loads.
     */
    private DeduplicationEngine<DataLogin> sponsorList;

    private final DedupKeyProvider<DataLogin> uidKeyExtractor =
            new DedupKeyProvider<DataLogin>() {
                @NotNull
                @Override
                public Object getKey(DataLogin t) {
                    // Users that are null or have no positive uid all get the fallback key 0
                    // instead of their uid.
                    if (t != null && t.getUid() > 0L) {
                        return t.getUid();
                    }
                    return 0;
                }
            };

    private void resetSponsorList() {
        if (sponsorList == null) {
            sponsorList = new DeduplicationEngine.Builder<DataLogin>()
                    .setShouldDegrade(false)
                    .setNeedClearCache(true)
                    .setMaxTryCount(0)
                    .setSingleDataSize(Integer.MAX_VALUE)
                    .setClearOnExhaust(false)
                    .setAllowRetry(false)
                    .build();
        } else {
            sponsorList.reset();
            sponsorList.configure(
                    false,
                    true,
                    0,
                    Integer.MAX_VALUE,
                    false,
                    false
            );
        }
    }

    private void applySponsorUsers(
            long radioDramaId,
            DataDramaSponsor data
    ) {
        List<DataLogin> originList = data.getUserResps();
        // The engine is reset and given a new callback before deduplicate runs, so the result is
        // written into this call's data and tagged with this drama id.
        resetSponsorList();
        sponsorList.setCallback(new DeduplicationEngine.Callback2<DataLogin>() {
            @Override
            public void onComplete(
                    @Nullable List<? extends DataLogin> t,
                    @Nullable Boolean dataFromNetwork
            ) {
                // The result can arrive after the page is gone; the check stops the view update
                // and the analytics event in that case.
                if (isActivityDestoryed()) {
                    return;
                }
                // A null result leaves the sponsor user list null; otherwise a copy of the
                // deduplicated users replaces the list read at the start of this method.
                data.setUserResps(t == null ? null : new ArrayList<>(t));
                getUI().showSponsor(data);
                trackSponsorDetailShow(radioDramaId, data.getRadioDramaResp());
            }
        });
        sponsorList.deduplicate(originList, uidKeyExtractor);
    }

    /**
     * The event map always carries the drama id and rank type 1; the charge type is added only
     * when drama details are present. For example, id 42 with charge type 2 gives radioId "42",
     * rank_type "1" and radio_charge_type "2".
     */
    private void trackSponsorDetailShow(long radioDramaId, DataRadioDrama resp) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(radioDramaId));
        map.put("rank_type", String.valueOf(1));
        if (resp != null) {
            map.put("radio_charge_type", String.valueOf(resp.getChargeType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "consume",
                        "radio_sponsor_detail_show"
                )
                .setEventType("3")
                .setParams(map)
                .commit();
    }

    /**
     * Load sponsor rank list.
     *
     * @param radioDramaId radio drama id.
     */
    public void loadSponsorRank(long radioDramaId) {
        // The page name is read from the view when the request is made, so a view must be attached
        // when this method is called.
        RankRepository.Companion.getInstance().fetchRadioDramaSponsor(
                getUI().getPageName(),
                radioDramaId,
                new ApiCallback<ResponseRadioDramaSponsor>() {
                    @Override
                    public void onFailure2(Throwable t) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().showEmptyView();
                        getUI().dismissLoading();
                    }

                    @Override
                    public void onSuccess(ResponseRadioDramaSponsor response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        getUI().dismissLoading();
                        getUI().hideSkeleton();
                        // The response, its data and the box-office rank object are unwrapped in
                        // order; the first one that is missing shows the empty view and stops.
                        if (response == null || !response.isSuccess()) {
                            getUI().showEmptyView();
                            return;
                        }
                        DataDramaSponsorRankResp rankResp = response.getData();
                        if (rankResp == null) {
                            getUI().showEmptyView();
                            return;
                        }
                        DataDramaSponsor data =
                                rankResp.getRadioDramaBoxOfficeRankResp();
                        if (data == null) {
                            getUI().showEmptyView();
                            return;
                        }
                        applySponsorUsers(radioDramaId, data);
                    }
                });
    }

}

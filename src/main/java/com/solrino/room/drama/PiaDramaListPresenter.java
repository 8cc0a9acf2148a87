/*
 * Loads scripts page by page for PiaDramaListView and reports a chosen script to the server.
 * refreshDramas resets paging and then calls loadDramas. Each successful non-empty page moves the
 * page counter forward, and that page is either shown as the first page or appended. A generation
 * counter lets responses started before the latest refresh be dropped. selectDrama turns the
 * server's answer into onSelectResult with a session id.
 */
package com.solrino.room.drama;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.ResponseDataPiaDramas;
import com.solrino.room.pk.data.ResponseDataPiaSession;
import com.solrino.room.sound.data.DataPiaDrama;
import com.solrino.room.sound.data.DataPiaDramaList;

import java.util.List;

public class PiaDramaListPresenter extends BasePresenter2<PiaDramaListView> {

    /**
     * Number of scripts requested per page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Next page to request. It starts at 1 and only moves after a non-empty page arrives.
     */
    private int page = 1;

    /**
     * Raised by each refresh. A success whose captured value no longer matches is ignored.
     */
    private int generation;

    public void refreshDramas(String searchContent, long bgTypeId, List<Integer> tagIds, long typeId) {
        // Example: a refresh while page 3 is in flight raises the generation from 1 to 2, so the
        // old page-3 reply, tagged 1, is discarded.
        generation++;
        page = 1;
        loadDramas(searchContent, bgTypeId, tagIds, typeId);
    }

    public void loadDramas(String searchContent, long bgTypeId, List<Integer> tagIds, long typeId) {
        // Captured before the request so the callback can tell whether a refresh happened
        // meanwhile.
        final int requestGeneration = generation;
        ApiLiveModel.getDefault().queryPiaDramaByPage(PiaDramaListFragment.LOG_TAG, searchContent, bgTypeId, tagIds, typeId, page, PAGE_SIZE, new ApiCallback<ResponseDataPiaDramas>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Failures are not checked against the generation. Any failure, including one on
                // load-more, ends the indicators, hides the skeleton and shows the empty view,
                // which clears the rows.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().stopRefreshAndLoad();
                getUI().hideSkeleton();
                getUI().showEmptyView();
            }

            @Override
            public void onSuccess(ResponseDataPiaDramas responseDataPiaDramas) {
                // A null response returns before stopRefreshAndLoad, so the indicators and
                // skeleton stay as they were.
                if (getUI() == null || getUI().isDestoryed() || responseDataPiaDramas == null
                        || requestGeneration != generation) {
                    return;
                }
                getUI().stopRefreshAndLoad();
                getUI().hideSkeleton();
                DataPiaDramaList dataList = responseDataPiaDramas.getData();
                List<DataPiaDrama> dramaList = dataList != null ? dataList.getData() : null;
                if (dramaList != null && dramaList.size() > 0) {
                    // page still holds the number just fetched: 1 replaces the list, and anything
                    // higher appends.
                    if (page > 1) {
                        getUI().showMoreDramas(dramaList);
                    } else {
                        getUI().showDramas(dramaList);
                    }
                    page++;
                } else if (page == 1){
                    getUI().showEmptyView();
                }
            }
        });
    }

    /**
     * The session id is 0 on failure, and also on success when the response has no data.
     */
    public void selectDrama(long roomId, long dramaId) {
        ApiLiveModel.getDefault().reportPiaDramaSelected(PiaDramaListFragment.LOG_TAG, roomId, dramaId, new ApiCallback<ResponseDataPiaSession>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().onSelectResult(false, 0);
            }

            @Override
            public void onSuccess(ResponseDataPiaSession responseDataPiaSession) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                long sessionId = 0L;
                if (responseDataPiaSession != null && responseDataPiaSession.isSuccess()) {
                    sessionId = responseDataPiaSession.getData() != null ? responseDataPiaSession.getData().getPiaSessionId() : 0;
                    getUI().onSelectResult(true, sessionId);
                } else {
                    getUI().onSelectResult(false, 0);
                }
            }
        });
    }
}

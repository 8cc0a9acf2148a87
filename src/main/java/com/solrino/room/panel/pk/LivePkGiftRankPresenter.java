/*
 * Loads the first page of up to 50 PK gift-ranking entries for one anchor and room, and passes the
 * entries, the copywriting text and the anchor's info to the attached PKRankGiftView. Every reply,
 * success or failure, first hides the view's skeleton. A failed call or an unsuccessful response
 * triggers a bounded retry through retryLoad. Callers start with loadRankList or refresh, and
 * refresh also resets the retry budget. Replies that arrive after the view is detached or the
 * activity is gone are dropped, and they do not retry.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.pk.data.DataPKGiftRankList;
import com.solrino.room.pk.data.DataPKRankGiftUserInfo;
import com.solrino.room.pk.data.ResponsePKGiftRankList;

import java.util.List;

import app.diff.ListUtils;

/**
 * pk礼物榜单presenter
 */
public class LivePkGiftRankPresenter extends BasePresenter2<PKRankGiftView> {
    private static final String TAG = "LivePKGiftRankPresenter";
    /**
     * Retry budget: after refresh, at most three requests go out in total, the first call plus two
     * retries.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 50;

    private long anchorId;
    private long roomId;

    /**
     * Counts failed attempts since the last refresh. It is not reset by a direct loadRankList
     * call.
     */
    private int retryCount;

    public LivePkGiftRankPresenter(long anchorId, long roomId) {
        this.anchorId = anchorId;
        this.roomId = roomId;
    }

    /**
     * A null rankList still reaches the view, as a null list, empty copywriting and null anchor
     * info, so the view can show an empty state.
     */
    private void showRankList(DataPKGiftRankList rankList) {
        if (getUI() == null || !isActivityExist()) {
            return;
        }
        List<DataPKRankGiftUserInfo> userInfoList = null;
        DataLogin anchorInfo = null;
        String copywriting = "";
        if (rankList != null) {
            // The entries are passed through ListUtils.copyList rather than handing the response's
            // list straight to the view.
            userInfoList = ListUtils.copyList(rankList.getData());
            copywriting = rankList.getCopywriting();
            anchorInfo = rankList.getAnchorUserResp();
        }
        getUI().showRankGiftList(userInfoList, copywriting, anchorInfo);
    }

    /**
     * Trace: retryCount 0 → fail → 1 < 3, reload; fail → 2 < 3, reload; fail → 3, stop.
     */
    private void retryLoad() {
        retryCount++;
        if (retryCount < MAX_RETRY_COUNT) {
            loadRankList();
        }
    }

    /**
     * Must be called while a view is attached, because getUI() is dereferenced here without a null
     * check to read the page name.
     */
    public void loadRankList() {
        ApiLiveModel.getDefault()
                .requestLivePKGiftRank(getUI().getPageName(), anchorId, roomId, FIRST_PAGE, PAGE_SIZE,
                        new ApiResponseCallback<ResponsePKGiftRankList>() {
                            @Override
                            public void onFailure2(Throwable cause) {
                                if (getUI() == null || !isActivityExist()) {
                                    return;
                                }
                                getUI().hideSkeleton();
                                retryLoad();
                            }

                            @Override
                            public void onSuccess(ResponsePKGiftRankList response) {
                                if (getUI() == null || !isActivityExist()) {
                                    return;
                                }
                                getUI().hideSkeleton();
                                // A response that arrives but is null or reports failure is
                                // retried the same way as a transport failure.
                                if (response == null || !response.isSuccess()) {
                                    retryLoad();
                                    return;
                                }
                                showRankList(response.getData());
                            }
                        });
    }

    public void refresh() {
        // The counter is reset before loading so that each manual refresh gets the full retry
        // budget again.
        retryCount = 0;
        loadRankList();
    }
}

/*
 * Thin presenter that forwards danmaku delete requests and user-forbid requests to the
 * DanmakuManager singleton, adding its view's page name. Every argument may be null and is passed
 * on unchanged. The page name is null when no view is attached. reportDanmaku also passes
 * getContext(). Neither method returns a result or calls back into the view.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.helper.DanmakuManager;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class DanmakuReportPresenter extends BasePresenter2<RadioDanmakuDeleteView> {

    public final void reportDanmaku(@Nullable ArrayList<RadioDanmakuData> danmakuData,
                                    @Nullable Long dramaId,
                                    @Nullable Long radioDramaSetId,
                                    @Nullable Boolean banned
    ) {
        DanmakuManager.getInstance().deleteDanmaku(
                getContext(),
                getUI() != null ? getUI().getPageName() : null,
                danmakuData,
                dramaId,
                radioDramaSetId,
                banned
        );
    }

    public final void blockDanmaku(
            @Nullable ArrayList<RadioDanmakuData> danmakuData, @Nullable Long radioDramaSetId
    ) {
        DanmakuManager.getInstance().forbidUsers(
                getUI() != null ? getUI().getPageName() : null,
                danmakuData,
                radioDramaSetId
        );
    }
}

/*
 * Sends the chosen ending rule for a novel to the server and reports the outcome to the view
 * through onSaveResult. loadEnding does nothing when the novel id is 0, the rule is null, or the
 * rule's name or URL is empty. Otherwise it passes the page name, the novel id and the rule's id,
 * URL and name to fetchNovelEnding. Both callbacks first check isActivityExist. They report true
 * with the returned data only for a successful response that carries data, and false with null in
 * every other case.
 */
package com.solrino.novel.write.story.ending;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.network.response.ResponseNovelEnding;

import app.novel.request.NovelApiClient;

class NovelEndingPresenter extends BasePresenter2<NovelEndingSettingView> {

    public void loadEnding(long novel_id, DataNovelEnding ruleSetting) {
        if (novel_id == 0) {
            return;
        }
        if (ruleSetting == null) {
            return;
        }
        if (TextUtils.isEmpty(ruleSetting.getName()) || TextUtils.isEmpty(ruleSetting.getUrl())) {
            return;
        }

        NovelApiClient.getInstance()
                .fetchNovelEnding(getUI().getPageName(), novel_id, ruleSetting.getId(), ruleSetting.getUrl(), ruleSetting.getName(), new ApiCallback<ResponseNovelEnding>() {
                    @Override
                    public void onSuccess(ResponseNovelEnding response) {
                        if (isActivityExist()) {
                            if (response != null && response.isSuccess()) {
                                DataNovelEnding data = response.getData();
                                if (data != null) {
                                    getUI().onSaveResult(true, data);
                                    return;
                                }
                            }
                            // Reached for a null or unsuccessful response, and also for a
                            // successful one whose data is null.
                            getUI().onSaveResult(false, null);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().onSaveResult(false, null);
                        }
                    }
                });
    }
}

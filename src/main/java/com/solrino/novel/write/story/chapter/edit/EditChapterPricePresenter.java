/*
 * Network side of the price screen. loadRecommendPrice fetches the recommended prices and discount
 * data for the chapter id and hands the payload to onRecommendPriceLoaded. updateChapterPrice
 * sends the chapter's ids, title, price and apply-to-later flag through the same update call the
 * rename presenter uses, then passes the returned chapter to onChapterUpdated. Callbacks that
 * arrive after the view is gone are logged and dropped.
 */
package com.solrino.novel.write.story.chapter.edit;

import app.log.AppLogger;
import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.network.data.ChapterRecommendPrice;
import com.solrino.novel.network.response.ResponseChapterRecommendPrice;
import com.solrino.response.ResponseChapterInfo;

class EditChapterPricePresenter extends BasePresenter2<EditChapterPriceView> {

    private static final String TAG = "EditChapterPricePresenter";

    /**
     * Values sent for the apply-to-later-chapters choice: FLAG_ENABLED when the box is checked,
     * FLAG_NONE otherwise.
     */
    private static final int FLAG_NONE = 0;

    private static final int FLAG_ENABLED = 1;

    public void loadRecommendPrice(ChaptersBean chapterInfo) {
        if (chapterInfo == null) {
            return;
        }
        long chapterId = chapterInfo.getChapterId();
        NovelApiClient.getInstance().fetchChapterRecommendPrice(EditChapterPriceFragment.PAGE_NAME, chapterId, new ApiResponseCallback<ResponseChapterRecommendPrice>() {
            @Override
            public void onSuccess(ResponseChapterRecommendPrice response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    AppLogger.common(TAG, "getRecommendPrice UI is destroyed");
                    return;
                }
                if (response == null) {
                    AppLogger.common(TAG, "getRecommendPrice response is null");
                    return;
                }

                // The payload itself may be null, and the fragment checks for that.
                ChapterRecommendPrice data = response.getData();
                getUI().onRecommendPriceLoaded(data);
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void updateChapterPrice(ChaptersBean chapterInfo, boolean applyOthers) {
        if (chapterInfo == null) {
            AppLogger.common(TAG, "updateChapterPrice chapterInfo is null");
            return;
        }
        // The dialog shown here is dismissed in both callbacks, but only while the view is alive.
        getUI().showWaitingDialog();
        long novelId = chapterInfo.getNovelId();
        long chapterId = chapterInfo.getChapterId();
        String content = chapterInfo.getTitle();
        Integer price = chapterInfo.getPrice();
        // An unset price is sent as 0.
        price = price == null ? 0 : price;
        // The bean's title is sent again along with the new price.
        NovelApiClient.getInstance().fetchChapterInfoByIds(EditChapterPriceFragment.PAGE_NAME, novelId, chapterId, content, price,
                applyOthers ? FLAG_ENABLED : FLAG_NONE, new ApiResponseCallback<ResponseChapterInfo>() {
                    @Override
                    public void onSuccess(ResponseChapterInfo response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            AppLogger.common(TAG, "updateChapterPrice ui destroyed");
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        if (response == null) {
                            AppLogger.common(TAG, "updateChapterPrice response is null");
                            return;
                        }

                        if (response.isSuccess()) {
                            getUI().onChapterUpdated(response.getData());
                        } else {
                            // A rejected update shows the header message and leaves the screen
                            // open for another try.
                            String prompt = response.getBaseHeader().getMsg();
                            getUI().showToast(prompt);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        // On failure only the dialog closes; no message is shown.
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });
    }
}

/*
 * Turns a submit from the page into one of two network calls, create or edit, showing a waiting
 * dialog before each and dismissing it in each callback that finds the view alive. Create forwards
 * the returned data to onCreateSuccess only when the response reports success, while edit calls
 * onEditSuccess on any onSuccess. Every callback first checks isUiGone so a destroyed page is
 * never touched.
 */
package com.solrino.video.anime.edit;

import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.video.network.response.ResponseAnimeInfo;
import video.network.VideoApi;

public class CreateAnimePresenter extends BasePresenter2<CreateAnimeView> {

    /**
     * 创建剧集
     *
     * @param title        剧集标题
     * @param introduce    剧集简介
     * @param coverPicture 剧集封面
     */
    public void createAnime(String title, String introduce, String coverPicture) {
        getUI().showWaitingDialog();
        // The current account id is sent with the create request.
        long id = ServiceHub.getInstance().getAccountService().getAccountId();
        // getAnimeInfo is the call this presenter uses to create the entry.
        VideoApi.getInstance().getAnimeInfo(CreateAnimeActivity.SOURCE_ID, title, introduce, coverPicture, id, new ApiResponseCallback<ResponseAnimeInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isUiGone()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onSuccess(ResponseAnimeInfo responseAnimeInfo) {
                if (isUiGone()) {
                    return;
                }
                // A null or unsuccessful response only dismisses the dialog; the page stays open
                // with no message.
                if (null != responseAnimeInfo && responseAnimeInfo.isSuccess()) {
                    DataAnimeInfo animeInfo = responseAnimeInfo.getData();
                    getUI().onCreateSuccess(animeInfo);
                }
                getUI().dismissWaitingDialogIfShowing();
            }
        });

    }


    /**
     * 编辑剧集
     *
     * @param animeId      剧集ID
     * @param title        剧集标题
     * @param introduce    剧集简介
     * @param coverPicture 剧集封面
     */
    public void editAnime(long animeId, String title, String introduce, String coverPicture) {
        getUI().showWaitingDialog();
        // submitFeedback is the call this presenter uses to save the edit.
        VideoApi.getInstance().submitFeedback(CreateAnimeActivity.SOURCE_ID, animeId,
                title, introduce, coverPicture, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isUiGone()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isUiGone()) {
                            return;
                        }

                        getUI().onEditSuccess();
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });
    }


    /**
     * True when the view is detached or reports itself destroyed, so late network replies are
     * ignored.
     */
    private boolean isUiGone() {
        return getUI() == null || getUI().isDestoryed();
    }
}

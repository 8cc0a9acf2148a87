/*
 * Presenter for the rename screen. It reads the novel id, chapter id and current name from the
 * fragment arguments, pushes the name to the view and keeps the ids. submitName sends those ids
 * with the trimmed name through NovelApiClient and reports the chapter the server returns back to
 * the view.
 */
package com.solrino.novel.write.story.chapter.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;
import com.solrino.response.ResponseChapterInfo;

public class EditChapterNamePresenter extends BasePresenter2<EditChapterNameView> {
    /**
     * Keys shared by the fragment's start helpers, the argument bundle and the result intent.
     */
    public static final String KEY_NOVEL_ID = "novel_id";
    public static final String KEY_CHAPTER_NAME = "chapter_name";
    public static final String KEY_CHAPTER_ID = "chapter_id";
    public static final String KEY_NOVEL_STATUS = "novel_status";

    private long chapterId;
    private long novelId;

    /**
     * Ids missing from the bundle default to 0, and a null bundle leaves both at 0; an empty or
     * missing name leaves the field untouched.
     */
    public void loadArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        final String chapterName = bundle.getString(EditChapterNamePresenter.KEY_CHAPTER_NAME);
        novelId = bundle.getLong(EditChapterNamePresenter.KEY_NOVEL_ID, 0);
        chapterId = bundle.getLong(EditChapterNamePresenter.KEY_CHAPTER_ID, 0);
        if (!TextUtils.isEmpty(chapterName)) {
            getUI().showChapterName(chapterName);
        }
    }

    public void submitName(Editable editable) {
        // Text that is blank after trimming, such as three spaces, only shows a toast, and no
        // request is sent.
        if (editable == null || TextUtils.isEmpty(editable.toString().trim())) {
            ToastUtils.show4(getString(R.string.edit_chapter_name_null));
            return;
        }

        getUI().showWaitingDialog();
        final String name = editable.toString().trim();
        // Passes null for the price and flag arguments, so only the ids and the new name are
        // supplied.
        NovelApiClient.getInstance().fetchChapterInfoByIds(EditChapterNameFragment.PAGE_NAME, novelId, chapterId, name, null, null, new ApiResponseCallback<ResponseChapterInfo>() {
            @Override
            public void onSuccess(ResponseChapterInfo response) {
                // The response may arrive after the screen is gone, so the view is left alone
                // then; otherwise the dialog closes before the response is examined.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (response == null) {
                    return;
                }
                ChaptersBean updatedInfo = response.getData();
                if (response.isSuccess()) {
                    getUI().onNameUpdated(updatedInfo.getNovelId(),updatedInfo.getChapterId(), updatedInfo.getTitle(), updatedInfo.getStatus());
                } else {
                    if(response.getBaseHeader() != null){
                        getUI().showToast(response.getBaseHeader().getMsg());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }
        });

    }
}

/*
 * Opens the right novel reader screen for a novel id. The id comes either from server-side reading
 * progress or from a chapter the caller already knows. openReadProgress fetches progress through
 * NovelApiClient and routes by novel type: type 1 goes to ReadNovelActivity, type 3 goes to
 * ReadAvgNovelFragment. openNovelFromProgress and startNovelChapter are thin wrappers around it.
 * startNovelChapterRead skips the network for most cases and builds the progress object locally,
 * except for type 3 when the scheme-open flag is false, where it falls back to the fetch.
 */
package com.solrino.novel.util;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelReadedProgressInfo;
import com.solrino.novel.network.response.ResponseNovelReadedProgress;
import com.solrino.novel.read.ReadNovelActivity;
import com.solrino.novel.read.avg.ReadAvgNovelFragment;

import account.ServiceHub;

import app.novel.request.NovelApiClient;

public class NovelReadLauncher {

    /**
     * Returns before any request when context is null or novelId is zero or negative. All further
     * work happens asynchronously in the callback.
     */
    public static void openReadProgress(final Context context, final int novelType,
                                        final long novelId, final Integer requestNovelType,
                                        String schemeFrom, final boolean isSchemeOpen){
        if(null == context || novelId <= 0){
            return;
        }
        NovelApiClient.getInstance().fetchNovelReadedProgress(novelId, requestNovelType, schemeFrom, new ApiResponseCallback<ResponseNovelReadedProgress>() {
            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                if (code == 200133 ||
                        code == 200134) {
                    return true;
                }
                return super.isCustomErrorCode(code, msg);
            }

            @Override
            public void onSuccess(ResponseNovelReadedProgress response) {
                if (null != response) {
                    BaseHeader header = response.getBaseHeader();
                    if (null != header) {
                        int code = header.getCode();
                        // For these two codes the reader is not opened; the server's header
                        // message is shown to the user instead.
                        if (code == 200133 ||
                                code == 200134) {
                            // A finishing Activity cannot host a new dialog window, so the message
                            // falls back to a toast in that case.
                            if (context instanceof Activity) {
                                if (((Activity) context).isFinishing()) {
                                    ToastUtils.show4(header.getMsg());
                                    return;
                                }
                            }
                            CommonUseDialog hintDialog = new CommonUseDialog(
                                    context);
                            hintDialog.hideTitleView()
                                    .setMessge(header.getMsg())
                                    .justShowConfirmBtn()
                                    .setConfirmBtnText(R.string.confirm)
                                    .setClickConfirmDismiss(true)
                                    .show();
                            return;
                        }
                    }
                    DataNovelReadedProgressInfo dataNovelReadedProgressInfo = response.getData();
                    if (null != dataNovelReadedProgressInfo) {
                        // A positive novelType from the caller wins over the server's value. For
                        // example, the detail scheme passes -1, so a server type of 3 then opens
                        // ReadAvgNovelFragment.
                        final int currentNovelType;
                        if(novelType > 0){
                            currentNovelType = novelType;
                        }else{
                            currentNovelType = dataNovelReadedProgressInfo.getNovelType();
                        }
                        // Type 1 resumes at the server's last read chapter. Type 3 gets only the
                        // novel id plus the progress object. Any other type shows a type-error
                        // toast.
                        if (currentNovelType == 1) {
                            // Here isSchemeOpen goes in the fourth argument and false in the
                            // fifth; startNovelChapterRead passes the two flags the other way
                            // round.
                            ReadNovelActivity.launch(context, dataNovelReadedProgressInfo.getNovelId(),
                                    dataNovelReadedProgressInfo.getLastReadChapterId(), isSchemeOpen, false,
                                    dataNovelReadedProgressInfo);
                        } else if (currentNovelType == 3) {
                            ReadAvgNovelFragment.launch(context, dataNovelReadedProgressInfo.getNovelId(),
                                    isSchemeOpen, false, dataNovelReadedProgressInfo);
                        }else {
                            ToastUtils.show4(context.getString(R.string.novel_type_error));
                        }
                    } else {
                        ToastUtils.show4(context.getString(R.string.error_novel_content));
                    }
                }
            }

            // Network failures end here with no message and no navigation.
            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * Passes a null requestNovelType, so the progress request carries no explicit type.
     */
    public static void openNovelFromProgress(final Context context, final int novelType,
                                             final long novelId, final String schemeFrom, boolean isSchemeOpen){
        openReadProgress(context ,novelType, novelId, null ,schemeFrom, isSchemeOpen);
    }

    /**
     * Always passes isSchemeOpen = true, so a type 3 novel opens directly at chapterId instead of
     * going through the progress fetch.
     */
    public static void startNovelChapter(final Context context, final int novelType, final long novelId,
                                         final long chapterId) {
        startNovelChapterRead(context, novelType, novelId, chapterId, true);
    }

    /**
     * Same null-context and non-positive-id guard as openReadProgress. Apart from the type 3
     * fallback, no request is made.
     */
    public static void startNovelChapterRead(final Context context, final int novelType, final long novelId,
                                             final long chapterId, boolean isSchemeOpen) {
        if(null == context || novelId <= 0){
            return;
        }
        // Type 3 with isSchemeOpen false discards chapterId and resumes from server progress,
        // tagged with a fixed schemeFrom. NovelSchemeHandler reaches this branch for novel URIs
        // that carry a chapter_id.
        if(novelType == 3 && !isSchemeOpen){
            openNovelFromProgress(context,novelType, novelId, "Android_ReadAvgNovelFragment", false);
            return;
        }
        // Builds the progress object locally, with the requested chapter as the last read chapter,
        // so the reader starts there.
        DataNovelReadedProgressInfo dataNovelReadedProgressInfo =
                new DataNovelReadedProgressInfo();
        dataNovelReadedProgressInfo.setNovelId(novelId);
        dataNovelReadedProgressInfo.setLastReadChapterId(chapterId);
        dataNovelReadedProgressInfo.setLastReadChapterContentUrl("blank");
        // The uid is filled in only when an account is logged in; otherwise it keeps its default.
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if(dataLogin != null){
            dataNovelReadedProgressInfo.setUid(dataLogin.getUid());
        }
        // Types other than 1 and 3 do nothing here, without the error toast that openReadProgress
        // shows.
        if (novelType == 1) {
            ReadNovelActivity.launch(context, dataNovelReadedProgressInfo.getNovelId(),
                    dataNovelReadedProgressInfo.getLastReadChapterId(), false, isSchemeOpen,
                    dataNovelReadedProgressInfo);
        } else if (novelType == 3) {
            ReadAvgNovelFragment.launch(context, dataNovelReadedProgressInfo.getNovelId(),
                    false, isSchemeOpen, dataNovelReadedProgressInfo);
        }
    }
}

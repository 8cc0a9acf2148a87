/*
 * Presenter for the poster dialog. It holds the posters and id taken from the arguments. On save
 * it logs an analytics event, makes sure storage permission is granted, then queues each checked
 * URL for download into the save directory under a name hashed from the URL. The result is shown
 * as a toast, and the dialog is dismissed as soon as the batch is started.
 */
package com.solrino.radio.poster;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.appinit.AppResources;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener3;
import com.solrino.data.radio.DataDramaPosterResp;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterPresenter extends BasePresenter2<PosterView> {

    private static final String TAG = "PosterPresenter";

    private List<DataDramaPosterResp> posters;
    private long postId;

    private void downloadPosters() {
        List<String> urls = getUI().getSelectedUrls();

        if (urls == null || urls.size() <= 0) {
            ToastUtils.show4(getString(R.string.radio_unselected_poster));
            return;
        }

        // Maps each URL to its target path, so a URL listed twice is downloaded once.
        Map<String, String> downloadInfo = new HashMap<>(8);

        for (String url : urls) {
            String suffix = RadioExtensionKt.extractExtension(url, ".png");
            // The name is the MD5 of the URL plus the suffix from extractExtension, so the same
            // URL always maps to the same file path.
            String name = EncryptUtils.md5(url) + suffix;
            downloadInfo.put(url, StoragePaths.getSaveDir() + File.separator + name);
        }

        CommonDownloadManager.getInstance().downloadBatchToDefaultUri(downloadInfo,
                null, true, true, new DownloadListener3() {
                    @Override
                    public void onSuccess(String s, String s1) {

                    }

                    @Override
                    public boolean isStorageInsufficient(String s, long l) {
                        return false;
                    }

                    @Override
                    public void onBatchComplete(boolean b, List<String> list, List<String> list1) {
                        // b true shows the success text; otherwise an empty list shows the failure
                        // text, and a non-empty list shows the formatted result with list1's size.
                        // For example, b false with 2 entries in list and 1 in list1 formats the
                        // count 1.
                        ToastUtils.show4(b ?
                                AppResources.getInstance().getContext().getString(R.string.radio_save_poster_succeed) :
                                list.size() == 0 ?
                                        AppResources.getInstance().getContext().getString(R.string.radio_save_poster_failed) :
                                        String.format(AppResources.getInstance().getContext().getString(R.string.radio_poster_download_result), list1.size()));

                    }

                    @Override
                    public void onFailure(String s, int i, @Nullable String s1) {
                        AppLogger.radioInfo(TAG, "onDownloadPosterError ==>> downloadUrl : " + s + ",errorCode : " + i + ",errorMsg : " + s1);
                    }

                    @Override
                    public void onStart(String s) {

                    }

                    @Override
                    public void onProgress(String s, long l, long l1) {

                    }
                });
        // Dismissed right after the batch is queued, without waiting for it to finish.
        getUI().dismissDialog();
    }

    /**
     * Clears every flag so the adapter's checkedCount, which starts at 0, matches the items.
     */
    private void clearChecked() {
        if (posters == null) {
            return;
        }

        for (DataDramaPosterResp poster : posters) {
            poster.setChecked(false);
        }
    }

    private void trackDownloadEvent() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_radioID", String.valueOf(postId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_download_radioPoster", map);
    }

    public void readArguments(Bundle bundle) {
        // Unchecked cast; it is null when the key is missing, and then clearChecked does nothing.
        posters = (List<DataDramaPosterResp>) bundle.getSerializable(PosterDialogFragment.KEY_POSTER_DATA);
        postId = bundle.getLong(PosterDialogFragment.KEY_ID);
        clearChecked();
    }

    public void onSaveClick() {
        // Tracked on every save tap, before the permission check, even if no download follows.
        trackDownloadEvent();
        if (StorageManager.getInstance().refreshStoragePermission()) {
            downloadPosters();
        } else {
            // The UI must be a Fragment for this cast. The activity is held through a
            // SoftReference, and downloadPosters runs only if permission is granted.
            StorageManager.getInstance().requestStoragePermission(
                    new SoftReference<>(((Fragment) getUI()).getActivity()), true,
                    new PermissionCallback() {
                        @Override
                        public void granted() {
                            downloadPosters();
                        }
                    });
        }
    }

    /**
     * Null until readArguments has run.
     */
    public List<DataDramaPosterResp> getPosters() {
        return posters;
    }
}

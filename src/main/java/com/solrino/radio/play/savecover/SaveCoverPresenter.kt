/*
 * Downloads the cover image to the app's save directory once storage permission is held, and shows
 * a waiting dialog and result toasts along the way. saveCover is the entry point: it either
 * downloads at once or asks for permission and downloads when permission is granted. coverUrl must
 * first be filled in by parseArguments, from the fragment's arguments.
 */
package com.solrino.radio.play.savecover

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.utils.encrypt.EncryptUtils
import com.solrino.base.utils.store.PermissionCallback
import com.solrino.base.utils.store.StorageManager
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.common.commondownload.CommonDownloadManager
import com.solrino.common.commondownload.DownloadListener3
import com.solrino.common.utils.FileHelper
import com.solrino.radio.R
import com.solrino.radio.extension.extractExtension
import app.log.AppLogger
import java.io.File
import java.lang.ref.SoftReference

class SaveCoverPresenter : BasePresenter2<SaveCoverView>() {
    /**
     * Stays null until parseArguments finds the key. While it is null or empty, downloadCover does
     * nothing.
     */
    var coverUrl: String? = null

    companion object {
        val TAG = SaveCoverPresenter::class.simpleName
    }

    fun parseArguments(bundle: Bundle?) {
        bundle?.let {
            coverUrl = it[RadioSaveCoverFragment.ARG_RADIO_COVER] as String?
        }
    }

    /**
     * The file name is the URL's MD5 plus its extension, so saving the same URL again always
     * targets the same path.
     */
    private fun downloadCover() {
        if (TextUtils.isEmpty(coverUrl)) {
            return
        }
        if (isActivityDestoryed) {
            return
        }
        val url = coverUrl ?: return
        val name = EncryptUtils.md5(url) + url.extractExtension()
        val localPath = StoragePaths.getSaveDir() + File.separator + name
        // The waiting dialog is dismissed in both onFailure and onBatchComplete, but only while
        // the activity still exists.
        ui?.showWaitingDialog()
        val downloadParams: MutableMap<String, String> = HashMap(2)
        // A batch of a single entry, mapping the URL to its local target path.
        downloadParams[url] = localPath
        CommonDownloadManager.getInstance().downloadBatchToUri(downloadParams, null, true, true, FileHelper.DEFAULT_URI, object : DownloadListener3 {
            override fun onFailure(key: String, errorCode: Int, errorMsg: String) {
                AppLogger.radioInfo(TAG, "save cover error errorCode = $errorCode   errorMsg = $errorMsg")
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                }
                // The failure toast is posted even after the activity is gone.
                ToastUtils.postResource(R.string.radio_save_cover_failed)
            }

            override fun onBatchComplete(success: Boolean, allUrls: List<String>?, alreadyExist: List<String>?) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                }
                // No toast is shown when the batch ends without success.
                if (success) {
                    ToastUtils.postResource(R.string.radio_save_cover_succeed)
                }
            }

            override fun onStart(key: String) {}
            override fun onSuccess(key: String, destPath: String) {}
            override fun isStorageInsufficient(key: String, size: Long): Boolean {
                return false
            }

            override fun onProgress(key: String, progress: Long, finished: Long) {}
            fun onCancelled(key: String) {}
        })
    }

    /**
     * If permission is missing, the current context is cast to Activity for the request, and the
     * download runs only after the permission is granted.
     */
    fun saveCover() {
        if (StorageManager.getInstance().refreshStoragePermission()) {
            downloadCover()
        } else {
            StorageManager.getInstance().requestPermission(SoftReference(context as Activity), true, object : PermissionCallback() {
                override fun granted() {
                    downloadCover()
                }
            })
        }
    }

}

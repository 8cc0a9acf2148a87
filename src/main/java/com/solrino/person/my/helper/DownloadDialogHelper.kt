/*
 * Static helpers for the personal downloads screen. They provide a bottom-sheet delete menu that
 * leads to a confirmation dialog and then a batch delete, a byte-size formatter, a play-or-unzip
 * decision for one downloaded set, a storage permission gate and a two-span text highlighter. The
 * dialog methods take a SoftReference to the activity and return silently when it is null or
 * already cleared. Deletion runs in this order: showDeleteMenu, then showDeleteConfirmDialog, then
 * deleteDownloads, which hands the list to DownPersonOptHelper.deleteSelected; finish runs from
 * that call's completion.
 */
package com.solrino.person.my.helper

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import chat.JumpServiceLocator
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.store.PermissionCallback
import com.solrino.base.utils.store.StorageManager
import com.solrino.basemodule.storage.StorageChecker
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dbdownload.DownloadItem
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.down.DownPersonOptHelper
import app.log.AppLogger
import java.lang.ref.SoftReference
import java.text.DecimalFormat

class DownloadDialogHelper {

    companion object {

        /**
         * Shows one delete option plus cancel; picking the option with id 0 opens the confirmation
         * dialog, so nothing is removed until a second tap.
         */
        fun showDeleteMenu(
            activityRef: SoftReference<Activity>?,
            deleteList: List<DownloadItem>?,
            finish: () -> Unit
        ) {
            if (activityRef == null) {
                return
            }
            val context = activityRef.get() ?: return
            val commonDialog = CommonDialog(context).apply {
                addOptions(arrayOf(ResourceUtils.getString(R.string.delete))) {
                    if (it?.id == 0) {
                        showDeleteConfirmDialog(activityRef, deleteList, finish)
                        dismiss()
                    }
                }
                setCancelButton(ResourceUtils.getString(R.string.cancel)) { dismiss() }
                AnimationHelper.setupBottomSheetWindow(this)
            }
            commonDialog.showDialog(true)
        }

        /**
         * Each branch divides by the unit below its threshold and keeps at most one decimal with
         * "#.#", e.g. 1023 gives "1023B", 1536 gives 1536 / 1024 = 1.5, "1.5KB", and 1048576 gives
         * "1M"; the Int threshold 1024 * 1024 * 1024 = 1073741824 still fits in Int.
         */
        fun formatFileSize(size: Long): String {
            val df = DecimalFormat("#.#")
            return if (size < 1024) {
                size.toString() + "B"
            } else if (size < 1024 * 1024) {
                df.format(size.toDouble() / 1024) + "KB"
            } else if (size < 1024 * 1024 * 1024) {
                df.format(size.toDouble() / (1024 * 1024)) + "M"
            } else {
                df.format(size.toDouble() / (1024 * 1024 * 1024)) + "GB"
            }
        }

        /**
         * A set is opened for playback only when no leftover zip exists and DownPersonOptHelper
         * reports the download complete; otherwise the unzip is started again and the toast
         * depends on its result, waiting_unzip_download for true and be_delete_download for false.
         * A null context or set does nothing.
         */
        fun playDownloadedSet(context: Context?, contentType: Boolean, dataSet: DataRadioDramaSet?) {
            if (context == null || dataSet == null) {
                return
            }
            AppLogger.log("jumpToRadioPlayFromMyDownload path = " + dataSet.setAudioUrl)
            // 检测解压状态
            var hasZipFile = false
            if (DownPersonOptHelper.getInstance().hasZipFile(contentType, dataSet.setId)) {
                // 如果还存在压缩文件，说明上次没有解压完成，则重新开始
                hasZipFile = true
                AppLogger.common(
                    "MyDownloadFragment",
                    "The compressed file still exists. The last decompression was not completed. id = " + dataSet.setId
                )
            }
            if (!hasZipFile && DownPersonOptHelper.getInstance().isDownloadComplete(
                    contentType, dataSet.setId
                )
            ) {
                // 解压状态完成，跳转播放
                JumpServiceLocator.getInstance().radioJumpService.openRadioChapter(context, dataSet.radioDramaId, dataSet.setId)
            } else {
                // 开始解压
                val unzip = DownPersonOptHelper.getInstance().unzipDownloadedZip(contentType, dataSet.setId, dataSet.isHiddenPath)
                val resource = context.resources
                if (unzip) {
                    ToastUtils.showToast(context, resource?.getString(R.string.waiting_unzip_download), Toast.LENGTH_LONG)
                } else {
                    ToastUtils.showToast(context, resource?.getString(R.string.be_delete_download), Toast.LENGTH_LONG)
                }
            }
        }

        /**
         * A null or non-Activity context returns without calling result. For an outside-storage
         * URL, result(true) comes only from PermissionGrantedCallback.granted; other URLs get
         * result(false) at once.
         */
        fun requestStoragePermission(context: Context?, momentUrl: String?, result: ((Boolean) -> Unit)?) {
            if (context !is Activity) {
                return
            }
            // 需要存储权限时先申请，授权后回调 true
            if (StorageChecker.isOutsideStorage(momentUrl)) {
                StorageManager.getInstance().requestStoragePermission(
                    SoftReference(context),
                    true,
                    PermissionGrantedCallback(result)
                )
            } else {
                result?.invoke(false)
            }
        }

        /**
         * The same range from start up to end gets both the colour and the size; textColor is
         * passed to ResourceUtils.getColor, and s is read in dp because the span's second argument
         * is true. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start takes the style and text
         * inserted at end does not.
         */
        fun highlightText(sourceText: String?, s: Int, textColor: Int, start: Int, end: Int): SpannableString? {
            sourceText ?: return null

            val spannableString = SpannableString(sourceText)
            spannableString.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(textColor)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(s, true),
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * The title is hidden and only the confirm listener starts deletion, so dismissing the
         * dialog leaves every item in place.
         */
        fun showDeleteConfirmDialog(
            activityRef: SoftReference<Activity>?,
            deleteList: List<DownloadItem>?,
            finish: () -> Unit
        ) {
            if (activityRef == null) {
                return
            }
            val context = activityRef.get() ?: return
            CommonUseDialog(context).apply {
                hideTitleView()
                setMessge(context.resources?.getString(R.string.person_download_delete_tips))
                setConfirmClickListener {
                    deleteDownloads(deleteList, finish)
                }
            }.show()
        }

        /**
         * On a null or empty list this returns before deleteSelected, so finish is never called
         * and callers waiting on it get no signal.
         */
        private fun deleteDownloads(deleteList: List<DownloadItem>?, finish: () -> Unit) {
            if (deleteList.isNullOrEmpty()) {
                return
            }
            DownPersonOptHelper.getInstance().deleteSelected(deleteList) {
                invokeFinish(finish)
            }
        }

        private fun invokeFinish(finish: () -> Unit) {
            finish.invoke()
        }

        /**
         * Forwards only the grant to result, as true; this class passes nothing else to result.
         */
        class PermissionGrantedCallback(private val result: ((Boolean) -> Unit)?) : PermissionCallback() {
            override fun granted() {
                result?.invoke(true)
            }
        }
    }
}

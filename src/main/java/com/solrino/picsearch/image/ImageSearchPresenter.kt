/*
 * Uploads the image the view has selected and fetches search tabs, then hands both results to the
 * view. startSearch launches searchImage. It shows the image preview, then uploads the image on
 * the IO dispatcher, converting it to JPEG first if needed and compressing it. Only after that
 * does it fetch the tabs. Both steps are bridged from callbacks into suspend calls, and a failure
 * in either one still ends in showSearchTabs, with "" or an empty list in place of the missing
 * result.
 */
package com.solrino.picsearch.image

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import app.image2.ImageUtils
import app.search.SearchRepository
import com.solrino.base.baseclass.BasePresenter
import com.solrino.base.network.ApiResponseCallback
import com.solrino.collect.search.data.resp.ResponseSearchTab
import com.solrino.common.utils.ImageUtil
import com.solrino.sharedbox.oss.SingleFileUploader
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ImageSearchPresenter : BasePresenter<PicSearchImageView>() {

    companion object {
        const val MAX_IMAGE_SIZE: Int = 10 * 1024 * 1024

        private const val UPLOAD_TYPE = 17
        private const val CACHE_DIR_NAME = "ai_image_search"
        private const val MIME_JPEG = "image/jpeg"
        private const val JPG_EXTENSION = ".jpg"
        private const val JPEG_EXTENSION = ".jpeg"
    }

    /**
     * Only the File object is created lazily; the directory is made on disk by ensureCacheDir.
     */
    private val cacheDir4: File by lazy { File(context.cacheDir, CACHE_DIR_NAME) }
    private val ossClient: SingleFileUploader by lazy { SingleFileUploader() }
    private val searchClient: SearchRepository by lazy { SearchRepository() }

    fun startSearch(@SearchImageType type: Int) {
        launch {
            // Anything thrown inside searchImage, including from the view calls, ends here; the
            // only reaction is dismissing the waiting dialog.
            runCatching {
                searchImage(type)
            }.onFailure {
                ui?.dismissWaitingDialogIfShowing()
            }
        }
    }

    private suspend fun searchImage(@SearchImageType type: Int) {
        // With no view attached or no image selected, nothing is shown and no upload starts.
        val selectedImage = ui?.getImageUri() ?: return
        ui?.loadImage(selectedImage)

        // A failed or cancelled upload becomes a CancellationException or other exception caught
        // here, so ossKey falls back to "" and the tab request still runs.
        val ossKey = runCatching {
            withContext(Dispatchers.IO) {
                uploadImage(selectedImage)
            }
        }.getOrNull() ?: ""
        val searchTabResList = runCatching {
            fetchSearchTabs()
        }.map { it.data.searchTabRespList }.getOrNull()
        ui?.showSearchTabs(selectedImage.toString(), ossKey, searchTabResList ?: emptyList())
    }

    private suspend fun fetchSearchTabs(): ResponseSearchTab {
        return suspendCancellableCoroutine<ResponseSearchTab> { cont ->
            searchClient.searchTab(ui?.getPageName(), object : ApiResponseCallback<ResponseSearchTab>() {
                override fun onSuccess(result: ResponseSearchTab?) {
                    result?.let {
                        cont.resume(it)
                    } ?: cont.cancel()
                }

                override fun onFailure2(throwable: Throwable) {
                    cont.resumeWithException(throwable)
                }
            })
        }
    }

    private suspend fun uploadImage(imageUri: Uri): String {
        return suspendCancellableCoroutine { cont ->
            if (ossClient.isUploading()) {
                cont.cancel()
                return@suspendCancellableCoroutine
            }

            // Non-JPEG images are converted into the cache directory first
            val scaledImagePath = if (isJpegImage(imageUri.toString())) {
                imageUri.toString()
            } else {
                // If conversion returns null, the original path is passed on unchanged.
                ImageUtils.convertToJpg(imageUri.toString(), ensureCacheDir().toString()) ?: imageUri.toString()
            }
            val compressedImageFile = ImageUtil.lubanCompressPath(scaledImagePath, -1, true)
                ?: run {
                    cont.cancel()
                    return@suspendCancellableCoroutine
                }
            // The listener is set before uploadFile so that no callback is missed; a null or empty
            // key counts as failure.
            ossClient.setListener(object : SingleFileUploader.SingleFileUploadListener {
                override fun onFailure(errorMessage: String?) {
                    cont.cancel()
                }

                override fun onSuccess(ossKey: String?) {
                    ossKey?.takeIf { it.isNotEmpty() }?.let {
                        cont.resume(it)
                    } ?: cont.cancel()
                }

                override fun onProgress(access: Long, total: Long) {
                }
            })
            ossClient.setLogTag(ui?.getPageName())
            ossClient.uploadFile(compressedImageFile.toString(), UPLOAD_TYPE)
        }
    }

    /**
     * The MIME type read from the file header takes priority over the extension. A readable PNG
     * named "a.jpg" gives false. The extension is checked only when the header gives no type, so
     * an unreadable "a.JPG" gives true.
     */
    fun isJpegImage(imagePath: String): Boolean {
        if (TextUtils.isEmpty(imagePath)) {
            return false
        }
        val mimeType: String? = readMimeType(imagePath)
        if (!TextUtils.isEmpty(mimeType)) {
            return MIME_JPEG.equals(mimeType, ignoreCase = true)
        }
        return imagePath.endsWith(JPG_EXTENSION, ignoreCase = true) || imagePath.endsWith(JPEG_EXTENSION, ignoreCase = true)
    }

    private fun readMimeType(path: String): String? {
        if (TextUtils.isEmpty(path)) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decodeFile reads only the header, returns null and fills
        // outMimeType; it is null when the file cannot be decoded.
        BitmapFactory.decodeFile(path, options)
        return options.outMimeType
    }

    private fun ensureCacheDir(): File {
        if (!cacheDir4.exists()) {
            cacheDir4.mkdirs()
        }
        return cacheDir4
    }
}

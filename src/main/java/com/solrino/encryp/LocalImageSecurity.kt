/*
 * Decides whether a local image is encrypted, either by carrying an IMAGE-type EncryptHeader or by
 * TinkFileHelper reporting a positive dirtyLength. It decrypts such images into temp files for
 * display and encrypts plain images in place. displayImage calls prepareDisplayPath, which writes
 * the decrypted bytes to a temp file under cacheDir/DECRYPT_TEMP_DIR_NAME, then attaches a loader
 * listener that deletes that temp file once loading succeeds or fails. encryptInPlace writes next
 * to the image using three suffixed side files. isTempFile excludes those side files from
 * isSupportedImage, so they are never picked up as images themselves.
 */
package com.solrino.encryp

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.threadpool.ThreadPoolManager
import app.log.AppLogger
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Locale

object LocalImageSecurity {
    private const val TAG = "LocalImageSecurity"
    private const val DECRYPT_TEMP_DIR_NAME = "download_image_decrypt_tmp"
    private const val ENCRYPTED_TEMP_SUFFIX = ".img_enc_tmp"
    private const val STAGE_TEMP_SUFFIX = ".img_stage_tmp"
    private const val BACKUP_TEMP_SUFFIX = ".img_backup_tmp"
    private val IMAGE_TYPE = EncryptHeader.EncryptType.IMAGE
    /**
     * Compared against the lowercased extension, so upper-case extensions also match.
     */
    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp")
    /**
     * deleteWithRetry starting at retry 1 makes at most three delete attempts, waiting 200 ms and
     * then 400 ms between them.
     */
    private const val MAX_CLEANUP_RETRIES = 3
    private const val RETRY_DELAY_MS = 200L

    @JvmStatic
    fun displayImage(imageView: ImageView?, pathOrUrl: String?, options: ImageLoadOptions? = null) {
        if (imageView == null) {
            return
        }
        val path = pathOrUrl ?: ""
        // The elvis fallback only matters for a null result; for a non-null path,
        // prepareDisplayPath returns either the input or a temp file path.
        val displayPath = prepareDisplayPath(imageView.context, path) ?: path
        // 解密临时文件在加载回调里负责清理。
        val listenerOptions = if (isDecryptTempPath(displayPath)) {
            (options ?: ImageLoadOptions.create()).setListener(object : ImageLoadListener<Any>() {
                // Both outcomes delete the temp file, so a decrypted copy does not outlive its
                // load.
                override fun onLoadFailed(e: Exception?): Boolean {
                    cleanupDecryptTempFile(displayPath)
                    return super.onLoadFailed(e)
                }

                override fun onResourceReady(resource: Any): Boolean {
                    cleanupDecryptTempFile(displayPath)
                    return super.onResourceReady(resource)
                }
            })
        } else {
            options ?: ImageLoadOptions.create()
        }
        if (isLocalPath(displayPath)) {
            UxinImageLoader.getInstance().displayUrlWithOptions(imageView, displayPath, listenerOptions)
        } else {
            UxinImageLoader.getInstance().displayWithOptions(imageView, displayPath, listenerOptions)
        }
    }

    // prepareDisplayPath 把本地加密图片解密到缓存临时文件，返回可显示的路径。
    @JvmStatic
    fun prepareDisplayPath(context: Context?, pathOrUrl: String?): String? {
        if (pathOrUrl.isNullOrBlank() || context == null) {
            return pathOrUrl
        }
        // Remote URLs and other non-local strings come back unchanged.
        val sourceFile = toLocalFile(pathOrUrl) ?: return pathOrUrl
        if (!sourceFile.exists() || !isEncrypted(sourceFile)) {
            return pathOrUrl
        }
        // The temp file exists before decryption starts, so the catch must delete it and fall back
        // to the original path.
        val decryptedFile = createDecryptTempFile(getDecryptTempDir(context), sourceFile)
        return try {
            decryptedFile.writeBytes(readDecryptedBytes(sourceFile))
            log("prepareDisplayPath decrypted temp created: source=${sourceFile.absolutePath}, temp=${decryptedFile.absolutePath}")
            decryptedFile.absolutePath
        } catch (e: Exception) {
            safeDelete(decryptedFile)
            log("prepareDisplayPath failed: source=${sourceFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            pathOrUrl
        }
    }

    // encryptInPlace 使用 staging 文件避免加密过程中原文件被污染，替换失败时回滚原文件。
    @JvmStatic
    fun encryptInPlace(file: File?): Boolean {
        if (file == null || !file.exists() || file.length() <= 0L || !isSupportedImage(file)) {
            return false
        }
        // A file that already has the header counts as success, so repeated calls do nothing.
        if (isEncryptedImageFile(file)) {
            return true
        }

        val encryptedTemp = File("${file.absolutePath}$ENCRYPTED_TEMP_SUFFIX")
        val stageFile = File("${file.absolutePath}$STAGE_TEMP_SUFFIX")
        val backupFile = File("${file.absolutePath}$BACKUP_TEMP_SUFFIX")
        return try {
            // A file that dirtyLength already recognises is wrapped as it is; a plain image is
            // first encrypted into encryptedTemp. Either way, the header marks the result as stage
            // 2, which readDecryptedBytes decrypts on read.
            val encryptedSource = if (needsEncryption(file)) {
                file
            } else {
                TinkFileHelper.getInstance().dirtyEncryptFile(file, encryptedTemp)
                encryptedTemp
            }
            EncryptHeader.writeWithHeader(stageFile, encryptedSource, IMAGE_TYPE, 2)
            // Removes a backup left by an earlier run so it cannot block the rename below.
            if (backupFile.exists()) {
                safeDelete(backupFile)
            }
            // The original is moved aside before the staged file takes its name. If that second
            // rename fails, the backup is moved back.
            if (!file.renameTo(backupFile)) {
                throw IOException("failed to backup source file: ${file.absolutePath}")
            }
            if (!stageFile.renameTo(file)) {
                if (!file.exists() && backupFile.exists()) {
                    backupFile.renameTo(file)
                }
                throw IOException("failed to replace encrypted image: ${file.absolutePath}")
            }
            safeDelete(backupFile)
            log("encryptInPlace success: file=${file.absolutePath}, size=${file.length()}, hasHeader=true")
            true
        } catch (e: Exception) {
            // The restore only runs when the original path is empty, so a completed replacement is
            // never undone.
            if (!file.exists() && backupFile.exists()) {
                backupFile.renameTo(file)
            }
            log("encryptInPlace failed: file=${file.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            false
        } finally {
            safeDelete(encryptedTemp)
            safeDelete(stageFile)
            // The backup is kept when the original path is still missing, since it is then the
            // only copy of the image.
            if (file.exists()) {
                safeDelete(backupFile)
            }
        }
    }

    // isEncrypted 判断文件是否带图片头或已被加密。
    @JvmStatic
    fun isEncrypted(file: File?): Boolean {
        // Exceptions from the header or dirtyLength checks are logged and reported as not
        // encrypted.
        if (file == null || !file.exists() || file.length() <= 0L) {
            return false
        }
        return try {
            isEncryptedImageFile(file) || needsEncryption(file)
        } catch (e: Exception) {
            log("isEncrypted failed: file=${file.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            false
        }
    }

    @JvmStatic
    fun cleanupDecryptTempFile(pathOrUrl: String?) {
        if (pathOrUrl.isNullOrBlank()) {
            return
        }
        val file = toLocalFile(pathOrUrl) ?: return
        // Only files whose parent directory has the decrypt temp name are deleted, which keeps
        // callers from removing arbitrary files.
        if (!isDecryptTempPath(file.absolutePath)) {
            return
        }
        deleteWithRetry(file, retry = 1)
    }

    @JvmStatic
    fun cleanupDecryptTempDir(context: Context?) {
        if (context == null) {
            return
        }
        val dir = File(context.cacheDir, DECRYPT_TEMP_DIR_NAME)
        if (!dir.exists()) {
            return
        }
        // The logged count is the number of entries listed, not the number actually deleted.
        val files = dir.listFiles() ?: return
        files.forEach { file ->
            safeDelete(file)
        }
        log("cleanupDecryptTempDir complete: dir=${dir.absolutePath}, count=${files.size}")
    }

    @JvmStatic
    fun isTempFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        val name = file.name
        return name.endsWith(ENCRYPTED_TEMP_SUFFIX) ||
            name.endsWith(STAGE_TEMP_SUFFIX) ||
            name.endsWith(BACKUP_TEMP_SUFFIX)
    }

    @JvmStatic
    fun isSupportedImage(file: File?): Boolean {
        if (file == null || !file.isFile || isTempFile(file)) {
            return false
        }
        // For example, "Photo.JPG" yields "jpg"; a name with no dot yields an empty extension,
        // which is rejected.
        val extension = file.name.lowercase(Locale.US).substringAfterLast('.', "")
        return extension in IMAGE_EXTENSIONS
    }

    private fun isLocalPath(pathOrUrl: String?): Boolean {
        return !pathOrUrl.isNullOrBlank() && (pathOrUrl.startsWith("file://") || pathOrUrl.startsWith(File.separator))
    }

    private fun getDecryptTempDir(context: Context): File {
        return File(context.cacheDir, DECRYPT_TEMP_DIR_NAME).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun isDecryptTempPath(pathOrUrl: String): Boolean {
        val file = toLocalFile(pathOrUrl) ?: return false
        // Only the parent directory name is compared, not the full cache path.
        return file.parentFile?.name == DECRYPT_TEMP_DIR_NAME
    }

    private fun isEncryptedImageFile(file: File?): Boolean {
        return file != null && file.exists() && file.length() > 0L && EncryptHeader.hasHeader(file, IMAGE_TYPE)
    }

    private fun needsEncryption(file: File): Boolean {
        // True for headerless files that TinkFileHelper already treats as encrypted.
        return !isEncryptedImageFile(file) && TinkFileHelper.getInstance().dirtyLength(file) > 0
    }

    /**
     * Headerless files are decrypted as a whole. Stage 0 bodies are returned raw and stage 2
     * bodies are decrypted. Any other stage throws, and prepareDisplayPath catches that and falls
     * back.
     */
    private fun readDecryptedBytes(file: File): ByteArray {
        if (!isEncryptedImageFile(file)) {
            return TinkFileHelper.getInstance().dirtyDecryptToBytes(file)
        }
        val stage = EncryptHeader.readStage(file, IMAGE_TYPE)
        val body = EncryptHeader.readBody(file, IMAGE_TYPE)
        return when (stage) {
            0 -> body
            2 -> ByteArrayInputStream(body).use { encryptedStream ->
                TinkFileHelper.getInstance().dirtyDecryptStream(encryptedStream).use { it.readBytes() }
            }
            else -> throw IOException("unsupported image stage=$stage, file=${file.absolutePath}")
        }
    }

    private fun createDecryptTempFile(dir: File, sourceFile: File): File {
        val originalExtension = sourceFile.extension
        val suffix = if (originalExtension.isNotBlank()) {
            ".$originalExtension"
        } else {
            ".tmp"
        }
        // Example: "My Photo.v1.png" gives the suffix ".png" and the prefix "My_Photo_v1", and
        // createTempFile inserts random digits between them. Bases shorter than three characters
        // become "img".
        val baseName = sourceFile.nameWithoutExtension.replace(Regex("[^A-Za-z0-9_]"), "_").take(20)
        val prefix = if (baseName.length >= 3) baseName else "img"
        return File.createTempFile("${prefix}_", suffix, dir)
    }

    private fun safeDelete(file: File?) {
        if (file == null || !file.exists()) {
            return
        }
        // Failures are logged rather than thrown, so cleanup never interrupts the caller.
        if (!file.delete()) {
            log("safeDelete failed: file=${file.absolutePath}")
        }
    }

    private fun deleteWithRetry(file: File, retry: Int) {
        if (!file.exists()) {
            return
        }
        if (file.delete()) {
            return
        }
        if (retry >= MAX_CLEANUP_RETRIES) {
            log("cleanupDecryptTempPath failed after retries: file=${file.absolutePath}")
            return
        }
        // Later attempts run on the thread pool, so the calling thread returns after the first
        // attempt.
        ThreadPoolManager.getInstance().postTask {
            try {
                // The delay grows with the attempt number; an interrupted sleep still proceeds to
                // the next attempt.
                Thread.sleep(retry * RETRY_DELAY_MS)
            } catch (_: InterruptedException) {
                // 清理失败可以等待下一次重试。
            }
            deleteWithRetry(file, retry + 1)
        }
    }

    private fun toLocalFile(pathOrUrl: String?): File? {
        if (pathOrUrl.isNullOrBlank() || !isLocalPath(pathOrUrl)) {
            return null
        }
        return try {
            if (pathOrUrl.startsWith("file://")) File(URI(pathOrUrl)) else File(pathOrUrl)
        } catch (_: Exception) {
            // The fallback uses the path from android.net.Uri, and strips the scheme when that
            // path is blank.
            val parsedPath = Uri.parse(pathOrUrl).path
            if (parsedPath.isNullOrBlank()) File(pathOrUrl.removePrefix("file://")) else File(parsedPath)
        }
    }

    /**
     * Every message goes through AppLogger.encrypt under this object's tag.
     */
    private fun log(message: String) {
        AppLogger.encrypt(TAG, message)
    }
}

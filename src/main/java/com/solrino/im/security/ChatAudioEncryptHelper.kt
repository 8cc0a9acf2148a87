package com.solrino.im.security

import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.encryp.EncryptHeader
import com.solrino.encryp.TinkFileHelper
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import app.log.AppLogger
import java.io.File
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 聊天语音加密辅助类
 * <p>
 * 说明：
 * <br>1. [migrateRoots] 通过基类异步扫描聊天语音相关目录
 * <br>2. [encryptInPlace] 先 Tink 加密为 .tink，再 Dirty 混淆，最后写入 header 替换原文件
 * <br>3. [decryptToTempFile] 将带 header 的文件解密到临时文件
 * <br>4. 具体混淆/解混淆由 [TinkFileHelper.dirtyEncryptFile] / [TinkFileHelper.dirtyDecryptToBytes] 实现
 * <br>5. [deleteEncryptedFile] 在文件删除失败时会异步重试
 */
object ChatAudioEncryptHelper : BaseEncryptedFileHandler() {

    /**
     * One cipher instance serves both encryption and decryption.
     */
    private val cipher = TinkFileHelper.getInstance()

    /**
     * A single flag shared by every migrateRoots call and handed to scheduleCleanup on each one.
     */
    private val migrationRunning = AtomicBoolean(false)
    /**
     * Retry attempts are numbered 1 to 3, and attempt 4 only logs. A file that resists deletion is
     * therefore tried once synchronously and three times on the pool, with a RETRY_DELAY_MS pause
     * after each failed pool attempt, about 600 ms in total.
     */
    private const val MAX_RETRIES = 3
    private const val RETRY_DELAY_MS = 200L

    const val TAG = "ChatAudioEncryptHelper"

    /**
     * 迁移参与扫描的目录列表
     *
     * @param roots 聊天语音相关根目录
     */
    fun migrateRoots(vararg roots: File?) {
        // copyOf gives the lambda its own snapshot, so a caller that passes an array with the
        // spread operator and then changes it does not alter the roots being scanned.
        scheduleCleanup(migrationRunning) { roots.copyOf() }
    }

    /**
     * Leftovers such as "a.amr.tink" do not end with ".amr", so they are collected only through
     * shouldDelete.
     */
    override fun shouldCollect(file: File): Boolean {
        // 收集所有 .amr 文件以及残留的临时文件
        val name = file.name
        return name.endsWith(".amr") || shouldDelete(file)
    }

    override fun shouldDelete(file: File): Boolean {
        // 加解密过程中残留的临时文件
        val name = file.name
        // These patterns match the names suffixedFile builds ("a_tmp.amr", "a_dirty.amr") and the
        // siblings encryptInPlace creates ("a.amr.tink", "a.amr.dirty"). A decrypted "_tmp.amr"
        // still present in a scanned root is therefore treated as a leftover.
        return name.endsWith("_dirty.amr") ||
                name.endsWith("_tmp.amr") ||
                name.contains(".amr.tink") ||
                name.contains(".amr.dirty")
    }

    override fun deleteFile(file: File) {
        deleteFileQuietly(file)
    }

    /**
     * Any exception from cleanPath is logged and swallowed here rather than passed on to the
     * caller.
     */
    override fun cleanRoot(file: File?) {
        try {
            cleanPath(file)
        } catch (e: Exception) {
            logError(
                "schedulePlainMigration failed: root=${file?.absolutePath}, " +
                        "error=${e.javaClass.simpleName}:${e.message}"
            )
        }
    }

    /**
     * The method returns early when the switch is off, when the file is missing or has zero
     * length, or when it already carries an IM_AUDIO header. Only a non-empty plain file reaches
     * encryptInPlace.
     */
    override fun removeFile(file: File) {
        if (!CleanupSwitch.isEnabled()) {
            return
        }
        if (!file.exists() || file.length() == 0L || EncryptHeader.hasHeader(
                file,
                EncryptHeader.EncryptType.IM_AUDIO
            )
        ) {
            return
        }
        encryptInPlace(file.absolutePath)
    }

    /**
     * 解密到临时文件
     *
     * @param encryptedPath 密文路径
     * @return 明文临时文件；没有 header 时返回原文件
     * @see TinkFileHelper.dirtyDecryptToBytes
     */
    fun decryptToTempFile(encryptedPath: String?): File? {
        if (encryptedPath.isNullOrBlank()) {
            return null
        }
        val file = File(encryptedPath)
        if (!file.exists()) {
            return null
        }
        val type = EncryptHeader.EncryptType.IM_AUDIO
        val stage = EncryptHeader.getStage(file, type)
        // A negative stage means the file has no header. The original file is returned as is, so
        // deleting the result would delete the source.
        if (stage < 0) {
            logError("decryptToTempFile no header found, returning plain file: file=${file.absolutePath}")
            return file
        }
        // For "voice.amr" these are "voice_tmp.amr" and "voice_dirty.amr" in the same directory.
        val tempFile = suffixedFile(file, "tmp")
        val dirtyFile = suffixedFile(file, "dirty")
        try {
            // 抽取 header 之后的负载
            val bytes = EncryptHeader.extractPayload(file, type)
            tempFile.writeBytes(bytes)
            logError(
                "decryptToTempFile Payload extracted: " +
                        "file=${file.absolutePath}, payloadSize=${bytes.size}"
            )
            var inputForTink = tempFile
            if (stage == 2) {
                // 阶段 2：先解混淆，再做 Tink 解密
                val dirtyOutput = cipher.dirtyDecryptToBytes(tempFile)
                dirtyFile.writeBytes(dirtyOutput)
                logError("decryptToTempFile Dirty deobfuscation completed: outputSize=${dirtyOutput.size}")
                inputForTink = dirtyFile
            }
            cipher.tinkDecryptFile(inputForTink, tempFile)
            logError(
                "decryptToTempFile Tink decryption completed: " +
                        "file=${file.absolutePath}, stage=$stage, temp=${tempFile.absolutePath}, size=${tempFile.length()}"
            )
        } catch (e: GeneralSecurityException) {
            // On a GeneralSecurityException the encrypted source is deleted along with the temp
            // file. Any other exception below removes only the temp file.
            logError(
                "decryptToTempFile security failure: file=${file.absolutePath}, " +
                        "stage=$stage, error=${e.javaClass.simpleName}:${e.message}"
            )
            e.printStackTrace()
            // 报安全异常（解密失败），就把这个文件删掉
            deleteFileQuietly(file)
            deleteFileQuietly(tempFile)
            return null
        } catch (e: Exception) {
            logError(
                "decryptToTempFile failed: file=${file.absolutePath}, " +
                        "stage=$stage, error=${e.javaClass.simpleName}:${e.message}"
            )
            e.printStackTrace()
            deleteFileQuietly(tempFile)
            return null
        } finally {
            // 始终删除dirty文件
            if (dirtyFile.exists()) {
                dirtyFile.delete()
            }
        }
        // This is reached only on success. Failures return null above after removing tempFile.
        return tempFile
    }

    /**
     * 删除已加密/临时音频文件
     * @see deleteTempFile
     */
    fun deleteEncryptedFile(file: File?) {
        // Deletion is tried once on the calling thread first. Retries start only if that attempt
        // fails.
        if (file == null || !file.exists()) return
        if (file.delete()) return
        deleteTempFile(file, 1)
    }

    private fun deleteTempFile(file: File, attempt: Int) {
        if (attempt > MAX_RETRIES) {
            // 超过重试次数，放弃删除目标文件，并记录日志
            logError("deleteTempFile failed after retries: file=${file.absolutePath}")
            return
        }
        // Each attempt runs as its own pool task, so the caller never waits on the retry delay.
        ThreadPoolManager.getInstance().postTask(DeleteTempFileTask(attempt, file))
    }

    private class DeleteTempFileTask(
        private val attempt: Int,
        private val file: File,
    ) : Runnable {
        override fun run() {
            // The chain stops as soon as the file is gone or a delete succeeds.
            if (!file.exists() || file.delete()) return
            try {
                // The pause blocks a pool thread. An interrupt only cuts the pause short and does
                // not cancel the next attempt.
                Thread.sleep(RETRY_DELAY_MS)
            } catch (ignored: InterruptedException) {
            }
            ChatAudioEncryptHelper.deleteTempFile(file, attempt + 1)
        }
    }

    /**
     * 加密原生录制的音频文件
     *
     * @param filePath 明文音频路径
     * @see TinkFileHelper.dirtyEncryptFile
     */
    fun encryptInPlace(filePath: String?) {
        if (!CleanupSwitch.isEnabled()) {
            return
        }
        if (filePath.isNullOrBlank()) return
        val file = File(filePath)
        if (!file.exists()) return
        val type = EncryptHeader.EncryptType.IM_AUDIO
        // Any existing IM_AUDIO header, whatever its stage, counts as already encrypted, so a file
        // is never encrypted twice.
        if (EncryptHeader.getStage(file, type) >= 0) {
            return
        }
        // For "voice.amr" the intermediates are "voice.amr.tink" and "voice.amr.dirty", both of
        // which shouldDelete matches.
        val tinkFile = File(file.parentFile, "${file.name}.tink")
        val dirtyFile = File(file.parentFile, "${file.name}.dirty")
        try {
            // tink加密
            cipher.tinkEncryptFile(file, tinkFile)
            logError("encryptInPlace Tink encryption completed: file=${file.absolutePath}")
            // 混淆
            cipher.dirtyEncryptFile(tinkFile, dirtyFile)
            logError("encryptInPlace Dirty obfuscation completed: file=${file.absolutePath}")
            // 写入 header 并替换原文件
            EncryptHeader.writeHeader(file, dirtyFile, type, 2.toByte())
            logError(
                "encryptInPlace header write and encrypted file replace completed: " +
                        "file=${file.absolutePath}, size=${file.length()}"
            )
        } catch (e: Exception) {
            // Failures are printed and logged, and the method does not throw.
            e.printStackTrace()
            logError("encryptInPlace failed: file=${file.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
        } finally {
            // Both intermediates are removed on success and on failure.
            tinkFile.delete()
            dirtyFile.delete()
        }
    }

    /**
     * 获取音频目录
     * @return StoragePaths.getChatAudioDir()
     */
    fun getChatAudioDir(): String {
        return StoragePaths.getChatAudioDir()
    }

    /**
     * 在文件名（扩展名之前）追加后缀，例如 a.amr -> a_tmp.amr
     */
    private fun suffixedFile(file: File, suffix: String): File {
        // Worked cases: "a.amr" gives "a_tmp.amr". For ".amr" the dot is at 0, which gives
        // ".amr_tmp". For "a." the dot is last, which gives "a._tmp". For "a", with no dot, the
        // result is "a_tmp".
        val name = file.name
        val dotIndex = name.lastIndexOf('.')
        return if (dotIndex > 0 && dotIndex < name.length - 1) {
            val baseName = name.substring(0, dotIndex)
            val extension = name.substring(dotIndex + 1)
            File(file.parentFile, "${baseName}_$suffix.$extension")
        } else {
            File(file.parentFile, "${name}_$suffix")
        }
    }

    private fun logError(message: String) {
        AppLogger.log(TAG, message)
    }

    /**
     * A null or missing file is a no-op, and a failed delete is only logged.
     */
    private fun deleteFileQuietly(file: File?) {
        if (file != null && file.exists() && !file.delete()) {
            logError("delete file failed: ${file.absolutePath}")
        }
    }
}

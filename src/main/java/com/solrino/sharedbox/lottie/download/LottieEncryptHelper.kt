/*
 * Reads, encrypts and schedules encryption of Lottie JSON files kept under a set of named resource
 * directories. Reading goes through EncryptHeader.read, which reports whether the body is
 * Tink-encrypted. Encrypted bodies are decrypted to a stream before being turned into a string or
 * parsed by LottieCompositionFactory. Writing encrypts the JSON into a temp file, wraps it with a
 * LOTTIE header in a stage file, then renames the stage file over the original. The three
 * overrides pick which files count as JSON, which count as leftovers, and which plain files go to
 * in-place encryption; schedulePlainMigration hands the matching directories to scheduleCleanup.
 */
package com.solrino.sharedbox.lottie.download

import androidx.core.util.Consumer
import app.log.AppLogger
import com.airbnb.lottie.LottieCompositionFactory
import com.solrino.base.utils.file.FileUtils
import com.solrino.base.utils.store.getChildDirPath
import com.solrino.encryp.EncryptHeader
import com.solrino.encryp.TinkFileHelper
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lottie 文件加密辅助类
 * 负责处理 Lottie 文件的加解密和迁移
 */
object LottieEncryptHelper : BaseEncryptedFileHandler() {
    private const val TAG = "LottieEncrypt"
    /**
     * The name is fixed inside the target file's directory, so every encryption in one directory
     * uses the same temp and stage paths; shouldDelete matches both names.
     */
    private const val TEMP_FILE_NAME = "temp"

    /**
     * 是否安排过迁移任务
     */
    private val migrationScheduled = AtomicBoolean(false)

    /**
     * 解密加密文件为字符串，失败时按明文读取
     * @param encryptFile 加密文件
     * @return 解密后的字符串
     */
    @JvmStatic
    fun decryptJsonToString(encryptFile: File): String {
        // Any failure, including a bad header or a decrypt error, falls back to reading the raw
        // file as text, so a plain JSON file still yields its content. An error in that fallback
        // read is not caught here.
        return try {
            val payload = EncryptHeader.read(encryptFile, EncryptHeader.EncryptType.LOTTIE)
            val inputStream = if (payload.isEncrypted) {
                TinkFileHelper.getInstance().tinkDecryptToInputStream(payload.getStream())
            } else {
                payload.getStream()
            }
            // use closes the decrypted or plain stream after reading, and Kotlin's
            // String(ByteArray) decodes the bytes as UTF-8.
            inputStream.use { String(it.readBytes()) }
        } catch (e: Exception) {
            e.printStackTrace()
            logInfo("decryJsonToString failed, fallback to plain read: file=${encryptFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            FileUtils.readFileToString(encryptFile)
        }
    }

    /**
     * 加载 Lottie 组合（便捷方法）
     * @param jsonFile 加密的 JSON 文件
     * @return Lottie 组合结果，失败返回 null
     */
    @JvmStatic
    fun loadComposition(jsonFile: File): com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>? {
        // Uses the defaults: the absolute path is the cache key and there is no error listener.
        return decryptJsonComposition(jsonFile)
    }

    /**
     * 加载 Lottie 组合（可选缓存）
     * @param jsonFile 加密的 JSON 文件
     * @param cache 是否以文件路径作为缓存 key
     * @return Lottie 组合结果，失败返回 null
     */
    @JvmStatic
    fun loadCompositionWithFileKey(jsonFile: File, cache: Boolean): com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>? {
        return decryptJsonComposition(jsonFile, cache)
    }

    /**
     * 解密并解析 JSON 为 Lottie 组合
     * @param jsonFile 加密的 JSON 文件
     * @param cache 是否以文件路径作为缓存 key
     * @param errorListener 错误回调
     * @return Lottie 组合结果，失败返回 null
     */
    @JvmStatic
    fun decryptJsonComposition(
        jsonFile: File,
        cache: Boolean = true,
        errorListener: Consumer<Exception>? = null
    ): com.airbnb.lottie.LottieResult<com.airbnb.lottie.LottieComposition>? {
        // The stream is declared outside try so the catch block can close one that was opened
        // before the failure; on success this method does not close it itself.
        var inputStream: InputStream? = null
        return try {
            val payload = EncryptHeader.read(jsonFile, EncryptHeader.EncryptType.LOTTIE)
            inputStream = if (payload.isEncrypted) {
                TinkFileHelper.getInstance().tinkDecryptToInputStream(payload.getStream())
            } else {
                payload.getStream()
            }
            // With cache true the absolute path is passed as the cache key; a null key means the
            // factory is given no key.
            LottieCompositionFactory.fromJsonInputStreamSync(inputStream, if (cache) jsonFile.absolutePath else null)
        } catch (e: Exception) {
            try {
                inputStream?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
                logInfo("decryptJson close stream failed: file=${jsonFile.absolutePath}, error=${ex.javaClass.simpleName}:${ex.message}")
            }
            // The listener is called before logging, and the method returns null instead of
            // rethrowing.
            errorListener?.accept(e)
            logInfo("decryptJson failed: file=${jsonFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            null
        }
    }

    /**
     * 对 JSON 文件进行加密（原地替换为加密格式）
     * @param coreFile JSON 文件
     * @param source 来源标识（用于日志）
     * @return true 表示加密成功，false 表示失败
     */
    @JvmStatic
    fun encryptJsonInPlace(coreFile: File, source: String = "Lottie"): Boolean {
        // When the switch is off nothing is written and the caller gets false, the same result as
        // a failure.
        if (!CleanupSwitch.isEnabled()) {
            return false
        }
        val parent = coreFile.parent
        val tempFile = File(parent, TEMP_FILE_NAME)
        val stageFile = File(parent, "$TEMP_FILE_NAME.stage")
        return try {
            // Leftovers from an earlier interrupted run are removed first, so the encrypt and
            // header steps write to fresh outputs.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            if (stageFile.exists()) {
                stageFile.delete()
            }
            TinkFileHelper.getInstance().tinkEncryptFile(coreFile, tempFile)
            // The stage file gets the LOTTIE header with byte argument 1, followed by the
            // encrypted temp content; the read methods use this header to choose between
            // decrypting and reading plain.
            EncryptHeader.write(stageFile, tempFile, EncryptHeader.EncryptType.LOTTIE, 1.toByte())
            // The original is replaced only after the complete stage file exists. If the rename
            // fails, the plain JSON stays as it was and finally removes the stage file.
            if (!stageFile.renameTo(coreFile)) {
                logInfo("encryptJson rename stage file failed: source=$source, file=${coreFile.absolutePath}")
                return false
            }
            logInfo("encryptJson completed: source=$source, file=${coreFile.absolutePath}, size=${coreFile.length()}")
            true
        } catch (e: Exception) {
            logInfo("encryptJson failed: source=$source, file=${coreFile.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            false
        } finally {
            // Runs on success, failure and the early return alike, so no temp or stage file is
            // left beside the JSON.
            if (tempFile.exists()) {
                tempFile.delete()
            }
            if (stageFile.exists()) {
                stageFile.delete()
            }
        }
    }

    private fun logInfo(message: String) {
       AppLogger.encrypt(TAG, message)
    }

    private fun toFileArray(targetDirs: List<File>): Array<File> {
        return targetDirs.toTypedArray()
    }

    override fun shouldCollect(file: File): Boolean {
        val name = file.name
        // JSON files are collected unless their names match the leftover names that shouldDelete
        // claims.
        return name.endsWith(".json") && !shouldDelete(file)
    }

    override fun shouldDelete(file: File): Boolean {
        val name = file.name
        // Matches the exact name temp and any name ending in temp.stage, which covers the stage
        // file an interrupted encryptJsonInPlace leaves behind.
        return TEMP_FILE_NAME == name || name.endsWith("${TEMP_FILE_NAME}.stage")
    }

    override fun removeFile(file: File) {
        // Missing, empty and already headered files are skipped, so running this again over the
        // same tree does not encrypt a file twice.
        if (!file.exists() || file.length() == 0L || EncryptHeader.hasHeader(file, EncryptHeader.EncryptType.LOTTIE)) {
            return
        }
        encryptJsonInPlace(file)
    }

    fun schedulePlainMigration() {
        val ugcDir = File(getChildDirPath(""))
        if (!(ugcDir.exists() && ugcDir.isDirectory)) {
            logInfo("schedulePlainMigration: UGC not exist")
            return
        }
        val targetNames = setOf(
            "lottie_gift",
            "lottie_noble",
            "live_dm_bubble",
            "radio_dm_bubble",
            "res_decor"
        )
        // Only direct child directories with one of these exact names are kept; a null result from
        // listFiles is treated as no targets.
        val targets = ugcDir.listFiles()?.filter { it.isDirectory && targetNames.contains(it.name) } ?: emptyList()
        if (targets.isEmpty()) {
            logInfo("schedulePlainMigration: not found")
            return
        }
        // The lambda supplies the target directories, and the migrationScheduled flag is passed
        // along with it.
        scheduleCleanup(migrationScheduled) { toFileArray(targets) }
    }
}

package com.solrino.sharedbox.lottie.download

import app.log.AppLogger
import com.solrino.encryp.EncryptHeader
import com.solrino.encryp.TinkFileHelper
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import java.io.File
import java.security.InvalidKeyException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MP4 视频文件加密辅助类
 * 负责处理 MP4 文件的加密混淆操作
 *
 * 加密策略：
 * 1. 对文件进行脏数据混淆
 * 2. 添加文件头用于格式识别
 * 3. 原地替换原文件
 *
 * 注意：仅处理未加密的 video.mp4 文件
 */
object Mp4EncryptHelper : BaseEncryptedFileHandler() {
    private const val TAG = "Mp4EncryptHelper"
    private const val VIDEO_FILE_NAME = "video.mp4"
    private const val TEMP_FILE_NAME = "temp.mp4"
    private const val PLAIN_TMP_SUFFIX = ".plain_tmp"

    /**
     * 是否安排过加密任务
     */
    private val migrationScheduled = AtomicBoolean(false)
    /**
     * Set only after a key failure and never cleared here, so once true it stays true for the life
     * of the object.
     */
    private val keystoreUnavailable = AtomicBoolean(false)

    private fun isEncrypted(file: File): Boolean {
        return try {
            // Any exception while probing counts as not encrypted, which leaves the decision to
            // the header check and the encryption step.
            TinkFileHelper.getInstance().dirtyLength(file) > 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 记录日志信息
     * @param message 日志消息
     */
    private fun logInfo(message: String) {
        AppLogger.encrypt(TAG, message)
    }

    private fun copyFileArray(roots: Array<out File>): Array<File> {
        // Spreading into arrayOf builds a new Array<File>, so the scheduled lambda holds its own
        // array rather than the caller's vararg array.
        return arrayOf(*roots)
    }

    override fun shouldCollect(file: File): Boolean {
        return VIDEO_FILE_NAME == file.name
    }

    override fun shouldDelete(file: File): Boolean {
        val name = file.name
        // encryptInPlace itself produces temp.mp4, video.mp4.dirty_tmp and video.mp4.stage_tmp;
        // the other suffixes are matched as well.
        return TEMP_FILE_NAME == name ||
                name.endsWith(PLAIN_TMP_SUFFIX) ||
                name.endsWith(".payload_tmp") ||
                name.endsWith(".dirty_tmp") ||
                name.endsWith(".stage_tmp")
    }

    override fun removeFile(file: File) {
        if (!CleanupSwitch.isEnabled()) {
            return
        }
        // These checks are repeated inside encryptInPlace; doing them here means the dirtyLength
        // probe runs only on non-empty, headerless files.
        if (!file.exists() || file.length() == 0L || EncryptHeader.hasHeader(file, EncryptHeader.EncryptType.MP4)) {
            return
        }
        if (isEncrypted(file)) {
            return
        }
        encryptInPlace(file)
    }

    /**
     * 加密混淆文件（原地替换）
     * 混淆后替换 source 文件，不修改文件后缀
     * @param source 待加密的源文件
     */
    fun encryptInPlace(source: File?) {
        if (!CleanupSwitch.isEnabled()) {
            return
        }
        if (keystoreUnavailable.get()) {
            return
        }
        if (source == null || !source.exists() || source.length() == 0L) {
            return
        }
        // 只处理 video.mp4 文件
        if (VIDEO_FILE_NAME != source.name) {
            return
        }
        // 跳过已加密文件或已有头部的文件
        if (EncryptHeader.hasHeader(source, EncryptHeader.EncryptType.MP4) || isEncrypted(source)) {
            return
        }
        // A file with no parent directory has nowhere to place sibling temp files, so it is left
        // alone.
        val parentDir = source.parentFile ?: return
        val plainFile = File(parentDir, TEMP_FILE_NAME)
        // Moving the plain data off the video.mp4 name first means an interruption leaves temp.mp4
        // rather than a half-written video.mp4. If the rename fails, nothing has changed.
        if (!source.renameTo(plainFile)) {
            logInfo("encryptInPlace rename source failed: file=${source.absolutePath}")
            return
        }
        var dirtyFile = File(parentDir, "$VIDEO_FILE_NAME.dirty_tmp")
        var stageFile = File(parentDir, "$VIDEO_FILE_NAME.stage_tmp")
        try {
            logInfo("encryptInPlace started: file=${source.absolutePath}, plainSize=${plainFile.length()}")
            // 第一步：执行局部脏数据块打乱
            TinkFileHelper.getInstance().dirtyEncryptFile(plainFile, dirtyFile)
            logInfo("encryptInPlace Dirty obfuscation completed: file=${source.absolutePath}")
            // 第二步：写入自定义头部
            EncryptHeader.write(stageFile, dirtyFile, EncryptHeader.EncryptType.MP4, 2.toByte())
            logInfo("encryptInPlace Header write completed: file=${source.absolutePath}")
            // 替换原文件
            if (source.exists()) {
                source.delete()
            }
            val ok = stageFile.renameTo(source)
            if (!ok) {
                logInfo("encryptInPlace rename stage failed: file=${source.absolutePath}")
                stageFile.delete()
            } else {
                logInfo("encryptInPlace encrypted file replaced original: file=${source.absolutePath}, encryptedSize=${source.length()}")
            }
            plainFile.delete()
            dirtyFile.delete()
        } catch (e: Exception) {
            logInfo("encryptInPlace failed: file=${source.absolutePath}, error=${e.javaClass.simpleName}:${e.message}")
            // Only the exception and its direct cause are checked; a deeper InvalidKeyException
            // does not set the flag.
            if (e is InvalidKeyException || (e.cause is InvalidKeyException)) {
                keystoreUnavailable.set(true)
                logInfo("encryptInPlace Keystore unavailable, will skip further attempts")
            }
            // 发生异常时尝试回滚，避免文件丢失
            if (!source.exists()) {
                plainFile.renameTo(source)
                logInfo("encryptInPlace rollback attempted: restored=${source.absolutePath}")
            }
        } finally {
            // 清理所有临时文件
            plainFile.delete()
            dirtyFile.delete()
            stageFile.delete()
        }
    }

    /**
     * 调度加密任务
     * @param roots 根目录数组（支持传单个或多个根目录）
     */
    fun scheduleEncryption(vararg roots: File) {
        // migrationScheduled is passed to scheduleCleanup together with a lambda that returns a
        // copy of the roots.
        scheduleCleanup(migrationScheduled) { copyFileArray(roots) }
    }
}

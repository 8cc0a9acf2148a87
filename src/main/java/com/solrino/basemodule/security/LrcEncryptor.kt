package com.solrino.basemodule.security

import app.log.AppLogger
import com.solrino.encryp.EncryptHeader
import com.solrino.encryp.TinkFileHelper
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

object LrcEncryptor : BaseEncryptedFileHandler() {
    private const val TAG = "LrcEncryptHelper"
    /**
     * Only the first read of up to 2048 bytes is searched when checking for a time tag.
     */
    private const val BUFFER_SIZE = 2 * 1024

    /**
     * Matches a time tag such as [01:23.45], or [1:02:03.456] with the optional leading group,
     * followed by minutes, seconds and one to three fraction digits.
     */
    private val LRC_TIME_PATTERN: Pattern = Pattern.compile(
        "\\[(((\\d{1,2}):)?)(\\d{1,2}):(\\d{1,2}).(\\d{1,3})\\]"
    )

    private val migrating = AtomicBoolean(false)

    private fun logInfo(message: String) {
        AppLogger.encrypt(TAG, message)
    }

    /**
     * 根据阶段解密
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun decryptByStage(payload: ByteArray, stage: Byte, file: File): InputStream {
        // Stage 0 means the payload is stored as plain bytes and needs no helper.
        if (stage == 0.toByte()) {
            logInfo("decryptByStage Plain stage, payload returned directly: file=${file.absolutePath}")
            return ByteArrayInputStream(payload)
        }

        val helper = TinkFileHelper.getInstance()
        // The helper decrypts files, not byte arrays, so the payload goes to a .dec_tmp sibling;
        // that suffix is one shouldDelete matches, so a leftover is removed by a later cleanup
        // pass.
        val tmpIn = File(file.parent, file.name + ".dec_tmp")
        var data = payload

        try {
            // Stage 2 first reverses the dirty pass, and the result overwrites the same temp file
            // for Tink; any other nonzero stage goes straight to Tink decryption.
            if (stage == 2.toByte()) {
                writeBytes(tmpIn, data)
                data = helper.dirtyDecryptToBytes(tmpIn)
                logInfo("decryptByStage Dirty deobfuscation completed: file=${file.absolutePath}, outputSize=${data.size}")
            }

            writeBytes(tmpIn, data)
            val decrypted = helper.tinkDecryptToBytes(tmpIn)
            logInfo("decryptByStage Tink decryption completed: file=${file.absolutePath}, outputSize=${decrypted.size}")
            // Empty output from non-empty input is only logged, not raised as an error.
            if (decrypted.isEmpty() && data.isNotEmpty()) {
                logInfo("decryptByStage produced empty result: file=${file.absolutePath}, stage=$stage")
            }
            return ByteArrayInputStream(decrypted)
        } catch (e: Exception) {
            logInfo("decryptByStage failed: file=${file.absolutePath}, stage=$stage, error=${e.javaClass.simpleName}:${e.message}")
            throw e
        } finally {
            // The temp file is removed on success and on failure alike.
            tmpIn.delete()
        }
    }

    /**
     * 判断文件是不是LRC
     */
    private fun containsLrcTimeTag(file: File): Boolean {
        var fis: FileInputStream? = null
        try {
            // Only the bytes this one read returns are decoded as UTF-8 and searched. Any
            // exception, including a missing file, gives false.
            fis = FileInputStream(file)
            val buffer = ByteArray(BUFFER_SIZE)
            val len = fis.read(buffer)
            if (len <= 0) return false
            val header = String(buffer, 0, len, Charsets.UTF_8)
            return LRC_TIME_PATTERN.matcher(header).find()
        } catch (e: Exception) {
            return false
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    private fun writeBytes(file: File, data: ByteArray) {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            fos.write(data)
            fos.flush()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
            }
        }
    }
    
    // --- BaseEncryptedFileHandler 实现 ---

    override fun shouldCollect(file: File): Boolean {
        // The suffix check is case-sensitive, so a name ending in .LRC is not collected.
        return file.name.endsWith(".lrc")
    }

    override fun shouldDelete(file: File): Boolean {
        val name = file.name
        // These are exactly the temp suffixes created by encryptInPlace and decryptByStage.
        return name.endsWith(".stage_tmp") ||
               name.endsWith(".tink_tmp") ||
               name.endsWith(".dirty_tmp") ||
               name.endsWith(".dec_tmp")
    }

    override fun deleteFile(file: File) {
        file.delete()
    }

    override fun removeFile(file: File) {
        if (!CleanupSwitch.isEnabled()) return
        // Files that already carry the LRC header, or that have no time tag, are skipped, so a
        // second migration pass leaves already-encrypted files alone. encryptInPlace repeats these
        // checks.
        if (!file.exists() || file.length() == 0L) return
        if (EncryptHeader.hasHeader(file, EncryptHeader.EncryptType.LRC)) return
        if (!containsLrcTimeTag(file)) return
        encryptInPlace(file)
    }

    // --- 公共方法 ---

    fun encryptInPlace(file: File?) {
        if (!CleanupSwitch.isEnabled()) return
        if (file == null || !file.exists() || file.length() == 0L) return
        if (EncryptHeader.hasHeader(file, EncryptHeader.EncryptType.LRC)) return
        if (!containsLrcTimeTag(file)) return

        // The temporaries sit in the same directory as the original, so the final renameTo stays
        // within that directory.
        val tinkTmp = File(file.parent, file.name + ".tink_tmp")
        val dirtyTmp = File(file.parent, file.name + ".dirty_tmp")
        val stageTmp = File(file.parent, file.name + ".stage_tmp")
        try {
            val helper = TinkFileHelper.getInstance()
            helper.tinkEncryptFile(file, tinkTmp)
            logInfo("encryptInPlace Tink encryption completed: file=${file.absolutePath}")

            helper.dirtyEncryptFile(tinkTmp, dirtyTmp)
            logInfo("encryptInPlace Dirty obfuscation completed: file=${file.absolutePath}")

            // Stage byte 2 records that both layers were applied, and decryptByStage reads it back
            // to undo the dirty pass before Tink.
            EncryptHeader.writeStaged(stageTmp, dirtyTmp, EncryptHeader.EncryptType.LRC, 2.toByte())

            tinkTmp.delete()
            dirtyTmp.delete()

            // The original has to be gone before the staged file can take its name; if deletion
            // fails, the plain file stays and the staged copy is discarded.
            if (!file.delete()) {
                logInfo("encryptInPlace rename failed: file=${file.absolutePath}")
                stageTmp.delete()
                return
            }
            // If renaming fails, the staged bytes are copied over the original path instead, and
            // any copy error lands in the catch below.
            if (!stageTmp.renameTo(file)) {
                logInfo("encryptInPlace rename failed, copying staged file: file=${file.absolutePath}")
                stageTmp.copyTo(file, overwrite = true)
            }
            logInfo("encryptInPlace encrypted file replaced original: file=${file.absolutePath}, size=${file.length()}")
        } catch (e: Exception) {
            logInfo(
                "encryptInPlace failed, keeping plain file: " +
                "file=${file.absolutePath}, error=${e.javaClass.simpleName}:${e.message}"
            )
        } finally {
            // Runs on every path. Deleting a file that was already removed or renamed away has no
            // effect.
            tinkTmp.delete()
            dirtyTmp.delete()
            stageTmp.delete()
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getDecryptedStream(file: File?): InputStream {
        if (file == null || !file.exists()) {
            throw IOException("LRC file not found: ${file?.path ?: "null"}")
        }
        // A negative stage means no LRC header, so unencrypted files are read as they are; stage
        // 2, as written by encryptInPlace, leads through both layers.
        val stage = EncryptHeader.headerStage(file, EncryptHeader.EncryptType.LRC)
        if (stage < 0) {
            logInfo("getDecryptedStream No header found, returning plain stream: file=${file.absolutePath}")
            return FileInputStream(file)
        }
        // Failures are logged with the stage and rethrown unchanged to the caller.
        return try {
            val payload = EncryptHeader.readHeader(file, EncryptHeader.EncryptType.LRC)
            decryptByStage(payload, stage.toByte(), file).also {
                logInfo("getDecryptedStream Decrypted stream ready: file=${file.absolutePath}, stage=$stage")
            }
        } catch (e: Exception) {
            logInfo("getDecryptedStream failed: file=${file.absolutePath}, stage=$stage, error=${e.javaClass.simpleName}:${e.message}")
            throw e
        }
    }

    fun scheduleMigration(vararg roots: File) {
        // Every call passes the same object-wide migrating flag to scheduleCleanup, with a copy of
        // the roots.
        scheduleCleanup(migrating) { roots.copyOf() }
    }
}

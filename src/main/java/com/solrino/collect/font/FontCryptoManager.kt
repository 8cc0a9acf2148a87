package com.solrino.collect.font

import android.content.Context
import app.log.AppLogger
import com.solrino.encryp.EncryptHeader
import com.solrino.encryp.TinkFileHelper
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object FontCryptoManager : BaseEncryptedFileHandler() {
    /**
     * Subfolder of the app cache dir that receives decrypted fonts and the intermediates of
     * decryptByStage.
     */
    private const val TEMP_DIR_NAME = "font_decrypt_tmp"
    /**
     * Appended to the full font path, so encryption intermediates sit next to the font;
     * shouldDelete matches these suffixes, so leftovers count as deletable.
     */
    private const val TINK_TEMP_SUFFIX = ".tink_tmp"
    private const val DIRTY_TEMP_SUFFIX = ".dirty_tmp"
    /**
     * The same instance is handed to scheduleCleanup on every migrateRoots call.
     */
    private val migrationRunning = AtomicBoolean(false)

    private fun getTempDir(context: Context): File {
        val tempDir = File(context.cacheDir, TEMP_DIR_NAME)
        // A failed mkdirs is only logged and the File is still returned, so later writes into it
        // fail with an IOException instead.
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            log("failed to create temp dir: ${tempDir.absolutePath}")
        }
        return tempDir
    }

    private fun writeTempFile(
        content: ByteArray,
        directory: File,
        prefix: String
    ): File {
        // createTempFile inserts a random part before ".tmp", giving names such as
        // Roboto_dirty123.tmp; these match shouldDelete through ".tmp" and "_dirty" or "_tink".
        val tempFile = File.createTempFile(prefix, ".tmp", directory)
        writeBytes(tempFile, content)
        return tempFile
    }

    private fun writeBytes(
        target: File,
        content: ByteArray
    ) {
        // Stays null if the FileOutputStream constructor throws, which is why close is
        // null-guarded; write and flush errors still propagate to the caller.
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(target)
            outputStream.write(content)
            outputStream.flush()
        } finally {
            // errors while closing are ignored
            try {
                outputStream?.close()
            } catch (ignored: IOException) {
            }
        }
    }

    private fun deleteFileQuietly(file: File?) {
        // Null and missing files are ignored; a failed delete is logged, never thrown.
        if (file != null && file.exists() && !file.delete()) {
            log("delete file failed: ${file.absolutePath}")
        }
    }

    private fun replaceFile(source: File?, target: File?) {
        if (source == null || target == null) {
            return
        }
        // The old target is deleted before the rename, so if the rename then fails the target no
        // longer exists and an IOException is thrown.
        if (target.exists() && !target.delete()) {
            throw IOException("failed to delete old file: ${target.absolutePath}")
        }
        if (!source.renameTo(target)) {
            throw IOException("failed to replace file: ${target.absolutePath}")
        }
    }

    private fun encryptInPlaceSafely(file: File) {
        // encryptInPlace already catches errors inside its own try; this wrapper also logs
        // exceptions from the checks that run before that try, so removeFile never throws from
        // here.
        try {
            encryptInPlace(file)
        } catch (ex: Exception) {
            log(
                "encryptInPlaceSafely failed: " +
                    "file=${file.absolutePath}, " +
                    "error=${ex.javaClass.simpleName}:${ex.message}"
            )
        }
    }

    // stage 0: plain payload; stage 2: dirty deobfuscation then Tink; any other stage: Tink only
    private fun decryptByStage(inputData: ByteArray, stage: Byte, tempDir: File, prefix: String): File {
        return when (stage) {
            0.toByte() -> {
                // The name is the prefix plus a millisecond timestamp, so two calls with the same
                // prefix in the same millisecond reuse one file. The returned file belongs to the
                // caller.
                val plainTempFile = File(tempDir, "${prefix}_${System.currentTimeMillis()}.tmp")
                writeBytes(plainTempFile, inputData)
                log(
                    "decryptByStage Plain stage, wrote payload directly: " +
                        "temp=${plainTempFile.absolutePath}, size=${inputData.size}"
                )
                plainTempFile
            }

            else -> {
                val helper = TinkFileHelper.getInstance()
                val outputFile = File(tempDir, "${prefix}_${System.currentTimeMillis()}.tmp")
                var inputFile: File? = null
                var workingData: ByteArray = inputData
                try {
                    // Stage 2 removes the layers in reverse order of encryptInPlace: the dirty
                    // layer first, then Tink.
                    if (stage == 2.toByte()) {
                        inputFile = writeTempFile(workingData, tempDir, "${prefix}_dirty")
                        workingData = helper.dirtyDecryptToBytes(inputFile)
                        // Deleted here because inputFile is reassigned on the next line, and the
                        // finally block only deletes the latest file.
                        deleteFileQuietly(inputFile)
                        log("decryptByStage Dirty deobfuscation completed: outputSize=${workingData.size}")
                    }
                    inputFile = writeTempFile(workingData, tempDir, "${prefix}_tink")
                    helper.tinkDecryptFile(inputFile, outputFile)
                    log("decryptByStage Tink decryption completed: temp=${outputFile.absolutePath}")
                    outputFile
                } catch (ex: Exception) {
                    log(
                        "decryptByStage failed: " +
                            "font=$prefix, " +
                            "stage=$stage, " +
                            "error=${ex.javaClass.simpleName}:${ex.message}"
                    )
                    throw ex
                } finally {
                    // Runs on success and failure alike and removes only the Tink input;
                    // outputFile is returned, or left as it is after a failure.
                    deleteFileQuietly(inputFile)
                }
            }
        }
    }

    fun encryptInPlace(fontFile: File?) {
        if (!CleanupSwitch.isEnabled()) return
        // Missing or zero-length files have nothing to encrypt and are left as they are.
        if (fontFile == null || !fontFile.exists() || fontFile.length() == 0L) {
            return
        }
        // Files already carrying a FONT header are skipped, so repeated calls never add a second
        // layer.
        if (EncryptHeader.isEncrypted(fontFile, EncryptHeader.EncryptType.FONT)) {
            return
        }

        var tinkTempFile: File? = null
        var dirtyTempFile: File? = null
        var finalTempFile: File? = null
        try {
            // Intermediate names are fixed per font path, so a rerun writes to the same paths as
            // an interrupted earlier run.
            tinkTempFile = File("${fontFile.absolutePath}$TINK_TEMP_SUFFIX")
            dirtyTempFile = File("${fontFile.absolutePath}$DIRTY_TEMP_SUFFIX")
            finalTempFile = File("${fontFile.absolutePath}.stage_tmp")

            TinkFileHelper.getInstance().tinkEncryptFile(fontFile, tinkTempFile)
            log("encryptInPlace Tink encryption completed: file=${fontFile.absolutePath}")
            TinkFileHelper.getInstance().dirtyEncryptFile(tinkTempFile, dirtyTempFile)
            log("encryptInPlace Dirty obfuscation completed: file=${fontFile.absolutePath}")
            // The stage byte 2 stored here is what decryptByStage later reads to undo both layers.
            EncryptHeader.writeHeader(
                finalTempFile,
                dirtyTempFile,
                EncryptHeader.EncryptType.FONT,
                2.toByte()
            )
            log("encryptInPlace Header write completed: file=${fontFile.absolutePath}")
            // The original is touched only at this point, so a failure in any earlier step leaves
            // the plain font unchanged.
            replaceFile(finalTempFile, fontFile)
            log(
                "encryptInPlace Encrypted file replaced original: " +
                    "file=${fontFile.absolutePath}, size=${fontFile.length()}"
            )
        } catch (ex: Exception) {
            log(
                "encryptInPlace failed, keeping plain file: " +
                    "file=${fontFile.absolutePath}, error=${ex.javaClass.simpleName}:${ex.message}"
            )
        } finally {
            // After a successful replace, finalTempFile has been renamed away, so only the Tink
            // and dirty intermediates are actually deleted.
            deleteFileQuietly(tinkTempFile)
            deleteFileQuietly(dirtyTempFile)
            deleteFileQuietly(finalTempFile)
        }
    }

    fun migrateRoots(vararg roots: File) {
        // copyOf takes a snapshot of the vararg array, so a later change to the caller's array
        // does not affect the scheduled work.
        scheduleCleanup(migrationRunning) { roots.copyOf() }
    }

    fun decryptToTempFile(context: Context?, fontName: String, fontFile: File?): File? {
        if (context == null || fontFile == null || !fontFile.exists()) {
            return null
        }

        val encryptType = EncryptHeader.EncryptType.FONT
        val stage = EncryptHeader.readStage(fontFile, encryptType)
        // A negative stage means no header was found. The original file itself is returned rather
        // than a temp copy, so callers get back a file that clearTempDir never removes.
        if (stage < 0) {
            log(
                "decryptToTempFile No header found, returning plain file: " +
                    "file=${fontFile.absolutePath}"
            )
            return fontFile
        }

        val tempDir = getTempDir(context)
        return try {
            val payload = EncryptHeader.readPayload(fontFile, encryptType)
            // fontName becomes the prefix of every temp file name, so its characters end up in
            // file names inside tempDir.
            val tempFile = decryptByStage(payload, stage.toByte(), tempDir, fontName)
            log(
                "decryptToTempFile Decrypted temp file ready: " +
                    "source=${fontFile.absolutePath}, " +
                    "temp=${tempFile.absolutePath}, stage=$stage"
            )
            tempFile
        } catch (ex: Exception) {
            log(
                "decryptToTempFile failed, deleting encrypted source: " +
                "file=${fontFile.absolutePath}, " +
                    "stage=$stage, " +
                    "error=${ex.javaClass.simpleName}:${ex.message}"
            )
            // Any decryption failure deletes the encrypted source before rethrowing, so the caller
            // sees the exception and the font file is gone.
            deleteFileQuietly(fontFile)
            throw ex
        }
    }

    override fun shouldCollect(file: File): Boolean {
        // The check uses the bare file name, not the path; anything not ending in .json and not
        // flagged by shouldDelete is collected.
        val filePath = file.name
        return !filePath.endsWith(".json") &&
            !shouldDelete(file)
    }

    override fun shouldDelete(file: File): Boolean {
        val filePath = file.name
        // Purely name-based, so a real font whose name contains "_tink", "_dirty" or "_payload",
        // or ends in ".tmp", is also treated as deletable.
        return filePath.endsWith(TINK_TEMP_SUFFIX) ||
            filePath.endsWith(DIRTY_TEMP_SUFFIX) ||
            filePath.endsWith(".header_tmp") ||
            filePath.endsWith(".plain_tmp") ||
            filePath.endsWith(".stage_tmp") ||
            filePath.endsWith(".tmp") ||
            filePath.contains("_payload") ||
            filePath.contains("_tink") ||
            filePath.contains("_dirty")
    }

    override fun cleanRoot(root: File?) {
        // Exceptions from cleanPath are logged and swallowed, so cleanRoot never throws.
        try {
            cleanPath(root)
        } catch (ex: Exception) {
            log(
                "schedulePlainMigration failed: " +
                    "root=${root?.absolutePath}, " +
                    "error=${ex.javaClass.simpleName}:${ex.message}"
            )
        }
    }

    override fun removeFile(file: File) {
        // Despite the name, nothing is deleted here: a non-empty font without a FONT header is
        // encrypted in place, and all other files are left alone.
        if (!CleanupSwitch.isEnabled()) return
        if (file.exists() && file.length() != 0L) {
            if (!EncryptHeader.isEncrypted(file, EncryptHeader.EncryptType.FONT)) {
                encryptInPlaceSafely(file)
            }
        }
    }

    fun deleteFile2(file: File?) {
        // Public passthrough to deleteFileQuietly, with the same null and failure handling.
        deleteFileQuietly(file)
    }

    fun clearTempDir(context: Context?) {
        if (context == null) {
            return
        }
        val tempDir = getTempDir(context)
        // Returns quietly when listing fails. Only direct children are deleted, and a non-empty
        // subfolder fails File.delete, which is only logged.
        val files = tempDir.listFiles() ?: return
        for (file in files) {
            deleteFileQuietly(file)
        }
    }

    private fun log(message: String) {
        AppLogger.encrypt("FontEncryptHelper", message)
    }
}

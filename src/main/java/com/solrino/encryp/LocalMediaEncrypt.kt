/*
 * Detects, encrypts and cleans up local MP4 and MP3 files as a singleton built on
 * BaseEncryptedFileHandler. inspectFile is the core: it probes for an EncryptHeader stage and, for
 * stage 2, checks the dirty block that follows the 6-byte header. For plain files it falls back to
 * the extension, then the preferred type, then the leading bytes. encryptInPlace and
 * prepareForLocalPlay build on it, moving the original to a .plain_tmp sibling, writing header
 * plus dirty block through .dirty_tmp and .stage_tmp files, and renaming the result back. The
 * override hooks recognise those temp suffixes, pick media candidates and encrypt plain ones,
 * while encryptInPlace, removeFile and migrateNow do nothing when CleanupSwitch is disabled.
 */
package com.solrino.encryp

import app.log.AppLogger
import com.solrino.encryp.EncryptHeader.EncryptType
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object LocalMediaEncrypt : BaseEncryptedFileHandler() {

    private const val TAG = "IjkLocalMediaEncrypt"
    /**
     * Size of the dirty block's own prefix: four magic bytes, then a four-byte payload length, as
     * parsed in readDirtyBlockLength.
     */
    private const val HEADER_LENGTH = 8
    /**
     * Expected start of the dirty block, compared after decoding the four read bytes with the
     * platform default charset.
     */
    private const val BLOCK_MAGIC = "DDOB"

    /**
     * Shared flag handed to scheduleCleanup by every schedulePlainMigration call.
     */
    private val migrationScheduled = AtomicBoolean(false)

    /**
     * Exactly 32 lowercase hex characters; isHexNamedFile lowercases the name first, so an
     * all-uppercase hex name also matches.
     */
    private val HEX_NAME_PATTERN = Regex("^[a-f0-9]{32}$")

    /**
     * Probe order for probeType: MP4 is tried before MP3, so a file whose header reads as both is
     * reported as MP4.
     */
    private val SUPPORTED_TYPES = arrayOf(EncryptType.MP4, EncryptType.MP3)

    // ================= 对外接口（初始化入口）=================

    @JvmStatic
    fun isLegacyMode(): Boolean = false

    /**
     * Runs the base-class cleanPath on root only while CleanupSwitch is on; a null root is passed
     * through as is.
     */
    @JvmStatic
    fun migrateNow(root: File?) {
        if (!CleanupSwitch.isEnabled()) return
        log("migrateNow root=${root?.absolutePath}")
        cleanPath(root)
    }

    fun schedulePlainMigration(vararg roots: File?) {
        log("schedulePlainMigration roots=${roots.mapNotNull { it?.absolutePath }}")
        // copyOf gives the supplier lambda its own array, separate from the vararg array passed
        // in.
        scheduleCleanup(migrationScheduled) { roots.copyOf() }
    }

    /**
     * Recursively deletes the .plain_tmp, .dirty_tmp and .stage_tmp files left under a directory,
     * whatever the CleanupSwitch state. A plain file as root yields nothing because listFiles
     * returns null, and failed deletes are only logged.
     */
    fun cleanTempFiles(removeFile: File?) {
        if (removeFile == null || !removeFile.exists()) return

        val tempFiles = mutableListOf<File>()
        collectTempFiles(removeFile, tempFiles)

        if (tempFiles.isEmpty()) return

        log("cleanTempFiles root=${removeFile.absolutePath}, count=${tempFiles.size}")

        for (file in tempFiles) {
            // A file that vanished after collection fails the exists check and is logged as a
            // failed delete.
            if (file.exists() && file.delete()) {
                log("cleanTempFiles deleted=${file.absolutePath}")
            } else {
                log("cleanTempFiles delete failed=${file.absolutePath}")
            }
        }
    }

    // ================= 对外能力=================

    @JvmStatic
    fun inspectFile(file: File?, preferType: EncryptType?): MediaFileInfo {
        // Missing or empty file: no type, length 0, not encrypted, not corrupted.
        if (file == null || !file.exists() || file.length() <= 0L) {
            return MediaFileInfo(null, 0, false, false)
        }

        val actualType = probeType(file)

        // No header was recognised, so the file is treated as plain. For example, an unnamed file
        // starting with ID3 and asked as MP4 is typed MP4, because a supported preferType wins
        // over content sniffing.
        if (actualType == null) {
            val fallbackType = guessTypeFromExtension(file) ?: resolvePreferredType(preferType) ?: detectMediaType(file)
            return MediaFileInfo(fallbackType, 0, false, false)
        }

        // Stage 2 is a header plus dirty block and stage 0 is the header alone. Any other stage is
        // reported as encrypted and corrupted.
        val stage = EncryptHeader.readStage(file, actualType)

        return when (stage) {
            2 -> {
                // 头部之后（偏移 6）紧跟脏数据块
                val dirtyPayloadLength = readDirtyBlockLength(file, 6)

                // Example: a 100-byte payload makes readDirtyBlockLength return 8 + 100 = 108, so
                // 6 + 108 = 114 is reported as dirtyDataLength.
                if (dirtyPayloadLength > 0) {
                    MediaFileInfo(
                        actualType,
                        6 + dirtyPayloadLength,
                        true,
                        false
                    )
                } else {
                    // A stage-2 header with no valid block after it is flagged corrupted with
                    // length 0.
                    log("inspectFile invalid dirty block: file=${file.absolutePath}")
                    MediaFileInfo(actualType, 0, true, true)
                }
            }

            0 -> {
                // Stage 0 carries only the 6-byte header, which is reported as the dirty length.
                MediaFileInfo(actualType, 6, true, false)
            }

            else -> {
                log("inspectFile unsupported encrypted stage=$stage file=${file.absolutePath}")
                MediaFileInfo(actualType, 0, true, true)
            }
        }
    }

    /**
     * Logs the inspectFile verdict and returns only its type, which for plain files may come from
     * the fallback guesses.
     */
    @JvmStatic
    fun resolveMediaType(file: File?, preferType: EncryptType?): EncryptType? {
        val info = inspectFile(file, preferType)

        log(
            "resolveMediaType: file=${file?.absolutePath}, " +
                    "type=${info.mediaType}, encrypted=${info.isEncrypted}"
        )

        return info.mediaType
    }

    /**
     * Gives 0 for missing, plain or corrupted files, and 6 or more for valid encrypted ones.
     */
    @JvmStatic
    fun getDirtyDataLength(file: File?, preferType: EncryptType?): Int {
        return inspectFile(file, preferType).dirtyDataLength
    }

    @JvmStatic
    fun encryptInPlace(file: File?, preferType: EncryptType?): Boolean {
        if (!CleanupSwitch.isEnabled()) {
            log("encryptInPlace skip: degrade switch disabled")
            return false
        }

        if (file == null || !file.exists() || file.length() <= 0L) {
            log("encryptInPlace skip: invalid file=${file?.absolutePath}")
            return false
        }

        // Only MP4 or MP3 requests go on; null or any other type returns false.
        val targetType = resolvePreferredType(preferType) ?: return false

        val beforeInfo = inspectFile(file, targetType)
        log(
            "encryptInPlace start: file=${file.absolutePath}, " +
                    "preferType=$targetType, " +
                    "resolvedType=${beforeInfo.mediaType}, " +
                    "encrypted=${beforeInfo.isEncrypted}, " +
                    "corrupted=${beforeInfo.isCorrupted}, " +
                    "dirtyDataLength=${beforeInfo.dirtyDataLength}"
        )

        if (beforeInfo.isCorrupted) {
            log("encryptInPlace skip: corrupted file=${file.absolutePath}")
            return false
        }

        // An already encrypted file counts as success, so repeated calls return true without
        // rewriting it.
        if (beforeInfo.isEncrypted) {
            log("encryptInPlace skip: already encrypted file=${file.absolutePath}")
            return true
        }

        // The detected type must equal the requested one. A plain file named .mp3 asked to become
        // MP4 is refused, because the extension is checked before preferType.
        if (beforeInfo.mediaType != targetType) {
            log(
                "encryptInPlace skip: mediaType mismatch file=${file.absolutePath}, " +
                        "resolved=${beforeInfo.mediaType}, prefer=$targetType"
            )
            return false
        }

        // The temps are siblings in the same directory, so every rename stays within one
        // directory.
        val parent = file.parentFile ?: return false
        val plainTemp = File(parent, "${file.name}.plain_tmp")
        val dirtyTemp = File(parent, "${file.name}.dirty_tmp")
        val stageTemp = File(parent, "${file.name}.stage_tmp")

        // From here the original path stays empty until stageTemp is renamed into it or plainTemp
        // is restored.
        if (!file.renameTo(plainTemp)) {
            log("encryptInPlace rename source failed: file=${file.absolutePath}")
            return false
        }

        var success = false
        try {
            // 写入阶段 2：头部 + 脏数据块
            TinkFileHelper.getInstance().dirtyEncryptFile(plainTemp, dirtyTemp)
            // Writes stage byte 2 in front of the dirty output, which is the layout inspectFile
            // later validates through readDirtyBlockLength.
            EncryptHeader.writeWithHeader(stageTemp, dirtyTemp, targetType, 2.toByte())
            if (stageTemp.renameTo(file)) {
                success = true
                log("encryptInPlace success: file=${file.absolutePath}, type=$targetType, size=${file.length()}")
            } else {
                log("encryptInPlace rename stage failed: file=${file.absolutePath}")
                // The plain copy is moved back only when nothing occupies the original path.
                if (!file.exists()) {
                    plainTemp.renameTo(file)
                }
            }
        } catch (e: Exception) {
            log(
                "encryptInPlace failed: file=${file.absolutePath}, " +
                        "type=$targetType, error=${e.javaClass.simpleName}:${e.message}"
            )
            // Same restore for failures during dirty encryption or header writing; if that rename
            // also fails, the data survives in plainTemp, which the finally block keeps.
            if (!file.exists()) {
                plainTemp.renameTo(file)
            }
        } finally {
            // The plain copy is removed only on success; otherwise it was restored or is kept.
            // Dirty and stage temps are always removed.
            if (success) {
                plainTemp.delete()
            }
            dirtyTemp.delete()
            stageTemp.delete()
        }

        return success
    }

    /**
     * Encrypts a plain, intact, typed file when the switch is on, then inspects the file again.
     * The caller gets the state on disk after the attempt, so a failed encryption just yields the
     * plain-file info.
     */
    @JvmStatic
    fun prepareForLocalPlay(file: File?, preferType: EncryptType?): MediaFileInfo {
        if (file == null || !file.exists() || file.length() <= 0L) {
            return MediaFileInfo(null, 0, false, false)
        }

        val beforeInfo = inspectFile(file, preferType)
        log(
            "prepareForLocalPlay start: file=${file.absolutePath}, " +
                    "preferType=$preferType, initialType=${beforeInfo.mediaType}, " +
                    "encrypted=${beforeInfo.isEncrypted}, corrupted=${beforeInfo.isCorrupted}, " +
                    "dirtyDataLength=${beforeInfo.dirtyDataLength}"
        )

        if (
            CleanupSwitch.isEnabled() &&
            !beforeInfo.isEncrypted &&
            !beforeInfo.isCorrupted &&
            beforeInfo.mediaType != null
        ) {
            encryptInPlace(file, beforeInfo.mediaType)
        }

        val afterInfo = inspectFile(file, preferType)
        log(
            "prepareForLocalPlay end: file=${file.absolutePath}, " +
                    "finalType=${afterInfo.mediaType}, encrypted=${afterInfo.isEncrypted}, " +
                    "corrupted=${afterInfo.isCorrupted}, dirtyDataLength=${afterInfo.dirtyDataLength}"
        )

        return afterInfo
    }

    // ================= 业务差异实现=================

    override fun shouldDelete(file: File): Boolean {
        // Matches the three suffixes that encryptInPlace creates; unlike the exclusions in
        // shouldCollect, the match is case-sensitive.
        val name = file.name

        return name.endsWith(".plain_tmp") ||
                name.endsWith(".dirty_tmp") ||
                name.endsWith(".stage_tmp")
    }

    /**
     * Candidates are non-empty regular files that are not temps and not in the excluded extension
     * list, and that end in .mp4 or .mp3 or have a 32-hex-character name.
     */
    override fun shouldCollect(file: File): Boolean {
        if (!file.exists() || !file.isFile || file.length() <= 0L) {
            return false
        }

        if (shouldDelete(file)) {
            return false
        }

        val name = file.name

        if (name.endsWith(".download", true)) return false
        if (name.endsWith(".zip", true)) return false
        if (name.endsWith(".json", true)) return false
        if (name.endsWith(".xml", true)) return false
        if (name.endsWith(".lrc", true)) return false
        if (name.endsWith(".tmp", true)) return false

        return guessTypeFromExtension(file) != null || isHexNamedFile(file)
    }

    /**
     * Encrypts a plain, intact file in place; encrypted or corrupted files are left untouched. Its
     * type comes from the extension or the content, and a null type makes encryptInPlace return
     * false.
     */
    override fun removeFile(file: File) {
        if (!CleanupSwitch.isEnabled()) return

        if (!file.exists() || file.length() <= 0L) {
            return
        }

        val info = inspectFile(file, null)

        if (!info.isEncrypted && !info.isCorrupted) {
            log(
                "tryEncryptPlainFile candidate=${file.absolutePath}, " +
                        "resolvedType=${info.mediaType}"
            )
            encryptInPlace(file, info.mediaType)
        }
    }

    // ================= 内部辅助=================

    private fun resolvePreferredType(preferType: EncryptType?): EncryptType? {
        return when (preferType) {
            EncryptType.MP4,
            EncryptType.MP3 -> preferType
            else -> null
        }
    }

    /**
     * A stage of 0 or more counts as a recognised header; an exception from readStage counts as no
     * match for that type, and the next type is tried.
     */
    private fun probeType(file: File): EncryptType? {
        for (type in SUPPORTED_TYPES) {
            try {
                if (EncryptHeader.readStage(file, type) >= 0) {
                    return type
                }
            } catch (ignored: Exception) {
            }
        }
        return null
    }

    /**
     * Depth-first walk; a directory whose listFiles returns null is skipped.
     */
    private fun collectTempFiles(directory: File, result: MutableList<File>) {
        val files = directory.listFiles() ?: return

        for (file in files) {
            if (file.isDirectory) {
                collectTempFiles(file, result)
            } else if (shouldDelete(file)) {
                result.add(file)
            }
        }
    }

    private fun isHexNamedFile(file: File): Boolean {
        val name = file.name
        if (name.startsWith(".")) return false
        return name.lowercase(Locale.US).matches(HEX_NAME_PATTERN)
    }

    private fun guessTypeFromExtension(file: File): EncryptType? {
        val name = file.name.lowercase(Locale.US)
        return when {
            name.endsWith(".mp4") -> EncryptType.MP4
            name.endsWith(".mp3") -> EncryptType.MP3
            else -> null
        }
    }

    /**
     * Returns the block's total length, the 8-byte prefix plus the payload. It returns 0 when the
     * file is too short, the magic differs, the length is not positive, the payload runs past the
     * end or a read fails.
     */
    private fun readDirtyBlockLength(file: File, offset: Int): Int {
        try {
            RandomAccessFile(file, "r").use { raf ->
                if (raf.length() <= offset + HEADER_LENGTH) {
                    return 0
                }

                raf.seek(offset.toLong())

                val magicBytes = ByteArray(4)
                raf.readFully(magicBytes)

                if (String(magicBytes) != BLOCK_MAGIC) {
                    return 0
                }

                val lenBytes = ByteArray(4)
                raf.readFully(lenBytes)

                // ByteBuffer reads big-endian by default, so bytes 00 00 01 00 give a payload
                // length of 256.
                val payloadLength = ByteBuffer.wrap(lenBytes).int
                if (payloadLength <= 0) {
                    return 0
                }

                val totalLength = HEADER_LENGTH + payloadLength
                if (raf.length() < offset + totalLength) {
                    return 0
                }

                return totalLength
            }
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Sniffs up to 16 leading bytes. ftyp at bytes 4 to 7 means MP4, while an ID3 tag or an MPEG
     * frame sync at the start means MP3; files shorter than the check, or read errors, give null.
     */
    private fun detectMediaType(file: File): EncryptType? {
        try {
            RandomAccessFile(file, "r").use { raf ->
                val headerSize = minOf(16L, raf.length()).toInt()
                if (headerSize <= 0) return null

                val header = ByteArray(headerSize)
                raf.readFully(header)

                if (headerSize >= 8 &&
                    header[4].toInt() == 'f'.code &&
                    header[5].toInt() == 't'.code &&
                    header[6].toInt() == 'y'.code &&
                    header[7].toInt() == 'p'.code
                ) {
                    return EncryptType.MP4
                }

                if (headerSize >= 3 &&
                    header[0].toInt() == 'I'.code &&
                    header[1].toInt() == 'D'.code &&
                    header[2].toInt() == '3'.code
                ) {
                    return EncryptType.MP3
                }

                if (headerSize >= 2) {
                    val sync1 = header[0].toInt() and 0xFF
                    val sync2 = header[1].toInt()
                    // The frame sync is 0xFF followed by a byte with its top three bits set. For
                    // example, FF FB matches because 0xFB and 0xE0 is 0xE0, and sign extension of
                    // the byte does not change that test.
                    if (sync1 == 0xFF && (sync2 and 0xE0) == 0xE0) {
                        return EncryptType.MP3
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    private fun log(message: String) {
        AppLogger.encrypt(TAG, message)
    }
}

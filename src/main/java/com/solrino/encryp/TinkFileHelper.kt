/*
 * Adds and strips a plain header made of a 4-byte marker, a 4-byte big-endian length and that many
 * random padding bytes, and encrypts or decrypts files and streams with a Tink StreamingAead. The
 * header methods use no key and work on whole files, byte arrays or streams. The tink methods all
 * obtain the primitive through ensureAead, which builds it once from a keyset kept in shared
 * preferences and wrapped by an Android Keystore master key. A daemon thread started at
 * construction warms that primitive up, and later calls reuse it or the sticky failure flag.
 */
package com.solrino.encryp

import android.content.Context
import app.appinit.AppResources
import app.log.AppLogger
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import com.google.crypto.tink.config.TinkConfig
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PushbackInputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class TinkFileHelper private constructor(private val context: Context) {
    /**
     * Cached primitive, published once ensureAead builds it; volatile so the lock-free fast path
     * in ensureAead sees the other threads' write.
     */
    @Volatile
    private var aead: StreamingAead? = null

    /**
     * Sticky once set by a GeneralSecurityException during setup; it makes every later call fail
     * fast until reset() clears it.
     */
    @Volatile
    private var aeadInitFailed = false

    private val lock = ReentrantLock()

    /**
     * Double-checked setup: a lock-free read first, then a retry under the lock so only one thread
     * builds the keyset.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun ensureAead(): StreamingAead {
        aead?.let { return it }
        if (aeadInitFailed) throw GeneralSecurityException("Keystore unavailable on this device")
        val acquired = try {
            // Waits at most two seconds, so a caller never blocks behind the warm-up thread for
            // longer than that.
            lock.tryLock(2, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw GeneralSecurityException("ensureAead interrupted while waiting for lock")
        }
        // On timeout the primitive may have been finished meanwhile, so it is returned if present;
        // otherwise the call fails without building a second one.
        if (!acquired) return aead ?: throw GeneralSecurityException("ensureAead timed out: another thread is initializing")
        try {
            // Re-checked under the lock because another thread may have finished or failed while
            // this one waited.
            aead?.let { return it }
            if (aeadInitFailed) throw GeneralSecurityException("Keystore unavailable on this device")
            val keyTemplate = KeyTemplates.get("AES256_GCM_HKDF_4KB")
            // Loads the keyset from the named preferences, or creates one from the template if
            // none exists there.
            val result = AndroidKeysetManager.Builder()
                .withSharedPref(context, KEYSET_NAME, PREFS_NAME)
                .withKeyTemplate(keyTemplate)
                .withMasterKeyUri("android-keystore://$MASTER_KEY_NAME")
                .build()
                .keysetHandle
                .getPrimitive(StreamingAead::class.java)
            aead = result
            AppLogger.encrypt(TAG, "ensureAead initialized successfully")
            return result
        } catch (e: GeneralSecurityException) {
            // Only GeneralSecurityException marks setup as failed; an IOException passes through
            // unflagged, so the next call tries again.
            aeadInitFailed = true
            AppLogger.encrypt(TAG, "ensureAead Keystore permanently failed: ${e.javaClass.simpleName}:${e.message}")
            throw e
        } finally {
            lock.unlock()
        }
    }

    fun dirtyEncryptFile(inputFile: File, outputFile: File) {
        // Padding length is 32 to 255: nextInt(224) gives 0 to 223, so a draw of 100 yields 132
        // bytes and a 140-byte header.
        val dirtyLength = random.nextInt(224) + 32
        val dirtyBytes = ByteArray(dirtyLength).apply { random.nextBytes(this) }
        val dirtyLengthBytes = ByteBuffer.allocate(4).putInt(dirtyLength).array()

        outputFile.outputStream().use { out ->
            out.write(MAGIC.toByteArray())
            out.write(dirtyLengthBytes)
            out.write(dirtyBytes)
            inputFile.inputStream().use { input ->
                input.copyTo(out)
            }
        }
    }

    /**
     * Writes only the header; the caller writes the content afterwards and keeps ownership of the
     * stream, which is not closed here.
     */
    fun dirtyEncryptStream(os: OutputStream) {
        val dirtyLength = random.nextInt(224) + 32
        val dirtyBytes = ByteArray(dirtyLength)
        random.nextBytes(dirtyBytes)
        val dirtyLengthBytes = ByteBuffer.allocate(4).putInt(dirtyLength).array()

        os.write(MAGIC.toByteArray() + dirtyLengthBytes + dirtyBytes)
    }

    /**
     * Same layout as dirtyEncryptFile, with the content taken from memory instead of a file.
     */
    fun dirtyEncryptBytes(content: ByteArray, outputFile: File) {
        val dirtyLength = random.nextInt(224) + 32
        val dirtyBytes = ByteArray(dirtyLength).apply { random.nextBytes(this) }
        val dirtyLengthBytes = ByteBuffer.allocate(4).putInt(dirtyLength).array()

        outputFile.outputStream().use { out ->
            out.write(MAGIC.toByteArray())
            out.write(dirtyLengthBytes)
            out.write(dirtyBytes)
            out.write(content)
        }
    }

    fun dirtyDecryptFile(inputFile: File, outputFile: File) {
        // The whole file is held in memory; a file without the marker is written out unchanged.
        val result = dirtyDecryptToBytes(inputFile)
        outputFile.writeBytes(result)
        AppLogger.encrypt(TAG, "dirtyDecrypt(file) Output written: output=${outputFile.absolutePath}, size=${result.size}")
    }

    fun dirtyDecryptStream(inputStream: InputStream): InputStream {
        return try {
            // Pushback room of 8 bytes covers the marker and length that may need to be put back.
            val pbIn = PushbackInputStream(inputStream, 8)
            val magicBytes = ByteArray(4)
            val readMagic = pbIn.read(magicBytes)
            if (readMagic != 4 || String(magicBytes) != MAGIC) {
                // Without the marker, the bytes read are pushed back so the caller reads the
                // stream from its first byte.
                if (readMagic > 0) pbIn.unread(magicBytes, 0, readMagic)
                return pbIn
            }
            val lenBytes = ByteArray(4)
            val readLen = pbIn.read(lenBytes)
            if (readLen != 4) {
                // Length field incomplete: push the bytes read back and hand out the stream as is
                if (readLen > 0) pbIn.unread(lenBytes, 0, readLen)
                pbIn.unread(magicBytes, 0, readMagic)
                return pbIn
            }
            // A negative length skips nothing and leaves the stream just after the 8-byte prefix.
            val dirtyLength = ByteBuffer.wrap(lenBytes).int
            var skipped = 0L
            while (skipped < dirtyLength) {
                val n = pbIn.skip((dirtyLength - skipped).toLong())
                // A zero or negative skip count ends the loop, so a truncated padding block yields
                // a stream at its end instead of an endless loop.
                if (n <= 0) break
                skipped += n
            }
            pbIn
        } catch (e: Exception) {
            AppLogger.encrypt(TAG, "dirtyDecrypt failed: ${e.javaClass.simpleName}:${e.message}")
            throw e
        }
    }

    fun dirtyDecryptToBytes(inputFile: File): ByteArray {
        val data = inputFile.readBytes()
        // Files of 8 bytes or less cannot hold a header, so they are returned as read.
        if (data.size <= 8) return data
        val magicBytes = data.copyOfRange(0, 4)
        if (String(magicBytes) != MAGIC) return data
        val dirtyLength = ByteBuffer.wrap(data, 4, 4).int
        val start = 8 + dirtyLength
        // A start at or past the end, including padding followed by no content, is treated as
        // corrupt rather than returned as empty.
        if (start >= data.size) {
            AppLogger.encrypt(TAG, "dirtyDecryptToBytes invalid dirty block: file=${inputFile.absolutePath}, size=${data.size}, dirtySize=${dirtyLength}")
            throw IllegalArgumentException("File corrupted, invalid dirty data length")
        }
        val result = data.copyOfRange(start, data.size)
        AppLogger.encrypt(TAG, "dirtyDecryptToBytes Dirty bytes removed: file=${inputFile.absolutePath}, outputSize=${result.size}")
        return result
    }

    /**
     * Returns the total header size to skip, not the padding length alone.
     */
    fun dirtyLength(inputFile: File): Int = dirtyLengthAt(inputFile, 0)

    fun dirtyLengthAt(inputFile: File, fileOffset: Int): Int {
        return try {
            val data = inputFile.readBytes()
            // Returns 0 when no full prefix fits after the offset or the marker is absent there;
            // with a padding length of 132 the result is 140.
            if (data.size <= fileOffset + 8) return 0
            val magicBytes = data.copyOfRange(fileOffset, fileOffset + 4)
            if (String(magicBytes) != MAGIC) return 0
            ByteBuffer.wrap(data, fileOffset + 4, 4).int + 8
        } catch (e: Exception) {
            AppLogger.encrypt(TAG, "dirtyLength failed: file=${inputFile.absolutePath}, offset=$fileOffset, error=${e.javaClass.simpleName}:${e.message}")
            0
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun tinkEncryptFile(inputFile: File, outputFile: File) {
        val streamingAead = ensureAead()
        inputFile.inputStream().use { input ->
            outputFile.outputStream().use { output ->
                val encryptingStream = streamingAead.newEncryptingStream(output, ASSOCIATED_DATA)
                // Closing the encrypting stream explicitly writes the final segment before use
                // closes the file stream.
                input.copyTo(encryptingStream)
                encryptingStream.close()
            }
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun tinkDecryptFile(encryptedFile: File, outputFile: File) {
        val streamingAead = ensureAead()
        encryptedFile.inputStream().use { input ->
            outputFile.outputStream().use { output ->
                val decryptingStream = streamingAead.newDecryptingStream(input, ASSOCIATED_DATA)
                // Reading to the end makes Tink authenticate every segment; a tampered or
                // wrong-key file throws here and leaves a partial output file.
                decryptingStream.copyTo(output)
                decryptingStream.close()
                AppLogger.encrypt(TAG, "tinkDecrypt File decryption completed: source=${encryptedFile.absolutePath}, output=${outputFile.absolutePath}")
            }
        }
    }

    fun tinkDecryptToBytes(encryptedFile: File): ByteArray {
        return try {
            // Unlike the other tink methods, every failure including setup is caught, and an empty
            // array is then returned, so empty output also stands for any failure.
            val streamingAead = ensureAead()
            encryptedFile.inputStream().use { input ->
                val decryptingStream = streamingAead.newDecryptingStream(input, ASSOCIATED_DATA)
                try {
                    val decryptedBytes = decryptingStream.readBytes()
                    AppLogger.encrypt(TAG, "tinkDecryptToBytes Bytes decrypted: file=${encryptedFile.absolutePath}, size=${decryptedBytes.size}")
                    decryptedBytes
                } finally {
                    decryptingStream.close()
                }
            }
        } catch (e: Exception) {
            AppLogger.encrypt(TAG, "tinkDecryptToBytes failed: file=${encryptedFile.absolutePath}, size=${encryptedFile.length()}, error=${e.javaClass.simpleName}:${e.message}")
            e.printStackTrace()
            ByteArray(0)
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun tinkDecryptToInputStream(inputStream: InputStream): InputStream {
        // The returned stream decrypts lazily, so authentication errors surface while the caller
        // reads; the caller must close it.
        val decryptedStream = ensureAead().newDecryptingStream(inputStream, ASSOCIATED_DATA)
        AppLogger.encrypt(TAG, "tinkDecryptToInputStream Decrypt stream created")
        return decryptedStream
    }

    companion object {
        private const val TAG = "TinkEncrypHelper"

        // Dirty header: MAGIC, 4-byte big-endian padding length, then that many random bytes
        const val MAGIC = "DDOB"
        /**
         * Bound into every ciphertext; changing it makes files encrypted before the change fail to
         * decrypt.
         */
        private val ASSOCIATED_DATA = "file_version_1.0".toByteArray()
        private const val HEADER_SIZE = 4 // 4字节魔数
        /**
         * These three names locate the stored keyset and its master key; renaming any of them
         * leads to a new keyset, and files encrypted before can no longer be opened.
         */
        private const val PREFS_NAME = "secure_prefs"
        private const val KEYSET_NAME = "tink_aead_keyset"
        private const val MASTER_KEY_NAME = "tink_master_key"

        /**
         * One generator shared by every padding method.
         */
        private val random = Random()

        @Volatile private var instance: TinkFileHelper? = null

        /**
         * Lazily built singleton with double-checked locking on the companion object, using the
         * application context from AppResources.
         */
        fun getInstance(): TinkFileHelper {
            return instance ?: synchronized(this) {
                instance ?: TinkFileHelper(AppResources.getInstance().context).also { instance = it }
            }
        }

        @JvmStatic
        fun isAvailable(): Boolean = instance?.let { it.aead != null } ?: false

        @JvmStatic
        fun reset() {
            instance?.let { it.aeadInitFailed = false }
        }
    }

    /**
     * Runs after the field initializers above it, so lock and the flags exist before the warm-up
     * thread calls ensureAead; moving this block above them would break that.
     */
    init {
        // Registration errors are only logged, so construction still succeeds and the failure
        // shows later in ensureAead.
        runCatching { StreamingAeadConfig.register() }.exceptionOrNull()?.let { e ->
            AppLogger.encrypt(TAG, "TinkEncrypHelper init failed-StreamingAeadConfig.register: ${e.javaClass.simpleName}:${e.message}")
        }
        runCatching { TinkConfig.register() }.exceptionOrNull()?.let { e ->
            AppLogger.encrypt(TAG, "TinkEncrypHelper init failed-TinkConfig.register: ${e.javaClass.simpleName}:${e.message}")
        }
        Thread({
            // Background warm-up only; callers run ensureAead again on use
            try { ensureAead() } catch (e: Exception) { }
        }, "tink-aead-init").apply { isDaemon = true; start() }
    }
}

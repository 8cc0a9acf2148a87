package app.io.source

import com.facebook.binaryresource.BinaryResource

import com.facebook.common.internal.Files
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * The constructor is private; instances come from fromFile or fromNullableFile.
 */
class FileSource private constructor(val file: File) : BinaryResource {
    @Throws(IOException::class)
    override fun openStream(): InputStream = file.inputStream()

    /**
     * Equality and hashCode depend only on the File, so two sources for the same File are equal.
     */
    override fun equals(other: Any?): Boolean {
        if ((other != null && other is FileSource)) {
            return this.file == other.file
        }

        return false
    }

    override fun hashCode(): Int = this.file.hashCode()

    @Throws(IOException::class)
    override fun read(): ByteArray = Files.toByteArray(this.file)

    /**
     * File.length() gives 0 for a missing file rather than throwing.
     */
    override fun size(): Long = this.file.length()

    companion object
    {
        /**
         * Create a [FileSource] from a non-null [File]
         *
         * @param file The File to create the FileSource from, non-null
         * @return The created FileSource
         */
        @JvmStatic
        fun fromFile(file: File): FileSource = FileSource(file)

        /**
         * Create a nullable [FileSource] from a nullable [File]
         *
         * @param file The File to create the FileSource from, nullable
         * @return The created FileSource, or null if [file] is null
         */
        @JvmStatic
        fun fromNullableFile(file: File?): FileSource? = file?.let { FileSource(it) }
    }


}

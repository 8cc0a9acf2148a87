package media

import android.annotation.TargetApi
import android.media.MediaExtractor
import java.io.ByteArrayInputStream

@TargetApi(23)
class ByteArrayMediaSource(private val data: ByteArray) : MediaDataSource2 {
    /**
     * The stream keeps read and skip position. The extractor never uses it and reads the whole
     * array through its own data source.
     */
    private val release = ByteArrayInputStream(data)
    override fun prepare() {
    }

    override fun setExtractor(extractor: MediaExtractor) {
        extractor.setDataSource(ByteArrayDataSource(data))
    }

    override fun open() {
    }

    override fun close() {
        // Closing a ByteArrayInputStream has no effect, so reads keep working afterwards.
        release.close()
    }

    /**
     * @param buffer destination array
     * @param offset buffer offset
     * @param length maximum number of bytes to read
     * @return number of bytes read, or -1 at the end of the data
     */
    override fun read(
        buffer: ByteArray,
        offset: Int,
        length: Int,
    ): Int {
        return release.read(buffer, offset, length)
    }

    /**
     * @param pos number of bytes to skip
     */
    override fun skip(pos: Long) {
        // Skipping past the end stops at the last byte, and the count actually skipped is
        // discarded.
        release.skip(pos)
    }
}

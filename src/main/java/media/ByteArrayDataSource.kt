/*
 * Serves an in-memory byte array to Android media APIs through MediaDataSource. Reads are clamped
 * at the array end and return -1 past it. The lock is the class object, so all instances share it.
 */
package media

import android.annotation.TargetApi
import android.media.MediaDataSource

@TargetApi(23)
class ByteArrayDataSource(val bytes: ByteArray) : MediaDataSource() {
    override fun close() {
    }

    override fun getSize(): Long {
        synchronized<Long>(ByteArrayDataSource::class){
            return bytes.size.toLong()
        }
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        synchronized<Int>(ByteArrayDataSource::class){
            if(position >= bytes.size) return -1
            else if (position + size > bytes.size) {
                // Only copy what is left in the array
                val newSize = size - ((position + size).toInt() - bytes.size)
                // For example, with 100 bytes, position 90 and size 20, newSize is 20 - (110 -
                // 100) = 10.
                System.arraycopy(bytes, position.toInt(), buffer, offset, newSize)
                return newSize
            }
            System.arraycopy(bytes, position.toInt(), buffer, offset, size)
            return size
        }
    }
}

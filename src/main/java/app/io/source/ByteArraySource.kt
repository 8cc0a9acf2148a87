/*
 * Wraps an in-memory byte array as a Fresco BinaryResource; streams read from the array, and read
 * returns that same array instance.
 */
package app.io.source

import com.facebook.binaryresource.BinaryResource

import java.io.IOException
import java.io.InputStream

class ByteArraySource(private val bytes: ByteArray) : BinaryResource {
    @Throws(IOException::class)
    override fun openStream(): InputStream = bytes.inputStream()

    override fun read(): ByteArray = this.bytes

    override fun size(): Long = this.bytes.size.toLong()
}

/*
 * A name with an optional suffix, printed as just the name; Decoder turns bytes and a wire type
 * into a Label.
 */
package tags

data class Label(
    val name: String,
    val suffix: String?
) {
    override fun toString(): String = name

    interface Decoder {
        fun decode(data: ByteArray, wireType: Int): Label
        fun size(): Int
    }

    companion object {
        @JvmField
        val UNKNOWN = Label("UNKNOWN", null)
    }
}

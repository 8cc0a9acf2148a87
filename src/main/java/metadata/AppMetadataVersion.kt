/*
 * Version numbers on the library BinaryVersion type. INVALID holds no numbers, CURRENT is 1.0.7,
 * and g() passes CURRENT to the inherited e().
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

/**
 * 元数据版本
 * @param numbers 定义版本
 */
class AppMetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    override fun g(): Boolean {
        return e(CURRENT)
    }

    companion object {
        /**
         * 非法版本
         */
        @JvmField
        val INVALID = AppMetadataVersion()
        /**
         * 当前版本
         */
        @JvmField
        val CURRENT = AppMetadataVersion(
            1,      // 主版本
            0,      // 子版本
            7       // 小版本
        )

        fun read(input: InputStream): AppMetadataVersion {
            val stream = DataInputStream(input)
            // 先读数量，再依次读出各个版本号
            val array = (1..stream.readInt()).map { stream.readInt() }.toIntArray()
            return AppMetadataVersion(*array)
        }
    }
}

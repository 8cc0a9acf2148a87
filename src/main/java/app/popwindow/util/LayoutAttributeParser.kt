/*
 * Turns layout text into pixel values and attribute maps for popup windows. parseDimension reads a
 * string by suffix or prefix: dip is scaled by screen density, px is truncated, @ marks a dimen
 * resource id, and anything else must be a plain integer. parseLayoutAttributes opens a layout
 * resource, advances to its first start tag and copies that tag's attributes into XmlEntity values
 * keyed by name, reading layout_gravity as an int and the rest as raw strings.
 */
package app.popwindow.util

import android.content.Context
import android.content.res.XmlResourceParser
import com.solrino.base.utils.DensityUtils
import android.util.Xml
import android.view.Gravity
import com.solrino.popwindow.data.XmlEntity
import org.xmlpull.v1.XmlPullParser

/**
 * 布局文件属性解析工具类
 *
 */
object LayoutAttributeParser {
    /**
     * 解析dsl标签中的尺寸
     * - 自动转换dip、px尺寸为像素值
     * - 以@开头时按尺寸资源Id处理
     * - 如果不包含dip或px的后缀，则按像素处理
     *
     * @param context   上下文
     * @param dimension 需要解析的尺寸
     * @return 解析获得的像素值
     */
    fun parseDimension(
        context: Context,
        dimension: String
    ): Int {
        // Suffixes are tested before the @ prefix; for example "10.5dip" at density 3.0 gives 0.5
        // + 31.5 = 32, and "12.7px" is truncated to 12.
        if (dimension.endsWith("dip")) {
            // 处理dip尺寸
            return DensityUtils.dpToPx(
                context,
                dimension.replace("dip", "").toFloat()
            )
        } else if (dimension.endsWith("px")) {
            // 处理px尺寸
            return dimension.replace("px", "").toFloat().toInt()
        } else if (dimension.startsWith('@')) {
            // 处理资源尺寸
            return ResourceDimens.getDimenPixelSize(
                context,
                dimension.substring(1).toInt()
            )
        }
        // Only plain integers reach here; a decimal or another suffix such as "5sp" throws
        // NumberFormatException.
        return dimension.toInt()
    }

    /**
     * 解析布局属性
     * - 读取指定资源Id布局根标签的全部属性
     * - layout_gravity按整数值保存，其余属性按原始字符串保存
     *
     * @param context  上下文
     * @param layoutId 布局资源Id
     * @return 属性名与属性值的键值对{@link Map}
     */
    fun parseLayoutAttributes(
        context: Context,
        layoutId: Int
    ): MutableMap<String, XmlEntity> {
        val xmlParser: XmlResourceParser = context.getResources().getLayout(layoutId)

        var eventType = xmlParser.getEventType()
        // Skips START_DOCUMENT and any leading events; if no start tag exists the loop stops at
        // END_DOCUMENT, where getAttributeCount returns -1 and the map comes back empty.
        while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT) {
            xmlParser.next()

            eventType = xmlParser.getEventType()
        }
        val count = xmlParser.getAttributeCount()
        // Reads attributes through an AttributeSet view of the same parser, so indexes match the
        // count read above.
        val attrs = Xml.asAttributeSet(xmlParser)
        val dimensionMap = mutableMapOf<String, XmlEntity>()
        for (i in 0 until count) {
            val attrName: String = attrs.getAttributeName(i)
            val attrValue: String = attrs.getAttributeValue(i)
            val entity = XmlEntity()
            if ("layout_gravity" == attrName) {
                // Gravity is kept as its integer flags, with Gravity.CENTER as the fallback value.
                entity.intValue = attrs.getAttributeIntValue(i, Gravity.CENTER)
            } else {
                entity.strValue = attrValue
            }
            dimensionMap.put(attrName, entity)
        }
        // Releases the resource parser once all attributes are copied into the map.
        xmlParser.close()
        return dimensionMap
    }
}

/*
 * Builds a watermark processing segment for image URLs from nullable settings held in one mutable
 * data class. toString starts the segment with "/watermark" and appends comma-separated key_value
 * pairs in a fixed order: text options first, then the image option, then shared placement and
 * blending options. Null settings are left out. Both the text and the watermark image URL pass
 * through encodeText, which produces URL-safe Base64 without padding.
 */
package com.solrino.base.imageloader

import android.util.Base64
import app.log.AppLogger
import java.nio.charset.Charset

/**
 * Description: oss图片水印剪切对象
 */
data class WatermarkParams(
        /**
         * 透明度为1~100
         */
        var transparency: Int? = 70,
        /**“
         * 配置图片的位置
         * nw,north_west 左上
         * north,north 上居中
         * ne,north_east 右上
         * west,west 左居中
         * center,center 居中
         * east,east 右居中
         * sw,south_west 左下
         * south,south 下居中
         * se,south_east 右下，默认值
         */
        var gravity: String? = "se",
        /**
         * 根据gravity参数的坐标系，调整图片水平的位移，值为正表示向右偏移，值为负表示向左偏移
         */
        var x: Int? = 20,
        /**
         *根据gravity参数的坐标系，调整图片垂直的位移，值为正表示向下偏移，值为负表示向上偏移
         */
        var y: Int? = 20,
        /**
         * 文字水印的垂直间距,适用于 gravity 为 south 和 north 的场景
         */
        var verticalOffset: Int? = null,
        var fill: Int? = null,
        //------------------文本水印-----------------//
        /**
         * 在gravity参数确定位置后，对水印进行水平边距的微调，nw和sw的默认值为x参数的位移量，其往的默认值为0。
         */
        var paddingX: Int? = null,
        /**
         * 在gravity参数确定位置后，对水印进行垂直边距的微调，nw和sw的默认值为y参数的位移量，其往的默认值为0。
         */
        var paddingY: Int? = null,
        //----------------图片水印------------------//
        /**
         * 水印图片的url
         */
        var imageUrl: String? = null,
        /**
         * 水印图片缩放的高度
         */
        var height: Int? = null,
        /**
         * 指定所获取的图片相对于原图的大小，50代表原图的50%
         */
        var percent: Int? = null,
        //----------------文本水印------------------//
        /**
         * 水印文本内容，输出时转为URL安全的Base64编码。
         */
        var text: String? = null,
        /**
         * 设置文本的字体
         */
        var font: String? = "ZmFuZ3poZW5naGVpdGk",
        /**
         * 设置文字颜色，格式为RGB。
         */
        var color: String? = "FFFFFF",
        /**
         * 设置文字大小，单位为 px
         */
        var fontSize: Int? = null,
        /**
         * 设置文字阴影的透明度，取值范围[0, 100]
         */
        var shadow: Int? = 60,
        /**
         * 设置文字旋转角度
         */
        var rotate: Int? = null,
        /**
         * 设置水印绘制顺序，取值范围0 或 1，默认值为0。适用于同时设置图文水印。
         */
        var order: Int? = 0,
        /**
         * 设置图片水印和文本水印各自对齐方式，取值范围　0  ，1 ，2默认值为1
         */
        var align: Int? = 1,
        var interval: Int? = null
) {

    /**
     * Overrides the data class toString, so printing or interpolating an instance yields this
     * segment instead of the field list. With the defaults and text "ab" it yields
     * /watermark,text_YWI,type_ZmFuZ3poZW5naGVpdGk,color_FFFFFF,shadow_60,t_70,order_0,align_1,x_20,y_20.
     */
    override fun toString(): String {
        val sb = StringBuffer("")
        // With neither text nor image there is nothing to draw, so the result is an empty string
        // rather than a bare /watermark.
        if (imageUrl.isNullOrBlank() && text.isNullOrBlank()) {
            return ""
        }
        sb.append("/watermark")

        //文本
        if (!text.isNullOrBlank()) {
            // Font, color, size, shadow and rotate are written only when text is present, and the
            // font value is appended exactly as stored, without encoding.
            sb.append(",text_${encodeText(text)}")
            if (!font.isNullOrBlank()) {
                sb.append(",type_$font")
            }
            if (!color.isNullOrBlank()) {
                sb.append(",color_$color")
            }
            fontSize?.let {
                sb.append(",size_$it")
            }
            if (shadow != null) {
                sb.append(",shadow_$shadow")
            }

            rotate?.let {
                sb.append(",rotate_$rotate")
            }
        }

        //图片
        if (!imageUrl.isNullOrBlank()) {
            var newImageUrl = imageUrl
            // Resize options go into the watermark image's own URL as a query before encoding. For
            // example, height 50 gives url?x-oss-process=image/resize,h_50, and that whole string
            // is then Base64-encoded.
            if (height != null || percent != null){
                newImageUrl += "?x-oss-process=image/resize"
            }
            if (height != null){
                newImageUrl += ",h_$height"
            }
            if (percent != null){
                newImageUrl += ",P_$percent"
            }
            sb.append(",image_${encodeText(newImageUrl)}")
        }

        // From here on the settings apply to both watermark kinds and are appended whenever
        // non-null, so the default transparency, order, align, x and y appear unless set to null.
        if (transparency != null) {
            sb.append(",t_$transparency")
        }

        //图片和文本混合且文本为上下结构才有用处
        order?.let {
            sb.append(",order_$it")
        }

        align?.let {
            sb.append(",align_$it")
        }
        interval?.let {
            sb.append(",interval_$it")
        }
        verticalOffset?.let {
            sb.append(",voffset_$it")
        }

        fill?.let {
            sb.append(",fill_$it")
        }

        paddingX?.let {
            sb.append(",padx_$it")
        }
        paddingY?.let {
            sb.append(",pady_$it")
        }
        x?.let {
            sb.append(",x_$it")
        }
        y?.let {
            sb.append(",y_$it")
        }
        return sb.toString()
    }

    /**
     * 对文字进行转码
     */
    private fun encodeText(str: String?): String {
        // Null input yields an empty string. Any exception during encoding is logged and also
        // yields an empty string, so the value segment is left empty.
        if (str == null) return ""
        return try {
            val byte = str.toByteArray(Charset.forName("UTF-8"))
            // Standard Base64 is made URL-safe by mapping / to _ and + to -, and the padding is
            // dropped; "ab" encodes to YWI= and becomes YWI.
            Base64.encodeToString(byte, Base64.NO_WRAP).replace("/", "_").replace("=", "").replace("+", "-")
        } catch (e: Exception) {
            AppLogger.common("WatermarkParams", "encodeTextForOss error", e)
            ""
        }
    }
}

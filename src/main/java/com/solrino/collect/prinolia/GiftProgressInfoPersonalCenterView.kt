/*
 * Shows a gift-progress record on the personal page: a name label or level icon, the current count
 * in a custom typeface with a vertical gradient, and a formatted total. bind does nothing for a
 * null record and returns this, so the roll view can add the result directly. Each progress view
 * gets its gradient once and then keeps it.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter
import app.state.StateRecord

/**
 * 描述: 个人信息界面显示的礼物进度
 **/
class GiftProgressInfoPersonalCenterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var progressView: TextView? = null
    private var nameView: TextView? = null
    private var totalView: TextView? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_gift_info_progress, this, true)
        progressView = inflate.findViewById<TextView>(R.id.tv_gift_info_current_progress)
        nameView = inflate.findViewById<TextView>(R.id.tv_gift_info_name)
        totalView = inflate.findViewById<TextView>(R.id.tv_gift_info_total_progress)
    }

    @DrawableRes
    private fun getLevelIconId(): Int = R.drawable.base_icon_gift_leve_label

    /**
     * Paints the text with a vertical gradient that runs from pink tones at the top to white by
     * the middle, and stays white to the bottom. Because of the early return on an existing
     * shader, the gradient height comes from the first measurement only, and later text or
     * typeface changes keep that height.
     */
    private fun setShader(view: TextView?) {
        if (view == null) {
            return
        }
        if (view.paint.shader != null) {
            return
        }
        // Measuring with 0 specs (UNSPECIFIED) gives the text's natural height before layout, and
        // that height sets the gradient's span.
        view.measure(0, 0)
        val measuredHeight = view.measuredHeight
        val colors = intArrayOf(
            ResourceUtils.getColor(R.color.color_FF9AC6), ResourceUtils.getColor(R.color.color_FFB5B5), Color.WHITE, Color.WHITE
        )
        val positions = floatArrayOf(0.0f, 0.23f, 0.5f, 1.0f)
        // With REPEAT, any pixel rows below measuredHeight start the gradient again from the top.
        val linearGradient = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), colors, positions, Shader.TileMode.REPEAT)
        view.paint.shader = linearGradient
        view.setTextColor(Color.WHITE)
    }

    fun bind(record: StateRecord?): GiftProgressInfoPersonalCenterView {
        if (record == null) {
            return this
        }

        nameView?.let {
            // Same rule as the card view: retryCount 1 shows only the level icon, and any other
            // value shows label text with no background.
            if (record.retryCount == 1) {
                it.text = ""
                it.setBackgroundResource(getLevelIconId())
            } else {
                it.text = record.label ?: ""
                it.setBackgroundResource(0)
            }
        }

        progressView?.let {
            it.text = record.code.toString()
            // The font is looked up through the router on every bind. If the provider or the
            // typeface is missing, the view keeps its current typeface.
            val iFontService = UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
            val typeface = iFontService?.getTypeface(it.context, "keyin.otf")
            if (typeface != null) {
                it.typeface = typeface
            }
            // Runs after the text and typeface are set, so the first measurement reflects both.
            setShader(it)
        }
        totalView?.let {
            val format = ResourceUtils.getString(R.string.base_gift_card_total_number)
            // Inserts record.level into the base_gift_card_total_number format string.
            it.text = String.format(format, record.level)
        }
        return this
    }
}

/*
 * Shows a guide made of several text rows, each of which may hold an inline icon, next to an
 * animated arrow. Taps on the whole view are reported together with the model bound last. bindData
 * picks either the host list or the normal copywriting list and rebuilds one row view per entry in
 * the text container. It then stores the model for the click listener. setGuideArrowVisible shows
 * or hides the arrow and starts or stops its animation to match.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import com.solrino.sharebox.pet.guide.model.DataPetGuideCopywriting
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel
import com.solrino.sharebox.pet.guide.view.PetGuideArrowAnimView
import com.solrino.sharebox.pet.guide.view.PetGuidePlaceholderIconTextView
import com.solrino.sharedbox.ext.DimenUtils

/**
 * PK 宠物指引多行文案展示组件
 */
class PkPetGuideContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnGuideClickListener {
        fun onGuideClick(model: DataPetGuidePopModel?)
    }

    private val textContainer: LinearLayout
    private val arrowAnimView: PetGuideArrowAnimView
    /**
     * Set only by a non-null bindData; a click before that passes null to the listener.
     */
    var mDataPetGuidePopModel: DataPetGuidePopModel? = null
    var clickListener: OnGuideClickListener? = null
    /** 是否房主自见视图，默认 false（其他人视图）；房主视图在被克制指引时使用 hostCopywriting */
    var host = false

    companion object {
        private const val TEXT_SIZE_SP = 12f
        private const val SPACING_DP = 6f
        private const val ICON_SIZE_DP = 20f
        private const val LINE_SPACING_DP = 5f
        private const val ICON_PLACEMENT = "{icon}"
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_pk_pet_guide_content, this, true)
        textContainer = findViewById(R.id.ll_pk_pet_guide_text_container)
        arrowAnimView = findViewById(R.id.iv_pk_pet_guide_arrow)
        setupClickListener()
    }

    /**
     * 根据对方/房主视图绑定文案数据：
     * [host] 且为被克制指引 → 使用 hostCopywriting（行数不限）；
     * 其他情况 → 使用 copywriting（行数不限）。
     */
    fun bindData(fullDataModel: DataPetGuidePopModel?) {
        // A null model leaves the current rows and the stored model unchanged.
        val model = fullDataModel ?: return
        val copywriting = if (host && model.isRaceCounteredGuide()) {
            model.hostCopywriting
        } else {
            model.copywriting       // 行数不限
        }
        // A missing list still clears the container, so no rows are shown.
        val copywritingList = copywriting ?: emptyList()
        textContainer.removeAllViews()
        for (i in copywritingList.indices) {
            val view = createCopywritingView(copywritingList[i])
            textContainer.addView(view, createLayoutParams(i))
        }
        mDataPetGuidePopModel = model
    }

    private fun createLayoutParams(index: Int) : LinearLayout.LayoutParams{
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private fun createCopywritingView(item: DataPetGuideCopywriting): PetGuidePlaceholderIconTextView {
        val copywritingView = PetGuidePlaceholderIconTextView(context)
        copywritingView.setTextColor(Color.WHITE)
        copywritingView.setTextSize(TEXT_SIZE_SP)
        copywritingView.includeFontPadding = false
        // Adds 5 dp of extra line spacing with multiplier 1, on top of the 4 dp top and bottom
        // padding set on each row.
        copywritingView.setLineSpacing(DensityUtils2.dp2px(LINE_SPACING_DP).toFloat(), 1f)
        copywritingView.setIconSize(DensityUtils2.dp2px(ICON_SIZE_DP), DensityUtils2.dp2px(ICON_SIZE_DP))
        copywritingView.setPadding(0, DimenUtils.dpToPxInt(4), 0, DimenUtils.dpToPxInt(4))

        // 文案替换占位符，PetGuidePlaceholderIconTextView 占位图标
        val content = item.content
        val iconUrl = item.icon
        // Empty content gives an empty row. With no icon URL the {icon} marker is stripped, so
        // "Tap {icon} now" becomes "Tap  now". Otherwise both content and icon URL are passed to
        // setContent.
        when {
            content.isEmpty() -> copywritingView.setText("")
            iconUrl.isEmpty() -> copywritingView.setText(content.replace(ICON_PLACEMENT, ""))
            else -> copywritingView.setContent(content, iconUrl)
        }
        return copywritingView
    }

    fun setupClickListener() {
        // The listener is read at click time, so it can be set or replaced after construction.
        setOnClickListener {
            clickListener?.onGuideClick(mDataPetGuidePopModel)
        }
    }

    /**
     * 设置是否显示指引动画。
     *
     * @param show true 显示并开始动画，false 隐藏并停止动画
     */
    fun setGuideArrowVisible(show: Boolean) {
        arrowAnimView.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            arrowAnimView.startAnim()
        } else {
            arrowAnimView.stopAnim()
        }
    }
}

package com.solrino.sharedbox.radio

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrino.sharedbox.R
import com.solrino.sharedbox.view.FlexibleTextView

/**
 * radio 详情简介
 */
class RadioDetailDescriptionView(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {
    /**
     * 简介文字
     */
    private var introduceView: FlexibleTextView? = null

    /**
     * 版权信息
     */
    private var copyrightView: TextView? = null

    /**
     * 手动标注信息
     */
    private var manualTagView: TextView? = null

    /**
     * 跳转按钮
     */
    private var jumpButton: TextView? = null

    init {
        // Passing this as root attaches the layout and returns this view, so bindViews searches
        // the panel itself.
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.radio_item_drama_detail_introduce, this)
        bindViews(contentView)
    }

    private fun bindViews(v: View) {
        introduceView = v.findViewById(R.id.tv_introduce_detail)
        // The measuring text size is set once here and is not changed by setTextTypeface.
        introduceView?.setMeasureTextSize(15)
        copyrightView = v.findViewById(R.id.tv_copyright_info)
        manualTagView = v.findViewById(R.id.tv_introduce_manual_tag)
        jumpButton = v.findViewById(R.id.btn_jump)
    }

    /**
     * 显示版权信息
     *
     * @param copyright String copyright
     */
    fun showCopyright(copyright: String?) {
        copyrightView?.visibility = VISIBLE
        copyrightView?.text = copyright
    }

    /**
     * 显示手动标注信息
     *
     * @param tag String tag
     */
    fun showManualTag(tag: String?) {
        // A null tag leaves the tag view's visibility and text as they were.
        tag?.let {
            manualTagView?.visibility = VISIBLE
            manualTagView?.text = tag
        }
    }

    /**
     * 设置原始文本内容
     *
     * @param sourceText 原始文本
     * @param openFlag 是否展开
     */
    fun setSourceText(sourceText: String?, openFlag: Boolean = false) {
        sourceText?.let {
            introduceView?.setSourceText(sourceText, openFlag)
        }
    }

    /**
     * 设置内容文本类型
     *
     * @param typeface Typeface
     */
    fun setTextTypeface(typeface: Typeface?) {
        // Uses Typeface.NORMAL as the style.
        setTextTypeface(typeface, Typeface.NORMAL)
    }

    /**
     * 设置原始文本内容
     *
     * @param sourceText sourceText
     */
    fun setSourceText(sourceText: String?) {
        // In Kotlin, a one-argument call resolves to this overload, not the defaulted one above,
        // so openFlag is not passed.
        sourceText?.let {
            introduceView?.setSourceText(sourceText)
        }
    }

    /**
     * 设置内容文本类型
     *
     * @param typeface Typeface
     * @param style Int style
     */
    fun setTextTypeface(typeface: Typeface?, style: Int) {
        // The same typeface and style are applied to both drawing and measuring.
        typeface?.let {
            introduceView?.run {
                setTypeface(typeface, style)
                setMeasureTextTypeface(typeface, style)
            }
        }
    }

    /**
     * 隐藏版权信息
     */
    fun hideCopyright() {
        copyrightView?.visibility = GONE
    }

    fun setBtnJumpClick(listener: OnClickListener?) {
        jumpButton?.setOnClickListener(listener)
    }

    fun setBtnJumpVisibility(url: String?) {
        // A null or empty url hides the button. The click action is set separately with
        // setBtnJumpClick.
        jumpButton?.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setOnFolderClick(onFolderClick: FlexibleTextView.FolderClickListener) {
        introduceView?.setOnFolderClick(onFolderClick)
    }
}

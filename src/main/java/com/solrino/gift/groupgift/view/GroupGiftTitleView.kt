/*
 * A title bar with back, share and question icons and a title text. Construction inflates the
 * layout, caches the child views and binds one shared debounced listener to all three icons. That
 * listener checks the tapped view's id and forwards the tap to the registered
 * OnClickTitleBarListener. The registration is cleared on detach, so a caller must set it again if
 * the view is attached again.
 */
package com.solrino.gift.groupgift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.giftmodule.R
import ui.click.DebouncedClickListener

class GroupGiftTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "GroupGiftTitleView"
    }

    /**
     * Callbacks for the three icons, one per icon.
     */
    interface OnClickTitleBarListener {
        fun onBackClick()
        fun onShareClick()
        fun onQuestionClick()
    }

    private var imageBack: ImageView? = null
    private var textTitle: TextView? = null
    private var imageShare: ImageView? = null
    private var imageQuestion: ImageView? = null
    private var clickTitleBarListener: OnClickTitleBarListener? = null

    /**
     * 点击事件监听器
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // A null view gives a null id that matches no branch, so the tap is dropped.
            val id = v?.id
            when (id) {
                R.id.iv_back -> {
                    clickTitleBarListener?.onBackClick()
                }
                R.id.iv_share -> {
                    clickTitleBarListener?.onShareClick()
                }
                R.id.iv_question -> {
                    clickTitleBarListener?.onQuestionClick()
                }
            }
        }
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.gift_layout_group_gift_title_bar, this, true)

        // initViews must come before bindClickListeners, because binding reads the cached fields;
        // in the other order they would still be null and the safe calls would skip binding.
        initViews()
        bindClickListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the reference to the owner's listener once the view leaves the window; taps after
        // this reach no one until a listener is set again.
        clickTitleBarListener = null
    }

    fun setOnClickTitleBarListener(onClickTitleBarListener: OnClickTitleBarListener) {
        clickTitleBarListener = onClickTitleBarListener
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the question icon
     * only.
     */
    fun setQuestionVisibility(visibility: Int) {
        imageQuestion?.visibility = visibility
    }

    fun setShareVisibility(visibility: Int) {
        imageShare?.visibility = visibility
    }

    fun setTitle(title: String) {
        textTitle?.text = title
    }

    private fun bindClickListeners() {
        imageBack?.setOnClickListener(clickListener)
        imageShare?.setOnClickListener(clickListener)
        imageQuestion?.setOnClickListener(clickListener)
    }

    private fun initViews() {
        this.imageBack = findViewById<ImageView?>(R.id.iv_back)
        this.textTitle = findViewById<TextView?>(R.id.tv_top_title)
        this.imageShare = findViewById<ImageView?>(R.id.iv_share)
        this.imageQuestion = findViewById<ImageView?>(R.id.iv_question)

        // Colours the whole bar, not just a child view.
        setBackgroundResource(R.color.gift_color_332A4D)
    }
}

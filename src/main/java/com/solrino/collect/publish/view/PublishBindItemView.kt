/*
 * A reusable row view that inflates item_publish_bind and switches between two looks. In the
 * default look it shows an XML-configured prompt with an arrow, and the whole row is clickable. In
 * the selected look it shows a chosen title, an optional cover, and then a clear icon, an arrow,
 * or nothing. The resource ids read in init feed setDefaultStyle. The listeners are stored in
 * fields and read only when a click happens, so they can be set before or after either style call.
 */
package com.solrino.collect.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R

class PublishBindItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The view references are filled once in init by findViewById after inflation, and the style
     * methods use safe calls on them.
     */
    private var startIconView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var coverView: ImageView? = null
    private var endIconView: ImageView? = null
    /**
     * These are resource ids taken from XML, where 0 means none; every use checks for a value
     * above 0 first.
     */
    private var startIconResId = 0
    private var titleResId = 0
    private var descResId = 0
    private var itemClickListener: OnItemClickListener? = null
    private var clearClickListener: OnClearClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    interface OnClearClickListener {
        fun onClearClick(view: View)
    }

    fun setOnClearClickListener(clearListener: OnClearClickListener) {
        clearClickListener = clearListener
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    init {
        // getResourceId returns the given default when an attribute is absent, so the start icon
        // falls back to icon_publish_item_group while the title and description fall back to 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublishBindItemView)
        startIconResId = typedArray.getResourceId(R.styleable.PublishBindItemView_publish_bind_item_icon_start, R.drawable.icon_publish_item_group)
        titleResId = typedArray.getResourceId(R.styleable.PublishBindItemView_publish_bind_item_title, 0)
        descResId = typedArray.getResourceId(R.styleable.PublishBindItemView_publish_bind_item_desc, 0)
        typedArray.recycle()
        // Because attachToRoot is true, the layout's children are added directly to this
        // ConstraintLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_publish_bind, this, true)
        startIconView = findViewById(R.id.iv_bind_icon_start)
        titleView = findViewById(R.id.tv_bind_title)
        descView = findViewById(R.id.tv_bind_desc)
        endIconView = findViewById(R.id.iv_bind_icon_end)
        coverView = findViewById(R.id.iv_bind_cover)
    }

    /**
     * Restores the unselected prompt: it hides the cover, shows the arrow, and routes both the
     * arrow and the row to itemClickListener.
     */
    fun setDefaultStyle() {
        setVisibility(View.VISIBLE)
        if (startIconResId > 0) {
            startIconView?.setImageResource(startIconResId)
        }
        if (titleResId > 0) {
            titleView?.setText(getContext().getString(titleResId))
        }
        if (descResId > 0) {
            descView?.setText(getContext().getString(descResId))
        }
        coverView?.setVisibility(View.GONE)
        endIconView?.setVisibility(View.VISIBLE)
        endIconView?.setImageResource(R.drawable.icon_publish_item_arrow)
        endIconView?.setOnClickListener(View.OnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(this@PublishBindItemView)
            }
        })
        setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(this@PublishBindItemView)
            }
        }
        setEnabled(true)
    }

    /**
     * showClear takes priority over showArrow, so showClear=true with showArrow=true shows the
     * cancel icon. When both are false, the end icon is hidden and the row is disabled.
     */
    fun setSelectedStyle(title: String, coverUrl: String = "", showClear: Boolean = true, showArrow: Boolean = false) {
        if (startIconResId > 0) {
            startIconView?.setImageResource(startIconResId)
        }
        setVisibility(View.VISIBLE)
        titleView?.setText(title)
        // Clears the description so that text from setDefaultStyle does not remain under the
        // selected title.
        descView?.setText(null)
        if (coverUrl.isNotEmpty()) {
            coverView?.setVisibility(View.VISIBLE)
            // Loads the cover at 30x30 with a 64x64 placeholder background.
            UxinImageLoader.getInstance().displayWithSize(coverView,
                coverUrl,
                R.drawable.bg_placeholder_64_64,
                30,
                30)
        } else {
            coverView?.setVisibility(View.GONE)
        }
        if (showClear) {
            endIconView?.setVisibility(View.VISIBLE)
            endIconView?.setImageResource(R.drawable.icon_publish_item_cancel)
            endIconView?.setOnClickListener(View.OnClickListener {
                if (clearClickListener != null) {
                    clearClickListener!!.onClearClick(this@PublishBindItemView)
                }
            })
            // The row click is removed, so only the cancel icon responds, and it calls
            // clearClickListener.
            setOnClickListener(null)
            setEnabled(true)
        } else if (showArrow) {
            endIconView?.setVisibility(View.VISIBLE)
            endIconView?.setImageResource(R.drawable.icon_publish_item_arrow)
            endIconView?.setOnClickListener(View.OnClickListener {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(this@PublishBindItemView)
                }
            })
            setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(this@PublishBindItemView)
                }
            }
            setEnabled(true)
        } else {
            endIconView?.setVisibility(View.GONE)
            endIconView?.setOnClickListener(null)
            setOnClickListener(null)
            setEnabled(false)
        }
    }

    /**
     * Changes only the displayed icon and leaves startIconResId alone, so the next style call
     * brings back the XML icon.
     */
    fun setSelectedStartIconResId(resId: Int) {
        if (resId > 0) {
            startIconView?.setImageResource(resId)
        }
    }

    /**
     * Only stores the id, which takes effect at the next setDefaultStyle call; ids of 0 or below
     * are ignored.
     */
    fun setDefaultTitleResId(resId: Int) {
        if (resId > 0) {
            titleResId = resId
        }
    }
}

/*
 * Wraps two alternative layouts, normal and read, behind one ViewBinding and keeps the current
 * theme's layout inflated inside a caller-supplied container. Factory.inflate stores the inflater
 * and container, then forces setTheme with the default normal theme so the first layout is
 * inflated at once. setTheme empties the container, inflates the chosen binding into it and then
 * notifies the listeners. Each accessor switches on the theme string and returns the view from the
 * current binding, or null when that layout has no such view or was never inflated.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class PersonalMemberViewThemeComposeBinding private constructor() : ViewBinding {

    companion object Factory {
        fun inflate(
            layoutInflater: LayoutInflater,
            container: ViewGroup? = null,
            attachToParent: Boolean = false,
        ): PersonalMemberViewThemeComposeBinding {
            return PersonalMemberViewThemeComposeBinding().apply {
                this.container = container
                this.inflater = layoutInflater
                attachToRoot = attachToParent

                // force=true makes setTheme inflate even though the theme already equals normal;
                // with a null container it returns before inflating, so normalBinding stays null
                // and getRoot throws.
                setTheme(theme, true)
            }
        }
    }

    private var container: ViewGroup? = null

    private var inflater: LayoutInflater? = null

    private var attachToRoot: Boolean? = null

    /**
     * After switching back and forth, both bindings may be held at once, but the accessors only
     * read the one that matches theme.
     */
    private var normalBinding: LayoutPersonMemberGuideBinding? = null

    private var readBinding: PersonLayoutPersonReadOpenVipBinding? = null

    /**
     * Only ever holds a value from getThemes, because setTheme validates before assigning, so the
     * else branches in the accessors are not reached.
     */
    private var theme = "normal"

    /**
     * Each entry is called with (oldTheme, newTheme); duplicates are allowed and each is called,
     * and removeListener needs the same lambda instance.
     */
    private val listeners = mutableListOf<(String, String) -> Unit>()

    /**
     * 添加主题切换监听器
     */
    fun addListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    /**
     * 移除主题切换监听器
     */
    fun removeListener(listener: (String, String) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * 清除所有监听器
     */
    fun clearListeners() {
        listeners.clear()
    }

    /**
     * 根据传入的 id 寻找对应的子 View
     *
     * @param id 需要寻找的 View 的 id
     * @return 如果找到的话则返回对应的 View 实例，否则返回 null
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findTypedView(id: Int): T? {
        // A wrong T does not fail here; it surfaces as ClassCastException where the caller uses
        // the result.
        return findViewById(id) as T?
    }

    /**
     * 根据传入的 id 寻找对应的子 View
     *
     * @param id 需要寻找的 View 的 id
     * @return 如果找到的话则返回对应的 View 实例，否则返回 null
     */
    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> {
                normalBinding?.root?.findViewById(id)
            }
            "read" -> {
                readBinding?.root?.findViewById(id)
            }
            else -> {
                null
            }
        }
    }

    override fun getRoot(): View {
        // Throws when the current theme's layout has not been inflated.
        return getRootView() ?: throw NullPointerException("rootView is null")
    }

    /**
     * 获取当前主题的 root
     * @return 当前主题布局的 root；未加载时返回 null
     */
    fun getRootView(): View? {
        return when (theme) {
            "normal" -> normalBinding?.root
            "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    /**
     * 获取所有支持的布局主题
     */
    fun getThemes() = listOf("normal", "read")

    /**
     * 获取当前布局主题
     */
    fun getCurrentTheme() = theme

    fun getTitleView(): TextView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.tvTitle
            }
            "read" -> {
                readBinding?.titleView
            }
            else -> {
                null
            }
        }
    }

    fun getSubtitleView(): TextView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.tvTitleDescribe
            }
            "read" -> {
                readBinding?.descView
            }
            else -> {
                null
            }
        }
    }

    fun getImage(): ImageView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.ivMemberBtn
            }
            "read" -> {
                readBinding?.iconView
            }
            else -> {
                null
            }
        }
    }

    /**
     * Only the read layout supplies this view, and only the normal layout supplies the guideline
     * below.
     */
    fun getVipImage(): AppCompatImageView? {
        return when (theme) {
            "read" -> {
                readBinding?.arrowImage
            }
            else -> {
                null
            }
        }
    }

    fun getShapeableImage(): ShapeableImageView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.ivMemberBg
            }
            "read" -> {
                readBinding?.shapeImage
            }
            else -> {
                null
            }
        }
    }

    fun getGuideline(): Guideline? {
        return when (theme) {
            "normal" -> {
                normalBinding?.guideline
            }
            "read" -> {
                null
            }
            else -> {
                null
            }
        }
    }

    /**
     * 动态切换内部布局
     *
     * @param theme 支持的主题
     * @param force 即使主题没有变化也强制刷新
     */
    fun setTheme(theme: String, force: Boolean = false) {
        val old = this.theme
        // An unchanged theme without force does nothing, not even validation; with force and an
        // unchanged theme, listeners get equal names, e.g. ("read", "read").
        if (old != theme || force) {
            // Throws before anything is assigned, so an unsupported name leaves the theme and the
            // views as they were.
            if (theme !in getThemes()) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}")
            }
            // The name is stored even when the early return below skips inflation and listener
            // calls, so later accessors may read a null binding.
            this.theme = theme
            if (inflater == null || container == null) {
                return
            }
            // Removes every child of the container, not just the previous binding's views.
            container?.removeAllViews()
            when (this.theme) {
                "normal" -> {
                    normalBinding = LayoutPersonMemberGuideBinding.inflate(inflater!!, container!!)
                }
                "read" -> {
                    readBinding = PersonLayoutPersonReadOpenVipBinding.inflate(inflater!!, container!!)
                }
                else -> {
                    throw NullPointerException("not found binding")
                }
            }
            // Listeners run after the new binding is assigned, so they can already reach its views
            // through the accessors.
            listeners.forEach { listener ->
                listener(old, theme)
            }
        }
    }
}

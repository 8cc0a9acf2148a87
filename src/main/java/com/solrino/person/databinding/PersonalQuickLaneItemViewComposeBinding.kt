/*
 * Presents the quick-lane item layout through one ViewBinding with normal and read theme names,
 * and Factory.inflate creates only the normal binding, passing on the caller's container and
 * attach flag. setTheme does not inflate or swap layouts: it validates the name, records it and
 * notifies listeners with the old and new names. The accessors switch on the recorded name, so
 * after a switch to read most of them return null and getRoot throws.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class PersonalQuickLaneItemViewComposeBinding private constructor() : ViewBinding {

    companion object Factory {
        fun inflate(
            layoutInflater: LayoutInflater,
            container: ViewGroup? = null,
            attachToParent: Boolean = false,
        ): PersonalQuickLaneItemViewComposeBinding {
            return PersonalQuickLaneItemViewComposeBinding().apply {
                this.container = container
                this.inflater = layoutInflater
                this.attachToRoot = attachToParent

                // Inflation happens here once, whatever the theme, and a null container is
                // accepted, so getRoot works without a parent while the theme stays normal.
                normalBinding = LayoutPersonlQuickLaneItemBinding.inflate(layoutInflater, container, attachToParent)
            }
        }
    }

    private var container: ViewGroup? = null

    private var inflater: LayoutInflater? = null

    private var attachToRoot: Boolean? = null

    private var normalBinding: LayoutPersonlQuickLaneItemBinding? = null

    /**
     * Nothing in this class assigns this field, so every read branch that uses it returns null.
     */
    private var readBinding: PersonLayoutPersonQuickLaneItemReadBinding? = null

    /**
     * Only holds names from getThemes, because setTheme checks them first.
     */
    private var theme = "normal"

    /**
     * Called with (oldTheme, newTheme); removal needs the same lambda instance.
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
        // Under read, getRootView throws before this check is reached.
        return getRootView() ?: throw NullPointerException("rootView is null")
    }

    /**
     * 获取当前 normalBinding.root
     * @return 当前布局是 normalBinding 时返回 normalBinding.root，否则抛出 NullPointerException
     */
    fun getRootView(): View? {
        if (theme != "normal") {
            throw NullPointerException("rootView is null")
        }
        return normalBinding?.root
    }

    /**
     * 获取所有支持的布局主题
     */
    fun getThemes() = listOf("normal", "read")

    /**
     * 获取当前布局主题
     */
    fun getCurrentTheme() = theme

    /**
     * The normal layout's title accessor returns tvCount, while getSubtitleView returns tvTitle;
     * read has no title view.
     */
    fun getTitleView(): TextView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.tvCount
            }
            "read" -> {
                null
            }
            else -> {
                null
            }
        }
    }

    fun getSubtitleView(): TextView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.tvTitle
            }
            "read" -> {
                readBinding?.titleText
            }
            else -> {
                null
            }
        }
    }

    /**
     * This image, the two below it and the footer view exist only in the normal layout and are
     * null under read.
     */
    fun getAvatarImage(): ShapeableImageView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.ivLaneBg
            }
            "read" -> {
                null
            }
            else -> {
                null
            }
        }
    }

    fun getBadgeImage(): ShapeableImageView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.ivLaneCoverBg
            }
            "read" -> {
                null
            }
            else -> {
                null
            }
        }
    }

    fun getCoverImage(): ShapeableImageView? {
        return when (theme) {
            "normal" -> {
                normalBinding?.ivLaneCoverLabel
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
     * This is the only accessor that yields a view solely under read.
     */
    fun getReadImage(): AppCompatImageView? {
        return when (theme) {
            "read" -> {
                readBinding?.iconView
            }
            else -> {
                null
            }
        }
    }

    fun getFooterView(): View? {
        return when (theme) {
            "normal" -> {
                normalBinding?.vItem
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
        // An unchanged name without force does nothing; with force, listeners get equal names,
        // e.g. ("normal", "normal").
        if (old != theme || force) {
            // Throws before assignment, so an invalid name leaves the state unchanged.
            if (theme !in getThemes()) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}")
            }
            // Only the name changes, and the normal binding's views remain whatever the caller
            // attached.
            this.theme = theme
            listeners.forEach { listener ->
                listener(old, theme)
            }
        }
    }
}

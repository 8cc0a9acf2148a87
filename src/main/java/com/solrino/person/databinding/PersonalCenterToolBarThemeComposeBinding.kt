/*
 * Wraps two generated view bindings for the personal-center toolbar, "normal" and "read", and
 * exposes whichever matches the current theme through one ViewBinding. The companion inflate
 * stores the inflater and container, then forces setTheme to inflate the default "normal" layout.
 * Later setTheme calls clear the container, inflate the other layout into it and notify listeners.
 * Every getter and lookup branches on theme when it is read, so callers must fetch views again
 * after a switch instead of keeping references from the old layout.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class PersonalCenterToolBarThemeComposeBinding private constructor() : ViewBinding {
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToParent: Boolean? = null
    private var normalBinding: LayoutPersonalCenterToolbarBinding? = null
    private var readBinding: PersonLayoutPersonalCenterToolbarReaderBinding? = null

    private var theme = "normal" // 当前的主题

    val themeNames: List<String>
        get() = listOf("normal", "read")

    // 监听器列表，每次切换时支持回调
    private val themeListeners = mutableListOf<(oldTheme: String, newTheme: String) -> Unit>()

    val currentTheme: String
        get() = theme

    // 切换主题方法
    fun setTheme(theme: String, forceReInflate: Boolean = false) {
        // Skips the work when the theme is unchanged unless forced: setTheme("read") while already
        // "read" does nothing and fires no listener, while forceReInflate = true rebuilds the same
        // layout.
        if (this.theme != theme || forceReInflate) {
            if (!themeNames.contains(theme)) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themeNames}")
            }

            // theme is replaced before inflating, so if the inflater or container is null the name
            // still changes but nothing is inflated and no listener is called.
            val oldTheme = this.theme
            this.theme = theme
            layoutInflater?.let { mLayoutInflater ->
                container?.let { mContainer ->
                    mContainer.removeAllViews()
                    // The previous layout's views were removed just above, but its binding field
                    // keeps its reference; getters ignore it because they select by theme.
                    when (this.theme) {
                        "normal" -> {
                            normalBinding = LayoutPersonalCenterToolbarBinding.inflate(
                                mLayoutInflater, mContainer
                            )
                        }

                        "read" -> {
                            readBinding =
                                PersonLayoutPersonalCenterToolbarReaderBinding.inflate(mLayoutInflater,
                                    mContainer)
                        }

                        else -> {
                            throw NullPointerException("not found binding")
                        }
                    }
                    // 通知所有监听器
                    themeListeners.forEach { it(oldTheme, theme) }
                }
            }
        }
    }

    companion object {
        fun inflate(
            layoutInflater: LayoutInflater,
            container: ViewGroup? = null,
            attachToParent: Boolean = false
        ): PersonalCenterToolBarThemeComposeBinding {
            return PersonalCenterToolBarThemeComposeBinding().apply {
                this.container = container
                this.layoutInflater = layoutInflater
                this.attachToParent = attachToParent
                // Forcing is required here because theme already equals "normal"; without it the
                // equality check would skip inflation and there would be no root.
                setTheme(this.theme, true)
            }
        }
    }

    // 添加监听器
    fun addThemeListener(listener: (oldTheme: String, newTheme: String) -> Unit) {
        themeListeners.add(listener)
    }

    // 移除监听器
    fun removeThemeListener(listener: (oldTheme: String, newTheme: String) -> Unit) {
        themeListeners.remove(listener)
    }

    // 清空所有监听器
    fun clearThemeListeners() {
        themeListeners.clear()
    }

    // 在当前主题的根布局中查找 View
    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById<View>(id)
            "read" -> readBinding?.root?.findViewById<View>(id)
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        // The cast is unchecked, so asking for the wrong view type does not fail here but with a
        // ClassCastException where the caller uses the result as T.
        return findViewById(id) as T?
    }

    override fun getRoot(): View {
        // Throws when the active binding was never inflated, which happens when inflate received a
        // null container.
        return rootView ?: throw NullPointerException("rootView is null")
    }

    val rootView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.root
            "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }

    /**
     * Each getter maps one role to a differently named view in each layout, e.g. titleView is
     * tvPersonalNickname under "normal" and titleText under "read"; it returns null if the active
     * binding is not inflated.
     */
    val titleLayout: LinearLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.llPersonalTopAvatar
            "read" -> readBinding?.containerLayout
            else -> null
        }

    val shapeImageView: ShapeableImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivPersonalAvatar
            "read" -> readBinding?.avatarImage
            else -> null
        }

    val backIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivScanPersonalCenter
            "read" -> readBinding?.searchImage
            else -> null
        }

    val shareIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivSearchPersonalCenter
            "read" -> readBinding?.moreImage
            else -> null
        }

    val moreIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivServicePersonalCenter
            "read" -> readBinding?.shareImage
            else -> null
        }

    val searchIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivSettingPersonalCenter
            "read" -> readBinding?.backImage
            else -> null
        }

    val titleView: AppCompatTextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvPersonalNickname
            "read" -> readBinding?.titleText
            else -> null
        }
}

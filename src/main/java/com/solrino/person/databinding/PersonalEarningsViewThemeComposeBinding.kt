/*
 * Holds the generated bindings for the personal earnings view, "normal" and "read", behind one
 * ViewBinding and switches between them by re-inflating into a shared container. The companion
 * inflate saves the inflater and container and forces the "normal" layout in; setTheme then swaps
 * layouts and calls registered listeners with the old and new names. The two layouts expose
 * different views: fifteen getters are backed by the normal layout and five by the read layout,
 * with only backgroundView present in both. Most getters therefore return null under one theme,
 * and callers must null-check after every switch.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

class PersonalEarningsViewThemeComposeBinding private constructor() : ViewBinding {
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToParent: Boolean? = null
    private var normalBinding: LayoutPersonEarningsBinding? = null
    private var readBinding: PersonLayoutPersonEarningsReadBinding? = null

    private var theme = "normal" // 当前的主题

    val themeNames: List<String>
        get() = listOf("normal", "read")

    // 监听器列表，每次切换时支持回调
    private val themeListeners = mutableListOf<(oldTheme: String, newTheme: String) -> Unit>()

    val currentTheme: String
        get() = theme

    fun setTheme(theme: String, forceReInflate: Boolean = false) {
        // A repeated name returns silently unless forced; an unknown name such as "dark" throws
        // IllegalArgumentException before any field changes.
        if (this.theme != theme || forceReInflate) {
            if (!themeNames.contains(theme)) {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${themeNames}")
            }

            val oldTheme = this.theme
            // The name is stored before inflation, so with a null inflater or container
            // currentTheme reports the new theme while no layout is inflated and no listener
            // fires.
            this.theme = theme
            layoutInflater?.let { mLayoutInflater ->
                container?.let { mContainer ->
                    mContainer.removeAllViews()
                    // The binding of the theme being left is not cleared; its views were just
                    // removed from the container, and getters never read it because they select by
                    // theme.
                    when (this.theme) {
                        "normal" -> {
                            normalBinding =
                                LayoutPersonEarningsBinding.inflate(mLayoutInflater, mContainer)
                        }

                        "read" -> {
                            readBinding = PersonLayoutPersonEarningsReadBinding.inflate(
                                mLayoutInflater, mContainer
                            )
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
        ): PersonalEarningsViewThemeComposeBinding {
            return PersonalEarningsViewThemeComposeBinding().apply {
                this.container = container
                this.layoutInflater = layoutInflater
                this.attachToParent = attachToParent
                // Forcing is needed because theme already equals "normal"; without it the equality
                // check would skip the first inflation and getRoot would throw.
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
        // Searches only the active layout's root, so an id that exists only in the other layout
        // returns null, as does any id before the first inflation.
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById<View>(id)
            "read" -> readBinding?.root?.findViewById<View>(id)
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        // Unchecked cast: a wrong T is not caught here and only surfaces as a ClassCastException
        // where the caller uses the value.
        return findViewById(id) as T?
    }

    override fun getRoot(): View {
        // Throws NullPointerException when the active binding is null, e.g. after inflate was
        // called without a container.
        return rootView ?: throw NullPointerException("rootView is null")
    }

    val rootView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.root
            "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }

    /**
     * From here to dividerView, except backgroundView, each getter is backed only by the normal
     * layout and returns null while theme is "read".
     */
    val headerGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.diamondGroup
            "read" -> null
            else -> null
        }

    val valueText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvDiamondCount
            "read" -> null
            else -> null
        }

    val avatarImage: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivDiamond
            "read" -> null
            else -> null
        }

    val labelText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvMyDiamond
            "read" -> null
            else -> null
        }

    val hintIcon: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivRightFlag
            "read" -> null
            else -> null
        }

    val footerGroup: Group?
        get() = when (theme) {
            "normal" -> normalBinding?.redBeanGroup
            "read" -> null
            else -> null
        }

    val amountText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvMyRedBean
            "read" -> null
            else -> null
        }

    val statusIcon: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivRedBean
            "read" -> null
            else -> null
        }

    val logoImage: ImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.ivLeftFlag
            "read" -> null
            else -> null
        }

    val countText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvRedBeanCount
            "read" -> null
            else -> null
        }

    val balanceText: TextView?
        get() = when (theme) {
            "normal" -> normalBinding?.tvRedBeanCharge
            "read" -> null
            else -> null
        }

    val spacer: Space?
        get() = when (theme) {
            "normal" -> normalBinding?.space
            "read" -> null
            else -> null
        }

    /**
     * The only role shared by both layouts: bgLeft under "normal", backgroundView under "read".
     */
    val backgroundView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.bgLeft
            "read" -> readBinding?.backgroundView
            else -> null
        }

    val headerView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.bgRight
            "read" -> null
            else -> null
        }

    val dividerView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.viewLine
            "read" -> null
            else -> null
        }

    /**
     * From here to the end each getter is backed only by the read layout and returns null while
     * theme is "normal".
     */
    val secondaryIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.endIcon
            else -> null
        }

    val arrowIcon: AppCompatImageView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.iconView
            else -> null
        }

    val titleText: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.titleText
            else -> null
        }

    /**
     * Reads the read binding's valueText; this is not the valueText getter above, which returns
     * tvDiamondCount from the normal layout.
     */
    val subtitleText: TextView?
        get() = when (theme) {
            "normal" -> null
            "read" -> readBinding?.valueText
            else -> null
        }
}

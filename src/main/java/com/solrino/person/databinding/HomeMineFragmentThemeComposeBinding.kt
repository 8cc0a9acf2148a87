/*
 * Wraps two generated bindings for the personal-center page behind one ViewBinding and chooses
 * between them by the string theme. The companion's inflate builds the normal layout at once and
 * keeps the inflater, container and attach flag. setTheme later reuses them to inflate the read
 * layout on the first switch, then updates theme and notifies the listeners. Every view accessor
 * and findThemeView reads theme on each call, so a reference taken before a switch still points at
 * the previous layout's view, and accessors return null where the current theme's layout has no
 * matching view.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.person.personal.view.PersonalListContainer

/**
 * 按主题组合的 ViewBinding，支持 "normal"（[FragmentMineBinding]）与 "read"（[PersonFragmentHomeMineReadBinding]）两种主题。
 * 子视图的访问会跟随当前主题 [theme]。
 */
class HomeMineFragmentThemeComposeBinding private constructor() : ViewBinding {

    /**
     * container, inflater and enabled are set only by inflate and reused by setTheme for the lazy
     * read inflation; enabled holds the attachToParent flag.
     */
    private var container: ViewGroup? = null
    private var inflater: LayoutInflater? = null
    private var enabled: Boolean? = null

    /** 当前主题 */
    var theme: String = "normal"
        /**
         * Starts as "normal", matching the layout that inflate builds.
         */
        private set

    /** 可用主题列表 */
    val availableThemes: List<String>
        get() = listOf("normal", "read")

    /** 普通主题的 binding */
    private var normalBinding: FragmentMineBinding? = null

    /** 阅读模式主题的 binding */
    private var readBinding: PersonFragmentHomeMineReadBinding? = null

    /** The callback that's made when switching subject */
    private val themeListeners = mutableListOf<(String, String) -> Unit>()

    /**
     * 在当前主题中查找指定 ID 的视图
     *
     * @param id 视图 ID
     * @return 当前主题中的对应视图，如果当前主题不包含该视图则返回 null
     */
    fun findThemeView(id: Int): View? = when (theme) {
        "normal" -> normalBinding?.root?.findViewById(id)
        "read" -> readBinding?.root?.findViewById(id)
        else -> null
    }

    /**
     * Getting subviews
     *
     * @param id 视图 ID
     * @return 对应视图，如果当前主题不包含该视图则返回 null
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? = findThemeView(id) as T?

    /**
     * 自定义控件：ScrollView
     */
    val scrollView: PersonalCenterNestedScrollView?
        get() = when (theme) {
            "normal" -> normalBinding?.bodyLayout
            "read" -> readBinding?.scrollView
            else -> null
        }

    /**
     * 子视图：ConstraintLayout
     */
    val constraintLayout: ConstraintLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.rootContainer
            "read" -> null
            else -> null
        }

    /**
     * 子视图：FrameLayout
     */
    val frameLayout: FrameLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.headView
            "read" -> readBinding?.topFrame
            else -> null
        }

    /**
     * 子视图：AppCompatImageView
     */
    val appCompatImageView: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.personalBg
            "read" -> null
            else -> null
        }

    /**
     * 子视图：AppCompatImageView
     */
    val appCompatImageView1: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.personalBgBlur
            "read" -> null
            else -> null
        }

    /**
     * 子视图：AppCompatImageView
     */
    val appCompatImageView2: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.personalBgMask
            "read" -> null
            else -> null
        }

    /**
     * 子视图：AppCompatImageView
     */
    val appCompatImageView3: AppCompatImageView?
        get() = when (theme) {
            "normal" -> normalBinding?.personalBgMaskMw
            "read" -> null
            else -> null
        }

    /**
     * 自定义控件：PersonalListContainer
     */
    val personalListContainer: PersonalListContainer?
        get() = when (theme) {
            "normal" -> normalBinding?.listContainer
            "read" -> readBinding?.listContainer
            else -> null
        }

    /**
     * 子视图：View
     */
    val view: View?
        get() = when (theme) {
            "normal" -> normalBinding?.decorBlackMask
            "read" -> null
            else -> null
        }

    /**
     * 自定义控件：PersonalCenterToolBarTheme
     */
    val personalCenterToolBarTheme: PersonalCenterToolBarTheme?
        get() = when (theme) {
            "normal" -> normalBinding?.personalToolBar
            "read" -> readBinding?.toolBar
            else -> null
        }

    /**
     * Root View：当当前主题直接使用根布局时
     */
    val rootView: View?
        get() = when (theme) {
            "normal" -> normalBinding?.root
            "read" -> readBinding?.root
            else -> throw NullPointerException("rootView is null")
        }

    /**
     * 包含视图：layout_personal_list
     */
    val layoutPersonalList: LayoutPersonalListBinding?
        get() = when (theme) {
            "normal" -> normalBinding?.scrollContent
            else -> null
        }

    /**
     * 子视图：FrameLayout
     */
    val frameLayout1: FrameLayout?
        get() = when (theme) {
            "normal" -> normalBinding?.skeletonContainer
            "read" -> readBinding?.bottomFrame
            else -> null
        }

    /**
     * 主动切换主题
     * 会立即更新 binding 的内部字段。
     *
     * @param theme 新的主题标签
     * @param force 当主题值相同时，是否强制切换并通知监听（默认 false）
     */
    fun setTheme(theme: String, force: Boolean = false) {
        // The same theme without force does nothing: no inflation and no listener call. With
        // force, listeners fire even though the old and new theme are equal.
        if (this.theme == theme && !force) {
            return
        }

        // Checked before any inflation or state change, so an unknown theme leaves the binding
        // exactly as it was.
        if (theme !in availableThemes) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: $availableThemes")
        }

        // Inflation happens only once; readBinding is kept for later switches back to read.
        if (theme == "read" && readBinding == null) {
            inflater?.let {
                val parent = container
                // With a container, the read layout gets the same parent and attach flag as the
                // normal one; without one, it is inflated with no parent.
                readBinding = if (parent != null) {
                    PersonFragmentHomeMineReadBinding.inflate(it, parent, enabled ?: false)
                } else {
                    PersonFragmentHomeMineReadBinding.inflate(it)
                }
            }
        }

        // oldTheme is captured before the assignment so listeners get the previous and new pair,
        // e.g. switching from normal to read calls each listener with ("normal", "read").
        val oldTheme = this.theme
        this.theme = theme

        // Listeners run synchronously in the order they were added, after theme is already
        // updated, so accessors called inside a listener return the new theme's views.
        themeListeners.forEach { listener ->
            listener(oldTheme, theme)
        }
    }

    /**
     * Add a listener to switch the subject
     * @param listener Callback when the subject is switched (oldTheme, newTheme)
     */
    fun addThemeListener(listener: (oldTheme: String, newTheme: String) -> Unit) {
        // Duplicates are allowed; a listener added twice is called twice per switch.
        themeListeners.add(listener)
    }

    /**
     * Remove the subject switching listeners
     * @param listener Listener to remove
     */
    fun removeThemeListener(listener: (oldTheme: String, newTheme: String) -> Unit) {
        // Removal matches by equals, which for lambdas is identity, so pass the same function
        // object that was added; only the first matching entry is removed.
        themeListeners.remove(listener)
    }

    /**
     * Clear all listeners
     */
    fun clearThemeListeners() {
        themeListeners.clear()
    }

    /**
     * 获取 Root View
     */
    override fun getRoot(): View = rootView ?: throw NullPointerException("rootView is null")

    /**
     * inflate here is the only way to build an instance, since the constructor is private.
     */
    companion object {
        /**
         * 创建 binding 并加载 normal 主题的布局
         */
        fun inflate(
            inflater: LayoutInflater,
            container: ViewGroup? = null,
            attachToParent: Boolean = false
        ): HomeMineFragmentThemeComposeBinding {
            // Only the normal layout is inflated here; readBinding is created on the first switch
            // to the read theme.
            val binding = HomeMineFragmentThemeComposeBinding()
            // These three values are stored before anything is inflated so setTheme can repeat the
            // same inflate arguments for the read layout.
            binding.container = container
            binding.inflater = inflater
            binding.enabled = attachToParent
            // The normal layout is inflated eagerly, matching the initial theme "normal", so
            // getRoot can return its root right after inflate.
            binding.normalBinding = FragmentMineBinding.inflate(inflater, container, attachToParent)

            return binding
        }
    }
}

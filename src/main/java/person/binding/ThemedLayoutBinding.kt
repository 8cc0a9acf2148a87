/*
 * Puts two generated bindings, LayoutPersonMemberGuideBinding for "normal" and ReadOpenVipBinding
 * for "read", behind one ViewBinding whose accessors pick a view by the current theme. create
 * stores the inflater and container, then calls setTheme with force so the default theme is
 * inflated at once. setTheme checks the name, clears the container, inflates the matching layout
 * into it and then calls each listener with the old and new theme names. Accessors return null
 * when the current theme has no such view, or when no container was given and nothing was
 * inflated.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * 可切换主题的布局，支持 normal 和 read 两种主题
 */
class ThemedLayoutBinding private constructor() : ViewBinding {

    /**
     * A new list is built on each read, and setTheme checks requested names against it.
     */
    val themes: List<String> get() = listOf(THEME_NORMAL, THEME_READ)

    // *******************ViewBinding Methods******************
    private var container: ViewGroup? = null
    private var inflater: LayoutInflater? = null
    private var attached: Boolean? = null
    /**
     * In the read theme rootView itself throws, and in the normal theme with no container the
     * binding is null, so both cases end in a NullPointerException.
     */
    override fun getRoot(): View = rootView ?: throw NullPointerException("rootView is null")

    /**
     * 若不是NORMAL主题下，不支持该方法，请使用其他view访问
     */
    val rootView: View? get() = when (theme) {
        THEME_NORMAL -> normalBinding?.root
        else -> throw NullPointerException("rootView is null")
    }
    // *******************ViewBinding Methods end******************

    private var normalBinding: LayoutPersonMemberGuideBinding? = null
    /**
     * Only the binding of the new theme is replaced on a switch; the other field keeps its last
     * value, but accessors ignore it because they select by theme.
     */
    private var readBinding: ReadOpenVipBinding? = null

    /**
     * Each listener gets (oldTheme, newTheme); the same lambda may be added twice, and remove
     * drops only its first match.
     */
    private val listeners: MutableList<(String, String) -> Unit> = mutableListOf()

    fun addThemeListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    fun removeThemeListener(listener: (String, String) -> Unit) {
        listeners.remove(listener)
    }

    fun clearThemeListeners() {
        listeners.clear()
    }

    var theme: String = THEME_NORMAL
        private set

    /**
     * 若不是NORMAL主题下，不支持该方法，请使用其他view访问
     */
    val guideline: Guideline? get() = when (theme) {
        THEME_NORMAL -> normalBinding?.guideline
        else -> null
    }

    val iconImageView: AppCompatImageView? get() = when (theme) {
        THEME_READ -> readBinding?.vipIcon
        else -> null
    }

    val photoImage: ShapeableImageView? get() = when (theme) {
        THEME_NORMAL -> normalBinding?.memberBgImage
        THEME_READ -> readBinding?.avatar
        else -> null
    }

    val image: ImageView? get() = when (theme) {
        THEME_NORMAL -> normalBinding?.memberButtonImage
        THEME_READ -> readBinding?.arrowIcon
        else -> null
    }

    val titleText: TextView? get() = when (theme) {
        THEME_NORMAL -> normalBinding?.titleText
        THEME_READ -> readBinding?.titleText
        else -> null
    }

    val valueText: TextView? get() = when (theme) {
        THEME_NORMAL -> normalBinding?.titleDescribeText
        THEME_READ -> readBinding?.subtitleText
        else -> null
    }

        fun findViewById(id: Int): View? = when (theme) {
            THEME_NORMAL -> normalBinding?.root?.findViewById<View>(id)
        THEME_READ -> readBinding?.root?.findViewById<View>(id)
            else -> null
        }

    fun <T : View> findView(id: Int): T? = findViewById(id) as? T

    /**
     * 如果切换主题使用该方法，会在处理完布局相关的变量后，再通知监听者
     */
    fun setTheme(theme: String, force: Boolean = false) {
        val old = this.theme
        // force lets create inflate "normal" even though theme already equals it; that call
        // notifies listeners with ("normal", "normal").
        if (old != theme || force) {
            // An unknown name throws IllegalArgumentException before any state changes, so the
            // else branch below cannot be reached with these two themes.
            require(theme in themes) { "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: $themes" }
            // The theme changes even when no inflater or container is set; then nothing is
            // inflated and no listener is called.
            this.theme = theme
            val inf = this.inflater
            val container = this.container
            if (inf != null && container != null) {
                // Clearing first keeps only one theme's layout in the container at a time.
                container.removeAllViews()
                if (this.theme == THEME_NORMAL) {
                    normalBinding = LayoutPersonMemberGuideBinding.inflate(inf, container)
                } else if (this.theme == THEME_READ) {
                    readBinding = ReadOpenVipBinding.inflate(inf, container)
                } else {
                    throw NullPointerException("not found binding")
                }
                // This runs after the new binding is stored, so a listener that reads accessors
                // already gets views of the new theme.
                listeners.forEach { it(old, theme) }
            }
        }
    }

    companion object FACTORY {
        private const val THEME_NORMAL: String = "normal"
        private const val THEME_READ: String = "read"

        fun create(layoutInflater: LayoutInflater, container: ViewGroup? = null, attachToParent: Boolean = false): ThemedLayoutBinding {
            val binding = ThemedLayoutBinding()
            binding.container = container
            binding.inflater = layoutInflater
            binding.attached = attachToParent
            binding.setTheme(binding.theme, true)
            return binding
        }
    }
}

/*
 * Presents two themed layouts ("normal" and "read") behind one ViewBinding. Each shared view is a
 * nullable property that picks the matching child of whichever layout the current theme selects.
 * The only creation path is inflate, which fills just the normal layout; readLayout is assigned
 * nowhere in this class, so under "read" every property yields null. setTheme checks the name
 * against themes and then notifies registered listeners with the old and new names.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme
import com.solrino.person.personal.view.PersonalCenterNestedScrollView
import com.solrino.person.personal.view.PersonalListContainer

class PersonalCenterTheme private constructor() : ViewBinding {

    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToRoot: Boolean? = null

    /**
     * The getter builds a new list on each access; its order matters because theme starts from
     * index 0.
     */
    val themes: List<String>
        get() = listOf("normal", "read")

    /**
     * Starts as "normal" (themes[0]), matching the only layout that inflate fills.
     */
    var theme: String = themes[0]
        private set

    private var normalLayout: MineFragmentBinding? = null
    private var readLayout: PersonHomeMineReadBinding? = null

    /**
     * Callbacks receive (previous theme, new theme) in registration order; duplicates are allowed,
     * so a lambda added twice fires twice per change.
     */
    private val listeners: MutableList<(String, String) -> Unit> = mutableListOf()

    fun addListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Lambdas compare by reference, so the same instance passed to addListener must be passed
     * here; only the first matching entry is removed.
     */
    fun removeListener(listener: (String, String) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * Throws when theme is "normal" but normalLayout is null (via the elvis), and also, from
     * inside findRootView, when theme is anything else.
     */
    override fun getRoot(): View {
        val ret: View? = findRootView()
        return ret ?: throw NullPointerException("rootView is null")
    }

    /**
     * Each getter re-reads theme on every access, so a view fetched before setTheme still belongs
     * to the previous layout; callers should fetch again after a change.
     */
    val scrollView: PersonalCenterNestedScrollView?
        get() = if (theme == "normal") {
            normalLayout?.bodyLayout
        } else if (theme == "read") {
            readLayout?.scrollView
        } else {
            null
        }

    /**
     * This and the other normal-only getters return null under "read" even if a read layout
     * existed, because that branch is hardwired to null.
     */
    val contentLayout: ConstraintLayout?
        get() = if (theme == "normal") {
            normalLayout?.let { it.rootContainer }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val headerFrame: FrameLayout?
        get() = if (theme == "normal") {
            normalLayout?.let { it.headView }
        } else if (theme == "read") {
            readLayout?.let { it.header }
        } else {
            null
        }

    val avatarImage: AppCompatImageView?
        get() = if (theme == "normal") {
            normalLayout?.let { it.ivPersonalBg }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val backImage: AppCompatImageView?
        get() = if (theme == "normal") {
            normalLayout?.let { it.ivPersonalBgBlur }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val searchImage: AppCompatImageView?
        get() = if (theme == "normal") {
            normalLayout?.let { it.ivPersonalBgMask }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val moreImage: AppCompatImageView?
        get() = if (theme == "normal") {
            normalLayout?.let { it.ivPersonalBgMaskMw }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val listContainer: PersonalListContainer?
        get() = if (theme == "normal") {
            normalLayout?.let { it.listContainer }
        } else if (theme == "read") {
            readLayout?.let { it.listContainer }
        } else {
            null
        }

    val divider: View?
        get() = if (theme == "normal") {
            normalLayout?.let { it.personDecorBlackMask }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val toolBar: PersonalCenterToolBarTheme?
        get() = if (theme == "normal") {
            normalLayout?.let { it.personalToolBar }
        } else if (theme == "read") {
            readLayout?.let { it.toolbar }
        } else {
            null
        }

    val sideBar: LayoutPersonalListBinding?
        get() = if (theme == "normal") {
            normalLayout?.let { it.scrollContent }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    val footerFrame: FrameLayout?
        get() = if (theme == "normal") {
            normalLayout?.let { it.skeletonContainer }
        } else if (theme == "read") {
            readLayout?.let { it.footer }
        } else {
            null
        }

    val stub: ViewStub?
        get() = if (theme == "normal") {
            normalLayout?.let { it.vsBoyfriend }
        } else if (theme == "read") {
            null
        } else {
            null
        }

    /**
     * Searches only the current theme's root and returns null when that layout is null or the id
     * is absent; a theme outside both names also gives null.
     */
    fun findViewById(id: Int): View? {
        var ret: View? = null
        if (theme == "normal") {
            normalLayout?.let { it.root?.findViewById<View>(id)?.let { u -> ret = u } }
        } else if (theme == "read") {
            readLayout?.let { it.root?.findViewById<View>(id)?.let { u -> ret = u } }
        }

        return ret
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findTypedViewById(id: Int): T? {
        return findViewById(id) as T?
    }

    // Only the normal layout provides a root view.
    fun findRootView(): View? {
        // For any theme but "normal" this throws rather than returning null, so the nullable
        // result covers only a missing normalLayout.
        return if (theme == "normal") {
            normalLayout?.root
        } else {
            throw NullPointerException("rootView is null")
        }
    }

    /**
     * Example: theme "normal", setTheme("read") sets theme to "read" and calls each listener with
     * ("normal", "read"). Calling setTheme("read") again does nothing unless force is true, which
     * re-notifies with ("read", "read"). An unknown name throws IllegalArgumentException before
     * theme changes or any listener runs.
     */
    fun setTheme(theme: String, force: Boolean = false) {
        val ft = this.theme
        if (this.theme != theme || force) {

            if (themes.contains(theme)) {
                this.theme = theme
            } else {
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: $themes")
            }

            listeners.forEach { listener ->
                listener(ft, theme)
            }
        }
    }

    companion object {
        /**
         * Inflates MineFragmentBinding with the same container and attach flag; theme stays
         * "normal", so getRoot works straight after this returns.
         */
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, attachToRoot: Boolean = false): PersonalCenterTheme {

            val vnr = PersonalCenterTheme()
            vnr.container = container
            vnr.inflater = layoutInflater
            vnr.attachToRoot = attachToRoot

            vnr.normalLayout = MineFragmentBinding.inflate(layoutInflater, container, attachToRoot)

            return vnr
        }
    }
}

/*
 * Wraps two alternative layout bindings behind one ViewBinding and picks which one to inflate into
 * a container from a theme string. Factory.create must run first: it stores the inflater and
 * container, then forces setTheme on the default theme so a layout is inflated at once. Later
 * setTheme calls clear the container, inflate the chosen layout and notify registered listeners
 * with the old and new theme names. The view getters read whichever binding matches the current
 * theme.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callback.Callback2
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.person.personal.center.theme.view.LaneIndicatorView

class ThemeBinder private constructor() : ViewBinding {

    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToRoot: Boolean? = null
    /**
     * Called in insertion order with (oldTheme, newTheme) after each re-inflation; duplicates are
     * allowed and each copy is called.
     */
    private val listeners = ArrayList<Callback2<String, String, Unit>>()

    private var theme = "normal"
    
    /**
     * Neither binding is cleared on a switch, so the other one keeps pointing at views removed
     * from the container; the getters avoid it by checking theme first.
     */
    private var normalBinding: PersonQuickLaneBinding? = null
    private var readBinding: QuickLaneBinding? = null
    
    val themes: List<String>
        get() {
            return listOf(
            "normal",
            "read"
        )
        }
    
    val currentTheme: String
        get() {
            return theme
        }

    /**
     * The cast is unchecked because T is erased, so a wrong T only fails with ClassCastException
     * where the caller uses the result.
     */
    fun <T : View?> findView(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return findViewInTheme(id) as T?
    }

    /**
     * Also throws under "normal" when nothing was inflated, for example when create was given no
     * container group.
     */
    override fun getRoot(): View {
        return getRootOrNull() ?: throw NullPointerException("rootView is null")
    }

    // Only the "normal" theme exposes a root view; any other theme throws.
    fun getRootOrNull(): View? {
        return when (theme) {
            "normal" -> normalBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    val recyclerView: UxinRecyclerView?
        get() {
            return when (theme) {
                "normal" -> normalBinding?.recyclerView
                "read" -> readBinding?.recyclerView
                else -> null
            }
        }

    /**
     * Only the "read" layout has a lane indicator, so this is null under "normal".
     */
    val laneIndicator: LaneIndicatorView?
        get() {
            return when (theme) {
                "normal" -> null
                "read" -> readBinding?.laneIndicator
                else -> null
            }
        }

    fun findViewInTheme(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    fun addListener(listener: Callback2<String, String, Unit>) {
        listeners.add(listener)
    }

    fun removeListener(listener: Callback2<String, String, Unit>) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }
    
    /**
     * The theme is validated before it is stored, so an unsupported name throws and leaves the
     * state unchanged. With no inflater or container the new theme is still recorded, but nothing
     * is inflated and no listener fires. Example: setTheme("read") while on "normal" calls
     * listeners with ("normal", "read"), and forcing the same name re-inflates and passes that
     * name twice.
     */
    fun setTheme(theme: String, force: Boolean = false) {
        val oldTheme = this.theme
        if (oldTheme != theme || force) {
            if (themes.contains(theme).not()) {
                throw IllegalArgumentException(
                    "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: $themes"
                )
            }
            this.theme = theme
            inflater?.let { inflater ->
                container?.let { container ->
                    container.removeAllViews()
                    when (this.theme) {
                        "normal" -> {
                            normalBinding = PersonQuickLaneBinding.inflate(inflater, container)
                        }
                        "read" -> {
                            readBinding = QuickLaneBinding.inflate(inflater, container)
                        }
                        else -> {
                            throw NullPointerException("not found binding")
                        }
                    }
                    listeners.forEach { it.invoke(oldTheme, theme) }
                }
            }
        }
    }

    companion object Factory {

        fun create(
            layoutInflater: LayoutInflater,
            group: ViewGroup? = null,
            attachToRoot: Boolean = false
        ): ThemeBinder {
            return ThemeBinder().apply {
                container = group
                inflater = layoutInflater
                this.attachToRoot = attachToRoot

                setTheme(
                    theme = theme,
                    force = true
                )
            }
        }
    }
}

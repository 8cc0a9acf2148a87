/*
 * Wraps per-theme layout bindings behind one ViewBinding and sends root lookup, id lookup and the
 * named slot views to whichever binding matches the current theme. create builds the holder,
 * inflates only the normal layout and records the inflater, parent and attach flag it was given.
 * setTheme checks the name against the themes list, stores it and then calls every registered
 * listener with the old and new names. Each slot getter checks theme on every call, so a theme
 * change affects the next read with no rebinding.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/**
 * The private constructor means instances come only from create, which fills in the bindings.
 */
class PersonCardThemeHolder private constructor() : ViewBinding {
    /**
     * 当前主题
     */
    var theme : String = "normal"
        /**
         * Only setTheme writes this, and it checks the name first, so the value is always one of
         * themes.
         */
        private set
    private var inflater : LayoutInflater? = null
    private var container : ViewGroup? = null
    private var attached : Boolean? = null

    /**
     * Set by create; rootView, findViewById and the normal branches of the getters read it.
     */
    private var normalBinding : QuickLaneItemBinding2? = null
    /**
     * Read only when theme is "read"; create does not assign it.
     */
    private var readBinding : QuickLaneItemBinding? = null

    /**
     * A list, so one lambda added twice is called twice; removeThemeListener drops only the first
     * equal entry.
     */
    private val themeListeners: MutableList<(String, String) -> Unit> = ArrayList()

    /**
     * Builds a new list on each access; setTheme uses it for its membership check and its error
     * message.
     */
    val themes : List<String>
        get() = listOf("normal","read")

    fun addThemeListener(listener: (String, String) -> Unit) {
        themeListeners.add(listener)
    }

    fun clearThemeListeners() {
        themeListeners.clear()
    }

    fun removeThemeListener(listener: (String, String) -> Unit) {
        themeListeners.remove(listener)
    }

    /**
     * Gives ViewBinding the non-null root it requires by turning a null rootView into
     * NullPointerException.
     */
    override fun getRoot(): View {
        return rootView ?: throw NullPointerException("rootView is null")
    }

    val rootView : View?
        get() {
            // Only "normal" can return a view, which is null if normalBinding is unset; any other
            // theme throws.
            return when (theme) {
                "normal" -> {
                    normalBinding?.root
                }
                else -> {
                    throw NullPointerException("rootView is null")
                }
            }
        }

    /**
     * Searches only the current theme's tree, so an id from the other layout gives null.
     */
    fun findViewById(id: Int) : View? {
        var view: View? = null
        if (theme == "normal") {
            view = normalBinding?.root?.findViewById(id)
        } else if (theme == "read") {
            view = readBinding?.root?.findViewById(id)
        }
        return view
    }

    fun <T : View> findView(id : Int) : T? {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result, not here.
        return findViewById(id) as T?
    }

    /**
     * Like the getters below, this maps one role to a view of the current theme, or null where
     * that theme has none; only read supplies an icon.
     */
    val icon: AppCompatImageView?
        get() {
            var view: AppCompatImageView? = null
            if (theme == "normal") {

            } else if (theme == "read") {
                view = readBinding?.quickLaneIcon
            }
            return view
        }

    val avatar: ShapeableImageView?
        get() {
            var view: ShapeableImageView? = null
            if (theme == "normal") {
                view = normalBinding?.laneBgImage
            } else if (theme == "read") {

            }
            return view
        }

    val cover: ShapeableImageView?
        get() {
            var view: ShapeableImageView? = null
            if (theme == "normal") {
                view = normalBinding?.laneCoverBgImage
            } else if (theme == "read") {

            }
            return view
        }

    val border: ShapeableImageView?
        get() {
            var view: ShapeableImageView? = null
            if (theme == "normal") {
                view = normalBinding?.laneCoverLabelImage
            } else if (theme == "read") {

            }
            return view
        }

    val subtitle : TextView?
        get() {
            var view: TextView? = null
            if (theme == "normal") {
                view = normalBinding?.countText
            } else if (theme == "read") {

            }
            return view
        }

    val description: TextView?
        get() {
            var view: TextView? = null
            if (theme == "normal") {
                view = normalBinding?.titleText
            } else if (theme == "read") {
                view = readBinding?.title
            }
            return view
        }

    val divider: View?
        get() {
            var view: View? = null
            if (theme == "normal") {
                view = normalBinding?.itemView
            } else if (theme == "read") {

            }
            return view
        }


    /**
     * A repeated name does nothing unless force is true; for example, setTheme("normal", true)
     * calls each listener with ("normal", "normal").
     */
    fun setTheme(theme: String, force: Boolean = false) {
        val oldTheme = this.theme
        if (this.theme != theme || force) {
            if (theme in themes) {
                this.theme = theme
                // The field is already updated at this point, so a listener that reads the holder
                // gets the new theme's views.
                for (listener in themeListeners) {
                    listener(oldTheme, theme)
                }
            } else {
                // The name is checked before anything changes, so an unsupported name leaves theme
                // and listeners as they were.
                throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: $themes")
            }
        }
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, group: ViewGroup? = null, attachToParent: Boolean = false) : PersonCardThemeHolder {
            val holder = PersonCardThemeHolder()
            holder.container = group
            holder.inflater = layoutInflater
            holder.attached = attachToParent

            // The parent and attach flag pass through unchanged, and theme is already "normal", so
            // getRoot works right after create.
            holder.normalBinding = QuickLaneItemBinding2.inflate(layoutInflater, group, attachToParent)

            return holder
        }
    }
}

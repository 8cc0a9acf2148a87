/*
 * Presents two generated earnings/info bindings, one per theme ("normal" and "read"), as one
 * ViewBinding whose properties choose a view by the current theme string. Factory.inflate records
 * the inflater and container and forces setTheme, which empties the container, inflates the chosen
 * theme's binding into it and then tells listeners (old, new). Most properties exist in only one
 * layout: normal-only ones return null under "read", and the read-prefixed ones plus readIcon and
 * readAvatar return null under "normal". coverView, the view lookups and the root are the members
 * that check both themes. Callers must therefore null-check every view after a theme change.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

class ThemedInfoLayout private constructor() : ViewBinding {

    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var flag: Boolean? = null

    private var normalBinding: PersonEarningsBinding? = null
    private var readBinding: ReadInfoBinding? = null

    /**
     * Changed only by setTheme, which assigns it before checking the inflater and container, so it
     * can name a theme whose layout was never inflated.
     */
    var theme: String = "normal"
        private set

    /**
     * Callbacks run only after a successful re-inflation, never when setTheme returns early or
     * skips inflating.
     */
    private val listeners = mutableListOf<Function2<String, String, Unit>>()

    fun addListener(listener: Function2<String, String, Unit>) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Looks only in the active theme's tree; ids from the inactive layout return null.
     */
    fun findViewById(id: Int): View? {
        return when(theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    /**
     * A null root, as under "normal" with no container, surfaces as NullPointerException rather
     * than null.
     */
    override fun getRoot(): View = getRootOrNull() ?: throw NullPointerException("rootView is null")

    fun <T: View> findViewAs(id: Int): T? = findViewById(id) as T?

    val coverView: View? get() {
        // One of the few properties with a view in both layouts: bgLeft under "normal", bgView
        // under "read".
        return when(theme) {
            "normal" -> normalBinding?.bgLeft
            "read" -> readBinding?.bgView
            else -> null
        }
    }

    val descView: TextView? get() {
        return when(theme) {
            "normal" -> normalBinding?.tvRedBeanCharge
            "read" -> null
            else -> null
        }
    }

    val dividerView: View? get() {
        return when(theme) {
            "normal" -> normalBinding?.viewLine
            "read" -> null
            else -> null
        }
    }

    val groupTop: Group? get() {
        // Normal-only group; under "read" this is null, so visibility toggles through it do
        // nothing there.
        return when(theme) {
            "normal" -> normalBinding?.groupDiamond
            "read" -> null
            else -> null
        }
    }

    val groupBottom: Group? get() {
        return when(theme) {
            "normal" -> normalBinding?.groupRedBean
            "read" -> null
            else -> null
        }
    }

    val iconView: View? get() {
        return when(theme) {
            "normal" -> normalBinding?.bgRight
            "read" -> null
            else -> null
        }
    }

    val readIcon: AppCompatImageView? get() {
        // Read-only icon; it is null under "normal" even if a read binding from an earlier switch
        // still exists.
        return when(theme) {
            "normal" -> null
            "read" -> readBinding?.arrowIcon
            else -> null
        }
    }

    val badgeView: ImageView? get() {
        return when(theme) {
            "normal" -> normalBinding?.ivDiamond
            "read" -> null
            else -> null
        }
    }

    val readAvatar: AppCompatImageView? get() {
        return when(theme) {
            "normal" -> null
            "read" -> readBinding?.iconImage
            else -> null
        }
    }

    val nameView: TextView? get() {
        return when(theme) {
            "normal" -> normalBinding?.tvMyRedBean
            "read" -> null
            else -> null
        }
    }

    val arrowView: ImageView? get() {
        return when(theme) {
            "normal" -> normalBinding?.ivLeftFlag
            "read" -> null
            else -> null
        }
    }

    val closeView: ImageView? get() {
        return when(theme) {
            "normal" -> normalBinding?.ivRedBean
            "read" -> null
            else -> null
        }
    }

    val shareView: ImageView? get() {
        return when(theme) {
            "normal" -> normalBinding?.ivRightFlag
            "read" -> null
            else -> null
        }
    }

    fun getRootOrNull(): View? {
        // Only "normal" yields a root; any other theme throws here, which getRoot passes on.
        return when(theme) {
            "normal" -> normalBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    val spacer: Space? get() {
        return when(theme) {
            "normal" -> normalBinding?.space
            "read" -> null
            else -> null
        }
    }

    fun getThemes(): List<String> = listOf("normal", "read")

    val timeView: TextView? get() {
        return when(theme) {
            "normal" -> normalBinding?.tvRedBeanCount
            "read" -> null
            else -> null
        }
    }

    val readTitle: TextView? get() {
        return when(theme) {
            "normal" -> null
            "read" -> readBinding?.titleText
            else -> null
        }
    }

    val readDesc: TextView? get() {
        return when(theme) {
            "normal" -> null
            "read" -> readBinding?.valueText
            else -> null
        }
    }

    val headerView: TextView? get() {
        return when(theme) {
            "normal" -> normalBinding?.tvDiamondCount
            "read" -> null
            else -> null
        }
    }

    val footerView: TextView? get() {
        return when(theme) {
            "normal" -> normalBinding?.tvMyDiamond
            "read" -> null
            else -> null
        }
    }

    fun removeListener(listener: Function2<String, String, Unit>) {
        listeners.remove(listener)
    }

    // Re-inflates the layout of the given theme and notifies listeners with (old theme, new theme).
    fun setTheme(theme: String, force: Boolean = false) {
        val current = this.theme
        // Same-theme calls return without re-inflating or notifying unless force is true.
        if (current == theme && !force)
            return
        // Unsupported names throw IllegalArgumentException before theme or the bindings change.
        if (!getThemes().contains(theme)) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}")
        }

        this.theme = theme
        if (inflater != null && container != null) {
            // Emptying the container keeps views from the previous theme from staying beside the
            // new layout.
            container!!.removeAllViews()

            // Only the field for the new theme is replaced; the other binding keeps its old, now
            // detached, views.
            when(theme) {
                "normal" -> normalBinding = PersonEarningsBinding.inflate(inflater!!, container!!)
                "read" -> readBinding = ReadInfoBinding.inflateWithParent(inflater!!, container!!)
                else -> throw NullPointerException("not found binding")
            }
            // Listeners must not change the list from inside a callback, or iterating the
            // ArrayList throws ConcurrentModificationException.
            listeners.forEach {
                it.invoke(current, theme)
            }
        }
    }

    companion object Factory {
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, attachToRoot: Boolean = false): ThemedInfoLayout {
            val binding = ThemedInfoLayout()
            binding.container = container
            binding.inflater = layoutInflater
            binding.flag = attachToRoot
            // force = true is needed because theme already equals its default, which would
            // otherwise skip the first inflation.
            binding.setTheme(binding.theme, true)
            return binding
        }
    }

}

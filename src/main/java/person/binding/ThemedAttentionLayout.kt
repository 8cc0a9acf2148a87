/*
 * Presents two generated title-bar bindings, one per theme ("normal" and "read"), as one
 * ViewBinding whose accessors choose a view by the current theme string. Factory.inflate stores
 * the inflater and container, then forces setTheme, which clears the container, inflates that
 * theme's binding into it and notifies listeners. Accessors read only the binding matching theme,
 * so a binding left from an earlier theme stays in its field but is never returned. Where a
 * theme's layout has no matching view, the accessor returns null.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.sharedbox.attention.AttentionButton

class ThemedAttentionLayout private constructor() : ViewBinding {

    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var flag: Boolean? = null

    private var normalBinding: UserProfileTitleBarBinding? = null
    private var readBinding: UserProfileTitleBarBinding2? = null

    /**
     * Only setTheme changes this, and it updates the value even when a null inflater or container
     * means nothing is inflated.
     */
    var theme: String = "normal"
        private set

    /**
     * Each callback gets (previous theme, new theme), in insertion order; duplicates are kept, and
     * removeListener drops only the first match.
     */
    private val listeners = mutableListOf<Function2<String, String, Unit>>()

    fun addListener(listener: Function2<String, String, Unit>) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Searches only the current theme's view tree, so an id that exists only in the other layout
     * yields null.
     */
    fun findViewById(id: Int): View? {
        return when(theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    /**
     * Turns a null from getRootOrNull into a NullPointerException, e.g. under "normal" when no
     * container was given and nothing was inflated.
     */
    override fun getRoot(): View = getRootOrNull() ?: throw NullPointerException("rootView is null")

    fun <T: View> findViewAs(id: Int): T? = findViewById(id) as T?

    fun getAttentionButton(): AttentionButton? {
        // The read layout has no follow button, so callers must handle null under that theme.
        return when(theme) {
            "normal" -> normalBinding?.followButton
            "read" -> null
            else -> null
        }
    }

    fun getIconView(): AppCompatImageView? {
        return when(theme) {
            "normal" -> normalBinding?.backImage
            "read" -> readBinding?.backImage
            else -> null
        }
    }

    fun getActionIcon(): AppCompatImageView? {
        return when(theme) {
            "normal" -> normalBinding?.moreImage
            "read" -> readBinding?.levelIcon
            else -> null
        }
    }

    fun getAvatarView(): ShapeableImageView? {
        return when(theme) {
            "normal" -> normalBinding?.avatarImage
            "read" -> readBinding?.avatar
            else -> null
        }
    }

    fun getBadgeView(): AppCompatImageView? {
        return when(theme) {
            "normal" -> normalBinding?.shareImage
            "read" -> readBinding?.settingsIcon
            else -> null
        }
    }

    fun getContentGroup(): View? {
        return when(theme) {
            "normal" -> normalBinding?.topAvatarLayout
            "read" -> readBinding?.container
            else -> null
        }
    }

    /**
     * Only "normal" returns a view here; every other theme throws instead of returning null.
     */
    fun getRootOrNull(): View? {
        return when(theme) {
            "normal" -> normalBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    fun getThemes(): List<String> = listOf("normal", "read")

    fun getTitleView(): AppCompatTextView? {
        return when(theme) {
            "normal" -> normalBinding?.nicknameText
            "read" -> readBinding?.nickname
            else -> null
        }
    }

    fun removeListener(listener: Function2<String, String, Unit>) {
        listeners.remove(listener)
    }

    // Re-inflates the layout of the given theme and notifies listeners with (old theme, new theme).
    fun setTheme(theme: String, force: Boolean = false) {
        val current = this.theme
        // The Factory passes force because theme already holds "normal" before any layout exists,
        // which would otherwise end the call here.
        if (current == theme && !force)
            return
        if (!getThemes().contains(theme)) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}")
        }

        this.theme = theme
        if (inflater != null && container != null) {
            // Clearing first leaves only the newly inflated theme's views in the container.
            container!!.removeAllViews()

            when(theme) {
                "normal" -> normalBinding = UserProfileTitleBarBinding.inflate(inflater!!, container!!)
                "read" -> readBinding = UserProfileTitleBarBinding2.inflate(inflater!!, container!!)
                else -> throw NullPointerException("not found binding")
            }
            // A callback that adds or removes listeners while this loop runs makes the list
            // iteration throw ConcurrentModificationException.
            listeners.forEach {
                it.invoke(current, theme)
            }
        }
    }

    companion object Factory {
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, attachToRoot: Boolean = false): ThemedAttentionLayout {
            val binding = ThemedAttentionLayout()
            binding.container = container
            binding.inflater = layoutInflater
            binding.flag = attachToRoot
            binding.setTheme(binding.theme, true)
            return binding
        }
    }

}

/*
 * Puts two generated layout bindings, one for the theme "normal" and one for "read", behind a
 * single ViewBinding. Each view accessor returns the view from the binding that matches the
 * current theme string. create stores the inflater and container, then forces setTheme on the
 * default theme so the first layout is inflated into the container. Later theme switches clear the
 * container, inflate the matching layout and then call every registered listener with the old and
 * new theme. Any theme string without a mapping makes the accessors return null.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class AvatarCardThemeBinding private constructor(): ViewBinding {
    /**
     * Only create sets the inflater and container, and setTheme needs both to be non-null before
     * it inflates anything.
     */
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToRoot: Boolean? = null

    // 绑定实例
    private var normalBinding: PersonalCenterToolbarBinding2? = null
    /**
     * Stays null until the theme is first switched to "read" with an inflater and container
     * present. After such a switch the normal binding is still held, but its views are no longer
     * in the container.
     */
    private var readBinding: PersonalCenterToolbarBinding? = null

    /**
     * setTheme accepts only values from getSupportedThemes, and every when below branches on this
     * string.
     */
    private var themeValue = "normal" // 当前主题
    /**
     * Each listener receives (oldTheme, newTheme) after the new layout has been inflated. Because
     * this is a list, the same lambda can be added more than once and is then called once per
     * entry.
     */
    private val listeners = mutableListOf<(String, String) -> Unit>()

    /**
     * 通过当前实例顶级的 [ViewBinding.getRoot] 方法获取真实的根布局
     */
    override fun getRoot(): View {
        return getNormalRoot() ?: throw NullPointerException("rootView is null")
    }


    /**
     * 通过当前实例顶级的 [ViewBinding.getRoot] 方法获取真实的根布局
     */
    fun getNormalRoot(): View? {
        return when (themeValue) {
            "normal" -> normalBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    /**
     * This property and the view properties below are recomputed on every read. A reference taken
     * before a theme switch keeps pointing at the old layout's view.
     */
    val titleView: AppCompatTextView? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.tvPersonalNickname
            "read" -> readBinding?.nameText
            else -> null
        }
    }

    val avatarImageView: ShapeableImageView? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.ivPersonalAvatar
            "read" -> readBinding?.avatar
            else -> null
        }
    }

    val badgeView: AppCompatImageView? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.ivSearchPersonalCenter
            "read" -> readBinding?.settingsIcon
            else -> null
        }
    }

    val statusView: AppCompatImageView? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.ivServicePersonalCenter
            "read" -> readBinding?.crownIcon
            else -> null
        }
    }

    val iconView: AppCompatImageView? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.ivSettingPersonalCenter
            "read" -> readBinding?.badgeIcon
            else -> null
        }
    }

    val coverView: AppCompatImageView? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.ivScanPersonalCenter
            "read" -> readBinding?.messageIcon
            else -> null
        }
    }

    val bannerLayout: LinearLayout? get() {
        return when (themeValue) {
            "normal" -> normalBinding?.llPersonalTopAvatar
            "read" -> readBinding?.linearContainer
            else -> null
        }
    }

    /**
     * Searches only under the current binding's root, so an id that exists only in the other
     * theme's layout gives null.
     */
    fun findChildView(@IdRes viewId: Int): View? {
        return when (themeValue) {
            "normal" -> normalBinding?.root?.findViewById(viewId)
            "read" -> readBinding?.root?.findViewById(viewId)
            else -> null
        }
    }

    // 根据id获取指定view实例,并自动转换
    fun <T: View?> findView(@IdRes viewId: Int): T? {
        // The cast is unchecked because T is erased. A wrong T does not fail here; it fails where
        // the caller uses the result as that type.
        return findChildView(viewId) as T?
    }

    fun getTheme(): String {
        return themeValue
    }

    // 切换主题后在容器中重新加载对应布局，再通知监听器
    fun setTheme(expectTheme: String, force: Boolean = false) {
        // force lets a call with the current theme redo the inflation. For example, create calls
        // setTheme("normal", true) while themeValue is already "normal", and the listeners then
        // receive ("normal", "normal").
        if (themeValue != expectTheme || force) {
            // An unsupported name throws IllegalArgumentException before themeValue or the
            // container is touched.
            require(getSupportedThemes().contains(expectTheme)) { "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getSupportedThemes()}" }
            val oldTheme = themeValue
            themeValue = expectTheme
            // Without an inflater or container, the new theme is recorded, but nothing is inflated
            // and no listener is called.
            if (inflater == null || container == null) {
                return
            }
            // Clearing the container first leaves only the newly inflated layout in it.
            container?.removeAllViews()
            when (themeValue) {
                "normal" -> {
                    normalBinding = PersonalCenterToolbarBinding2.inflate(inflater!!, container!!)
                }
                "read" -> {
                    readBinding = PersonalCenterToolbarBinding.inflate(inflater!!, container!!)
                }
                else -> throw NullPointerException("not found binding")
            }
            // Listeners run after the binding field has been replaced, so they can read the new
            // views through the accessors.
            listeners.forEach {
                it(oldTheme, expectTheme)
            }
        }
    }

    // 支持变更主题
    fun getSupportedThemes(): List<String> {
        return listOf("normal", "read")
    }

    fun addListener(action: (String, String) -> Unit) {
        listeners.add(action)
    }

    /**
     * Removal matches by equality, so the caller must pass the same lambda instance given to
     * addListener. If it was added more than once, only its first occurrence is removed.
     */
    fun removeListener(action: (String, String) -> Unit) {
        listeners.remove(action)
    }

    fun clearListeners() {
        listeners.clear()
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup? = null,
            attachToRoot: Boolean = false
        ): AvatarCardThemeBinding {
            val te = AvatarCardThemeBinding()
            te.container = container
            te.inflater = inflater
            te.attachToRoot = attachToRoot
            // Forcing is needed because themeValue already equals "normal", so a call without
            // force would do nothing. With a null container this only records the theme and
            // inflates nothing.
            te.setTheme(te.themeValue, true)
            return te
        }
    }
}

/*
 * Exposes the views of two generated profile-page bindings, "normal" and "read", through one
 * ViewBinding, and each getter picks its binding by the current theme string. create inflates only
 * the normal binding, passing the caller's container and attachToRoot straight to the generated
 * inflate. setTheme validates the requested name, stores it and notifies listeners with the old
 * and new theme. It does not inflate or replace any binding, so after a switch a getter's result
 * depends only on which binding field is already set. Several getters map a view for one theme
 * only and return null for the other.
 */
package person.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme
import com.solrino.person.personal.view.PersonalCoordinatorLayout

class PersonalHomeThemeBinding private constructor(): ViewBinding {
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToRoot: Boolean? = null

    // 绑定实例
    private var normalBinding: UserProfileBinding2? = null
    private var readBinding: UserProfileBinding? = null

    /**
     * setTheme accepts only names from getSupportedThemes, and every getter below branches on this
     * string.
     */
    private var theme = "normal" // 当前主题
    /**
     * Listeners are called in registration order with (oldTheme, newTheme). Because this is a
     * list, duplicates are allowed and each entry is called.
     */
    private val listeners = mutableListOf<(String, String) -> Unit>()

    override fun getRoot(): View {
        return getNormalRoot() ?: throw NullPointerException("rootView is null")
    }

    /**
     * 通过当前实例顶级的 [ViewBinding.getRoot] 方法获取真实的根布局
     */
    fun getNormalRoot(): View? {
        return when (theme) {
            "normal" -> normalBinding?.root
            else -> throw NullPointerException("rootView is null")
        }
    }

    /**
     * This getter and the ones below are evaluated on every call. A caller holding a returned view
     * keeps the view from the theme that was active when it asked.
     */
    fun getTitleBarTheme(): UserProfileTitleBarTheme? {
        return when (theme) {
            "normal" -> normalBinding?.titleBar
            "read" -> readBinding?.titleBar
            else -> null
        }
    }

    fun getInfoCardTheme(): PersonalInfoCardViewTheme? {
        return when (theme) {
            "normal" -> normalBinding?.infoContainer
            "read" -> readBinding?.infoCard
            else -> null
        }
    }

    fun getCoordinatorLayout(): PersonalCoordinatorLayout? {
        return when (theme) {
            "normal" -> normalBinding?.personCoordinatorLayout
            "read" -> readBinding?.coordinatorLayout
            else -> null
        }
    }

    /**
     * The tab layout, view pager and the header, footer and banner getters have no counterpart in
     * the read layout. Callers must handle null whenever the theme is "read".
     */
    fun getTabLayout(): UXinTabLayout? {
        return when (theme) {
            "normal" -> normalBinding?.tabLayout
            "read" -> null
            else -> null
        }
    }

    fun getViewPager(): ViewPager2? {
        return when (theme) {
            "normal" -> normalBinding?.viewPager
            "read" -> null
            else -> null
        }
    }

    fun getAvatarView(): AppCompatImageView? {
        return when (theme) {
            "normal" -> normalBinding?.userProfileBg
            "read" -> readBinding?.coverImage
            else -> null
        }
    }


    fun getConstraintLayout(): ConstraintLayout? {
        return when(theme) {
            "normal" -> normalBinding?.rootContainer
            "read" -> readBinding?.rootLayout
            else -> null
        }
    }

    fun getNormalHeader(): View? {
        return when(theme) {
            "normal" -> normalBinding?.viewBgMask
            "read" -> null
            else -> null
        }
    }

    fun getNormalFooter(): View? {
        return when(theme) {
            "normal" -> normalBinding?.viewCardLine
            "read" -> null
            else -> null
        }
    }

    fun getNormalBanner(): View? {
        return when(theme) {
            "normal" -> normalBinding?.viewMask
            "read" -> null
            else -> null
        }
    }

    /**
     * Looks only inside the current binding's root, so ids from the other layout give null.
     */
    fun findChildView(@IdRes viewId: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById(viewId)
            "read" -> readBinding?.root?.findViewById(viewId)
            else -> null
        }
    }

    // 根据id获取指定view实例,并自动转换
    fun <T: View?> findView(@IdRes viewId: Int): T? {
        // The cast is unchecked because T is erased. A wrong T surfaces as a ClassCastException
        // where the caller uses the value as that type, not here.
        return findChildView(viewId) as T?
    }

    // 只切换主题标记并通知监听器，不重新加载布局
    fun setTheme(expectTheme: String, force: Boolean = false) {
        // force reruns the notification even when the theme is unchanged. For example,
        // setTheme("normal", true) on a fresh instance notifies listeners with ("normal",
        // "normal").
        if (theme != expectTheme || force) {
            // An unknown name throws IllegalArgumentException and leaves the theme unchanged and
            // no listener called.
            require(getSupportedThemes().contains(expectTheme)) { "当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getSupportedThemes()}" }
            val oldTheme = theme
            theme = expectTheme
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

    fun getTheme(): String {
        return theme
    }

    /**
     * Removal uses equality, so the caller must pass the same lambda instance that was added. Only
     * its first occurrence is removed.
     */
    fun removeListener(action: (String, String) -> Unit) {
        listeners.remove(action)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * 如果找不到布局文件控件，可以使用此方法从 ViewStub 中获取视图。
     */
    fun getPrimaryStub(): ViewStub? {
        // A ViewStub can be inflated only once; afterwards it is detached from its parent. Later
        // code should use the view that inflate returned rather than inflating this stub again.
        return when(theme) {
            "normal" -> normalBinding?.viewStubGuide
            "read" -> readBinding?.stub
            else -> null
        }
     }

    /**
     * 如果找不到布局文件控件，可以使用此方法从 ViewStub 中获取视图。
     */
    fun getSecondaryStub(): ViewStub? {
        return when(theme) {
            "normal" -> normalBinding?.viewStubPromptBar
            "read" -> null
            else -> null
        }
    }

    /**
     * This is the only getter with a read mapping and no normal one, so it returns null under the
     * default theme.
     */
    fun getSecondaryView(): View? {
        return when(theme) {
            "normal" -> null
            "read" -> readBinding?.contentView
            else -> null
        }
    }

    fun getContainerView(): View? {
        return when(theme) {
            "normal" -> normalBinding?.mainContainer
            "read" -> readBinding?.rcLayout
            else -> null
        }
    }

    fun getLinearLayout(): LinearLayout? {
        return when(theme) {
            "normal" -> normalBinding?.hoverContainer
            "read" -> readBinding?.linearContent
            else -> null
        }
    }

    fun getOverlayLayout(): FrameLayout? {
        return when(theme) {
            "normal" -> normalBinding?.pullRefreshContainer
            "read" -> readBinding?.frameTop
            else -> null
        }
    }

    fun getFrameLayout(): FrameLayout? {
        return when(theme) {
            "normal" -> normalBinding?.headContainer
            "read" -> readBinding?.frameBottom
            else -> null
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup? = null,
            attachToRoot: Boolean = false
        ): PersonalHomeThemeBinding {
            val te = PersonalHomeThemeBinding()
            te.container = container
            te.inflater = inflater
            te.attachToRoot = attachToRoot
            // Only the normal layout is inflated, matching the default theme. With attachToRoot
            // true, the generated inflate also adds the layout to container.
            te.normalBinding = UserProfileBinding2.inflate(inflater, container, attachToRoot)
            return te
        }
    }
}

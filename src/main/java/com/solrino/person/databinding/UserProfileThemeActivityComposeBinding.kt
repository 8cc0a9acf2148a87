/*
 * Gives the user-profile page one object that maps role-based accessors onto either the normal or
 * the read layout binding, chosen by the current theme name. The factory inflates the normal
 * layout immediately. setTheme later only renames the theme and notifies listeners with the old
 * and new names. Each accessor is a switch on the theme name, so the same getter can return
 * differently named views, or null where a layout has no counterpart, depending on the theme.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme
import com.solrino.person.personal.view.PersonalCoordinatorLayout

/**
 * The user-profile page with "normal" and "read" layouts. The theme starts as "normal", and only the
 * normal binding is created; readBinding is never assigned in this class. After
 * setTheme("read") is called, every accessor returns null.
 */
class UserProfileThemeActivityComposeBinding private constructor() : ViewBinding {

    private var theme: String = "normal"
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var flag: Boolean? = null
    private var normalBinding: ActivityUserProfileBinding? = null
    private var readBinding: PersonActivityUserProfileReadBinding? = null
    private val listeners = mutableListOf<(String, String) -> Unit>()

    companion object {
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, flag: Boolean = false): UserProfileThemeActivityComposeBinding {
            val theme = UserProfileThemeActivityComposeBinding()
            theme.container = container
            theme.layoutInflater = layoutInflater
            theme.flag = flag
            // The normal layout is inflated eagerly, and flag is passed as attachToParent. The
            // theme name starts at "normal", so its views are reachable right away.
            theme.normalBinding = ActivityUserProfileBinding.inflate(layoutInflater, container, flag)
            return theme
        }
    }

    fun addListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Searches only inside the selected theme's root, so a view from the other layout is never
     * found.
     */
    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    /**
     * Under "read", getRootView itself throws the NullPointerException, so getRoot fails after
     * setTheme("read").
     */
    override fun getRoot(): View = getRootView() ?: throw NullPointerException("rootView is null")

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        // The cast is unchecked, so a wrong T fails with a ClassCastException where the caller
        // uses the result.
        return findViewById(id)  as T?
    }

/**
 * The same getter returns headContainer under "normal" and contentFrame under "read", so callers
 * get whichever view the current theme maps to this role.
 */
fun getContentLayout(): FrameLayout? {
    return when (theme) {
        "normal" -> normalBinding?.headContainer
        "read" -> readBinding?.contentFrame
        else -> null
    }
}
fun getLinearLayout(): LinearLayout? {
    return when (theme) {
        "normal" -> normalBinding?.hoverContainer
        "read" -> readBinding?.linearLayout
        else -> null
    }
}
/**
 * This view exists only in the read layout; under "normal" this is always null.
 */
fun getReadView(): View? {
    return when (theme) {
        "normal" -> null
        "read" -> readBinding?.placeholder
        else -> null
    }
}
fun getInfoCard(): PersonalInfoCardViewTheme? {
    return when (theme) {
        "normal" -> normalBinding?.infoContainer
        "read" -> readBinding?.infoCard
        else -> null
    }
}
fun getContentGroup(): View? {
    return when (theme) {
        "normal" ->normalBinding?.mainContainer
        "read" -> readBinding?.roundLayout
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
fun getFrameContainer(): FrameLayout? {
    return when (theme) {
        "normal" ->normalBinding?.pullRefreshContainer
        "read" -> readBinding?.headerFrame
        else -> null
    }
}
// Only the normal layout exposes a root view.
fun getRootView(): View? {
    return when (theme) {
        "normal" -> normalBinding?.root
        else -> throw NullPointerException("rootView is null")
    }
}
    fun getThemes(): List<String> {
        return listOf("normal", "read")

    }
/**
 * The tab layout, the three slot views, the second stub and the pager have no read counterpart, so
 * they return null unless the theme is "normal".
 */
fun getTabLayout(): UXinTabLayout? {
    return when (theme) {
        "normal" -> normalBinding?.tabLayout
        "read" -> null
        else -> null
    }
}
fun getTitleBar(): UserProfileTitleBarTheme? {
    return when (theme) {
        "normal" -> normalBinding?.titleBar
        "read" -> readBinding?.titleBar
        else -> null
    }
}
fun getImageView(): AppCompatImageView? {
    return when (theme) {
        "normal" ->normalBinding?.userProfileBg
        "read" ->  readBinding?.imageView
        else -> null
    }
}
fun getConstraintLayout(): ConstraintLayout? {
    return when (theme) {
        "normal" ->normalBinding?.contentLayout
        "read" ->  readBinding?.constraintLayout
        else -> null
    }
}
fun getSlotView(): View? {
    return when (theme) {
        "normal" ->normalBinding?.viewBgMask
        "read" -> null
        else -> null
    }
}
fun getSlotViewTwo(): View? {
    return when (theme) {
        "normal" ->normalBinding?.viewCardLine
        "read" -> null
        else -> null
    }
}
fun getSlotViewThree(): View? {
    return when (theme) {
        "normal" ->normalBinding?.viewMask
        "read" -> null
        else -> null
    }
}
/**
 * A ViewStub can be inflated once. The binding keeps returning the same stub reference afterwards,
 * so callers must track whether it was already inflated.
 */
fun getFirstStub(): ViewStub? {
    return when (theme) {
        "normal" -> normalBinding?.viewStubGuide
        "read" -> readBinding?.viewStub
        else -> null
    }
}
fun getSecondStub(): ViewStub? {
    return when (theme) {
        "normal" -> normalBinding?.viewStubPromptBar
        "read" -> null
        else -> null
    }
}
fun getPager(): ViewPager2? {
    return when (theme) {
        "normal" ->normalBinding?.viewPager
        "read" -> null
        else -> null
    }
}
    fun getThemeName(): String {
        return theme
    }

    fun removeListener(listener: (String, String) -> Unit) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        listeners.remove(listener)
    }

    // Only the theme name changes here; no layout is inflated.
    fun setTheme(newTheme: String, force: Boolean = false) {
        val oldTheme = theme

        if (oldTheme == newTheme && !force) {
            return
        }

        // Unknown names throw before theme changes. "read" passes because getThemes lists it, even
        // though no read layout is inflated.
        if (newTheme !in getThemes()) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}")
        }

        // The normal views stay in the container and normalBinding is kept, so a later
        // setTheme("normal") restores every normal accessor.
        theme = newTheme


        // A forced call with the current name still reaches here, so listeners can receive equal
        // old and new names, such as ("normal", "normal").
        listeners.forEach {
            it.invoke(oldTheme, newTheme)
        }
    }
}

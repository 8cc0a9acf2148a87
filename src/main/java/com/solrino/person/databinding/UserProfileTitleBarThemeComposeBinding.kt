/*
 * Wraps two alternative title-bar layouts, "normal" and "read", behind one ViewBinding so callers
 * can switch between them at runtime. The companion inflate stores the inflater and parent, then
 * force-applies the default theme. applyTheme clears the parent, inflates the chosen layout into
 * it and notifies listeners. Every view getter reads from the current theme's binding, so results
 * change after each switch and are null until that layout has been inflated.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

class UserProfileTitleBarThemeComposeBinding private constructor() : ViewBinding {
    
    /**
     * Each theme keeps its own binding, and an earlier theme's binding stays set after a switch
     * even though its views were removed from the container.
     */
    private var normalBinding: PersonLayoutUserProfileTitleBarBinding? = null
    private var readBinding: PersonLayoutUserProfileTitleBarReadBinding? = null
    
    private var inflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var attachToParent: Boolean? = null
    
    /**
     * Current theme key, which drives every when branch below; "normal" is force-applied by the
     * companion inflate.
     */
    private var theme: String = "normal"
    
    private val listeners: MutableList<(previous: String, current: String) -> Unit> = ArrayList()
    
    override fun getRoot(): View {
        // Throws when the current theme's layout was never inflated, for example when inflate was
        // given a null parent.
        return getRootViewOrNull() ?: throw NullPointerException("rootView is null")
    }

    // Returns the current theme's root view, or null if its layout has not been inflated.
    fun getRootViewOrNull(): View? {
        return when (theme) {
            "normal" -> normalBinding?.root
            "read" -> readBinding?.root
            else -> null
        }
    }
    
    fun applyTheme(theme: String, forceApply: Boolean = false) {
        val originTheme = this.theme
        // Re-applying the current theme does nothing unless forced.
        if (theme == originTheme && !forceApply) {
            return
        }
        
        // An unsupported key throws IllegalArgumentException before any state changes.
        require(theme in getSupportedThemes()) {
            "当前主题不受支持，因为相应的布局文件未参与编译。" +
            " 支持的主题: " + getSupportedThemes()
        }
        
        // The key is stored before the inflater and parent checks, so without a parent the theme
        // changes but nothing is inflated and no listener runs.
        this.theme = theme
        
        val inf = inflater ?: return
        val cont = container ?: return
        
        cont.removeAllViews()
        
        when (this.theme) {
            "normal" -> {
                normalBinding = PersonLayoutUserProfileTitleBarBinding.inflate(inf, cont)
            }
            "read" -> {
                readBinding = PersonLayoutUserProfileTitleBarReadBinding.inflate(inf, cont)
            }
            else -> throw NullPointerException("not found binding")
        }

        // Listeners run after the new binding is set, so they can read the new views; on a forced
        // re-apply, previous and current are equal.
        listeners.forEach { it(originTheme, theme) }
    }
    
    fun getTitleView(): AppCompatTextView? {
        return when (theme) {
            "normal" -> normalBinding?.tvPersonalNickname
            "read" -> readBinding?.nameText
            else -> null
        }
    }
    fun getAvatarView(): ShapeableImageView? {
        return when (theme) {
            "normal" -> normalBinding?.ivPersonalAvatar
            "read" -> readBinding?.avatarImage
            else -> null
        }
    }
    fun getMoreIcon(): AppCompatImageView? {
        return when (theme) {
            "normal" -> normalBinding?.ivShareUserProfile
            "read" -> readBinding?.moreImage
            else -> null
        }
    }
    fun getLeftIcon(): AppCompatImageView? {
        return when (theme) {
            "normal" -> normalBinding?.ivBackUserProfile
            "read" -> readBinding?.backImage
            else -> null
        }
    }
    fun getRightIcon(): AppCompatImageView? {
        return when (theme) {
            "normal" -> normalBinding?.ivMoreUserProfile
            "read" -> readBinding?.editImage
            else -> null
        }
    }
    fun getContainerLayout(): LinearLayout?  {
        return when (theme) {
            "normal" -> normalBinding?.llPersonalTopAvatar
            "read" -> readBinding?.headerLayout
            else -> null
        }
    }
    companion object {
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup? = null,
            attachToRoot: Boolean = false
        ): UserProfileTitleBarThemeComposeBinding {
            val bindingClass = UserProfileTitleBarThemeComposeBinding()
            
            bindingClass.container = parent
            bindingClass.inflater = inflater
            bindingClass.attachToParent = attachToRoot
            
            // Forcing is needed because the requested theme already equals the stored default; no
            // listener can be registered yet, so none is notified.
            bindingClass.applyTheme(bindingClass.theme, true)
            return bindingClass
        }
    }
    fun getTheme(): String = theme
    
    fun getSupportedThemes(): List<String> = listOf("normal", "read")
    
    fun addListener(listener: (previous: String, current: String) -> Unit) {
        listeners.add(listener)
    }
    
    fun removeListener(listener: (previous: String, current: String) -> Unit) {
        // Removal matches by equality, so the same lambda instance that was added must be passed.
        listeners.remove(listener)
    }
    
    fun clearListeners() {
        listeners.clear()
    }
    
    /**
     * Searches only the current theme's layout, so an id present only in the other layout returns
     * null.
     */
    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById<View>(id)
            "read" -> readBinding?.root?.findViewById<View>(id)
            else -> null
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findTypedViewById(id: Int): T? {
        // Erasure leaves the cast unchecked here, so a wrong T fails with ClassCastException where
        // the caller uses the result.
        return findViewById(id) as T?
    }
}

/*
 * Holds two alternative view bindings for the quick lane view, "normal" and "read", and serves
 * views from whichever one the current theme name selects. The factory stores the inflater and
 * container, then forces setTheme so the initial "normal" layout is inflated into the container.
 * Each later setTheme, when a container is present, empties it, inflates the new theme's layout
 * and passes the old and new names to every listener.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.person.personal.center.theme.view.LaneIndicatorView

class PersonalQuickLaneViewThemeComposeBinding private constructor() : ViewBinding {

    /**
     * Every accessor switches on this name.
     */
    private var theme: String = "normal"
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private var flag: Boolean? = null
    private var normalBinding: LayoutPersonQuickLaneBinding? = null
    private var readBinding: PersonLayoutPersonQuickLaneReadBinding? = null
    private val listeners = mutableListOf<(String, String) -> Unit>()

    companion object {
        fun inflate(layoutInflater: LayoutInflater, container: ViewGroup? = null, flag: Boolean = false): PersonalQuickLaneViewThemeComposeBinding {
            val theme = PersonalQuickLaneViewThemeComposeBinding()
            theme.container = container
            theme.layoutInflater = layoutInflater
            theme.flag = flag
            // force is required because theme already equals "normal". With a null container,
            // setTheme returns before inflating, so both bindings stay null and getRoot throws.
            theme.setTheme(theme.theme, true)
            return theme
        }
    }

    fun addListener(listener: (String, String) -> Unit) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun findViewById(id: Int): View? {
        return when (theme) {
            "normal" -> normalBinding?.root?.findViewById(id)
            "read" -> readBinding?.root?.findViewById(id)
            else -> null
        }
    }

    override fun getRoot(): View = getRootView() ?: throw NullPointerException("rootView is null")

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // uses the result.
        return findViewById(id)  as T?
    }

/**
 * Only the read layout has a lane indicator.
 */
fun getLaneIndicatorView(): LaneIndicatorView? {
    return when (theme) {
        "normal" -> null
        "read" -> readBinding?.laneIndicator
        else -> null
    }
}
fun getRecyclerView(): UxinRecyclerView? {
    return when (theme) {
        "normal" -> normalBinding?.recyclerView
        "read" -> readBinding?.recyclerView
        else -> null
    }
}
// Returns the current theme's root view.
fun getRootView(): View? {
    return when (theme) {
        "normal" -> normalBinding?.root
        "read" -> readBinding?.root
        else -> throw NullPointerException("rootView is null")
    }
}
    fun getThemes(): List<String> {
        return listOf("normal", "read")

    }
    fun getThemeName(): String {
        return theme
    }

    fun removeListener(listener: (String, String) -> Unit) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        listeners.remove(listener)
    }

    // Re-inflates the layout of the new theme into the container; listeners are only notified when it was inflated.
    fun setTheme(newTheme: String, force: Boolean = false) {
        val oldTheme = theme

        if (oldTheme == newTheme && !force) {
            return
        }

        // An unsupported name throws before theme changes, so the current theme stays in effect.
        if (newTheme !in getThemes()) {
            throw IllegalArgumentException("当前主题不受支持，因为相应的布局文件未参与编译。 支持的主题: ${getThemes()}")
        }

        theme = newTheme
        val la = layoutInflater ?: return
        val vg = container ?: return
        // The previous theme's binding field is kept, but accessors ignore it because they switch
        // on theme.
        vg.removeAllViews()

        when (theme) {
            "normal" -> normalBinding = LayoutPersonQuickLaneBinding.inflate(la, vg)
            "read" -> readBinding = PersonLayoutPersonQuickLaneReadBinding.inflate(la, vg)
            else -> throw NullPointerException("not found binding")
        }

        listeners.forEach {
            it.invoke(oldTheme, newTheme)
        }
    }
}

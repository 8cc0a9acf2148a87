/*
 * A fragment pager adapter for the live interaction tabs, with one page per InteractLineType,
 * using either the types passed in or all entries. getItem builds each tab's fragment with the
 * same arguments, PK data and callback, and records it by position. selectPage looks up that
 * record so that getCurrentPage can return the page as a LiveInteractController. A page that was
 * never created through getItem, or that is not a controller, yields null.
 */
package com.solrino.room.liveinteract.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.room.liveinteract.LiveInteractCallback
import com.solrino.room.liveinteract.LiveInteractController
import com.solrino.room.pk.PkRoomView
import com.solrino.room.pk.StartPKFragment
import com.solrino.room.voiceconnect.VoiceConnectFragment

// 1：只有当前 Fragment 进入 RESUMED 状态
class LiveInteractPagerAdapter(
    fragment: Fragment,
    types: List<InteractLineType>? = null,
    private val arguments: Bundle? = null,
    private val pkData: PkRoomView? = null,
    private val callback: LiveInteractCallback? = fragment as? LiveInteractCallback,
) : FragmentPagerAdapter(fragment.childFragmentManager, 1) {

    /**
     * Set only by selectPage, and null until a page has been selected.
     */
    private var currentFragment: LiveInteractController? = null

    private val tabs by lazy { createTabList() }

    private val fragments by lazy { createFragmentMap() }

    init {
        tabs.addAll(types ?: InteractLineType.entries)
    }

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment {
        val tab = getTab(position)
        val selectedFragment = when (tab) {
            InteractLineType.LINE -> VoiceConnectFragment.newInstance(
                arguments,
                callback,
                pkData,
            )

            InteractLineType.PK -> StartPKFragment.newInstance(
                arguments,
                pkData,
                callback,
            )

            else -> Fragment()
        }
        // This map is what selectPage reads. FragmentPagerAdapter calls getItem only when the
        // fragment manager has no fragment for the position, so restored fragments are never put
        // here.
        fragments.put(position, selectedFragment)
        return selectedFragment
    }

    override fun getPageTitle(position: Int) = getTab(position)?.title

    fun getTab(position: Int): InteractLineType? {
        return tabs.getOrNull(position)
    }

    fun getCurrentPage(): LiveInteractController? = currentFragment

    fun indexOfTab(tab: InteractLineType?): Int? {
        // Returns null for a null tab and for a tab not in the list, for example PK when only LINE
        // was passed in.
        val index = if (tab == null) -1 else tabs.indexOf(tab)
        return if (index < 0) null else index
    }

    fun selectPage(position: Int) {
        currentFragment = fragments.get(position) as? LiveInteractController
    }

    companion object {
        private fun createTabList(): MutableList<InteractLineType> = mutableListOf()

        private fun createFragmentMap(): SparseArray<Fragment> = SparseArray()
    }

}

/*
 * Pages the live-interaction tabs inside the host fragment's child fragment manager, and only the
 * visible page is resumed. The page list is fixed at construction, from contentTypes or the
 * defaults. getItem creates the LINE or PK fragment and records it by position so that
 * updateCurrentFragment can find it later. currentFragment stays null until updateCurrentFragment
 * is called, or when the page at that position is not a LiveInteractPageFragment.
 */
package com.solrino.room.liveinteract.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.room.liveinteract.LiveInteractHost
import com.solrino.room.liveinteract.LiveInteractPageFragment
import com.solrino.room.pk.PkParams
import com.solrino.room.pk.StartPKFragment
import com.solrino.room.voiceconnect.VoiceConnectFragment

/**
 * 申请连麦和PK页面切换
 */
class LiveInteractTabAdapter(
    fragment: Fragment,
    contentTypes: List<InteractPageType>? = null,
    private val arguments: Bundle? = null,
    private val pkParams: PkParams? = null,
    private val interactInfo: LiveInteractHost? = if (fragment is LiveInteractHost) fragment else null
) : FragmentPagerAdapter(
    fragment.childFragmentManager,
    FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    var currentFragment: LiveInteractPageFragment? = null
        private set

    private val pages: MutableList<InteractPageType> by lazy { createPages() }
    private val fragmentCache: SparseArray<Fragment> by lazy { createFragmentCache() }

    /**
     * A null contentTypes falls back to the default pages. An empty list gives zero pages.
     */
    init {
        contentTypes?.let { pages.addAll(it) } ?: pages.addAll(InteractPageType.defaultPages())
    }

    private fun createPages(): MutableList<InteractPageType> {
        return ArrayList()
    }

    private fun createFragmentCache(): SparseArray<Fragment> {
        return SparseArray()
    }

    fun getPageType(page: Int): InteractPageType? {
        return pages.getOrNull(page)
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * Any page type other than LINE or PK, including a position with no type, gets a blank
     * Fragment. Each call overwrites the cache entry for that position.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = when (getPageType(position)) {
            InteractPageType.LINE -> VoiceConnectFragment.newInstance(arguments, interactInfo, pkParams)
            InteractPageType.PK -> StartPKFragment.newInstance(arguments, pkParams, interactInfo)
            else -> Fragment()
        }
        fragmentCache.put(position, fragment)
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getPageType(position)?.title
    }

    /**
     * Returns null rather than -1 when the page is not in the list.
     */
    fun indexOfPage(page: InteractPageType?): Int? {
        return pages.indexOf(page).takeIf { it >= 0 }
    }

    /**
     * Finds the fragment only if getItem has already recorded one for this position.
     */
    fun updateCurrentFragment(position: Int) {
        currentFragment = fragmentCache.get(position) as? LiveInteractPageFragment
    }
}

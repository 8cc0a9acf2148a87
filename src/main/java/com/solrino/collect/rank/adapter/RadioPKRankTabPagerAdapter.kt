/*
 * Pager of PK rank tabs. For each tab, the constructor asks the rank page factory from ServiceHub
 * for a PK rank fragment, passing the tab id and the shared item click listener. The pager then
 * serves those fragments and the tab names by position.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp
import account.ServiceHub
import ue.PKItemClickListener

class RadioPKRankTabPagerAdapter(
    fm: FragmentManager,
    rankTabRespList: List<DataRankTabResp>, itemClickListener: PKItemClickListener
) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    val fragments = ArrayList<BaseFragment>()

    private var rankTabRespList: List<DataRankTabResp>? = rankTabRespList

    init {
        rankTabRespList?.forEach {
            // The constant 106 and the false flag go to the factory unchanged for every tab; only
            // the tab id varies.
            fragments.add(
                ServiceHub.getInstance().rankPageFactory.getPKRankFragment(
                    106,
                    it.id, false, itemClickListener
                )
            )

        }
    }

    override fun getCount(): Int {
        return rankTabRespList?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return rankTabRespList?.get(position)?.name
    }
}

/*
 * Pager where every rank tab gets the same kind of fragment. The constructor creates one
 * FairyMasterFragment per tab, passing the tab id, the relationship flag and both listeners. The
 * pager then serves those fragments and the tab names by position, from the list built here.
 */
package com.solrino.collect.rank.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.rank.DataRankTabResp
import app.live.listener.RulesListener
import app.live.listener.StatusCardClickListener
import com.solrino.collect.rank.fairy.FairyMasterFragment

class RadioFairyMasterRankTabPagerAdapter(
    fm: FragmentManager,
    rankTabRespList: List<DataRankTabResp>, popRelationShip: Boolean, rankDataChangedListener: RulesListener,
    fairyMasterListener: StatusCardClickListener?
) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    val fragments = ArrayList<BaseFragment>()

    /**
     * Stored as nullable even though the parameter is not. getCount and getPageTitle read it, so
     * fragments[i] pairs with rankTabRespList[i].
     */
    private var rankTabRespList: List<DataRankTabResp>? = rankTabRespList

    init {
        rankTabRespList?.forEach {
            fragments.add(
                FairyMasterFragment.newLiveRoomInstance(
                    105,
                    it.id, false, popRelationShip, rankDataChangedListener, fairyMasterListener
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

/*
 * Shows a host's pet reward list and lets a viewer claim rewards from it. The rewards and host id
 * come in through the arguments Bundle. initView must run before initData, since initData ends in
 * setData, which fills recyclerView or inflates the empty view that initView looked up. A footer
 * click on a claimable row asks the presenter to claim it, and the reply arrives in
 * showBlessingReward, which refreshes the list and passes the data on to listener. isSelfHost is
 * true when the signed-in account is the host, and it is given to the adapter.
 */
package com.solrino.room.panel.pet.blessing

import account.ServiceHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.adapter.PetBlessingAdapter
import com.solrino.room.panel.pet.data.DataPetReward
import com.solrino.room.panel.pet.data.DataPetRewardList
import com.solrino.sharedbox.ext.show

class PetBlessingFragment :
    BaseLiveMVPDialogFragment<PetBlessingPresenter>(),
    PetBlessingView {
    private var recyclerView: RecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Inflated from emptyViewStub at most once, then reused.
     */
    private var emptyView: View? = null

    /**
     * Replaced by showBlessingReward, so later claims send its newest activityId.
     */
    private var rewardList: DataPetRewardList? = null
    private var isSelfHost = false
    private var hostId: Long = 0

    /**
     * Receives each refreshed reward list; cleared in onDestroy.
     */
    var listener: PetBlessingCallback? = null

    private fun initData() {
        val args = arguments
        if (args != null) {
            val data = args.getSerializable(KEY_DATA)
            // Only null or a DataPetRewardList is accepted; any other value leaves rewardList
            // null.
            if (data == null || data is DataPetRewardList) {
                rewardList = data as? DataPetRewardList
            }
            // A missing host id reads as 0; newInstance stores the value as a boxed Long through
            // putSerializable.
            hostId = args.getLong(KEY_HOST_ID)
            isSelfHost = ServiceHub.getInstance().accountService.accountId == hostId
        }
        setData()
    }

    private fun initView(view: View) {
        // Handling clicks on the root keeps taps from passing through to whatever lies beneath
        // this fragment.
        view.setOnClickListener { noOp(it) }
        initTitleBar(view)
        recyclerView = view.findViewById(R.id.recycler)
        emptyViewStub = view.findViewById(R.id.empty_view)
    }

    private fun setData() {
        val rewards = rewardList?.petRewardResps
        // A null list and an empty list both lead to the empty view.
        if (rewards.isNullOrEmpty()) {
            showEmptyView()
        } else {
            populateRewards(rewards)
        }
    }

    private fun populateRewards(list: List<DataPetReward>) {
        recyclerView?.apply {
            layoutManager =
                LinearLayoutManager(
                    this.context,
                )
            // isSelfHost is fixed when the adapter is built and is not passed to it again later.
            val adapter = PetBlessingAdapter(isSelfHost)
            adapter.setItems(list)
            adapter.setFooterListener { _, _, position ->
                val item = adapter.getItem(position)
                if (item != null) {
                    // A claim is sent only when the row is claimable and the adapter's
                    // alphaEnabled flag is set. A missing activityId is sent as 0.
                    if (item.isCanClaimedStatus && adapter.alphaEnabled) {
                        // 领取奖励
                        presenter?.claimReward(
                            hostId,
                            rewardList?.activityId ?: 0L,
                            item,
                        )
                    }
                } else {
                    // Reached when the footer's position maps to no item; nothing is claimed then.
                    AppLogger.log(TAG, "claim rewards: item data is null")
                }
            }
            this.adapter = adapter
        }
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once and leaves the hierarchy after that, so the stub
        // reference is dropped and later calls just show the existing view.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.setText(R.string.base_common_no_content)
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
            emptyViewStub = null
        }
        emptyView?.show()
    }

    private fun initTitleBar(view: View) {
        view.findViewById<TitleBar>(R.id.title_bar).let {
            it.setTitleColor(R.color.white)
            it.setTitleBold()
            it.setLeftCompoundDrawables(
                R.drawable.icon_live_back_white_crown,
                0,
                0,
                0,
            )
            it.setLeftOnClickListener { view -> onBackClick(view) }
        }
    }

    /**
     * Without a fragment manager the back tap does nothing.
     */
    private fun onBackClick(view: View) {
        fragmentManager?.let {
            GiftModuleKotlinExtendBridge.removeWithRightOut(it, TAG)
        }
    }

    private fun noOp(view: View) {
        // NO-OP
    }

    override fun showBlessingReward(
        activityId: Long,
        rewardData: DataPetRewardList?,
    ) {
        rewardList = rewardData
        // Null reward data counts as an empty list. The list is redrawn only when the recycler
        // already holds a PetBlessingAdapter, which populateRewards installs; if the page opened
        // empty, only rewardList and listener see the new data.
        val rewards = rewardData?.petRewardResps ?: emptyList()
        (recyclerView?.adapter as? PetBlessingAdapter)?.let { adapter ->
            if (rewards.isEmpty()) {
                adapter.clearItems()
                showEmptyView()
            } else {
                adapter.setItems(rewards)
            }
        }
        // listener is told every time, whether or not the list changed.
        listener?.onBlessingReward(activityId, rewardData)
    }

    override fun getCurrentPageId(): String {
        return "petgift_page"
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.live_layout_pet_blessing, container, false)
        initView(view)
        initData()
        // Runs after initData, so hostId has already been read.
        presenter?.trackPageShow(hostId)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback here stops a destroyed fragment from calling it.
        listener = null
    }

    override fun createPresenter(): PetBlessingPresenter {
        return PetBlessingPresenter()
    }

    override fun getUI(): PetBlessingFragment {
        return this
    }

    companion object {
        const val TAG = "PetBlessingFragment"
        const val FRAGMENT_TAG = TAG
        const val KEY_DATA = "key_data"
        const val KEY_HOST_ID = "key_host_id"

        /**
         * Both values travel in the arguments Bundle, so they are restored when the fragment is
         * recreated.
         */
        fun newInstance(
            rewardList: DataPetRewardList?,
            hostId: Long,
        ): PetBlessingFragment {
            val fragment = PetBlessingFragment()
            val args =
                Bundle().apply {
                    putSerializable(KEY_DATA, rewardList)
                    putSerializable(KEY_HOST_ID, hostId)
                }
            fragment.arguments = args
            return fragment
        }
    }
}

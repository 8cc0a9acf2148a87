/*
 * Shows a list of records for one anchor, either inside another screen or inside a full-screen
 * host. Creation reads the arguments, builds the views and the list, wires the back button, then
 * asks the presenter to load data. The results come back through showRecordList, or through
 * showEmptyView when there is nothing to show. The host sets the navigator and listener from
 * outside, and they are cleared in onDestroy. The full-screen flag decides whether the top title
 * group is visible and whether an exit animation plays.
 */
package com.solrino.room.melbenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.gift.refining.BaseAnimFragment
import com.solrino.room.R
import com.solrino.room.melbenix.view.MelbeNixRecordView
import com.solrino.room.network.data.DataGuardSealRecordList
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpaceItemDecoration
import app.melbenix.MelbeNixRankAdapter
import java.util.HashMap

class MelbeNixRecordFragment : BaseAnimFragment<GuardSealRecordPresenter>(), GuardSealRecordView {

    private var recordList: UxinRecyclerView? = null
    private var backButton: ImageView? = null
    private var topTitleGroup: Group? = null
    private var bottomView: MelbeNixRecordView? = null
    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    private var navigator: MelbeNixNavigator? = null
    private var listener: MelbeNixCallback? = null
    private var adapter: MelbeNixRankAdapter? = null

    private var anchorUid: Long = 0
    private var fromPageType: Int = 0 //来源于哪个页面
    /**
     * Defaults to true. When it is false (embedded), the top title group is shown and the exit
     * animation is enabled.
     */
    private var isFullScreen = true

    /**
     * Reacts only to the back icon. If no navigator has been set, the jump is skipped and the page
     * is just dismissed with its exit animation.
     */
    private val backClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v?.id == R.id.iv_back) {
                getNavigator()?.jumpMelbeNix()
                dismissPageByExitAnim()
            }
        }
    }


    companion object {
        const val TAG = "MelbeNixRecordFragment"
        const val KEY_ANCHOR_UID = "key_anchorUid"
        const val KEY_FROM_PAGE_TYPE = "fromPageType"
        const val KEY_IS_FULL_SCREEN = "isFullScreen"


        /**
         * Puts the values into the fragment arguments, which Android keeps across fragment
         * recreation. The keys must match the ones read in initData.
         */
        fun newInstance(
            anchorUid: Long,
            fromPageType: Int,
            isFull: Boolean
        ): MelbeNixRecordFragment {
            val fragment = MelbeNixRecordFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_ANCHOR_UID, anchorUid)
            bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType)
            bundle.putBoolean(KEY_IS_FULL_SCREEN, isFull)

            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Without arguments the fields keep their defaults: uid 0, page type 0, full screen true. A
     * bundle that lacks the full-screen key yields false, because Bundle.getBoolean defaults to
     * false.
     */
    private fun initData() {
        arguments?.apply {
            anchorUid = getLong(KEY_ANCHOR_UID)
            fromPageType = getInt(KEY_FROM_PAGE_TYPE)
            isFullScreen = getBoolean(KEY_IS_FULL_SCREEN)
        }

    }

    private fun initView(rootView: View) {
        recordList = rootView.findViewById(R.id.rv_content)
        backButton = rootView.findViewById(R.id.iv_back)
        topTitleGroup = rootView.findViewById(R.id.top_title_group)
        emptyViewStub = rootView.findViewById(R.id.empty_view)
        bottomView = rootView.findViewById(R.id.list_bottom_view)


        if (!isFullScreen) {
            topTitleGroup?.visibility = View.VISIBLE
        } else {
            topTitleGroup?.visibility = View.GONE
        }

        recordList?.apply {
            layoutManager = LinearLayoutManager(this@MelbeNixRecordFragment.context)
            // Only the last spacing argument is non-zero: 20 dp converted to pixels.
            addItemDecoration(
                SpaceItemDecoration(
                    0, 0,
                    0,
                    0, 0,
                    DisplayUtils.dpToPxInt(20)
                )
            )
            // Inside apply, the first assignment sets the RecyclerView's adapter, and the nested
            // apply stores the same instance in the fragment field. This lets showRecordList and
            // showEmptyView work on the adapter that is displayed.
            adapter = MelbeNixRankAdapter().apply {
                this@MelbeNixRecordFragment.adapter = this
            }
        }
    }

    private fun initListener() {
        backButton?.setOnClickListener(backClickListener)
    }

    private fun requestRecordData() {
        // Nothing is drawn here; the list is filled later when the view callbacks run.
        presenter?.loadRecordList(pageName, anchorUid)
    }

    override fun getCurrentPageId(): String {
        return "guardianstarlist_page"
    }


    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_guardian_seal_record_layout,
            container, false
        )
        // initData must run first because initView reads isFullScreen. The request is sent last,
        // so the adapter and bottom view already exist when data arrives.
        initData()
        initView(rootView)
        initListener()
        requestRecordData()

        return rootView
    }


    /**
     * Compares against the logged-in uid. With no arguments anchorUid is 0, so this is true only
     * if the current uid is also 0.
     */
    fun isHost(): Boolean {
        return anchorUid == LoginInfoManager.getInstance().uid
    }


    override fun isShowExitAnim(): Boolean {
        return !isFullScreen
    }

    override fun createPresenter(): GuardSealRecordPresenter {
        return GuardSealRecordPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    fun getListener(): MelbeNixCallback? {
        return listener
    }

    fun getNavigator(): MelbeNixNavigator? {
        return navigator
    }

    fun setListener(listener: MelbeNixCallback?) {
        this.listener = listener
    }

    fun setNavigator(navigator: MelbeNixNavigator?) {
        this.navigator = navigator
    }

    /**
     * Does nothing when the manager is null. Otherwise it hides any fragment already registered
     * under TAG and adds the given instance under that same tag. It uses the parameter, not this.
     * commitAllowingStateLoss lets the commit go through after state is saved, at the cost of the
     * transaction not being restored.
     */
    fun showInContainer(
        fragmentManager: FragmentManager?, containerViewId: Int,
        mMelbeNixRecordFragment: MelbeNixRecordFragment
    ) {
        if (fragmentManager != null) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            var fragment: Fragment? = fragmentManager.findFragmentByTag(TAG)
            if (fragment != null) {
                transaction.hide(fragment)
            }
            val tag = TAG
            transaction.add(
                containerViewId,
                mMelbeNixRecordFragment,
                tag
            )

            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Drops the host-supplied callbacks so the fragment no longer references its host after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        navigator = null
        listener = null
    }


    /**
     * A ViewStub can be inflated only once, so the null check makes inflation and text setup
     * happen a single time. The comparison `!= false` also treats a null adapter as empty. For
     * example, with a null adapter, null != false is true and the empty view is shown.
     */
    override fun showEmptyView() {
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()

            val emptyTextView: TextView? = emptyView?.findViewById(R.id.empty_tv)
            emptyTextView?.text = getString(R.string.live_empty_rank_text)

            emptyTextView?.setTextColor(ResourceUtils.getColor(R.color.white))
        }
        if (adapter?.isEmpty3() != false) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }


    /**
     * The listener receives the description and activity before the list updates. The bottom view
     * is hidden when the current user is the anchor.
     */
    override fun showRecordList(data: DataGuardSealRecordList) {
        listener?.onGuardSealData(data.passerActivityDesc, data.passerActivity)

        bottomView?.setData(fromPageType, data.isRegisterStatus, data.passerUserRank)

        adapter?.setItems(data.passerUserRankList)

        bottomView?.visibility = if (isHost()) View.GONE else View.VISIBLE

        val params = HashMap<String, String>(2)
        // If passerActivity is null, the safe call gives null and toString() sends the text
        // "null".
        params["guardiansealid"] = data.passerActivity?.id.toString()
        params["anchorId"] = anchorUid.toString()
        presenter?.trackRecordEvent("guardianstarlist_page_show", "3", params)
    }
}

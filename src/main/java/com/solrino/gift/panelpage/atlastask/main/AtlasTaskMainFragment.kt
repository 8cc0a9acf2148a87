/*
 * Shows a two-tab task list in a ViewPager2 that is kept in step with a RadioGroup, and opens
 * details or showcase pages into the child container. Arguments are read before the views are
 * built, because the pager adapter needs the uid and the start-up details page needs the task id.
 * The presenter delivers results through showAlbumTasks, which removes the skeleton and feeds the
 * top view, the adapter and the description listener. Two callback objects keep the tabs in sync
 * and pass details results back to the visible page. onDestroy unregisters both callbacks and
 * drops the external listeners.
 */
package com.solrino.gift.panelpage.atlastask.main

import account.ServiceHub
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.gift.panelpage.atlastask.achievement.AchievementShowcaseFragment
import com.solrino.gift.panelpage.atlastask.adapter.AtlasTaskPagerAdapter
import com.solrino.gift.panelpage.atlastask.details.AtlasTaskDetailsFragment
import com.solrino.gift.panelpage.atlastask.widget.AtlasTaskTopView
import com.solrino.gift.panelpage.network.data.DataAlbumTaskList
import com.solrino.gift.panelpage.network.data.DataAlbumTaskTabInfo
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.removeFromParent
import com.solrino.sharedbox.live.LiveRoomHost
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * Serves as its own presenter view, adapter callback and RadioGroup listener, so both tab clicks
 * and presenter results arrive here.
 */
class AtlasTaskMainFragment : BaseMVPFragment<TaskMainPresenter>(),
    AtlasTaskMainCallback,
    AlbumTaskView,
    RadioGroup.OnCheckedChangeListener {

    companion object {
        private const val TAG = "AtlasTaskMainFragment"

        const val KEY_ARGS_UID = "key_args_uid"
        const val KEY_TASK_ID = "key_task_id"
        const val KEY_LIVE_ROOM_SOURCE = "key_live_room_source"

        @JvmStatic
        fun newInstance(arguments: Bundle? = null): AtlasTaskMainFragment {
            // The caller's bundle is copied into a fresh Bundle, so later edits to it do not reach
            // this fragment; with null, arguments stay unset and parsing yields 0, 0 and false.
            return AtlasTaskMainFragment().apply {
                arguments?.let {
                    this.arguments = Bundle().apply {
                        putAll(it)
                    }
                }
            }
        }
    }

    private var skeletonView: View? = null

    private var topView: AtlasTaskTopView? = null
    private var radioGroup: RadioGroup? = null
    private var viewPager: ViewPager2? = null
    private var adapter: AtlasTaskPagerAdapter? = null

    private var uid: Long = 0L
    /**
     * Only a positive value opens a details page when the view is created.
     */
    private var taskId: Long = 0L
    private var liveRoomSource = false

    /**
     * Set by the host, handed on to every details and showcase page, and cleared in onDestroy.
     */
    var taskDescListener: AtlasTaskCallBack? = null
    var liveRoomCallBack: LiveRoomHost? = null

    fun getFragmentTag(): String {
        return TAG
    }

    override fun createPresenter(): TaskMainPresenter {
        return TaskMainPresenter()
    }

    override fun getCurrentPageId(): String {
        return "giftmissionslist_page"
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(R.layout.gift_layout_atlas_task_main, container, false)
        // Must run before initView, since initViewPager passes uid to the adapter and initView
        // checks taskId.
        parseArguments()
        initView(view)
        return view
    }


    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(skeletonView)
            .i(R.layout.gift_skeleton_layout_atlas_task_main)
            .d()
    }

    override fun getUI(): AtlasTaskMainFragment {
        return this
    }

    /**
     * Lazy, so the same instance is used for registering and unregistering.
     */
    private val detailsFragmentCallback: DetailsFragmentCallback by lazy {
        DetailsFragmentCallback(this)
    }
    private val tabPageChangeCallback: TabPageChangeCallback by lazy {
        TabPageChangeCallback(this)
    }

    private fun setTabTypeface(view: View?) {
        val fontService = UxRouter.instance.findProviderByPath("/collect/font") as IFontService?
        val typeface: Typeface? = fontService?.createTypeface(context, "jiuzhouzhenshu")
        val tabIng = view?.findViewById<AppCompatRadioButton>(R.id.tab_ing)
        val tabDone = view?.findViewById<AppCompatRadioButton>(R.id.tab_done)
        // If no font provider is found, the typeface is null and both tabs get a null typeface.
        tabIng?.typeface = typeface
        tabDone?.typeface = typeface

    }

    private fun initView(view: View?) {
        view ?: return
        skeletonView = view.findViewById(R.id.skeleton_view)
        topView = view.findViewById(R.id.top_layout)
        radioGroup = view.findViewById(R.id.rg_layout)
        viewPager = view.findViewById(R.id.vp_task)

        radioGroup?.setOnCheckedChangeListener(this)

        initViewPager()
        setTabTypeface(view)

        if (taskId > 0L) {
            showAlbumId(taskId)
        }
        presenter?.trackPageShow(uid, liveRoomSource)
    }

    private fun initViewPager() {
        // Each entry pairs a number with a radio button id; the adapter maps between page index
        // and radio id through this list.
        val list = listOf(
            DataAlbumTaskTabInfo(0, R.id.tab_ing),
            DataAlbumTaskTabInfo(3, R.id.tab_done)
        )
        adapter = AtlasTaskPagerAdapter(this, list, uid, this)
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(tabPageChangeCallback)
        // Unregistering first stops a re-created view from registering the callback twice; false
        // limits it to fragments directly in this manager.
        fragmentManager?.unregisterFragmentLifecycleCallbacks(detailsFragmentCallback)
        fragmentManager?.registerFragmentLifecycleCallbacks(detailsFragmentCallback, false)
    }

    private fun parseArguments() {
        val arguments = arguments
        // Bundle.getLong returns 0 for a missing key, so a missing uid reads as 0.
        uid = arguments?.getLong(KEY_ARGS_UID) ?: 0L
        taskId = arguments?.getLong(KEY_TASK_ID) ?: 0L
        liveRoomSource = arguments?.getBoolean(KEY_LIVE_ROOM_SOURCE) ?: false
    }

    override fun showAlbumTasks(data: DataAlbumTaskList?) {
        hideSkeleton()
        topView?.setData(data?.albumTaskResp)
        // The list is given to the page for the tab now checked, passed as a radio id that is null
        // if the group is missing.
        adapter?.updateTaskList(radioGroup?.checkedRadioButtonId, data?.albumTaskResp?.taskList)
        taskDescListener?.updateTaskDesc(data?.albumTaskDesc)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val index = adapter?.indexOfTab(checkedId)
        // An unknown radio id, or a missing adapter, leaves the pager where it is.
        if (index == null || index < 0) {
            return
        }
        val vp = viewPager
        // Moving only when the index differs stops a round trip with TabPageChangeCallback, which
        // checks the radio when the page changes.
        if (vp != null && vp.currentItem != index) {
            vp.setCurrentItem(index)
        }
    }

    override fun hideSkeleton() {
        super.hideSkeleton()
        // Removal is posted to run later; once it runs, the field is null, so a later call posts
        // nothing.
        skeletonView?.post {
            skeletonView.removeFromParent()
            skeletonView = null
        }
    }

    override fun showMyTaskDetailsPage(mTaskId: Long) {
        // Always opens the signed-in account's details, tagged as the user's own.
        AtlasTaskDetailsFragment
            .showInDialog(
                fragmentManager,
                R.id.child_container,
                ServiceHub.getInstance().accountService.accountId,
                mTaskId,
                liveRoomSource,
                "MY_AtlasTaskDetailsFragment",
                liveRoomCallBack,
                taskDescListener
            )
    }

    override fun showAlbumId(taskId: Long) {
        AtlasTaskDetailsFragment
            .showInDialog(
                fragmentManager,
                R.id.child_container,
                uid,
                taskId,
                liveRoomSource,
                if (ServiceHub.getInstance().accountService.accountId == uid) "MY_AtlasTaskDetailsFragment" else "AtlasTaskDetailsFragment",
                liveRoomCallBack,
                taskDescListener
            )
    }

    override fun showAchievementShowcasePage(taskUid: Long) {
        AchievementShowcaseFragment
            .showInContainer(
                fragmentManager,
                R.id.child_container,
                taskUid,
                taskDescListener
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the manager and pager from calling back into this fragment
        // after it is destroyed.
        fragmentManager?.unregisterFragmentLifecycleCallbacks(detailsFragmentCallback)
        viewPager?.unregisterOnPageChangeCallback(tabPageChangeCallback)
        liveRoomCallBack = null
        taskDescListener = null
    }

    // Hands the task detail of a details page to the list page currently shown.
    private class DetailsFragmentCallback(private val fragment: AtlasTaskMainFragment) :
        FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * Runs for every fragment detached from the manager; only an AtlasTaskDetailsFragment with
         * a non-null task detail is passed on, to the page at the pager's current index.
         */
        override fun onFragmentDetached(fm: FragmentManager, fg: Fragment) {
            (fg as? AtlasTaskDetailsFragment)
                ?.getTaskDetail()
                ?.let {
                    fragment.viewPager?.currentItem
                        ?.let { index -> fragment.adapter?.getFragment(index) }
                        ?.onChildTaskChanged(it)
                }
        }
    }

    /**
     * Keeps the radio selection in step when the user swipes between pages.
     */
    private class TabPageChangeCallback(private val fragment: AtlasTaskMainFragment) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            fragment.adapter?.getTabInfo(position)
                ?.let {
                    // An id that is already checked is dropped, so check is not called again and
                    // onCheckedChanged is not re-entered for nothing.
                    it.tabId.takeIf { tabId ->
                        tabId != fragment.radioGroup?.checkedRadioButtonId
                    }
                }?.let {
                    fragment.radioGroup?.check(it)
                }
        }
    }
}

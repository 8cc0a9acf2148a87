/*
 * Presents a centered dialog listing food tasks, fed by PetFoodPresenter through the PetTaskView
 * callbacks. show() builds the fragment with the caller's count callback and a bundle of optional
 * activity and anchor ids, then adds it by tag. Once the view exists, the presenter loads the
 * tasks and records a page show with that bundle. Picking a food amount in a row passes the task
 * token and amount to receiveFood. Counts from the presenter go back through onRefreshNum, while
 * the tip text and a lazily inflated empty view follow the messages and loading state.
 */
package com.solrino.room.panel.pet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.adapter.TaskFoodAdapter
import com.solrino.room.panel.pet.data.DataTaskResp

class GetFoodDialogFragment(
    val onRefreshNum: (Int) -> Unit
) : BaseLiveMVPDialogFragment<PetFoodPresenter>(), PetTaskView {
    /**
     * The no-argument form uses a do-nothing callback. A fragment recreated by the framework
     * through this constructor reports counts to no one.
     */
    constructor() : this({})

    companion object {
        // FairyBeanRecordFragment reuses these two keys, so both screens read the ids from their
        // bundles the same way.
        const val KEY_ACTIVITY_ID = "key_activity_id"

        const val KEY_ANCHOR_ID = "key_anchor_id"

        const val TAG = "GetFoodDialogFragment"

        fun show(
            fm: FragmentManager,
            activityId: Long?,
            anchorId: Long?,
            onRefreshNum: (Int) -> Unit
        ) {
            // A null id leaves its key out of the bundle, and the dialog is added under TAG.
            GiftModuleKotlinExtendBridge.addByTag(fm, GetFoodDialogFragment(onRefreshNum).also {
                it.data = Bundle().apply {
                    activityId?.let {
                        putLong(KEY_ACTIVITY_ID, it)
                    }
                    anchorId?.let {
                        putLong(KEY_ANCHOR_ID, it)
                    }
                }
            }, TAG)
        }
    }

    private lateinit var rvFood: RecyclerView
    private var foodAdapter: TaskFoodAdapter? = null
    private lateinit var tvTip: TextView
    private lateinit var emptyStub: ViewStub
    private var emptyView: View? = null

    override fun getAnimStyle(): Int = R.style.live_common_dialog_anim

    override fun getDimAmount(): Float = 0.8f

    override fun getGravity(): Int = Gravity.CENTER

    override fun getFragmentTag(): String = TAG

    override fun getUI(): BaseView = this

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taps outside the dialog do not close it, so closing goes through the close button.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        // Every dismiss goes through dismissAllowingStateLoss, so dismissing after the host saved
        // its state does not throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.live_dialog_get_food, container, false)

        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            onCloseClicked(it)
        }
        tvTip = view.findViewById(R.id.tv_tip)
        rvFood = view.findViewById(R.id.rv_get_food)
        emptyStub = view.findViewById(R.id.empty)
        val context = view.context
        // The adapter is created only when a context exists. foodAdapter is therefore nullable,
        // and showTaskList quietly ignores data without it.
        if (context != null) {
            rvFood.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The row callback receives the task token and the chosen amount. Both are passed
            // unchanged to the presenter.
            foodAdapter = TaskFoodAdapter(context) { taskToken, foodNum ->
                onFoodCountSelected(taskToken, foodNum)
            }
            rvFood.adapter = foodAdapter
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun createPresenter(): PetFoodPresenter = PetFoodPresenter()

    override fun showTaskList(taskResp: List<DataTaskResp>) {
        foodAdapter?.items = taskResp
    }

    override fun showTaskLoading(loading: Boolean) {
        if (loading) {
            // Inflates the stub once; a second inflate of a ViewStub would throw, so the cached
            // view is reused.
            if (emptyView == null) {
                emptyView = emptyStub.inflate()
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun setTaskCount(count: Int) {
        // Forwards the presenter's count to the caller, e.g. 3 becomes onRefreshNum(3).
        onRefreshNum(count)
    }

    override fun showTaskMessage(tip: String?) {
        tvTip.text = tip
        // A null or empty tip hides the label with INVISIBLE, which keeps its space so the layout
        // does not shift.
        tvTip.visibility = if (tip.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun initData() {
        presenter.loadFoodTasks()
        // Sends the argument bundle built in show(), with whichever ids were supplied.
        presenter.trackPageShow(data)
    }

    private fun onCloseClicked(it: View) {
        dismiss()
    }

    private fun onFoodCountSelected(taskToken: Int, foodNum: Int) {
        presenter.receiveFood(taskToken, foodNum)
    }
}

/*
 * Shows the playback-speed picker as a bottom dialog with a dark, top-rounded background and a
 * vertical list of six fixed speeds from 0.5 to 2.0. onViewCreated wires the list through
 * initData, which gives RadioSpeedAdapter a listener that applies the clicked speed to
 * RadioPlayServiceManager and records an analytics event. onActivityCreated places and sizes the
 * window. Dismissing the dialog removes its tag from DialogStackManager.
 */
package com.solrino.radio.play.speed

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.radio.R
import com.solrino.radio.play.DialogStackManager
import com.solrino.radio.play.forground.RadioPlayServiceManager
import decoration.SpaceItemDecoration2
import java.util.HashMap

class RadioSpeedFragment : DialogFragment() {
    private var mRecyclerView: RecyclerView? = null

    /**
     * These are the rows from top to bottom. The adapter ticks whichever entry equals the
     * service's current speed.
     */
    private var speeds = listOf(SPEED_0_5, SPEED_1_0, SPEED_1_25, SPEED_1_5, SPEED_1_75, SPEED_2_0)
    /**
     * This is assigned in initData and is lateinit, so reading it before onViewCreated has run
     * throws.
     */
    lateinit var radioSpeedAdapter : RadioSpeedAdapter
    companion object {
        const val SPEED_0_5 = 0.5f
        const val SPEED_1_0 = 1.0f
        const val SPEED_1_25 = 1.25f
        const val SPEED_1_5 = 1.5f
        const val SPEED_1_75 = 1.75f
        const val SPEED_2_0 = 2.0f

        @JvmStatic
        fun newInstance(): RadioSpeedFragment {
            return RadioSpeedFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why the LibraryDialog
        // style is applied here.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView =
            inflater.inflate(R.layout.radio_fragment_speed_play, container, false)

        mRecyclerView = rootView?.findViewById(R.id.radio_speed_recycler)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            val drawable = GradientDrawable()
            val cornerRadius = DensityUtils.dpToPx(it, 9f).toFloat()
            // Only the top corners are rounded
            drawable.cornerRadii =
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f
                )
            it.resources?.let { resources ->
                drawable.setColor(resources.getColor(R.color.radio_color_FF1B1919))
            }
            view.background = drawable
        }
        // initData reads mRecyclerView, which onCreateView assigns, so the list can only be set up
        // after the view exists.
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The block is skipped while dialog or its window is null. Otherwise the window is pinned
        // to the bottom, spans the full width, sizes to its content and leaves the screen behind
        // undimmed.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.LibraryAnimFade)
            setDimAmount(0f)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal and removes the "tag_multiple_play" entry from
        // DialogStackManager.
        DialogStackManager.getInstance().removeTag("tag_multiple_play")
    }

    private fun initData() {
        // Setup is skipped if the fragment is no longer attached to its host.
        if (!isAdded) {
            return
        }

        val linearLayoutManager = LinearLayoutManager(context)
        mRecyclerView?.layoutManager = linearLayoutManager
        val mItemDecoration = SpaceItemDecoration2(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView?.addItemDecoration(mItemDecoration)

        radioSpeedAdapter = RadioSpeedAdapter()
        // The listener looks up the clicked item. Only a Float item is applied to the service and
        // reported, and any other item type is ignored.
        radioSpeedAdapter.setFooterListener { adapter, view, viewPosition ->
            val any = adapter.getItem(viewPosition)
            when (any) {
                is Float -> {
                    RadioPlayServiceManager.getInstance().setPlaySpeed(any)
                    reportSpeedChange(any)
                }
            }
        }
        mRecyclerView?.adapter = radioSpeedAdapter
        // The items are set after the adapter is attached to the RecyclerView.
        radioSpeedAdapter.setItems(speeds)
    }

    private fun reportSpeedChange(speed : Float) {
        // Nothing is reported while the service has no current set.
        RadioPlayServiceManager.getInstance().currentSet?.let {
            // The map holds at most four extras, and biz_type is added only when the set carries a
            // radioDramaResp.
            val hashMap: HashMap<String, String> = HashMap(7)
            hashMap["workId"] = it.radioDramaId.toString()
            hashMap["setId"] = it.setId.toString()
            it.radioDramaResp?.let { drama ->
                hashMap["biz_type"] = drama.bizType.toString()
            }
            hashMap["speed"] = speed.toString()
            // Builds the set_radio_play_speed event with event type 1 and with the page and source
            // page ids read from this fragment's context.
            AnalyticsManager.getInstance().createEventBuilder("default", "set_radio_play_speed")
                .setEventType("1")
                .setPageId(AnalyticsTracker.getPageId(context))
                .setSourcePageId(AnalyticsTracker.getSourcePageId2(context))
                .setExtras(hashMap)
                .build()
        }

    }
}

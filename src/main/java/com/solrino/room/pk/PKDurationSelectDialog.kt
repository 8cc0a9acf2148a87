/*
 * A bottom-sheet dialog that lets the user pick a friend PK duration from a list and hands the
 * result back to a PkRoomView. newInstance packs a DataPkSettings into the arguments.
 * onCreateViewExecute inflates the layout, builds the RecyclerView and adapter, and only then
 * reads those arguments, so the adapter exists when initData sets its selected row. Tapping a list
 * item only records selectedDuration. The back button reopens the invite directly when the choice
 * is unchanged; otherwise it asks PkSwitchPresenter to switch the duration, and updateData then
 * writes the new value into the settings, shows the invite and closes.
 */
package com.solrino.room.pk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.room.panel.BaseLiveMVPLandBottomSheetDialog
import com.solrino.room.pk.adapter.DurationSelectAdapter
import com.solrino.room.pk.adapter.DurationSelectListener
import com.solrino.room.pk.data.DataPkSettings
import com.solrino.sharedbox.utils.DisplayUtils
import app.log.AppLogger
import ui.click.DebouncedClickListener

class PKDurationSelectDialog internal constructor(private var listener: PkRoomView?) :
    BaseLiveMVPLandBottomSheetDialog<PkSwitchPresenter>(),
    PKDurationSelectView,
    DurationSelectListener {

    private var backButton: ImageView? = null
    private var timeList: RecyclerView? = null
    private var adapter: DurationSelectAdapter? = null
    /**
     * The duration currently stored in the settings, compared with the chosen entry to decide
     * whether a switch request is needed.
     */
    private var friendPkDuration = 0
    private var settings: DataPkSettings? = null
    private var selectedDuration: DataPkSettings.DurationEntity? = null
    private var durationOptions: ArrayList<DataPkSettings.DurationEntity>? = null

    /**
     * The back button is the only way this dialog commits a choice; leaving the dialog any other
     * way sends nothing.
     */
    private val backClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v != null && v.id == com.solrino.room.R.id.iv_back) {
                var mDuration = 0
                try {
                    selectedDuration?.let {
                        // The entry's value is parsed as an integer; a non-numeric value throws,
                        // the exception is logged below, and mDuration stays 0.
                        mDuration = selectedDuration?.value?.toInt() ?: 0
                    }
                } catch (e: Exception) {
                    AppLogger.common(com.solrino.room.pk.PKDurationSelectDialog.FRAGMENT_TAG,
                        "mDurationEntity number: " + e.message
                    )
                }
                // A zero (nothing chosen or unparseable) or an unchanged duration skips the
                // server: with a current duration of 5, choosing "5" shows the invite at once and
                // closes, while choosing "10" sends a request and leaves the dialog open until
                // updateData.
                if (mDuration == 0 || friendPkDuration == mDuration) {
                    AppLogger.common(com.solrino.room.pk.PKDurationSelectDialog.FRAGMENT_TAG,
                        "mDuration=" + mDuration + " friendPkDuration=" + friendPkDuration
                    )
                    settings?.let {
                        listener?.showPkInvite(it)
                    }
                    finish()
                } else {
                    val presenter = getPresenter()
                    presenter?.requestPkSwitch(mDuration, pageName)
                }
            }
        }
    }

    private fun finish() {
        dismissAllowingStateLoss()
    }

    override fun getUI(): com.solrino.room.pk.PKDurationSelectDialog {
        return this
    }

    override fun createPresenter(): PkSwitchPresenter {
        return PkSwitchPresenter()
    }

    override fun getFragmentTag(): String {
        return FRAGMENT_TAG
    }

    override fun getPeekHeight(): Int {
        return DisplayUtils.dpToPxInt(DIALOG_HEIGHT)
    }

    override fun getMaxHeight(): Int {
        return DisplayUtils.dpToPxInt(DIALOG_HEIGHT)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater?.inflate(
            com.solrino.room.R.layout.dialog_layout_pk_duration_select, container, false
        )
        initView(contentView)
        setupRecyclerView()
        initData()
        return contentView
    }

    /**
     * Dropping the listener means a late updateData no longer reaches the room view once the
     * dialog has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    /**
     * Settings come only from the arguments; if they are missing or of another type, the dialog
     * closes before anything is bound.
     */
    private fun initData() {
        val data = arguments?.getSerializable(KEY_DATA)
        if (data is DataPkSettings) {
            settings = data
            settings?.let {
                durationOptions = it.friendPkDurationOptions
                friendPkDuration = it.friendPkDuration
            }
        } else {
            AppLogger.common(com.solrino.room.pk.PKDurationSelectDialog.FRAGMENT_TAG,
                "initData dismissAllowingStateLoss"
            )
            finish()
            return
        }
        // Finds the option whose string value equals the current duration; e.g. options
        // "3","5","10" with a current 5 give 1, a current 7 gives -1, and a null list gives 0.
        var selectedPosition: Int = durationOptions?.indexOfFirst { durationEntity ->
                durationEntity.value == friendPkDuration.toString()
            } ?: 0

        // With no matching option, the first one is preselected.
        if (selectedPosition == -1) {
            selectedPosition = 0
        }

        // The preselected position is set before the list is handed to the adapter.
        adapter?.selectedPosition = selectedPosition
        selectedDuration = durationOptions?.get(selectedPosition)
        adapter?.updateDurations(durationOptions)
    }

    /**
     * Records the choice only; nothing is sent until the back button is pressed.
     */
    override fun onItemClick(item: DataPkSettings.DurationEntity) {
        this.selectedDuration = item
    }

    private fun initView(view: View?) {
        backButton = view?.findViewById(com.solrino.room.R.id.iv_back)
        timeList = view?.findViewById(com.solrino.room.R.id.rv_time_list)
        backButton?.setOnClickListener(backClickListener)
    }

    private fun setupRecyclerView() {
        timeList?.layoutManager = LinearLayoutManager(context)
        adapter = DurationSelectAdapter()
        adapter?.itemClickListener = this
        timeList?.adapter = adapter
    }

    /**
     * Any fragment already added under the same tag is removed in the same transaction, so the new
     * dialog replaces it; commitAllowingStateLoss lets this run even after the host has saved its
     * state.
     */
    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return
        }
        val tag: String = getFragmentTag().toString()
        val transaction = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The shared settings object is changed in place, so the invite shown next carries the new
     * duration.
     */
    override fun updateData(mDuration: Int) {
        friendPkDuration = mDuration
        settings?.let {
            it.friendPkDuration = mDuration
            listener?.showPkInvite(it)
        }
        finish()
    }

    companion object {

        const val FRAGMENT_TAG: String = "PKDurationSelectDialog"
        const val KEY_DATA: String = "key_data"
        const val PK_DURATION_TYPE = 3
        /**
         * A height in dp used for both peek and maximum height, so the sheet opens at full size
         * and cannot grow.
         */
        const val DIALOG_HEIGHT = 312
        /**
         * Creates a new instance of PKDurationSelectDialog with the specified data and listener.
         *
         * @param data The data to be passed to the dialog.
         * @param listener The listener to be notified of events.
         * @return A new instance of PKDurationSelectDialog.
         */
        fun newInstance(data: DataPkSettings?, listener: PkRoomView?): PKDurationSelectDialog {
            val dialog = PKDurationSelectDialog(listener)
            val args = Bundle()
            args.putSerializable(KEY_DATA, data)
            dialog.arguments = args
            return dialog
        }
    }
}

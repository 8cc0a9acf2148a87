/*
 * Displays a centered dialog describing a race tier. newInstance stores a DataGlobalRaceTierInfo
 * in the fragment arguments, and onViewCreated looks up the layout's views before reading those
 * arguments back to fill the exchange count and rule text. The window is styled in
 * onActivityCreated, after the dialog exists, and the button dismisses it. show removes any
 * fragment already registered under TAG before adding this one.
 */
package com.solrino.person.prinolia.racemap

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.base.baseclass.mvp.FragmentPresenter
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo
import com.solrino.person.R

/**
 * 描述: 竞速礼物册赛段说明浮层
 */
class GiftRaceTierNoteDialog : BaseMVPDialogFragment<FragmentPresenter>() {

    companion object {
        const val TAG = "GiftRaceTierNoteDialog"
        const val EXTRA_RACE_TIER_INFO = "race_tier_info_data"
        const val DEFAULT_RACE_TIER_SIZE = 90

        /**
         * A null info is stored as is, and initData then skips filling the text views, so they
         * keep whatever the layout defines.
         */
        fun newInstance(raceTierInfo: DataGlobalRaceTierInfo?): GiftRaceTierNoteDialog {
            val dialog = GiftRaceTierNoteDialog()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_RACE_TIER_INFO, raceTierInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var tvExchangeNum: TextView? = null
    private var tvContent: TextView? = null
    private var ivIcon: ImageView? = null
    private var tvKnowButton: TextView? = null
    private var raceTierInfo: DataGlobalRaceTierInfo? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupDialogWindow()
    }

    /**
     * Reads the info back from the arguments, so it relies on initViews having run first; if a
     * view was not found, its text assignment is silently skipped by the safe call.
     */
    private fun initData() {
        val bundle = arguments
        raceTierInfo = bundle?.getSerializable(EXTRA_RACE_TIER_INFO) as
                DataGlobalRaceTierInfo?
        raceTierInfo?.let { info ->
            tvExchangeNum?.text = getString(
                R.string.person_gift_race_rigin_prop_num, info.exchangeNum
            )
            tvContent?.text = info.raceTierRule
        }
    }

    private fun initViews() {
        tvContent = rootView.findViewById(R.id.tv_content)
        ivIcon = rootView.findViewById(R.id.iv_icon)
        tvExchangeNum = rootView.findViewById(R.id.iv_number)
        tvKnowButton = rootView.findViewById(R.id.tv_i_know)
        tvKnowButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
            }
        })
    }

    private fun setupDialogWindow() {
        // There is no dialog when the fragment is not shown as a dialog, and then the window is
        // left untouched.
        if (dialog == null) {
            return
        }

        val window: Window = dialog?.window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
        window.apply {
            val params: WindowManager.LayoutParams = attributes
            params.windowAnimations = R.style.dialog_style
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setDimAmount(0.8f)
            // Assigning attributes back is what makes the window apply the changed animation,
            // gravity and size.
            attributes = params
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.layout_gift_race_tier_notes,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData writes into the views that initViews looks up, and swapping the
        // two calls would leave the texts unset without any error.
        initViews()
        initData()
    }

    override fun createPresenter(): FragmentPresenter {
        return FragmentPresenter()
    }

    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            val fragmentTransaction = it.beginTransaction()
            // A fragment already under TAG is removed in the same transaction before this one
            // is added under that tag.
            val prevDialog = it.findFragmentByTag(TAG)
            prevDialog?.let { prev ->
                fragmentTransaction.remove(prev)
            }
            fragmentTransaction.add(this, TAG)
            // This does not throw if the host has already saved its state, but the add can then be
            // lost when that state is restored.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun getUI(): BaseView {
        return this
    }
}

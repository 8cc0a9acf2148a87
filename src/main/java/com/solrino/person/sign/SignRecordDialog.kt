/*
 * Shows a modal card with the consecutive sign-in count, a gift icon and amount, and a
 * seven-column grid of day records from SignRecordAdapter. The records and style travel in the
 * fragment arguments set by newInstance and are read in onCreateView. Tapping a re-signable day
 * opens a SignRecordConfigDialog, which is reused across taps and gets this dialog's callback.
 * showDialog adds or reshows the fragment and records a show event. Back presses and outside taps
 * do not close the card; the close button dismisses it and clears the held references.
 */
package com.solrino.person.sign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.person.network.data.DataSignHistoryList
import com.solrino.person.network.data.DataSignPopupStyle

class SignRecordDialog : DialogFragment() {
    private var dayText: AppCompatTextView? = null
    private var giftIcon: AppCompatImageView? = null
    private var giftNumText: AppCompatTextView? = null
    private var closeButton: AppCompatImageView? = null
    private var recordList: RecyclerView? = null
    /**
     * Set by showDialog and cleared in dismissDialog.
     */
    private var fragmentManager: FragmentManager? = null
    private var recordAdapter: SignRecordAdapter? = null
    /**
     * Handed to the config dialog each time it opens. It is null after dismissDialog, so a config
     * dialog opened later would get no listener.
     */
    var callback: RecordClickCallback? = null
    private var foxStyle = false
    private var configDialog: SignRecordConfigDialog? = null
    private var popupStyle: DataSignPopupStyle? = null

    /**
     * Window size, position, animation and dimming are applied here, after the dialog and its
     * window exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                //设置宽高
                window.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                //设置显示在中间
                window.setGravity(Gravity.CENTER)
                //设置淡入淡出动画
                window.setWindowAnimations(R.style.SignFadeAnim)
                //设置背景变暗程度
                window.setDimAmount(0.4f)
            }
        }
        // Back presses and outside touches do not dismiss the card, so the close button is the way
        // out.
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the LibraryDialog theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.person_dialog_sign_record, container, false)
        initView(view)
        initData()
        return view
    }

    private fun initView(view: View?) {
        dayText = view?.findViewById(R.id.tv_day_sign_record)
        giftIcon = view?.findViewById(R.id.iv_goods_icon_sign_record)
        giftNumText = view?.findViewById(R.id.tv_goods_num_sign_record)
        closeButton = view?.findViewById(R.id.iv_close_sign_record)
        recordList = view?.findViewById(R.id.rv_days_sign_record)
        // Seven cells per row, so records fill the grid row by row in list order.
        recordList?.layoutManager = GridLayoutManager(context, 7)
        // foxStyle is still false here. initData then reads the real value and passes it through
        // setData, so the adapter binds with the correct drawables.
        recordAdapter = SignRecordAdapter(foxStyle)
        recordList?.adapter = recordAdapter
        recordAdapter?.dayClickListener = object : SignRecordAdapter.OnDayClickListener {
            override fun onDayClick(date: Int) {
                showConfigDialog(date)
            }
        }
        closeButton?.setOnClickListener {
            dismissDialog()
        }
    }

    private fun initData() {
        val bundle = arguments
        // Missing arguments, or a value of another type, leave the text fields, gift views and
        // grid unfilled.
        if (bundle != null && bundle.getSerializable(KEY_LIST) is DataSignHistoryList) {
            val list = bundle.getSerializable(KEY_LIST) as DataSignHistoryList
            foxStyle = bundle.getBoolean(KEY_STYLE)
            popupStyle = list.popupStyle
            bindData(list)
        }
    }

    private fun trackShowEvent() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "default", "supplementary_signature_show"
        )
            .setEventType("7").build()
    }

    private fun dismissDialog() {
        // The isAdded check skips dismissing a fragment that is not attached. The state-loss
        // variant lets the dismiss run even after the host has saved its state. Clearing
        // configDialog means the next showConfigDialog builds a new one.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
        fragmentManager = null
        callback = null
        configDialog = null
        SignEverydayCardManager.getInstance().releaseViews()
    }

    fun bindData(list: DataSignHistoryList?) {
        if (list != null) {
            context?.apply {
                // The consecutive day count is formatted into the string resource; this is skipped
                // if the fragment has no context.
                dayText?.text = String.format(getString(R.string.person_continuous_sign), list.days)
            }
            // The gift icon is loaded with its resize width set to 18 dp.
            UxinImageLoader.getInstance().displayWithOptions(
                giftIcon, list.giftIconUrl, ImageLoadOptions.create().setResizeWidthDp(18)
            )
            giftNumText?.text = list.giftNum.toString()
            recordAdapter?.setData(list.checkInRecords, foxStyle)
        }
    }

    fun showDialog(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return
        }
        this.fragmentManager = fragmentManager
        // Any other fragment under the same tag is removed before this one is added, so the
        // manager holds a single card.
        val prev = fragmentManager.findFragmentByTag(TAG)
        val ft = fragmentManager.beginTransaction()
        try {
            if (isAdded) {
                ft.show(this).commitAllowingStateLoss()
            } else {
                if (prev != null) {
                    ft.remove(prev)
                }
                ft.add(this, TAG).commitAllowingStateLoss()
            }
            // The show event is recorded only if the commit above did not throw.
            trackShowEvent()
        } catch (ex: Exception) {
            AppLogger.common(TAG, "show fill sign dialog exception:$ex")
        }
    }


    private fun showConfigDialog(date: Int) {
        val context = context
        if (context != null) {
            try {
                // The config dialog is created once and then updated with the popup style and date
                // on each tap. For example, tapping one day and then another reuses the same
                // dialog, which then shows the second date.
                if (configDialog == null) {
                    configDialog = SignRecordConfigDialog(context, popupStyle, date)
                }
                configDialog?.listener = callback
                configDialog?.updateStyle(popupStyle, date)
                configDialog?.show()
            } catch (ex: Exception) {
                AppLogger.common("show sign record configuration dialog exception:$ex")
            }
        }
    }

    companion object Factory {
        /**
         * Fragment tag used by showDialog to find and replace an earlier card.
         */
        const val TAG = "FillSignDialog"
        const val KEY_LIST = "key_list"
        const val KEY_STYLE = "key_style"
        /**
         * Packs the records and style into arguments, so initData reads them back when the view is
         * created.
         */
        fun newInstance(list: DataSignHistoryList, foxStyle: Boolean): SignRecordDialog {
            val dialog = SignRecordDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_LIST, list)
            bundle.putBoolean(KEY_STYLE, foxStyle)
            dialog.arguments = bundle
            return dialog
        }
    }
}

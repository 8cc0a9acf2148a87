/*
 * A centred dialog that asks the user to confirm deleting one or more danmaku, and can also block
 * them. The caller must call setDanmakuData before the view is created, because
 * onCreateViewExecute runs initView and then initData, and initData reads the list only once.
 * Pressing OK always sends a report through the presenter with the forbid toggle's state. If the
 * toggle is selected it also asks the presenter to block the same list, then closes the dialog.
 * Every dismissal removes "tag_danmu_delete" from DialogStackManager.
 */
package com.solrino.radio.play.danmaku

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.data.radio.RadioDanmakuData
import com.solrino.radio.R
import com.solrino.radio.helper.DanmakuManager
import com.solrino.radio.play.DialogStackManager

class RadioDanmakuDeleteFragment : BaseMVPDialogFragment<DanmakuReportPresenter>(), RadioDanmakuDeleteView {

    val TAG: String = RadioDanmakuDeleteFragment::class.java.simpleName


    private var cancelView: TextView? = null
    private var okView: TextView? = null
    private var contentView: TextView? = null
    private var forbidView: TextView? = null

    /**
     * Filled only by setDanmakuData. While it is null, initData leaves the content text and the
     * forbid visibility as the layout defines them.
     */
    private var danmakuList: ArrayList<RadioDanmakuData>? = null
    var radioId: Long? = null
    private var sourceId: Long? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Centres the window, sizes it to its content and dims what lies behind it by half.
        // Nothing is changed when there is no dialog or window.
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.setGravity(Gravity.CENTER)
                window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setWindowAnimations(R.style.LibraryAnimaAlpha)
                window.setDimAmount(0.5f)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, which happens later.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is nullable, so rootView may be null. initView and initData use safe calls
        // throughout, so a null root leaves every view field null.
        val rootView = inflater?.inflate(R.layout.radio_fragment_danmaku_delete, container, false)
        initView(rootView)
        // Runs after initView because it writes into contentView and forbidView.
        initData()
        return rootView
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from a button or from outside the dialog.
        DialogStackManager.getInstance().removeTag("tag_danmu_delete")
    }

    override fun createPresenter(): DanmakuReportPresenter {
        return DanmakuReportPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }


    private fun initData() {
        if (!isAdded) {
            return
        }
        danmakuList?.run {
            // For one item its trimmed text is shown. For three items the plural string is
            // formatted with 3.
            if (size == 1) {
                contentView?.text = this[0]?.content?.trim()
            } else {
                contentView?.text = getString(R.string.radio_delete_many_content, size)
            }
            // the forbid option is hidden only when every danmaku is the user's own
            var isSelfDanmaku = true
            // Checks every item without stopping early. A null item or eid is passed to isSelfEid
            // as it is.
            this.forEach { data ->
                if (!DanmakuManager.getInstance().isSelfEid(data?.eid)) {
                    isSelfDanmaku = false
                }
            }
            if (isSelfDanmaku) {
                forbidView?.visibility = View.GONE
            } else {
                forbidView?.visibility = View.VISIBLE
            }
        }
    }

    private fun initView(rootView: View?) {
        cancelView = rootView?.findViewById(R.id.tv_cancel)
        okView = rootView?.findViewById(R.id.tv_ok)
        contentView = rootView?.findViewById(R.id.tv_content)
        forbidView = rootView?.findViewById(R.id.tv_forbid)

        cancelView?.setOnClickListener(clickListener)
        okView?.setOnClickListener(clickListener)
        // The selected state works as a checkbox. It is read only when OK is pressed.
        forbidView?.setOnClickListener {
            it.isSelected = !it.isSelected
        }

    }


    var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }
                R.id.tv_ok -> {
                    // The forbid state may be null if the layout has no tv_forbid view.
                    presenter?.reportDanmaku(danmakuList, radioId, sourceId, forbidView?.isSelected)
                    if (forbidView?.isSelected == true) { //屏蔽
                        // Blocking comes in addition to the report, never instead of it.
                        presenter?.blockDanmaku(danmakuList, sourceId)
                    }
                    dismiss()
                }
                else -> {
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun clearStatics() {
        }

        @JvmStatic
        fun newInstance(): RadioDanmakuDeleteFragment {
            return RadioDanmakuDeleteFragment()
        }
    }

    /**
     * Must be called before the view is created, since the values are kept only in fields.
     */
    fun setDanmakuData(radioId: Long?, list: ArrayList<RadioDanmakuData>?, sourceId: Long?) {
        this.radioId = radioId
        this.sourceId = sourceId
        danmakuList = list
    }
}

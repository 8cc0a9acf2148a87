/*
 * A centred dialog that filters a single danmaku's word, either alone or together with its user.
 * newInstance stores the danmaku in the arguments under DATA_KEY. onViewCreated binds the views,
 * then initData reads the arguments and attaches the click handlers. On confirm, a danmaku that
 * already has an eid goes straight to sendFilter. A danmaku without one is first fetched by
 * danmakuId, and DanmakuEidCallback writes the eid into the fragment's danmaku before calling
 * sendFilter. The dialog is dismissed as soon as confirm is pressed, so both requests finish after
 * it has closed. A success toast is shown only when FilterWordCallback receives a successful
 * response.
 */
package com.solrino.radio.play.danmaku

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ui.click.DebouncedClickListener
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.base.ResponseNoData
import com.solrino.data.radio.RadioDanmakuData
import com.solrino.radio.R
import com.solrino.radio.helper.DanmakuManager
import com.solrino.radio.play.DialogStackManager
import com.solrino.response.ResponseRadioDanmakuData

/**
 *
 *
 * 电台播放主页面-弹幕 屏蔽
 *
 */
class RadioDanmakuFilterWordFragment : DialogFragment() {

    val TAG: String = RadioDanmakuFilterWordFragment::class.java.simpleName

    /**
     * Kept so that bindViews can look up the child views after onCreateView has returned.
     */
    private var rootView: View? = null
    private var contentView: TextView? = null
    private var filterWithUserView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null

    /**
     * Taken from the arguments. While it is null, confirm only dismisses the dialog.
     */
    private var danmaku: RadioDanmakuData? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Centres the window, sizes it to its content and dims what lies behind it by half. It is
        // skipped when there is no dialog or window.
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
        // The style is set in onCreate so it is in place before DialogFragment builds the dialog.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.radio_fragment_danmaku_filter_word, container, false)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one made right after confirm.
        DialogStackManager.getInstance().removeTag("tag_danmu_filter_word")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run first, because initData writes text into the bound views and attaches
        // listeners to them.
        bindViews()
        initData()
    }

    private fun initData() {
        if (!isAdded) {
            return
        }

        // The arguments are read again each time a view is created.
        candleArguments(arguments)

        // With no danmaku the text is set to null, which a TextView shows as empty.
        contentView?.text = danmaku?.content
        filterWithUserView?.setOnClickListener(clickListener)
        cancelView?.setOnClickListener(clickListener)
        confirmView?.setOnClickListener(clickListener)

    }

    private fun candleArguments(arguments: Bundle?) {
        arguments?.run {
            // A value under DATA_KEY that is not a RadioDanmakuData is ignored, and danmaku keeps
            // its earlier value.
            getSerializable(DATA_KEY)?.run {
                if (this is RadioDanmakuData) {
                    danmaku = this
                }
            }
        }
    }

    private fun bindViews() {
        rootView?.run {
            contentView = findViewById(R.id.tv_danmaku_content)
            filterWithUserView = findViewById(R.id.tv_danmaku_filter_with_user)
            cancelView = findViewById(R.id.tv_danmaku_cancel)
            confirmView = findViewById(R.id.tv_danmaku_confirm)
        }
    }

    /**
     * For example "Android_RadioDanmakuFilterWordFragment". It is passed as the page name to both
     * DanmakuManager calls.
     */
    fun getPageName(): String {
        return ("Android_" +
                TAG)
    }

    /**
     * Given 500, whereas other dialogs construct the listener with its default argument.
     */
    var clickListener: DebouncedClickListener = object : DebouncedClickListener(500) {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.tv_danmaku_filter_with_user -> {
                    // This only flips the selected state. The value is read when confirm is
                    // pressed.
                    filterWithUserView?.run {
                        isSelected = !isSelected
                    }
                }
                R.id.tv_danmaku_cancel -> {
                    dismiss()
                }
                R.id.tv_danmaku_confirm -> {
                    // 1: filter the word only, 3: filter the word together with its user
                    var filterType: Int = 1
                    // A selected toggle turns the type 1 into 3.
                    filterWithUserView?.run {
                        if (isSelected) {
                            filterType = 3
                        }
                    }
                    danmaku?.run {
                        // TextUtils.isEmpty treats both null and "" as empty. In either case the
                        // eid is fetched by danmakuId before filtering.
                        if (TextUtils.isEmpty(eid)) {
                            DanmakuManager.getInstance()
                                .fetchRadioDanmaku(
                                    getPageName(),
                                    danmakuId,
                                    DanmakuEidCallback(
                                        this@RadioDanmakuFilterWordFragment,
                                        filterType
                                    )
                                )
                        } else {
                            sendFilter(filterType)
                        }

                    }
                    // The dialog closes without waiting for either request. The callbacks keep the
                    // fragment reachable until they run.
                    dismiss()
                }
            }
        }
    }

    /**
     * Sends the danmaku's content, id, the given type, its eid and true. Without a danmaku nothing
     * is sent.
     */
    private fun sendFilter(filterType: Int) {
        danmaku?.run {
            DanmakuManager.getInstance().addFilterItem(
                getPageName(),
                content, danmakuId, filterType,
                eid, true, FilterWordCallback()
            )
        }
    }


    /**
     * Holds the fragment itself. Only a successful response with data updates the eid and sends
     * the filter, so any other result sends nothing.
     */
    private class DanmakuEidCallback(
        private val fragment: RadioDanmakuFilterWordFragment,
        private val filterType: Int
    ) :
        ApiResponseCallback<ResponseRadioDanmakuData>() {
        override fun onSuccess(data: ResponseRadioDanmakuData?) {
            if (data != null && data.isSuccess) {
                data.data?.run {
                    fragment.danmaku?.eid = eid
                    fragment.sendFilter(filterType)
                }
            }
        }

        override fun onFailure2(throwable: Throwable) {
        }
    }

    /**
     * Shows the success toast only when the response is non-null and successful. A failure shows
     * nothing.
     */
    private class FilterWordCallback : ApiResponseCallback<ResponseNoData>() {
        override fun onSuccess(data: ResponseNoData?) {
            if (data != null && data.isSuccess) {
                ToastUtils.postResource(R.string.radio_danmaku_success)
            }
        }

        override fun onFailure2(throwable: Throwable) {
        }
    }

    companion object {

        /**
         * The same key is used by newInstance to write the danmaku and by candleArguments to read
         * it.
         */
        const val DATA_KEY: String = "data_danmaku"


        @JvmStatic
        fun newInstance(danmu: RadioDanmakuData): RadioDanmakuFilterWordFragment {
            val args = Bundle()
            // Stored as a Serializable, which is why candleArguments checks the type when reading
            // it back.
            args.putSerializable(DATA_KEY, danmu)
            val fragment = RadioDanmakuFilterWordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Lets the user pick how many gift copies of a radio drama to send, then claims them through
 * RadioMultiSendPresenter. newInstance puts a serialized RadioMultiBuyData into the arguments.
 * When the view is created, initData reads it back into radioDramaId and availableCount. The minus
 * and plus buttons, the "all" shortcut and the text watcher all write the shared quantity field,
 * and refreshQuantityInput and updateButtonStates keep the input text and button states in step
 * with it. Sending calls claimGift; when the presenter returns a gift code through
 * showSendMessage, the share request runs and its callback tracks the click and dismisses the
 * dialog.
 */
package com.solrino.radio.multibuy.send

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.radio.RadioMultiBuyData
import com.solrino.radio.R
import com.solrino.radio.multibuy.RadioMultiBuyManager
import com.solrino.radio.multibuy.view.RadioMultiBuyCoverView
import radio.binding.MultiSendDialogBinding
import ui.click.DebouncedClickListener

/**
 * 多买赠送弹窗
 */
class RadioMultiSendDialogFragment : BaseMVPDialogFragment<RadioMultiSendPresenter>(), SendView {

    companion object {
        const val TAG = "RadioMultiSendDialogFragment"

        private const val KEY_MULTI_SEND_DATA = "key_multi_send_data"

        @JvmStatic
        fun newInstance(multiBuyData: RadioMultiBuyData): RadioMultiSendDialogFragment {
            val argu = Bundle()
            argu.putSerializable(KEY_MULTI_SEND_DATA, multiBuyData)
            return RadioMultiSendDialogFragment().also { dialogFragment ->
                dialogFragment.arguments = argu
            }
        }
    }

    /** 多买数据 */
    private var multiBuyData: RadioMultiBuyData? = null

    /** 多买剧id */
    private var radioDramaId: Long = 0

    /** 剩余可赠送数量 */
    private var availableCount: Long = 0

    /** 当前赠送数量 */
    private var quantity: Long = 1

    /**
     * Non-null only between onCreateViewExecute and onDestroyView; the helpers reach views through
     * binding?, so calls after the view is destroyed do nothing.
     */
    private var binding: MultiSendDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun createPresenter(): RadioMultiSendPresenter {
        return RadioMultiSendPresenter()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MultiSendDialogBinding.inflate(inflater, container, false)
        // initViews runs before initData, so its refreshQuantityInput sees availableCount 0 and
        // writes no text. The watcher is already attached when bindData later writes "1", so that
        // write also passes through afterTextChanged.
        binding?.run {
            initViews()
            bindClickListeners()
            initData()
        }
        return binding?.root
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    private fun MultiSendDialogBinding.initViews() {
        refreshQuantityInput()
        addInputWatcher()
    }

    /** 绑定点击事件 */
    private fun MultiSendDialogBinding.bindClickListeners() {
        // -、+
        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                when (view?.id) {
                    R.id.iv_minus -> {
                        // -
                        if (quantity > 1) {
                            quantity -= 1
                            refreshQuantityInput()
                        }
                    }
                    R.id.iv_plus -> {
                        // +
                        if (quantity < availableCount) {
                            quantity += 1
                            refreshQuantityInput()
                        }
                    }
                    else -> {}
                }
            }
        }

        minusButton.setOnClickListener(clickListener)
        plusButton.setOnClickListener(clickListener)


        val debounceClickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when (v?.id) {
                    R.id.tv_send_all -> {
                        // 全部
                        quantity = availableCount
                        refreshQuantityInput()
                    }
                    R.id.tv_send_to_friend -> {
                        // 赠送
                        val sendCountText = sendCountInput.text?.toString() ?: ""
                        // 输入为空、输入0则设为 1
                        if (sendCountText.isEmpty() || sendCountText == "0") {
                            quantity = 1
                            refreshQuantityInput()
                        }
                        // Sends the current quantity field, not a fresh parse of the text; nothing
                        // is sent while presenter is null.
                        presenter?.claimGift(radioDramaId, quantity)
                    }
                }
            }
        }

        sendAllText.setOnClickListener(debounceClickListener)
        sendToFriendText.setOnClickListener(debounceClickListener)

    }

    /** 添加输入框监听 */
    private fun MultiSendDialogBinding.addInputWatcher() {
        sendCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // A lone "0" is cleared, and that setText runs the watcher again with empty text,
            // which afterTextChanged turns into quantity 1.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 首字符为 0 则自动替换为空
                if (s?.length == 1 && s.toString() == "0") {
                    sendCountInput.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                // Empty input, or a number too large for Long such as "99999999999999999999",
                // parses to null and falls back to 1, while the field keeps its text.
                val value = input.toLongOrNull() ?: 1L
                // Example: with availableCount 5, typing "12" sets quantity to 5 and rewrites the
                // field to "5" with the cursor at the end.
                if (value > availableCount) {
                    // 输入超出剩余可赠送上限，限制为 availableCount
                    quantity = availableCount
                    // When availableCount is above 0, this setText re-enters the watcher. The new
                    // value equals availableCount, so the else branch runs and the recursion stops
                    // after one pass. A written 0 would be cleared and capped again, so it is not written.
                    if (availableCount > 0) {
                        sendCountInput.setText(availableCount.toString())
                        sendCountInput.setSelection(availableCount.toString().length)
                    }
                    updateButtonStates()
                } else {
                    quantity = value
                    updateButtonStates()
                }
            }
        })
    }

    /** 更新 +/- 按钮状态 */
    private fun updateButtonStates() {
        // Each button is disabled and dimmed to 0.4 alpha at its bound. With availableCount 0 and
        // quantity 1, both are disabled.
        binding?.run {
            minusButton.isEnabled = quantity > 1
            minusButton.alpha = if (quantity > 1) 1.0f else 0.4f
            plusButton.isEnabled = quantity < availableCount
            plusButton.alpha = if (quantity < availableCount) 1.0f else 0.4f
        }
    }

    /** 刷新输入框数量 */
    private fun refreshQuantityInput() {
        // Only positive values are written, so a quantity of 0 never appears in the field, but the
        // button states are refreshed either way.
        if (quantity > 0 && availableCount > 0) {
            binding?.sendCountInput?.run {
                setText(quantity.toString())
                // The cursor is placed after the last digit so further typing appends.
                setSelection(quantity.toString().length)
            }
        }
        updateButtonStates()
    }


    private fun trackSendClick() {
        // Page ids are passed as null when the host activity is not a BaseActivity.
        AnalyticsTracker.trackWithParams(
            activity,
            "consume",
            "send_radio_gift",
            "7",
            hashMapOf("radioId" to radioDramaId.toString()),
            (activity as? BaseActivity)?.currentPageId,
            (activity as? BaseActivity)?.sourcePageId
        )
    }

    /** 读取参数中的多买数据 */
    private fun MultiSendDialogBinding.initData() {
        // A missing or mistyped argument leaves multiBuyData null and radioDramaId 0, and bindData
        // then returns early, so availableCount stays 0.
        multiBuyData = arguments?.getSerializable(KEY_MULTI_SEND_DATA) as? RadioMultiBuyData
        radioDramaId = multiBuyData?.radioDramaResp?.radioDramaId ?: 0L
        bindData()
    }

    /** 将多买数据展示到界面 */
    private fun MultiSendDialogBinding.bindData() {
        multiBuyData ?: return
        multiBuyCoverView.setData(multiBuyData?.radioDramaResp)
        multiSendTitleText.text = multiBuyData?.radioDramaResp?.title
        // Falls to 0 when the drama response, its gift response or its availableCount is null.
        availableCount =
            if (multiBuyData?.radioDramaResp == null || multiBuyData?.radioDramaResp?.radioDramaGiftResp == null)
                0
            else
                multiBuyData?.radioDramaResp?.radioDramaGiftResp?.availableCount ?: 0
        availableCountText.text = availableCount.toString()
        refreshQuantityInput()
        sendNoticeText.text = multiBuyData?.giftLinkText ?: ""
    }

    override fun showSendMessage(giftCode: String?) {
        // A null gift code is passed as an empty string. The completion callback tracks the send
        // and then dismisses, allowing state loss because it may run after the fragment's state is
        // saved.
        RadioMultiBuyManager.getInstance().requestGiftShare(context, radioDramaId, giftCode ?: ""){
            trackSendClick()
            dismissAllowingStateLoss()
        }
    }
}

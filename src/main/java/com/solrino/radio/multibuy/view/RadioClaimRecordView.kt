/*
 * Shows one claim-link record: its send count, creation time, and either a copy button or a status
 * label, chosen by the link status. The layout is inflated into this view during init, which also
 * wires the debounced copy click. setData stores the gift URL that copyGiftUrl later puts on the
 * clipboard. A copy click before any non-null data has been set does nothing.
 */
package com.solrino.radio.multibuy.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataDramaGiftLinkResp
import com.solrino.sharedbox.ext.ViewUtils
import radio.binding.RadioViewClaimRecordBinding
import ui.click.DebouncedClickListener

/**
 * 申领记录视图
 */
class RadioClaimRecordView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated on first access, which happens in init, with this view as the parent, so the child
     * views exist before setData is called.
     */
    private val binding: RadioViewClaimRecordBinding by lazy(::createBinding)

    /**
     * Holds the URL from the last non-null setData call and is read only when the copy button is
     * clicked.
     */
    private var giftUrl: String? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        binding.copyText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                copyGiftUrl()
            }
        })
    }

    private fun createBinding() = RadioViewClaimRecordBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * A null data leaves the previous texts, status and URL in place, and only the arrow
     * visibility is updated.
     */
    fun setData(data: DataDramaGiftLinkResp?, showIcon: Boolean = false) {
        data?.let {
            giftUrl = it.giftUrl
            binding.sendCountText.text = context.getString(
                R.string.radio_claim_record_send_count,
                it.totalQuantity
            )
            binding.createDateText.text = it.createTime
            // 领取状态(2-已超时;3-已全部领完)
            when (it.linkStatus) {
                3 -> {
                    ViewUtils.hide(binding.copyText)
                    ViewUtils.show(binding.linkStatusText)
                    binding.linkStatusText.text = ResourceUtils.getString(R.string.radio_claim_no_more)
                }
                2 -> {
                    ViewUtils.hide(binding.copyText)
                    ViewUtils.show(binding.linkStatusText)
                    binding.linkStatusText.text = ResourceUtils.getString(R.string.radio_claim_expired)
                }
                else -> {
                    ViewUtils.show(binding.copyText)
                    ViewUtils.hide(binding.linkStatusText)
                }
            }
        }
        // Applied outside the null check, so the arrow follows showIcon even when data is null.
        binding.memorialArrow.visibility = if (showIcon) VISIBLE else GONE
    }

    private fun copyGiftUrl() {
        // With no URL stored, nothing is copied and no toast appears.
        giftUrl?.let {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData: ClipData = ClipData.newPlainText("text", it)
            cmb?.setPrimaryClip(clipData)
            Toast.makeText(
                context,
                context.getString(R.string.radio_claim_record_copy_url_succeed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}

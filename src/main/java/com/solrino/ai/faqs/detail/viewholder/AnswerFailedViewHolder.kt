/*
 * Shows or hides a retry icon and forwards its taps to the given callback, replacing the listener
 * on each bind.
 */
package com.solrino.ai.faqs.detail.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R

/**
 * 回答失败 ViewHolder，提供重试入口。
 */
class AnswerFailedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** 重试图标 */
    private val retryView: ImageView = view.findViewById(R.id.iv_ai_faqs_answer_failed_retry)

    /**
     * 绑定数据。
     *
     * @param onRetryClick 重试回调
     * @param visible 是否可见
     */
    fun bind(onRetryClick: () -> Unit, visible: Boolean = true) {
        // GONE, not INVISIBLE, so a hidden icon takes no layout space. The listener is still
        // attached in both cases.
        retryView.visibility = if(visible) View.VISIBLE else View.GONE
        retryView.setOnClickListener { onRetryClick.invoke() }
    }
}

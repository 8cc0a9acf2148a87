/*
 * Shows three action buttons (regenerate, like, dislike) and sends their taps to callbacks passed
 * in by the caller. The button views are looked up once, using ids that default to fixed layout
 * ids. Call bind again whenever the holder is reused: it resets selection, enabled state and
 * alpha, and it replaces all three listeners.
 */
package com.solrino.ai.faqs.detail.viewholder

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R

/**
 * 回答操作 viewHolder
 * 回答操作按钮栏（重新生成/点赞/踩）。
 */
class AnswerActionsViewHolder(
    view: View,
    @IdRes regenerateId: Int = R.id.iv_ai_faqs_action_regenerate,
    @IdRes likeId: Int = R.id.iv_ai_faqs_action_like,
    @IdRes dislikeId: Int = R.id.iv_ai_faqs_action_dislike
) : RecyclerView.ViewHolder(view) {

    /** 重新生成按钮 */
    private val regenerateView: View = view.findViewById(regenerateId)

    /** 点赞按钮 */
    private val likeView: View = view.findViewById(likeId)

    /** 点踩按钮 */
    private val dislikeView: View = view.findViewById(dislikeId)


    /**
     * 绑定数据：根据 [feedbackState] 设置点赞/点踩的选中状态，并设置三个按钮的点击回调。
     *
     * @param feedbackState 反馈状态（1=已点赞 2=已点踩）
     * @param locked 为 true 时点赞/点踩点击不触发回调
     * @param onRegenerateClick 重新生成点击回调
     * @param onLikeClick 点赞点击回调
     * @param onDislikeClick 点踩点击回调
     */
    fun bind(
        feedbackState: Int,
        locked: Boolean,
        onRegenerateClick: () -> Unit,
        onLikeClick: () -> Unit,
        onDislikeClick: () -> Unit
    ) {
        updateFeedbackState(feedbackState)
        regenerateView.setOnClickListener { onRegenerateClick.invoke() }
        likeView.setOnClickListener {
            // The locked value is captured when bind runs, so a later change only takes effect
            // after the next bind. Regenerate ignores it.
            if (!locked) {
                onLikeClick.invoke()
            }
        }
        dislikeView.setOnClickListener {
            if (!locked) {
                onDislikeClick.invoke()
            }
        }
    }

    /** 用 selected 区分点赞/点踩，并恢复按钮的可用状态与透明度。 */
    private fun updateFeedbackState(feedbackState: Int) {
        // Any other value, such as 0, leaves both buttons unselected.
        likeView.isSelected = feedbackState == 1
        dislikeView.isSelected = feedbackState == 2
        likeView.isEnabled = true
        dislikeView.isEnabled = true
        likeView.alpha = 1f
        dislikeView.alpha = 1f
    }
}

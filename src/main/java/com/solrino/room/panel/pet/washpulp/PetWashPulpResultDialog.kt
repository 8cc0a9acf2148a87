/*
 * A LiveCommonUseDialog that shows the outcome of a wash: a success or failure title image and
 * reward text built from HTML string resources. The OK button reports the result and the activity
 * through ResultListener and then dismisses. create builds it and sets the window animation.
 * initView finds the views first and only then runs the two binders, because both write into those
 * views. With a null washResult neither the image nor the text is set, so the layout defaults
 * remain.
 */
package com.solrino.room.panel.pet.washpulp

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.solrino.base.utils.StringResUtil
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.dialog.LiveCommonUseDialog
import com.solrino.room.panel.pet.data.DataWashPulpResult
import com.solrino.room.panel.pet.data.PetActivityData
import account.ServiceHub
import app.log.AppLogger
import ui.click.DebouncedClickListener

/**
 * 洗髓结果弹窗。
 *
 * 展示洗髓成功/失败的结果信息，并提供回调。
 */
class PetWashPulpResultDialog(
    context: Context,
    private val loginUser: DataLogin?,
    private val washResult: DataWashPulpResult?,
    private val petActivity: PetActivityData?
) : LiveCommonUseDialog(context) {

    companion object {
        /**
         * 创建洗髓结果弹窗。
         *
         * @param context 页面上下文。
         * @param user 当前登录用户。
         * @param result 洗髓结果数据。
         * @param data 宠物活动数据。
         * @return 已初始化的结果弹窗实例。
         */
        fun create(
            context: Context,
            user: DataLogin?,
            result: DataWashPulpResult?,
            data: PetActivityData?
        ): PetWashPulpResultDialog {
            val dialog = PetWashPulpResultDialog(context, user, result, data)
            // The window is styled right after construction, before the caller shows the dialog.
            dialog.window?.setWindowAnimations(R.style.live_common_dialog_anim)
            return dialog
        }
    }

    private var tvInfo: TextView? = null
    private var tvOk: TextView? = null
    private var ivTitle: ImageView? = null

    /**
     * 结果确认监听器
     */
    var listener: ResultListener? = null

    /**
     * 绑定结果标题图片。
     *
     * 成功和失败使用不同的视觉表现。
     */
    private fun bindResultImage() {
        // isWashSuccess alone picks the title image; with a null result the layout image stays.
        washResult?.let {
            if (it.isWashSuccess()) {
                ivTitle?.setImageResource(R.drawable.live_icon_pet_wash_pulp_success_title)
            } else {
                ivTitle?.setImageResource(R.drawable.live_icon_pet_wash_pulp_fail_title)
            }
        }
    }

    /**
     * 绑定结果文案。
     *
     * 按成功、失败和高阶成功分别拼装提示文案。
     */
    private fun bindResultText() {
        // Text is built only when both the result and its vitalityResp exist; otherwise tvInfo
        // keeps its layout text.
        washResult?.let { result ->
            val vitality = result.vitalityResp
            vitality?.let { activityVitality ->
                val spannableStringBuilder = SpannableStringBuilder()
                if (result.isWashSuccess()) {
                    // On success, advancedStyle picks the advanced string, and both success
                    // strings take name and extraExpRatio; the failure string takes name and
                    // successRate instead.
                    if (activityVitality.advancedStyle) {
                        spannableStringBuilder.append(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pet_wash_pulp_success_advanced,
                            activityVitality.name,
                            activityVitality.extraExpRatio.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT))
                    } else {
                        spannableStringBuilder.append(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pet_wash_pulp_success,
                            activityVitality.name,
                            activityVitality.extraExpRatio.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT))
                    }
                } else {
                    spannableStringBuilder.append(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pet_wash_pulp_fail,
                        activityVitality.name,
                        activityVitality.successRate.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT))
                }
                // The newline separates the outcome line from the rewards; the gold line and the
                // love line are appended with no separator between them.
                spannableStringBuilder.append("\n")
                val golds = result.rewardGolds
                spannableStringBuilder.append(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pet_wash_pulp_reward_bean,
                    golds.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT))
                // The love reward is hidden only when loginUser's uid equals the current account
                // id, for example 42 and 42; a null loginUser or a different uid keeps it.
                var needShowLoveToast = true
                loginUser?.let { user ->
                    if (ServiceHub.getInstance().accountService.accountId == user.uid) {
                        needShowLoveToast = false
                    }
                }
                if (needShowLoveToast) {
                    spannableStringBuilder.append(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pet_wash_pulp_reward_love,
                        result.loveValue.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT))
                }
                // The builder keeps the spans produced by fromHtml, so the HTML formatting shows
                // in tvInfo.
                tvInfo?.text = spannableStringBuilder
            }
        }
    }

    /**
     * 弹窗关闭时释放监听。
     */
    fun onDialogDismiss() {
        AppLogger.liveInfo("PetWashPulpResultDialog dialogDismiss")
        // Once cleared, a later OK click still dismisses the dialog but notifies no one.
        listener = null
    }

    override fun getHorizontalLayoutRes(): Int {
        return R.layout.live_dialog_pet_wash_pulp_result
    }

    fun shouldDismissOnBack(): Boolean {
        return false
    }

    override fun initView() {
        tvInfo = findViewById(R.id.tv_info)
        tvOk = findViewById(R.id.tv_ok)
        ivTitle = findViewById(R.id.iv_title)

        tvOk?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                AppLogger.liveInfo("PetWashPulpResultDialog onWashPulpClickOk ${petActivity?.activityId}")
                // The listener is notified before dismiss, so the host receives the result and
                // activity first.
                listener?.onResultConfirmed(washResult, petActivity)
                dismiss()
            }
        })

        bindResultImage()
        bindResultText()
    }

    /**
     * Intentionally empty; the only click handler is attached in initView.
     */
    override fun addListener() {
    }

    /**
     * 洗髓结果确认回调。
     */
    interface ResultListener {
        /**
         * 用户确认洗髓结果。
         *
         * @param result 结果数据。
         * @param activity 活动数据。
         */
        fun onResultConfirmed(result: DataWashPulpResult?, activity: PetActivityData?)
    }
}

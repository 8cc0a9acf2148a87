/*
 * Binds one reward row to a DataGuardSealReward and passes receive taps on to a GuardSealCallback.
 * The owner calls setData to bind each row. It stores the reward, loads the picture, fills the
 * texts and the progress bar, and decides the button's visibility and selected state.
 * setOnItemClickListener supplies the callback, and the tap handler set up at construction reads
 * both fields at tap time.
 */
package com.solrino.room.melbenix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.melbenix.GuardSealCallback
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.room.network.data.DataGuardSealItem
import com.solrino.room.network.data.DataGuardSealReward
import room.binding.RewardItemViewBinding
import ui.click.DebouncedClickListener

/**
 * Reward row of the guardian seal list: the prize, the seals it needs against the seals gathered,
 * and the receive button, which hands the reward to [GuardSealCallback.showSealReward].
 */
class MelbeNixRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RewardItemViewBinding.inflate(LayoutInflater.from(context), this)
    private val prizeOptions = ImageLoadOptions.create()
    private var itemClickListener: GuardSealCallback? = null
    /**
     * Both fields start null. A tap before setData passes a null reward, and a tap before
     * setOnItemClickListener is dropped.
     */
    private var reward: DataGuardSealReward? = null

    init {
        layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.btnReceive.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Read at tap time, so a row rebound by setData reports its newest reward without
                // registering a new listener.
                itemClickListener?.showSealReward(reward)
            }
        })
    }

    fun setData(isOwnerView: Boolean, registerStatus: Int, totalMarkNum: Long, reward: DataGuardSealReward?) {
        this.reward = reward
        UxinImageLoader.getInstance().displayWithOptions(binding.ivPrizePic, reward?.pic, prizeOptions)
        // goodsName wins. rewardDesc shows only when goodsName is null, not when it is empty,
        // since ?: checks for null alone.
        binding.tvPrizeName.text = reward?.goodsName ?: reward?.rewardDesc
        binding.tvPrizeTips.text = reward?.rewardSmallFont
        // Hidden for a null or empty goodsTitle, which includes a null reward.
        binding.ivPrizeLabel.visibility = if (reward?.goodsTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivPrizeLabel.text = reward?.goodsTitle
        // A null reward or a null imprintNum counts as 0 seals needed.
        val needNum = reward?.imprintNum ?: 0
        binding.pbPrizeProgress.setMaxProgress(needNum)
        // The bar's value is capped at the need, so gathering 12 of 10 gives the bar 10.
        binding.pbPrizeProgress.setProgress(minOf(totalMarkNum, needNum.toLong()).toInt())
        // The text shows the uncapped count, so the same case reads 12/10.
        binding.tvProgress.text = "$totalMarkNum/$needNum"
        // Only a registered viewer receives rewards; the host sees the list without the button.
        val canReceive = !isOwnerView && registerStatus == DataGuardSealItem.TASK_REGISTER && reward != null
        binding.btnReceive.visibility = if (canReceive) View.VISIBLE else View.GONE
        // The == true check leaves the button unselected for a null reward or a null isReceived.
        binding.btnReceive.isSelected = reward?.isReceived == true
    }

    fun setOnItemClickListener(itemClickListener: GuardSealCallback?) {
        this.itemClickListener = itemClickListener
    }
}

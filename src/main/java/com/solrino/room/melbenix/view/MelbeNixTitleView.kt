package com.solrino.room.melbenix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import room.binding.GuardSealTitleBinding
import com.solrino.room.network.data.DataGuardSealItem

/**
 * Title row of the guardian seal list: the reward or task section title built by
 * GuardSealPresenter, and on the reward title the seals the user has gathered.
 */
class MelbeNixTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = GuardSealTitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(isOwnerView: Boolean, item: DataGuardSealItem?) {
        binding.tvTitle.text = item?.title
        binding.tvSubtitle.visibility = View.GONE
        // The gathered seal count belongs to the viewer, so it shows on the reward title of a
        // registered viewer only.
        if (item != null && !isOwnerView && item.isRewardTitle() && item.isRegister()) {
            binding.tvSealNum.visibility = View.VISIBLE
            binding.tvSealNum.text = item.totalMarkNum.toString()
        } else {
            binding.tvSealNum.visibility = View.GONE
        }
    }
}

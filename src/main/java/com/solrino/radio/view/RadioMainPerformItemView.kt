/*
 * Shows one performer as a row with avatar, nickname, role and a follow button. Tapping the row
 * opens that user's profile page. setData fills the views and binds the follow button to the
 * performer's uid. Follow results are passed out through attentionCallBack, and updateFollowState
 * lets a caller push a follow change made elsewhere back into this row. The row height comes from
 * the itemHeight constructor argument in dp.
 */
package com.solrino.radio.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.Callback2
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.utils.RouteUtils
import com.solrino.data.radio.DataCVInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.radio.extension.dpToPx
import com.solrino.sharedbox.attention.AppointmentButton
import com.solrino.sharedbox.attention.AttentionButton
import app.config7.SchemeUrls

@SuppressLint("ViewConstructor")
class RadioMainPerformItemView @JvmOverloads constructor(
        context: Context,
        private val itemHeight: Float,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var descView: TextView? = null
    private var appointmentButton: AppointmentButton? = null
    private var cvInfo: DataCVInfo? = null
    // avatar size in px
    private val avatarSize = dpToPx(42f)

    /**
     * Receives the request result and the followed uid after each follow status change.
     */
    var attentionCallBack: Callback2<Boolean, Long, Unit>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.radio_item_main_perform, this, true)

        bindViews()
        // Layout params exist only after the view is added to a parent, so the height and the
        // click listener are applied in a posted runnable.
        post { applyItemHeight() }
    }

    private fun applyItemHeight() {
        val targetHeightPx = dpToPx(itemHeight)
        layoutParams.height = targetHeightPx
        setProfileClickListener()
    }

    private fun bindViews(){
        appointmentButton = findViewById(R.id.btn_main_attention)
        nameView = findViewById(R.id.tv_attention_name)
        descView = findViewById(R.id.tv_attention_desc)
        avatarView = findViewById(R.id.iv_attention_avatar)
    }

    fun setProfileClickListener() {
        // The debounced listener drops quick repeat taps. A tap does nothing until setData has
        // supplied data with a user.
        this.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                cvInfo?.let { data ->
                    data.cvResp?.let { user ->
                        RouteUtils.jump(
                            context,
                            SchemeUrls.userInfoUrl(user.uid)
                        )
                    }
                }
            }


        })

    }

    /**
     * Passing null clears the stored data, so taps stop navigating, but the views keep their old
     * text and image. The follow button is bound only when the data has a user.
     */
    fun setData(cvInfo: DataCVInfo?) {
        this.cvInfo = cvInfo
        cvInfo?.let { data ->
            UxinImageLoader.getInstance().displayWithOptions(
                avatarView, data.cvHeadUrl,
                ImageLoadOptions.create()
                    .setResizeSizeDp(42, 42)
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
            )
            nameView?.text = data.cvNickname
            descView?.text = data.role
            var dataLogin:DataLogin? = data.cvResp
            dataLogin?.let {
                appointmentButton?.setFollowed(it.isFollowed)
                appointmentButton?.bindFollow(it.uid, attentionListener)
            }
        }
    }

    /**
     * Forwards follow changes together with the button's followUid, so the owner can tell which
     * performer changed.
     */
    private val attentionListener = object : AttentionButton.FollowCallback {

        override fun onFollowStatusChanged(requestResult: Boolean, isAttentioned: Boolean) {
            appointmentButton?.let {
                attentionCallBack?.invoke(requestResult,it.followUid)
            }
        }

        override fun onFollowError(isFollowed: Boolean) {

        }

        // Page name sent with follow requests; with this class it is
        // "Android_RadioMainPerformItemView".
        override fun getRequestPage(): String? {
            return "Android_${RadioMainPerformItemView::class.simpleName}"
        }

    }

    /**
     * 根据 uid 精准刷新对应的关注状态
     */
    fun updateFollowState(isFollowed: Boolean, targetUid: Long) {
        // Nothing is done when no performer with a user is bound.
        val currentCvUid = cvInfo?.cvResp?.uid ?: return

        // Only the row showing targetUid updates, and only when its state differs, so a repeated
        // change leaves the button alone. If the button has no follow state yet, nothing is done.
        if (currentCvUid == targetUid) {
            appointmentButton?.followed?.let {
                if (it != isFollowed) {
                    appointmentButton?.let {
                        it.setFollowed(isFollowed)
                    }
                }
            }
        }
    }
}

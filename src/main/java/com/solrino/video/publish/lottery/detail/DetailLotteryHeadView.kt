/*
 * Fills the header of a lottery detail entry: the publisher's avatar and nickname, a state marker,
 * the formatted time, one child view per condition and, for the owner, a participant count. The
 * child views are inflated and looked up once at construction, and setData then fills them from a
 * DetailLotteryItem and its detail. Tapping the name or avatar opens the publisher's profile
 * through the scheme router.
 */
package com.solrino.video.publish.lottery.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.time.TimeUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.common.utils.RouteUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import com.solrino.video.network.data.DataLotteryDetail
import app.config7.SchemeUrls
import ui.click.DebouncedClickListener

class DetailLotteryHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var nameView: TextView? = null
    private var stateView: ImageView? = null
    private var timeView: TextView? = null
    private var peopleView: TextView? = null
    private var conditionContainer: LinearLayout? = null
    private var avatarView: AvatarImageView? = null
    var mData: DetailLotteryItem? = null
    var mDetailData: DataLotteryDetail? = null
    init {
        initView()
    }
    private fun initView(){
        inflate(context, R.layout.video_detail_lottery_head_view, this)
        avatarView = findViewById(R.id.iv_head)
        nameView = findViewById(R.id.tv_name)
        stateView = findViewById(R.id.iv_state)
        timeView = findViewById(R.id.tv_time)
        peopleView = findViewById(R.id.tv_people)
        conditionContainer = findViewById(R.id.ll_condition)
        val clickListener = object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The detail is read when the click happens, so the profile opened belongs to the
                // item set most recently; with no publisher info the click does nothing.
                var userInfo = mDetailData?.publisherInfo
                userInfo?.let {
                    RouteUtils.openScheme(context, SchemeUrls.userInfoUrl(it.uid))
                }
            }
        }
        nameView?.setOnClickListener(clickListener)
        avatarView?.setOnClickListener(clickListener)
    }
    @SuppressLint("SimpleDateFormat")
    fun setData(data: DetailLotteryItem?) {
        // Returns early when the new item equals the one already shown, so binding the same item
        // again does not rebuild the condition rows.
        if (mData == data) {
            return
        }
        mData = data
        mDetailData = data?.getDetail()
        mDetailData?.publisherInfo?.let {
            avatarView?.setData(it)
            avatarView?.setGenderInnerBorder(it.gender, DisplayUtils.dpToPxCached(2.5f))
        }
        nameView?.text = mDetailData?.publisherInfo?.nickname
        // The marker is shown only when the detail's state is exactly 2; any other value or a null
        // detail hides it.
        if (data?.getDetail()?.state == 2) {
            stateView?.visibility = View.VISIBLE
        } else {
            stateView?.visibility = View.GONE
        }
        // A missing time falls back to 0, and that 0 is passed to the formatter as it is.
        timeView?.text = TimeUtils.formatDateTimeNoSecond(mDetailData?.time ?: 0)
        // Old condition rows are removed first so that a new item does not stack on the previous
        // item's rows.
        conditionContainer?.removeAllViews()
        mDetailData?.conditions?.let {
            for (condition in it) {
                conditionContainer?.addView(
                    DetailLotteryConditionView.FACTORY.create(
                        context,
                        condition,
                        mData?.isOwner() == true
                    )
                )
            }
        }
        // The count row needs both owner status and a non-null count, so a count of 0 is still
        // shown, formatted by NumberFormatUtil.
        if (mData?.isOwner() == true && mData?.getDetail()?.achievedUserCount != null) {
            peopleView?.visibility = View.VISIBLE
            peopleView?.text = resources?.getString(R.string.video_lottery_join_number, NumberFormatUtil.formatCount(mData?.getDetail()?.achievedUserCount ?: 0))
        } else {
            peopleView?.visibility = View.GONE
        }
    }
}

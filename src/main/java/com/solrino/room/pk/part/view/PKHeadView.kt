/*
 * Shows the top strip of a PK battle: a VS image, a sword animation, a line image and a countdown
 * or punishment text. The caller switches between start and end states, and each state toggles the
 * VS image against the sword. The line image is decided once per pkId from the battle entry of the
 * given uid. The sword animation is cancelled when the view leaves the window.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.pk.data.DataRoomPkResp
import com.solrino.sharedbox.ext.ViewUtils
import timeformat.TimeFormatter

/**
 *  pk头部部分.
 */
class PKHeadView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.live_pk_head_layout, this)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.live_pk_head_layout, this)
        initViews()
    }

    /**
     * Id of the last PK whose line image was decided; -1 means none yet. Like the view fields, its
     * initializer runs before any secondary constructor body, so initViews' assignments are not
     * overwritten.
     */
    var pkId = -1L

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.live_pk_head_layout, this)
        initViews()
    }

    var ivPkVs: ImageView? = null
    var killSword: PkSwordAnimView? = null
    var ivPkLine: ImageView? = null
    var tvCountDown: AppCompatTextView? = null

    private fun initViews() {
        ivPkVs = findViewById(R.id.iv_pk_vs)
        killSword = findViewById(R.id.kill_sword)
        ivPkLine = findViewById(R.id.iv_pk_line)
        tvCountDown = findViewById(R.id.tv_count_down)
    }

    /**
     * 设置倒计时 文案.
     */
    fun setCountDownText(isFriendPk: Boolean, countDown: Long) {
        // Zero or more shows the friend or random template with the formatted duration, so 0 still
        // shows a countdown; any negative value, such as -1, shows the end text instead.
        val countFormat = if (countDown >= 0) {
            if (isFriendPk) {
                StringResUtil.formatString(R.string.live_pk_friend_count_down, TimeFormatter.formatDuration(countDown))
            } else {
                StringResUtil.formatString(R.string.live_pk_random_count_down, TimeFormatter.formatDuration(countDown))
            }
        } else {
            StringResUtil.getString(R.string.pk_end_content)
        }
        tvCountDown?.text = countFormat
    }

    /**
     * 设置惩罚时长.
     */
    fun setPunishCountDownText(punishTime: Long) {
        tvCountDown?.text = StringResUtil.formatString(R.string.live_pk_punish_text, punishTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSwordAnimation()
    }

    fun stopSwordAnimation() {
        killSword?.cancelAnimations()
    }

    /**
     * 设置pk开始状态.
     */
    fun setPkStartState(pkInfo: DataRoomPkResp, uid: Long) {
        ivPkVs?.let { ViewUtils.setGoneIfNeeded(it) }
        killSword?.show()
        setLineImage(pkInfo, uid)
    }

    /**
     * 设置pk结果状态.
     */
    fun setPkEndState(pkInfo: DataRoomPkResp, uid: Long) {
        ivPkVs?.let { ViewUtils.setVisibleIfNeeded(it) }
        killSword?.hide()
        setLineImage(pkInfo, uid)
    }

    fun setLineImage(pkInfo: DataRoomPkResp, uid: Long) {
        // Start and end states of the same PK both call this, so only the first call per pkId
        // changes the line; a PK whose id is -1 is never evaluated.
        if (pkId == pkInfo.pkId) {
            return
        }
        pkId = pkInfo.pkId
        // The line is shown only when the entry matching uid has voice intercommunication; a
        // missing list, no matching entry or a false flag all hide it.
        pkInfo.pkBattlesResp?.find { it.uid == uid }?.let {
            if (it.isVoiceIntercommunicate) {
                ViewUtils.setVisibleIfNeeded(ivPkLine)
                return
            }
        }
        ViewUtils.setGoneIfNeeded(ivPkLine)
    }
}

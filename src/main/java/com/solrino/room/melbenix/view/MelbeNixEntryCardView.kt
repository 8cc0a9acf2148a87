/*
 * Entry card for a seal activity showing a banner, the activity's date range and, when a login is
 * given, an avatar and a name line formatted with its nickname. Each constructor inflates the same
 * layout and binds the child views. setData stores the activity. The click handler later reads it
 * to pass its url to the listener's showGuardSealDialog, so clicks before setData, or with an
 * empty url, do nothing.
 */
package com.solrino.room.melbenix.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appinit.AppResources
import app.time.TimeUtils
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.guard.DataGuardSealActivity
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.audience.guard.GuardianPanelCallback
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener

class MelbeNixEntryCardView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_guardian_seal_entry_card, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_guardian_seal_entry_card, this, true)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.live_layout_guardian_seal_entry_card, this, true)
        bindViews()
    }

    private var bgImage: ImageView? = null
    private var headImage: ImageView? = null
    private var nameView: TextView? = null
    private var timeView: TextView? = null
    private var confirmView: TextView? = null
    /**
     * Receives the dialog request on click. While it is null, clicks that pass the checks are
     * dropped.
     */
    var listener: GuardianPanelCallback? = null
    var dataGuardSealActivity: DataGuardSealActivity? = null

    private fun bindViews() {
        bgImage = findViewById(R.id.iv_bg)
        headImage = findViewById(R.id.iv_head)
        nameView = findViewById(R.id.tv_name)
        timeView = findViewById(R.id.tv_time)
        confirmView = findViewById(R.id.tv_ok)
        // Clicks go through DebouncedClickListener. The handler reads the activity at click time,
        // so the most recent setData decides which url is sent.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val activity = dataGuardSealActivity ?: return
                if (TextUtils.isEmpty(activity.url)) {
                    return
                }
                listener?.showGuardSealDialog(activity.url)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun setData(login: DataLogin?, data: DataGuardSealActivity) {
        // Made visible on every call, so a card hidden by its host reappears once data is set.
        visibility = View.VISIBLE
        dataGuardSealActivity = data
        // Banner width is the screen width minus 24 dp, and the height keeps a 351:81 ratio. For
        // example, 1056 px wide gives 1056 / 351 * 81 = 243.7, truncated to 243 px.
        val screenWidth =
            DensityUtils.getScreenWidth(AppResources.getInstance().getContext()) -
                    DisplayUtils.dpToPxInt(24)
        UxinImageLoader.getInstance().displayWithOptions(
            bgImage, data.fansPic,
            ImageLoadOptions().setResizeSizePx(
                screenWidth,
                (screenWidth / 351f * 81).toInt()
            )
        )
        // Start and end dates are joined by a hyphen, without times.
        timeView?.text = "${TimeUtils.formatDateNoTime(
            data.startTime
        )}-${TimeUtils.formatDateNoTime(data.endTime)}"
        // With a null login, the avatar and name keep whatever they showed before.
        if (login != null) {
            UxinImageLoader.getInstance().displayWithOptions(
                headImage, login.headPortraitUrl,
                ImageLoadOptions().setResizeSizeDp(19).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
            )
            nameView?.text = StringResUtil.getStringById(R.string.live_anchor_performance, login.nickname)
        }
    }
}

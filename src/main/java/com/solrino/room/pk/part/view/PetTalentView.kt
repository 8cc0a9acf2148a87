/*
 * Shows a pet talent icon with an optional tag badge and countdown progress, using the left or
 * right layout chosen by a styleable attribute that is read before inflation. Callers push race
 * info through setData, which compares it with the race info stored last time. An identical update
 * only refreshes that stored copy and leaves the child views as they are. The race status decides
 * whether the tag image and the progress view are visible. For status 4 on the left side, the
 * progress fraction comes from the end time, corrected by an offset and by the time since the data
 * was received. Pictures come either from a ready object via showPicture or from a URL via
 * loadPicture, which skips the URL it last requested.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoaderImpl
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.room.R
import com.solrino.room.pk.view.PkSkillOngoingProgressView
import com.solrino.sharedbox.ext.setGoneIfNeeded
import com.solrino.sharedbox.ext.setVisibleIfNeeded
import app.log.AppLogger

class PetTalentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var ivPicture: ImageView? = null
    var ivTag: ImageView? = null
    var progressView: PkSkillOngoingProgressView? = null
    /**
     * URL of the last requested picture; loadPicture compares against it to skip repeat loads, and
     * it is cleared on failure so the same URL can be tried again.
     */
    var mPictureUrl: String? = null

    /**
     * Read from the ptv_is_left_style attribute before inflation; changing it afterwards through
     * setLeftStyle only changes what isLeftStyle returns, the inflated layout stays as it was.
     */
    private var customLeftStyle = false
    /**
     * Race info from the previous setData call, compared by isSameRace; it becomes null after
     * setData(null).
     */
    var lastRaceInto: DataPetActivityRaceInfo? = null

    init {
        // Attributes must be read first because the layout picked on the next line depends on
        // customLeftStyle.
        initAttributes(context, attrs, defStyleAttr)
        inflate(context, getTalentLayout(customLeftStyle), this)
        clipChildren = false
        clipToPadding = false
        ivPicture = findViewById(R.id.iv_picture)
        ivTag = findViewById(R.id.iv_tag)
        progressView = findViewById(R.id.progress_view)
    }


    fun getTalentLayout(leftStyle: Boolean): Int {
        return if (leftStyle) {
            R.layout.live_pet_left_talent_layout
        } else {
            R.layout.live_pet_right_talent_layout
        }
    }

    fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.PetTalentView, defStyleAttr, 0
            ).run {
                customLeftStyle = getBoolean(R.styleable.PetTalentView_ptv_is_left_style,false)
                recycle()
            }
        }
    }

    fun isLeftStyle(): Boolean {
        return customLeftStyle
    }

    fun setLeftStyle(leftStyle: Boolean) {
        customLeftStyle = leftStyle
    }

    /**
     * Two race infos count as the same when id and status match; for status 4 the end time and
     * duration must also match, so a changed countdown is redrawn. Returns false when nothing has
     * been stored yet.
     */
    fun isSameRace(raceInfo: DataPetActivityRaceInfo): Boolean {
        val last = lastRaceInto
        if (last != null) {
            if (last.raceId == raceInfo.raceId) {
                if (last.raceStatus == raceInfo.raceStatus) {
                    if (last.raceStatus == 4) {
                        if (last.endTime == raceInfo.endTime && last.durationTime == raceInfo.durationTime) {
                            return true
                        }
                    } else {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showPicture(pictureObj: Any?) {
        // An already decoded animated drawable is set directly and started; any other object goes
        // through the image loader and is started afterwards only if it is Animatable.
        if (pictureObj is AnimatedDrawable2) {
            ivPicture?.setImageDrawable(pictureObj)
            pictureObj.start()
        } else {
            ImageLoaderImpl.setImageObject(ivPicture, pictureObj)
            if (pictureObj is Animatable) {
                pictureObj.start()
            }
        }
    }

    /**
     * 设置角标与进度
     *
     * @param left 进行中时是否显示进度
     * @param uid 大于 0 时输出日志
     */
    fun setData(raceInfo: DataPetActivityRaceInfo?, left: Boolean, offset: Long, receiveTime: Long, uid: Long) {
        if (raceInfo != null) {
            setVisibleIfNeeded(this)
            // For an unchanged race only the stored copy is replaced, so the view stays visible
            // but the tag, progress and log steps are skipped.
            if (isSameRace(raceInfo)) {
                setLastRaceIntoData(raceInfo)
                return
            }
            when (raceInfo.raceStatus) {
                4 -> {
                    ivTag?.also { setGoneIfNeeded(it) }
                    if (left) {
                        progressView?.run {
                            setVisibleIfNeeded(this)
                            totalDuration = raceInfo.durationTime * 1000L
                            // fix is the time since the data arrived; subtracting it and offset
                            // from endTime gives the remaining time, floored at 0. Example:
                            // durationTime 10 gives totalDuration 10000, and if endTime - offset -
                            // fix is 4000 the progress is 4000 / 10000 = 0.4.
                            val fix: Long = System.currentTimeMillis() - receiveTime
                            val progress: Float = if (raceInfo.endTime > 0) {
                                val ingTime: Long = (raceInfo.endTime - offset - fix).coerceAtLeast(0)
                                1f * ingTime / (raceInfo.durationTime * 1000L)
                            } else {
                                0f
                            }
                            this.progress = progress
                            resetAnimated {
                                // finish call
                            }
                        }
                    } else {
                        progressView?.also { setGoneIfNeeded(it) }
                    }
                }

                // Status 2 and 3 show the tag with different icons and hide the progress; status 1
                // and any unlisted status hide both.
                1 -> {
                    ivTag?.also { setGoneIfNeeded(it) }
                    progressView?.also { setGoneIfNeeded(it) }
                }

                2 -> {
                    ivTag?.apply {
                        setVisibleIfNeeded(this)
                        setImageResource(R.drawable.live_icon_pk_pet_talent_hold_back)
                    }
                    progressView?.also { setGoneIfNeeded(it) }
                }
                3 -> {
                    ivTag?.apply {
                        setVisibleIfNeeded(this)
                        setImageResource(R.drawable.live_icon_pk_pet_talent_ineffective)
                    }
                    progressView?.also { setGoneIfNeeded(it) }
                }
                else -> {
                    ivTag?.also { setGoneIfNeeded(it) }
                    progressView?.also { setGoneIfNeeded(it) }
                }
            }
            if (uid > 0) {
                AppLogger.liveInfo("PetTalentView: raceStatus = ${raceInfo.raceStatus}, uid = $uid")
            }
        } else {
            // Null race info hides the whole view; the null is still stored below, so the next
            // non-null call can never match as the same race.
            setGoneIfNeeded(this)
        }
        setLastRaceIntoData(raceInfo)
    }

    fun setLastRaceIntoData(raceInfo: DataPetActivityRaceInfo?) {
        this.lastRaceInto = raceInfo
    }

    fun loadPicture(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        if (url == mPictureUrl) {
            return
        }
        mPictureUrl = url
        // Decodes at 26 x 26 dp, with the default skill icon as placeholder and error image.
        UxinImageLoader.getInstance().displayWithOptions(
            ivPicture, url, ImageLoadOptions.create()
                .setResizeWidthDp(26)
                .setResizeHeightDp(26)
                .setPlaceholderAndErrorDrawable(R.drawable.live_icon_pet_skill_default)
                .setListener(object : ImageLoadListener<Any>() {
                    override fun onLoadFailed(e: Exception?): Boolean {
                        mPictureUrl = null
                        return super.onLoadFailed(e)
                    }
                })
        )
    }

    /**
     * lastRaceInto is kept here, so a following setData with the same race returns early and does
     * not show the progress view again.
     */
    fun resetProgress() {
        progressView?.run {
            reset()
            setGoneIfNeeded(this)
        }
    }
}

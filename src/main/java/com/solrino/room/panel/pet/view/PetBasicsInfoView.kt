/*
 * Shows a pet's summary row: a text line with either level and tier or just the name, an aptitude
 * icon, and race and skill attribute views that appear only when their data is present. setPetInfo
 * stores the pet id and both info objects, then draws the row. One debounced listener on four
 * child views routes clicks by view id to the nickname, race or skill callback, passing the stored
 * id and info. The aptitude icon loads with a lazily built option set and can enter with a
 * fade-and-shrink animation. reset, which also runs on detach, cancels the animators and drops
 * every callback, so owners must set the callbacks again after reattaching.
 */
package com.solrino.room.panel.pet.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.DataPetActivityRaceInfo
import com.solrino.data.gift.DataPetSkillInfo
import com.solrino.room.R
import ui.click.DebouncedClickListener

class PetBasicsInfoView : ConstraintLayout {

    private val petInfoText: TextView
    private val nameEditContainer: FrameLayout
    private val aptitudeIcon: ImageView
    private val raceAttributeView: PetAttributeView
    private val skillAttributeView: PetAttributeView

    private var petRaceClickListener: ((Long, DataPetActivityRaceInfo?) -> Unit)? = null

    private var petSkillClickListener: ((Long, DataPetSkillInfo?) -> Unit)? = null

    /**
     * Kept from the last setPetInfo so clicks report the info that is currently drawn. It may be
     * null, and then the matching view is hidden.
     */
    private var petSkillInfo: DataPetSkillInfo? = null

    private var petRaceInfo: DataPetActivityRaceInfo? = null

    private var petLevel = 0

    private var petId = 0L

    private var showLevelAndName = false

    private var nameEditable = false

    /**
     * The set and its three animators are all held so clearAnimators can cancel each one and drop
     * its listeners. clearAnimators sets all four back to null.
     */
    private var animatorSet: AnimatorSet? = null
    private var alphaAnimator: ObjectAnimator? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null

    private var nickNameListener: (() -> Unit)? = null

    /**
     * Built on the first icon load and reused for every later load on this view.
     */
    private val imageConfigLazy: Lazy<ImageLoadOptions> = lazy { createImageConfig() }

    private var clickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val viewId = view?.id
                // Only the four views bound in bindClickListeners reach this listener, so the when
                // needs no else branch.
                when (viewId) {
                    R.id.tv_pet_info, R.id.fl_pet_name_edit -> {
                        // The info text is always clickable, so this check blocks nickname edits
                        // while the edit icon is hidden. It uses the same two flags as the
                        // visibility rule in setPetInfo.
                        if (showLevelAndName && nameEditable) {
                            nickNameListener?.invoke()
                        }
                    }

                    R.id.pav_race -> {
                        petRaceClickListener?.invoke(petId, petRaceInfo)
                    }

                    R.id.pav_skill -> {
                        petSkillClickListener?.invoke(petId, petSkillInfo)
                    }
                }
            }
        }

    constructor(context: Context) : super(context) {
        // Inflation with attachToRoot true must come before the findViewById calls. Each
        // constructor repeats these steps so the non-null fields are assigned whichever
        // constructor the framework calls.
        LayoutInflater.from(context).inflate(R.layout.layout_pet_basics_info, this, true)
        petInfoText = findViewById(R.id.tv_pet_info)
        nameEditContainer = findViewById(R.id.fl_pet_name_edit)
        aptitudeIcon = findViewById(R.id.iv_pet_aptitude)
        raceAttributeView = findViewById(R.id.pav_race)
        skillAttributeView = findViewById(R.id.pav_skill)
        // Runs last, after every child field it uses has been assigned.
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_basics_info, this, true)
        petInfoText = findViewById(R.id.tv_pet_info)
        nameEditContainer = findViewById(R.id.fl_pet_name_edit)
        aptitudeIcon = findViewById(R.id.iv_pet_aptitude)
        raceAttributeView = findViewById(R.id.pav_race)
        skillAttributeView = findViewById(R.id.pav_skill)
        bindClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_basics_info, this, true)
        petInfoText = findViewById(R.id.tv_pet_info)
        nameEditContainer = findViewById(R.id.fl_pet_name_edit)
        aptitudeIcon = findViewById(R.id.iv_pet_aptitude)
        raceAttributeView = findViewById(R.id.pav_race)
        skillAttributeView = findViewById(R.id.pav_skill)
        bindClickListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching cancels the icon animation and clears all callbacks. A view that is attached
        // again fires no callbacks until they are set again.
        reset()
    }

    private fun cancelAnimator(animator: Animator?) {
        animator?.let {
            // Listeners are removed before cancel so cancelling fires no end or cancel callbacks
            // registered earlier. cancel is skipped when the animator is idle.
            it.removeAllListeners()
            if (it is ValueAnimator) {
                it.removeAllUpdateListeners()
            }
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    private fun bindClickListeners() {
        petInfoText.setOnClickListener(clickListener)
        nameEditContainer.setOnClickListener(clickListener)
        skillAttributeView.setOnClickListener(clickListener)
        raceAttributeView.setOnClickListener(clickListener)
    }

    /**
     * Only the info text and the aptitude icon fade; the race, skill and edit views keep their
     * alpha. A later setPetAptitudeIcon resets the icon's alpha to 1.
     */
    fun setChildViewAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        petInfoText.alpha = alpha
        aptitudeIcon.alpha = alpha
    }

    /** 昵称修改点击事件 */
    fun setOnNickNameListener(listener: () -> Unit) {
        this.nickNameListener = listener
    }

    fun setOnPetRaceClickListener(listener: (Long, DataPetActivityRaceInfo?) -> Unit) {
        this.petRaceClickListener = listener
    }

    fun setOnPetSkillClickListener(listener: (Long, DataPetSkillInfo?) -> Unit) {
        this.petSkillClickListener = listener
    }

    /** 设置宠物的资质图标 */
    fun setPetAptitudeIcon(url: String) {
        // Stops any running entry animation first, or it would keep writing alpha and scale over
        // the reset values below.
        clearAnimators()
        aptitudeIcon.alpha = 1f
        aptitudeIcon.scaleX = 1f
        aptitudeIcon.scaleY = 1f
        UxinImageLoader.getInstance().displayWithOptions(aptitudeIcon, url, getImageConfig())
    }

    /** 设置宠物的资质图标并播放渐显缩放动画 */
    fun setPetAptitudeIconPlayAnim(url: String) {
        setPetAptitudeIcon(url)

        // Starts from the state reset by setPetAptitudeIcon and runs three animators together:
        // alpha goes from 0 to 1 over 200 ms, and scale goes from 2.8 to 1 over 300 ms. At 100 ms
        // the icon is at alpha 0.5 and scale 2.8 - 1.8 × 100/300 = 2.2. From 200 ms it is fully
        // opaque but still shrinking.
        alphaAnimator =
            ObjectAnimator.ofFloat(aptitudeIcon, "alpha", 0f, 1f).apply {
                duration = 200
                interpolator = LinearInterpolator()
            }

        scaleXAnimator =
            ObjectAnimator.ofFloat(aptitudeIcon, "scaleX", 2.8f, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
            }

        scaleYAnimator =
            ObjectAnimator.ofFloat(aptitudeIcon, "scaleY", 2.8f, 1f).apply {
                duration = 300
                interpolator = LinearInterpolator()
            }

        val animatorSet = AnimatorSet()
        animatorSet.play(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator)
        animatorSet.start()
        // Stored so a later icon change, reset or detach can cancel it.
        this.animatorSet = animatorSet
    }

    @SuppressLint("SetTextI18n")
    fun setPetInfo(
        petId: Long,
        showLevelAndName: Boolean,
        level: Int,
        petName: String,
        tierName: String,
        skillInfo: DataPetSkillInfo?,
        raceInfo: DataPetActivityRaceInfo?,
        nameEditable: Boolean = false,
    ) {
        // Fields are saved before drawing so the shared click listener always reports this pet's
        // id and info.
        this.petId = petId
        this.showLevelAndName = showLevelAndName
        this.nameEditable = nameEditable
        this.petLevel = level
        petSkillInfo = skillInfo
        petRaceInfo = raceInfo

        // When level and name are shown, the text is formatted from level and tierName and petName
        // goes unused. Otherwise only petName is shown.
        if (showLevelAndName) {
            petInfoText.text =
                    StringResUtil.getString(R.string.live_pet_level_and_name, level, tierName)
        } else {
            petInfoText.text = StringResUtil.getString(R.string.live_pet_name, petName)
        }

        // nameEditable defaults to false, so the edit icon appears only when a caller passes true
        // and showLevelAndName is also true.
        nameEditContainer.visibility = if (showLevelAndName && nameEditable) VISIBLE else GONE
        if (raceInfo != null) {
            raceAttributeView.setData(raceInfo.raceName, raceInfo.petRaceIcon)
            raceAttributeView.visibility = VISIBLE
        } else {
            // A null race hides the view and is only logged, not treated as an error.
            raceAttributeView.visibility = GONE
            AppLogger.liveInfo(TAG, "petRaceInfoData is null")
        }

        // The skill subtitle follows showLevelAndName whether or not skill data is present.
        skillAttributeView.setSubtitleVisible(showLevelAndName)
        if (skillInfo != null) {
            skillAttributeView.setData(skillInfo.skillName, skillInfo.skillIcon, skillInfo.skillLevel)
            skillAttributeView.visibility = VISIBLE
        } else {
            skillAttributeView.visibility = GONE
            AppLogger.liveInfo(TAG, "petSkillData is null")
        }
    }

    private fun getImageConfig() = imageConfigLazy.value

    /**
     * Cancels the set and each animator, then drops all four references so the next animation
     * starts from new objects.
     */
    private fun clearAnimators() {
        cancelAnimator(animatorSet)
        cancelAnimator(alphaAnimator)
        cancelAnimator(scaleXAnimator)
        cancelAnimator(scaleYAnimator)
        animatorSet = null
        alphaAnimator = null
        scaleXAnimator = null
        scaleYAnimator = null
    }

    /**
     * Public so owners can clear state early; onDetachedFromWindow also calls it. It leaves the
     * shown text, the icon and the stored pet data as they are.
     */
    fun reset() {
        clearAnimators()
        nickNameListener = null
        petRaceClickListener = null
        petSkillClickListener = null
    }

    companion object {
        private const val TAG = "PetBasicsInfoView"

        /**
         * Every aptitude icon load uses these options: a 64x31 resize at original size.
         */
        private fun createImageConfig(): ImageLoadOptions {
            return ImageLoadOptions()
                .setResizeSizeDp(64, 31)
                .enableOriginalSize()
        }
    }
}

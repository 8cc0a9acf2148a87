/*
 * Shows a support bubble for a pet replacement: two support buttons labelled from the response,
 * pet guide text with an icon, a progress bar, a countdown label and a cancel link that appears
 * only in anchor mode. bindData pushes each response into the child views and keeps the last bound
 * values, so pushing identical data again does no view work. Clicks and the progress bar's
 * completion go to one ActionListener, along with the last response and the pet id set separately.
 * No timer runs here: callers store times with setCountdownTime and call refreshCountdown each
 * time the label should change. reset, run on detach and on dismiss, clears all cached state and
 * the listener.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.room.R
import com.solrino.room.pk.data.PetReplaceSupportResp
import com.solrino.sharebox.pet.guide.view.PetGuidePlaceholderIconTextView
import com.solrino.sharedbox.ext.DimenUtils

class PetReplaceSupportBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PetReplaceSupportProgressBar.ProgressCompleteListener {
    private val progressBar: PetReplaceSupportProgressBar
    private val cancelView: TextView
    private val partSupportView: TextView
    private val fullSupportView: TextView
    private val countdownView: TextView
    private val guideContentView: PetGuidePlaceholderIconTextView

    /**
     * The last response bound; it is passed back unchanged in every ActionListener callback and is
     * null after reset.
     */
    private var petResp: PetReplaceSupportResp? = null
    /**
     * Set only through setCurrentPetId and never read from the response.
     */
    private var petId: Long = 0
    private var countdownStartMillis: Long = 0
    private var countdownTotalMillis: Long = 0
    private var countdownOffsetMillis: Long = 0
    /**
     * The last progress pair sent to the bar; null means nothing has been sent yet, so the first
     * bind always updates the bar.
     */
    private var lastCurValue: Long? = null
    private var lastTotalValue: Long? = null
    private var lastPetIcon: String? = null
    private var lastSupportTips: String? = null
    /**
     * Recomputed on every bind, including binds skipped as duplicates, and read through
     * isFullProgress.
     */
    private var isFull = false
    private var actionListener: ActionListener? = null
    /**
     * Only stored; its visible effect is the cancel link's visibility.
     */
    private var anchorMode = false
    private val clickListener = ClickListener()

    interface ActionListener {
        fun onPartSupport(resp: PetReplaceSupportResp?, petId: Long)

        fun onFullSupport(resp: PetReplaceSupportResp?, petId: Long)

        fun onCancel(resp: PetReplaceSupportResp?, petId: Long)

        fun onProgressFinished(resp: PetReplaceSupportResp?, petId: Long)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_replace_support_bubble, this, true)
        progressBar = findViewById(R.id.progress_pet_replace_support)
        cancelView = findViewById(R.id.tv_pet_replace_support_cancel)
        partSupportView = findViewById(R.id.tv_pet_replace_support_part)
        fullSupportView = findViewById(R.id.tv_pet_replace_support_full)
        countdownView = findViewById(R.id.tv_pet_replace_support_countdown)
        guideContentView = findViewById(R.id.tv_pet_guide_content)
        guideContentView.setIconSize(
            DimenUtils.dpToPxInt(20),
            DimenUtils.dpToPxInt(20)
        )
        guideContentView.setPadding(
            0,
            DimenUtils.dpToPxInt(4),
            0,
            DimenUtils.dpToPxInt(4)
        )
        guideContentView.setLineSpacing(DensityUtils.dp2px(context, LINE_SPACING_DP).toFloat(), 1f)
        // Listeners are wired after all views are found, and setupCancelView hides the cancel link
        // by turning anchor mode off.
        bindClickListeners()
        bindProgressListener()
        setupCancelView()
    }

    private fun updatePetContent(petIcon: String?, supportTips: String?) {
        // Skips setContent when both icon and tips match the last bound pair; reset nulls this
        // cache, so the next bind always redraws.
        if (lastPetIcon == petIcon && lastSupportTips == supportTips) {
            return
        }
        lastPetIcon = petIcon
        lastSupportTips = supportTips
        guideContentView.setContent(supportTips, petIcon)
    }

    private fun bindClickListeners() {
        partSupportView.setOnClickListener(clickListener)
        fullSupportView.setOnClickListener(clickListener)
        cancelView.setOnClickListener(clickListener)
    }

    private fun bindProgressListener() {
        progressBar.setOnProgressCompleteListener(this)
    }

    fun setData(data: PetReplaceSupportResp) {
        bindData(data, false)
    }

    fun setDataWithProgressAnim(data: PetReplaceSupportResp) {
        bindData(data, true)
    }

    /**
     * Texts, pet content and progress are each deduplicated separately, so a response that changes
     * only the counts touches only the bar.
     */
    private fun bindData(data: PetReplaceSupportResp, animProgress: Boolean) {
        petResp = data
        bindSupportText(partSupportView, data.partSupportName)
        bindSupportText(fullSupportView, data.fullSupportName)
        updatePetContent(data.petIcon, data.supportTips)
        updateProgress(data.curValue, data.totalValue, animProgress)
    }

    private fun bindSupportText(view: TextView, text: String?) {
        val content = text ?: ""
        // A null, empty or whitespace-only name hides the button, while the text is still set to
        // the empty string or to the raw text.
        val visibility = if (text.isNullOrBlank()) GONE else VISIBLE
        // Text and visibility are written only when they differ from what the view already shows.
        if (view.text.toString() != content) {
            view.text = content
        }
        if (view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    private fun updateProgress(curValue: Long, totalValue: Long, animProgress: Boolean) {
        // Computed before the duplicate check so it stays correct when the bar update is skipped;
        // for example, 500 of 500 gives true, while a total of 0 always gives false.
        isFull = totalValue > 0 && curValue >= totalValue
        if (lastCurValue == curValue && lastTotalValue == totalValue) {
            return
        }
        lastCurValue = curValue
        lastTotalValue = totalValue
        // With animation the bar moves from its shown percent to the new one; without it the bar
        // jumps and can report completion at once.
        if (animProgress) {
            progressBar.setPlayProgressAnim(curValue, totalValue)
        } else {
            progressBar.setProgress(curValue, totalValue)
        }
    }

    fun setCurrentPetId(petId: Long) {
        this.petId = petId
    }

    /**
     * Only stores the three times; nothing changes on screen until refreshCountdown runs.
     */
    fun setCountdownTime(
        countdownStartMillis: Long,
        countdownTotalMillis: Long,
        countdownOffsetMillis: Long
    ) {
        this.countdownStartMillis = countdownStartMillis
        this.countdownTotalMillis = countdownTotalMillis
        this.countdownOffsetMillis = countdownOffsetMillis
    }

    // Total minus offset minus time elapsed since start, never below zero
    private fun getRemainingMillis(): Long {
        // A start of 0 means there is no start time, so nothing is subtracted; a start time in the
        // future also counts as zero elapsed.
        val elapsedMillis = if (countdownStartMillis > 0) {
            (System.currentTimeMillis() - countdownStartMillis).coerceAtLeast(0L)
        } else {
            0L
        }
        // For example, a total of 30000, an offset of 5000 and 10000 ms elapsed give 15000.
        return (countdownTotalMillis - countdownOffsetMillis - elapsedMillis).coerceAtLeast(0L)
    }

    /**
     * Reads the clock on each call, so it must be called repeatedly for the label to tick.
     */
    fun refreshCountdown() {
        val remainingMillis = getRemainingMillis()
        countdownView.text = formatCountdown(remainingMillis)
    }

    private fun formatCountdown(remainingMillis: Long): String {
        // Rounds up to whole seconds, so 1500 ms shows as 2 and 1 ms as 1; only a remaining time
        // of exactly 0 shows 0.
        val seconds = if(remainingMillis > 0){
            (remainingMillis + ONE_SECOND_MILLIS - 1 ) / ONE_SECOND_MILLIS
        }else
            0L
        // Only times above 60 seconds use the minute string, so 61 s becomes 1 and 1, while
        // exactly 60 s stays on the second string as 60.
        return if (seconds > SECONDS_PER_MINUTE) {
            val minutes = seconds / SECONDS_PER_MINUTE
            val remainSeconds = seconds % SECONDS_PER_MINUTE
            // The non-null assertion throws if StringResUtil returns null for the resource.
            StringResUtil.getString(R.string.live_pet_replace_support_minute, minutes, remainSeconds)!!
        } else {
            StringResUtil.getString(R.string.live_pet_replace_support_second, seconds)!!
        }
    }

    private fun setupCancelView() {
        cancelView.paintFlags = cancelView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        setAnchorMode(false)
    }

    fun setAnchorMode(anchorMode: Boolean) {
        this.anchorMode = anchorMode
        cancelView.visibility = if (anchorMode) VISIBLE else GONE
    }



    /**
     * Dispatches by view id; when no listener is set, as after reset, clicks do nothing.
     */
    private inner class ClickListener : ThrottleClickListener() {
        override fun onThrottleClick(v: View?) {
            when (v?.id) {
                R.id.tv_pet_replace_support_part -> {
                    actionListener?.onPartSupport(petResp, petId)
                }

                R.id.tv_pet_replace_support_full -> {
                    actionListener?.onFullSupport(petResp, petId)
                }

                R.id.tv_pet_replace_support_cancel -> {
                    actionListener?.onCancel(petResp, petId)
                }
            }
        }
    }

    /**
     * Called by the progress bar once its current value reaches a positive total, either right
     * after a direct set or when an animation ends.
     */
    override fun onProgressComplete() {
        actionListener?.onProgressFinished(petResp, petId)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching clears the data and the listener, so a view that is attached again needs its
        // listener and data set anew.
        reset()
    }

    fun isFullProgress(): Boolean {
        return isFull
    }

    fun reset() {
        // The bar's reset also drops its completion listener, which is why setting an action
        // listener binds it again.
        progressBar.reset()
        petResp = null
        petId = 0
        countdownStartMillis = 0
        countdownTotalMillis = 0
        countdownOffsetMillis = 0
        isFull = false
        lastCurValue = null
        lastTotalValue = null
        lastPetIcon = null
        lastSupportTips = null
        actionListener = null
    }

    /** The bubble goes: its state is dropped and it leaves the guide shell that holds it. */
    fun dismiss() {
        reset()
        (parent as? ViewGroup)?.removeView(this)
    }

    fun setOnPetReplaceSupportActionListener(listener: ActionListener?) {
        actionListener = listener
        // This call restores the bar's completion listener, which the bar's reset clears.
        bindProgressListener()
    }

    companion object {
        private const val ONE_SECOND_MILLIS = 1000L
        private const val SECONDS_PER_MINUTE = 60L
        private const val LINE_SPACING_DP = 5f
    }
}

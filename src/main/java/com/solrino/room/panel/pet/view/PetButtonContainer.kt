/*
 * Builds the row of pet action buttons from the flags passed to showButtons, restyles the row by
 * how many buttons it holds, and turns each button's sweep light on or off. Each button is one
 * lazily created instance that is reused: showButtons clears the row, re-adds the buttons the
 * flags select, then applies the style for the child count. The state field and the sweepAll flag
 * decide which buttons sweep; every mode setter re-evaluates the attached children. Clicks go
 * through the public listener, which reset drops when the view is detached.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.room.R
import com.solrino.room.panel.pet.PetActivityCallback

/**
 * 宠物操作按钮容器
 */
class PetButtonContainer : LinearLayout {

    /**
     * Read at click time by the nested click listeners, so a callback assigned after the buttons
     * exist still receives clicks; while null, clicks do nothing.
     */
    var listener: PetActivityCallback? = null

    /**
     * Each button is built on first access with fixed text margins, 80dp height and, for the
     * action buttons, a click listener; the same instance is reused by every later showButtons
     * call.
     */
    private val endButton: PetButton by lazy { createEndButton(this) }
    private val unStartedButton: PetButton by lazy { createUnStartedButton(this) }
    private val cardSummoningButton: PetButton by lazy { createCardSummoningButton(this) }
    private val awakenButton: PetButton by lazy { createAwakenButton(this) }
    private val aptitudeButton: PetButton by lazy { createAptitudeButton(this) }
    private val feedButton: PetButton by lazy { createFeedButton(this) }
    private val notSummonedButton: PetButton by lazy { createNotSummonedButton(this) }
    private val petFollowButton: PetButton by lazy { createPetFollowButton(this) }

    /**
     * Holds one highlighted mode at a time, so setting a new mode replaces the old one.
     */
    private var state = PetButtonState.NONE
    /**
     * When true every button sweeps regardless of state.
     */
    private var sweepAll: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setAwakenMode() {
        state = PetButtonState.AWAKEN
        refreshSweepLights()
    }

    fun setFeedMode() {
        state = PetButtonState.FEED
        refreshSweepLights()
    }

    fun setFollowMode() {
        state = PetButtonState.FOLLOW
        refreshSweepLights()
    }

    /**
     * Clears only if this mode is still current; for example, with state FEED, calling
     * resetFollowMode leaves FEED and its sweep light in place.
     */
    fun resetAwakenMode() {
        if (state == PetButtonState.AWAKEN) {
            resetState()
        }
    }

    fun resetFeedMode() {
        if (state == PetButtonState.FEED) {
            resetState()
        }
    }

    fun resetFollowMode() {
        if (state == PetButtonState.FOLLOW) {
            resetState()
        }
    }

    fun disableSweepAll() {
        sweepAll = false
        refreshSweepLights()
    }

    /**
     * Reaches only buttons currently attached; buttons outside the row are brought up to date when
     * addButton inserts them.
     */
    private fun refreshSweepLights() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? PetButton)?.let(::updateSweepLight)
        }
    }

    /**
     * Sets the sweep light at insertion so a freshly added button matches the current state and
     * sweepAll without waiting for the next refresh.
     */
    private fun addButton(button: PetButton) {
        addView(button)
        updateSweepLight(button)
    }

    /**
     * A single button keeps its creation-time 80dp height, and a lone feed button is set back to
     * its creation style: 80dp, 18sp and a stretched (0dp) feed background. Two buttons get 80dp,
     * 20sp and a fixed 166dp width. Three (follow, aptitude, feed) shrink to 60dp, 15sp, wrap
     * width and the purple/blue backgrounds.
     */
    private fun applyButtonStyles() {
        // The feed button is in every row with more than one button: two means feed plus follow or
        // aptitude, three means follow, aptitude and feed. So the feed button is the only lone
        // button that can carry an earlier restyle, which is why only it is restored.
        when (childCount) {
            1 -> if (getChildAt(0) === feedButton) applyButtonStyle(80, 18f, 0)
            2 -> applyButtonStyle(80, 20f, DensityUtils2.dp2pxInt(166))
            3 -> applyButtonStyle(60, 15f, isAptitudeButton = true)
            else -> Unit
        }
    }

    /**
     * A null width makes the background wrap its content; isAptitudeButton switches the feed and
     * aptitude buttons to the purple and blue backgrounds used in the three-button row.
     */
    private fun applyButtonStyle(
        heightDp: Int,
        textSizeSp: Float,
        width: Int? = null,
        isAptitudeButton: Boolean = false,
    ) {
        // Converted once before the loop because every button in the row gets the same height.
        val height = DensityUtils2.dp2pxInt(heightDp)
        for (i in 0 until childCount) {
            val petButton = getChildAt(i) as? PetButton ?: continue
            petButton.setTextStyle { applyTextSize(textSizeSp, this) }
            petButton.setBackgroundStyle {
                applyBackgroundStyle(this@PetButtonContainer, petButton, isAptitudeButton, height, width, this)
            }
            // Assigning the params back is what makes the new height take effect. These are the
            // LinearLayout params set when each button was created.
            petButton.layoutParams?.let {
                it.height = height
                petButton.layoutParams = it
            }
        }
    }

    private fun getButtonBackgroundRes(
        button: PetButton,
        isAptitudeButton: Boolean,
    ): Int? {
        // Matching against the lazy properties creates any compared button not yet built. Every
        // button other than feed and aptitude returns null and keeps its creation-time background.
        return when (button) {
            feedButton -> {
                if (isAptitudeButton) {
                    R.drawable.live_bg_pet_button_purple
                } else {
                    R.drawable.live_bg_pet_feed_button
                }
            }
            aptitudeButton -> {
                if (isAptitudeButton) {
                    R.drawable.live_bg_pet_button_blue
                } else {
                    R.drawable.live_bg_pet_aptitude_button
                }
            }
            else -> null
        }
    }

    /**
     * For example, with state FOLLOW and sweepAll false only the follow button sweeps; the awaken
     * and card-summoning buttons share the AWAKEN mode.
     */
    private fun isSweepLightEnabled(button: PetButton): Boolean = when (button) {
        feedButton -> sweepAll || state == PetButtonState.FEED
        petFollowButton -> sweepAll || state == PetButtonState.FOLLOW
        awakenButton, cardSummoningButton -> sweepAll || state == PetButtonState.AWAKEN
        else -> sweepAll
    }

    private fun updateSweepLight(button: PetButton) {
        button.setSweepLightEnabled(isSweepLightEnabled(button))
    }

    fun resetState() {
        state = PetButtonState.NONE
        refreshSweepLights()
    }

    fun showButtons(
        isOpen: Boolean = false,
        askForFollow: Boolean = false,
        onStage: Boolean = false,
        follow: Boolean = false,
        currentType: Int = 1,
        videoShow: Boolean = false,
        summoned: Boolean = false,
        isFollow: Boolean? = null,
    ) {
        // Required because the same instances are added again, and Android refuses to add a view
        // that still has a parent.
        removeAllViews()

        // Checked in priority order: on stage shows only the not-started button, no follow request
        // shows only the end button, and summoned shows only the not-summoned button. Only past
        // those checks do the follow flags matter.
        if (onStage) {
            addButton(unStartedButton)
        } else {
            if (!askForFollow) {
                addButton(endButton)
            } else {
                if (summoned) {
                    addButton(notSummonedButton)
                } else {
                    if (follow) {
                        // With isFollow null the follow button is left out. When followed it is
                        // selected, dimmed to 0.6 and labelled unfollow, and its click listener
                        // reads that selected flag.
                        if (isFollow != null) {
                            petFollowButton.isSelected = isFollow
                            petFollowButton.alpha = if (isFollow) 0.6f else 1.0f
                            petFollowButton.setText(
                                if (isFollow) {
                                    R.string.live_pet_unfollow
                                } else {
                                    R.string.live_pet_follow
                                },
                            )
                            addButton(petFollowButton)
                        }
                        // Video display hides the aptitude button, so the row can shrink to feed
                        // alone or to follow plus feed.
                        if (!videoShow) {
                            addButton(aptitudeButton)
                        }
                        // The feed label is chosen on every call because the button is created
                        // without text.
                        feedButton.setText(
                            if (isOpen) {
                                R.string.live_pet_host_feed
                            } else {
                                R.string.live_pet_guest_feed
                            },
                        )
                        addButton(feedButton)
                    } else {
                        // Only type 2 picks card summoning; any other value, including the default
                        // 1, shows the awaken button.
                        if (currentType == 2) {
                            addButton(cardSummoningButton)
                        } else {
                            addButton(awakenButton)
                        }
                    }
                }
            }
        }

        // Runs after all buttons are added because the style depends on the final count; for
        // example, follow=true, isFollow=false and videoShow=false give three buttons and the 60dp
        // style.
        applyButtonStyles()
    }

    /**
     * Returns to mode NONE with sweepAll off and drops the callback. Buttons stay in the row but
     * no longer report clicks until a listener is set again.
     */
    fun reset() {
        resetState()
        resetFeedMode()
        resetFollowMode()
        resetAwakenMode()
        disableSweepAll()
        listener = null
    }

    /**
     * Resetting on detach keeps a removed panel from holding the callback or an old highlight.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * Declared as plain nested classes that take the container, and they look up the listener on
     * each click.
     */
    class AptitudeClickListener(
        private val container: PetButtonContainer,
    ) : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            container.listener?.run {
                this.removeActivity(activityStatus, currentActivity)
            }
        }
    }

    class AwakenClickListener(
        private val container: PetButtonContainer,
    ) : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            container.listener?.run {
                this.updateActivity(activityStatus, currentActivity)
            }
        }
    }

    class FeedClickListener(
        private val container: PetButtonContainer,
    ) : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            container.listener?.run {
                this.setActivity(activityStatus, currentActivity)
            }
        }
    }

    class PetFollowClickListener(
        private val container: PetButtonContainer,
    ) : ThrottleClickListener() {
        override fun onThrottleClick(view: View?) {
            // The flag comes from the selected state showButtons set from isFollow, so true means
            // the pet was already followed when tapped.
            container.listener?.run {
                this.refreshActivity(
                    this.activityStatus,
                    this.currentActivity,
                    view?.isSelected == true,
                )
            }
        }
    }

    private enum class PetButtonState {
        NONE,
        FEED,
        FOLLOW,
        AWAKEN,
    }

    private companion object {
        /**
         * Uses SP so the size follows the user's font scale.
         */
        private fun applyTextSize(textSizeSp: Float, textView: TextView) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        }

        /**
         * Only replaces the background when getButtonBackgroundRes returns one, but always
         * rewrites the background view's height and width.
         */
        private fun applyBackgroundStyle(
            container: PetButtonContainer,
            petButton: PetButton,
            isAptitudeButton: Boolean,
            height: Int,
            width: Int?,
            imageView: ImageView,
        ) {
            container.getButtonBackgroundRes(petButton, isAptitudeButton)?.let(imageView::setBackgroundResource)
            imageView.layoutParams?.apply {
                this.height = height
                this.width = width ?: ViewGroup.LayoutParams.WRAP_CONTENT
                imageView.layoutParams = this
            }
        }

        private fun createUnStartedButton(
            container: PetButtonContainer,
        ): PetButton {
            // This status button, like the end, card-summoning and not-summoned buttons, gets 0.5
            // alpha and no click listener.
            return PetButton(container.context).apply {
                alpha = 0.5f
                setText(R.string.live_pet_acting_not_start)
                setBackgroundRes(R.drawable.live_bg_pet_awaken_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(40),
                    right = DensityUtils2.dp2pxInt(40),
                )
                val height = DensityUtils2.dp2pxInt(80)
                // Inside this LinearLayout subclass LayoutParams resolves to
                // LinearLayout.LayoutParams, which applyButtonStyle later modifies in place.
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createAptitudeButton(
            container: PetButtonContainer,
        ): PetButton {
            return PetButton(container.context).apply {
                setText(R.string.live_pet_aptitude)
                setBackgroundRes(R.drawable.live_bg_pet_aptitude_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(30),
                    right = DensityUtils2.dp2pxInt(30),
                )
                setOnClickListener(AptitudeClickListener(container))
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createAwakenButton(
            container: PetButtonContainer,
        ): PetButton {
            return PetButton(container.context).apply {
                setText(R.string.live_pet_awaken)
                setBackgroundRes(R.drawable.live_bg_pet_awaken_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(40),
                    right = DensityUtils2.dp2pxInt(40),
                )
                setOnClickListener(AwakenClickListener(container))
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createCardSummoningButton(
            container: PetButtonContainer,
        ): PetButton {
            return PetButton(container.context).apply {
                alpha = 0.5f
                setText(R.string.live_pet_card_summoning)
                setBackgroundRes(R.drawable.live_bg_pet_awaken_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(40),
                    right = DensityUtils2.dp2pxInt(40),
                )
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createEndButton(
            container: PetButtonContainer,
        ): PetButton {
            return PetButton(container.context).apply {
                alpha = 0.5f
                setText(R.string.live_pet_acting_end)
                setBackgroundRes(R.drawable.live_bg_pet_awaken_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(40),
                    right = DensityUtils2.dp2pxInt(40),
                )
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createFeedButton(
            container: PetButtonContainer,
        ): PetButton {
            // Has no text at creation; showButtons sets the host or guest label each time.
            return PetButton(container.context).apply {
                setBackgroundRes(R.drawable.live_bg_pet_feed_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(30),
                    right = DensityUtils2.dp2pxInt(30),
                )
                setOnClickListener(FeedClickListener(container))
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createNotSummonedButton(
            container: PetButtonContainer,
        ): PetButton {
            return PetButton(container.context).apply {
                alpha = 0.5f
                setText(R.string.live_pet_not_summoned)
                setBackgroundRes(R.drawable.live_bg_pet_awaken_button)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(40),
                    right = DensityUtils2.dp2pxInt(40),
                )
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }

        private fun createPetFollowButton(
            container: PetButtonContainer,
        ): PetButton {
            // Text, selected state and alpha are set by showButtons from isFollow.
            return PetButton(container.context).apply {
                setBackgroundRes(R.drawable.live_bg_pet_button_green)
                setTextMargins(
                    left = DensityUtils2.dp2pxInt(30),
                    right = DensityUtils2.dp2pxInt(30),
                )
                setOnClickListener(PetFollowClickListener(container))
                val height = DensityUtils2.dp2pxInt(80)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height)
            }
        }
    }
}

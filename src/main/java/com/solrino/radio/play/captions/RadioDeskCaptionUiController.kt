/*
 * Keeps one floating caption window over other apps through the system WindowManager. show()
 * inflates the layout, builds window parameters with the saved vertical offset, wires the buttons,
 * applies the lock state and adds the view. hide() removes it and drops both the binding and the
 * parameters, so every other setter does nothing while the window is gone. The lock flag decides
 * whether the controls show, whether dragging works and whether the window takes touches. Colour,
 * size and height are saved as strings and read back on the next show.
 */
package com.solrino.radio.play.captions

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoader
import com.solrino.radio.R
import com.solrino.radio.extension.isValueOne
import com.solrino.radio.play.RadioCaptionConfig
import com.solrino.radio.play.RadioPlaySPProvider
import com.solrino.radio.play.forground.RadioPlayConstants
import radio.binding.RadioCaptionBinding

/**
 * The desktop caption overlay that [RadioCaptionService] shows over other apps: the playing set's
 * cover, the current caption line, play, next, lock and close buttons, and a setting row for the
 * caption's colour and size (both kept in RadioPlaySPProvider). Taps go to the [CaptionListener].
 * While locked the overlay lets touches through and can be unlocked from the notification.
 */
class RadioDeskCaptionUiController {

    companion object {
        const val TAG = "RadioDeskCaptionUi"
        /**
         * Sizes are in sp, since assigning TextView.textSize sets sp units.
         */
        private const val TEXT_SIZE_SMALL = 14f
        private const val TEXT_SIZE_BIG = 18f
    }

    private val context: Context = AppResources.getInstance().context
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Both are non-null only between a successful show() and the next hide(); the setters
     * null-check binding for that reason.
     */
    private var binding: RadioCaptionBinding? = null
    private var params: WindowManager.LayoutParams? = null
    private var listener: CaptionListener? = null
    /**
     * Mirrors the last updatePlayIcon call, so the play button asks the listener for the opposite
     * state.
     */
    private var playing = false
    /**
     * Read once at construction; setLocked changes only this copy and the window, not the stored
     * config.
     */
    private var locked = RadioCaptionConfig.isCaptionLocked()

    fun setListener(listener: CaptionListener?) {
        this.listener = listener
    }

    /** Adds the overlay; true when it was added now, false when it already shows or can't be added. */
    fun show(): Boolean {
        // Guards against adding a second window while one is attached.
        if (binding != null) {
            return false
        }
        return try {
            val newBinding = RadioCaptionBinding.inflate(LayoutInflater.from(context))
            // Full width and content height; FLAG_NOT_FOCUSABLE keeps key input, such as back,
            // with whatever app is underneath.
            val layoutParams = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.START
            // A missing or non-numeric value gives 0, so "240" places the window 240 px below the
            // top and "abc" places it at the top.
            layoutParams.y = RadioPlaySPProvider.getSpValue(
                context, RadioPlayConstants.SP_KEY_RADIO_CAPTION_HEIGHT, "0"
            ).toIntOrNull() ?: 0
            // These are set before initViews and applyLock because applyLock returns early on null
            // and the drag callback reads params; the root has no parent yet, so the lock flags
            // reach the window through addView.
            binding = newBinding
            params = layoutParams
            initViews(newBinding)
            applyLock()
            windowManager.addView(newBinding.root, layoutParams)
            true
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "desk caption show failed e = $e")
            binding = null
            params = null
            false
        }
    }

    fun hide() {
        val view = binding?.root ?: return
        try {
            windowManager.removeView(view)
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "desk caption hide failed e = $e")
        }
        // Cleared even when removeView threw, so the next show() inflates a fresh view.
        binding = null
        params = null
    }

    fun setCaptionText(text: String?) {
        binding?.cptContent?.text = text ?: ""
    }

    fun loadCover(pic: String?) {
        val cover = binding?.cptCover ?: return
        ImageLoader.getInstance().load(cover, pic, R.drawable.radio_play_card_default, 0, 0)
    }

    /** A set without a caption file says so on the caption line. */
    fun setLrcText(lrcUrl: String?) {
        // A non-empty URL leaves the current line untouched.
        if (TextUtils.isEmpty(lrcUrl)) {
            binding?.cptContent?.setText(R.string.radio_caption_no_lrc)
        }
    }

    fun updatePlayIcon(playState: Int) {
        playing = isValueOne(playState)
        binding?.cptPlay?.setImageResource(
            if (playing) R.drawable.radio_icon_ntf_pause else R.drawable.radio_icon_ntf_play
        )
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        applyLock()
    }

    fun setCaptionInfo(playState: Int, pic: String?, lrcUrl: String?) {
        updatePlayIcon(playState)
        loadCover(pic)
        setLrcText(lrcUrl)
    }

    private fun initViews(b: RadioCaptionBinding) {
        b.settingGroup.visibility = View.GONE
        // The colour is kept as a decimal ARGB int, so blue "#4FA8FF" is saved as "-11556609"; an
        // empty value keeps the layout's colour.
        val color = RadioPlaySPProvider.getSpValue(context, RadioPlayConstants.SP_KEY_RADIO_CAPTION_COLOR, "")
        if (!TextUtils.isEmpty(color)) {
            color.toIntOrNull()?.let { b.cptContent.setTextColor(it) }
        }
        // Falls back to 14 when the value is missing or unparsable; saveSize writes values such as
        // "18.0".
        b.cptContent.textSize = RadioPlaySPProvider.getSpValue(
            context, RadioPlayConstants.SP_KEY_RADIO_CAPTION_SIZE, TEXT_SIZE_SMALL.toString()
        ).toFloatOrNull() ?: TEXT_SIZE_SMALL

        b.cptCover.setOnClickListener { listener?.onPlay() }
        b.cptPlay.setOnClickListener { listener?.onPlayingChanged(!playing) }
        b.cptNext.setOnClickListener { listener?.onNext() }
        b.cptLock.setOnClickListener {
            // Once locked, touches pass through the window, so this button cannot undo it from the
            // overlay.
            setLocked(true)
            listener?.onLoopChanged(true)
        }
        b.cptClose.setOnClickListener { listener?.onStop() }
        b.cptSetting.setOnClickListener {
            b.settingGroup.visibility =
                if (b.settingGroup.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        b.colorBlue.setOnClickListener { saveColor(b, Color.parseColor("#4FA8FF")) }
        b.colorGreen.setOnClickListener { saveColor(b, Color.parseColor("#5AD97B")) }
        b.colorPurple.setOnClickListener { saveColor(b, Color.parseColor("#A77BFF")) }
        b.colorRed.setOnClickListener { saveColor(b, Color.parseColor("#FF5A5A")) }
        b.colorYellow.setOnClickListener { saveColor(b, Color.parseColor("#FFD43B")) }
        b.sizeSmall.setOnClickListener { saveSize(b, TEXT_SIZE_SMALL) }
        b.sizeBig.setOnClickListener { saveSize(b, TEXT_SIZE_BIG) }

        // Dragging moves the overlay up and down; its height is kept for the next show.
        b.moveView.moveBack = { dy ->
            params?.let {
                // The offset never goes above the top edge: y=30 with dy=-50 gives 0. It is saved
                // on every step, even when the layout update fails.
                it.y = (it.y + dy.toInt()).coerceAtLeast(0)
                try {
                    windowManager.updateViewLayout(b.root, it)
                } catch (e: Exception) {
                    AppLogger.radioInfo(TAG, "desk caption move failed e = $e")
                }
                RadioPlaySPProvider.putSpValue(
                    context, RadioPlayConstants.SP_KEY_RADIO_CAPTION_HEIGHT, it.y.toString()
                )
            }
        }
    }

    private fun saveColor(b: RadioCaptionBinding, color: Int) {
        b.cptContent.setTextColor(color)
        RadioPlaySPProvider.putSpValue(context, RadioPlayConstants.SP_KEY_RADIO_CAPTION_COLOR, color.toString())
    }

    private fun saveSize(b: RadioCaptionBinding, size: Float) {
        b.cptContent.textSize = size
        RadioPlaySPProvider.putSpValue(context, RadioPlayConstants.SP_KEY_RADIO_CAPTION_SIZE, size.toString())
    }

    /** Locked: only the caption line shows, the overlay can't be moved and touches pass through. */
    private fun applyLock() {
        val b = binding ?: return
        val p = params ?: return
        b.captionGroup.visibility = if (locked) View.GONE else View.VISIBLE
        b.moveView.canMove = !locked
        // Only the not-touchable bit changes; the other flags, such as FLAG_NOT_FOCUSABLE, are
        // kept.
        p.flags = if (locked) {
            p.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        } else {
            p.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
        }
        // During show() this runs before addView, when updateViewLayout would throw for a view
        // that is not attached.
        if (b.root.parent != null) {
            try {
                windowManager.updateViewLayout(b.root, p)
            } catch (e: Exception) {
                AppLogger.radioInfo(TAG, "desk caption lock failed e = $e")
            }
        }
    }
}

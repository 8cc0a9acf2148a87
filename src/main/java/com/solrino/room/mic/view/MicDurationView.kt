/*
 * Provides a picker for a mic duration: four preset rows for 0, 1, 3 and 10, plus an EditText for
 * a typed value. Each choice is reported to a MicActionListener together with the current mode. A
 * preset click goes through a companion handler, which sets duration, unchecks every row, empties
 * the text field and then checks the matching row. The field's focus listener switches the view
 * into custom mode, and its TextWatcher parses, clamps and reports each edit. The shared fields
 * duration, isCustomDurationType and mode link these paths, and the host seeds them through
 * setData.
 */
package com.solrino.room.mic.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.log.AppLogger
import com.solrino.base.utils.DensityUtils2
import com.solrino.room.R
import com.solrino.room.mic.MicActionListener

/**
 * All three constructors inflate the same layout and attach identical listeners, so any change to
 * the wiring must be made in each of them.
 */
class MicDurationView : FrameLayout {

    companion object {
        const val TAG = "MicDurationView"

        /**
         * Upper bound for a typed value; typing 250 makes duration 100 and rewrites the field to
         * "100".
         */
        const val MAX_DURATION = 100L

        /**
         * These four presets are the only values that setMicDuration maps to a row and that
         * isCustomDuration treats as not custom.
         */
        const val DURATION_ZERO = 0L
        const val DURATION_ONE = 1L
        const val DURATION_THREE = 3L
        const val DURATION_TEN = 10L

        /**
         * Reported when the field is empty, negative or cannot be parsed as a Long.
         */
        const val DURATION_INVALID = -1L
        /**
         * A typed value that parses to zero, such as "0" or "00", is reported as -2 so it stays
         * distinct from the preset zero row.
         */
        const val DURATION_CUSTOM_ZERO = -2L

        /**
         * isCustomDurationType is cleared before clearCustomInput, so the setText("") inside it
         * reaches the TextWatcher, which then returns early instead of reporting -1.
         */
        private fun onInfiniteClick(v: MicDurationView, view: View) {

            v.apply {
                duration = DURATION_ZERO
                isCustomDurationType = false

                // Unchecking all rows before setMicDuration checks one leaves exactly one row
                // checked.
                clearCheckedItems()
                clearCustomInput()
                setMicDuration(duration)

                listener?.onCommunicateAction(mode, duration)
            }
        }

        /**
         * Same sequence as onInfiniteClick, with the value 1.
         */
        private fun onOneMinuteClick(v: MicDurationView, view: View) {
            v.apply {
                duration = DURATION_ONE
                isCustomDurationType = false

                clearCheckedItems()
                clearCustomInput()
                setMicDuration(duration)
                listener?.onCommunicateAction(mode, duration)
            }
        }

        /**
         * Same sequence as onInfiniteClick, with the value 3.
         */
        private fun onThreeMinuteClick(v: MicDurationView, view: View) {
            v.apply {
                duration = DURATION_THREE
                isCustomDurationType = false

                clearCheckedItems()
                clearCustomInput()
                setMicDuration(duration)
                listener?.onCommunicateAction(mode, duration)
            }
        }

        /**
         * Same sequence as onInfiniteClick, with the value 10.
         */
        private fun onTenMinuteClick(v: MicDurationView, view: View) {
            v.apply {
                duration = DURATION_TEN
                isCustomDurationType = false

                clearCheckedItems()
                clearCustomInput()

                setMicDuration(duration)
                listener?.onCommunicateAction(mode, duration)
            }
        }

        /**
         * Supplies the empty array behind the lazy editTextSparseIntArray.
         */
        private fun createEditTextSparseArray(): SparseArray<String> {
            return SparseArray()
        }
    }

    /**
     * Holds the current selection: a preset, a typed positive value up to MAX_DURATION, or one of
     * the sentinels -1 and -2.
     */
    var duration = 0L
    /**
     * Decides whether the TextWatcher reports edits. It becomes true when the field gains focus,
     * or when setData receives a value that is not a preset.
     */
    var isCustomDurationType = false
    /**
     * Sent back with every report and used as the key for editTextSparseIntArray; mode 2 hides the
     * row for zero.
     */
    var mode = 1
    /**
     * When this is null, every report is silently dropped.
     */
    var listener: MicActionListener? = null
    /**
     * Keeps, per mode, the raw text typed when it parsed to zero. For example, "00" in mode 1 is
     * shown again as "00" by setData(1, -2).
     */
    val editTextSparseIntArray: SparseArray<String> by lazy {
        createEditTextSparseArray()
    }
    /**
     * Bound from the inflated layout in each constructor and nullable because findViewById can
     * return null.
     */
    var itemMicInfiniteDuration: MicSettingItemView? = null
    var itemMicDuration1: MicSettingItemView? = null
    var itemMicDuration3: MicSettingItemView? = null
    var itemMicDuration10: MicSettingItemView? = null
    var etMicSettingDuration: EditText? = null

    /**
     * Constructor for creating the view in code.
     */
    constructor(context: Context) : super(context) {
        // The layout must be inflated before the findViewById calls below can find these children.
        View.inflate(this.context, R.layout.layout_mic_duration_view, this)

        itemMicInfiniteDuration = findViewById(R.id.item_mic_infinite_duration)
        itemMicDuration1 = findViewById(R.id.item_mic_1_duration)
        itemMicDuration3 = findViewById(R.id.item_mic_3_duration)
        itemMicDuration10 = findViewById(R.id.item_mic_10_duration)
        etMicSettingDuration = findViewById(R.id.et_mic_setting_duration)

        etMicSettingDuration?.apply {

            // Gaining focus re-reads the text already in the field and reports it at once, so
            // focusing a field that holds "5" reports 5 without any typing. Losing focus does
            // nothing.
            onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        isCustomDurationType = true
                        val etDuration = this@apply.text?.toString() ?: ""
                        if (etDuration.isNotEmpty()) {

                            // Posting defers the selection until the focus change has been
                            // handled, leaving the cursor after the existing text.
                            this@apply.post {
                                placeCursorAtEnd(this@apply, etDuration)
                            }

                            try {
                                duration = etDuration.toLong()
                                // Traced: "0" becomes -2 and "-3" becomes -1, while "7" stays 7.
                                if (duration <= DURATION_ZERO) {
                                    duration = if (duration == DURATION_ZERO) {
                                        DURATION_CUSTOM_ZERO
                                    } else {
                                        DURATION_INVALID
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                // Reached for text that is not a whole number or does not fit in a
                                // Long; duration then becomes -1.
                                AppLogger.liveInfo(TAG, "focus change get duration: e = $e")
                                duration = DURATION_INVALID
                            }
                        } else {
                            duration = DURATION_INVALID
                        }

                        // A custom value is now active, so no preset row may stay checked.
                        clearCheckedItems()
                        listener?.onCommunicateAction(mode, duration)
                    }
                }

                private fun placeCursorAtEnd(editText: EditText, durationText: String) {
                    editText.setSelection(durationText.length)
                }
            }

            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Programmatic setText calls from the preset handlers arrive here while the
                    // flag is false, so they cause no report.
                    if (!isCustomDurationType) {
                        return
                    }

                    try {
                        val etDuration = editable?.toString()
                        if (etDuration.isNullOrEmpty()) {
                            duration = DURATION_INVALID
                        } else {
                            duration = etDuration.toLong()
                            // The clamping setText runs this watcher again with "100", which
                            // reports 100. The outer call's finally then reports 100 a second
                            // time.
                            if (duration > MAX_DURATION) {
                                duration = MAX_DURATION
                                this@apply.setText("$MAX_DURATION")
                                // Posted so the cursor moves after the replaced text has been
                                // applied.
                                this@apply.post {
                                    placeCursorAt3(this@apply)
                                }
                            } else if (duration == DURATION_ZERO) {
                                duration = DURATION_CUSTOM_ZERO

                                // The raw string, not the number, is stored so that setData can
                                // later restore exactly what was typed for this mode.
                                editTextSparseIntArray.put(mode, etDuration)
                            }
                        }

                    } catch (e: NumberFormatException) {
                        duration = DURATION_INVALID
                        AppLogger.liveInfo(TAG, "mic duration handle exception, e = $e")
                    } finally {
                        // Runs on every path, including the parse failure, so each edit made in
                        // custom mode produces one report.
                        listener?.onCommunicateAction(mode, duration)
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                private fun placeCursorAt3(editText: EditText) {
                    // Index 3 is the length of "100", the only text this watcher writes.
                    editText.setSelection(3)
                }

            })
        }

        // Each preset row starts unchecked, gets a 12dp divider margin on both sides, and passes
        // this view to its companion click handler.
        itemMicInfiniteDuration?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),

                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onInfiniteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration1?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onOneMinuteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration3?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onThreeMinuteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration10?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onTenMinuteClick(this@MicDurationView, it)
            }
        }
    }

    /**
     * Constructor for XML inflation; its body is identical to the code-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(this.context, R.layout.layout_mic_duration_view, this)

        itemMicInfiniteDuration = findViewById(R.id.item_mic_infinite_duration)
        itemMicDuration1 = findViewById(R.id.item_mic_1_duration)
        itemMicDuration3 = findViewById(R.id.item_mic_3_duration)
        itemMicDuration10 = findViewById(R.id.item_mic_10_duration)
        etMicSettingDuration = findViewById(R.id.et_mic_setting_duration)

        etMicSettingDuration?.apply {

            onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        isCustomDurationType = true
                        val etDuration = this@apply.text?.toString() ?: ""
                        if (etDuration.isNotEmpty()) {

                            this@apply.post {
                                placeCursorAtEnd(this@apply, etDuration)
                            }

                            try {
                                duration = etDuration.toLong()
                                if (duration <= DURATION_ZERO) {
                                    duration = if (duration == DURATION_ZERO) {
                                        DURATION_CUSTOM_ZERO
                                    } else {
                                        DURATION_INVALID
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                AppLogger.liveInfo(TAG, "focus change get duration: e = $e")
                                duration = DURATION_INVALID
                            }
                        } else {
                            duration = DURATION_INVALID
                        }

                        clearCheckedItems()
                        listener?.onCommunicateAction(mode, duration)
                    }
                }

                private fun placeCursorAtEnd(editText: EditText, durationText: String) {
                    editText.setSelection(durationText.length)
                }
            }

            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    if (!isCustomDurationType) {
                        return
                    }

                    try {
                        val etDuration = editable?.toString()
                        if (etDuration.isNullOrEmpty()) {
                            duration = DURATION_INVALID
                        } else {
                            duration = etDuration.toLong()
                            if (duration > MAX_DURATION) {
                                duration = MAX_DURATION
                                this@apply.setText("$MAX_DURATION")
                                this@apply.post {
                                    placeCursorAt3(this@apply)
                                }
                            } else if (duration == DURATION_ZERO) {
                                duration = DURATION_CUSTOM_ZERO

                                editTextSparseIntArray.put(mode, etDuration)
                            }
                        }

                    } catch (e: NumberFormatException) {
                        duration = DURATION_INVALID
                        AppLogger.liveInfo(TAG, "mic duration handle exception, e = $e")
                    } finally {
                        listener?.onCommunicateAction(mode, duration)
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                private fun placeCursorAt3(editText: EditText) {
                    editText.setSelection(3)
                }

            })
        }

        itemMicInfiniteDuration?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),

                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onInfiniteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration1?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onOneMinuteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration3?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onThreeMinuteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration10?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onTenMinuteClick(this@MicDurationView, it)
            }
        }
    }

    /**
     * Constructor with a default style attribute; its body is identical to the code-only
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(this.context, R.layout.layout_mic_duration_view, this)

        itemMicInfiniteDuration = findViewById(R.id.item_mic_infinite_duration)
        itemMicDuration1 = findViewById(R.id.item_mic_1_duration)
        itemMicDuration3 = findViewById(R.id.item_mic_3_duration)
        itemMicDuration10 = findViewById(R.id.item_mic_10_duration)
        etMicSettingDuration = findViewById(R.id.et_mic_setting_duration)

        etMicSettingDuration?.apply {

            onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        isCustomDurationType = true
                        val etDuration = this@apply.text?.toString() ?: ""
                        if (etDuration.isNotEmpty()) {

                            this@apply.post {
                                placeCursorAtEnd(this@apply, etDuration)
                            }

                            try {
                                duration = etDuration.toLong()
                                if (duration <= DURATION_ZERO) {
                                    duration = if (duration == DURATION_ZERO) {
                                        DURATION_CUSTOM_ZERO
                                    } else {
                                        DURATION_INVALID
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                AppLogger.liveInfo(TAG, "focus change get duration: e = $e")
                                duration = DURATION_INVALID
                            }
                        } else {
                            duration = DURATION_INVALID
                        }

                        clearCheckedItems()
                        listener?.onCommunicateAction(mode, duration)
                    }
                }

                private fun placeCursorAtEnd(editText: EditText, durationText: String) {
                    editText.setSelection(durationText.length)
                }
            }

            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    if (!isCustomDurationType) {
                        return
                    }

                    try {
                        val etDuration = editable?.toString()
                        if (etDuration.isNullOrEmpty()) {
                            duration = DURATION_INVALID
                        } else {
                            duration = etDuration.toLong()
                            if (duration > MAX_DURATION) {
                                duration = MAX_DURATION
                                this@apply.setText("$MAX_DURATION")
                                this@apply.post {
                                    placeCursorAt3(this@apply)
                                }
                            } else if (duration == DURATION_ZERO) {
                                duration = DURATION_CUSTOM_ZERO

                                editTextSparseIntArray.put(mode, etDuration)
                            }
                        }

                    } catch (e: NumberFormatException) {
                        duration = DURATION_INVALID
                        AppLogger.liveInfo(TAG, "mic duration handle exception, e = $e")
                    } finally {
                        listener?.onCommunicateAction(mode, duration)
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                private fun placeCursorAt3(editText: EditText) {
                    editText.setSelection(3)
                }

            })
        }

        itemMicInfiniteDuration?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),

                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onInfiniteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration1?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onOneMinuteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration3?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onThreeMinuteClick(this@MicDurationView, it)
            }
        }

        itemMicDuration10?.apply {
            isChecked = false
            this.setDividerHorizontalMargin(
                DensityUtils2.dp2pxInt(12),
                DensityUtils2.dp2pxInt(12)
            )
            setOnClickListener {
                onTenMinuteClick(this@MicDurationView, it)
            }
        }
    }

    /**
     * Entry point for the host. Here duration refers to the parameter, so setMicDuration below
     * receives the requested value even if the watcher has overwritten the property during
     * clearCustomInput. For a custom value such as 5, the listener may first get -1 while the
     * field is cleared, then 5 once setMicDuration writes it back. Presets produce no report.
     */
    fun setData(mode: Int, duration: Long) {
        this.mode = mode
        this.duration = duration
        // Must be set before clearCustomInput and setMicDuration, because it decides whether their
        // setText calls reach the listener.
        isCustomDurationType = isCustomDuration(duration)
        // the infinite option is hidden in mode 2
        if (mode == 2) {
            itemMicInfiniteDuration?.visibility = View.GONE
        } else {
            itemMicInfiniteDuration?.visibility = View.VISIBLE
        }
        clearCheckedItems()
        clearCustomInput()
        setMicDuration(duration)
    }

    /**
     * user click other duration, clear input in edittext
     */
    private fun clearCustomInput() {
        // Focus is dropped first, so that a later focus on the field fires the focus listener
        // again and switches back to custom mode.
        etMicSettingDuration?.apply {
            if (isFocused) {
                clearFocus()
            }

            // Writing only when the text differs avoids an extra pass through the TextWatcher.
            if ("" != text?.toString()) {
                setText("")
            }
        }
    }

    /**
     * clear SettingItemView check true states
     */
    private fun clearCheckedItems() {
        // Only rows that are currently checked are touched, which avoids redundant state changes.
        itemMicInfiniteDuration?.apply {
            if (isChecked) {
                isChecked = false
            }
        }

        itemMicDuration1?.apply {
            if (isChecked) {
                isChecked = false
            }
        }

        itemMicDuration3?.apply {
            if (isChecked) {
                isChecked = false
            }
        }

        itemMicDuration10?.apply {
            if (isChecked) {
                isChecked = false
            }
        }
    }

    /**
     * Shows a value in the UI. A preset checks its row; any other value is written into the text
     * field, and the field is only rewritten when its text would change.
     */
    private fun setMicDuration(value: Long) {
        if (value == DURATION_ZERO) {
            itemMicInfiniteDuration?.apply {

                isChecked = true
            }
        } else if (value == DURATION_ONE) {
            itemMicDuration1?.apply {

                isChecked = true
            }
        } else if (value == DURATION_THREE) {
            itemMicDuration3?.apply {

                isChecked = true
            }
        } else if (value == DURATION_TEN) {
            itemMicDuration10?.apply {

                isChecked = true
            }
        } else {
            // user custom duration
            val result = when {
                // A positive custom value is shown as digits, so 25 becomes "25".
                value > DURATION_ZERO -> value.toString()
                // Restores the text stored for the current mode, such as "00", or an empty field
                // if nothing was stored; -1 and any other negative value give an empty field.
                value == DURATION_CUSTOM_ZERO -> editTextSparseIntArray.get(mode, "")
                else -> ""
            }

            etMicSettingDuration?.apply {
                // Skipping an identical setText prevents the TextWatcher from reporting the same
                // value again.
                if (result != text?.toString()) {
                    setText(result)
                }
            }
        }
    }

    /**
     * Returns true for anything except the four presets, including the sentinels -1 and -2. For
     * example, 5 gives true and 3 gives false.
     */
    private fun isCustomDuration(value: Long): Boolean {
        return value != DURATION_ZERO &&
            value != DURATION_ONE &&
            value != DURATION_THREE &&
            value != DURATION_TEN
    }
}

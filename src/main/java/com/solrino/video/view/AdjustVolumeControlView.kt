/*
 * Wraps a labelled SeekBar inflated from a layout, with a name label, a start label and an end
 * label. The listener set in initViews reports only when a drag ends, passing getCurrentPercent to
 * the optional progressChangeCallback. setDisable greys the bar and blocks further drags.
 */
package com.solrino.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils
import com.solrino.video.R

/**
 * 自定义可设置[name]名称的SeekBar视图，并配置开始参数和结束参数
 */
class AdjustVolumeControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Progress runs from 0 to MAX_PROGRESS and the bar starts at DEFAULT_PROGRESS, so a fresh view
     * reports 1.0.
     */
    companion object {
        const val MAX_PROGRESS = 100
        const val DEFAULT_PROGRESS = 100
    }

    private var nameText: TextView? = null
    private var seekBar: SeekBar? = null
    private var startNumText: TextView? = null
    private var endNumText: TextView? = null

    /**
     * Called only after the user releases the thumb; when it is null, releases are ignored.
     */
    var progressChangeCallback: ProgressChangeCallback? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.video_layout_volume_adjust_seek_view, this, true)
        initViews()
        startNumText?.text = "0"
        endNumText?.text = "100"
        seekBar?.progress = DEFAULT_PROGRESS
        seekBar?.max = MAX_PROGRESS
    }

    private fun initViews() {
        nameText = findViewById(R.id.tv_adjust_volume_name)
        startNumText = findViewById(R.id.tv_seek_start_num)
        endNumText = findViewById(R.id.tv_seek_end_num)
        seekBar = findViewById(R.id.seek_bar_progress)
        seekBar?.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) { }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            // After a drag, the end label shows the released progress, so it no longer reads the
            // fixed 100 set in init.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                endNumText?.text = seekBar?.progress.toString()
                progressChangeCallback?.onPercentChanged(getCurrentPercent())
            }
        })
    }

    /**
     * Divides progress by max, using the constants if the bar was not found. For example, progress
     * 40 of 100 gives 0.4, and a max of 0 gives 1.0 instead of dividing by zero.
     */
    fun getCurrentPercent(): Float {
        val currentProgress = seekBar?.progress ?: DEFAULT_PROGRESS
        val maxProgress = seekBar?.max ?: MAX_PROGRESS
        return if (maxProgress != 0) {
            currentProgress.toFloat()  *1.0f / maxProgress
        } else {
            1.0f
        }
    }

    fun setName(name: String?) {
        // A null name keeps the current label text.
        name ?: return
        nameText?.text = name
    }

    fun setDisable() {
        seekBar?.isEnabled = false
        seekBar?.thumb = ResourceUtils.getDrawable(R.drawable.video_adjust_volume_dragger_progress_grey)
        seekBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.video_seekbar_adjust_volume_grey)
    }

    interface ProgressChangeCallback {
        fun onPercentChanged(percent: Float)
    }
}

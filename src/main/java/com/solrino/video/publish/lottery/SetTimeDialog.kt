/*
 * Shows a bottom-anchored dialog with a wheel picker for choosing a date and minute between now
 * plus four hours and now plus thirty days. onCreate sets the layout and window, then initViews
 * styles the picker, seeds it with the given or default time, and stores each wheel selection in
 * selectedTime. Tapping OK parses that string, checks it against bounds recomputed at tap time,
 * passes it to listener and dismisses. Because dismiss clears listener, listener must be assigned
 * again before the same instance is shown again.
 */
package com.solrino.video.publish.lottery

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.log.AppLogger
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker
import com.solrino.video.R
import skin.support.SkinCompat
import skin.support.widget.SkinCompatSupportable
import ui.click.DebouncedClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 开奖时间设置选择器
 */
class SetTimeDialog(
    context: Context,
    /**
     * initialTime 需要展示的时间，为空、为 0 或不在可选范围内时展示默认时间
     */
    private val initialTime: Long?
) : Dialog(context, R.style.liveDialog), SkinCompatSupportable {

    private var tvCancel: TextView? = null
    private var tvOk: TextView? = null
    private var timePicker: WheelAllTimePickerLottery? = null
    var listener: OnTimeSetListener? = null
    /**
     * Stays empty until the wheel reports a non-empty value; OK does nothing while it is empty,
     * and otherwise expects the "yyyy-MM-dd HH:mm" form it parses.
     */
    var selectedTime: String = ""

    companion object {
        const val TAG = "SetTimeDialog"
        private const val MAX_DAYS = 30
        private const val DEFAULT_HOURS = 4
        private const val DEFAULT_MINUTES = 10

        /**
         * Built from the clock on every read, so each access gives a new Calendar; read at
         * 10:00:30, it returns 14:00:30 the same day.
         */
        val startTime: Calendar
            get() {
                val current = Calendar.getInstance()
                current.add(Calendar.HOUR_OF_DAY, DEFAULT_HOURS)
                return current
            }

        /**
         * Upper bound: thirty calendar days from the moment of the read, at the same time of day.
         */
        val endTime: Calendar
            get() {
                val current = Calendar.getInstance()
                current.add(Calendar.DAY_OF_MONTH, MAX_DAYS)
                return current
            }
    }

    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        @SuppressLint("SimpleDateFormat")
        override fun onDebouncedClick(view: View?) {
            when (view?.id) {
                R.id.tv_cancel -> {
                    dismiss()
                }
                R.id.tv_ok -> {
                    if (!TextUtils.isEmpty(selectedTime)) {
                        try {
                            // SimpleDateFormat is not thread-safe, so a fresh one is made per
                            // click rather than shared.
                            val format: DateFormat =
                                SimpleDateFormat("yyyy-MM-dd HH:mm")
                            val selectTime = format.parse(selectedTime) ?: return
                            // Bounds are taken at tap time with seconds and milliseconds kept,
                            // while the selection has whole minutes; at 10:00:30 the start is
                            // 14:00:30, so choosing 14:00 parses to 14:00:00 and gets the
                            // too-early toast.
                            val rangeStartTime = SetTimeDialog.startTime.time.time
                            val rangeEndTime = SetTimeDialog.endTime.time.time
                            val selectTimeCurrent = selectTime.time
                            if (selectTimeCurrent > rangeEndTime) {
                                ToastUtils.postResource(R.string.video_set_time_check_toast_max)
                                return
                            }
                            if (selectTimeCurrent < rangeStartTime) {
                                ToastUtils.postResource(R.string.video_set_time_check_toast)
                                return
                            }
                            // The string is re-formatted from the parsed Date, so the listener
                            // gets the normalized form together with the same instant in epoch
                            // milliseconds.
                            listener?.onTimeSet(
                                format.format(selectTime),
                                selectTimeCurrent
                            )
                            dismiss()
                        } catch (e: Exception) {
                            // A parse failure lands here and is only logged; the dialog stays open
                            // with no toast.
                            AppLogger.common(TAG, "on setTime e:${e.message}")
                        }
                    }
                }
            }
        }
    }

    private fun initViews() {
        tvCancel = findViewById(R.id.tv_cancel)
        tvOk = findViewById(R.id.tv_ok)
        timePicker = findViewById(R.id.time_pick)

        tvCancel?.setOnClickListener(clickListener)
        tvOk?.setOnClickListener(clickListener)

        timePicker?.run {
            setItemSpacing(DisplayUtils.dpToPxInt(27), DisplayUtils.dpToPxInt(18))
            val textSize = DisplayUtils.dpToPxInt(15)
            setTextSize(textSize)
            setTextColor(SkinCompat.getColor(R.color.color_text))
            setLabelTextSize(textSize)
            setLabelColor(SkinCompat.getColor(R.color.color_text))
            setCurrentTextColor(SkinCompat.getColor(R.color.color_text))
            val startTime = SetTimeDialog.startTime
            val endTime = SetTimeDialog.endTime
            val current = Calendar.getInstance()


            // Falls back for null, for a value later than the end, or for one earlier than the
            // start; 0 is earlier than any start, so it also takes the default, matching the
            // documented rule.
            if (initialTime == null
                || (initialTime != 0L && initialTime > endTime.time.time)
                || initialTime < startTime.time.time
            ) {
                // The default is four hours ten minutes ahead, ten minutes inside the lower bound
                // so it is not rejected at once.
                current.add(Calendar.HOUR_OF_DAY, DEFAULT_HOURS)
                current.add(Calendar.MINUTE, DEFAULT_MINUTES)
            } else {
                current.timeInMillis = initialTime
            }

            // Both ends are passed because the window can cross a year, e.g. from late December
            // into January.
            setYearRange(startTime[Calendar.YEAR], endTime[Calendar.YEAR])

            val currentYear = current[Calendar.YEAR]
            // Calendar.MONTH counts from 0, so one is added to give the picker 1–12.
            val currentMonth = current[Calendar.MONTH] + 1
            val currentDay = current[Calendar.DAY_OF_MONTH]
            val currentHour = current[Calendar.HOUR_OF_DAY]
            val currentMinute = current[Calendar.MINUTE]

            setCurrentDate(
                currentYear, currentMonth, currentDay,
                currentHour, currentMinute
            )

            setOnWheelChangeListener(object: AbstractWheelPicker.OnWheelChangeListener {

                override fun onWheelScrolling(deltaX: Float, deltaY: Float) {

                }

                override fun onWheelScrollStateChanged(index: Int) {}

                // Empty data is ignored so a blank report cannot clear an earlier valid selection.
                override fun onWheelSelected(index: Int, data: String) {
                    if (TextUtils.isEmpty(data)) return
                    selectedTime = data
                }
            })

        }
    }

    /**
     * Reapplies only the skin colors; sizes and spacing set in initViews are not touched.
     */
    override fun applySkin() {
        timePicker?.run {
            setTextColor(SkinCompat.getColor(R.color.color_text))
            setLabelColor(SkinCompat.getColor(R.color.color_text))
            setCurrentTextColor(SkinCompat.getColor(R.color.color_text))
        }
    }

    override fun dismiss() {
        super.dismiss()
        listener = null
    }

    /**
     * The content view must be set first, since initViews looks up views from this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_dialog_set_time)
        window?.run {
            setWindowAnimations(R.style.main_menu_animstyle)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initViews()
    }

    /**
     * Declared as a fun interface so callers can assign a lambda to listener.
     */
    fun interface OnTimeSetListener {

        fun onTimeSet(time: String, timeInMillis: Long)
    }
}

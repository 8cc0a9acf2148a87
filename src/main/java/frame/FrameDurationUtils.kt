package frame

import android.annotation.SuppressLint
import android.graphics.Bitmap
import java.util.Arrays

class FrameDurationUtils {

    companion object {
        /**
         * Min frame duration (in {@value} ms).
         */
        private const val MIN_FRAME_DURATION_MS = 11

        /**
         * Frame duration (in {@value} ms) used for frames shorter than the minimum.
         */
        private const val DEFAULT_FRAME_DURATION_MS = 100

        /**
         * Returns true when either bound is -1 or [num] lies outside the range
         * from [start] to [end] (the range may wrap around when start > end).
         */
        @JvmStatic
        fun isInRange(start: Int, end: Int, num: Int): Boolean {
            // A -1 bound makes every num count. With start 5 and end 10, 3 gives true and 7 false;
            // with start 10 and end 5, 7 gives true and 3 false.
            return if (start == -1 || end == -1) true else {
                if (start <= end) {
                    num < start || num > end
                } else {
                    num < start && num > end
                }
            }
        }

    }

    /**
     * Rewrites the array in place: a duration under 11 ms, such as 0 or 10, becomes 100 ms; 11
     * stays.
     */
    fun clampFrameDurations(frameDurationMs: IntArray) {
        val length = frameDurationMs.size
        for (i in 0 until length) {
            if (frameDurationMs[i] < MIN_FRAME_DURATION_MS) {
                frameDurationMs[i] = DEFAULT_FRAME_DURATION_MS
            }
        }
    }

    fun findFrameIndex(frameStartTimes: IntArray?, timeMs: Int): Int {
        // Needs ascending start times. A miss returns -(insertion point) - 1, so this yields the
        // frame begun before timeMs: starts [0, 100, 200] and 150 give 1; a negative time gives
        // -1.
        val position = Arrays.binarySearch(frameStartTimes!!, timeMs)
        return if (position < 0) -position - 2 else position
    }

    fun computeFrameStartTimes(frameDurationsMs: IntArray): IntArray {
        val num = frameDurationsMs.size
        val result = IntArray(num)
        var accDuration = 0
        for (i in 0 until num) {
            // Durations [100, 50, 100] give starts [0, 100, 150]; an empty array gives an empty
            // result.
            result[i] = accDuration
            accDuration += frameDurationsMs[i]
        }
        return result
    }

    /**
     * allocationByteCount exists from API 19; the NewApi lint is suppressed here with no runtime
     * check.
     */
    @SuppressLint("NewApi")
    fun getAllocationSize(bitmap: Bitmap): Int {
        return bitmap.allocationByteCount
    }

    fun totalDuration(frameDurationMs: IntArray): Int {
        var total = 0
        for (duration in frameDurationMs) {
            total += duration
        }
        return total
    }

}

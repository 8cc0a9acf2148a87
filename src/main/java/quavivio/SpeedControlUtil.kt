/*
 * Paces frames by blocking the calling thread until each frame is due, measuring wall time in
 * microseconds from System.nanoTime. The first throttle call only anchors the wall clock and the
 * stream base. Later calls take a frame duration, either fixed by setFrameRate or taken from the
 * timestamp gap, and sleep until the previous target plus that duration. reset clears both anchors
 * so the next call re-anchors.
 */
package quavivio

import android.util.Log

class SpeedControlUtil {
    /**
     * Holds 1,000,000, the number of microseconds in a second, and all timing here uses that unit.
     */
    private val frameIntervalNanos = 1000000000L / 1000
    private var firstFrame = true
    private var frameBaseTime = 0L
    private var lastFrameTime = 0L
    private var frameDuration = 0L

    fun throttle(timeStamp: Long) {
        if (lastFrameTime == 0L) {
            lastFrameTime = System.nanoTime() / 1000
            frameBaseTime = timeStamp
            return
        }
        if (firstFrame) {
            // Backdates the base by one 30 fps frame (33,333), so without a fixed rate the first
            // paced frame lasts 33,333.
            frameBaseTime = timeStamp - frameIntervalNanos / 30
            firstFrame = false
        }
        var curFrameDuration = frameDuration
        if (curFrameDuration == 0L) {
            curFrameDuration = timeStamp - frameBaseTime
        }
        // A negative gap becomes 0 and no wait happens. A gap above 10,000,000 is cut to
        // 5,000,000, so a timestamp jump cannot stall playback for long.
        curFrameDuration = if (curFrameDuration < 0) {
            0
        } else if (curFrameDuration > frameIntervalNanos * 10) {
            frameIntervalNanos * 5
        } else {
            curFrameDuration
        }
        // Targets build on the previous target, not on the actual wake time, so late wakeups do
        // not push later frames back.
        val targetTime = lastFrameTime + curFrameDuration
        var curNanos = System.nanoTime() / 1000
//        微秒，精确到100us
        while (curNanos < targetTime - 100) {
            var sleepTime = targetTime - curNanos
//            微秒，单次最多sleep 500ms
            if (sleepTime > 500000L) {
                sleepTime = 500000L
            }
            try {
                // Splits microseconds into the milliseconds and nanoseconds that sleep takes:
                // 12,345 becomes sleep(12, 345000).
                Thread.sleep(sleepTime / 1000, (sleepTime % 1000).toInt() * 1000)
            } catch (t: InterruptedException) {
                Log.e(TAG, "e=$t", t)
                // Restores the interrupt flag and stops waiting; the anchors still advance below.
                Thread.currentThread().interrupt()
                break
            }
            curNanos = System.nanoTime() / 1000
        }
        lastFrameTime += curFrameDuration
        frameBaseTime += curFrameDuration
    }

    /**
     * firstFrame and frameDuration are kept, so after reset the 30 fps backdating is not applied
     * again.
     */
    fun reset() {
        frameBaseTime = 0
        lastFrameTime = 0
    }

    fun setFrameRate(frameRate: Int) {
        if (frameRate <= 0) return
        // Whole-number division, so 25 fps gives 40,000 per frame. A non-positive rate leaves the
        // earlier duration in place.
        frameDuration = frameIntervalNanos / frameRate
    }

    companion object {
        private const val TAG: String = "QuaviVio.SpeedControlUtil"
    }
}

/*
 * Holds the mutable run state of one task, keyed by kind and position; the retry and time fields
 * start at -1, and the STATE constants run from 1 to 5.
 */
package app.gift.model

// 简单的结构体：保存任务的运行状态
class TaskState(val kind: Int, val position: Int) {
    var pendingId: Long? = null
    var active: Boolean = false

    var retries: Int = -1

    var startTime: Long = -1

    var endTime: Long = -1

    var lastTime: Long = -1

    companion object {
        const val STATE_IDLE = 1
        const val STATE_RUNNING = 2
        const val STATE_PAUSED = 3

        const val STATE_DONE = 4
        const val STATE_FAILED = 5

    }

}

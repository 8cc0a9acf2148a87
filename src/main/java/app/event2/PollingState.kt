/*
 * Mutable holder for whether polling is running and the last recorded time.
 */
package app.event2

class PollingState(
    var running: Boolean = false,
    var lastTime: Long = 0L
)

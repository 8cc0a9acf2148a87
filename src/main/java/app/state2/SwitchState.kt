package app.state2

/**
 * 开关状态
 *
 * @param state 开关状态，1 为开启
 */
class SwitchState(val state: Int) {

    fun isOn(): Boolean {
        // Any value other than 1, including 0 or negatives, counts as off.
        return this.state == STATE_ON
    }

    companion object {
        const val STATE_ON = 1
    }
}

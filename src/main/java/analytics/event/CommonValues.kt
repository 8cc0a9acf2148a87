/*
 * Constants for on/off flags, a string flag value and a comma separator.
 */
package analytics.event

class CommonValues {
    companion object {
        const val flagOn = 1
        const val flagOff = 0
        const val flagValue = "1"
        const val separator = ","
    }
}

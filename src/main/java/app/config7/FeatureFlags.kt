/*
 * Compile-time switches: a feature toggle and a default count equal to its maximum count.
 */
package app.config7

class FeatureFlags {
    companion object {
        const val featureEnabled = true

        const val defaultCount = 9

        const val maxCount = 9
    }
}

/*
 * Declares a pair check whose default always reports no match.
 */
package app.pair

interface PairChecker {
    fun matches(a: LotteryTimeRange, b: LotteryTimeRange): Boolean {
        return false
    }
}

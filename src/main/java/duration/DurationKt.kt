@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package duration

import java.time.Duration
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

/**
 * 将Kotlin Duration转换为JDK Duration
 *
 * @receiver kotlin.time.Duration Kotlin Duration
 *
 * @return 转换后的JDK Duration
 */
@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@InlineOnly
public inline fun kotlin.time.Duration.toJavaDuration(): Duration {
    // toComponents yields whole seconds plus a nanosecond part in 0..999,999,999, which is the
    // split Duration.ofSeconds(seconds, nanoAdjustment) expects.
    return toComponents { seconds, nanoseconds -> Duration.ofSeconds(seconds, nanoseconds.toLong()) }
}

/**
 * 将JDK Duration转换为Kotlin Duration
 *
 * @receiver Duration JDK Duration
 *
 * @return 转换后的Duration
 */
@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@InlineOnly
public inline fun Duration.toKotlinDuration(): kotlin.time.Duration {
    // JDK keeps nano non-negative even for negative durations, so -1.5s is seconds -2 plus
    // 500,000,000 ns; adding both parts gives the right sum.
    return (seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS))
}

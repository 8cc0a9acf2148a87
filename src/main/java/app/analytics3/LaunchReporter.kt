/*
 * Sends the launch_app conversion event once; the synchronized check-and-set of launched stops
 * repeated or concurrent calls from resending it.
 */
package app.analytics3

/**
 * 启动上报：进程内只上报一次
 * 通过 App Scope 实现，没有跟具体的 Activity 绑定
 */
object LaunchReporter {
    @JvmField
    var launched = false

    @Synchronized
    fun reportLaunch() {
        if (launched) {
            return
        }
        launched = true
        val event = ConvertEvent("launch_app")
        event.eventVersion = "2"
        event.extra = null
        event.send("Convert:EventReporterV2")
    }
}

/*
 * Reports crashes and caught exceptions to Bugly, registered with ARouter at /collect/crash as the
 * ICrashService implementation. init does nothing; Bugly is set up in recordLog. recordLog first
 * skips listed devices, emulators and debug builds, then sets per-process upload, initializes the
 * report and asks the login util to set the user id.
 */
package app.crash2

import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.bugly.crashreport.CrashReport
import com.solrino.base.utils.ProcessUtil
import com.solrino.base.utils.SystemUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.login.account.LoginFactory
import com.solrino.sharedbox.route.crash.ICrashService
import app.appinit.AppConfig
import app.log.AppLogger
import java.util.Locale

@Route(path = "/collect/crash")
class BuglyCrashService : ICrashService {

    companion object {
        const val TAG = "BuglyUtils"
    }

    override fun reportException(exception: Throwable) {
        CrashReport.postCatchedException(exception)
    }

    override fun init(context: Context?) {}

    override fun setReportInterval(reporterId: Long) {
        // Uses the decimal text of reporterId as the Bugly user id.
        CrashReport.setUserId(reporterId.toString())
    }

    override fun recordLog(context: Context, processNameStr: String) {
        if (isModelNotSupport()) {
            return
        }
        AppLogger
            .common(TAG, "processName:" + SystemUtils.getProcessCmdline(Process.myPid()))
        val userStrategy = CrashReport.UserStrategy(context)
        // Only the process whose name equals processNameStr uploads; other processes still
        // initialize with upload off.
        val isUpload = TextUtils.equals(processNameStr, ProcessUtil.getProcessName())
        userStrategy.setUploadProcess(isUpload)
        userStrategy.deviceModel = DeviceUtils.getBrandAndModel()
        if (AppConfig.isDebug) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_DEBUG_APP_ID", true, userStrategy)
        } else {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_RELEASE_APP_ID", false, userStrategy)
        }
        // Runs only after initCrashReport has been called.
        LoginFactory.getInstance().getLoginUtil().setBuglyUserId()
    }

    /**
     * 特定机型、模拟器或调试环境下返回 true，此时不初始化 Bugly
     * @return
     */
    private fun isModelNotSupport(): Boolean {
        val release = DeviceUtils.getOsVersion()
        val isDebug = AppConfig.isDebug
        val isEmulator = DeviceUtils.isEmulator()
        val fingerPrint = Build.FINGERPRINT
        // Checks run in order: fingerprint substrings, then one OS version with a model, then any
        // lowercased model containing mumu; if none match, debug builds and emulators still return
        // true.
        if (fingerPrint.contains("G900FXXU1ANCE") || fingerPrint.contains("Oppo/COLOROS/V2.1")) {
            return true
        }
        if (TextUtils.equals("7.1.2", release) && Build.MODEL.contains("L79031")) {
            return true
        }
        if (Build.MODEL.lowercase(Locale.getDefault()).contains("mumu")) {
            return true
        }
        return isDebug || isEmulator
    }
}

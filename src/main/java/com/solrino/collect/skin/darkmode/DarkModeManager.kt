/*
 * Keeps a single shared record of the user's chosen color mode and the mode actually in effect,
 * stores the choice, and keeps a downloaded dark skin file plus its config under the dark-mode
 * storage directory. initSkin must run first: it builds the file paths, registers the skin
 * library, and restores the saved choice. checkDarkResWithSelect loads any skin already on disk,
 * then asks the server for the current config. The response feeds checkDarkResIntegrity, which
 * downloads the resource only when local files are missing or out of date. Downloads go to a
 * temporary file and are copied into place; listener callbacks are posted through a handler, and
 * skin-load and download results are sent to analytics.
 */
package com.solrino.collect.skin.darkmode

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import app.log.AppLogger
import app.network.ApiClient
import router.UxRouter
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.app.AppUtils
import com.solrino.base.utils.file.FileUtils
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.collect.skin.SkinColorMode
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.commondownload.CommonDownloadManager
import com.solrino.common.commondownload.DownloadListener4
import com.solrino.data.darkmode.DataDarkMode
import com.solrino.response.ResponseDarkModeResp
import com.solrino.sharedbox.route.audit.IAuditService
import java.io.File
import skin.support.SkinCompatManager
import skin.support.app.SkinLayoutInflater

class DarkModeManager : SkinCompatManager.SkinLoaderListener {
    /**资源更新相关记录*/
    private var colorMode: Int = SkinColorMode.lightMode()
    /**
     * The user's choice. It defaults to following the system on Android 10 (Q) and later and to
     * light mode before that. initSkin replaces it with the stored value.
     */
    private var selectMode: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        SkinColorMode.followSystemMode()
    } else {
        SkinColorMode.lightMode()
    }

    /**
     * Set by initSkin. When false, applyColorMode ignores new modes and fetchDarkModeConfig
     * returns without a request.
     */
    private var enabled: Boolean = true //业务支持情况
    /**
     * These three paths stay empty until initSkin builds them. downloadDarkRes returns early while
     * downloadingPath is empty.
     */
    private var skinPath = ""
    private var downloadingPath = ""
    private var configPath = ""
    /**
     * Blocks overlapping downloads. It is set before the download starts and cleared in both the
     * success and failure callbacks.
     */
    private var downloading = false
    /**
     * The last config returned by the server. It is written to configPath after a successful
     * download and supplies the analytics fields.
     */
    private var darkModeData: DataDarkMode? = null

    /**
     * Receives download start, progress, success and failure, always through a runnable posted to
     * handler.
     */
    private var listener: AnalyticsMapMerger? = null
    private var handler: Handler? = null

    fun getDarkModeData(): DataDarkMode? {
        return darkModeData
    }

    /**
     * Returns a plain EditText only when the audit service found through UxRouter reports auditing
     * enabled for the context and the tag name equals "EditText". Otherwise it returns null.
     */
    class EditTextInflaterFactory : SkinLayoutInflater {

        override fun a(context: Context, name: String, attrs: AttributeSet): View? {
            if (UxRouter.instance.findProvider(IAuditService::class.java)?.isAuditEnabled(context) == true && TextUtils.equals(EditText::class.java.simpleName, name)) {
                return EditText(context, attrs)
            }
            return null
        }
    }

    companion object SingletonHolder {
        const val LOG_TAG = "DarkModeDataManager"
        const val SKIN_FILE_NAME = "dark_skin"//暗黑资源文件名
        const val DOWNLOADING_FILE_NAME = "dark_skin_downLoading"//下载过程文件名
        const val CONFIG_FILE_NAME = "dark_config"//配置文件名

        private var instance: DarkModeManager? = null
        /**
         * Creates the instance lazily under a lock on the companion and checks again inside the
         * lock, so two first calls that race still share one instance.
         */
        fun getInstance(): DarkModeManager {
            return instance ?: synchronized(this) {
                instance ?: DarkModeManager().also {
                    instance = it
                }
            }
        }
    }

    /*================================================资源更新相关接口===================================================*/

    /**设置监听器*/
    fun setListener(listener: AnalyticsMapMerger?) {
        this.listener = listener
    }

    fun getListener(): AnalyticsMapMerger? {
        return this.listener
    }

    /**设置handler*/
    fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    fun getHandler(): Handler? {
        return this.handler
    }

    /**
     * Changes only the mode in effect. It neither stores the choice nor loads or restores a skin;
     * callers such as refresh and reset follow it with applyDarkSkin or resetSkin.
     */
    fun setColorMode(coloMode: Int) {
        AppLogger.common(LOG_TAG, "setColorMode coloMode = $coloMode")
        applyColorMode(coloMode)
    }

    private fun applyColorMode(coloMode: Int) {
        if (enabled) {
            this.colorMode = coloMode
        }
    }

    /**设置选择和应用的颜色模式*/
    fun setSelectAndColorMode(context: Context, selectMode: Int, coloMode: Int) {
        AppLogger.common(LOG_TAG, "setSelectAndColorMode coloMode = $coloMode")
        // The color mode is applied first, then the selection is stored.
        applyColorMode(coloMode)
        setSelectMode(context, selectMode)
    }

    /**设置选择颜色模式*/
    fun setSelectMode(context: Context, selectMode: Int) {
        AppLogger.common(LOG_TAG, "setSelectMode selectMode = $selectMode")
        this.selectMode = selectMode
        // Stored under the key that initSkin reads back at start-up.
        SpUtils.put(context, "select_app_color_mode", selectMode)
    }

    /**设置暗黑数据(可空)*/
    fun setDarkModeData(darkModeData: DataDarkMode?) {
        this.darkModeData = darkModeData
    }

    /**应用暗黑模式*/
    fun applyDarkSkin() {
        //añadir verificación de existencia de archivos de cambio de vestimenta
        val existSkin = isDarkResExists()
        // No skin file at skinPath means there is nothing to load, so the library is never called.
        if (!existSkin) {
            AppLogger.common(LOG_TAG, "applyDarkModeRes DarkModeRes not exist")
            return
        }

        AppLogger.common(LOG_TAG, "applyDarkModeRes DarkModeRes")
        // Passes this object as the load listener, so the outcome arrives at onSuccess or onFailed
        // below and is reported with result "0" or "4".
        SkinCompatManager.getInstance().loadSkin(SKIN_FILE_NAME, this, Integer.MAX_VALUE)
    }

    /**恢复默认皮肤*/
    fun resetSkin() {
        SkinCompatManager.getInstance().restoreDefaultTheme()
    }

    override fun onFailed(errMsg: String?) {
        AppLogger.common(LOG_TAG, "applyDarkModeRes DarkModeRes onFailed: $errMsg")
        reportDarkModeChange("4", errMsg)
    }

    override fun onStart() {
        AppLogger.common(LOG_TAG, "applyDarkModeRes DarkModeRes onStart")
    }

    override fun onSuccess() {
        AppLogger.common(LOG_TAG, "applyDarkModeRes DarkModeRes onSuccess")
        reportDarkModeChange("0", "")
    }

    /**查询暗黑配置*/
    fun fetchDarkModeConfig(context: Context?, skinUrl: String?) {
        if (context == null) {
            return
        }
        //当前皮肤相关业务不可用
        if (!enabled) {
            return
        }
        //查询更新
        ApiClient.getInstance().fetchDarkMode(skinUrl, object : ApiCallback<ResponseDarkModeResp>() {
            override fun onSuccess(resp: ResponseDarkModeResp?) {
                val responseDarkMode = resp?.data
                setDarkModeData(responseDarkMode)
                if (isDarkAppColorMode()) {
                    checkDarkResIntegrity(context)
                }
            }

            // A failed request leaves darkModeData unchanged and reports nothing.
            override fun onFailure2(throwable: Throwable) {
            }

        })
    }

    /**对暗黑模式资源进行完整性检查*/
    fun checkDarkResIntegrity(context: Context?) {
        if (context == null) {
            return
        }
        val darkModeData = this.darkModeData ?: run {
            AppLogger.common(LOG_TAG, "checkDarkResIntegrity darkModeConfig == null checkDarkModeResUpdate")
            return
        }
        val skinFileExists = FileUtils.isFileExists(skinPath)
        val configFileExists = FileUtils.isFileExists(configPath)
        AppLogger.common(LOG_TAG, "checkDarkResIntegrity resFileExists = $skinFileExists configFileExists = $configFileExists")
        if (skinFileExists && configFileExists) {
            //当前版本低于darkModeConfig中minVC
            if (AppUtils.getVersionCode(context) < darkModeData.minVc) {
                AppLogger.common(LOG_TAG, "App Vc smaller than minVc do not download resource")
                return
            }
            //旧数据本地记录的时间戳和返回的时间戳不一致重新下载
            val localData = FileUtils.readObject(configPath)
            if (localData is DataDarkMode) {
                if (localData.updateTime != darkModeData.updateTime) {
                    AppLogger.common(LOG_TAG, "local updateTime not equal to server updateTime download resource")
                    downloadDarkRes(darkModeData.resourceUrl)
                } else {
                    AppLogger.common(LOG_TAG, "local updateTime equal to server updateTime not download resource")
                }
            } else {
                AppLogger.common(LOG_TAG, "local configFile empty download resource")
                downloadDarkRes(darkModeData.resourceUrl)
            }
        } else {
            downloadDarkRes(darkModeData.resourceUrl)
        }
    }

    /**
     * 判断是否需要更新暗黑资源
     */
    fun checkDarkResWithSelect(context: Context?, skinUrl: String?) {
        val selectSystemSwitchMode = isSelectSystemSwitchMode()
        val darkAppColorMode = isDarkAppColorMode()
        AppLogger.common(LOG_TAG, "checkDarkResWithSelect isSelectSystemSwitchMode = $selectSystemSwitchMode isDarkAppColorMode = $darkAppColorMode")
        if (selectSystemSwitchMode || darkAppColorMode) {
            if (darkAppColorMode) {
                applyDarkSkin()
            }
            fetchDarkModeConfig(context, skinUrl)
        }
    }

    /**下载最新暗黑资源*/
    private fun downloadDarkRes(resourceUrl: String) {
        if (TextUtils.isEmpty(resourceUrl)) {
            return
        }
        // An empty downloadingPath means initSkin has not run yet.
        if (TextUtils.isEmpty(downloadingPath)) {
            return
        }
        if (downloading) {
            return
        }
        downloading = true
        if (handler == null) {
            // Without a handler from setHandler, callbacks are posted to the main thread.
            handler = Handler(Looper.getMainLooper())
        }
        // Removes any leftover partial file before writing again.
        FileUtils.deleteFile(downloadingPath)
        CommonDownloadManager.getInstance().downloadFile(resourceUrl, downloadingPath, object : DownloadListener4 {
            override fun onSuccess(fileUrl: String?, filePath: String?) {
                val newSkinFile = File(downloadingPath)
                // The finished file is copied over skinPath, the temporary copy is removed, and
                // the current darkModeData becomes the local config. Its updateTime is then what
                // later integrity checks compare against.
                FileUtils.copyFile(newSkinFile.path, skinPath)
                FileUtils.deleteFile(newSkinFile)
                FileUtils.writeObject(configPath, getDarkModeData())
                // The runnable is queued before setHandler(null), so it still runs. The next
                // download creates a fresh main-thread handler.
                getHandler()?.post {
                    val processListener = getListener()
                    processListener?.onDownloadSuccess(skinPath)
                    // Dark mode is checked again when the runnable runs, since the mode may have
                    // changed during the download.
                    if (isDarkAppColorMode()) {
                        applyDarkSkin()
                    }
                }
                setHandler(null)
                downloading = false
                AppLogger.common(LOG_TAG, "downLoadDarkRes onDownloadCompleted")
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                FileUtils.deleteFile(downloadingPath)
                getHandler()?.post {
                    val processListener = getListener()
                    processListener?.onDownloadFailed(msg)
                }
                setHandler(null)
                downloading = false
                AppLogger.common(LOG_TAG, "downLoadDarkRes downloadError deleteFile msg = $msg,errorCode = $errorCode")
                // Failures go to analytics with result "1", but only while dark mode is in effect.
                if (isDarkAppColorMode()) {
                    reportDownloadStatus(msg)
                }
            }

            override fun onStart() {
                getHandler()?.post {
                    val processListener = getListener()
                    processListener?.onDownloadStart()
                }
                AppLogger.common(LOG_TAG, "downLoadDarkRes onStartDownload")
            }

            override fun isStorageInsufficient(totalBytes: Long): Boolean {
                AppLogger.common(LOG_TAG, "downLoadDarkRes shouldInterruptDownload,totalBytes = $totalBytes")
                // Always returns false, so free storage never stops the download.
                return false
            }

            override fun onProgress(numBytes: Long, totalBytes: Long) {
                getHandler()?.post {
                    val processListener = getListener()
                    // Integer percentage that truncates. For example, 512 of 2048 bytes gives
                    // 512*100/2048 = 25.
                    processListener?.onDownloadProgress(numBytes * 100 / totalBytes)
                }
                AppLogger.common(LOG_TAG, "downLoadDarkRes onProgressChanged downloadProgress numBytes = $numBytes")
            }
        })
    }

    /**上报下载状态*/
    private fun reportDownloadStatus(result: String?) {
        reportDarkModeChange("1", result)
    }

    /*================================================业务相关接口===================================================*/

    @JvmOverloads
    fun initSkin(application: Application?, enabled: Boolean = true) {
        if (application == null) {
            return
        }
        //支持
        this.enabled = enabled
        // Each file sits directly in the dark-mode directory, for example <dir>/dark_skin.
        skinPath = "${StoragePaths.getDarkModeDir()}${File.separator}$SKIN_FILE_NAME"
        downloadingPath = "${StoragePaths.getDarkModeDir()}${File.separator}$DOWNLOADING_FILE_NAME"
        configPath = "${StoragePaths.getDarkModeDir()}${File.separator}$CONFIG_FILE_NAME"

        // Registra varios ayudantes
        SkinCompatManager.w(application)
        skin.support.app.a_2.i(application)
        SkinCompatManager.L(application)
            .addStrategy(skin.support.utils.a_2(skinPath))
            .l(skin.support.app.SkinAppCompatViewInflater())
            .k(EditTextInflaterFactory())
            .setSkinWindowBackgroundEnable(false)
            .loadSkin()

        //初始化选择tema
        val selectModeValue = SpUtils.get(application, "select_app_color_mode", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            SkinColorMode.followSystemMode()
        } else {
            SkinColorMode.lightMode()
        })
        if (selectModeValue is Int) {
            selectMode = selectModeValue
            // Follow-system resolves to dark when the system reports night mode and to light
            // otherwise. Any other choice is applied as is.
            applyColorMode(if (selectMode == SkinColorMode.followSystemMode()) {
                val systemDarkMode = isSystemDarkMode(application)
                if (systemDarkMode) {
                    SkinColorMode.darkMode()
                } else {
                    SkinColorMode.lightMode()
                }
            } else {
                selectMode
            })
        }
        AppLogger.common(LOG_TAG, "initSelectAppColorMode selectColorMode = $selectMode appColorMode = $colorMode")
    }

    /**是否是暗黑模式*/
    fun isDarkAppColorMode(): Boolean {
        return colorMode == SkinColorMode.darkMode()
    }

    /**暗黑资源文件是否已存在*/
    fun isDarkResExists(): Boolean {
        return FileUtils.isFileExists(skinPath)
    }

    fun isSystemDarkMode(context: Context?): Boolean {
        // Compares only the night bits of uiMode with UI_MODE_NIGHT_YES. A null context, resources
        // or configuration gives false.
        return if (context != null && context.resources != null && context.resources.configuration != null) {
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } else {
            false
        }
    }

    fun isSelectSystemSwitchMode(): Boolean {
        return selectMode == SkinColorMode.followSystemMode()
    }

    /**上报暗黑模式切换结果*/
    private fun reportDarkModeChange(result: String?, resultDesc: String?) {
        val map: MutableMap<String, String> = HashMap(6)
        map["appColorMode"] = if (isDarkAppColorMode()) "1" else "0"
        map["skinId"] = darkModeData?.id.toString()
        map["updateTime"] = darkModeData?.updateTime.toString()
        map["minVC"] = darkModeData?.minVc.toString()
        map["url"] = darkModeData?.resourceUrl.toString()
        map["isFollowSystem"] = if (isSelectSystemSwitchMode()) "1" else "0"
        AnalyticsManager.getInstance().createEventBuilderForPage(null, "default", "dark_mode_change_result")
            .setEventType("8")
            .setExtraData(map)
            .setErrorCode(result)
            .setErrorMessage(resultDesc)
            .send()
    }
}

@file:JvmName("RadioExtensionKt")
@file:JvmMultifileClass

package com.solrino.radio.extension

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.appinit.AppConfig
import app.appinit.NetworkStatus
import app.log.AppLogger
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.base.utils.store.StorageManager
import com.solrino.base.utils.DensityUtils
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.network.data.DataMusicContent
import com.solrino.radio.play.music.MusicUIData
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.isVisible as isViewVisible
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp
import java.io.File

/**
 * Small helpers shared by the radio screens: view visibility, orientation, flag conversion,
 * report parameters and the radio jump extra.
 */

private const val TAG = "RadioExtension"

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun View.showView() = show(this)

fun View.hideView() = hide(this)

@JvmName("showViewOf")
fun showView(view: View) = view.showView()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun isVisible(view: View?): Boolean = isViewVisible(view)

fun TextView?.hasText(): Boolean = !TextUtils.isEmpty(this?.text)

fun Boolean.boolToInt(): Int = if (this) 1 else 0

@JvmName("boolToIntOf")
fun boolToInt(value: Boolean): Int = value.boolToInt()

fun Int.isValueOne(): Boolean = this == 1

@JvmName("isValueOneOf")
fun isValueOne(value: Int): Boolean = value.isValueOne()

/** Compares with an epsilon, since play speeds are stored as floats. */
fun Float.isFloatOne(): Boolean = Math.abs(this - 1f) < 0.0001f

fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Int = dp.dpToPx()

val Context.isPortrait: Boolean
    get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

@JvmName("isPortraitOf")
fun isPortrait(context: Context?): Boolean = context?.isPortrait ?: true

fun Activity?.setPortrait() {
    this?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

@JvmName("setPortraitOf")
fun setPortrait(activity: Activity?) = activity.setPortrait()

fun setLandscape(activity: Activity?) {
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

fun vibrateShort(context: Context?) {
    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (!vibrator.hasVibrator()) {
        return
    }
    if (Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(30L)
    }
}

/** AppLogger writes the radio log to its file. */
fun logDebugToFile(message: String?) {
    AppLogger.radioInfo(TAG, message)
}

/**
 * A horizontal gradient over the given width in the word colours of a danmaku style, given as the
 * style's comma list ("#FF0000,#0000FF").
 */
fun createGradient(width: Int, height: Int, colors: String): LinearGradient {
    val colorInts = colors.split(",").map { DensityUtils.parseColor(it.trim()) }.toIntArray()
    return LinearGradient(0f, 0f, width.toFloat(), 0f, colorInts, null, Shader.TileMode.CLAMP)
}

/** The suffix of a URL's file name (".png"), or the default when the name has none. */
@JvmOverloads
fun String?.extractExtension(default: String = ".png"): String {
    val name = this?.substringBefore('?')?.substringAfterLast('/') ?: return default
    val dot = name.lastIndexOf('.')
    return if (dot >= 0 && dot < name.length - 1) name.substring(dot) else default
}

fun FragmentManager.showDialogSafely(dialog: DialogFragment, tag: String?) {
    if (isStateSaved || isDestroyed) {
        return
    }
    try {
        dialog.show(this, tag)
    } catch (e: IllegalStateException) {
        AppLogger.radioInfo(TAG, "showDialogSafely failed: $tag", e)
    }
}

@JvmName("showDialogSafelyOf")
fun showDialogSafely(fragmentManager: FragmentManager?, dialog: DialogFragment, tag: String?) {
    fragmentManager?.showDialogSafely(dialog, tag)
}

/** The page's recommend source, carried by the radio jump extra of the activity's intent. */
fun Context?.addRecommendParams(params: MutableMap<String, String>?) {
    val activity = this as? Activity ?: return
    val extraParams = getRadioJumpExtra(activity.intent)?.extraParams ?: return
    params ?: return
    for ((key, value) in extraParams) {
        if (value != null) {
            params[key] = value.toString()
        }
    }
}

fun getRadioJumpExtra(bundle: Bundle?): RadioJumpExtra? =
    bundle?.getSerializable(RadioJumpExtra.DATA_RADIO_EXTRA) as? RadioJumpExtra

fun getRadioJumpExtra(intent: Intent?): RadioJumpExtra? = getRadioJumpExtra(intent?.extras)

/** Which rank the drama shows: 0 none (CV feeding only), 1 the feeding rank, 2 feeding and sponsor. */
fun getRankType(drama: DataRadioDrama?): Int {
    return when {
        drama == null || drama.isOnlyCanCVFeed -> 0
        drama.radioDramaBoxOfficeRankResp != null -> 2
        else -> 1
    }
}

fun isMusicSet(set: DataRadioDramaSet?): Boolean = set?.bizType == BizType.RECORD_SET.code

fun isGuessYouLikeType(recommendType: Int): Boolean = recommendType == TimelineItemResp.TYPE_GUESS_YOU_LIKE

/** The sets of a music block, each marked with the block id that the player keeps. */
fun collectDramaSets(blockId: Long, contentList: List<DataMusicContent?>?): ArrayList<DataRadioDramaSet> {
    val sets = ArrayList<DataRadioDramaSet>()
    contentList?.forEach { content ->
        content?.itemResp?.radioDramaSetResp?.let {
            it.blockId = blockId
            sets.add(it)
        }
    }
    return sets
}

/** The set a music block row plays: its own item, else the first set of its list. */
fun getRadioDramaSet(uiData: MusicUIData?): DataRadioDramaSet? {
    uiData ?: return null
    val set = uiData.content?.radioDramaSetResp
    if (set != null) {
        set.blockId = uiData.blockId
        return set
    }
    return collectDramaSets(uiData.blockId, uiData.contentList).firstOrNull()
}

/** Reads the file off the main thread and hands its text (null when unreadable) to the main thread. */
fun readJsonAsync(file: File, callback: (String?) -> Unit) {
    ThreadPoolManager.getInstance().postTask {
        val json = try {
            if (file.exists()) file.readText() else null
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "readJsonAsync failed: ${file.path}", e)
            null
        }
        mainHandler.post { callback(json) }
    }
}

/** Writes the text off the main thread and tells the main thread whether it was written. */
fun writeJsonAsync(json: String, path: String?, callback: (Boolean) -> Unit) {
    ThreadPoolManager.getInstance().postTask {
        val success = try {
            val file = File(path ?: throw IllegalArgumentException("no path"))
            file.parentFile?.mkdirs()
            file.writeText(json)
            true
        } catch (e: Exception) {
            AppLogger.radioInfo(TAG, "writeJsonAsync failed: $path", e)
            false
        }
        mainHandler.post { callback(success) }
    }
}

/** Opens the app as its launcher icon does, from a widget or notification (a new task). */
@Suppress("UNUSED_PARAMETER")
fun createLauncherIntent(context: Context, fromType: Int): Intent {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

/**
 * Sets up what a radio service running in its own process needs before it works: the app context
 * (NetworkStatus.init sets it), the permission service and the storage folders, as the live play
 * service does in its process.
 */
fun Application.initAppServices() {
    try {
        NetworkStatus.getInstance().init(this)
        StorageManager.getInstance().init(applicationContext)
    } catch (e: Throwable) {
        AppLogger.radioInfo(TAG, "initAppServices e = $e")
    }
}

/** The app's base folder, which the binding process hands over as "app_base_dir". */
fun initBaseDirFromIntent(intent: Intent?) {
    val baseDirName = intent?.getStringExtra("app_base_dir")
    if (!TextUtils.isEmpty(baseDirName)) {
        AppConfig.setBaseDirName(baseDirName)
    }
}

/**
 * The drama recommend page that the home tab (ManboFragment) and RecommendContainerActivity hold.
 */
fun createRecommendFragment(): com.solrino.radio.recommendv2.RecommendFragmentV2 {
    return com.solrino.radio.recommendv2.RecommendFragmentV2()
}

/*
 * Resolves a seek bar skin by resource id into a DrawableItem that holds the track color, the
 * progress color and two thumb drawables, with a built-in default as fallback. contains checks
 * that a skin's config and icon files are usable. find builds and caches the item for one id.
 * first returns the lazily built default. last returns whichever item was chosen most recently, as
 * tracked by currentResId.
 */
package app.seekbar

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.appinit.AppResources
import app.log.AppLogger
import app.stub.RecordSource
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.file.FileUtils
import com.solrino.collect.R
import com.solrino.collect.skin.DecorResourceProxy

/**
 * SeekBar Skin Resource
 */
class SeekBarSkinRes : RecordSource() {

    /**
     * Id of the skin last built by find, where 0 means first's default is in use; last relies on
     * this value.
     */
    var currentResId: Long = 0
    var defaultModel: DrawableItem? = null
    /**
     * Item from the last find call, reused only while both its id and currentResId equal the
     * requested key.
     */
    var cachedModel: DrawableItem? = null

    /**
     * A skin already built and cached for this key counts as present without querying the resource
     * proxy.
     */
    override operator fun contains(key: Long): Boolean {
        if (currentResId == key && null != cachedModel && cachedModel?.id == key) {
            return true
        }
        // The resource must be available before its config can be read; otherwise the key is
        // rejected.
        if (!DecorResourceProxy.instance.ensureResource(key, 200)) {
            AppLogger.common(TAG, "checkRes return !haveRes resId $key")
            return false
        }
        val seekBarConfigData = DecorResourceProxy.instance.getSeekBarConfig(key)
        if (seekBarConfigData == null) {
            AppLogger.common(TAG, "checkRes return seekBarConfigData == null")
            return false
        }
        if (TextUtils.isEmpty(seekBarConfigData.seekbarColor)
            || TextUtils.isEmpty(seekBarConfigData.seekbarColorBg)
            || TextUtils.isEmpty(seekBarConfigData.seekbarSmallIcon)
            || TextUtils.isEmpty(seekBarConfigData.seekbarBigIcon)
        ) {
            AppLogger.common(TAG, "checkRes return all $seekBarConfigData")
            return false
        }

        // Both icon paths must name existing files, because find loads them as drawables.
        if (!FileUtils.exists(seekBarConfigData.seekbarSmallIcon)) {
            AppLogger.common(TAG, "checkRes return small $seekBarConfigData")
            return false
        }
        if (!FileUtils.exists(seekBarConfigData.seekbarBigIcon)) {
            AppLogger.common(TAG, "checkRes return big $seekBarConfigData")
            return false
        }
        return true
    }

    override fun first(): Any {
        if (defaultModel == null) {
            defaultModel = DrawableItem().apply {
                title = COLOR_DEFAULT_TRACK
                subtitle = COLOR_PROGRESS
                icon = ContextCompat.getDrawable(
                    AppResources.getInstance().context,
                    R.drawable.radio_player_page_thumb_n
                )
                secondaryIcon = ContextCompat.getDrawable(
                    AppResources.getInstance().context,
                    R.drawable.radio_player_page_thumb_s
                )
            }
        }
        // Resetting to 0 makes last return this default.
        currentResId = 0L
        return defaultModel ?: DrawableItem()
    }

    override fun find(key: Long): Any? {
        if (currentResId == key && null != cachedModel && cachedModel?.id == key) {
            return cachedModel
        }
        // The cache is replaced before the lookup. If the config is missing, first resets
        // currentResId to 0, so this item is not reused.
        cachedModel = DrawableItem()
        val data = DecorResourceProxy.instance.getSeekBarConfig(key)
        if (data == null) {
            return this.first()
        }
        cachedModel?.apply {
            cachedModel?.id = key
            subtitle = data.seekbarColor

            // 透明度为 10%
            val color = if (data.seekbarColorBg.isNotEmpty()) {
                COLOR_ALPHA_PREFIX + data.seekbarColorBg.substring(1)
            } else {
                COLOR_DEFAULT_TRACK
            }
            // bgColor
            title = color
            // smallIcon
            icon = ResourceUtils.loadDrawable(data.seekbarSmallIcon)
            // bigIcon
            secondaryIcon = ResourceUtils.loadDrawable(data.seekbarBigIcon)
        }
        // Records the key so that last, and later find calls with the same key, return this cached
        // item.
        currentResId = key
        return cachedModel
    }

    /**
     * When the current skin is still cached, find returns it straight away instead of rebuilding
     * it.
     */
    override fun last(): Any? {
        return if (currentResId == 0L) this.first() else this.find(currentResId)
    }

    companion object {
        const val TAG = "SeekBarSkinResModel"
        // bgColor 默认追踪颜色
        const val COLOR_DEFAULT_TRACK = "#26ffffff"
        // 进度颜色
        const val COLOR_PROGRESS = "#cdffffff"
        // transparency of 10%.
        const val COLOR_ALPHA_PREFIX = "#1A"
    }
}

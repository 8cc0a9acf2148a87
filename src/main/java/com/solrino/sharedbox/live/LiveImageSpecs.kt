/*
 * Keeps one process-wide image picker config, parsed from and written back to SharedPreferences as
 * JSON, with an in-memory copy in front of the stored value. The Inner holder creates the single
 * instance on the first access to instance.
 */
package com.solrino.sharedbox.live

import android.content.Context
import app.appinit.AppResources
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.SpUtils
import com.solrino.data.config.DataImagePikerConfig

class LiveImageSpecs private constructor() {

    companion object {
        private const val imageSpecsKey = "key_live_img_specs"
        @JvmStatic
        val instance: LiveImageSpecs
            get() = Inner.instance
    }

    private object Inner {
        val instance = LiveImageSpecs()
    }

    private var cachedConfig: DataImagePikerConfig? = null

    @JvmOverloads
    fun loadConfig(context: Context? = AppResources.getInstance().context): DataImagePikerConfig? {
        // Only a non-null result is cached, so an empty or unparsable stored value is read again
        // on the next call.
        if (cachedConfig == null) {
            val s = SpUtils.get(context, imageSpecsKey, "") as? String
            if (!s.isNullOrEmpty()) {
                cachedConfig = runCatching {
                    GsonUtil.fromJson(s, DataImagePikerConfig::class.java)
                }
                    .getOrNull()
            }
        }
        return cachedConfig
    }

    @JvmOverloads
    fun persistConfig(config: DataImagePikerConfig?, context: Context? = AppResources.getInstance().context) {
        // The in-memory copy changes before the context check, so a null context updates memory
        // only; a null config or a serialization failure removes the stored key.
        cachedConfig = config
        context ?: return
        if (config == null) {
            SpUtils.remove(context, imageSpecsKey)
        } else {
            val jsonValue = runCatching { GsonUtil.toJson(config) }.getOrNull()
            if (jsonValue == null) {
                SpUtils.remove(context, imageSpecsKey)
            } else {
                SpUtils.put(context, imageSpecsKey, jsonValue)
            }
        }
    }
}

/*
 * Keeps one last known location in a LocationCache, treats it as fresh for a configurable time,
 * and mirrors it into encrypted shared preferences so it survives a restart. The constructor
 * starts an IO coroutine that restores the snapshot, and each successful fix in showRationale
 * stamps lastUpdateTime and writes a new snapshot. showPermissionDialog reads isLocationServiceOn,
 * which is true when the cached fix is missing or stale; it then either locates again or answers
 * from the cache. The permission, settings-dialog and system-settings helpers work separately from
 * that cache.
 */
package com.solrino.sharedbox.location

import account.ServiceHub
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.encrypt.CryptoUtil
import com.solrino.permission.PermissionManager
import com.solrino.permission.PermissionPageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationDelegate(
    private var cache: LocationCache?
) : LocationPermissionDelegate {

    companion object {
        const val TAG = "UxLocationDelegate"
        /**
         * Copied into expireMillis only when an instance is built, so changing it later affects
         * only delegates built afterwards.
         */
        var defaultExpireMillis: Int = 30 * 60 * 1000
        private const val CACHE_KEY = "ux_location_cache_snapshot"
    }

    /**
     * Written on Main after a restore and by locate callbacks, and read on other threads by
     * saveLocationToDisk and isLocationServiceOn, so each write must be visible to them.
     */
    @Volatile
    private var lastUpdateTime: Long = 0L
    private var expireMillis: Int = defaultExpireMillis
    /**
     * SupervisorJob keeps one failed restore, save or remove from cancelling the other coroutines
     * in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        restoreLocationFromDisk()
    }

    private fun isPermissionApplyExpired(context: Context?): Boolean {
        val lastApplyTime: Long =
            SpUtils.get(context, "SP_KEY_APP_LAST_APPLY_LOCATION_PERMISSION_TIME", 0L) as? Long ?: 0L
        val currentTime = System.currentTimeMillis()
        // 48 hours since the last permission request
        return currentTime - lastApplyTime > 172800000L
    }

    /**
     * Reads the encrypted snapshot on IO, decrypts it with the account config and parses it, and
     * on a missing, unparsable or throwing read only logs and leaves the state as it is.
     */
    private fun restoreLocationFromDisk() {
        scope.launch {
            try {
                val cacheJson = SpUtils
                    .get(AppResources.getInstance().context, CACHE_KEY, "") as? String
                if (cacheJson.isNullOrEmpty()) {
                    AppLogger.common(TAG, "restoreLocationFromDisk: no cache snapshot")
                    return@launch
                }

                val decryptedJson = CryptoUtil.decrypt(
                    cacheJson,
                    ServiceHub.getInstance().accountService.cfg
                )
                val cache = GsonUtil.fromJson(decryptedJson, LocationCacheSnapshot::class.java)
                if (cache == null) {
                    AppLogger.common(TAG, "restoreLocationFromDisk: cache snapshot parse failed")
                    return@launch
                }

                // Only a location with both coordinates set is restored
                val restoredLocation = cache.locationInfo?.takeIf {
                    (it.latitude ?: 0.0) != 0.0 && (it.longitude ?: 0.0) != 0.0
                }?.copy(isFromDisky = true)

                // The timestamp always comes from the snapshot, but the location is set only if
                // the cache is still empty, so a fix that arrives before the restore finishes is
                // not replaced by the older disk copy.
                withContext(Dispatchers.Main) {
                    lastUpdateTime = cache.updateTime
                    restoredLocation?.let {
                        if (getLocationCache()?.location == null) {
                            getLocationCache()?.location = it
                            AppLogger.common(TAG, "restoreLocationFromDisk: $it")
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.common(TAG, "restoreLocationFromDisk error: ${e.message}")
            }
        }
    }

    /**
     * lastUpdateTime is read before the launch, so the snapshot carries the time of this call even
     * if the field changes before the IO work runs.
     */
    private fun saveLocationToDisk(loc: LocationInfo) {
        val updateTime = lastUpdateTime
        scope.launch {
            try {
                val cache = LocationCacheSnapshot(
                    locationInfo = loc.copy(isFromDisky = false),
                    updateTime = updateTime
                )
                val rawJson = GsonUtil.toJson(cache)
                val encryptedJson = CryptoUtil.encrypt(
                    rawJson,
                    ServiceHub.getInstance().accountService.cfg
                )
                SpUtils.put(AppResources.getInstance().context, CACHE_KEY, encryptedJson)
                AppLogger.common(TAG, "saveLocationToDisk: $loc")
            } catch (e: Exception) {
                AppLogger.common(TAG, "saveLocationToDisk error: ${e.message}")
            }
        }
    }

    private fun showPermissionSettingsDialog(context: Context?) {
        // A null context, or an Activity that is finishing or destroyed, gets no dialog; any other
        // Context is used as is.
        if (context == null || context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }

        CommonUseDialog(context)
            .setCloseBtnVisibility(View.GONE)
            .setTitle(ResourceUtils.getString(com.solrino.sharedbox.R.string.permission_apply_title))
            .setMessge(ResourceUtils.getString(com.solrino.sharedbox.R.string.shared_deny_location_permission_tip))
            .setConfirmBtnText(com.solrino.sharedbox.R.string.permission_goto_setting)
            .setConfirmClickListener {
                // The confirm button opens the settings page through PermissionPageManager, where
                // the user can grant the permission by hand.
                PermissionPageManager.getInstance(context).gotoSetting()
            }
            .show()
    }

    /**
     * True only when both fine and coarse location are granted.
     */
    override fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    override fun isLocationEnabled(context: Context?): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return if (locationManager == null) {
            false
        } else {
            // Either GPS or network location is enough; a context that is null or gives no
            // LocationManager counts as disabled.
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }
    }

    override fun showPermissionDialog(
        context: Context?,
        listener: LocationListener2
    ) {
        // A true result means the cached fix is missing or stale, so a new fix is requested;
        // otherwise the listener gets the cached location, or an error if the cache has none.
        val cacheExpired = isLocationServiceOn()
        if (cacheExpired) {
            showRationale(context, listener)
            AppLogger.common(TAG, "cache Expired, relocate...")
        } else {
            val cached = getLocationCache()?.location
            if (cached != null) {
                listener.onLocationSuccess(cached)
            } else {
                listener.onLocationError()
            }
            AppLogger.common(TAG, "cache hit, last:${getLocationCache()?.location}")
        }
    }

    /**
     * Takes seconds: 600 gives 600,000 ms. Null and 0 keep the current value, and the product is
     * an Int, so it stays in range only up to 2,147,483 seconds.
     */
    override fun setPermissionState(integer: Int?) {
        if (integer == null || integer == 0) {
            return
        }
        expireMillis = integer * 1000
    }

    /**
     * True when there is no cached location, no timestamp, or the fix is older than expireMillis.
     * With the 1,800,000 ms default, a fix stamped at 1,000,000 is stale at 2,900,000 because
     * 1,900,000 > 1,800,000.
     */
    override fun isLocationServiceOn(): Boolean {
        return getLocationCache()?.location == null ||
                lastUpdateTime <= 0 ||
                System.currentTimeMillis() - lastUpdateTime > expireMillis
    }

    override fun showRationale(
        context: Context?,
        listener: LocationListener2
    ) {
        if (context == null) return
        // Without permission the listener gets an error at once and no location request is made; a
        // null context returns without calling the listener at all.
        if (!LocationManager2.checkPermission(context)) {
            listener.onLocationError()
            return
        }

        getLocationCache()?.locate(object : LocationListener2 {
            override fun onLocationSuccess(location: LocationInfo) {
                // The time is stamped before saveLocationToDisk, which captures it, so the stored
                // snapshot carries this fix's time.
                lastUpdateTime = System.currentTimeMillis()
                saveLocationToDisk(location)
                getLocationCache()?.location = location
                listener.onLocationSuccess(location)
            }

            override fun onLocationError(integer: Int?) {
                listener.onLocationError(integer)
            }
        })
    }

    /**
     * Returns true when coarse location is granted.
     */
    override fun isPermissionDenied(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun getLocationCache(): LocationCache? {
        return cache
    }

    override fun setLocationCache(locationCache: LocationCache?) {
        this.cache = locationCache
    }

    /**
     * When isSetTimeLimit is false, the settings guide may appear after any denial; when it is
     * true, it appears only if the last recorded request is past the 48-hour window.
     */
    override fun requestLocationPermission(
        context: Context?,
        isSetTimeLimit: Boolean,
        needSystemSettingGuide: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        val isOutermostTimeLimitation = if (isSetTimeLimit) {
            isPermissionApplyExpired(context)
        } else {
            true
        }
        // A result already stored under this preference key makes the request run with the flag
        // false.
        val needRequestPermission = !PermissionManager.getInstance()
            .getPermissionGrantedBySp(context as? Activity, "SP_KEY_PERMISSION_LOCATION")
        PermissionManager.getInstance().requestPermission(11, needRequestPermission) { isSucc ->
            callback?.invoke(isSucc)
            PermissionManager.getInstance().savePermissionToSp(
                context as? Activity,
                isSucc,
                "SP_KEY_PERMISSION_LOCATION"
            )
            if (!isSucc && isOutermostTimeLimitation && needSystemSettingGuide) {
                showPermissionSettingsDialog(context)
            }
        }
    }

    /**
     * Checks only fine location, unlike hasLocationPermission, which also needs coarse.
     */
    override fun canRequestLocation(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun openLocationSettings(context: Context?) {
        if (context != null) {
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * Clears the timestamp and the in-memory location at once, so the next isLocationServiceOn is
     * true; the stored snapshot is removed later on IO.
     */
    override fun releaseLocationCallbacks() {
        lastUpdateTime = 0
        getLocationCache()?.location = null
        scope.launch {
            try {
                SpUtils.remove(AppResources.getInstance().context, CACHE_KEY)
                AppLogger.common(TAG, "cleanLocationCache: success")
            } catch (e: Exception) {
                AppLogger.common(TAG, "cleanLocationCache error: ${e.message}")
            }
        }
    }

    /**
     * Shape that is turned into JSON and encrypted under CACHE_KEY, pairing a location with the
     * time it was taken.
     */
    private data class LocationCacheSnapshot(
        val locationInfo: LocationInfo?,
        val updateTime: Long
    )
}

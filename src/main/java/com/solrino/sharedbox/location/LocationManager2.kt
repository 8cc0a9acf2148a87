/*
 * Forwards every location query and action to a single LocationPermissionDelegate installed
 * through setLocationDelegate. Until a delegate is set, each query returns null or false and each
 * action does nothing. The last-location getters all read through the delegate's LocationCache,
 * and each returns null when any step along the way is null.
 */
package com.solrino.sharedbox.location

import android.annotation.SuppressLint
import android.content.Context
import uxa.UxaPageProvider
import app.log.AppLogger

object LocationManager2 {

    const val TAG = "UxLocation"

    /**
     * A plain field with no locking, replaced on each setLocationDelegate call.
     */
    private var delegate: LocationPermissionDelegate? = null

    fun setLocationDelegate(locationDelegate: LocationPermissionDelegate) {
        delegate = locationDelegate
    }

    fun getLastResult(): LocationCache? {
        return delegate?.getLocationCache()
    }

    fun getLastLocation(): LocationInfo? {
        val locationCache = getLastResult()
        return locationCache?.location
    }

    fun getLastLongitude(): Double? {
        val locationInfo = getLastLocation()
        return locationInfo?.longitude
    }

    fun getLastLatitude(): Double? {
        val locationInfo = getLastLocation()
        return locationInfo?.latitude
    }

    fun getLastCityCode(): String? {
        val locationInfo = getLastLocation()
        val cityCode = locationInfo?.getCityCode()
        AppLogger.common(TAG, "getLastCityCode $cityCode")
        return cityCode
    }

    fun getLastAdCode(): String? {
        val locationInfo = getLastLocation()
        val adCode = locationInfo?.getAdCode()
        AppLogger.common(TAG, "getLastAdCode $adCode")
        return adCode
    }

    /**
     * Returns the delegate's isPermissionDenied result, or false when there is no delegate.
     */
    fun isLocationServiceEnabled(context: Context): Boolean {
        return delegate?.isPermissionDenied(context) ?: false
    }

    fun hasPermission(context: Context): Boolean {
        return delegate?.canRequestLocation(context) ?: false
    }

    /**
     * Besides returning the permission state, tells the delegate through onLocationUnavailable
     * when permission is missing or the provider is not ready. The log shows the page id only when
     * the context is a UxaPageProvider.
     */
    fun checkPermission(context: Context): Boolean {
        val hasPermission = delegate?.hasLocationPermission(context) ?: false
        AppLogger.common(TAG, "${(context as? UxaPageProvider)?.uxaPageId}  grant:$hasPermission")
        if (!hasPermission || !isProviderReady(context)) {
            delegate?.onLocationUnavailable()
        }
        return hasPermission
    }

    /**
     * A null context is passed to the delegate unchanged.
     */
    fun isProviderReady(context: Context?): Boolean {
        return delegate?.isLocationEnabled(context) ?: false
    }

    /**
     * Forwards the context to the delegate's openLocationSettings.
     */
    fun stopLocating(context: Context?) {
        delegate?.openLocationSettings(context)
    }

    fun locate(
        context: Context? = null,
        isLocateCoords: Boolean = false,
        canShowDialog: Boolean = false,
        listener: ((Boolean) -> Unit)? = null
    ) {
        delegate?.requestLocationPermission(context, isLocateCoords, canShowDialog, listener)
    }

    @SuppressLint("MissingPermission")
    fun startLocating(context: Context?, listener: LocationListener2) {
        // Passes the listener to the delegate's showRationale.
        delegate?.showRationale(context, listener)
    }

    fun showPermissionDialog(context: Context?, listener: LocationListener2) {
        delegate?.showPermissionDialog(context, listener)
    }

    fun setReLocateGap(i: Int?) {
        AppLogger.common(TAG, "canReLocateGap: $i")
        // The gap value, which may be null, goes to setPermissionState unchanged.
        delegate?.setPermissionState(i)
    }
}

package com.solrino.sharedbox.location

import android.content.Context

/**
 * Noop implementation of [LocationPermissionDelegate].
 *
 * All methods are no-ops:
 * - [hasLocationPermission] / [isPermissionDenied] return false
 * - [isLocationEnabled] / [isLocationServiceOn] return false / true
 * - [showPermissionDialog] / [showRationale] immediately fire the callback with null
 * - Permission request methods call callback immediately (no actual permission request)
 */
class NoopLocationService(
    private var locationCache: LocationCache?
) : LocationPermissionDelegate {

    override fun getLocationCache(): LocationCache? = locationCache

    override fun setLocationCache(cache: LocationCache?) {
        locationCache = cache
    }

    override fun hasLocationPermission(context: Context) = false
    override fun isPermissionDenied(context: Context): Boolean = false
    override fun isLocationEnabled(context: Context?) = false
    /**
     * Location services count as on, but permission is never held and canRequestLocation is false.
     */
    override fun isLocationServiceOn(): Boolean = true
    override fun setPermissionState(permissionState: Int?) {}

    override fun requestLocationPermission(
        activity: Context?,
        isJumpApplicationInfo: Boolean,
        viewType: Boolean,
        callback: ((Boolean) -> Unit)?
    ) {
        // Reports "not granted" at once, without asking the user.
        callback?.invoke(false)
    }

    override fun showPermissionDialog(context: Context?, locationListener2: LocationListener2) {
        // No dialog is shown. The listener gets deliverLocation's result at once, so callers never
        // wait.
        deliverLocation(locationListener2)
    }

    override fun showRationale(context: Context?, locationListener2: LocationListener2) {
        deliverLocation(locationListener2)
    }

    override fun openLocationSettings(context: Context?) {}
    override fun releaseLocationCallbacks() {}
    override fun canRequestLocation(context: Context) = false
}

/*
 * Obtains a location fix from Android's LocationManager for each LocationListener2, preferring the
 * network provider over GPS. requestLocation seeds the cache from the last known fix and registers
 * a LocationWrapper, stored in listenerMap under the listener's hashCode. It also posts a
 * main-thread timeout message keyed by that same value. Whichever arrives first, a location update
 * or the timeout, delivers the result, removes the pending message and map entry, and unregisters
 * the wrapper.
 */
package com.solrino.sharedbox.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.appinit.AppResources
import app.log.AppLogger
import java.util.HashMap

class SystemLocationHelper : LocationCache() {
    companion object {
        const val TAG = "SystemLocationHelper"
    }

    var locationManager: LocationManager? = null

    override fun stop() {
       //nothing to do
    }

    /**
     * The lint check is suppressed, so callers must already hold location permission;
     * LocationManager throws SecurityException without it.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocation(locationListener: LocationListener2) {
        if (locationManager == null) {
            initLocationManager()
        }
        locationManager?.let {
            var provider: String? = null
            with(it) {
                // If neither provider is enabled, the listener goes straight to deliverLocation.
                if (isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    provider = LocationManager.NETWORK_PROVIDER
                } else if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    provider = LocationManager.GPS_PROVIDER
                }
                AppLogger.common(TAG, "provider is $provider")
                if (provider.isNullOrEmpty()) {
                    deliverLocation(locationListener)
                    return
                }
                val location = it.getLastKnownLocation(provider!!)
                // A fix whose latitude or longitude is exactly 0.0 counts as no fix, here and in
                // onLocationChanged.
                val locationRealTime = if (location == null || location.latitude == 0.0 || location.longitude == 0.0) null else location
                locationRealTime?.let {
                    // The last known fix only fills an empty cache and never replaces a cached
                    // value.
                    if (cachedLocation == null) {
                        val locationInfo = LocationInfo(it.latitude, it.longitude)
                        cacheLocation(locationInfo)
                    }
                }
                val key = locationListener.hashCode()
                // A repeated request for the same listener reuses the stored wrapper, so it
                // registers that same LocationListener again rather than a second one.
                val hashLocationListener = listenerMap[key] ?: createListener(locationListener).also {
                    listenerMap[key] = it
                }
                // Uses a 0 ms minimum interval and a 10 m minimum distance; the wrapper
                // unregisters after its first callback.
                requestLocationUpdates(provider!!, 0, 10f, hashLocationListener)
                // Dropping any earlier message with this key restarts the timeout when the same
                // listener asks again.
                handler.removeMessages(key)
                val message = handler.obtainMessage()
                message.what = key
                message.obj = hashLocationListener
                handler.sendMessageDelayed(message, locationTimeoutMillis())
            }
        } ?: deliverLocation(locationListener)
    }


    private fun createListener(locationListener: LocationListener2): LocationWrapper {
        return LocationWrapper(locationListener)
    }

    inner class LocationWrapper(var listener: LocationListener2) : LocationListener {
        override fun onLocationChanged(location: Location) {
            AppLogger.common(TAG, "onLocationChanged: " + location.latitude + "  " + location.longitude)
            val locationRealTime = if (location.latitude == 0.0 || location.longitude == 0.0) null else location
            locationRealTime?.let {
                LocationInfo(it.latitude, it.longitude).let { locationInfo ->
                    cacheLocation(locationInfo)
                    listener.onLocationResult(locationInfo)
                }
            } ?: deliverLocation(listener)
            // Removing the timeout message here keeps handleMessage from delivering a second
            // result for the same request.
            val key = listener.hashCode()
            handler.removeMessages(key)
            listenerMap.remove(key)
            locationManager?.removeUpdates(this)
        }
    }

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Only messages that carry a LocationWrapper are timeouts; a timeout returns the cached
        // location if there is one, otherwise it calls deliverLocation.
        override fun handleMessage(msg: Message) =
            super.handleMessage(msg).also {
                val obj = msg.obj
                if (obj is LocationWrapper) {
                    val wrapper: LocationWrapper = obj
                    val info = cachedLocation
                    if (info != null) {
                        val lat = info.latitude
                        val lng = info.longitude
                        AppLogger.common(TAG, "handleMessage location time out use lastLocation $lat--$lng")
                        // The flag is set on the object held in the cache itself, not on a copy.
                        info.cached = true
                        wrapper.listener.onLocationResult(info)
                    } else {
                        AppLogger.common(TAG, "handleMessage location time out")
                        deliverLocation(wrapper.listener)
                    }
                    listenerMap.remove(wrapper.listener.hashCode())
                    locationManager?.removeUpdates(wrapper)
                }
            }
    }

    private fun initLocationManager() {
        // The as? cast leaves locationManager null if the service is not a LocationManager, and
        // requestLocation then falls through to deliverLocation.
        locationManager = AppResources.getInstance().context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    val listenerMap by lazy { createListenerMap() }

    private fun createListenerMap() = HashMap<Int, LocationWrapper>()
}

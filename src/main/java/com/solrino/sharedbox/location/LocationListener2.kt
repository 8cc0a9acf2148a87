package com.solrino.sharedbox.location

/**
 * Receives the result of one locate.
 */
interface LocationListener2 {

    fun onLocationSuccess(location: LocationInfo)

    fun onLocationError(integer: Int? = null) {}

    /**
     * A null location means no fix could be had.
     */
    fun onLocationResult(location: LocationInfo?) {
        if (location != null) {
            onLocationSuccess(location)
        } else {
            onLocationError()
        }
    }
}

/**
 * Tells the listener that no fix could be had.
 */
fun deliverLocation(listener: LocationListener2) {
    listener.onLocationResult(null)
}

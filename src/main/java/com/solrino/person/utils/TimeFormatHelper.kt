/*
 * Caches a server-supplied time value and format string in shared preferences and exposes them
 * through static getters. fetchTimeDate requests the info for a page. On a successful response it
 * stores the time only when non-null and the format only when non-empty, so earlier cached values
 * survive partial responses, and then notifies the optional callback. The getters fall back to 0
 * and an empty string when nothing is stored or the stored value has another type.
 */
package com.solrino.person.utils

import com.solrino.base.utils.SpUtils
import android.text.TextUtils
import app.appinit.AppResources
import api.facade.PersonApiClient
import com.solrino.base.network.ApiResponseCallback
import com.solrino.person.network.data.DataTimeDateInfo
import com.solrino.person.network.response.ResponseTimeDateInfo

class TimeFormatHelper {
    companion object {
        const val TIME_KEY = "sp_key_helper_time"
        const val FORMAT_KEY = "sp_key_helper_format"

        fun getTime() : Long {
            return SpUtils.get(AppResources.getInstance().context, TIME_KEY, 0L) as? Long ?: 0L
        }
        fun getFormat() : String {
            return  SpUtils.get(AppResources.getInstance().context, FORMAT_KEY, "") as? String ?: ""
        }

        fun fetchTimeDate(requestPage: String, callback: TimeDateCallback?) {
            PersonApiClient.getInstance().getTimeDateInfo(requestPage, object :
                ApiResponseCallback<ResponseTimeDateInfo>() {
                // A failed request leaves the cache untouched and never reaches the callback, so
                // callers cannot distinguish failure from no response.
                override fun onFailure2(throwable: Throwable) {
                    // failures are ignored
                }

                override fun onSuccess(responseBaseData: ResponseTimeDateInfo?) {
                    if (responseBaseData?.isSuccess == true) {
                        // A successful response without data returns before caching or notifying,
                        // so the callback only ever receives non-null data.
                        val data = responseBaseData.data ?: return
                        val time = data.time
                        val timeFormat = data.format
                        if (time != null) {
                            SpUtils.put(AppResources.getInstance().context, TIME_KEY, time)
                        }
                        if (!TextUtils.isEmpty(timeFormat)) {
                            SpUtils.put(AppResources.getInstance().context, FORMAT_KEY, timeFormat)
                        }
                        callback?.onTimeDateLoaded(data)
                    }
                }
            })
        }
    }

    interface TimeDateCallback {
        fun onTimeDateLoaded(data: DataTimeDateInfo)
    }
}

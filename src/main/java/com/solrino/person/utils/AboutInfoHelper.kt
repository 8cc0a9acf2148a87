/*
 * Serves the about text, the app record number and the record link. Each value is read from
 * SharedPreferences, with a string resource or a fixed link as the fallback, and the cached values
 * are refreshed from the about API. Each getter reads through SpUtils with the fallback as the
 * default value. It also swaps an empty cached string for the fallback. fetchAboutInfo writes only
 * the non-empty fields of a successful response, so a field the server leaves empty keeps its
 * earlier cached value.
 */
package com.solrino.person.utils

import com.solrino.base.utils.SpUtils
import android.text.TextUtils
import api.facade.PersonApiClient
import app.appinit.AppResources
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.route.CollectModule
import com.solrino.person.R
import com.solrino.person.network.data.DataAboutInfo
import com.solrino.person.network.response.ResponseAboutInfo

/**
 * 关于信息本地缓存
 */
class AboutInfoHelper {

    companion object {
        const val KEY_MAIN = "sp_key_main"
        const val KEY_APP_NO = "sp_key_app_no"
        const val KEY_BEI_AN = "sp_key_bei_an"
        const val DEFAULT_BEI_AN_URL = "https://beian.miit.gov.cn"

        /**
         * 获取 App 备案编号
         */
        fun getAppNo(): String? {
            val appNo = ResourceUtils.getString(R.string.person_app_no)
            // A stored value of another type casts to null and also ends at the resource default;
            // for example, a cached "" returns appNo.
            return (SpUtils.get(
                AppResources.getInstance().context,
                KEY_APP_NO,
                appNo
            ) as? String)?.takeIf { it.isNotEmpty() } ?: appNo
        }

        /**
         * 获取 备案链接
         */
        fun getBeiAnUrl(): String {
            return (SpUtils.get(
                AppResources.getInstance().context,
                KEY_BEI_AN,
                DEFAULT_BEI_AN_URL
            ) as? String)?.takeIf { it.isNotEmpty() } ?: DEFAULT_BEI_AN_URL
        }

        /**
         * 获取 关于信息
         */
        fun getAboutText(): String? {
            var aboutStr = ResourceUtils.getString(R.string.person_about_company_about)
            // GP渠道
            if (CollectModule.getInstance().isOverseasGPChannel()) {
                aboutStr = ResourceUtils.getString(R.string.person_about_company_about_gp)
            }
            return (SpUtils.get(
                AppResources.getInstance().context,
                KEY_MAIN,
                aboutStr
            ) as? String)?.takeIf { it.isNotEmpty() } ?: aboutStr
        }

        /**
         * 拉取关于信息
         */
        fun fetchAboutInfo(callback: AboutInfoListener?) {
            PersonApiClient.getInstance().getAboutInfo("about",
                object : ApiResponseCallback<ResponseAboutInfo>() {

                    // A failure leaves the cache unchanged and the listener is not called.
                    override fun onFailure2(t: Throwable) {

                    }

                    override fun onSuccess(data: ResponseAboutInfo?) {
                        if (data?.isSuccess == true) {
                            // A successful response with no data returns without touching the
                            // cache or calling the listener.
                            val dataAboutInfo = data.data ?: return
                            val aboutInfo = dataAboutInfo.mainBody
                            val appNo = dataAboutInfo.personAppNo
                            val beiAnUrl = dataAboutInfo.beiAnUrl

                            // 非空时写入缓存
                            if (!TextUtils.isEmpty(aboutInfo)) {
                                SpUtils.put(
                                    AppResources.getInstance().context,
                                    KEY_MAIN,
                                    aboutInfo
                                )
                            }
                            if (!TextUtils.isEmpty(appNo)) {
                                SpUtils.put(
                                    AppResources.getInstance().context,
                                    KEY_APP_NO,
                                    appNo
                                )
                            }
                            if (!TextUtils.isEmpty(beiAnUrl)) {
                                SpUtils.put(
                                    AppResources.getInstance().context,
                                    KEY_BEI_AN,
                                    beiAnUrl
                                )
                            }
                            // Called even when every field was empty and nothing was cached.
                            callback?.onAboutLoaded(dataAboutInfo)
                        }
                    }

                })
        }
    }

    interface AboutInfoListener {
        fun onAboutLoaded(aboutInfo: DataAboutInfo)
    }

}

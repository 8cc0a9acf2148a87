/*
 * Loads and submits the youth age setting for a YouthSettingView through YouthModeRepository, and
 * can also rebuild the config from a cached JSON string. Results from the repository reach the
 * view only while the activity is not destroyed.
 */
package com.solrino.collect.youth.setting

import app.youth.YouthModeRepository
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.collect.youth.utils.YouthPrefs
import com.solrino.data.base.ResponseNoData
import com.solrino.data.teenager.DataYouthAgeConfig
import com.solrino.response.ResponseYouthAgeConfig
import app.appinit.AppResources

class YouthAgeSettingPresenter : BasePresenter2<YouthSettingView>() {
    /**
     * Failures are ignored; the view is updated only when the response reports success and carries
     * data.
     */
    fun loadAgeConfig() {
        YouthModeRepository.getInstance().queryYouthAgeConfig(getUI().pageName,
            object : ApiResponseCallback<ResponseYouthAgeConfig?>() {
                override fun onFailure2(throwable: Throwable) {
                }

                override fun onSuccess(data: ResponseYouthAgeConfig?) {
                    if (isActivityDestoryed) {
                        return
                    }

                    if (data?.isSuccess == true) {
                        data.data?.let {
                            ui.showYouthAgeConfig(it)
                        }
                    }
                }
            })
    }

    /**
     * Reads the string stored under teenager_mode_data and parses it as DataYouthAgeConfig; a
     * non-string value or a null parse result shows nothing.
     */
    fun loadCachedAgeConfig() {
        val obj = YouthPrefs.storage.get(
            AppResources.getInstance().context,
            "teenager_mode_data",
            ""
        )
        if (obj is String) {
            val cachedConfig = GsonUtil.fromJson(
                obj,
                DataYouthAgeConfig::class.java
            )
            if (cachedConfig != null) {
                ui.showYouthAgeConfig(cachedConfig)
            }
        }
    }

    /**
     * The waiting dialog is dismissed on both outcomes; onYouthSettingUpdated runs on any success
     * callback without reading the response data.
     */
    fun submitAge(ageId: Long, status: Int) {
        ui?.showWaitingDialog()
        YouthModeRepository.getInstance().updateYouthModeStatus(ui?.pageName, ageId, status,
            object : ApiResponseCallback<ResponseNoData?>() {
                override fun onFailure2(throwable: Throwable) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isActivityDestoryed) {
                        return
                    }
                    ui?.dismissWaitingDialogIfShowing()
                    ui?.onYouthSettingUpdated()
                }
            })
    }
}

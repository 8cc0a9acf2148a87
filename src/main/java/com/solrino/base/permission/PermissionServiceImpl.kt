/*
 * Implements IPermissionService by handing each member to an app-level helper (SpUtils, AppLogger,
 * AppResources, LocaleContextUtil), or by returning a fixed resource id.
 */
package com.solrino.base.permission

import android.app.Activity
import android.content.Context
import app.appinit.AppConfig
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.R
import com.solrino.base.utils.LocaleContextUtil
import com.solrino.base.utils.SpUtils
import com.solrino.permission.service.IPermissionService

class PermissionServiceImpl : IPermissionService {

    override fun getSPParams(activity: Activity, key: String, default: Any): Any = SpUtils.getParam(activity, key, default)

    override fun setSPParams(activity: Activity, key: String, param: Any) = SpUtils.setParam(activity, key, param)

    override fun logCommon(tag: String, msg: String) = AppLogger.common(tag, msg)

    /**
     * Returns a colour resource id rather than a resolved colour, so callers must resolve it
     * against a context.
     */
    override fun getPermissionTipBackground(): Int = R.color.app_main_color

    override fun getAppContext(): Context = AppResources.getInstance().context

    /**
     * Reads AppConfig.locale at call time, so a later locale change affects only contexts wrapped
     * after it.
     */
    override fun getLanguageContext(newBase: Context): Context? = LocaleContextUtil.createLocalizedContext(newBase, AppConfig.locale.language)
}

/*
 * Drives a home-screen calendar widget that shows today's date, weekday and lunar day, plus a
 * recommended drama's title and description supplied later by a background receiver. An update or
 * refresh broadcast first checks that instances exist, paints the date part, and asks
 * PlayControlReceiver for data with the subclass's page source. The data comes back as a broadcast
 * carrying a serializable DataRadioCalender, which onReceive binds and merges in through a partial
 * update. Until the user has agreed to the policy, a full update puts the widget into an empty
 * state whose tap only opens the app. Subclasses supply the layout, provider class, page source
 * and request code, and bind extra views.
 */
package com.solrino.radio.play.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import app.time.TimeUtils
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.SharedPreferencesProvider
import com.solrino.permission.helper.AndroidTargetHelper
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioCalender
import com.solrino.radio.play.PlayControlReceiver
import com.solrino.radio.utils.LunarCalendar
import com.solrino.sharedbox.utils.UserTypeChecker
import app.appinit.NetworkStatus
import java.util.Calendar

/**
 * 听-日历小组件基类。
 *
 * 中/大尺寸日历小组件共用日历展示、数据请求与点击跳转流程，因此抽离到基类中统一维护。
 * 子类通过 [widgetClass]、[requestPage]、[requestCode] 与 [createRemoteViews]
 * 声明各自差异点即可。
 */
abstract class BaseRadioCalendarWidget : AppWidgetProvider() {

    /**
     * These action strings and extra keys are shared with PlayControlReceiver, so a rename here
     * must be matched on the sending and handling side.
     */
    companion object {
        const val TAG = "RadioCalenderWidget"

        /**
         * 服务端返回的日历数据。
         */
        const val KEY_RADIO_DATA = "key_radio_data"

        /**
         * 剧集 id。
         */
        const val KEY_RADIO_ID = "key_radio_id"

        /**
         * 业务类型。
         */
        const val KEY_RADIO_BIZ_TYPE = "key_radio_biz_type"

        /**
         * 请求推荐日历的页面来源
         */
        const val KEY_REQUEST_PAGE = "key_request_page"

        /**
         * 刷新指定日历的内容。
         */
        private const val ACTION_REFRESH_RADIO_CALENDAR =
            "com.solrino.kilaaudio.actionRefreshRadioCalendar"

        /**
         * 请求指定日历的内容。
         */
        const val ACTION_REQUEST_RADIO_CALENDAR_DATA =
            "com.solrino.kilaaudio.actionRadioCalendarRequestData"

        /**
         * 后台获取到日历数据，通知要刷新日历数据。
         */
        const val ACTION_GET_DATA_REFRESH_RADIO_CALENDAR =
            "com.solrino.kilaaudio.actionGetDataRefreshRadioCalendar"

        /**
         * 点击日历跳转剧集详情页。
         */
        const val ACTION_TO_RADIO_DRAMA_DETAIL_ACTIVITY =
            "com.solrino.kilaaudio.actionToRadioDramaDetailActivity"

        // ---------------------------------------------------------------------
        // 对外更新器
        // ---------------------------------------------------------------------
        private fun refreshIfExists(
            context: Context,
            componentName: android.content.ComponentName
        ) {
            // When the manager is null or the provider has no placed instances, nothing is sent,
            // so no refresh work is done for an unused widget size.
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager?.getAppWidgetIds(componentName)
            if ((appWidgetIds == null || appWidgetIds.isEmpty())) {
                return
            }
            // The explicit component sends the broadcast only to this provider class, and it
            // arrives in that provider's onReceive, which starts sendDataRequest.
            val intent = Intent(ACTION_REFRESH_RADIO_CALENDAR)
            intent.component = componentName
            context.sendBroadcast(intent)
        }

        /**
         * Each size is checked on its own, so having only the middle widget placed sends just one
         * refresh broadcast.
         */
        fun refreshAll(context: Context?) {
            if (context == null) return
            refreshIfExists(
                context,
                android.content.ComponentName(context, RadioCalendarMiddleWidget::class.java)
            )
            refreshIfExists(
                context,
                android.content.ComponentName(context, RadioCalendarBigWidget::class.java)
            )
        }
    }

    /**
     * 日历小组件所对应的 [AppWidgetProvider] 类，由子类提供。
     */
    abstract val widgetClass: Class<*>

    /**
     * 子类需要的推荐页面来源。
     */
    abstract val requestPage: String

    /**
     * 点击跳转 broadcast 的 requestCode，同时作为跳转来源类型传递。
     */
    abstract val requestCode: Int

    /**
     * 每次绑定数据前由子类创建自身版本的 [RemoteViews]（不同布局文件）。
     */
    abstract fun createRemoteViews(context: Context): RemoteViews

    /**
     * 子类拿到 RemoteViews 后再绑定自身特有的展示元素（如封面、名字等）。
     *
     * @param context context
     * @param remoteViews 当前 Widget 的 RemoteViews
     * @param calender 当前的最新数据，可能为空
     */
    abstract fun bindExtraViews(
        context: Context,
        remoteViews: RemoteViews,
        calender: DataRadioCalender?
    )

    val handler: LeakSafeHandler = LeakSafeHandler(Looper.getMainLooper())

    // ---------------------------------------------------------------------
    // 跳转 Intent 拼装
    // ---------------------------------------------------------------------

    /**
     * 构造一个点击跳转剧集详情的 PendingIntent。
     */
    private fun buildDetailPendingIntent(
        context: Context,
        calender: DataRadioCalender
    ): PendingIntent {
        // The detail click goes through PlayControlReceiver as a broadcast rather than opening an
        // activity directly, and it carries the drama id, biz type and requestCode as the source
        // type.
        val intent = Intent(ACTION_TO_RADIO_DRAMA_DETAIL_ACTIVITY)
        intent.component = android.content.ComponentName(context, PlayControlReceiver::class.java)
        intent.putExtra(KEY_RADIO_ID, calender.radioDramaId)
        intent.putExtra(KEY_RADIO_BIZ_TYPE, calender.bizType)
        intent.putExtra("KEY_TO_APP_FROM_TYPE", requestCode)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a new
        // drama id takes effect even though requestCode stays fixed per subclass. The empty-state
        // intent uses a different action, so it does not collide with this one.
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(
                context,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    // ---------------------------------------------------------------------
    // 数据流程
    // ---------------------------------------------------------------------

    private fun hasWidgetInstances(context: Context, clazz: Class<*>): Boolean {
        // A missing manager or an empty id list both count as no instances.
        val manager = AppWidgetManager.getInstance(context) ?: return false
        return manager.getAppWidgetIds(android.content.ComponentName(context, clazz))?.isNotEmpty() == true
    }

    private fun sendDataRequest(context: Context?) {
        if (context == null) return
        if (!hasWidgetInstances(context, widgetClass)) {
            return
        }
        // The date views are bound before the request so the widget shows today's date at once.
        // Title and description are filled in only when ACTION_GET_DATA_REFRESH_RADIO_CALENDAR is
        // later received.
        bindCalendarViews(context)
        val intent = Intent(ACTION_REQUEST_RADIO_CALENDAR_DATA)
        intent.component = android.content.ComponentName(context, PlayControlReceiver::class.java)
        intent.putExtra(KEY_REQUEST_PAGE, requestPage)
        context.sendBroadcast(intent)
    }

    /**
     * 无法获取数据时设置默认页面内容。
     */
    private fun showEmptyState(context: Context?) {
        if (context == null) return
        // A fresh RemoteViews hides the calendar and shows the empty layout. Because updateWidget
        // does a full update, any earlier title, description or click target is discarded.
        val remoteViews = createRemoteViews(context)
        remoteViews.setViewVisibility(R.id.calendar_container, View.GONE)
        remoteViews.setViewVisibility(R.id.ll_empty, View.VISIBLE)

        val intent = Intent("com.solrino.kilaaudio.toApp")
        intent.component = android.content.ComponentName(context, PlayControlReceiver::class.java)
        intent.putExtra("KEY_TO_APP_FROM_TYPE", requestCode)
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(
                context,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // In this state, tapping anywhere only sends the generic open-app broadcast with the
        // source type.
        remoteViews.setOnClickPendingIntent(R.id.parent_container, pendingIntent)
        updateWidget(context, remoteViews)
    }

    private fun updateWidget(context: Context, remoteViews: RemoteViews) {
        // This is a full update for every instance of the subclass's provider, unlike
        // applyPartialUpdate, which merges into the current views.
        val widget = android.content.ComponentName(context, widgetClass)
        val manager = AppWidgetManager.getInstance(context)
        manager?.updateAppWidget(widget, remoteViews)
    }

    private fun bindCalendarViews(context: Context) {
        // Empty and calendar visibilities are set in the reverse order of showEmptyState, which
        // restores the calendar after a policy-blocked state.
        val remoteViews = createRemoteViews(context)
        remoteViews.setViewVisibility(R.id.ll_empty, View.GONE)
        remoteViews.setViewVisibility(R.id.calendar_container, View.VISIBLE)

        // 日期(20)
        val calendar = Calendar.getInstance()
        // On the 20th of the month, day is 20 and the date text becomes "20". Month and weekday
        // names come from the current time instead.
        val day = calendar[Calendar.DAY_OF_MONTH]
        remoteViews.setTextViewText(R.id.tv_calender_date, day.toString())

        val month = TimeUtils.getMonthName(System.currentTimeMillis())
        remoteViews.setTextViewText(R.id.tv_calender_month, month)

        val week = TimeUtils.getWeekdayName(System.currentTimeMillis())
        remoteViews.setTextViewText(R.id.tv_calender_week, week)

        // The separator line is only ever made visible here, and only when a weekday name exists.
        if (!week.isNullOrEmpty()) {
            remoteViews.setViewVisibility(R.id.view_line_calender, View.VISIBLE)
        }

        val chLunar = LunarCalendar(Calendar.getInstance()).getLunarDay()
        // With an empty lunar day the text is left untouched, so under a partial update it keeps
        // whatever it showed before.
        if (!chLunar.isNullOrEmpty()) {
            remoteViews.setTextViewText(
                R.id.tv_calender_lunar,
                String.format(context.resources.getString(R.string.radio_chines_lunar_day), chLunar)
            )
        }

        // A partial update lets these date views coexist with the title, description and click
        // target set earlier by bindRadioData.
        applyPartialUpdate(context, remoteViews)
    }

    private fun bindRadioData(
        context: Context,
        calender: DataRadioCalender?
    ) {
        // With null data the widget keeps its current contents, and no click target is set.
        if (calender == null) {
            return
        }
        val remoteViews = createRemoteViews(context)

        if (!calender.title.isNullOrEmpty()) {
            val name = String.format(
                context.resources.getString(R.string.radio_calender_widget_title),
                calender.title
            )
            remoteViews.setTextViewText(R.id.tv_calender_name, name)
            remoteViews.setViewVisibility(R.id.tv_calender_name, View.VISIBLE)
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout when the server
            // sends no title.
            remoteViews.setViewVisibility(R.id.tv_calender_name, View.INVISIBLE)
        }

        if (!calender.desc.isNullOrEmpty()) {
            remoteViews.setTextViewText(R.id.tv_calender_desc, calender.desc)
            remoteViews.setViewVisibility(R.id.tv_calender_desc, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.tv_calender_desc, View.INVISIBLE)
        }

        // The whole widget becomes the click target for the detail PendingIntent built from this
        // data.
        remoteViews.setOnClickPendingIntent(
            R.id.parent_container,
            buildDetailPendingIntent(context, calender)
        )

        // The subclass binds its own views after the shared ones, so it can overwrite any of them
        // before the single partial update.
        bindExtraViews(context, remoteViews, calender)

        applyPartialUpdate(context, remoteViews)
    }

    /**
     * All instances of widgetClass are looked up and the given views are merged into each one, not
     * replaced.
     */
    fun applyPartialUpdate(
        context: Context,
        remoteViews: RemoteViews
    ) {
        val widgetIds =
            AppWidgetManager.getInstance(context)?.getAppWidgetIds(
                android.content.ComponentName(
                    context,
                    widgetClass
                )
            )
        AppWidgetManager.getInstance(context)
            ?.partiallyUpdateAppWidget(widgetIds, remoteViews)
    }

    // ---------------------------------------------------------------------
    // AppWidgetProvider 回调
    // ---------------------------------------------------------------------

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        if (context == null) return
        // A stored value that is missing or not a Boolean is treated as not agreed, so the empty
        // state is shown.
        val policy: Any? =
            SharedPreferencesProvider.getValue(context, "user_has_agree_policy", false)
        if (policy is Boolean && policy) {
            sendDataRequest(context)
        } else {
            showEmptyState(context)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) return
        // Network status is initialised on every broadcast before any action is handled.
        NetworkStatus.getInstance().init(context)

        if (UserTypeChecker.instance.isCurrentCode14()) {
            NetworkStatus.getInstance()
                .versionCode = R.style.CustomDinFontStyle
        }

        // The superclass still dispatches standard widget broadcasts such as updates before the
        // custom actions below are checked.
        if (intent == null) return
        when (intent.action) {
            // This is the refresh broadcast sent by refreshAll.
            ACTION_REFRESH_RADIO_CALENDAR -> sendDataRequest(context)
            ACTION_GET_DATA_REFRESH_RADIO_CALENDAR -> if (intent.getSerializableExtra(
                    KEY_RADIO_DATA
                ) != null
            ) {
                // The extra is read again and cast to DataRadioCalender; only a non-null payload
                // reaches bindRadioData.
                val calender =
                    intent.getSerializableExtra(KEY_RADIO_DATA) as DataRadioCalender
                bindRadioData(context, calender)
            }
        }
    }
}

/*
 * Binds the large program-calendar home-screen widget. It gives the base widget its class, page
 * tag, request code and layout, then bindExtraViews fills up to three category tags, the watch
 * count, a shadow overlay and the cover image. The cover is fetched asynchronously through
 * BitmapLoader with a key built from 315dp square, 20dp-corner options. Its callback posts work to
 * handler, which sets the image on the same RemoteViews and calls applyPartialUpdate. RemoteViews
 * keeps every action set on it, so the text and visibility changes made before the load go out in
 * that later update too.
 */
package com.solrino.radio.play.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.solrino.base.imageloader.BitmapLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioCalender

class RadioCalendarBigWidget : BaseRadioCalendarWidget() {

    override val widgetClass: Class<*> get() {
        return RadioCalendarBigWidget::class.java
    }

    /**
     * WidgetRefresher.sendRefreshBroadcast compares the requested page against this TAG to address
     * its broadcast explicitly to this class.
     */
    override val requestPage: String get() {
        return TAG
    }

    /**
     * Fixed at 3, which differs from the middle widget's 4.
     */
    override val requestCode: Int get() {
        return 3
    }

    /**
     * Every view id used in bindExtraViews must exist in this layout.
     */
    override fun createRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_big_widget_calender)
    }

    override fun bindExtraViews(context: Context, remoteViews: RemoteViews, calender: DataRadioCalender?) {
        // A null calendar returns before any view is touched, so the widget keeps whatever it
        // showed before.
        if (null == calender) return

        // A null label list skips the whole tag block and leaves the three tag views as they were.
        // An empty list hides all three, and INVISIBLE keeps their layout space.
        val tags = calender.categoryLabels
        if (tags != null) {
            if (tags.isEmpty()) {
                remoteViews.setViewVisibility(R.id.tv_calender_tag1, View.INVISIBLE)
                remoteViews.setViewVisibility(R.id.tv_calender_tag2, View.INVISIBLE)
                remoteViews.setViewVisibility(R.id.tv_calender_tag3, View.INVISIBLE)
            } else {
                // Slot n is shown only when the list has more than n entries and that entry's name
                // is non-empty. For example, two labels whose second name is null show tag1 and
                // hide tag2 and tag3.
                val tagName1 = tags[0].name
                if (tagName1.isNullOrEmpty()) {
                    remoteViews.setViewVisibility(R.id.tv_calender_tag1, View.INVISIBLE)
                } else {
                    remoteViews.setViewVisibility(R.id.tv_calender_tag1, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.tv_calender_tag1, tagName1)
                }
                if (tags.size > 1) {
                    val tagName2 = tags[1].name
                    if (tagName2.isNullOrEmpty()) {
                        remoteViews.setViewVisibility(R.id.tv_calender_tag2, View.INVISIBLE)
                    } else {
                        remoteViews.setViewVisibility(R.id.tv_calender_tag2, View.VISIBLE)
                        remoteViews.setTextViewText(R.id.tv_calender_tag2, tagName2)
                    }

                    if (tags.size > 2) {
                        val tagName3 = tags[2].name
                        if (tagName3.isNullOrEmpty()) {
                            remoteViews.setViewVisibility(R.id.tv_calender_tag3, View.INVISIBLE)
                        } else {
                            remoteViews.setViewVisibility(R.id.tv_calender_tag3, View.VISIBLE)
                            remoteViews.setTextViewText(R.id.tv_calender_tag3, tagName3)
                        }
                    } else {
                        remoteViews.setViewVisibility(R.id.tv_calender_tag3, View.INVISIBLE)
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.tv_calender_tag2, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.tv_calender_tag3, View.INVISIBLE)
                }
            }
        }

        // The count is shown only when it is positive, and zero or a negative value hides the
        // view. The text comes from NumberFormatUtil.formatCompactContext rather than the raw
        // number.
        val watchCount = calender.getWatchCount()
        if (watchCount > 0) {
            remoteViews.setTextViewText(R.id.tv_calender_watch_count, NumberFormatUtil.formatCompactContext(context, watchCount))
            remoteViews.setViewVisibility(R.id.tv_calender_watch_count, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.tv_calender_watch_count, View.INVISIBLE)
        }

        // Only the shadow's visibility follows the description. The description text itself is not
        // set here.
        val title = calender.getDesc()
        if (title.isNullOrEmpty()) {
            remoteViews.setViewVisibility(R.id.iv_calendar_shadow, View.INVISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.iv_calendar_shadow, View.VISIBLE)
        }

        // Prefers the large picture, then the cover picture, and otherwise falls back to an empty
        // URL.
        val imageUrl = if (calender.getLargePic().length > 0) {
            calender.getLargePic()
        } else if (calender.getCoverPic().length > 0) {
            calender.getCoverPic()
        } else {
            ""
        }
        // Width and height are equal, so the resize size passed below is 1:1.
        val w = DensityUtils.dip2px(context, 315f)
        val h = DensityUtils.dip2px(context, 315f)
        val cornerRadius = DensityUtils.dip2px(context, 20f)
        // The option chain is used only to derive the key handed to loadBitmap. The same w and h
        // are also passed to loadBitmap directly.
        val imgCacheKey = ImageLoadOptions.create()
            .enableBitmapResult()
            .setResizeMode(2)
            .setResizeSizePx(w, h)
            .setCornerRadiusPx(cornerRadius)
            .getCacheKey(imageUrl)
        BitmapLoader.loadBitmap(context, imgCacheKey, w, h, object : BitmapLoader.BitmapLoadCallback {

            override fun onError(e: Exception?) {
                // On error the placeholder drawable replaces the cover. The update is posted
                // through handler instead of being applied on the callback's thread.
                handler.post { showPlaceholderCover(remoteViews, this@RadioCalendarBigWidget, context) }
            }

            override fun onLoaded(bitmap: Bitmap?) {
                // A null bitmap posts nothing, so the cover stays unchanged.
                bitmap?.let { handler.post { showLoadedCover(remoteViews, it, this@RadioCalendarBigWidget, context) } }
            }
        })
    }

    /**
     * Sets the placeholder and pushes only this RemoteViews through applyPartialUpdate.
     */
    private fun showPlaceholderCover(remoteViews: RemoteViews, widget: RadioCalendarBigWidget, context: Context) {
        remoteViews.setImageViewResource(R.id.iv_calendar_cover, R.drawable.radio_calendar_top_placeholder)
        widget.applyPartialUpdate(context, remoteViews)
    }

    private fun showLoadedCover(remoteViews: RemoteViews, it: Bitmap, widget: RadioCalendarBigWidget, context: Context) {
        remoteViews.setImageViewBitmap(R.id.iv_calendar_cover, it)
        widget.applyPartialUpdate(context, remoteViews)
    }

    companion object {
        const val TAG = "RadioCalendarBigWidget"
    }
}

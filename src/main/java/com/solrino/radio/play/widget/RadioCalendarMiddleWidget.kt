/*
 * Binds the middle program-calendar widget, using the same base-widget contract as the large
 * variant but with its own layout and request code 4. bindExtraViews only loads the cover image: a
 * 50dp square with 9dp corners, taken from the large picture, then the cover picture. The loader
 * callback posts to handler, which sets either the bitmap or the placeholder drawable and then
 * calls applyPartialUpdate with the same RemoteViews.
 */
package com.solrino.radio.play.widget

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.solrino.base.imageloader.BitmapLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataRadioCalender

class RadioCalendarMiddleWidget : BaseRadioCalendarWidget() {

    override val widgetClass: Class<*> get() {
        return RadioCalendarMiddleWidget::class.java

    }

    /**
     * WidgetRefresher matches this TAG to send the refresh broadcast explicitly to this class.
     */
    override val requestPage: String get() {
        return TAG
    }

    override val requestCode: Int get() {
        return 4
    }

    override fun createRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_middle_widget_calender)
    }

    override fun bindExtraViews(context: Context, remoteViews: RemoteViews, calender: DataRadioCalender?) {
        // A null calendar leaves the views untouched.
        if (null == calender) return

        // Falls back from the large picture to the cover picture, and otherwise to an empty URL.
        val imageUrl = if (calender.getLargePic().length > 0) {
            calender.getLargePic()
        } else if (calender.getCoverPic().length > 0) {
            calender.getCoverPic()
        } else {
            ""
        }
        // The cover is a 50dp square, so the resize size is 1:1.
        val w = DensityUtils.dip2px(context, 50f)
        val h = w
        val cornerRadius = DensityUtils.dip2px(context, 9f)
        // The key is built from the URL and these resize and corner options, while w and h are
        // also passed directly to loadBitmap.
        val imgCacheKey = ImageLoadOptions.create()
            .enableBitmapResult()
            .setResizeMode(2)
            .setResizeSizePx(w, h)
            .setCornerRadiusPx(cornerRadius)
            .getCacheKey(imageUrl)
        BitmapLoader.loadBitmap(context, imgCacheKey, w, h, object : BitmapLoader.BitmapLoadCallback {
            override fun onLoaded(source: Bitmap?) {
                // A null bitmap posts nothing, so the previous cover remains.
                source?.let { handler.post { showLoadedCover(remoteViews, it, this@RadioCalendarMiddleWidget, context) } }
            }

            override fun onError(e: Exception?) {
                // Failures show the placeholder drawable. The update is posted through handler
                // rather than run on the callback thread.
                handler.post { showPlaceholderCover(remoteViews, this@RadioCalendarMiddleWidget, context) }
            }
        })
    }

    /**
     * The placeholder drawable differs from the one the large widget uses.
     */
    private fun showPlaceholderCover(remoteViews: RemoteViews, widget: RadioCalendarMiddleWidget, context: Context) {
        remoteViews.setImageViewResource(R.id.iv_calendar_cover, R.drawable.bg_placeholder_94_53)
        widget.applyPartialUpdate(context, remoteViews)
    }

    private fun showLoadedCover(remoteViews: RemoteViews, it: Bitmap, widget: RadioCalendarMiddleWidget, context: Context) {
        remoteViews.setImageViewBitmap(R.id.iv_calendar_cover, it)
        widget.applyPartialUpdate(context, remoteViews)
    }

    companion object {
        const val TAG = "RadioCalendarMiddleWidget"
    }
}

/*
 * Groups stateless helpers for image sizing (ratio constants, dp-to-pixel conversion, aspect
 * ratio, height from ratio, width buckets) with debug-build load logging. onImageLoaded and
 * ImageLogListener both record on an ImageLogData whether the image came from the network and pass
 * it to reportImageLog. buildImageLog gathers that data from an ImageView and its options.
 */
package com.solrino.base.imageloader

import android.view.ViewGroup
import android.widget.ImageView
import app.appinit.AppResources
import app.appinit.BuildInfo
import com.bumptech.glide.load.DataSource
import com.facebook.drawee.backends.pipeline.info.ImageOriginListener

/**
 * 图片加载相关的工具方法。
 */
class ImageLoadUtil {

    companion object {
        // 宽高比相关。
        const val RATIO_1 = 1.0
        const val RATIO_0_9 = 0.9
        const val RATIO_1_1 = 1.1
        const val RATIO_16_9 = 16.0 / 9.0
        const val RATIO_1_65 = 1.65
        const val RATIO_1_85 = 1.85
        const val RATIO_0_75 = 0.75
        const val RATIO_0_7 = 0.7
        const val RATIO_0_8 = 0.8

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // Falls back to 3 when resources or display metrics are null; the result is truncated,
            // so 5 dp at density 2.75 gives 13 px.
            var density = AppResources.getInstance().context.resources?.displayMetrics?.density ?: 3f
            // density 不合理时使用默认值
            if (density < 0.1F) {
                density = 3f
            }
            return (dp * density).toInt()
        }

        @JvmStatic
        fun onImageLoaded(dataSource: DataSource, url: String?, view: ImageView?, options: ImageLoadOptions?) {
            if (BuildInfo.debuggable) {
                val data = buildImageLog(url, view, options)
                // A null log from buildImageLog skips setting the flag, and reportImageLog still
                // receives null.
                data?.isNeedDown = dataSource == DataSource.REMOTE
                reportImageLog(data)
            }
        }

        @JvmStatic
        fun buildImageLog(url: String?, view: ImageView?, options: ImageLoadOptions?): ImageLogData? {
            // Only URLs that start with "http" are logged, which also admits https.
            if (view == null || url == null || !url.startsWith("http")) return null
            return try {
                // A view without an id makes getResourceEntryName throw, and a parent that is not
                // a ViewGroup fails the cast; both land in the catch and give null.
                val viewName = view.resources?.getResourceEntryName(view.id)
                val parentViewName = if (view.parent != null) {
                    view.resources?.getResourceEntryName((view.parent as ViewGroup).id)
                } else {
                    ""
                }
                ImageLogData(
                    newUrlValue = options?.urlBuilder?.url,
                    oldUrlValue = options?.getThumbnailUrl(url),
                    viewNameValue = viewName,
                    parentViewNameValue = parentViewName,
                    activityNameValue = view.context?.javaClass?.simpleName,
                )
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun aspectRatio(width: Int, height: Int): Double = height.takeIf { it != 0 }?.let { width.toDouble() / it }
            ?: 1.0

        @JvmStatic
        fun reportImageLog(data: ImageLogData?) {
        }

        /** 按比例由宽度换算出高度。 */
        @JvmStatic
        fun divideByRatio(width: Int, ratio: Double): Int {
            // Truncates: 1080 at RATIO_16_9 is 607.5, giving 607.
            return (width / ratio).toInt()
        }

        /** 按宽度取对应的图片尺寸档位。 */
        @JvmStatic
        fun bucketForWidth(width: Int): Int {
            // Upper bounds are inclusive and checked in order, so 200 maps to 144, 201 maps to
            // 288, and zero or negative widths map to 96.
            return when {
                width <= 100 -> 96
                width <= 200 -> 144
                width <= 350 -> 288
                width <= 500 -> 384
                width <= 650 -> 576
                else -> 1080
            }
        }
    }

    fun interface ProgressCallback {
        fun onProgress(progress: Int)
    }

    class ImageLogListener(
        var logData: ImageLogData?,
    ) : ImageOriginListener {
        /**
         * Mutates the held logData in place before reporting, so each callback overwrites
         * isNeedDown on the same object.
         */
        override fun onImageLoaded(id: String?, origin: Int, successful: Boolean, ultimateProducerName: String?) {
            // origin 为 2 时图片来自网络
            logData?.isNeedDown = origin == 2
            ImageLoadUtil.reportImageLog(logData)
        }
    }

    class ProgressForwarder(var progressCallback: ProgressCallback?) : ImageOriginListener {
        override fun onImageLoaded(id: String?, origin: Int, successful: Boolean, ultimateProducerName: String?) {
            progressCallback?.onProgress(origin)
        }
    }
}

/*
 * Shows text in which placeholder tokens are replaced by inline image spans loaded from URLs. It
 * has two modes that share the same fields. List mode, through the deprecated setContent
 * overloads, splits the text around a configurable placeholder and pairs each occurrence with a
 * URL by position. Single mode, through setContent(content, imageUrl), puts one image at every
 * "{icon}". Each call first renders at once with transparent icon-sized boxes, then prefetches
 * bitmaps; callbacks post through mHandler, store the bitmap in drawableCache and re-render. A
 * version counter, captured by every request, lets results from superseded content be dropped.
 */
package com.solrino.sharebox.pet.guide.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.leak.LeakSafeHandler
import app.log.AppLogger
import com.solrino.ui.span.DrawableSpan

/**
 * 宠物引导气泡中的带图标文案，支持：
 * - 重复文本 + 重复图片地址
 * - 单个完整图标 + 单个完整文本
 */
class PetGuidePlaceholderIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PetGuidePlaceholderIconTextView"
        /**
         * U+FFFC is the object replacement character; each DrawableSpan covers exactly one of
         * these, so every icon occupies one character of the text.
         */
        private const val OBJECT_REPLACEMENT_CHAR = "\uFFFC"
        /**
         * Single mode always matches this token; list mode uses it when it gets a null or empty
         * placeholder.
         */
        private const val DEFAULT_PLACEHOLDER = "{icon}"
    }

    /**
     * Text pieces between placeholder occurrences: for n occurrences rebuildTextTemplate stores
     * n+1 entries, and renderContent reads them in order.
     */
    private val textSegments = mutableListOf<String>()
    /**
     * List-mode URLs, matched to placeholder occurrences by index; single mode keeps this empty.
     */
    private val imageUrls = mutableListOf<String>()
    /**
     * Decoded bitmaps keyed by placeholder index: list mode uses 0 until placeholderCount, single
     * mode only index 0. An index with no entry renders as a transparent box of icon size.
     */
    private val drawableCache = hashMapOf<Int, Drawable>()

    private var placeholder = DEFAULT_PLACEHOLDER
    /**
     * Template text of list mode; single mode and release set it to null.
     */
    var rawText: String? = null
        private set
    private var placeholderCount = 0
    /**
     * Generation counter; each load request captures it, and a result is applied only while it
     * still matches, so a slow load for older content cannot overwrite newer content.
     */
    private var version = 0
    /**
     * Pixel sizes; a value of 0 makes that dimension fall back to getDefaultIconSize.
     */
    private var iconWidth = 20
    private var iconHeight = 20
    private var renderScheduled = false
    private var singleContent: String? = null
    private var singleImageUrl: String? = null
    /**
     * URL of the single-mode load that has started but has not been applied or failed; a repeated
     * setContent with the same URL waits for it instead of starting another.
     */
    private var pendingSingleUrl: String? = null

    private val mHandler by lazy {
        LeakSafeHandler()
    }

    /**
     * Posted by scheduleRender after each list-mode bitmap is cached; it re-renders from the
     * current state, so several queued runs just redraw the same content.
     */
    private val renderTask = Runnable {
        renderScheduled = false
        renderContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Removes queued renders and posted bitmap results; clearing pendingSingleUrl stops a later
     * setContent from waiting on a load whose posted result may have been removed here.
     */
    override fun onDetachedFromWindow() {
        renderScheduled = false
        mHandler.removeCallbacksAndMessages(null)
        pendingSingleUrl = null
        super.onDetachedFromWindow()
    }

    @Deprecated("请使用 setContent(content: String?, imageUrl: String?)")
    fun setContent(content: String?, vararg imageUrls: String) {
        // All deprecated overloads end in the list-based overload below.
        setContent(content, DEFAULT_PLACEHOLDER, imageUrls.toList())
    }

    @Deprecated("请使用 setContent(content: String?, imageUrl: String?)")
    fun setContent(content: String?, imageUrls: List<String>?) {
        setContent(content, DEFAULT_PLACEHOLDER, imageUrls)
    }

    @Deprecated("请使用 setContent(content: String?, imageUrl: String?)")
    fun setContent(content: String?, placeholder: String?, vararg imageUrls: String) {
        setContent(content, placeholder, imageUrls.toList())
    }

    @Deprecated("请使用 setContent(content: String?, imageUrl: String?)")
    fun setContent(content: String?, placeholder: String?, imageUrls: List<String>?) {
        // An empty placeholder would match at every index without moving past it, so it is
        // replaced by the default before rebuildTextTemplate splits the text.
        val placeholderText = if (placeholder.isNullOrEmpty()) {
            DEFAULT_PLACEHOLDER
        } else {
            placeholder
        }
        val nextImageUrls = imageUrls.orEmpty()

        // Identical text, placeholder and URL list leave version, cache and in-flight loads
        // untouched.
        if (rawText == content &&
            this.placeholder == placeholderText &&
            this.imageUrls == nextImageUrls
        ) {
            AppLogger.common(
                TAG,
                "skip duplicate content, version=$version, content=$content, placeholder=$placeholderText, imageUrls=$nextImageUrls"
            )
            return
        }

        this.rawText = content
        this.placeholder = placeholderText
        this.imageUrls.clear()
        this.imageUrls.addAll(nextImageUrls)
        // Cached bitmaps belong to the old URLs' indices; clearing the single-mode fields switches
        // the view to list mode.
        drawableCache.clear()
        singleContent = null
        singleImageUrl = null
        pendingSingleUrl = null
        // Bumped before any load starts, so callbacks from earlier requests fail the version
        // check.
        version += 1
        val requestVersion = version
        rebuildTextTemplate()
        AppLogger.common(
            TAG,
            "setContent start, version=$version, content=$content, placeholder=$placeholderText, imageUrls=$nextImageUrls, placeholderCount=$placeholderCount"
        )
        // The first render uses transparent boxes for every URL-backed placeholder, so layout
        // already reserves icon space; bitmaps replace them later through scheduleRender.
        renderContent()
        preloadNetworkImages(requestVersion)
    }

    /**
     * Nothing is reloaded and already loaded bitmaps are reused, only the span sizes change. In
     * single mode the cached index-0 bitmap is used, or a transparent box if none has arrived. The
     * equality check compares the raw arguments before they are clamped to 0.
     */
    fun setIconSize(width: Int, height: Int) {
        if (iconWidth == width && iconHeight == height) return
        iconWidth = width.coerceAtLeast(0)
        iconHeight = height.coerceAtLeast(0)
        if (singleContent != null) renderSingleImageContent(drawableCache[0]) else renderContent()
    }

    fun setContent(content: String?, imageUrl: String?) {
        // An exact repeat returns before any state changes, so a pending load keeps going.
        val next = singleContent == content && singleImageUrl == imageUrl
        if (next) {
            return
        }

        val previousImageUrl = singleImageUrl
        // Reuse applies only when the same non-empty URL is still loading. In that case version
        // stays unchanged and the handler queue is not cleared, so that load's result still passes
        // the version check. Example: setContent("a{icon}", u) and then setContent("b{icon}", u)
        // before u arrives gives "b" plus a transparent box, then the bitmap from the first
        // request.
        val shouldReuseCurrentLoading =
            imageUrl.isNullOrEmpty().not() &&
                    imageUrl == previousImageUrl &&
                    pendingSingleUrl == imageUrl

        if (!shouldReuseCurrentLoading) {
            version += 1
        }
        singleContent = content
        singleImageUrl = imageUrl
        rawText = null
        placeholderCount = 0
        textSegments.clear()
        imageUrls.clear()
        drawableCache.clear()
        renderScheduled = false

        if (!shouldReuseCurrentLoading) {
            mHandler.removeCallbacksAndMessages(null)
        }

        AppLogger.common(
            TAG,
            "setSingleContent start, version=$version, content=$content, imageUrl=$imageUrl, reuseLoading=$shouldReuseCurrentLoading"
        )
        // Renders at once: the text with transparent icon boxes when a URL is set, or plain text.
        renderSingleImageContent()

        // Without text or a URL there is nothing to load into.
        if (content.isNullOrEmpty() || imageUrl.isNullOrEmpty()) {
            AppLogger.common(
                TAG,
                "setSingleContent skip load, version=$version, contentEmpty=${content.isNullOrEmpty()}, imageUrlEmpty=${imageUrl.isNullOrEmpty()}"
            )
            return
        }

        // Without the token the text was already shown as is, so a loaded image would have nowhere
        // to go.
        if (content.contains(DEFAULT_PLACEHOLDER).not()) {
            AppLogger.common(
                TAG,
                "setSingleContent skip load, version=$version, noPlaceholder=true"
            )
            return
        }

        if (shouldReuseCurrentLoading) {
            AppLogger.common(
                TAG,
                "setSingleContent reuse loading request, version=$version, imageUrl=$imageUrl"
            )
            return
        }

        // Passes the current version, which this call has just bumped.
        preloadSingleImage(version)
    }

    /**
     * Bumps version so an in-flight load of either mode is ignored when it arrives, then resets
     * both modes and shows empty text.
     */
    fun releaseSingleImageContent() {
        version += 1
        AppLogger.common(
            TAG,
            "releaseSingleImageContent, version=$version, imageUrl=$singleImageUrl"
        )
        singleContent = null
        singleImageUrl = null
        pendingSingleUrl = null
        rawText = null
        placeholderCount = 0
        textSegments.clear()
        imageUrls.clear()
        drawableCache.clear()
        renderScheduled = false
        mHandler.removeCallbacksAndMessages(null)
        setTextInternal(null, BufferType.NORMAL)
    }

    /**
     * Splits rawText at each placeholder and counts them. Example: "a{icon}b{icon}" gives segments
     * ["a","b",""] and count 2. Text without the token gives one segment and count 0, which
     * renderContent shows as plain text.
     */
    private fun rebuildTextTemplate() {
        textSegments.clear()
        placeholderCount = 0
        val text = rawText.orEmpty()
        if (text.isEmpty() || placeholder.isEmpty()) {
            AppLogger.common(
                TAG,
                "rebuildTextTemplate skip, contentEmpty=${text.isEmpty()}, placeholderEmpty=${placeholder.isEmpty()}"
            )
            return
        }

        var start = 0
        while (true) {
            val index = text.indexOf(placeholder, start)
            if (index < 0) {
                textSegments.add(text.substring(start))
                break
            }
            textSegments.add(text.substring(start, index))
            placeholderCount++
            start = index + placeholder.length
        }
        AppLogger.common(
            TAG,
            "rebuildTextTemplate done, placeholderCount=$placeholderCount, textSegmentCount=${textSegments.size}"
        )
    }

    /**
     * drawable is the loaded bitmap, or null for a transparent box. Every "{icon}" gets the same
     * image, but each occurrence gets its own copy from createSingleSpanDrawable, because one
     * drawable has only one set of bounds.
     */
    private fun renderSingleImageContent(drawable: Drawable? = null) {
        val text = singleContent.orEmpty()
        if (text.isEmpty()) {
            AppLogger.common(TAG, "renderSingleImageContent skip, contentEmpty=true")
            setTextInternal(singleContent, BufferType.NORMAL)
            return
        }

        val builder = SpannableStringBuilder()
        var start = 0
        var replaced = false
        while (true) {
            val index = text.indexOf(DEFAULT_PLACEHOLDER, start)
            if (index < 0) {
                builder.append(text.substring(start))
                break
            }
            builder.append(text.substring(start, index))
            // With an empty URL the token is dropped and no icon character is added, yet replaced
            // still becomes true, so the token-free text is shown.
            if (singleImageUrl.isNullOrEmpty().not()) {
                val startIndex = builder.length
                builder.append(OBJECT_REPLACEMENT_CHAR)
                val spanDrawable = createSingleSpanDrawable(drawable ?: createPlaceholderDrawable())
                if (spanDrawable != null) {
                    builder.setSpan(
                        DrawableSpan(spanDrawable),
                        startIndex,
                        startIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            replaced = true
            start = index + DEFAULT_PLACEHOLDER.length
        }

        // No token in the text: show the content unchanged.
        if (!replaced) {
            AppLogger.common(TAG, "renderSingleImageContent fallback text, noPlaceholder=true")
            setTextInternal(singleContent, BufferType.NORMAL)
            return
        }

        AppLogger.common(
            TAG,
            "renderSingleImageContent success, hasDrawable=${drawable != null}, imageUrl=$singleImageUrl"
        )
        setTextInternal(builder, BufferType.SPANNABLE)
    }

    /**
     * Appends segment i and then icon i for each i below placeholderCount, then the trailing
     * segment. An index with no URL or an empty URL gets no replacement character, so its token
     * simply disappears. Example: segments ["a","b",""] with URLs [u0] give "a", the icon for u0,
     * "b".
     */
    private fun renderContent() {
        val text = rawText.orEmpty()
        if (text.isEmpty() || placeholderCount <= 0) {
            setTextInternal(rawText, BufferType.NORMAL)
            return
        }

        val builder = SpannableStringBuilder()
        for (index in 0 until placeholderCount) {
            builder.append(textSegments.getOrElse(index) { "" })
            val imageUrl = imageUrls.getOrNull(index)
            if (imageUrl.isNullOrEmpty()) {
                continue
            }

            val startIndex = builder.length
            builder.append(OBJECT_REPLACEMENT_CHAR)
            // The bitmap cached for this index, or a transparent box until it loads.
            val imageDrawable = drawableCache[index] ?: createPlaceholderDrawable()
            val span = createInlineSpanDrawable(imageDrawable) ?: continue
            builder.setSpan(
                DrawableSpan(span),
                startIndex,
                startIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        builder.append(textSegments.getOrElse(placeholderCount) { "" })

        setTextInternal(builder, BufferType.SPANNABLE)
    }

    /**
     * Called once per cached bitmap; each call posts one full render of the current state.
     */
    private fun scheduleRender() {
        renderScheduled = true
        mHandler.post(renderTask)
    }

    /**
     * Calls TextView's setText directly; every text update made by this view goes through here.
     */
    private fun setTextInternal(text: CharSequence?, bufferType: BufferType) {
        super.setText(text, bufferType)
    }

    /**
     * Line height when positive, else the text size, at least 1 px. Together with the takeIf
     * checks on intrinsic sizes, this keeps every divisor in the span builders above zero.
     */
    private fun getDefaultIconSize(): Int {
        val iconSize = lineHeight.takeIf { it > 0 } ?: textSize.toInt().coerceAtLeast(1)
        return iconSize
    }

    /**
     * Size requested from the loader's resize; it uses the same per-dimension fallback as the
     * spans.
     */
    private fun getTargetLoadWidth(): Int {
        val width = iconWidth.takeIf { it > 0 } ?: getDefaultIconSize()
        return width
    }

    private fun getTargetLoadHeight(): Int {
        val height = iconHeight.takeIf { it > 0 } ?: getDefaultIconSize()
        return height
    }

    private fun createPlaceholderDrawable(): Drawable {
        val drawable = ColorDrawable(Color.TRANSPARENT)
        return drawable
    }

    /**
     * Fits the source inside the icon box keeping its aspect ratio and centres it with insets.
     * Example: box 20x20 and source 40x20 give scale 0.5, a 20x10 image and insets left 0, top 5,
     * right 0, bottom 5. The trailing insets take any odd pixel: box height 21 with image height
     * 10 gives top 5 and bottom 6.
     */
    private fun createSingleSpanDrawable(drawable: Drawable?): Drawable? {
        if (drawable == null) {
            return null
        }

        val boxWidth = iconWidth.takeIf { it > 0 } ?: getDefaultIconSize()
        val boxHeight = iconHeight.takeIf { it > 0 } ?: getDefaultIconSize()
        // newDrawable yields a separate instance whose bounds and insets do not affect other
        // spans; mutate keeps changes out of the shared constant state.
        val source = drawable.constantState?.newDrawable(resources)?.mutate()
            ?: drawable.mutate()
        val sourceWidth = source.intrinsicWidth.takeIf { it > 0 } ?: boxWidth
        val sourceHeight = source.intrinsicHeight.takeIf { it > 0 } ?: boxHeight
        val scale = minOf(
            boxWidth / sourceWidth.toFloat(),
            boxHeight / sourceHeight.toFloat()
        )
        val drawWidth = (sourceWidth * scale).toInt().coerceAtLeast(1)
        val drawHeight = (sourceHeight * scale).toInt().coerceAtLeast(1)
        val horizontalPadding = (boxWidth - drawWidth) / 2
        val verticalPadding = (boxHeight - drawHeight) / 2
        val trailingHorizontalPadding = (boxWidth - drawWidth - horizontalPadding)
            .coerceAtLeast(0)
        val trailingVerticalPadding = (boxHeight - drawHeight - verticalPadding)
            .coerceAtLeast(0)

        AppLogger.common(
            TAG,
            "createSingleSpanDrawable, box=${boxWidth}x$boxHeight, source=${sourceWidth}x$sourceHeight, draw=${drawWidth}x$drawHeight"
        )

        val insetDrawable = InsetDrawable(
            source,
            horizontalPadding,
            verticalPadding,
            trailingHorizontalPadding,
            trailingVerticalPadding
        )
        insetDrawable.setBounds(0, 0, boxWidth, boxHeight)
        return insetDrawable
    }

    /**
     * Sizes the drawable directly with no box. With both sizes set the image is stretched to
     * exactly that size. With only one set, the other follows the source ratio: iconWidth 20 and a
     * 40x20 source give 20x10. With neither set, line height 30 and a 60x20 source give 90x30.
     */
    private fun createInlineSpanDrawable(drawable: Drawable?): Drawable? {
        if (drawable == null) {
            return null
        }

        val source = drawable.constantState?.newDrawable(resources)?.mutate()
            ?: drawable.mutate()
        val fallbackSize = getDefaultIconSize()
        val sourceWidth = source.intrinsicWidth.takeIf { it > 0 } ?: fallbackSize
        val sourceHeight = source.intrinsicHeight.takeIf { it > 0 } ?: fallbackSize
        val targetWidth: Int
        val targetHeight: Int
        if (iconWidth > 0 && iconHeight > 0) {
            targetWidth = iconWidth
            targetHeight = iconHeight
        } else if (iconWidth > 0) {
            targetWidth = iconWidth
            targetHeight = targetWidth * sourceHeight / sourceWidth
        } else if (iconHeight > 0) {
            targetHeight = iconHeight
            targetWidth = targetHeight * sourceWidth / sourceHeight
        } else {
            // Keep the source aspect ratio at the default line-based height
            targetWidth = sourceWidth * fallbackSize / sourceHeight
            targetHeight = fallbackSize
        }
        source.setBounds(0, 0, targetWidth, targetHeight)
        return source
    }

    /**
     * Starts one prefetch per placeholder that has a non-empty URL, resized to the icon target.
     * URLs beyond placeholderCount are ignored, and each request carries its own index and
     * version.
     */
    private fun preloadNetworkImages(requestVersion: Int) {
        if (placeholderCount <= 0) {
            AppLogger.common(
                TAG,
                "preloadNetworkImages skip, version=$requestVersion, placeholderCount=$placeholderCount"
            )
            return
        }
        val targetWidth = getTargetLoadWidth()
        val targetHeight = getTargetLoadHeight()
        AppLogger.common(
            TAG,
            "preloadNetworkImages start, version=$requestVersion, requestCount=$placeholderCount, imageUrlCount=${imageUrls.size}, target=${targetWidth}x$targetHeight"
        )
        imageUrls.take(placeholderCount)
            .forEachIndexed { index, imageUrl ->
                if (imageUrl.isEmpty()) {
                    AppLogger.common(
                        TAG,
                        "preloadNetworkImages skip empty url, version=$requestVersion, index=$index"
                    )
                    return@forEachIndexed
                }
                UxinImageLoader.getInstance().prefetchUrl(
                    context,
                    imageUrl,
                    ImageLoadOptions.create()
                        .setResizeSizePx(targetWidth, targetHeight)
                        .enableBitmapResult()
                        .setListener(
                            ImageListCallback(
                                requestVersion = requestVersion,
                                view = this@PetGuidePlaceholderIconTextView,
                                index = index,
                                url = imageUrl
                            )
                        )
                )
            }
    }

    /**
     * The URL is marked pending before the request is made, so a repeated setContent with the same
     * URL reuses this load.
     */
    private fun preloadSingleImage(requestVersion: Int) {
        val imageUrl = singleImageUrl
        if (imageUrl == null) {
            AppLogger.common(TAG, "preloadSingleImage skip, version=$requestVersion, imageUrl=null")
            return
        }

        pendingSingleUrl = imageUrl
        AppLogger.common(
            TAG,
            "preloadSingleImage start, version=$requestVersion, imageUrl=$imageUrl, target=${getTargetLoadWidth()}x${getTargetLoadHeight()}"
        )
        UxinImageLoader.getInstance().prefetchUrl(
            context,
            imageUrl,
            ImageLoadOptions.create()
                .setResizeSizePx(getTargetLoadWidth(), getTargetLoadHeight())
                .enableBitmapResult()
                .setListener(
                    SingleImageCallback(
                        requestVersion = requestVersion,
                        view = this@PetGuidePlaceholderIconTextView,
                        url = imageUrl
                    )
                )
        )
    }

    /**
     * Result handler for one list-mode index; a failure only logs, so that index keeps its
     * transparent box.
     */
    private class ImageListCallback(
        private val requestVersion: Int,
        private val view: PetGuidePlaceholderIconTextView,
        private val index: Int,
        private val url: String
    ) : ImageLoadListener<Any?>() {
        override fun onLoadFailed(e: Exception?): Boolean {
            AppLogger.common(
                TAG,
                "load image failed, version=$requestVersion, currentVersion=${view.version}, index=$index, url=$url, error=${e?.message}"
            )
            return true
        }

        override fun onResourceReady(resource: Any?): Boolean {
            val isBitmap = resource is Bitmap
            AppLogger.common(
                TAG,
                "load image success, version=$requestVersion, currentVersion=${view.version}, index=$index, url=$url, isBitmap=$isBitmap"
            )
            // Results that are not bitmaps are dropped. Bitmap handling is posted through
            // mHandler, so the version check and cache write happen there and onDetachedFromWindow
            // can remove them.
            if (isBitmap) {
                view.mHandler.post {
                    cacheImageDrawable(requestVersion, view, index, url, resource)
                }
            }
            return true
        }

        private companion object {
            private fun cacheImageDrawable(
                requestVersion: Int,
                view: PetGuidePlaceholderIconTextView,
                index: Int,
                url: String,
                resource: Any?
            ) {
                // Checked when the post runs, not when the loader answers, since content may
                // change in between.
                if (requestVersion != view.version) {
                    AppLogger.common(
                        TAG,
                        "ignore stale image, requestVersion=$requestVersion, currentVersion=${view.version}, index=$index, url=$url"
                    )
                    return
                }
                resource as Bitmap
                view.drawableCache[index] = BitmapDrawable(view.resources, resource)
                AppLogger.common(
                    TAG,
                    "cache image drawable, version=$requestVersion, index=$index, size=${resource.width}x${resource.height}, cacheCount=${view.drawableCache.size}"
                )
                view.scheduleRender()
            }
        }
    }

    /**
     * Result handler for the single-mode image; it renders directly instead of scheduling a
     * list-mode render.
     */
    private class SingleImageCallback(
        private val requestVersion: Int,
        private val view: PetGuidePlaceholderIconTextView,
        private val url: String
    ) : ImageLoadListener<Any?>() {
        override fun onLoadFailed(e: Exception?): Boolean {
            // Clears the pending URL only while this request is still current. A failed load then
            // does not make a repeated setContent wait for nothing, and a newer pending URL is not
            // wiped.
            if (requestVersion == view.version && view.pendingSingleUrl == url) {
                view.pendingSingleUrl = null
            }
            AppLogger.common(
                TAG,
                "preloadSingleImage failed, version=$requestVersion, currentVersion=${view.version}, imageUrl=$url, error=${e?.message}"
            )
            return true
        }

        override fun onResourceReady(resource: Any?): Boolean {
            val isBitmap = resource is Bitmap
            AppLogger.common(
                TAG,
                "preloadSingleImage success, version=$requestVersion, currentVersion=${view.version}, imageUrl=$url, isBitmap=$isBitmap"
            )
            if (isBitmap) {
                view.mHandler.post {
                    applyPreloadedDrawable(requestVersion, view, url, resource)
                }
            } else {
                AppLogger.common(
                    TAG,
                    "preloadSingleImage ignore resource, version=$requestVersion, imageUrl=$url"
                )
            }
            return true
        }

        private companion object {
            private fun applyPreloadedDrawable(
                requestVersion: Int,
                view: PetGuidePlaceholderIconTextView,
                url: String,
                resource: Any?
            ) {
                // A newer setContent or a release has bumped version since this request started.
                if (requestVersion != view.version) {
                    AppLogger.common(
                        TAG,
                        "preloadSingleImage ignore post result, version=$requestVersion, currentVersion=${view.version}, imageUrl=$url"
                    )
                    return
                }
                // The single-icon bitmap is kept at index 0 so a later re-render can reuse it.
                view.pendingSingleUrl = null
                resource as Bitmap
                val drawable = BitmapDrawable(view.resources, resource)
                view.drawableCache[0] = drawable
                AppLogger.common(
                    TAG,
                    "preloadSingleImage cache drawable, version=$requestVersion, imageUrl=$url, size=${resource.width}x${resource.height}"
                )
                // Renders right away with the bitmap rather than through scheduleRender, which
                // would run renderContent for list mode.
                view.renderSingleImageContent(drawable)
            }
        }
    }
}

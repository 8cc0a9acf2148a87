/*
 * Shows one section of a race map. setData loads the tier's static image as a bitmap, can show an
 * animated overlay, fills the name and count labels, and places the name label by scaling
 * configured coordinates to the given width. The loaded bitmap is kept in cachedBitmap so that
 * onTouchEvent can map a touch point into bitmap pixels. It ignores presses that land outside the
 * bitmap or on a fully transparent pixel. Presses that pass this test become clicks, which forward
 * the current tab to the registered callback, and animateSections fades the labels and overlay out
 * or back in.
 */
package com.solrino.person.prinolia.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gift.wall.PrinoLiaTabCallback
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.racemap.data.DataMapUIConfig
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.ui.view.TextViewVertical
import kotlin.jvm.JvmOverloads
import app.log.AppLogger
import router.UxRouter

class MapSectionView @JvmOverloads constructor(
    var mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {
    private var raceNameView: TextViewVertical?= null
    private var raceNumberView: TextView?= null
    private var sectionImage: ImageView?= null
    private var sectionAnimImage: ImageView?= null
    /**
     * Bitmap used for the transparency hit test. bitmapListener sets it when the image loads, or
     * it is read from the ImageView's drawable on the first touch, and it is cleared on detach.
     */
    private var cachedBitmap: Bitmap? = null
    private var mapClickListener: PrinoLiaTabCallback?=null
    private var currentTab: DataPrinoLiaTab?=null
    private var raceNameContainer: FrameLayout?= null
    init {
        LayoutInflater.from(mContext).inflate(R.layout.layout_race_section_item_view, this, true)
        raceNameView = this.findViewById(R.id.tv_race_name)
        raceNameContainer = this.findViewById(R.id.fl_race_name)
        raceNumberView = this.findViewById(R.id.tv_race_number)
        sectionImage = this.findViewById(R.id.iv_section)
        sectionAnimImage = this.findViewById(R.id.iv_section_anim)
        // If the provider or the typeface is missing, both labels keep the layout's default
        // typeface.
        val fontService = UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
        fontService?.let {
            val typeface = it.createTypeface(context, "jiuzhouzhenshu")
            typeface?.let {
                raceNameView?.setTypeface(typeface)
                raceNumberView?.typeface = typeface
            }
        }
        // A click happens only when its ACTION_DOWN passed the hit test in onTouchEvent, because
        // returning false there declines the whole gesture.
        setOnClickListener { handleMapClick(it) }
    }
    /**
     * The static image is fetched through this listener, so the same bitmap is both shown and
     * cached for hit testing.
     */
    private val bitmapListener = object : ImageLoadListener<Bitmap>() {
        override fun onResourceReady(resource:Bitmap):Boolean {
            sectionImage?.setImageBitmap(resource)
            cachedBitmap = resource
            return super.onResourceReady(resource)
        }
    }
    private fun handleMapClick(view: View) {
        // Clicks before setData has given a tab are ignored.
        val tabInfo = currentTab?:return
        mapClickListener?.onTabChanged(tabInfo)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With the reference dropped, the next ACTION_DOWN reads the bitmap again from the
        // ImageView's drawable.
        cachedBitmap = null
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the press is tested; later events of an accepted gesture go straight to the default
        // handling.
        if (event.action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event)
        }
        val cx = event.x
        val cy = event.y
        if (cachedBitmap == null) {
            val drawable = sectionImage?.drawable
            if (drawable is BitmapDrawable) {
                cachedBitmap = drawable.bitmap
            }
        }
        cachedBitmap?.let {
            // The view-space point is scaled into bitmap pixels: a touch at x=150 in a 300px-wide
            // view over a 600px-wide bitmap reads column 300.
            val x = (cx / width * it.width).toInt()
            val y = (cy / height * it.height).toInt()
            //点在图片外或透明像素上时不响应点击
            if (x < 0 || x >= it.width || y < 0 || y >= it.height || Color.alpha(it.getPixel(x, y)) == 0) {
                // Returning false on ACTION_DOWN means this view receives no more events of the
                // gesture, so no click fires.
                return false
            }
        }
        // If no bitmap is available yet, every press is accepted.
        return super.onTouchEvent(event)
    }
    @SuppressLint("ObjectAnimatorBinding")
    fun animateSections(isAnimIn:Boolean) {
        // true fades the name label, the count and the overlay to transparent over 100 ms; false
        // fades them back to opaque. The static section image is never animated.
        if (isAnimIn) {
            raceNameContainer?.animate()?.alpha(0f)?.setDuration(100)?.start()
            raceNumberView?.animate()?.alpha(0f)?.setDuration(100)?.start()
            sectionAnimImage?.animate()?.alpha(0f)?.setDuration(100)?.start()
        } else {
            raceNameContainer?.animate()?.alpha(1f)?.setDuration(100)?.start()
            raceNumberView?.animate()?.alpha(1f)?.setDuration(100)?.start()
            sectionAnimImage?.animate()?.alpha(1f)?.setDuration(100)?.start()
        }
    }
    fun setData(dataPrinoLiaTab:DataPrinoLiaTab?, dataMapUIConfig:DataMapUIConfig?, singleScreenWidth:Int) {
        currentTab = dataPrinoLiaTab
        val dataAlbumRaceTierInfo = dataPrinoLiaTab?.currRaceTierInfo
        sectionImage?.layoutParams?.width = singleScreenWidth
        // A null staticResource is still passed to the loader, along with a placeholder and error
        // drawable sized to singleScreenWidth.
        UxinImageLoader.getInstance().prefetchUrl(context, dataAlbumRaceTierInfo?.staticResource, ImageLoadOptions.create()
            .enableAsBitmap()
            .setPlaceholderAndErrorDrawable(singleScreenWidth)
            .setListener(bitmapListener))

        val dynamicResource = dataAlbumRaceTierInfo?.dynamicResource
        // The overlay is shown when the tab is lit or is the TAB_ID tab, and only if the tier has
        // a non-empty dynamic resource; otherwise it is hidden.
        if ((dataPrinoLiaTab?.isLightStatus == true || dataPrinoLiaTab?.id == TAB_ID)
            && dataAlbumRaceTierInfo != null && (dynamicResource?.isNotEmpty()==true)) {
            sectionAnimImage?.layoutParams?.width = singleScreenWidth
            sectionAnimImage?.visibility = VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(sectionAnimImage, dataAlbumRaceTierInfo.dynamicResource,
                ImageLoadOptions().setResizeWidthPx(singleScreenWidth))
        } else {
            sectionAnimImage?.visibility = GONE
        }

        raceNameView?.text = dataPrinoLiaTab?.name
        // The TAB_ID tab never shows a count.
        raceNumberView?.visibility = if (dataPrinoLiaTab?.id == TAB_ID) {
            GONE
        } else {
            VISIBLE
        }
        // Shows lit over total, for example 3/8.
        raceNumberView?.text = String.format("%d/%d", dataPrinoLiaTab?.typeLightCount, dataPrinoLiaTab?.typeTotalCount)
        // A zero config width would make the label position divide by zero, so placement is
        // skipped and the container keeps its previous margins.
        if (dataMapUIConfig != null && dataMapUIConfig.width == 0) {
            AppLogger.log(TAG, "race name (x,y) fail,width is zero")
            return
        }
        //按配置宽度等比换算赛名标签位置
        val x = (dataMapUIConfig?.raceLabelX ?: 0).toFloat()/
                (dataMapUIConfig?.width ?: 1)* singleScreenWidth
        // Both offsets are scaled by the config width, y included. With width 750, raceLabelX 150,
        // raceLabelY 300 and singleScreenWidth 375, the margins become left 75 and top 150; a null
        // config gives 0 and 0.
        val y = if (dataMapUIConfig != null && dataMapUIConfig.raceLabelY == 0) {
            0
        } else {
            (dataMapUIConfig?.raceLabelY ?: 0).toFloat() / (dataMapUIConfig?.width ?: 1) * singleScreenWidth
        }
        // The container's layout params must be MarginLayoutParams for this cast to hold.
        val layoutParams = raceNameContainer?.layoutParams as MarginLayoutParams
        layoutParams.setMargins(x.toInt(), y.toInt(), 0, 0)
    }

    /**
     * Passing null stops clicks from being forwarded.
     */
    fun setMapClickListener(clickListener: PrinoLiaTabCallback?) {
        mapClickListener = clickListener
    }
    companion object {
        const val TAG = "MapSectionView"
        /**
         * Id of a special tab that always gets the overlay when it has a dynamic resource and
         * never shows a count.
         */
        private const val TAB_ID = -1000L
    }
}

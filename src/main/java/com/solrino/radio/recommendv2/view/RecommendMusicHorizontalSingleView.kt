/*
 * Shows one music set as a tappable row: a cover image, title, singer name and a play icon whose
 * image follows the global playback state. A caller sizes the cover with setCoverSize, binds a set
 * with setData, and may later call updatePlayIcon or updatePlayAnimation as playback changes. A
 * debounced tap plays a click animation, passes the bound position and set to onSingleMusicClick,
 * and then reports a click analytics event. That event carries the module info stored by the last
 * setData.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.recommend.ReportModuleInfo
import com.solrino.radio.R
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.music.MusicClickAnimator
import com.solrino.radio.play.music.MusicItemClickListener
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class RecommendMusicHorizontalSingleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var coverImageView: ImageView? = null
    private var playIconView: ImageView? = null
    private var musicNameView: TextView? = null
    private var authorView: TextView? = null
    private var coverSize = 0

    /**
     * Receives the position and set last bound by setData; if no set was ever bound, it gets the
     * default position 0 and a null set.
     */
    var onSingleMusicClick: MusicItemClickListener? = null

    private var dataSet: DataRadioDramaSet? = null
    private var position = 0

    private var moduleInfo: ReportModuleInfo? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.radio_view_music_horizontal_single, this, true)
        coverImageView = findViewById(R.id.iv_cover)
        musicNameView = findViewById(R.id.tv_music_name)
        authorView = findViewById(R.id.tv_author)
        playIconView = findViewById(R.id.iv_play)
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The animation runs before the callback, and the report comes last, using
                // whatever set and module info are bound at tap time.
                MusicClickAnimator.playClickAnimation(v)
                onSingleMusicClick?.onSingleMusicClick(position, dataSet)
                reportClick()
            }
        })
    }

    /**
     * Builds two maps: event params with the set id and drama id, and module params that stay
     * empty when no module info was bound. Nothing is reported if no set has been bound.
     */
    private fun reportClick() {
        val setData = dataSet ?: return
        val eventParams: MutableMap<String, String> = HashMap(4)
        eventParams["radiosetId"] = setData.setId.toString()
        eventParams["radioId"] = setData.radioDramaId.toString()
        val eventProps = HashMap<String, String>(8)
        moduleInfo?.let { modelInfo ->
            eventProps["module_name"] = modelInfo.moduleName
            eventProps["module_index"] = modelInfo.moduleIndex.toString()
            eventProps["module_id"] = modelInfo.moduleId.toString()
            eventProps["module_type"] = modelInfo.moduleType.toString()
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(
                context, "consume",
                "click_music_recommend_music"
            )
            .setEventType("1").setEventParams(eventParams)
            .setModuleParams(eventProps).report()
    }

    /**
     * Call this before setData, because setData reads coverSize for the resize size. The default of
     * 0 gives the cover zero width and height.
     */
    fun setCoverSize(size: Int = 0) {
        coverSize = size
        var layoutParams = coverImageView?.layoutParams
        layoutParams?.height = coverSize
        layoutParams?.width = coverSize
        // Writing the params back through the setter, rather than only changing their fields, is
        // what makes the view request a new layout at the new size.
        coverImageView?.layoutParams = layoutParams
    }

    fun setData(position: Int, dataSet: DataRadioDramaSet?, moduleInfo: ReportModuleInfo?) {
        // moduleInfo is stored even for a null set, so it replaces the old value while the row is
        // hidden. A null set hides the row but keeps the previously bound position and set.
        this.moduleInfo = moduleInfo
        if (dataSet == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        this.position = position
        this.dataSet = dataSet
        // The decode size is read from coverSize here, so a later setCoverSize does not change an
        // image already requested; with size 0 the resize is 0 by 0.
        UxinImageLoader.getInstance()
            .displayWithOptions(
                coverImageView, this.dataSet?.setPic,
                ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                    .setResizeSizePx(coverSize, coverSize)
            )
        musicNameView?.run {
            text = this@RecommendMusicHorizontalSingleView.dataSet?.setTitle
        }
        authorView?.run {
            text = this@RecommendMusicHorizontalSingleView.dataSet?.singerName
        }
        updatePlayIcon()
    }

    /**
     * play == 1 starts the animation and any other value stops it. Nothing happens unless the icon
     * currently holds an AnimationDrawable, which depends on the resource picked by
     * updatePlayIcon.
     */
    fun updatePlayAnimation(play: Int) {
        val drawable = playIconView?.drawable
        if (drawable is AnimationDrawable) {
            if (play == 1) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    /**
     * Only updatePlayIcon reads this, so it must be set before setData or updatePlayIcon to affect
     * the chosen icon.
     */
    var mIsLowRAMPhoneFlag = false

    /**
     * Shows a playing icon only when the bound set's id equals the service's current set id and
     * remote playback is on; otherwise, including when no set is bound, the plain cover-play icon
     * is shown. For example, with bound set 42 and current set 42 playing, the playing icon is
     * shown; with current set 43, the cover-play icon is shown.
     */
    fun updatePlayIcon() {
        val instance = RadioPlayServiceManager.getInstance()
        if (dataSet != null && dataSet!!.setId == instance.currentSetId && instance.isRemotePlaying) {
            if (mIsLowRAMPhoneFlag) {
                playIconView?.setImageResource(R.drawable.radio_icon_play_music_01);
            } else {
                playIconView?.setImageResource(R.drawable.radio_music_play_anim);
            }
        } else {
            playIconView?.setImageResource(R.drawable.radio_icon_music_cover_play)
        }
    }
}

/*
 * Shows one radio drama as a row with its cover, its title and a lock icon. The background
 * switches between two colors depending on showLayer. A null drama hides the whole view.
 */
package com.solrino.sharedbox.music.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.radio.DataRadioDrama
import com.solrino.sharedbox.R
import kotlin.jvm.JvmOverloads
import skin.support.widget.SkinCompatConstraintLayout

class MusicListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var coverView: ImageView? = null
    private var lockView: ImageView? = null
    private var titleView: TextView? = null
    private var currentDrama: DataRadioDrama? = null
    var showLayer: Boolean? = null
    var bgColor = R.color.color_background

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.base_view_music_detail, this, true)
        coverView = findViewById(R.id.iv_cover)
        lockView = findViewById(R.id.iv_lock)
        titleView = findViewById(R.id.tv_title)
    }

    fun setData(data: DataRadioDrama?) {
        // The background is recomputed on every bind, so showLayer must be set before setData for
        // its value to take effect.
        bgColor =  if (showLayer==true) R.color.color_skin_card else R.color.color_background
        setBackgroundResource(bgColor)
        currentDrama = data
        // The drama is stored before this check, so a null bind also clears currentDrama.
        if (data == null){
            visibility = GONE
            return
        }
        visibility = VISIBLE
        titleView?.text = data.title
        // The lock icon appears only for non-public dramas.
        if (data.isPublicType){
            lockView?.visibility = GONE
        }else{
            lockView?.visibility = VISIBLE
        }
        // The cover is requested at 50 by 50, with a placeholder shown until it loads.
        UxinImageLoader.getInstance().displayWithSize(
            coverView,
            data.coverPic,
            R.drawable.base_bg_placeholder_50_50,
            50,
            50
        )
    }

}

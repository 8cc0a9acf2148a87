/*
 * Shows an official aide card. The view inflates its own layout into itself and keeps references
 * to the head image, name and follow button. setData fills these from a
 * DataWarmCardOfficialAideResp, or hides the whole card when given null.
 */
package com.solrino.room.trafficcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.ImageLoader
import com.solrino.room.R
import com.solrino.room.network.data.DataWarmCardOfficialAideResp

class TrafficCardAideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var ivHead: ImageView? = null
    var tvName: TextView? = null
    var btnFollow: TextView? = null

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_traffic_card_bean_aide, this, true)
        ivHead = findViewById(R.id.iv_aide_head)
        tvName = findViewById(R.id.tv_aide_name)
        btnFollow = findViewById(R.id.btn_follow_aide)
        setBackgroundResource(R.drawable.live_bg_bean_aide)
    }

    /**
     * setData also sets the follow button's visibility, so a value set here lasts only until the
     * next non-null setData call.
     */
    fun setBtnFollowVisibility(visibility: Int) {
        this.btnFollow?.visibility = visibility
    }

    fun setData(userResp: DataWarmCardOfficialAideResp?) {
        if (null == userResp) {
            this.visibility = View.GONE
        }
        if (null != userResp) {
            this.visibility = View.VISIBLE
            // isFollow is nullable, and both null and false show the follow button.
            btnFollow?.visibility = if (userResp.isFollow == true) View.GONE else View.VISIBLE
            tvName?.text = userResp.name
            // The head image is resized to 50 by 50 dp, and the same drawable is shown while
            // loading and when loading fails.
            ImageLoader.getInstance().displayWithOptions(
                ivHead,
                userResp.headPortrait,
                ImageLoadOptions.create()
                    .setResizeSizeDp(50, 50)
                    .setPlaceholderAndErrorDrawable(R.drawable.live_icon_dou_plus)
            )
        }
    }
}

/*
 * Shows a user's pet catalog summary: avatar, nickname, a ticker for the lit count, a total-count
 * line, and up to five level icon and count slots. A single setData call fills everything from a
 * ResponsePetCatalogData, or hides the whole view when given null. The vitality list fills the
 * slots in list order. Entries beyond the fifth are dropped, and slots the list does not reach are
 * hidden.
 */
package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.room.R
import com.solrino.room.panel.pet.data.ResponsePetCatalogData
import com.solrino.room.panel.pet.data.VitalityCount
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.person.view.CatalogTickerView

class PetCatalogUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var avatarView: AvatarImageView? = null
    private var nicknameView: TextView? = null
    private var summonedProgressTicker: CatalogTickerView? = null
    private var summonedTotalView: TextView? = null
    /**
     * Both arrays run from level 5 down to level 1, so list index 0 lands in the level-5 slot and
     * index 4 lands in the level-1 slot.
     */
    private var levelIconViews: Array<ImageView?>? = null
    private var levelCountViews: Array<TextView?>? = null

    /**
     * Built once, on the first icon load, and reused for every slot on later setData calls.
     */
    private val levelImgConfig: ImageLoadOptions by lazy {
        createLevelImgConfig()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.live_pet_catalog_user_info, this, true)
        avatarView = findViewById(R.id.avatar_view)
        nicknameView = findViewById(R.id.tv_nickname)
        summonedProgressTicker = findViewById(R.id.ticker_summoned_progress)
        summonedTotalView = findViewById(R.id.tv_summoned_total)

        levelIconViews = arrayOf(
            findViewById(R.id.iv_level5),
            findViewById(R.id.iv_level4),
            findViewById(R.id.iv_level3),
            findViewById(R.id.iv_level2),
            findViewById(R.id.iv_level1)
        )

        levelCountViews = arrayOf(
            findViewById(R.id.tv_level5_count),
            findViewById(R.id.tv_level4_count),
            findViewById(R.id.tv_level3_count),
            findViewById(R.id.tv_level2_count),
            findViewById(R.id.tv_level1_count)
        )
    }

    /**
     * Loads level icons at a fixed 17 dp height together with enableOriginalSize.
     */
    private fun createLevelImgConfig(): ImageLoadOptions {
        return ImageLoadOptions()
            .setResizeHeightDp(17)
            .enableOriginalSize()
    }

    /**
     * Can be called repeatedly. Every visible part is re-shown or re-hidden from the new data, so
     * nothing left over from a previous call stays on screen.
     */
    fun setData(data: ResponsePetCatalogData?) {
        if (data == null) {
            ViewUtils.hide(this)
            return
        } else {
            ViewUtils.show(this)
        }

        avatarView?.setData(data.userResp)

        nicknameView?.apply {
            val nickname = data.userResp?.nickname
            // A missing user, a null nickname or an empty nickname all hide the nickname view
            // instead of showing blank text.
            if (nickname?.isNotEmpty() == true) {
                text = nickname
                ViewUtils.show(this)
            } else {
                ViewUtils.hide(this)
            }
        }

        summonedProgressTicker?.setText(data.lightCount)
        summonedTotalView?.text = StringResUtil.getString(
            R.string.base_gift_card_total_number,
            (data.totalCount)
        )

        // An empty list is treated the same as a null list, so no slot is filled and every slot is
        // hidden below.
        val vitalityList = data.vitalityCountRespList?.takeIf { it.isNotEmpty() }
        if (vitalityList != null) {
            vitalityList.forEachIndexed { i, vitalityCount ->
                levelIconViews?.getOrNull(i)?.let {
                    UxinImageLoader.getInstance().displayWithOptions(
                        it,
                        vitalityCount?.icon,
                        levelImgConfig
                    )
                    ViewUtils.show(it)
                }

                levelCountViews?.getOrNull(i)?.let {
                    it.text = vitalityCount?.count.toString()
                    ViewUtils.show(it)
                }
            }
        }
        // Slots past the list, or all of them when there is no list, are hidden.
        val shownCount = vitalityList?.size ?: 0
        // For a list of three entries, drop(3) leaves indexes 3 and 4, so the level-2 and level-1
        // slots are hidden. With no list, drop(0) hides all five slots.
        levelIconViews?.drop(shownCount)?.forEach { it?.let { ViewUtils.hide(it) } }
        levelCountViews?.drop(shownCount)?.forEach { it?.let { ViewUtils.hide(it) } }
    }
}

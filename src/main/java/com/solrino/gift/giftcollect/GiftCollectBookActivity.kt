/*
 * Shows a full-screen gift collection book for one goods id and one user id. start packs both ids
 * into the intent extras, turning null into 0. onCreateExecute reads the ids back before inflating
 * the layout. initView then replaces any fragment under a fixed tag with a new
 * GiftCollectBookFragment and registers this activity as its data-load and live-room listener.
 * When the fragment reports its data, the tips button is shown only if there is a non-blank
 * introduce URL, and the background image is loaded. A live-room callback opens that room with
 * fixed jump parameters.
 */
package com.solrino.gift.giftcollect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.edge.applyEdgeInsets
import com.solrino.base.edge.attachEdgeGuideline
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.common.utils.RouteUtils
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.giftmodule.R
import com.solrino.gift.network.data.DataGiftCollectBook
import noble.JumpParams
import ui.click.DebouncedClickListener

class GiftCollectBookActivity :
    BaseMVPActivity<GiftCollectBookPresenter>(), DataLoadListener, LiveRoomInfoCallback {

    /**
     * Both ids are filled by initData. They stay null only if the intent has no extras; a missing
     * key reads as 0.
     */
    var goodId: Long? = null
    var uid: Long? = null

    companion object {
        @JvmStatic
        fun start(context: Context, goodId: Long?, uid: Long?) {
            val bundle = Bundle()
            // Null ids are stored as 0, so later code cannot tell a missing id from a real 0.
            bundle.putLong(KEY_GOOD_ID, if (goodId == null) 0 else goodId)
            bundle.putLong(KEY_UID, if (uid == null) 0 else uid)
            val intent = Intent(context, GiftCollectBookActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        const val KEY_GOOD_ID = "goodId"
        const val KEY_UID = "uid"
        /**
         * These are the dp sizes the collection background is resized to before display.
         */
        const val CROP_WIDTH = 375
        const val CROP_HEIGHT = 812
    }

    /**
     * Edge-to-edge is on but automatic adaptation is off. Insets are applied by hand in initView,
     * through the top guideline and the root view.
     */
    override fun isAutoAdaptEdge(): Boolean {
        return false
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    var ivBack: AppCompatImageView? = null
    var ivTips: AppCompatImageView? = null
    var ivGiftBg: AppCompatImageView? = null
    /**
     * One debounced listener serves both the back and tips buttons and dispatches on the view id.
     */
    var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v == null) {
                return
            }
            when (v.id) {
                R.id.iv_back -> {
                    finish()
                }


                R.id.iv_tips -> {
                    onTipsClick()
                }

                else -> {

                }
            }

        }
    }

    private fun onTipsClick() {
        // The tag is set only by onDataLoadComplete when a URL exists, so a tap before that does
        // nothing. A tag that is not a String is also ignored.
        if (ivTips?.tag == null) {
            return
        }

        ivTips?.tag?.let {
            if (it is String) {
                RouteUtils.openUrl(this@GiftCollectBookActivity, it)
            }
        }
    }

    private fun initView() {
        ivBack = findViewById(R.id.iv_back)
        ivTips = findViewById(R.id.iv_tips)
        ivGiftBg = findViewById(R.id.iv_gift_bg)
        findViewById<Guideline?>(R.id.top_guide_line)?.attachEdgeGuideline()
        findViewById<View?>(R.id.root_view)?.applyEdgeInsets()

        ivBack?.setOnClickListener(clickListener)
        ivTips?.setOnClickListener(clickListener)

        // Removing a fragment already registered under the tag, such as one restored after the
        // activity is recreated, keeps a second copy from stacking under the new one.
        val beginTransaction = supportFragmentManager.beginTransaction()
        val findFragmentByTag =
            supportFragmentManager.findFragmentByTag("GiftCollectBookFragment")
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag)
        }
        // 添加新的 Fragment
        val newFragment = GiftCollectBookFragment.newInstance(goodId, uid, 1)
        newFragment.setDataLoadListener(this@GiftCollectBookActivity)
        newFragment.setCollectPanelListener(this@GiftCollectBookActivity)
        beginTransaction.add(
            R.id.fl_content,
            newFragment,
            "GiftCollectBookFragment"
        )
        beginTransaction.commit()
    }

    override fun onLiveRoomInfo(dataLiveRoomInfo: DataLiveRoomInfo?) {
        // Null room info is ignored. Otherwise the room is opened from this page, marked as an
        // external jump.
        dataLiveRoomInfo?.let {
            val jumpParams = JumpParams()
            jumpParams.fromExternal = true
            jumpParams.sourceId = 18010L
            JumpServiceLocator.Companion.getInstance().liveJumpService.jumpToLiveRoom(
                this,
                pageName,
                it.roomId,
                jumpParams
            )
        }
    }

    fun initData() {

        // If extras exist, absent keys default to 0. If there are no extras, the ids keep their
        // previous values.
        intent?.extras?.apply {
            goodId = getLong(KEY_GOOD_ID, 0L)
            uid = getLong(KEY_UID, 0L)
        }

    }


    override fun createPresenter(): GiftCollectBookPresenter {
        return GiftCollectBookPresenter()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        initData()
        setContentView(R.layout.activity_gift_collect_book)
        initView()
    }


    override fun onDataLoadComplete(data: DataGiftCollectBook?) {
        // With null data the tips button keeps its current state and the background is not loaded.
        data ?: return

        // ifBlank turns a blank URL such as "  " into null, so the let is skipped and the button
        // is not made visible here.
        data.introduceUrl?.ifBlank {
            null
        }?.let { url ->
            ivTips?.visibility = View.VISIBLE
            ivTips?.tag = url
        }

        // The bg_bro drawable is shown while loading and on error. The image is resized to 375×812
        // dp and forced to a static frame.
        ivGiftBg?.let { bg ->
            val options = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                .setResizeSizeDp(CROP_WIDTH, CROP_HEIGHT).setForceStaticImage(true)
            UxinImageLoader.getInstance().displayWithOptions(bg, data.collectSecondBgUrl, options)
        }
    }

    /**
     * Returns this activity itself as the BaseView.
     */
    override fun getUI(): BaseView {
        return this
    }
}

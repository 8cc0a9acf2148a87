/*
 * Shows one user's collection book for a single gift: it reads the goods id, uid, source type and
 * parent hash code from its arguments, asks the presenter for the book, and renders the reply as a
 * header view above a three-column grid of styles. The presenter answers through showCollectBook
 * or showEmptyView. A delivered book rebuilds the header, fills the adapter and refreshes a strip
 * of at most three group member avatars, which an EventBus event can also refresh later.
 * Collectible books play a step-one animation centred on the gift image, and its end starts the
 * flashing overlay and an endless breathing scale. The full-screen source type changes the header
 * padding, where gift-card and light-up clicks are routed, and hides the member strip;
 * onDestroyView stops the animations.
 */
package com.solrino.gift.giftcollect

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config7.SchemeUrls
import app.log.AppLogger
import account.ServiceHub
import ui.click.DebouncedClickListener
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.dynamic.view.OverlayView
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper
import com.solrino.data.gift.card.DataBigCardParam
import com.solrino.data.live.groupmember.DataGiftGroupMember
import com.solrino.gift.event.UpdateHelpGroupListEvent
import com.solrino.gift.listener.IShowGiftPanel
import com.solrino.gift.listener.OnGiftOperationListener
import com.solrino.gift.network.data.DataCollectibleGoodsStyleResp
import com.solrino.gift.network.data.DataGiftCollectBook
import com.solrino.gift.utils.WebTypeH5JumpUtil
import com.solrino.gift.view.AlphaAlternateAnimView
import com.solrino.gift.view.GiftCollectStepOneAnimView
import com.solrino.giftmodule.R
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.view.TextViewVertical
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.UxRouter
import decoration.SpacingItemDecoration
import java.lang.ref.WeakReference

/**
 * Acts as the presenter's view through GiftCollectView, and as the step-one animation's listener
 * so that onPlayEnd runs when that animation finishes.
 */
class GiftCollectBookFragment : BaseMVPFragment<GiftCollectBookPresenter>(), GiftCollectView,
    GiftCollectStepOneAnimView.AnimPlayListener {
    private var mRecyclerView: RecyclerView? = null
    private var mViewStubEmpty: ViewStub? = null
    private var mEmptyView: View? = null
    private var mAdapter: GiftCollectStyleAdapter? = null
    /**
     * Held weakly, so the fragment does not keep the listener reachable; once it has been
     * collected, the load notification in showCollectBook is skipped.
     */
    private var mLoadListenerRef: WeakReference<DataLoadListener?>? = null
    /**
     * The three fields below are read from the arguments in initData; they are null only when the
     * fragment has no arguments.
     */
    private var mGoodId: Long? = null
    private var mUid: Long? = null
    private var mFromType: Int? = null
    /**
     * Replaced by a fresh holder on every bindHeadView; before the first book arrives every ?.
     * call on it does nothing.
     */
    private var headViewHolder: HeadViewHolder? = null
    private var iShowGiftPanelRef: WeakReference<IShowGiftPanel?>? = null
    private var livingRoomInfoCallbackRef: WeakReference<LiveRoomInfoCallback?>? = null
    private var mStepOneAnimView: GiftCollectStepOneAnimView? = null
    /**
     * Created anew by startBreathAnim on each onPlayEnd, and cancelled with its listeners removed
     * in onDestroyView.
     */
    private var animContentScale: ValueAnimator? = null
    private var mGiftListener: OnGiftOperationListener? = null
    /**
     * Passed to WebTypeH5JumpUtil when the group panel opens; it stays 0 when the arguments are
     * missing.
     */
    private var parentHashcode = 0

    /**
     * Looks up the header's child views once, at construction; every view field is null when
     * rootView is null.
     */
    class HeadViewHolder(var rootView: View?) {
        var avatarView: AvatarImageView? =
            rootView?.findViewById<AvatarImageView>(R.id.iv_head)
        var userNameView: AppCompatTextView? =
            rootView?.findViewById<AppCompatTextView>(R.id.tv_user_name)
        var giftImageView: AppCompatImageView? =
            rootView?.findViewById<AppCompatImageView>(R.id.iv_gift)
        var collectNumView: TextViewVertical? =
            rootView?.findViewById<TextViewVertical>(R.id.tv_gift_collect_num)
        var giftNameView: AppCompatTextView? =
            rootView?.findViewById<AppCompatTextView>(R.id.tv_gift_name)
        var lightStateView: AppCompatTextView? =
            rootView?.findViewById<AppCompatTextView>(R.id.tv_light_state)
        var collectNumLayout: LinearLayout? =
            rootView?.findViewById<LinearLayout>(R.id.fl_collect_num)
        /**
         * Must stay declared above imageOptions, because Kotlin initializes properties in
         * declaration order; moved below, setResizeSizeDp would receive 0.
         */
        private val avatarSize: Int = 140
        var toLightButton: AppCompatTextView? =
            rootView?.findViewById<AppCompatTextView>(R.id.tv_to_light)
        var animView: AlphaAlternateAnimView? =
            rootView?.findViewById<AlphaAlternateAnimView>(R.id.anim_step_two)
        /**
         * Used only for the gift cover image, which falls back to the error drawable when loading
         * fails.
         */
        var imageOptions: ImageLoadOptions? =
            ImageLoadOptions.create()
                .setErrorDrawable(R.drawable.rank_li_icon_regift_n)
                .setResizeSizeDp(avatarSize, avatarSize)
    }

    // 头部之外的条目占一格，头部占满一行
    class GiftCollectSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 0 is the header that bindHeadView adds, so with SPAN_COUNT 3 it fills a row and
         * each style takes one cell. Without a header, the first style would take the whole row.
         */
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) SPAN_COUNT else 1
        }
    }

    /**
     * Visibility group for the member avatar strip, switched by bindGroupMembers.
     */
    var group_bottom_group_member: Group? = null
    /**
     * Holds the avatar views; tapping it opens the help group web panel.
     */
    var layout_image_list: OverlayView? = null

    fun getOnGiftListener(): OnGiftOperationListener? {
        return mGiftListener
    }

    fun setOnGiftListener(listener: OnGiftOperationListener?) {
        mGiftListener = listener
    }

    /**
     * Fills the current header views from the book, so headViewHolder must already point at the
     * new header.
     */
    private fun bindBook(dataGiftCollectBook: DataGiftCollectBook?) {
        if (dataGiftCollectBook == null) {
            return
        }
        val collectibleGoodsStyleResp: DataCollectibleGoodsStyleResp? =
            dataGiftCollectBook.collectibleGoodsStyleResp
        headViewHolder?.avatarView?.setData(dataGiftCollectBook.userResp)
        // A missing user or nickname shows an empty name.
        headViewHolder?.userNameView?.setText(
            dataGiftCollectBook.userResp?.nickname ?: ""
        )
        UxinImageLoader.getInstance().displayWithOptions(
            headViewHolder?.giftImageView,
            dataGiftCollectBook.coverPic,
            headViewHolder?.imageOptions
        )
        // The format takes the goods name and then the style name; either one missing becomes an
        // empty string.
        headViewHolder?.giftNameView?.let {
            it.text = String.format(
                ResourceUtils.getString(R.string.gift_collect_name_style_name),
                if (dataGiftCollectBook.goodsName == null) "" else dataGiftCollectBook.goodsName,
                collectibleGoodsStyleResp?.styleName ?: ""
            )
        }
        // A lit style shows the image and label at full opacity with the lit text. Anything else
        // dims the image to 0.4 and the label to 0.5 and shows the needed count, or "-" when
        // lightNeeded is null.
        if (collectibleGoodsStyleResp?.isLight == true) {
            headViewHolder?.giftImageView?.setAlpha(1f)
            headViewHolder?.lightStateView?.setAlpha(1f)
            headViewHolder?.lightStateView?.setTextColor(
                ResourceUtils.getColor(
                    R.color.gift_color_FFE8D0
                )
            )
            headViewHolder?.lightStateView?.setText(ResourceUtils.getString(R.string.gift_gift_collect_light))
        } else {
            headViewHolder?.giftImageView?.setAlpha(0.4f)
            headViewHolder?.lightStateView?.setAlpha(0.5f)
            headViewHolder?.lightStateView?.setTextColor(
                ResourceUtils.getColor(
                    R.color.color_FFFFFF
                )
            )
            headViewHolder?.lightStateView?.let {
                it.text = String.format(
                    ResourceUtils.getString(R.string.gift_gift_collect_light_need_num),
                    if (collectibleGoodsStyleResp?.lightNeeded == null) "-" else collectibleGoodsStyleResp.lightNeeded
                )
            }
        }

        // A collectibleStatus of true plays the step-one animation and hides the light-up button.
        // False or null shows the button only when the book belongs to someone other than the
        // signed-in account; the click handler is bound in both of those cases.
        bindCollectNo(dataGiftCollectBook)
        if (dataGiftCollectBook.collectibleStatus == true) {
            postStepOneLayout()
            headViewHolder?.toLightButton?.setVisibility(View.GONE)
        } else {
            val isSelf: Boolean = mUid == ServiceHub.getInstance()
                .accountService.accountId // 是否在查看自己的图鉴
            headViewHolder?.toLightButton?.setVisibility(if (isSelf) View.GONE else View.VISIBLE)
            bindLightUpClick()
        }
    }

    private fun bindLightUpClick() {
        // The debounced listener drops rapid repeat taps, so one tap starts one light-up.
        headViewHolder?.toLightButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                toLightUp()
            }
        })
    }

    /**
     * Scales the gift image from 1 to 0.96 and back over BREATH_DURATION (3000 ms), repeating
     * until cancelled in onDestroyView.
     */
    private fun startBreathAnim() {
        animContentScale = ValueAnimator.ofFloat(1f, 0.96f, 1f)
        animContentScale?.setDuration(BREATH_DURATION)
        animContentScale?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val scale = animation!!.animatedValue as Float
            headViewHolder?.giftImageView?.setScaleX(scale)
            headViewHolder?.giftImageView?.setScaleY(scale)
        })
        animContentScale?.repeatCount = ValueAnimator.INFINITE
        animContentScale?.start()
    }

    /**
     * 等礼物图片布局完成后，把第一步动画对齐到图片中心再播放
     */
    private fun postStepOneLayout() {
        // post defers the work until the image has been laid out, so getY and getHeight return
        // real sizes instead of 0.
        headViewHolder?.giftImageView?.post(Runnable {
            val getY: Float
            val giftHeight: Int
            val maxHeight: Int
            getY = headViewHolder?.giftImageView?.getY() ?: 0f
            giftHeight = headViewHolder?.giftImageView?.getHeight() ?: 0
            maxHeight = mStepOneAnimView?.getHeight() ?: 0
            // Requires the step-one view to sit in a ConstraintLayout; any other params type
            // throws ClassCastException at this cast.
            val oneViewParams =
                mStepOneAnimView?.getLayoutParams() as ConstraintLayout.LayoutParams?
            oneViewParams?.topMargin = (getY + giftHeight / 2 - maxHeight / 2).toInt()
            mStepOneAnimView?.setLayoutParams(oneViewParams)
            mStepOneAnimView?.startAnim()
        })
    }

    /**
     * Runs from onCreateViewExecute before initView.
     */
    private fun initData() {
        mGoodId = getArguments()?.getLong(KEY_GOOD_ID)
        mUid = getArguments()?.getLong(KEY_UID)
        mFromType = getArguments()?.getInt(KEY_FROM_TYPE, NO_VALUE)
        // A missing key yields NO_VALUE, and missing arguments yield 0.
        parentHashcode = getArguments()?.getInt(KEY_PARENT_HASHCODE, NO_VALUE) ?: 0
        // Sends the request only when both ids were read. The source is SOURCE_ROOM unless
        // fromType equals FROM_TYPE_FULL: the default fromType 0 sends 1, and fromType 1 sends
        // NO_VALUE.
        mGoodId?.let { goodId ->
            mUid?.let { uid ->
                mPresenter.requestCollectBook(
                    goodId,
                    uid,
                    if (mFromType == null || mFromType != FROM_TYPE_FULL) SOURCE_ROOM else NO_VALUE
                )
            }
        }
        // Page-show tracking uses the same room-or-full split, but sends 2 rather than NO_VALUE
        // for the full-screen case.
        mPresenter?.trackPageShow(
            mGoodId,
            mUid,
            if (mFromType == null || mFromType != FROM_TYPE_FULL) SOURCE_ROOM else 2
        )
    }

    private fun initView(root: View?) {
        mRecyclerView = root?.findViewById<RecyclerView>(R.id.mRecyclerView)
        mStepOneAnimView = root?.findViewById<GiftCollectStepOneAnimView>(R.id.step_one_anim_view)
        mViewStubEmpty = root?.findViewById<ViewStub>(R.id.view_stub_empty)
        //超爱群头像
        group_bottom_group_member = root?.findViewById(R.id.group_bottom_group_member)
        layout_image_list = root?.findViewById(R.id.layout_image_list)
        mStepOneAnimView?.setAnimListener(this)
        mAdapter = GiftCollectStyleAdapter()
        mRecyclerView?.setAdapter(mAdapter)
        // The span lookup lets the header take all SPAN_COUNT columns.
        mRecyclerView?.setLayoutManager(GridLayoutManager(context, SPAN_COUNT).apply {
            spanSizeLookup = GiftCollectSpanSizeLookup()
        })
        mRecyclerView?.addItemDecoration( //设置修改间距
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Subtracting the header count makes the index count styles only. Example:
                    // with one header, child position 4 becomes 3, and 3 % 3 = 0 puts it in the
                    // left column.
                    val headersCount = mAdapter?.getHeaderCount() ?: 0
                    //忽略头部
                    val adapterPosition = parent.getChildAdapterPosition(view) - headersCount
                    // Header rows, and views with no adapter position (RecyclerView.NO_POSITION,
                    // -1), get no offset.
                    if (adapterPosition < 0) {
                        return
                    }
                    // Column 0 gets 12dp outside and 4dp inside, column 1 gets 8dp on both sides,
                    // and column 2 mirrors column 0. The divisor 3 must match SPAN_COUNT.
                    when (adapterPosition % 3) {
                        0 -> {
                            outRect.left = DensityUtils.dpToPx(
                                context,
                                LEFT_MARGIN.toFloat()
                            )
                            outRect.right =
                                DensityUtils.dpToPx(context, 4f)
                        }
                        1 -> {
                            outRect.left =
                                DensityUtils.dpToPx(context, SMALL_MARGIN.toFloat())
                            outRect.right =
                                DensityUtils.dpToPx(context, SMALL_MARGIN.toFloat())
                        }
                        2 -> {
                            outRect.left =
                                DensityUtils.dpToPx(context, 4f)
                            outRect.right = DensityUtils.dpToPx(
                                context,
                                LEFT_MARGIN.toFloat()
                            )
                        }
                    }
                }
            })
        layout_image_list?.setOnClickListener {
            //跳转到h5
            val nickName: String? =
                presenter?.collectBook?.userResp?.nickname
            val tabId: Int? =
                presenter?.collectBook?.giftPanelTabId
            // Missing uid, goods id or tab id are sent as 0, and the nickname is taken from the
            // book the presenter last loaded.
            val urlPanel: String? = SchemeUrls.helpGroupPanelUrl(
                mUid ?: 0,
                nickName,
                mGoodId ?: 0,
                tabId ?: 0,
                mFromType.toString(),
                true
            )
            val isTouristClean = false //不游客化
            WebTypeH5JumpUtil.handleActivityPanelOpen(
                context,
                urlPanel,
                isTouristClean,
                "",
                parentHashcode
            )
            presenter?.trackGiftGroupClick(mGoodId, mUid)
        }
    }

    /**
     * Removes the old header before adding a new one, so repeated deliveries never stack headers.
     */
    private fun bindHeadView(dataGiftCollectBook: DataGiftCollectBook?) {
        dataGiftCollectBook ?: return
        mAdapter?.removeHeader()
        // Inflated without a parent, so the layout params are set by hand: full width, wrapped
        // height.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_giht_collect_book_head, null)
        val p: ViewGroup.LayoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        view.setLayoutParams(p)
        headViewHolder = HeadViewHolder(view)
        mAdapter?.addHeader(view)
        headViewHolder?.animView
            ?.setImageResources(
                R.drawable.gift_icon_collect_book_alpha_one,
                R.drawable.gift_icon_collect_book_alpha_two
            ) //全屏界面需要增加顶部间距
        // Only the full-screen source gets the 30dp top padding.
        if (mFromType == FROM_TYPE_FULL) {
            view.setPadding(
                0, DensityUtils.dpToPx(
                    context,
                    PADDING_TOP
                ), 0, 0
            )
        }
        headViewHolder?.giftImageView?.setOnClickListener {
            // Taps do nothing while the book has no gift card id or a non-positive one.
            val giftCardId: Long? = dataGiftCollectBook.giftCardId ?: return@setOnClickListener
            if (giftCardId!! <= 0) {
                return@setOnClickListener
            }
            val param = DataBigCardParam()
            param.receiveId = mUid ?: 0
            param.sourceType = DataBigCardParam.SOURCE_TYPE_COLLECT_BOOK
            // In a room the tap is handed to mGiftListener; the full-screen case opens the
            // big-card dialog itself, and only while the fragment is attached to an activity.
            if (mFromType == null || mFromType != FROM_TYPE_FULL) {
                param.subSourceType = DataBigCardParam.SUB_SOURCE_TYPE_COLLECT_BOOK_PANEL
                mGiftListener?.onGiftCardClick(
                    mUid ?: 0,
                    mGoodId ?: 0,
                    5,
                    param
                )
            } else {
                param.subSourceType = DataBigCardParam.SUB_SOURCE_TYPE_COLLECT_BOOK_FULL
                activity?.let { activity ->
                    GiftBigCardDialogHelper.show(
                        activity,
                        mUid ?: 0,
                        mGoodId ?: 0,
                        6,
                        param
                    )
                }
            }
            presenter?.trackCollectibleIconClick(mGoodId, mUid)
            AppLogger.common(
                TAG,
                "open gift big card: uid:$mUid goodsId:$mGoodId"
            )
        }
        // Runs after headViewHolder is replaced, so the data lands in the new header.
        bindBook(dataGiftCollectBook)
    }

    private fun bindGroupMembers(dataGroupMemberList: List<DataGiftGroupMember>?) {
        // The full-screen source never shows the member strip, even when the event bus delivers
        // members.
        if (mFromType != null && mFromType == FROM_TYPE_FULL) {
            group_bottom_group_member?.setVisibility(
                View.GONE
            )
            return
        }
        if (dataGroupMemberList.isNullOrEmpty()) {
            group_bottom_group_member?.setVisibility(
                View.GONE
            )
            return
        }
        group_bottom_group_member?.setVisibility(
            View.VISIBLE
        )
        // Clearing the old avatars first lets repeated calls replace the avatars instead of adding
        // to them.
        layout_image_list?.removeAllViews()
        layout_image_list?.setItemLength(ITEM_LENGTH)
        layout_image_list?.setPressedWidth(PRESSED_WIDTH)
        layout_image_list?.setReverse(true)
        layout_image_list?.setAvatarColoring(true)
        // Removing before adding keeps exactly one copy of the shared decoration, however often
        // this runs.
        mRecyclerView?.removeItemDecoration(mGroupMermberDecoration)
        mRecyclerView?.addItemDecoration(mGroupMermberDecoration)

        // Shows at most three members, added from the last index down. Example: five members add
        // indexes 2, 1 and 0, in that order.
        val maxGroupMembers = dataGroupMemberList.size.coerceAtMost(3)
        for (i in maxGroupMembers - 1 downTo 0) {
            val avatar: DataGiftGroupMember = dataGroupMemberList[i]
            val view = layout_image_list?.createAvatarView(avatar.userResp, 1.8f)
            layout_image_list?.addView(view)
        }
    }

    /**
     * An absent or empty number hides its layout.
     */
    private fun bindCollectNo(dataGiftCollectBook: DataGiftCollectBook?) {
        if (dataGiftCollectBook?.collectibleNo.isNullOrEmpty()) {
            headViewHolder?.collectNumLayout?.setVisibility(View.GONE)
            return
        }
        dataGiftCollectBook?.let {
            if (it.collectibleNo == null) {
                return
            }
            headViewHolder?.collectNumLayout?.setVisibility(View.VISIBLE)
            // The custom typeface is applied only when the font provider is registered; otherwise
            // the view keeps its default font.
            val service = UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
            if (service != null) {
                val typeface: Typeface? = service.createTypeface(context, "jiuzhouzhenshu")
                headViewHolder?.collectNumView?.setTypeface(typeface)
            }
            headViewHolder?.collectNumView?.setText(it.collectibleNo)
            // Special styles get their own number background.
            headViewHolder?.collectNumLayout?.setBackgroundResource(if (it.isSpecialStyle()) R.drawable.gift_bg_collect_num_special else R.drawable.gift_bg_collect_num)
        }
    }

    /**
     * A null callback leaves any earlier reference in place; the same holds for
     * setDataLoadListener and setPanel.
     */
    fun setCollectPanelListener(callback: LiveRoomInfoCallback?) {
        if (callback != null) {
            livingRoomInfoCallbackRef = WeakReference<LiveRoomInfoCallback?>(callback)
        }
    }

    fun setDataLoadListener(dataLoadListener: DataLoadListener?) {
        if (dataLoadListener != null) {
            mLoadListenerRef = WeakReference<DataLoadListener?>(dataLoadListener)
        }
    }

    /**
     * A null book shows the empty view. Otherwise the listener is notified before the header is
     * built, and the header is in place before the items are set.
     */
    override fun showCollectBook(dataGiftCollectBook: DataGiftCollectBook?) {
        dataGiftCollectBook ?: run {
            showEmptyView()
            return
        }
        mEmptyView?.setVisibility(View.GONE)
        mLoadListenerRef?.get()?.onDataLoadComplete(dataGiftCollectBook)
        bindHeadView(dataGiftCollectBook)
        mAdapter?.setItems(dataGiftCollectBook.commonGoodsStyleRespList)
        //超爱群头像（全屏界面不展示）
        bindGroupMembers(dataGiftCollectBook.giftGroupMembers)
    }

    fun toLightUp() {
        //toLight的时候埋一个行为点
        mPresenter.trackGoToLightUpClick(mGoodId, mUid)
        // In a room, the gift panel opens on this gift only when the tab id, uid and goods id are
        // all known; otherwise nothing opens. Full screen hands the book's room info, which may be
        // null, to the callback.
        if (mFromType == null || mFromType != FROM_TYPE_FULL) {
            val tabId = mPresenter?.collectBook?.giftPanelTabId
            val s1 = "tabId:$tabId---uid:$mUid---goodId$mGoodId"
            AppLogger.common(
                TAG,
                "toLightUp in Room:$s1"
            )
            mPresenter?.collectBook?.giftPanelTabId?.let { tId ->
                mUid?.let { uid ->
                    mGoodId?.let { gId ->
                        iShowGiftPanelRef?.get()?.showGiftPanelLocateGift(
                            uid, gId, tId,
                            24
                        )
                    }
                }
            }
        } else {
            val dataGiftCollectBook = mPresenter?.collectBook
            val roomInfo = dataGiftCollectBook?.roomResp
            val s = roomInfo?.roomId.toString()
            AppLogger.common(
                TAG,
                "toLightUp in Activity:$s"
            )
            livingRoomInfoCallbackRef?.get()?.onLiveRoomInfo(roomInfo)
        }
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(mRecyclerView)
            .i(R.layout.gift_skeleton_layout_collect_book)
            .d()
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): GiftCollectBookPresenter {
        return GiftCollectBookPresenter()
    }

    fun setPanel(panel: IShowGiftPanel?) {
        panel?.let {
            iShowGiftPanelRef = WeakReference(it)
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached and later calls just
     * show it.
     */
    override fun showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = mViewStubEmpty?.inflate()
        }
        mEmptyView?.setVisibility(View.VISIBLE)
    }

    /**
     * The flashing overlay is shown only for lit styles; the breathing scale starts for every book
     * that plays the step-one animation.
     */
    override fun onPlayEnd() {
        val dataGiftCollectBook = mPresenter?.collectBook
        val style = dataGiftCollectBook?.collectibleGoodsStyleResp
        if (style?.isLight == true) {
            headViewHolder?.animView?.visibility = View.VISIBLE
            headViewHolder?.animView?.startFlashing()
        }
        startBreathAnim()
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; initData reads the arguments and issues the request before
        // initView looks up the views.
        val view: View? = inflater?.inflate(R.layout.fragment_gift_collect_book, null)
        initData()
        initView(view)
        return view
    }

    /**
     * Stops the step-one, flashing and endless breathing animations, which would otherwise keep
     * running on the header views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStepOneAnimView?.cancelAnim()
        headViewHolder?.animView?.stopFlashing()
        animContentScale?.cancel()
        animContentScale?.removeAllUpdateListeners()
        iShowGiftPanelRef = null
    }

    //更新群头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateHelpGroupListEvent) {
        // Runs on the main thread because it changes views.
        bindGroupMembers(event.giftGroupMembers)
    }

    /**
     * One shared instance, so the remove in bindGroupMembers finds the copy added earlier; it is
     * built with MAX_HEIGHT.
     */
    private var mGroupMermberDecoration: SpacingItemDecoration = SpacingItemDecoration(MAX_HEIGHT)

    companion object {
        const val TAG: String = "GiftCollectBookFragment"
        const val KEY_GOOD_ID: String = "goodId"
        const val KEY_UID: String = "uid"
        const val KEY_FROM_TYPE: String = "fromType"
        const val KEY_PARENT_HASHCODE: String = "parent_hashcode"
        const val NO_VALUE = 0
        const val SPAN_COUNT: Int = 3
        const val DEFAULT_SCALE = 4.0f
        const val PADDING_TOP = 30f
        const val LEFT_MARGIN = 12f
        const val SMALL_MARGIN = 8f
        const val SOURCE_ROOM = 1
        // These pixel sizes are computed once, when the companion object is initialized.
        val ITEM_LENGTH = DisplayUtils.dpToPxInt(24)
        val PRESSED_WIDTH = DisplayUtils.dpToPxInt(8)

        const val FROM_TYPE_FULL = 1

        /**
         * 呼吸灯
         */
        const val BREATH_DURATION = 3000L

        val MAX_HEIGHT = DisplayUtils.dpToPxInt(78)
        // Null ids are stored as 0, so initData still sends a request for them, using 0.
        fun newInstance(
            goodId: Long?, uid: Long?, fromType: Int = NO_VALUE,
            parentHashcode: Int = NO_VALUE
        ): GiftCollectBookFragment {
            val fragment = GiftCollectBookFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_GOOD_ID, goodId ?: 0)
            bundle.putLong(KEY_UID, uid ?: 0)
            bundle.putInt(KEY_FROM_TYPE, fromType)
            bundle.putInt(KEY_PARENT_HASHCODE, parentHashcode)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}

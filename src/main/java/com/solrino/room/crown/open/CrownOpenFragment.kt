/*
 * Lets the user pick a gift and then start or change the crown in a live room. newInstance packs
 * the room id, source type and panel detail into arguments. onCreateViewExecute binds views and
 * click listeners, then initData fills the description, preselects the panel's gift and shows task
 * progress. Gift picks arrive through onGoodsSelected or onGoodsChosen, which update
 * selectedGoods, openSource and the gift area. Open sends startCrown to the presenter; refresh
 * spins the icon while fetching a crown change. onGoodsRefresh drives the host dialog through the
 * callback and reports tracking.
 */
package com.solrino.room.crown.open

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.gift.goods.DataGoods
import com.solrino.room.R
import com.solrino.room.core.LiveSdkDelegate
import com.solrino.room.crown.data.DataCrownPanelDetail
import com.solrino.room.crown.view.CrownAnchorTaskView
import ui.click.DebouncedClickListener

/**
 * 皇冠开启（变更）界面
 */
class CrownOpenFragment private constructor() : BaseMVPFragment<CrownChangePresenter>(),
	GoodsChoiceView,
	GoodsSelectionView {

	private var anchorTaskView: CrownAnchorTaskView? = null
	private var descText: AppCompatTextView? = null
	private var divider: View? = null
	private var refreshIcon: AppCompatImageView? = null
	private var refreshText: AppCompatTextView? = null
	private var giftBgIcon: AppCompatImageView? = null

	private var giftIcon: AppCompatImageView? = null
	private var giftNameText: AppCompatTextView? = null
	private var giftValueText: AppCompatTextView? = null
	private var giftDeleteIcon: AppCompatImageView? = null
	private var giftGroup: Group? = null
	private var bottomBg: View? = null
	private var openText: AppCompatTextView? = null

	private var rotateAnimator: ObjectAnimator? = null
	/**
	 * Set by the host through setDialogCallback and cleared in onDestroyView; only onGoodsRefresh
	 * uses it.
	 */
	private var dialogCallback: CrownOpenDialogCallback? = null

	/** 当前选择的礼物 */
	private var selectedGoods: DataGoods? = null
	private var panelDetail: DataCrownPanelDetail? = null
	private var roomId: Long? = null
	private var fromType: Int? = null
	/**
	 * Set to 0 for a gift from the panel detail or onGoodsSelected, and 1 after onGoodsChosen;
	 * passed to trackGrabSuccess.
	 */
	private var openSource: Int? = 0

	/** 图片加载配置（复用避免重复创建） */
	@get:JvmName("lazyImageOptions")
	private val imageOptions: ImageLoadOptions by lazy { createImageOptions() }

	/**
	 * Handles the refresh icon and text, the open button and the delete icon, and passes
	 * CLICK_INTERVAL_MS to its base.
	 */
	private val clickListener = object : DebouncedClickListener(CLICK_INTERVAL_MS) {
		override fun onDebouncedClick(v: View?) {
			val id = v?.id
			when {
				(id == R.id.iv_refresh) ||
					(id == R.id.tv_refresh) -> startOpenFlow()

				(id == R.id.tv_open) -> requestOpen()
				(id == R.id.iv_gift_delete) -> {
					// Clearing the gift hides the gift group, disables open and makes the picker
					// background clickable again.
					selectedGoods = null
					updateGiftState(false)
				}
			}
		}
	}

	/**
	 * A separate listener built with the base default interval; only the gift background opens the
	 * picker.
	 */
	private val giftBgClickListener = object : DebouncedClickListener() {
		override fun onDebouncedClick(v: View?) {
			val id = v?.id
			if (id == R.id.iv_gift_bg) {
				showSelectGiftFragment()
			}
		}
	}

	companion object {
		private const val CLICK_INTERVAL_MS = 500
		private const val SECONDS_PER_MINUTE = 60
		private const val ARG_ROOM_ID = "keyRoomId"
		private const val ARG_FROM_TYPE = "fromType"
		private const val ARG_PANEL_DETAIL = "dataCrownPanelDetail"
		const val TAG = "CrownOpenFragment"
		const val ROTATE_DURATION_MS = 2000L
		const val ICON_SIZE = 92
		fun newInstance(
			roomId: Long?,
			fromType: Int?,
			panelDetail: DataCrownPanelDetail?,
		): CrownOpenFragment {
			val fragment = CrownOpenFragment()
			val bundle = Bundle()
			// A missing room id or type is stored as -1; the panel detail is stored as a
			// Serializable and may be null.
			bundle.putLong(ARG_ROOM_ID, roomId ?: -1L)
			bundle.putInt(ARG_FROM_TYPE, fromType ?: -1)
			bundle.putSerializable(ARG_PANEL_DETAIL, panelDetail)
			fragment.arguments = bundle
			return fragment
		}
	}

	private fun initView(root: View?) {
		root?.apply {
			anchorTaskView = findViewById(R.id.v_anchor_task)
			descText = findViewById(R.id.tv_crown_desc)
			divider = findViewById(R.id.view_divider)
			refreshIcon = findViewById(R.id.iv_refresh)
			refreshText = findViewById(R.id.tv_refresh)
			giftBgIcon = findViewById(R.id.iv_gift_bg)
			giftIcon = findViewById(R.id.iv_gift)
			giftNameText = findViewById(R.id.tv_gift_name)
			giftValueText = findViewById(R.id.tv_gift_value)
			giftDeleteIcon = findViewById(R.id.iv_gift_delete)
			giftGroup = findViewById(R.id.group_gift)
			bottomBg = findViewById(R.id.iv_bottom_bg)
			openText = findViewById(R.id.tv_open)
		}

		bindClickListeners()
	}

	/**
	 * 是否为PC端或OBS端房间
	 */
	private fun isPcOrObsRoom(): Boolean {
		return LiveSdkDelegate.getInstance().isOBSVideoRoomType() ||
				LiveSdkDelegate.getInstance().isPCRoomType()
	}

	private fun requestOpen() {
		if (isPcOrObsRoom()) {
			ToastUtils.postResource(R.string.live_win_crown_please_pc_open)
			return
		}
		// When no gift is selected, the id passed is null.
		mPresenter.startCrown(roomId, selectedGoods?.id)
	}

	private fun getImageOptions(): ImageLoadOptions = imageOptions

	private fun createImageOptions(): ImageLoadOptions {
		return ImageLoadOptions.create()
			.setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
			.setResizeSizeDp(ICON_SIZE, ICON_SIZE)
	}

	private fun bindClickListeners() {
		refreshIcon?.setOnClickListener(clickListener)
		refreshText?.setOnClickListener(clickListener)
		openText?.setOnClickListener(clickListener)
		giftBgIcon?.setOnClickListener(giftBgClickListener)
		giftDeleteIcon?.setOnClickListener(clickListener)
	}

	private fun updateGiftState(hasGift: Boolean) {
		if (hasGift) {
			giftGroup?.visibility = View.VISIBLE
			giftBgIcon?.setImageResource(R.drawable.bg_live_win_crown_gift)
			// While a gift is shown, the background no longer opens the picker, so the delete icon
			// must clear the gift first.
			giftBgIcon?.isEnabled = false
			openText?.isEnabled = true
			giftNameText?.text = selectedGoods?.name
			// Keeps the integer part of the price text: a price printing as 520.0 gives indexOf 3
			// and the value 520. A null price yields "0".
			val value = selectedGoods?.price?.toString()?.substring(
				0,
				(selectedGoods?.price?.toString()?.indexOf(".") ?: 0)
			) ?: "0"
			// The integer is grouped by NumberFormatUtil and then placed into the localized value
			// template.
			giftValueText?.text = String.format(
				ResourceUtils.getString(R.string.live_crown_gift_vlaue_red),
				NumberFormatUtil.formatNumber(value.toLong())
			)
			UxinImageLoader.getInstance().displayWithOptions(
				giftIcon,
				selectedGoods?.pic,
				getImageOptions()
			)
		} else {
			giftGroup?.visibility = View.GONE
			giftBgIcon?.setImageResource(R.drawable.live_bg_win_crown_select)
			giftBgIcon?.isEnabled = true
			openText?.isEnabled = false
		}
	}

	private fun startRotateAnimation() {
		// The animator is created once and reused on each refresh: two full turns (720 degrees)
		// over 2000 ms on the standard ease Bezier curve.
		if (rotateAnimator == null) {
			rotateAnimator = ObjectAnimator.ofFloat(refreshIcon, View.ROTATION, 0f, 360f * 2)
			rotateAnimator?.duration = ROTATE_DURATION_MS
			rotateAnimator?.interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
		}
		rotateAnimator?.start()
	}

	private fun showSelectGiftFragment() {
		val fragmentManager = childFragmentManager
		var ft = fragmentManager.beginTransaction()
		// An existing picker with the same tag is removed in the same transaction, so the
		// container holds only one.
		val oldFt = fragmentManager.findFragmentByTag(CrownSelectGiftFragment.TAG)
		oldFt?.let {
			ft.remove(it)
		}

		val fragment = CrownSelectGiftFragment.newInstance()
		// The picker reports its choice back to this fragment as the callback.
		fragment.setCallback(this)
		ft.add(R.id.container, fragment, CrownSelectGiftFragment.TAG)
		ft.commit()
	}

	override fun createPresenter(): CrownChangePresenter {
		return CrownChangePresenter()
	}

	override fun getUI(): BaseView {
		return this
	}

	override fun onBackKeyPressed(): Boolean {
		val fragmentManager = childFragmentManager
		val tmp = fragmentManager.findFragmentByTag(CrownSelectGiftFragment.TAG)
		// Back first closes an open gift picker with its exit animation and consumes the event;
		// otherwise the base handling runs.
		if (tmp is CrownSelectGiftFragment) {
			tmp.dismissPageByExitAnim()
			return true
		}
		return super.onBackKeyPressed()
	}

	override fun onCreateViewExecute(
		inflater: LayoutInflater?,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater?.inflate(R.layout.fragment_live_crown_open, null)
		initView(view)
		// initData runs after initView because it writes into the views that initView binds.
		initData()
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The animator and host callback are released with the view so that neither outlives it.
		rotateAnimator?.cancel()
		rotateAnimator = null
		dialogCallback = null
	}

	override fun onGoodsSelected(goods: DataGoods?) {
		// A null pick is ignored and the current gift stays.
		if (goods != null) {
			openSource = 0
			selectedGoods = goods
			updateGiftState(true)
		}
	}

	override fun onGoodsRefresh() {
		// Reopens the crown dialog through the host, dismisses the current one, then reports the
		// grab with the from type, gift id and openSource.
		dialogCallback?.reOpenWinCrownDialog()
		dialogCallback?.dismissDialog()
		if (mPresenter != null) mPresenter.trackGrabSuccess(fromType,selectedGoods?.id,openSource)
	}

	/**
	 * Unlike onGoodsSelected, this takes the goods without a null check and marks the source as 1.
	 */
	override fun onGoodsChosen(goods: DataGoods?) {
		openSource = 1
		selectedGoods = goods
		updateGiftState(true)
	}

	fun initData() {
		roomId = arguments?.getLong(ARG_ROOM_ID)
		fromType = arguments?.getInt(ARG_FROM_TYPE)
		panelDetail = arguments?.getSerializable(ARG_PANEL_DETAIL) as? DataCrownPanelDetail
		panelDetail?.apply {
			// jobGoingOnDuration is treated as seconds: 1800 becomes 30 minutes in the
			// description.
			val minutes = jobGoingOnDuration / SECONDS_PER_MINUTE
			val durationText = String.format(
				ResourceUtils.getString(R.string.live_time_minute),
				minutes
			)
			descText?.text = String.format(
				ResourceUtils.getString(R.string.live_crown_open_desc),
				durationText
			)
		}
		// A gift already carried by the panel detail is preselected as a panel-sourced pick.
		panelDetail?.goodsResp?.apply {
			selectedGoods = this
			openSource = 0
			updateGiftState(true)
		}
		// The anchor task view shows the progress of the scramble task when the panel supplies
		// one.
		panelDetail?.scrambleCrownTask?.apply {
			anchorTaskView?.updateProgress(this)
		}
	}

	fun setDialogCallback(callBack: CrownOpenDialogCallback) {
		dialogCallback = callBack
	}

	fun startOpenFlow() {
		// The icon keeps spinning while the presenter fetches the crown change.
		startRotateAnimation()
		mPresenter?.fetchCrownChange()
	}
}

/*
 * Shows the pet ranking dialog: a list of ranked entries plus a separate card for one entry
 * returned by the presenter. The views are built in onCreateViewExecute. onViewCreated then posts
 * a delayed request that hands the argument bundle to PetRankPresenter, which answers through
 * showRankList, showRankLoading and showMyRank. Taps on avatars in list rows either show a toast
 * for hidden users or open the room's user card. A main-looper handler carries the delayed request
 * and is cleared in onDestroy.
 */
package com.solrino.room.panel.pet

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.gift.panelpage.utils.GiftModuleKotlinExtendBridge
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.panel.BaseLiveMVPDialogFragment
import com.solrino.room.panel.pet.adapter.PetRankAdapter
import com.solrino.room.panel.pet.data.PetRankResp
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.log.AppLogger

/**
 * 萌宠排行榜.
 *
 */
class PetRankFragment : BaseLiveMVPDialogFragment<PetRankPresenter>(), PetRankView {

    private lateinit var rankRecyclerView: RecyclerView
    private lateinit var emptyStub: ViewStub

    /**
     * Inflated from emptyStub the first time it is needed and reused after that, because a
     * ViewStub can be inflated only once.
     */
    private var emptyView: View? = null
    /**
     * Root of the card that showMyRank fills in; its child views are looked up in bindViews.
     */
    private lateinit var userView: View
    private lateinit var hostAvatar: AvatarImageView
    private lateinit var userAvatar: AvatarImageView
    private lateinit var rankIcon: ImageView
    private lateinit var rankText: TextView
    private lateinit var hostText: TextView
    private lateinit var rankDetailText: TextView
    private lateinit var petIcon: ImageView
    private lateinit var petLevelText: TextView
    private lateinit var petRootBoneNameText: TextView
    private lateinit var dividerView: View
    private lateinit var titleBar: TitleBar

    private var rankAdapter: PetRankAdapter? = null

    /**
     * Created lazily on the main looper, so the posted request runs on the UI thread.
     */
    private val handler: LeakSafeHandler by lazy { createHandler() }

    /**
     * Drawables for ranks 1 to 3; showMyRank indexes them with rank - 1.
     */
    private val rankIcons: Array<Int> = arrayOf(
        R.drawable.rank_icon_sale_week_one,
        R.drawable.rank_icon_sale_week_two,
        R.drawable.rank_icon_sale_week_three
    )

    companion object {

        // Ranks above this value are no longer shown as a number.
        const val MAX_RANK = 50
        const val DEFAULT_RANK = 0
        const val DIALOG_TAG = "PetRankDialog"
        // Delay in milliseconds before the first rank request after the view is created.
        const val DELAY_MILLIS = 300L
        // Each id is put into the bundle only when it is non-null, so a missing id is simply
        // absent. data holds the bundle that is later passed to the presenter.
        fun newInstance(activityId: Long?, anchorId: Long?) = PetRankFragment()
            .apply {
                val bundle = Bundle()
                activityId?.let {
                    bundle.putLong(PetBeanRecordPresenter.KEY_ACTIVITY_ID, it)
                }
                anchorId?.let {
                    bundle.putLong(PetBeanRecordPresenter.KEY_ANCHOR_ID, it)
                }
                data = bundle
            }
    }

    override fun getFragmentTag(): String = DIALOG_TAG

    override fun onCreateViewExecute(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.live_dialog_pet_rank, container, false)
        rankRecyclerView = rootView.findViewById(R.id.rv_pet_rank)
        userView = rootView.findViewById(R.id.view_user)
        emptyStub = rootView.findViewById(R.id.empty)
        titleBar = rootView.findViewById(R.id.title_bar)

        // The title bar's left button closes the dialog through closeFragment.
        titleBar.apply {
            setTitleColor(R.color.white)
            setTitleBold()
            setLeftCompoundDrawables(
                R.drawable.icon_live_back_white_crown,
                0,
                0,
                0
            )
            setLeftOnClickListener {
                closeFragment(it)
            }
        }

        // Has to run before any showMyRank call, because that method writes to the lateinit views
        // bound here.
        userView.bindViews()

        val context = rootView.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Avatar taps in a row are sent to onUserAvatarClick with that row's user.
        rankAdapter = PetRankAdapter {
            onUserAvatarClick(it)
        }

        rankRecyclerView.layoutManager = layoutManager
        rankRecyclerView.adapter = rankAdapter

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending rank request so it cannot reach the presenter after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting through the handler lets onDestroy cancel the request if the dialog closes
        // within DELAY_MILLIS.
        handler.postDelayed({
            requestRankData()
        }, DELAY_MILLIS)
    }

    private fun closeFragment(view: View) {
        // Does nothing when the fragment has no fragment manager.
        fragmentManager?.let {
            GiftModuleKotlinExtendBridge.removeWithRightOut(it, this@PetRankFragment)
        }
    }

    private fun onUserAvatarClick(userData: DataLogin) {
        handleAvatarClick(userData)
    }

    private fun handleAvatarClick(login: DataLogin) {
        AppLogger.common(" clickAvatar userData = $login")
        // Hidden users get a toast instead of a user card.
        if (login.isStealthState) {
            showToast(R.string.invisible_enter_tip)
        } else {
            // If roomUI() returns null, the tap has no effect.
            roomUI()?.onShowUserCardClick(login.id, login.nickname)
        }
    }

    private fun requestRankData() {
        // data is the bundle filled by newInstance, and either id may be missing from it.
        presenter.loadFromBundle(data)
    }

    /**
     * A null user hides the avatar with INVISIBLE, which keeps its space in the layout.
     */
    private fun AvatarImageView.bindAvatar(dataLogin: DataLogin?) {
        if (dataLogin != null) {
            setData(dataLogin)
        } else {
            visibility = View.INVISIBLE
        }
    }

    private fun createHandler() = LeakSafeHandler(Looper.getMainLooper())

    /**
     * Runs at most once, guarded by the emptyView null check in showRankLoading.
     */
    private fun inflateEmptyView(): View? {
        val view = emptyStub.inflate()
        val tvEmpty = view.findViewById<TextView>(R.id.empty_tv)
        tvEmpty.text = ResourceUtils.getString(R.string.live_pet_rank_empty)
        tvEmpty.setTextColor(ResourceUtils.getColor(R.color.color_989A9B))
        return view
    }

    private fun View.bindViews() {
        hostAvatar = findViewById(R.id.iv_host)
        userAvatar = findViewById(R.id.iv_user)
        rankIcon = findViewById(R.id.iv_rank)
        rankText = findViewById(R.id.tv_rank)
        hostText = findViewById(R.id.tv_host)
        rankDetailText = findViewById(R.id.tv_rank_detail)
        petIcon = findViewById(R.id.iv_pet)
        petLevelText = findViewById(R.id.tv_pet_level)
        petRootBoneNameText = findViewById(R.id.tv_pet_root_bone_name)
        dividerView = findViewById(R.id.divide_pet_level_root_bone)
    }

    override fun showRankList(rankResp: List<PetRankResp>) {
        rankAdapter?.setItems(rankResp)
    }

    /**
     * true inflates the empty view on first use and shows it; false hides it if it already exists.
     */
    override fun showRankLoading(isLoading: Boolean) {
        if (isLoading) {
            if (emptyView == null) {
                emptyView = inflateEmptyView()
            }
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun showMyRank(resp: PetRankResp?) {
        // && binds tighter than ||, so the card is hidden when resp is null or when both the owner
        // and the love user are null.
        if (resp == null || resp.petOwnerResp == null && resp.petLoveUserResp == null) {
            userView.visibility = View.GONE
            return
        }

        userView.isFocusable = true
        userView.isClickable = true
        userView.visibility = View.VISIBLE
        userView.setBackgroundColor(ResourceUtils.getColor(R.color.color_1FFFFFFF))

        // Rank 0 or below shows text chosen by score, 2 shows rankIcons[1], 17 shows "17", and 51
        // shows the same string used for a non-positive rank with zero score.
        val rank = resp.rank
        when {
            rank <= 0 -> {
                rankIcon.visibility = View.GONE
                rankText.visibility = View.VISIBLE
                rankText.text = if (resp.score > 0) {
                    StringResUtil.getString(R.string.live_pet_rank_beyond)
                } else {
                    StringResUtil.getString(R.string.live_love_count_rank_fist_place)
                }
            }
            rank <= rankIcons.size -> {
                rankIcon.visibility = View.VISIBLE
                rankText.visibility = View.GONE
                rankIcon.setImageResource(rankIcons[rank - 1])
            }
            rank <= MAX_RANK -> {
                rankIcon.visibility = View.GONE
                rankText.visibility = View.VISIBLE
                rankText.text = "$rank"
            }
            else -> {
                rankIcon.visibility = View.GONE
                rankText.visibility = View.VISIBLE
                rankText.text =
                    StringResUtil.getString(R.string.live_love_count_rank_fist_place)
            }
        }

        hostAvatar.bindAvatar(resp.petOwnerResp)
        userAvatar.bindAvatar(resp.petLoveUserResp)

        hostText.text =
            getString(R.string.live_pet_fairy_score, NumberFormatUtil.formatNumber(resp.score))
        // A scoreGap of -1 selects the fixed string; any other value is formatted into the gap
        // string.
        rankDetailText.text = if (resp.scoreGap == -1L) {
            StringResUtil.getString(R.string.live_love_rank_fist_place)
        } else {
            StringResUtil.getString(
                R.string.live_love_rank_not_fist_place,
                NumberFormatUtil.formatNumber(resp.scoreGap)
            )
        }

        // The pet icon, level, root bone name and divider are always hidden on this card.
        petIcon.visibility = View.GONE
        petLevelText.visibility = View.GONE
        petRootBoneNameText.visibility = View.GONE
        dividerView.visibility = View.GONE
    }

    override fun createPresenter(): PetRankPresenter = PetRankPresenter()

    override fun getUI(): BaseView = this

}

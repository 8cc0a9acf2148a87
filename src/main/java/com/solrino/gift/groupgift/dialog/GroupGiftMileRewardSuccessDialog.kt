/*
 * Plays a reward-received animation: the content card moves from a caller-given offset to its
 * laid-out position while growing from zero size. The star background then appears, the text and
 * close button fade in, and the dialog dismisses itself. newInstance stores the offset array and
 * the milestone node. onCreateView runs initView before initData, because initData loads the icon
 * and HTML prompt into those views and starts the animations. Without an offset array no animation
 * runs, and the dialog stays until it is closed.
 */
package com.solrino.gift.groupgift.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.basemodule.view.StarAnimatorView
import com.solrino.gift.network.data.DataMilestoneNodeResp
import com.solrino.giftmodule.R

class GroupGiftMileRewardSuccessDialog : DialogFragment() {

    private var rlContent: ConstraintLayout? = null
    private var bgStarAnimView: StarAnimatorView? = null
    private var ivRewardCover: ImageView? = null
    private var tvRewardText: TextView? = null
    private var btnClose: ImageView? = null

    /**
     * Set to half the screen size in initView. Inside the apply block of startAnimations, the
     * names pivotX and pivotY resolve to the content view's own pivot, not to these fields.
     */
    private var pivotX = 0f
    private var pivotY = 0f

    /**
     * Kept in fields so onDestroyView can stop them. The other animators are reachable only
     * through animatorSet.
     */
    private var moveAnimator: ObjectAnimator? = null
    private var holdAnimator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null

    private fun initData() {
        // 获取参数
        val bundle = arguments
        if (bundle != null) {
            val locationArray = bundle.getIntArray(KEY_LOCATION_ARRAY)
            val deductNodeResp = bundle.getSerializable(KEY_DATA_MILESTONE_NODE_RESP) as DataMilestoneNodeResp
            UxinImageLoader.getInstance().display(ivRewardCover, deductNodeResp.goodsIcon, 110, 110)
            // A null gainPromptText leaves the layout's text as it is; otherwise the text is
            // parsed as compact HTML. The icon is requested at 110 by 110.
            deductNodeResp.gainPromptText?.let {
                tvRewardText?.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            // startAnimations reads indexes 0 and 1, so a non-null array needs at least two
            // entries.
            if (locationArray != null) {
                startAnimations(locationArray)
            }
        }
    }

    private fun initView(root: View) {
        rlContent = root.findViewById(R.id.rl_content)
        bgStarAnimView = root.findViewById(R.id.bg_start_anim_view)
        ivRewardCover = root.findViewById(R.id.iv_reward_cover)
        tvRewardText = root.findViewById(R.id.tv_reward_text)
        btnClose = root.findViewById(R.id.btn_close)
        btnClose?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        pivotX = DensityUtils.getScreenWidth(context) / 2f
        pivotY = DensityUtils.getScreenHeight(context) / 2f
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startAnimations(locationArray: IntArray) {
        // 设置缩放中心点为当前视图的中心点
        rlContent?.apply {
            // The view has only just been inflated and not yet laid out, so width and height are
            // still 0 here. The layout listener re-centers the pivot after every layout, so the
            // scale grows from the card's middle.
            pivotX = width / 2f
            pivotY = height / 2f
            addOnLayoutChangeListener { v, left, top, right, bottom, _, _, _, _ ->
                v.pivotX = (right - left) / 2f
                v.pivotY = (bottom - top) / 2f
            }
        }

        // The array entries are start values for translation, animated to 0, so the card ends at
        // its layout position. For example, entries -300 and 500 start it 300 px to the left and
        // 500 px below.
        moveAnimator = ObjectAnimator.ofFloat(rlContent, "translationX", locationArray[0].toFloat(), 0f).apply {
            duration = MOVE_DURATION_MS
            addListener(object : AnimatorListenerAdapter() {
                // The star background becomes visible only when the horizontal move ends, 800 ms
                // after the set starts.
                override fun onAnimationEnd(animation: Animator) {
                    bgStarAnimView?.visibility = View.VISIBLE
                }
            })
        }

        val translationYAnimator =
            ObjectAnimator.ofFloat(rlContent, "translationY", locationArray[1].toFloat(), 0f).apply {
                duration = MOVE_DURATION_MS
            }

        // Scale runs from 0 to 1 over the same 800 ms as the move, around the centered pivot.
        val scaleXAnimator = ObjectAnimator.ofFloat(rlContent, "scaleX", 0f, 1f).apply {
            duration = MOVE_DURATION_MS
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(rlContent, "scaleY", 0f, 1f).apply {
            duration = MOVE_DURATION_MS
        }

        // 渐显tvRewardText
        val textFadeInAnimator = ObjectAnimator.ofFloat(tvRewardText, "alpha", 0f, 1f).apply {
            // The start delay equals the move duration, so this fade runs from 800 ms to 1100 ms
            // after the set starts. The close-button fade below uses the same timing.
            duration = FADE_DURATION_MS
            startDelay = MOVE_DURATION_MS
        }

        // 渐显btnClose
        val closeFadeInAnimator = ObjectAnimator.ofFloat(btnClose, "alpha", 0f, 1f).apply {
            duration = FADE_DURATION_MS
            startDelay = MOVE_DURATION_MS
        }

        // 保持2.5秒不动，结束后关闭弹窗
        holdAnimator = ValueAnimator.ofInt(1, 1).apply {
            // The constant 1-to-1 range makes this a plain timer. playTogether starts it at the
            // same moment as the others, so the dismiss fires 2500 ms after the set starts, which
            // is 1400 ms after the fades end.
            duration = 2500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismissAllowingStateLoss()
                }
            })
        }

        // 创建动画集合
        animatorSet = AnimatorSet().apply {
            // All seven animators start at once. The visible sequence comes only from the start
            // delays on the fades and from the end listeners.
            playTogether(
                moveAnimator,
                translationYAnimator,
                scaleXAnimator,
                scaleYAnimator,
                textFadeInAnimator,
                closeFadeInAnimator,
                holdAnimator
            )
            start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window ?: return
        // The window fills the screen with a 0.8 dim, and no window animation is set here.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.CENTER)
        window.setDimAmount(0.8f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LibraryDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gift_layout_group_gift_mile_reward_success_view, container, false)
        initView(view)
        initData()
        return view
    }

    /**
     * Cancels the move animator, the set and the hold timer, removes their listeners and clears
     * the fields. The translationY, scale and fade animators are stopped only through the set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        moveAnimator?.cancel()
        moveAnimator?.removeAllListeners()
        moveAnimator = null
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
        holdAnimator?.cancel()
        holdAnimator?.removeAllListeners()
        holdAnimator = null
    }

    /**
     * Any fragment under TAG is removed in the same transaction that adds this one, and a null
     * manager does nothing.
     */
    fun showDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            val fragment = it.findFragmentByTag(TAG)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.add(this, TAG)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "GroupGiftMileRewardSuccessDialog"

        const val KEY_LOCATION_ARRAY = "LOCATION_ARRAY"
        const val KEY_DATA_MILESTONE_NODE_RESP = "DATA_MILESTONE_NODE_RESP"

        // 动画移动时长，单位毫秒
        const val MOVE_DURATION_MS = 800L

        // 渐显布局动画时长，单位毫秒
        const val FADE_DURATION_MS = 300L

        /**
         * statLocation is stored as given; its first two entries become the start translation
         * along x and y.
         */
        fun newInstance(
            deductNodeResp: DataMilestoneNodeResp?,
            statLocation: IntArray
        ): GroupGiftMileRewardSuccessDialog {
            val dialog = GroupGiftMileRewardSuccessDialog()
            val args = Bundle()
            args.putIntArray(KEY_LOCATION_ARRAY, statLocation)
            args.putSerializable(KEY_DATA_MILESTONE_NODE_RESP, deductNodeResp)
            dialog.arguments = args
            return dialog
        }
    }
}

/*
 * Screen that shows a gift another user sent and lets the current user claim it. On creation and
 * on every new intent it reads the gift code from the extras and asks ClaimPresenter for the claim
 * info. showClaimInfo then stores that info, decides whether the current account is the sender,
 * and fills the views. The claim button either opens RadioMySendActivity for the sender or redeems
 * the code through the presenter. A successful claim opens the drama detail and finishes the
 * screen.
 */
package com.solrino.radio.multibuy.claim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import account.ServiceHub
import chat.JumpServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.radio.DataRadioDetailJump
import com.solrino.data.radio.DataRadioDrama
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.radio.R
import com.solrino.radio.multibuy.mysend.RadioMySendActivity
import com.solrino.radio.network.data.RadioClaimInfoData
import com.solrino.sharedbox.utils.UserTypeChecker
import radio.binding.RadioReceiveBinding
import ui.click.DebouncedClickListener

class RadioClaimActivity : BaseMVPActivity<ClaimPresenter>(), ClaimView {

    private lateinit var binding: RadioReceiveBinding
    /**
     * Stays null until showClaimInfo runs; onResume uses that to decide whether to reload.
     */
    private var claimInfo: RadioClaimInfoData? = null
    /**
     * True when the info's user is the current account. It switches the button from claiming to
     * opening RadioMySendActivity and keeps the button enabled.
     */
    private var isSelfClaim: Boolean = false
    private var giftCode: String = ""
    /**
     * Lets the first onResume after creation pass without finishing the screen.
     */
    private var isFirstResume: Boolean = true

    override fun getCurrentPageId(): String? {
        return "radio_gift_claim"
    }

    override fun createPresenter(): ClaimPresenter {
        return ClaimPresenter()
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        binding = RadioReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initListener()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 新的 Intent 可能带有新的领取码，重新读取
        initData()
    }

    private fun initData() {
        // A missing extra becomes an empty code, which is still sent to the presenter.
        giftCode = intent.getStringExtra(KEY_GIFT_CODE).orEmpty()
        getPresenter()?.loadClaimInfo(giftCode)
    }

    private fun initListener() {
        val debouncedClickListener: DebouncedClickListener =
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    val id = v?.id ?: return
                    when (id) {
                        R.id.iv_close -> finish()

                        R.id.tv_radio_receive -> {
                            // Falls back to 0 when the info or its drama is not loaded yet.
                            val radioDramaId = claimInfo?.radioDramaResp?.radioDramaId ?: 0L
                            if (isSelfClaim) {
                                RadioMySendActivity.start(this@RadioClaimActivity, radioDramaId)
                            } else {
                                getPresenter()?.claimGift(giftCode, radioDramaId)
                            }
                        }
                    }
                }
            }
        binding.closeIcon.setOnClickListener(debouncedClickListener)
        binding.receiveText.setOnClickListener(debouncedClickListener)
    }

    override fun onResume() {
        super.onResume()
        // All resume handling applies only when isCurrentCode666 is true.
        if (!UserTypeChecker.instance.isCurrentCode666()) {
            return
        }
        // A logged-in user without claim info reloads it. In every other case, any resume after
        // the first closes the page, including one where the info is already loaded.
        if (ServiceHub.getInstance().accountService.isLogin && claimInfo == null) {
            // 已登录但还没有领取信息时重新请求
            getPresenter()?.loadClaimInfo(giftCode)
        } else {
            if (!isFirstResume) {
                // 非首次回到页面且不满足上述条件时关闭页面
                finish()
            }
        }
        isFirstResume = false
    }

    /**
     * 领取成功后跳转剧详情并关闭
     */
    override fun showClaimSuccess() {
        ToastUtils.postResource(R.string.radio_receive_success)
        claimInfo?.radioDramaResp?.let {
            JumpServiceLocator.getInstance().radioJumpService.openRadioDetailJump(
                this,
                DataRadioDetailJump.builder { fillDetailJump(it, this) }
            )
        }
        // finish runs even when no drama is present, so the page closes after a successful claim
        // either way.
        finish()
    }

    /**
     * 展示领取详情数据
     */
    override fun showClaimInfo(claimInfoData: RadioClaimInfoData?) {
        claimInfo = claimInfoData
        if (claimInfoData != null) {
            val userResp: DataLogin? = claimInfoData.userResp
            // The sender counts as self only when userResp exists and its id equals the logged-in
            // account ID.
            isSelfClaim =
                userResp != null && userResp.id == ServiceHub.getInstance().accountService.accountId

            // 赠送人信息
            binding.senderAvatar.setData(claimInfoData.userResp)
            binding.senderNameText.text = claimInfoData.userResp?.nickname

            // 赠送人文案
            binding.giftToYouText.text = claimInfoData.text

            // 剧集封面信息
            binding.multiBuyCover.setData(
                claimInfoData.radioDramaResp,
                2
            )

            // 价格
            val radioDramaResp = claimInfoData.radioDramaResp
            val pricePromptString: String = ResourceUtils.getString(
                R.string.radio_receive_price
            )
            // radio_receive_price is a format string filled with the formatted drama price, using
            // 0 when the drama is absent.
            val price: String = String.format(
                pricePromptString,
                NumberFormatUtil.formatPrice(radioDramaResp?.price ?: 0L)
            )
            binding.radioPriceText.text = price

            // 过期时间
            binding.expireTimeText.text = claimInfoData.expireTime

            // 按钮文案与状态
            binding.receiveText.text = claimInfoData.buttonText

            // The button is disabled and dimmed only when the gift can't be claimed and the viewer
            // isn't the sender. The sender can always tap it to reach RadioMySendActivity.
            if (!claimInfoData.isClaimable && !isSelfClaim) {
                binding.receiveText.isEnabled = false
                binding.receiveText.alpha = 0.4f
            } else {
                binding.receiveText.isEnabled = true
                binding.receiveText.alpha = 1f
            }
        }
    }

    override fun getUI(): BaseView = this

    companion object {
        private const val KEY_GIFT_CODE = "key_gift_code"

        /**
         * Copies only the drama ID and biz type into the detail jump.
         */
        private fun fillDetailJump(
            radioResp: DataRadioDrama,
            builder: DataRadioDetailJump.Builder
        ) {
            builder.radioDramaId(radioResp.radioDramaId)
            builder.bizType(radioResp.bizType)
        }

        /**
         * 打开领取页面
         */
        @JvmStatic
        fun start(context: Context?, giftCode: String) {
            // Does nothing when context is null.
            context?.let {
                val intent = Intent(context, RadioClaimActivity::class.java)
                intent.putExtra(KEY_GIFT_CODE, giftCode)
                context.startActivity(intent)
            }
        }
    }
}

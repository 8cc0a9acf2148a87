/*
 * Hosts the user profile theme screen on an MVI base. Actions go out through dispatchIntent, the
 * reducer and store view models produce UserProfileState, and ProfileThemeEvent one-shot events
 * come back to onEvent. initView binds the layout, wires title-bar clicks and subscribes two state
 * slices to their views, then dispatches Initialize one second later. Every state change
 * re-derives the title fade, the bottom-area offset and the modal position from the scroll offset
 * and tab state. onDestroy releases the root view after the base teardown.
 */
package com.solrino.person.personal.homepage.theme

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.person.R
import com.solrino.person.personal.view.UserProfileTitleBar
import kotlin.math.roundToInt
import app.log.AppLogger

/**
 * 用户详情页主题切换Activity
 *
 * @property userId 用户Id
 */
@Route(path = RouteConfig.ROUTE_PERSON_PROFILE)
class UserProfileThemeActivity : BaseMFSSActivity<HomepageThemeAction, UserProfileState, ProfileThemeEvent>() {

    private lateinit var binding: PersonActivityHomepageBinding

    /**
     * These view models are scoped to the activity, so they survive configuration changes; they
     * are handed to the base class through initReducer and initStore.
     */
    private val reducer: UserProfileThemeReducer by viewModels()

    private val store: UserProfileThemeStore by viewModels()

    /**
     * 用户ID，从外部传递
     */
    @Autowired(name = ARG_USER_ID)
    @JvmField
    var userId: Long = 0L

    companion object {
        @JvmStatic
        fun newIntent(from: Context, userId: Long) =
            Intent(from, UserProfileThemeActivity::class.java).apply {
                putExtra(ARG_USER_ID, userId)
            }
    }

    override fun initReducer(): Reducer<UserProfileState, HomepageThemeAction> = reducer

    override fun initStore(): Store<HomepageThemeAction, UserProfileState, ProfileThemeEvent> = store

    override fun getLayoutId(): Int = R.layout.person_activity_homepage

    override fun initLayoutManager() {
    }

    override fun initView() {
        super.initView()

        // binding must be assigned before the observers below run, since they and onStateChanged
        // dereference it.
        binding = PersonActivityHomepageBinding.bind(getContentView())
        binding.root.setTitleBarClickListener(TitleBarActionListener(this@UserProfileThemeActivity))

        // 按状态片段订阅界面刷新
        observeState(UserProfileState::userInfoState) { userInfoState ->
            binding.root.observeUserInfoState(userInfoState)
        }
        observeState(UserProfileState::updateTabList) { updateTabList ->
            binding.layoutExpandModal.observe(updateTabList, this@UserProfileThemeActivity)
        }

        // Initialize is posted to the root view with a one-second delay, so the first load starts
        // after the view is attached and both observers are registered.
        binding.root.postDelayed(
            {
                dispatchIntent(HomepageThemeAction.Initialize(myUid = 10002L, userId = userId))
            },
            1000
        )
    }

    /**
     * Recomputes the scroll-driven visuals from each new state; only the Scrolling branch also
     * reads the modal's current translation.
     */
    override fun onStateChanged(state: UserProfileState) {
        binding.apply {
            root.nicknameStr = state.userInfoState.userInfo?.spUsername
            root.markStr = "alias"
            root.hasNotice = false
            // 更新关注按钮
            root.observeFollowState(state.updateTabList, dispatcher)

            // 计算透明度
            val scrollOffset = state.updateTabList.scrollOffset

            val statusBarHeight = root.getStatusBarHeight(this@UserProfileThemeActivity)

            // Opaque once scrolled past the status bar height and transparent at or above the top.
            // In between, the offset is taken as a fraction of the status bar height, so the title
            // fades in.
            val alpha = when {
                // For example, a status bar height of 60 and an offset of 30 take the else branch
                // and give 0.5; the coerceIn calls below keep the result within 0 to 1.
                scrollOffset >= statusBarHeight -> 1f
                scrollOffset <= 0 -> 0f
                else -> scrollOffset / statusBarHeight
            }
            // 标题内容
            binding.tvNickname.alpha = alpha.coerceIn(0f, 1f)
            binding.lineDivider.alpha = alpha.coerceIn(0f, 1f)
            // 移动区域
            binding.llBottomArea.translationY = if (scrollOffset <= 0) 0f else {
                // The offset is clamped to 1.5 status bar heights and scaled with integer
                // division. With a height of 60 and an offset of 30: max is 90, length is 30,
                // start is 108 and end is 216; 216*30/90 is 72, so the result is -(108-72) +
                // 20*0.5 = -26. An offset of 90 or more gives 108 + 20 = 128, and an offset at or
                // below 0 is pinned to 0.
                val max = statusBarHeight * 1.5f
                val spaceHeight = max.roundToInt()
                val length = scrollOffset.coerceIn(0f, max).roundToInt()
                val translationYStart = (48f + root.getStatusBarHeight(this@UserProfileThemeActivity)).roundToInt()
                val translationYEnd = translationYStart * 2
                -(translationYStart - translationYEnd * length / spaceHeight) + 20F * alpha
            }

            // The tab state decides how the expand modal is laid out below the status bar and
            // whether the status bar background follows alpha.
            when (state.updateTabList.tabState) {
                // Expanded clears the below-status constraints and hides the status bar background
                // whatever the scroll offset is.
                UserProfileState.UpdateTabList.TabState.Expanded -> {
                    ModalSlideViewPosition(
                        context = this@UserProfileThemeActivity,
                        view = layoutExpandModal,
                        height = root.getStatusBarHeight(this@UserProfileThemeActivity)
                    ).clearBelow(status = true, anchor = true)
                    root.setStatusBarAlpha(0f)
                }

                // Fixing sets a zero extra height and resets the modal translation to 0, which
                // also re-arms the Scrolling branch below.
                UserProfileState.UpdateTabList.TabState.Fixing -> {
                    ModalSlideViewPosition(
                        context = this@UserProfileThemeActivity,
                        view = layoutExpandModal,
                        height = root.getStatusBarHeight(this@UserProfileThemeActivity)
                    ).setHeightBelow(status = true, anchor = false, const = 0)
                    layoutExpandModal.translationY = 0F
                    root.setStatusBarAlpha(alpha)
                }

                UserProfileState.UpdateTabList.TabState.Scrolling -> {
                    // The height change and shift are applied only while the modal is unshifted,
                    // so they are not repeated on every scrolling state. After the shift, later
                    // Scrolling states only update the status bar alpha.
                    if (binding.layoutExpandModal.translationY == 0F) {
                        val statusBarHeight = root.getStatusBarHeight(this@UserProfileThemeActivity)

                        ModalSlideViewPosition(
                            context = this@UserProfileThemeActivity,
                            view = layoutExpandModal,
                            height = root.getStatusBarHeight(this@UserProfileThemeActivity)
                        ).setHeightBelow(status = true, anchor = true, const = statusBarHeight)

                        // Posted so the shift runs on a later turn of the main thread, after the
                        // height change above has been requested.
                        layoutExpandModal.post { layoutExpandModal.translationY = -statusBarHeight.toFloat() }
                    }

                    root.setStatusBarAlpha(alpha)
                }
            }

            // 处理底部工具栏显隐
            binding.root.binding.flToolbar.isVisible = state.updateTabList.showFollowBottomTool
        }
    }

    /** 处理界面一次性事件 */
    override fun onEvent(event: ProfileThemeEvent) {
        when (event) {
            is ProfileThemeEvent.NavigateToEditRemarkEvent -> {
                // Remark editing requires login; otherwise the user is sent to the login screen
                // instead.
                if (PersonModuleInjector.getAppService().isLoginSuc()) {
                    UserRemarkEditActivity.newIntent(
                        activity = this@UserProfileThemeActivity,
                        pos = 1,
                        uid = event.userId,
                        nickname = event.nickname,
                        remarkName = event.remarkName
                    ).run {
                        // Started for result with REQUEST_CODE_USER_REMARK, using transition
                        // options anchored on the remark view.
                        startActivityForResult(
                            this,
                            UserRemarkEditActivity.REQUEST_CODE_USER_REMARK,
                            ScreenUtil.getFullScreenOptions(this@UserProfileThemeActivity, binding.root.binding.tvRemark)
                        )
                    }
                } else {
                    PersonModuleInjector.getAppService().navActivityToLogin(
                        activity = this@UserProfileThemeActivity,
                        params = Any()
                    )
                }
            }

            is ProfileThemeEvent.ShowFollowGuideEvent -> {
                val anchorView: View
                val xOffset: Int

                // The popup anchors to the share icon when it is visible; otherwise it anchors to
                // the toolbar with a larger horizontal offset of 57dp plus one pixel.
                if (binding.root.binding.ivShare.isVisible) {
                    anchorView = binding.root.binding.ivShare
                    xOffset = ConvertUtils.dp2px(7.5F)
                } else {
                    anchorView = binding.root.binding.flToolbar
                    xOffset = ConvertUtils.dp2px(57F) + 1
                }

                FollowGuidePopWindow(this@UserProfileThemeActivity).show(anchorView, xOffset)
            }

            is ProfileThemeEvent.ShowLevelDialogEvent -> {
                // Skips showing a dialog on an activity that is finishing or destroyed, where its
                // window could not be attached.
                if (isFinishing || isDestroyed()) return

                val dataLevelCenter = event.data

                val levelDialog = UserLevelDialog(this@UserProfileThemeActivity).setData(
                    x = event.x,
                    y = event.y,
                    data = dataLevelCenter,
                    uid = event.uid
                )

                if (!levelDialog.isShowing) levelDialog.show()
            }

            else -> AppLogger.common("UserProfileThemeActivity", "onEvent: ${event::class.java.name}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The root is released after super.onDestroy, while binding is still reachable here.
        binding.root.release()
    }

    /** 标题栏事件监听器静态类 */
    private class TitleBarActionListener(
        private val activity: UserProfileThemeActivity
    ) : UserProfileTitleBar.TitleBarClickListener {

        override fun onBackClick() = activity.finish()

        override fun onEditRemarkClick() {
            // The edit-remark click goes through the action pipeline rather than opening the
            // editor directly.
            activity.dispatchIntent(HomepageThemeAction.ClickEditUserRemarkName(context = activity))
        }
    }

    class BackgroundLoadListener : ImageLoadListener<Any>() {

        /**
         * Logs the failure message, using a null-safe read of the exception, and returns whatever
         * the base class returns.
         */
        override fun onLoadFailed(e: Exception?): Boolean {
            AppLogger.common("UserProfileThemeActivity", "prBgUrl onLoadFailed Exception：${e?.message}")
            return super.onLoadFailed(e)
        }
    }
}

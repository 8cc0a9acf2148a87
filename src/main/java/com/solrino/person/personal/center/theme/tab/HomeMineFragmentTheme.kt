/*
 * Builds the themed personal-center tab and routes what the user does on it. Taps on the top bar
 * and the info card become TabIntents for HomeMineViewModel, whose events come back to openPage,
 * while quick-lane taps open their pages directly. The view model's state reaches the cards
 * through showPersonalData and the scan icon setter. Refreshes start from initData, scrollToTop
 * and two event-bus events, and each resume re-reads the scan switch. AdLoadListener places ad
 * views into the side bar's ad box and clears the fragment's ad flag, and the small Function0
 * classes supply a view model's owner, store, factory and creation extras, with fallbacks.
 */
package com.solrino.person.personal.center.theme.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import person.binding.LayoutPersonalListBinding
import person.binding.PersonalCenterTheme
import com.solrino.base.baseclass.mvi.OnItemClickListener
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.data.adv.DataAdBean
import com.solrino.data.person.DataShortcut
import com.solrino.sharedbox.ad.core.CsjAdListener
import com.solrino.sharedbox.ad.core.analysis.AdAnalysisParams
import com.solrino.sharedbox.ad.core.data.AdResult
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import app.log.AppLogger
import app.event2.GenericRefreshEvent
import account.ServiceHub
import chat.JumpServiceLocator
import appinit.AppEnvironment
import com.solrino.collect.route.CollectModule
import com.solrino.collect.scanner.FullScreenScanActivity
import com.solrino.common.utils.RouteUtils
import com.solrino.person.personal.center.theme.view.PersonalCenterToolBarTheme.Companion.ToolBarAction
import com.solrino.base.baseclass.mvi.BaseMVIFragment
import com.solrino.base.baseclass.mvi.LoadingViewModel
import com.solrino.base.baseclass.mvi.extension.collectEvents
import com.solrino.base.baseclass.mvi.extension.collectState
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.person.listen.MyListenActivity
import com.solrino.person.my.download.activity.MyDownloadActivity
import com.solrino.person.my.history.MyHistoryActivity
import com.solrino.person.personal.homepage.UserProfileActivity
import com.solrino.person.my.purchase.MyPurchaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent

// References to the single parts of the mine page state
internal val UiStateProperty = MineState::uiState
/**
 * afterBindEvents hands this reference to observeOne, so the personal-data part of the state
 * reaches showPersonalData.
 */
internal val CompletePersonalDataProperty = MineState::completePersonalData
internal val ShowCardDownRedPointProperty = MineState::showCardDownRedPoint
/**
 * Observed in afterBindEvents to show or hide the scan button on the top bar.
 */
internal val ScanIconShowStateProperty = MineState::scanIconShowState
internal val UserBgStateProperty = MineState::userBgState

/**
 * The "mine" tab of the home page in its themed form: the personal center of the signed-in user,
 * driven by [HomeMineViewModel] through [TabIntent]s.
 */
class HomeMineFragmentTheme : BaseMVIFragment<PersonalCenterTheme>() {

    /**
     * viewModels() keeps the instance in this fragment's ViewModelStore, so the same view model
     * outlives a view rebuild or a configuration change.
     */
    private val viewModel: HomeMineViewModel by viewModels()

    /** Set while a third-party ad request is under way, so only one runs at a time. */
    private var adLoading = false

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PersonalCenterTheme {
        // inflate fills only the normal layout, so the binding is switched to it at once.
        return PersonalCenterTheme.inflate(inflater, container, false).also { it.setTheme("normal") }
    }

    override fun initViews() {
        // The top bar's buttons go to the view model, whose events open their pages (afterBindEvents).
        binding?.toolBar?.setClickListener { action ->
            val context = context ?: return@setClickListener
            viewModel.handleIntent(
                when (action) {
                    ToolBarAction.Setting.ordinal -> TabIntent.OpenSettingPage(context)
                    ToolBarAction.MyCustomerService.ordinal -> TabIntent.OpenCustomerServicePage(context)
                    ToolBarAction.ScanCode.ordinal -> TabIntent.OpenScanCodePage(context)
                    else -> TabIntent.OpenSearchPage(context)
                }
            )
        }
        // A tap on the info card or the own avatar opens the user's own profile, as MineFragment (the other version of this page) does.
        binding?.sideBar?.personalInfoCardView?.setClickInfoCardListener {
            context?.let { viewModel.handleIntent(TabIntent.NavigateUserProfilePage(true, it, pageName)) }
        }
        // A tap on a quick-lane shortcut opens its page (handleShortcutClick).
        binding?.sideBar?.personalQuickLaneView?.setupItemListener(ShortcutClickListener(this))
    }

    override fun initArguments() {
    }

    /**
     * The base class passes in its store, and attaching it here is what lets afterBindEvents read
     * state and events through viewModel.getStore().
     */
    override fun bindEvents(owner: MutableUiStore<LoadingViewModel.LoadingState, IUIEvent>) {
        viewModel.attachStore(owner)
    }

    override fun afterBindEvents() {
        // collectState is tied to this fragment, and observeOne splits the state into the parts
        // that drive the cards and the scan icon.
        viewModel.getStore().state.collectState(this) {
            observeOne(CompletePersonalDataProperty, ::showPersonalData)
            // A null scan state or a null or false isShow both hide the scan button.
            observeOne(ScanIconShowStateProperty) { binding?.toolBar?.setToolBarScanShow(it?.isShow == true) }
        }
        // Every event goes to openPage, and those it does not match are ignored there.
        viewModel.getStore().events.collectEvents(this) { event -> openPage(event) }
    }

    /** Opens the page of a top bar event, as PersonalCenterToolBar (the other version's bar) opens it. */
    private fun openPage(event: IUIEvent) {
        // Without a context no page can open, so an event delivered after detaching is dropped.
        val context = context ?: return
        when (event) {
            ThemeTabEvent.NavigateToSetting -> RouteUtils.open(context, "kilaaudio://setting")
            // Passes activity, which can be null once detached, where the other branches pass
            // context.
            ThemeTabEvent.NavigateToCustomerService -> JumpServiceLocator.getInstance().appJumpService.openCustomerService(activity)
            // The address depends on two flags. A channel that is not overseas gets the help page.
            // An overseas channel gets the feedback page, on the test host when AppEnvironment
            // reports a test environment and on the live host otherwise.
            ThemeTabEvent.NavigateToHelpFeedback -> RouteUtils.open(context, if (!CollectModule.getInstance().isOverseasGPChannel) "https://app-host.example/rule/help"
                else if (AppEnvironment.isTestEnvironment()) "http://test-host.example/forapp/feedback" else "https://app-host.example/forapp/feedback")
            ThemeTabEvent.NavigateToScanCode -> FullScreenScanActivity.launch(context)
            ThemeTabEvent.NavigateToSearch -> JumpServiceLocator.getInstance().personJumpService.openUserName(context, "")
            is ThemeTabEvent.NavigateUserProfile -> UserProfileActivity.startWithLogin(activity, event.profile, 0)
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The scan switch is read again on each resume, as MineFragment.onResume does.
        viewModel.handleIntent(TabIntent.RefreshScanIcon)
    }

    /** Hands the personal center the view model holds on to the cards of the page. */
    private fun showPersonalData(data: MineState.CompletePersonalData?) {
        // With no binding or side bar (the view is gone), no card is touched.
        val list = binding?.sideBar ?: return
        // The header card shows the user (or, signed out, the log-in entry), as MineFragment (the other version of this page) does.
        val user = data?.userResp
        // Three cases. With a user, the info card and the top bar both show that user. With data
        // but no user, the card switches to the visitor form. With null data, the header is left
        // as it was, while the cards below still receive nulls.
        if (user != null) {
            list.personalInfoCardView.setData(activity, user, data.communicateResp, true, pageName)
            binding?.toolBar?.setData(user)
        } else if (data != null) {
            list.personalInfoCardView.setVisitorData(activity)
        }
        list.personalQuickLaneView.setData(data?.shortcutList)
        // When either data or isVisitorMode is null, the earnings card is told the user is a
        // visitor.
        list.personalEarningsView.setData(data?.statisticInfo, data?.isVisitorMode ?: true)
        list.personalCenterView.setData(data?.userCenterResp)
        list.personalMemberView.setData(data?.openMemberTextResp)
        // The account id is read from ServiceHub at render time, not taken from the state.
        list.personalPrinoLiaView.setData(ServiceHub.getInstance().accountService.accountId, data?.giftCardResp)
    }

    override fun initData() {
        // Starts the first load, and the later refreshes go through refreshPage as well.
        refreshPage()
    }

    override fun isBindEventBus(): Boolean = true

    /**
     * Because of type erasure, the as? cast to T never fails here, and a wrong T shows up as a
     * ClassCastException only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getBinding(): T? = binding as? T

    /**
     * AdLoadListener calls this with false when a request errors, fails or loads.
     */
    fun setAdLoading(loading: Boolean) {
        adLoading = loading
    }

    private fun refreshPage() {
        // Each refresh sends the current account id, so a refresh after a sign-in or sign-out
        // requests data for the new account.
        viewModel.handleIntent(TabIntent.RefreshPage(pageName, ServiceHub.getInstance().accountService.accountId, null))
    }

    fun scrollToTop() {
        // The list is scrolled up first, and then the data is requested again.
        binding?.listContainer?.scrollToTop()
        refreshPage()
    }

    fun closeHeadView(delayAnimation: Boolean) {
        AppLogger.common("HomeMineFragmentTheme", "close head view and animation is delay:$delayAnimation")
        // With delayAnimation set, the collapse of the head view runs with a delayed animation,
        // and the flag is logged first.
        binding?.listContainer?.collapse(delayAnimation)
    }

    /**
     * Posted from any thread, this is delivered on the main thread, where the view model intent is
     * sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        refreshPage()
    }

    /**
     * Because it is sticky, a GenericRefreshEvent posted before this fragment subscribed is still
     * delivered when it subscribes, so one load can follow the one from initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: GenericRefreshEvent) {
        refreshPage()
    }

    /** Opens the page of a quick-lane shortcut, by its id, as the quick lane of the mine page does. */
    fun handleShortcutClick(shortcut: DataShortcut) {
        val context = context ?: return
        // Ids 1, 3, 4 and 6 first go through VisitorLoginGuard, and their page opens only when
        // checkLoginOrRedirect returns false. Ids 2, 5 and 7 open at once, and ids 4 and 6 lead to
        // the same main-page target. Any other id does nothing.
        when (shortcut.id.toInt()) {
            1 -> if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                JumpServiceLocator.getInstance().liveJumpService.jumpToLiveRoomRecommendationActivity(context)
            }
            2 -> MyDownloadActivity.launch(context, 0)
            3 -> if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                MyPurchaseActivity.start(context, 0)
            }
            4, 6 -> if (!VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
                JumpServiceLocator.getInstance().appJumpService.launchMain(context, false, 0, "main_collection", 0)
            }
            5 -> MyHistoryActivity.launch(context, 0)
            7 -> MyListenActivity.launch(context)
        }
    }
}

/**
 * Hands quick-lane clicks to the fragment, and ignores the view, the type and any data that is not
 * a DataShortcut.
 */
class ShortcutClickListener internal constructor(private val theme: HomeMineFragmentTheme) : OnItemClickListener {
  override fun onItemClick(view: View?, type: Int, data: Any?) {
    if (data is DataShortcut) {
      theme.handleShortcutClick(data)
    }
  }
}

/**
 * Ad callbacks for the side bar. All three of error, failure and loading clear the fragment's ad
 * flag, while a render failure instead places the result's view into the ad box.
 */
class AdLoadListener internal constructor(analysisParams: AdAnalysisParams, private val theme: HomeMineFragmentTheme, context: Context, dataAdBean: DataAdBean) : CsjAdListener(context, dataAdBean, analysisParams) {
  override fun onAdRenderFail(adResult: AdResult?, errorMsg: String?) {
    super.onAdRenderFail(adResult, errorMsg)
    // Only a result that carries a view changes the ad box, and any other result stops after the
    // base handler.
    if (adResult == null || adResult.view == null) return
    val sideBar = theme.getBinding<PersonalCenterTheme>()?.sideBar
    // If the side bar is not a LayoutPersonalListBinding, there is no ad box, and nothing more
    // happens.
    val personalListBinding = sideBar as? LayoutPersonalListBinding
    val adBox = personalListBinding?.flAd ?: return
    // Before the new view goes in, the box is emptied and its minimum height set to one pixel.
    adBox.removeAllViews()
    adBox.setMinimumHeight(1)
    handleAdResult(adResult)
  }

  /** Puts the result's ad view into the side bar's ad box, taking it off any earlier parent first. */
  private fun handleAdResult(adResult: AdResult) {
    val adView = adResult.view ?: return
    val adBox = (theme.getBinding<PersonalCenterTheme>()?.sideBar as? LayoutPersonalListBinding)?.flAd ?: return
    (adView.parent as? ViewGroup)?.removeView(adView)
    adBox.addView(adView)
  }

  override fun onAdError(errorCode: Int, errorMsg: String?) {
    super.onAdError(errorCode, errorMsg)
    theme.setAdLoading(false)
  }

  override fun onAdFailed(adResult: AdResult?, errorCode: Int, errorMsg: String?) {
    super.onAdFailed(adResult, errorCode, errorMsg)
    theme.setAdLoading(false)
  }

  override fun onAdsLoaded(adResults: List<AdResult>?) {
    super.onAdsLoaded(adResults)
    theme.setAdLoading(false)
  }
}

/**
 * Logs the failure of a background picture load, with the exception's message when there is one,
 * and keeps the base class's return value.
 */
class BgPicLoadCallback internal constructor() : ImageLoadListener<Any>() {
  override fun onLoadFailed(e: Exception?): Boolean {
    AppLogger.common("HomeMineFragmentTheme", "bgPic onLoadFailed Exception\uff1a" + (if (e == null) "" else e.message))
    return super.onLoadFailed(e)
  }
}

/**
 * Returns the first extras available. These are the action's own when an action is given and
 * yields them, else the owner's default extras when the owner has a default factory, else
 * CreationExtras.Empty. CreationExtrasSupplier does the same.
 */
class CreationExtrasProvider(private val action: Function0<out CreationExtras>?, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    return action?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}

class CreationExtrasSupplier(private val action: Function0<out CreationExtras>?, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    return action?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}

/**
 * Prefers the owner's default factory, and falls back to the fragment's own default factory when
 * the owner has none.
 */
class DefaultViewModelProviderFactoryOwnerProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}

class DefaultViewModelProviderFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}

/**
 * Always hands back the fragment given at construction, and FragmentProvider does the same.
 */
class FragmentOwnerProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}

/**
 * Calls the wrapped action on every invoke, so it keeps no owner of its own.
 */
class ViewModelStoreOwnerProvider(private val action: Function0<out ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    return action.invoke()
  }
}

class ViewModelStoreOwnerSupplier(private val action: Function0<out ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    return action.invoke()
  }
}

/**
 * Reading owner.value resolves the lazy owner on the first call, and after that each call returns
 * that owner's store.
 */
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return owner.value.viewModelStore
  }
}

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return owner.value.viewModelStore
  }
}

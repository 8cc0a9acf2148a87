package com.solrino.person.personal.center.theme.tab

import android.content.Context
import android.view.View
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
import gl.Action
import kotlin.jvm.internal.Lambda
import app.log.AppLogger

// References to the single parts of the mine page state
internal val UiStateProperty = MineViewState::uiState
internal val CompletePersonalDataProperty = MineViewState::completePersonalData
internal val ShowCardDownRedPointProperty = MineViewState::showCardDownRedPoint
internal val ScanIconShowStateProperty = MineViewState::scanIconShowState
internal val UserBgStateProperty = MineViewState::userBgState

class ShortcutClickListener internal constructor(private val theme: HomeMineFragmentTheme) : OnItemClickListener {
  override fun onItemClick(view: View?, type: Int, data: Any?) {
    // Clicks carrying anything other than a shortcut are ignored.
    if (data is DataShortcut) {
      theme.handleShortcutClick(data)
    }
  }
}

class AdLoadListener internal constructor(analysisParams: AdAnalysisParams, private val theme: HomeMineFragmentTheme, context: Context, dataAdBean: DataAdBean) : CsjAdListener(context, dataAdBean, analysisParams) {
  override fun onAdRenderFail(adResult: AdResult?, errorMsg: String?) {
    super.onAdRenderFail(adResult, errorMsg)
    // Render failures without a result or a view return here, so the ad box keeps whatever it
    // already shows.
    if (adResult == null || adResult.getView() == null) return
    val sideBar = theme.getBinding<PersonalCenterTheme>()?.getSideBar()
    val personalListBinding = sideBar as? LayoutPersonalListBinding
    // When there is no binding or the side bar is not the personal list layout, nothing is
    // rendered.
    val adBox = personalListBinding?.flAd ?: return
    adBox.removeAllViews()
    // The box is emptied and kept at least one pixel tall before the result is handed on.
    adBox.setMinimumHeight(1)
    handleAdResult(adResult)
  }

  override fun onAdError(errorCode: Int, errorMsg: String?) {
    super.onAdError(errorCode, errorMsg)
    // Error, failure and a finished load all clear the loading flag, so a new request is possible
    // after any outcome; a render failure does not clear it.
    theme.setAdLoading(false)
  }

  override fun onAdFailed(adResult: AdResult?, errorCode: Int, errorMsg: String?) {
    super.onAdFailed(adResult, errorCode, errorMsg)
    theme.setAdLoading(false)
  }

  override fun onAdsLoaded(adResults: MutableList<AdResult>) {
    super.onAdsLoaded(adResults)
    theme.setAdLoading(false)
  }
}

class BgPicLoadCallback internal constructor() : ImageLoadListener<Any>() {
  override fun onLoadFailed(e: Exception?): Boolean {
    // A null exception is logged with an empty message; the result still comes from the base
    // listener.
    AppLogger.common("HomeMineFragmentTheme", "bgPic onLoadFailed Exception\uff1a" + (if (e == null) "" else e.message))
    return super.onLoadFailed(e)
  }
}

class CreationExtrasProvider(private val action: Action<out CreationExtras>?, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Action<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Extras come from the given action first, then from the owner's defaults if it offers a
    // default factory, and otherwise are empty.
    return action?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}

class CreationExtrasSupplier(private val action: Action<out CreationExtras>?, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Action<CreationExtras> {
  override fun invoke(): CreationExtras {
    return action?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}

class DefaultViewModelProviderFactoryOwnerProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Action<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // The owner's default factory wins; the fragment's own factory is the fallback when the owner
    // has none.
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}

class DefaultViewModelProviderFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Action<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}

class FragmentOwnerProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Action<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Action<Fragment> {
  override fun invoke(): Fragment {
    return fragment
  }
}

class ViewModelStoreOwnerProvider(private val action: Action<out ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Action<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    return action.invoke()
  }
}

class ViewModelStoreOwnerSupplier(private val action: Action<out ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Action<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner {
    return action.invoke()
  }
}

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Action<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // Reading the lazy owner here resolves it on first use, so the store belongs to whichever
    // owner the action returns at that moment.
    return owner.value.viewModelStore
  }
}

class ViewModelStoreSupplier(private val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Action<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return owner.value.viewModelStore
  }
}

/*
 * Shows the detail page of one radio drama or music work and routes the user's actions on it.
 * onCreateExecute first has the presenter read the intent, then builds a top area (title, stats
 * row, tags, honor rank, play button, cast and role views, live entry, recommendations) and a
 * bottom ViewPager whose set-list and comment tabs sit at positions 0 and 1. The presenter loads
 * data and calls back through the RadioDetailFullView methods; showRadioDrama copies favourite
 * state into fields and hands the drama to the bind helpers. A fox tab is inserted at position 2
 * by setLoadingState(true), and a surround tab is appended by setPlayingState(true), each tracked
 * by a boolean flag. EventBus subscribers reload the drama or, when an event carries this
 * activity's hash code, open gift-related panels.
 */
package com.solrino.radio.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import account.ServiceHub;

import app.radio.callback.EmptyPlaybackListener;
import app.radio.callback.RadioItemInfo;

import chat.JumpServiceLocator;
import chat.LiveNavigator;

import ui.click.DebouncedClickListener;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.ElipsisIconTextView;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonFragmentPagerAdapter;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.common.BizType;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataDefaultRoleSupportInfo;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioHintInfo;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRoleHallInfo;
import com.solrino.data.radio.DataSeasonInfo;
import com.solrino.data.user.UserHonorResp;
import com.solrino.gift.decor.DecorPanelDialog;
import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.groupgift.GroupGiftPanelDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.panelpage.originplace.OriginPlacePanel;
import com.solrino.gift.refining.GiftRefiningDialog;
import com.solrino.gift.shell.ShellMallPanelDialog;
import com.solrino.gift.suit.SuitMallPanelDialog;
import com.solrino.gift.tarot.TarotPanelDialog;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.adapter.RadioHonorRankAdapter;
import com.solrino.radio.detail.fox.FoxDynamicFragment;
import com.solrino.radio.detail.list.RadioDramaSetListFragment;
import com.solrino.radio.detail.list.RadioSurroundFragment;
import com.solrino.radio.down.layer.DownLayerPageFragment;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.helper.RightAwayPlayHelper;
import com.solrino.radio.multibuy.RadioMultiBuyManager;
import com.solrino.radio.multibuy.buy.GiftNoticeHelper;
import com.solrino.radio.network.data.DataAboutRadioBaseInfo;
import com.solrino.radio.play.RadioPlaySPProvider;
import com.solrino.radio.play.comment.RadioDetailCommentFragment;
import com.solrino.radio.play.forground.RadioPlayHistoryManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.play.liveentry.LiveEntryDetailView;
import com.solrino.radio.play.stick.StickDramaView;
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.utils.RadioSwitchManager;
import com.solrino.radio.view.AvatarRippleView;
import com.solrino.radio.view.BottomSheetLayout;
import com.solrino.radio.view.RadioDetialContainer;
import com.solrino.radio.view.RadioDramaFeedView;
import com.solrino.radio.view.RadioDramaHelpCardView;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.radio.view.RadioExchangeView;
import com.solrino.radio.view.RadioHintPopupWindow;
import com.solrino.radio.view.RadioMainPerformView;
import com.solrino.radio.view.RadioRelevantRecommendCardView;
import com.solrino.radio.view.TitleBar;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.dialog.MWCommonUseDialog;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.radio.RadioDetailDescriptionView;
import com.solrino.sharedbox.radio.RadioDramaRoleView;
import com.solrino.sharedbox.radio.RadioDramaScListView;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.sharedbox.radio.RadioPlayButtonState;
import com.solrino.sharedbox.radio.RadioUnlockUtils;
import com.solrino.sharedbox.radio.StickDramaDialog;
import com.solrino.sharedbox.torlelia.SolarDeepLinkData;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.sharedbox.view.FlexibleTextView;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager;
import com.solrino.ui.tablayout.KilaTabLayout;

import app.pay.ConsumeReporter;

import app.event2.LongPair;
import event.PlayButtonRefreshEvent;
import app.event2.PollingState;

import app.eventbus.EventBusHelper;

import kotlin.jvm.functions.Function1;

import giftevent.ShellMallEvent;
import giftevent.SuitMallEvent;
import giftevent.TarotEvent;
import app.gift.model.TaskState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import noble.JumpParams;

import kotlin.Unit;

import adv.LiveAdvReporter;

import com.solrino.base.log.Logger;

import events.MultiBuyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;

import radio.RadioPlayReporter;

import app.config7.SchemeUrls;

import torlelia.TorleLiaManager2;

import analytics3.AnalyticsUtil;

import ui.helper.TabStyleHelper;

import uxa.UxaPageProvider;

public class NewRadioDramaDetailActivity extends BaseMVPActivity<RadioDramaDetailPresenter> implements RadioDetailFullView,
        KilaTabLayout.OnTabChangeListener, RadioDetialContainer.Callback, RadioDramaFeedView.OnGiftClickListener, IShowGiftPanel,
        RadioDetailCommentFragment.OnCommentEventListener, RadioItemInfo, FoxDynamicFragment.Callback2 {
    /**
     * Intent extra keys. launch writes them, and getIndex, getRecommendSource, getTimestamp and
     * getDuration read KEY_RECOMMEND_TYPE, KEY_RECOMMEND_SOURCE, KEY_FENQU_TYPE and KEY_FROM_PAGE
     * back from the same intent.
     */
    public static final String KEY_RADIO_DRAMA_ID = "radio_drama_id";
    public static final String KEY_FROM_PAGE = "from_page";
    public static final String KEY_FENQU_TYPE = "fenqu_type";
    public static final String KEY_RECOMMEND_SOURCE = "recommend_source";
    public static final String KEY_RECOMMEND_TYPE = "recommend_type";
    public static final String KEY_RECOMMEND_SOURCE_PAGE_NAME = "recommend_source_page_name";
    public static final String KEY_SHOW_POP_VIEW_TYPE = "show_pop_view_type";
    public static final String TAG = "RadioDramaDetailActivity";
    /**
     * bindCategoryTags cuts the label list to this many entries, so a drama with 9 labels shows
     * only its first 6 tags.
     */
    public static final int MAX_TAG_COUNT = 6;
    public static final String KEY_ANCHOR_TO_COMMENT = "anchor_to_comment";
    public static final int DEFAULT_INDEX = -1;
    public static final int REQUEST_CODE_DETAIL = 101;
    public static final int PAGE_TYPE_DETAIL = 1;
    /**
     * The set list (0) and comments (1) are added in initBottomLayout. The fox tab is inserted at
     * index 2 with addFragmentAt. The surround tab is appended with addFragment, so it lands at
     * index 2 when the fox tab is absent and at index 3 when it is present.
     */
    public static final int TAB_SERIES_LIST_POSITION = 0;
    public static final int TAB_COMMENT_POSITION = 1;
    public static final int TAB_FOX_STREAM_POSITION = 2;

    /**
     * True between onContentVisible and onContentHidden. onResume reads it to choose between
     * sliding the mini player in and restarting its fox animation.
     */
    private boolean miniPlayerPaused = false;
    private RadioDetialContainer radioDetailContainer;
    /**
     * Written by the ViewPager page-change listener with the position of the last selected page.
     */
    private int currentPagePosition;
    private BannerView<DataAdvertPlan> bannerView;

    private ElipsisIconTextView tvTitle;
    private View viewCoverBg;
    private RecyclerView rvNumbers;
    private RadioDramaBaseInfoAdapter numbersAdapter;
    private LinearLayout llTags;
    private RecyclerView rvDetailRank;

    private StickDramaView stickDramaView;
    private View clCollectionBtn;
    private TextView tvCollectionBtn;
    private TextView tvPlay;
    private ImageView ivPlay;

    private View llPlayBtn;
    private View flPlay;

    private View topLayout;

    private RadioDetailDescriptionView introduceView;
    private RadioMainPerformView mainPerformView;

    private RadioDramaScListView scListView;
    private RadioDramaLivingListView livingListView;
    private RadioDramaFeedView feedView;
    private RadioDramaRoleView roleView;
    private RadioDramaHelpCardView helpCardView;
    private RadioRelevantRecommendCardView recommendCardView;
    private FrameLayout flAvatarRipple;
    private AvatarRippleView avatarRippleView;
    private RadioExchangeView exchangeView;
    private FrameLayout flLiveEntry;
    private LiveEntryDetailView liveEntryView;
    private RadioHonorRankAdapter honorAdapter;
    /**
     * isFavorite, dramaBizType and favoriteCount are copied from the drama in showRadioDrama, then
     * changed locally by updateFavoriteState without a reload. The collect button's text and
     * background are derived from these fields.
     */
    private boolean isFavorite;
    private int dramaBizType;
    private long favoriteCount;
    private RadioHintPopupWindow hintPopupWindow;

    /**
     * True while foxFragment sits in the pager adapter. showPlayCount and updateLotteryTab return
     * early while it is false, because tab position 2 may then be some other tab or missing.
     */
    private boolean foxTabAdded;
    /**
     * Set from the drama in bindDramaBaseInfo. toggleIconExplain builds the hint popup with the
     * list it holds on the first tap and reuses that popup afterwards.
     */
    private List<DataRadioHintInfo> iconExplainList;
    private KilaTabLayout tabLayout;
    /**
     * True while surroundFragment sits in the pager adapter. setPlayingState uses it to avoid
     * adding the tab twice, and updateSurroundTab uses it to avoid retitling some other tab.
     */
    private boolean surroundTabAdded;
    private ViewPager viewPager;
    private TextView tvDownload;
    private CommonFragmentPagerAdapter pagerAdapter;
    /**
     * mini playerview
     */
    BaseMiniView miniView;
    private LinearLayout llGiftContainer;
    private RelativeLayout rlGiftContainer;
    private RadioDetailCommentFragment commentFragment;
    private FoxDynamicFragment foxFragment;
    private RadioSurroundFragment surroundFragment;
    private RadioDramaSetListFragment setListFragment;
    private DownLayerPageFragment downLayerFragment;
    private RadioPlayButtonState playButtonState;
    private LayoutInflater inflater;
    private GiftNoticeHelper giftNoticeHelper;
    /**
     * The number shown in the fox tab title. onTypeChanged sets it, onRetry adds one, and
     * onDataLoaded subtracts one with a floor of 0.
     */
    private int foxStreamCount;
    /**
     * Stays true until the comment tab is first selected. Until then bindFragments holds back the
     * comment fragment's arguments, and the page listener supplies them on that first selection.
     */
    private boolean isFirstShowComment = true;
    /**
     * smallMargin and largeMargin are 36dp and 64dp in pixels, set by initDimens. bindHonor uses
     * them as the title's end margin and uses largeMargin as the height of one honor row.
     */
    private int smallMargin;
    private int largeMargin;

    /**
     * One debounced listener shared by the download text, the play button and the cover
     * background. A cover click passes clickPic = true to onPlayClick, so it is reported as a
     * cover click rather than a button click.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_radio_download) {
                // The download page opens only when the presenter reports the drama as
                // downloadable. Otherwise a toast explains why, and download_click is tracked in
                // both cases.
                if (getPresenter().isDownloaded()) {
                    showDownloadPage();
                } else {
                    ToastUtils.show(getString(R.string.radio_drama_can_not_download));
                }
                HashMap<String, String> map = new HashMap<>(4);
                map.put("biz_type", String.valueOf(getPresenter().getBizType()));
                map.put("workId", String.valueOf(getPresenter().getRadioId()));
                AnalyticsTracker.trackWithParams(NewRadioDramaDetailActivity.this,
                        "default",
                        "download_click",
                        "1",
                        map,
                        getUI().getCurrentPageId(),
                        getSourcePageId());
                if (null != getPresenter()) {
                    getPresenter().reportRadioEvent("Um_Key_radioID", getPresenter().getRadioId(), "Um_Event_radio_play_download_click");
                }

            } else if (id == R.id.ll_play_btn) {
                onPlayClick(false);
            } else if (id == R.id.view_bg_radio_detial) {
                onPlayClick(true);
            }
        }
    };

    /**
     * Throttled click on the collect button. showCancelCollectDialog either asks before removing
     * the favourite or adds it directly, and the click is reported in both cases.
     */
    ThrottleClickListener collectClickListener = new ThrottleClickListener() {
        @Override
        public void onThrottleClick(View v) {
            if (v.getId() == R.id.cl_collection_btn) {
                showCancelCollectDialog();
                if (null != getPresenter()) {
                    getPresenter().reportCollectClick();
                }
            }
        }
    };

    /**
     * "Change it" reloads page 1 of the rank list for the current radio id, passing true as the
     * third argument.
     */
    RadioRelevantRecommendCardView.OnChangeItClickListener changeItClickListener = new RadioRelevantRecommendCardView.OnChangeItClickListener() {
        @Override
        public void onChangeItClick() {
            getPresenter().loadRadioDramaRank(1, getPresenter().getRadioId(), true);
        }
    };

    /**
     * Collapses the main-performer view to zero height once the presenter reports the radio as
     * changed, for example after a season switch. The view is looked up lazily in showActorList,
     * so it may still be null here.
     */
    private void hideMainPerformIfNeeded() {
        if (getPresenter().isRadioChanged() && null != mainPerformView) {
            mainPerformView.getLayoutParams().height = 0;
            mainPerformView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the bottom sheet content inside the container's bottomContent. It reads the
     * presenter's recommend source page name, so initData must already have run.
     */
    private void initBottomLayout() {
        View bottom = inflater.inflate(R.layout.radio_detial_bottom_layout, radioDetailContainer.bottomContent, true);

        bannerView = bottom.findViewById(R.id.banner_view);
        bannerView.setAdapter(new CommonBannerV2Adapter(this, getPageName()));
        bannerView.addOnBannerListener(new BannerExposureReporter<>(this, bannerView));
        // On tablets the banner's end constraint is cleared (-1) and its width is fixed at 360dp
        // instead of stretching to the parent's end.
        if (DeviceUtils.isTabletDevice2(this)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bannerView.getLayoutParams();
            lp.endToEnd = -1;
            lp.width = DisplayUtils.dpToPxInt(360);
            bannerView.setLayoutParams(lp);
        }

        tabLayout = bottom.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.addOnTabChangeListener(this);
        TabStyleHelper.applyIndicatorStyle(tabLayout, UserTypeChecker.getInstance().isCurrentCode14(), true, false, DisplayUtils.dpToPxInt(19), DisplayUtils.dpToPxInt(1), 0f, 0f, R.color.color_divider_210537);
        tvDownload = bottom.findViewById(R.id.tv_radio_download);
        tvDownload.setText(getString(R.string.radio_download));
        // Padding in dp: start 0, top 5, end 8, bottom 5.
        tvDownload.setPadding(DensityUtils.dpToPx(this, 0), DensityUtils.dpToPx(this, 5),
                DensityUtils.dpToPx(this, 8), DensityUtils.dpToPx(this, 5));
        tvDownload.setOnClickListener(clickListener);
        viewPager = bottom.findViewById(R.id.view_pager);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.radio_selected_radio_drama));
        titleList.add(getString(R.string.radio_common_comment));
        List<BaseFragment> fragmentList = new ArrayList<>();

        setListFragment = RadioDramaSetListFragment.newInstance(this);
        setListFragment.setSourcePageId(getPresenter().getRecommendSourcePageName());
        fragmentList.add(setListFragment);

        // Created with zero ids. The real drama id, biz type and owner uid arrive later through
        // updateArguments, either on the first selection of the comment tab or from bindFragments.
        commentFragment = RadioDetailCommentFragment.Companion.newInstance(0L, 0L, 0, 0L, 0, 4100);
        commentFragment.setCommentCountListener(this);
        fragmentList.add(commentFragment);

        // setupWithViewPager creates the tabs from the adapter titles, and refreshTabs then swaps
        // each tab to the custom text layout.
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        refreshTabs();

        // An offscreen limit equal to the page count keeps every tab's fragment alive. refreshTabs
        // resets it whenever fragments are added or removed.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPagePosition = position;

                // Switching pages while the content sits in a bottom sheet that is not fully
                // expanded drives the sheet to process 1, with the animate flag set.
                if (radioDetailContainer.isContentInSheet() && radioDetailContainer.bottomSheet.getState() != BottomSheetLayout.STATE_EXPANDED) {
                    radioDetailContainer.bottomSheet.setProcess(1F, true);
                }

                //首次切到评论页卡时，给评论页传入剧集数据
                if (position == TAB_COMMENT_POSITION && isFirstShowComment) {
                    isFirstShowComment = false;
                    if (null != getPresenter() && null != getPresenter().getRadioDrama() && null != commentFragment) {
                        DataRadioDrama drama = getPresenter().getRadioDrama();
                        DataLogin resp = drama.getOwnerResp();
                        long uid = resp == null ? 0L : resp.getId();
                        commentFragment.updateArguments(drama.getRadioDramaId(), 0L, drama.getBizType(), uid);
                    }
                }
                // Keeps the custom tab layout's selection in step with swipes, which do not pass
                // through the tabs.
                if (tabLayout != null) {
                    tabLayout.selectTab(position);
                }
            }
        });
    }

    /**
     * Finds the container and registers this activity as its callback. The gift notice helper
     * created here is used at the end of showRadioDrama.
     */
    private void initView() {
        radioDetailContainer = findViewById(R.id.mRadioDetailContainer);
        radioDetailContainer.setCallback(this);
        llGiftContainer = findViewById(R.id.ll_gift_container);
        rlGiftContainer = findViewById(R.id.rl_gift_container);
        giftNoticeHelper = new GiftNoticeHelper();
    }

    /**
     * The presenter reads its ids and sources from the intent here, before any view setup asks it
     * for them. The Lottie resource directory for this page name is then cleared.
     */
    private void initData() {
        getPresenter().initFromIntent(getIntent());
        LottieDownloadManager.getInstance().clearResourceDir(getPageName());
    }

    /**
     * The title bar's right action asks the presenter for share content; its back action finishes
     * the activity.
     */
    private void initTitleBar() {
        radioDetailContainer.titleBar.setLeftRightClickListener(new TitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                getPresenter().loadShareContent();
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    private void initDimens() {
        smallMargin = DensityUtils.dpToPx(this, 36);
        largeMargin = DensityUtils.dpToPx(this, 64);
    }

    /**
     * Inflates the top section into the container's topView and detaches it from edge-to-edge
     * handling. showRadioDrama later attaches the whole container.
     */
    private void initTopView() {
        topLayout = inflater.inflate(R.layout.radio_layout_drama_detail_top, radioDetailContainer.topView, true);
        EdgeToEdgeKt.detachEdgeView(topLayout);
        tvTitle = topLayout.findViewById(R.id.tv_title);

        viewCoverBg = topLayout.findViewById(R.id.view_bg_radio_detial);
        viewCoverBg.setOnClickListener(clickListener);

        rvNumbers = topLayout.findViewById(R.id.rv_numbers);
        // The stats row wraps its items with flexbox instead of scrolling; the 0 arguments are
        // passed straight to the layout manager.
        FlexboxLayoutManager fm = new FlexboxLayoutManagerCustom(this, 0);
        fm.setJustifyContent(0);
        fm.setAlignItems(0);
        rvNumbers.setLayoutManager(fm);

        numbersAdapter = new RadioDramaBaseInfoAdapter();
        rvNumbers.setAdapter(numbersAdapter);
        // Tapping the stats row toggles the icon explanation popup when the presenter's buy count
        // is above 0. Otherwise it behaves like a cover tap and starts playback.
        numbersAdapter.setItemClickListener(new RadioDramaBaseInfoAdapter.Companion.OnItemClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                if (getPresenter().getBuyCount() > 0) {
                    toggleIconExplain(rvNumbers);
                } else {
                    onPlayClick(true);
                }
            }
        });

        rvDetailRank = topLayout.findViewById(R.id.rv_detail_rank);
        // The honor list cannot scroll and stacks from the end, so its items sit against the
        // bottom. bindHonor caps how many are shown.
        LinearLayoutManager layoutManager = new UnableScrollVerticalLinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        rvDetailRank.setLayoutManager(layoutManager);
        rvDetailRank.setNestedScrollingEnabled(false);
        honorAdapter = new RadioHonorRankAdapter(this);
        rvDetailRank.setAdapter(honorAdapter);

        stickDramaView = topLayout.findViewById(R.id.uv_collection_btn);
        clCollectionBtn = topLayout.findViewById(R.id.cl_collection_btn);
        tvCollectionBtn = topLayout.findViewById(R.id.tv_collection_btn);

        flPlay = topLayout.findViewById(R.id.fl_play);
        tvPlay = topLayout.findViewById(R.id.tv_play);
        ivPlay = topLayout.findViewById(R.id.iv_play);

        // On tablets the play button wraps its content, on phones it fills the width, and on both
        // it is at least 200dp wide. The play frame's top margin is 335dp on tablets and 350dp on
        // phones.
        llPlayBtn = topLayout.findViewById(R.id.ll_play_btn);
        ViewGroup.LayoutParams lp = llPlayBtn.getLayoutParams();
        lp.width = DeviceUtils.isTabletDevice2(this) ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        llPlayBtn.setMinimumWidth(DisplayUtils.dpToPxInt(200));

        ((ConstraintLayout.LayoutParams) flPlay.getLayoutParams()).topMargin = DisplayUtils.dpToPxInt(DeviceUtils.isTabletDevice2(this) ? 335 : 350);

        llTags = topLayout.findViewById(R.id.ll_tags);
        introduceView = topLayout.findViewById(R.id.view_introduce);
        // The introduction switches to the DIN font only when the user type check passes.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            introduceView.setTextTypeface(ResourcesCompat.getFont(this, R.font.din_font));
        }

        scListView = topLayout.findViewById(R.id.sc_list_view);
        livingListView = topLayout.findViewById(R.id.living_list_view);
        feedView = topLayout.findViewById(R.id.feed_view);
        roleView = topLayout.findViewById(R.id.role_list_view);
        helpCardView = topLayout.findViewById(R.id.role_help_card);
        flAvatarRipple = topLayout.findViewById(R.id.fl_live_entry_avatar_ripple);
        flLiveEntry = topLayout.findViewById(R.id.fl_live_entry_view);
        exchangeView = topLayout.findViewById(R.id.radio_exchange_view);
        recommendCardView = topLayout.findViewById(R.id.relevant_recommend_card);

        // Must run after every view lookup above, because it attaches listeners to those views.
        // Most of the listeners are the presenter itself.
        bindListeners();
        introduceView.setOnFolderClick(new FlexibleTextView.FolderClickListener() {
            @Override
            public void onExpand() {
                if (getPresenter() != null) {
                    getPresenter().reportRadioEvent("Um_Key_radioID", getPresenter().getRadioId(),
                            "Um_Event_click_radio_describes_unfold");
                }
            }
        });
        scListView.setTitleSc(ResourceUtils.getString(R.string.radio_cv_in_radio_drama));
        clCollectionBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Titles tab 0 as a drama or a music tab depending on the biz type, then calls selectTab on
     * that tab. The other tab title updaters in this class end the same way.
     */
    public void bindTabZeroTitle(int bizType) {
        if (tabLayout == null) {
            return;
        }
        KilaTabLayout.TabItem item = tabLayout.getTabAt(TAB_SERIES_LIST_POSITION);
        if (item == null) {
            return;
        }
        item.setTitle(bizType == BizType.RADIO_DRAMA.getCode() ? getString(R.string.radio_selected_radio_drama) : getString(R.string.base_music));
        tabLayout.selectTab(TAB_SERIES_LIST_POSITION);
    }

    /**
     * Pushes the drama into the pager fragments. The set list always receives it. The comment
     * fragment receives its ids only once its tab has been shown, but always receives the charge
     * type. The surround fragment is updated only while its tab is in the pager.
     */
    private void bindFragments(DataRadioDrama drama) {
        if (drama == null) {
            return;
        }

        setListFragment.setRadioDrama(drama);

        DataLogin resp = drama.getOwnerResp();
        long uid = resp == null ? 0L : resp.getId();
        //评论页卡尚未显示时，等切到评论页卡再传入数据
        if (!isFirstShowComment) {
            commentFragment.updateArguments(drama.getRadioDramaId(), 0L, drama.getBizType(), uid);
        }
        commentFragment.setChargeType(drama.getChargeType());
        if (surroundFragment != null && surroundTabAdded) {
            surroundFragment.setRadioId(drama.getRadioDramaId());
        }
    }

    /**
     * Updates follow state in the CV list only. updateFollowState handles the main-performer view,
     * and DynamicEvent calls both.
     */
    private void updateFollowState2(boolean attention, long userId) {
        scListView.updateFollow(attention, userId);
    }

    private void updateDownloadVisibility() {
        if (getPresenter().isDownloaded()) {
            tvDownload.setVisibility(View.VISIBLE);
        } else {
            tvDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the top views. The presenter serves as the listener for CV items, live list, roles,
     * help card and exchange view. Recommendation exposure is tagged with the current and source
     * page ids.
     */
    private void bindListeners() {
        clCollectionBtn.setOnClickListener(collectClickListener);

        scListView.setOnScItemClicklistener(getPresenter());

        livingListView.setOnLivingListViewClickListener(getPresenter());

        feedView.setOnItemClickListener(this);

        roleView.setClickListener(getPresenter());

        helpCardView.setOnHelpClickListener(getPresenter());

        exchangeView.setOnExchangeClick(getPresenter());

        llPlayBtn.setOnClickListener(clickListener);

        recommendCardView.setOnChangeItClickListener(changeItClickListener);
        recommendCardView.setExposureData(getCurrentPageId(), getSourcePageId(), 3, "10");
    }

    /**
     * Tears down any previous entry before binding, so rebinding for another drama never stacks
     * views. Each null along drama, room assemble, room and user info leaves the entry empty.
     */
    private void bindLiveEntry(DataRadioDrama drama) {
        if (liveEntryView != null) {
            liveEntryView.release();
        }
        if (avatarRippleView != null) {
            avatarRippleView.reset();
        }
        if (flAvatarRipple != null) {
            flAvatarRipple.removeAllViews();
        }
        if (flLiveEntry != null) {
            flLiveEntry.removeAllViews();
        }
        avatarRippleView = null;
        liveEntryView = null;

        if (drama == null) {
            return;
        }

        DataRadioDramaRoomAssembleResp assembleResp = drama.getRoomAssembleResp();
        if (assembleResp == null) {
            return;
        }

        final DataLiveRoomInfo live = assembleResp.getRoomResp();
        if (live == null) {
            return;
        }
        DataLogin userInfo = live.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Reports a heating show for the room before its status is checked, so this report is sent
        // even when the status below shows nothing.
        addLiveRoomHint(live);

        avatarRippleView = LayoutInflater.from(this).inflate(R.layout.radio_item_entry_avatar_ripple, flAvatarRipple, true)
                .findViewById(R.id.live_entry_avatar_ripple);

        liveEntryView = LayoutInflater.from(this).inflate(R.layout.radio_item_live_entry_view, flLiveEntry, true)
                .findViewById(R.id.live_entry_view);

        // Both views start hidden. Only statuses 4, 11 and 1 make the avatar visible, and the live
        // entry banner appears when the avatar's show animation completes. Any other status leaves
        // both GONE.
        avatarRippleView.hide();
        liveEntryView.hideWithAnimation(false);
        avatarRippleView.setVisibility(View.GONE);
        liveEntryView.setVisibility(View.GONE);

        final int liveState = live.getStatus();
        if (liveState == 4 || liveState == 11 || liveState == 1) {
            avatarRippleView.setVisibility(View.VISIBLE);
            String imagUrl = AvatarUrlUtils.resolveAvatarUrl(userInfo.getUid(), userInfo.getHeadPortraitUrl());
            avatarRippleView.setImageUrl(imagUrl);
            avatarRippleView.show();
            avatarRippleView.setShowAnimCompleteListener(new AvatarRippleView.OnShowAnimCompleteListener() {
                @Override
                public void onAnimationComplete() {
                    liveEntryView.showWithAnimation();
                    liveEntryView.setVisibility(View.VISIBLE);
                }
            });
            reportLiveRecommendShow(live);
            LiveAdvReporter.Companion.reportSingleHeatingShow(live, this);
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump's fromType depends on whether the drama is a radio. Ad data is
                    // merged into the jump params only when the room carries an ad with a non-zero
                    // entry message id.
                    if (live != null && getPresenter().getRadioDrama() != null) {
                        JumpParams jumpParams = new JumpParams();
                        jumpParams.fromType = getPresenter().getRadioDrama().isRadio() ? 22009L : 23009L;
                        jumpParams.contentId = getPresenter().getRadioId();
                        DataRoomAdv roomAdv = live.getRoomAdvCommon();
                        if (roomAdv != null && roomAdv.getEntryMessageId() != 0L) {
                            LiveAdvReporter.Companion.applyAdvToMessage(live, jumpParams);
                        }
                        LiveNavigator liveJumpService = JumpServiceLocator.getInstance().getLiveJumpService();
                        liveJumpService.jumpToLiveRoom(NewRadioDramaDetailActivity.this, getPageName(), live.getRoomId(), jumpParams);
                        reportLiveRecommendClick(live);
                    }
                }
            };
            avatarRippleView.setOnClickListener(click);
            liveEntryView.setOnClickListener(click);
            liveEntryView.setData(getPresenter().getRadioDrama());

            if (liveState == 4 || liveState == 11) { //直播中
                avatarRippleView.setTvLiveIconTitle(getString(R.string.live_living));
                avatarRippleView.setLiveState(true);
            } else if (liveState == 1) { //预告
                avatarRippleView.setTvLiveIconTitle(getString(R.string.str_live_preview));
                avatarRippleView.setLiveState(false);
                // In the preview state the ripple also gets a translucent white stroke 5dp wide.
                avatarRippleView.setRippleViewStroke(ContextCompat.getColor(this, R.color.white_15alpha), DisplayUtils.dpToPxInt(5));
            }

        }
    }

    private void bindCategoryTags(List<DataCategoryLabel> labels) {
        if (llTags == null) {
            return;
        }
        // Old tags are cleared first, so a null or empty list leaves no tags visible.
        llTags.removeAllViews();
        if (labels == null || labels.size() == 0) {
            return;
        }

        // subList keeps at most the first MAX_TAG_COUNT labels, so the loop below inflates no more
        // than 6 tag views.
        if (labels.size() > MAX_TAG_COUNT) {
            labels = labels.subList(0, MAX_TAG_COUNT);
        }

        for (int i = 0; i < labels.size(); i++) {
            // Inflated without attaching and added at the end of the loop. A null label still adds
            // a blank tag view, but with no text and no click handler.
            View v = inflater.inflate(R.layout.radio_item_flow_tag, llTags, false);
            TextView tag = (TextView) v.findViewById(R.id.tv_item_tag);
            final DataCategoryLabel label = labels.get(i);
            if (label != null) {
                tag.setText(label.getName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label id is cast to int for the timeline jump. The same click also
                        // sends the platform report and the Umeng event.
                        JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(v.getContext(), (int) label.getId());
                        reportLabelClick(label.getId());

                        // 友盟 点击标签
                        HashMap<String, String> map = new HashMap<>(2);
                        map.put("Um_Key_radioID", String.valueOf(getPresenter().getRadioId()));
                        map.put("Um_Key_labelID", String.valueOf(label.getId()));
                        AnalyticsUtil.logEventWithParams(v.getContext(),
                                "Um_Event_click_label", map);
                    }
                });
            }
            llTags.addView(v);
        }
    }

    /**
     * Sends click_radio_label with radio id, label id and charge type. member_type is added only
     * when an account is logged in.
     */
    private void reportLabelClick(long labelId) {
        if (getPresenter() != null && getPresenter().getRadioDrama() != null) {
            DataRadioDrama drama = getPresenter().getRadioDrama();
            HashMap<String, Object> map = new HashMap<>(4);
            if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
                map.put("member_type", String.valueOf(AccountUtils.getMemberType()));
            }
            map.put("radioId", String.valueOf(drama.getRadioDramaId()));
            map.put("label_id", String.valueOf(labelId));
            map.put("radio_charge_type", String.valueOf(drama.getChargeType()));
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "click_radio_label")
                    .setType("1").setPmObject(map).commit();
        }
    }

    /**
     * Reads isFavorite and dramaBizType, so showRadioDrama must copy them from the drama first.
     * setCollectState gets false for its second argument here, while updateFavoriteState passes
     * true.
     */
    private void bindDramaBaseInfo(DataRadioDrama drama) {
        List<DataAboutRadioBaseInfo> list = getPresenter().buildRadioBaseInfoList(drama);
        numbersAdapter.updateItems(list);

        stickDramaView.setCollectState(isFavorite, false);
        tvCollectionBtn.setText(getCollectText(isFavorite, dramaBizType));
        clCollectionBtn.setBackgroundResource(isFavorite ? R.drawable.radio_mb_bg_detailpage_left_s : R.drawable.radio_mb_bg_detailpage_left_n);

        iconExplainList = drama.getIconExplainResps();
        bindTabZeroTitle(drama.getBizType());
    }

    /**
     * The season selector appears only when the drama has more than one collection; zero or one
     * collection hides it.
     */
    private void bindSeasonCollection(DataRadioDrama drama) {
        if (radioDetailContainer == null) {
            return;
        }
        List<DataSeasonInfo> collections = drama.getDramaCollectionRespList();

        if (collections != null && collections.size() > 1) {
            radioDetailContainer.setSeasons(collections, getPresenter().getRadioId());
        } else {
            radioDetailContainer.hideSeasons();
        }
    }

    /**
     * Shows or hides the lottery icon on the fox tab (index 2) to match the drama's isShowLottery
     * flag, and reports a show each time the icon is made visible. The method ends with selectTab
     * on the fox tab.
     */
    private void updateLotteryTab() {
        if (tabLayout == null) {
            return;
        }
        if (!foxTabAdded) {
            return;
        }
        if (getPresenter() != null && getPresenter().getRadioDrama() != null) {
            boolean showLottery = getPresenter().getRadioDrama().isShowLottery();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
                if (tab == null || tab.getCustomView() == null) {
                    continue;
                }
                if (i == TAB_FOX_STREAM_POSITION) {
                    ImageView mIvLottery = tab.getCustomView().findViewById(R.id.iv_lottery);
                    if (mIvLottery != null) {
                        if (showLottery) {
                            mIvLottery.setVisibility(View.VISIBLE);
                            reportLotteryShow();
                        } else {
                            mIvLottery.setVisibility(View.GONE);
                        }
                    }

                }
            }
            tabLayout.selectTab(TAB_FOX_STREAM_POSITION);
        }
    }

    /**
     * Reports teamraffle_marking_show with the radio id. It does nothing when there is no
     * presenter.
     */
    public void reportLotteryShow() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(getPresenter().getRadioId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default",
                "teamraffle_marking_show").setType("3").setDataMap(map).commit();
    }

    /**
     * The gift container raised to the front in onCreateExecute, so gift panels drawn into it
     * appear above the page.
     */
    @Override
    public RelativeLayout getRootLayout() {
        return rlGiftContainer;
    }

    /**
     * The recommend-type extra as an int, or 0 when the extra or the intent is missing.
     */
    @Override
    public int getIndex() {
        if (getIntent() != null) {
            return getIntent().getIntExtra(KEY_RECOMMEND_TYPE, 0);
        }
        return 0;
    }

    /**
     * getStringExtra yields null when the extra is absent; "" is returned only when there is no
     * intent at all.
     */
    @Override
    public String getRecommendSource() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_RECOMMEND_SOURCE);
        }
        return "";
    }

    /**
     * The long stored under KEY_FENQU_TYPE, or 0.
     */
    @Override
    public long getTimestamp() {
        if (getIntent() != null) {
            return getIntent().getLongExtra(KEY_FENQU_TYPE, 0L);
        }
        return 0L;
    }

    /**
     * The int stored under KEY_FROM_PAGE, or 0.
     */
    @Override
    public int getDuration() {
        if (getIntent() != null) {
            return getIntent().getIntExtra(KEY_FROM_PAGE, 0);
        }
        return 0;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    /**
     * Loads the drama's detail again, as a finished purchase does.
     */
    @Override
    public void refreshPage() {
        getPresenter().loadRadioDetail(false, getPresenter().getRadioId(), false);
    }

    @Override
    public void hideLoading() {
        dismissWaitingDialogIfShowing();
    }

    /**
     * true adds the fox tab on the first call and refreshes its data on later calls; false removes
     * it. Both branches need the pager adapter, and the add branch also needs a loaded drama. The
     * owner uid falls back to 0 when there is no owner.
     */
    @Override
    public void setLoadingState(boolean isLoading) {
        if (pagerAdapter == null || getPresenter() == null) {
            return;
        }
        if (isLoading) {
            DataRadioDrama drama = getPresenter().getRadioDrama();
            if (drama == null) {
                return;
            }
            long uid = 0L;
            if (drama.getOwnerResp() != null) {
                uid = drama.getOwnerResp().getUid();
            }

            // Once the tab exists, the fragment reloads with the current drama's id, title, cover
            // and biz type, so it follows season switches.
            if (foxTabAdded) {
                if (foxFragment != null) {
                    foxFragment.loadFoxData(drama.getRadioDramaId(),
                            getPresenter().getReportSetId(),
                            uid,
                            drama.getTitle(),
                            drama.getCoverPic(),
                            drama.getBizType());
                }
            } else {
                foxFragment = FoxDynamicFragment.Companion.newInstance(1, drama.getRadioDramaId(), getPresenter().getReportSetId(),
                        uid, drama.getTitle(), drama.getCoverPic());
                foxFragment.setCallBack(this);
                pagerAdapter.addFragmentAt(getString(R.string.radio_fox_stream_without_number), foxFragment, TAB_FOX_STREAM_POSITION);
                refreshTabs();
                foxTabAdded = true;
            }
            // Runs after either branch, so the lottery icon and the tab selection reflect the
            // drama just bound.
            updateLotteryTab();
        } else {
            // The tab is found by fragment identity. The flag is cleared even if the fragment is
            // no longer in the adapter.
            if (foxTabAdded) {
                int index = findFoxTabIndex();
                if (index >= 0) {
                    pagerAdapter.removeFragment(index);
                    refreshTabs();
                }
                foxTabAdded = false;
            }
        }
    }

    /**
     * Scans from the end and compares by reference, returning -1 when foxFragment is not in the
     * adapter.
     */
    private int findFoxTabIndex() {
        int count = pagerAdapter.getCount();
        for (int i = count - 1; i >= 0; i--) {
            if (pagerAdapter.getItem(i) == foxFragment) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新剧集的播放进度
     *
     * @param progress 播放进度
     * @param setId    剧集ID
     */
    private void updateSetProgress(long progress, long setId) {
        if (progress == 0) {
            progress = 1;
        }
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        DataRadioDrama radioDrama = getPresenter().getRadioDrama();

        // Applies only when the set now playing in the service belongs to this drama; progress for
        // another drama's set is ignored.
        if (currentSet != null && radioDrama != null && currentSet.getRadioDramaId() == getPresenter().getRadioDrama().getRadioDramaId()) {
            List<DataRadioDramaSet> list = radioDrama.getSetRespList();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DataRadioDramaSet set = list.get(i);
                    if (set != null) {
                        if (set.getSetId() == setId) {
                            set.setProgress(progress);
                            showDramaInfo(radioDrama);
                        } else {
                            set.setProgress(0L);
                        }
                    }
                }
            }
        }
    }

    /**
     * The first matching rule wins. A VIP-free drama that is not bought or exchanged goes to
     * handleVipDrama. A paid drama that is not unlocked, or one the presenter marks for a purchase
     * button, gets 4098. Anything else gets 4100.
     */
    private void updateMiddleButton() {
        if (getPresenter().isVipFreeDrama() && !getPresenter().getRadioDrama().isBuyOrExchange()) {
            handleVipDrama();
            return;
        }
        if (getPresenter().isPaidRadioDrama() && !RadioUnlockUtils.isDramaUnlocked(getPresenter().getRadioDrama())) {
            setExchangeState(4098);
            return;
        }

        if (getPresenter().isShowPurchaseButton()) {
            setExchangeState(4098);
            return;
        }

        setExchangeState(4100);
    }

    /**
     * VIP users get 4099 when the remote switch allows the exchange button and 4100 otherwise;
     * non-VIP users get 4097.
     */
    private void handleVipDrama() {
        final boolean isVip = ServiceHub.getInstance().getAccountService().isKVip();
        Logger.debug(TAG, "handleVipDramaMiddleButton , is vip : " + isVip);

        if (isVip) {
            final boolean isShowExchange = RadioSwitchManager.INSTANCE.isRadioDramaShowExchangeButton();
            Logger.debug(TAG, "handleVipDramaMiddleButton , show exchange button " + isShowExchange);
            if (isShowExchange) {
                setExchangeState(4099);
            } else {
                setExchangeState(4100);
            }
        } else {
            setExchangeState(4097);
        }


    }

    /**
     * Assumes the presenter already holds a drama, because its id and charge type are read without
     * a null check.
     */
    public void setExchangeState(int state) {

        DataRadioDrama drama = getPresenter().getRadioDrama();
        exchangeView.setExchangeState(drama, state, drama.getRadioDramaId(), drama.getChargeType());
    }

    /**
     * Slides the mini player in over 500 ms and stops its fox animation; onContentHidden reverses
     * both. The player is fetched from MiniPlayerManager on each call.
     */
    @Override
    public void onContentVisible() {
        if (this.miniPlayerPaused) {
            return;
        }

        this.miniPlayerPaused = true;
        // The paused flag is set before the null check, so a second call stays a no-op even when
        // no mini player exists. The same holds for onContentHidden.
        miniView = (BaseMiniView) MiniPlayerManager.getInstance().getCurrentPlayer();
        if (miniView == null) {
            return;
        }
        miniView.stopFoxAnim();
        miniView.slideRootIn(500);
    }

    @Override
    public void onContentHidden() {
        if (!this.miniPlayerPaused) {
            return;
        }

        this.miniPlayerPaused = false;
        miniView = (BaseMiniView) MiniPlayerManager.getInstance().getCurrentPlayer();
        if (miniView == null) {
            return;
        }
        miniView.restartFoxAnim();
        miniView.slideRootOut(500);
    }

    /**
     * Radio id and biz type as strings, or an empty map when there is no presenter.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> umengData = new HashMap<>(4);
        if (getPresenter() != null) {
            umengData.put("radioId", String.valueOf(getPresenter().getRadioId()));
            umengData.put("biz_type", String.valueOf(getPresenter().getBizType()));
        }
        return umengData;
    }

    @Override
    public String getCurrentPageId() {
        return "radio_play_detail";
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Removes any pay dialog already shown under the same tag and adds the new one in a single
     * transaction. When the balance is enough it buys through the presenter, passing the isVip
     * flag given here. Otherwise it records the consume sub-scene and transaction id, then opens
     * the charge page with the account's current gold.
     */
    @Override
    public void showPrice(final LiveRoomPriceData priceData, final boolean isVip) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("RadioDramaPayDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        RadioDramaPayDialogFragment radioDramaPayDialogFragment = RadioDramaPayDialogFragment.newInstance(priceData, getPresenter().getRadioId(),
                getPresenter().getBizType());
        radioDramaPayDialogFragment.setRadioData(getPresenter().getCurrentSet(), getPresenter().getRadioDrama());
        ft.add(radioDramaPayDialogFragment, "RadioDramaPayDialogFragment");
        radioDramaPayDialogFragment.setPayClickListener(new RadioDramaPayDialogFragment.PayClickListener() {
            @Override
            public void onPay(BasePayDialogFragment dialog, boolean isBalanceEnough, long transactionRequestNo) {
                Logger.debug(TAG, "radio detail  onPayClick isBalanceEnough = " + isBalanceEnough);
                if (isBalanceEnough) {
                    if (isVip) {
                        getPresenter().buyRadioDrama(true);
                    } else {
                        getPresenter().buyRadioDrama(false);
                    }
                } else {
                    ConsumeReporter.getInstance().setSubScene("117").setTransactionId(transactionRequestNo);
                    long gold = ServiceHub.getInstance().getAccountService().getAccountGold();
                    RouteUtils.openUrl(NewRadioDramaDetailActivity.this, SchemeUrls.chargeUrl(gold, 3));
                }
            }
        });
        // Commits even after the state has been saved, so a pay dialog requested late is not lost
        // to an exception.
        ft.commitAllowingStateLoss();
    }

    /**
     * Dismisses the pay dialog and marks the drama as favourite as a paid radio: no hint dialog
     * and no report, but syncFavorite still runs. Without playNow it reloads and redraws the play
     * button. With playNow it plays the current set and reloads only when playback starts.
     */
    @Override
    public void setSubscribed(boolean playNow) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RadioDramaPayDialogFragment");
        if (fragment instanceof RadioDramaPayDialogFragment) {
            ((RadioDramaPayDialogFragment) fragment).dismissAllowingStateLoss();
        }
        updateFavoriteState(getPresenter().getRadioId(), true, false);
        if (!playNow) {
            getPresenter().loadRadioDetail(false, getPresenter().getRadioId(), false);
            showDramaInfo(getPresenter().getRadioDrama());
        } else {
            RadioStatusChecker.playListenList(this, getPageName(), getPresenter().getCurrentSetId(), getPresenter().getRadioId(),
                    buildRadioJumpExtra(), new EmptyPlaybackListener() {
                        @Override
                        public void onSuccess() {
                            getPresenter().loadRadioDetail(false, getPresenter().getRadioId(), false);
                        }
                    });
        }
    }

    /**
     * The main fan-out after a load. Favourite fields are copied first because bindDramaBaseInfo
     * reads them. The background uses the large picture and falls back to the cover when that is
     * empty.
     */
    @Override
    public void showRadioDrama(DataRadioDrama drama) {
        if (drama == null) {
            return;
        }
        this.dramaBizType = drama.getBizType();
        this.isFavorite = drama.isFavorite();
        this.favoriteCount = drama.getFavoriteCount();

        tvTitle.setText(drama.getTitle());
        tvTitle.setEndingIcon(drama.getMarkUrl());

        String cover = drama.getCoverPic();
        if (!TextUtils.isEmpty(drama.getLargePic())) {
            cover = drama.getLargePic();
        }

        radioDetailContainer.titleBar.setTitle(drama.getTitle());
        radioDetailContainer.setBackground(cover);
        // Edge-to-edge is attached to the container only after its background is set. initTopView
        // detached the top layout earlier.
        EdgeToEdgeKt.attachEdgeView(radioDetailContainer);

        bindDramaBaseInfo(drama);
        bindHonor(drama.getOwnerResp());
        bindCategoryTags(drama.getCategoryLabels());
        showDramaInfo(drama);
        // Runs after showDramaInfo so a changed radio drops the main-performer row from the
        // previous drama.
        hideMainPerformIfNeeded();

        bindIntroduce(drama.getDesc(), drama.getCopyrightInfo(), drama.getOriginalTextUrl());

        scListView.setData(drama.getCvRespList(), drama.getCvListSize());
        livingListView.setLowRamPhoneFlag(DeviceUtils.isMemoryLow());
        livingListView.setData(drama.getRoomAssembleRespList(), getPresenter().getRadioId());
        feedView.setData(getPresenter().canFeed(), drama);
        showRoleHelpState(drama);
        bindSeasonCollection(drama);
        updateDownloadVisibility();
        bindFragments(drama);
        bindLiveEntry(drama);
        // Reads the presenter's drama rather than the parameter, so it assumes the presenter
        // already holds this drama.
        updateMiddleButton();
        giftNoticeHelper.showGiftNotice(drama, radioDetailContainer.giftNoticeLayout, radioDetailContainer.giftNoticeAnchor);
    }

    /**
     * 按照优先级展示角色数据：1.数据是否返回 2.数据权限控制
     */
    private void showRoleHelpState(DataRadioDrama drama) {
        // When the help card flag is set, the role list is hidden and the help card receives the
        // default support info. When the role lane flag is set and a role hall exists, the help
        // card is hidden and role popularity is loaded to fill the role list later. Without a
        // hall, the help card receives the default info if there is any, and otherwise both views
        // are hidden.
        if (drama != null && !drama.hideRoleInfo()) {
            if (drama.isShowRoleHelpCardInfo()) {
                roleView.setVisibility(View.GONE);
                helpCardView.setData(drama.getDefaultRoleSupportInfo());
            } else {
                DataRoleHallInfo mRoleHallBean = drama.getRoleHallInfo();
                DataDefaultRoleSupportInfo defaultRoleSupportInfo = drama.getDefaultRoleSupportInfo();
                if (drama.isShowRoleLaneInfo()) {
                    if (mRoleHallBean != null) {
                        helpCardView.setVisibility(View.GONE);
                        getPresenter().loadRolePopularity();
                    } else {
                        if (defaultRoleSupportInfo != null) {
                            helpCardView.setData(defaultRoleSupportInfo);
                        } else {
                            roleView.setVisibility(View.GONE);
                            helpCardView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    roleView.setVisibility(View.GONE);
                    helpCardView.setVisibility(View.GONE);
                }
            }
        } else {
            roleView.setVisibility(View.GONE);
            helpCardView.setVisibility(View.GONE);
        }
    }

    /**
     * The third argument is the original-text URL passed by showRadioDrama. The same value
     * controls the jump button's visibility and is reported when that button is clicked.
     */
    private void bindIntroduce(String source, String copyRight, final String jumpVisibility) {
        if (!TextUtils.isEmpty(source)) {
            introduceView.setVisibility(View.VISIBLE);
            introduceView.setSourceText(source);
        } else {
            introduceView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(copyRight)) {
            introduceView.showCopyright(copyRight);
        } else {
            introduceView.hideCopyright();
        }
        introduceView.setBtnJumpVisibility(jumpVisibility);
        introduceView.setBtnJumpClick(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                getPresenter().reportOriginalTextClick(jumpVisibility, Boolean.TRUE);
            }
        });
    }

    @Override
    public void showActorList(final List<DataCVInfo> list) {
        if (list == null) {
            return;
        }
        Logger.debug(TAG, "updateMainPerformView size = " + list.size());


        if (mainPerformView == null) {
            mainPerformView = topLayout.findViewById(R.id.view_attention_main);
            mainPerformView.setAttentionMainPerformShowCallBack(new Function1<Boolean, Unit>() {

                @Override
                public Unit invoke(Boolean showStatus) {
                    getPresenter().reportCvFollowTips(list, showStatus);
                    return null;
                }
            });

            mainPerformView.setAttentionCallBack(new kotlin.jvm.functions.Function2<Boolean, Long, Unit>() {
                @Override
                public Unit invoke(Boolean attention, Long cvUid) {
                    getPresenter().followCv(cvUid, attention, "5");
                    updateFollowState2(attention, cvUid);
                    return null;
                }
            });
        }
        mainPerformView.setData(list);
    }

    @Override
    public void updateFollowState(boolean attention, long cvUid) {
        if (mainPerformView != null) {
            mainPerformView.notifyItemsAttention(attention, cvUid);
        }
    }

    @Override
    public void showAboutRadios(List<DataAboutRadioBaseInfo> list) {
        if (numbersAdapter != null) {
            numbersAdapter.updateItems(list);
        }
    }

    /**
     * Passes the value to updateCount, which titles the comment tab.
     */
    @Override
    public void showRadioId(long count) {
        updateCount(count);
    }

    /**
     * Only has an effect after showDownloadPage has created the download layer.
     */
    @Override
    public void showSoundQuality(DataRadioSoundQuality dataSound) {
        if (downLayerFragment == null) {
            return;
        }
        downLayerFragment.selectQuality(dataSound);
    }

    /**
     * A null bean hides the banner. A bean with null data shows the banner but keeps its previous
     * list. The container is told the final visibility either way.
     */
    @Override
    public void showAdvert(DataAdvertPlanBean bean) {
        if (bannerView != null) {
            bannerView.setVisibility(bean == null ? View.GONE : View.VISIBLE);
            if (bean != null && bean.getData() != null) {
                bannerView.setBannerList(bean.getData());
            }
            radioDetailContainer.setBannerVisible(bannerView.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public View getDownloadLoadingView() {
        return radioDetailContainer.titleBar.findViewById(R.id.lottie_download_loading);
    }

    /**
     * Uses the drama's own isCanFeed, whereas showRadioDrama passes the presenter's canFeed.
     */
    @Override
    public void updateFeedView(DataRadioDrama drama) {
        if (drama != null) {
            if (feedView != null) {
                feedView.setData(drama.isCanFeed(), drama);
            }
        }
    }

    /**
     * Wraps the single room in a list, because the reporter takes a list of rooms.
     */
    private void addLiveRoomHint(DataLiveRoomInfo live) {
        List<DataLiveRoomInfo> list = new ArrayList<>(1);
        list.add(live);
        LiveAdvReporter.Companion.reportHeatingShowList(list, this);
    }

    /**
     * recommendationId falls back to the drama title when the room has none. setType is added only
     * when the playback service has a current set.
     */
    private void reportLiveRecommendShow(DataLiveRoomInfo live) {
        if (live != null) {
            HashMap<String, String> paramInfo = new HashMap<>(8);
            paramInfo.put("living_room", String.valueOf(live.getRoomId()));
            paramInfo.put("user", String.valueOf(live.getUid()));
            paramInfo.put("workId", String.valueOf(getPresenter().getRadioId()));
            paramInfo.put("setId", String.valueOf(getPresenter().getReportSetId()));
            paramInfo.put("biz_type", String.valueOf(getPresenter().getBizType()));

            DataRadioDrama drama = getPresenter().getRadioDrama();
            String recommendation = live.getRecommendation();
            if (drama != null && TextUtils.isEmpty(recommendation)) {
                recommendation = drama.getTitle();
            }
            paramInfo.put("recommendationId", recommendation);

            DataRadioDramaSet set = RadioPlayServiceManager.getInstance().getCurrentSet();
            if (set != null) {
                paramInfo.put("setType", String.valueOf(set.getType()));
            }

            HashMap<String, String> extra = new HashMap<>(2);
            extra.put("room_source_type", String.valueOf(live.getRoomSourceCode()));
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "live_radio_recommend_show")
                    .setType("3")
                    .setCurrentPageId(getCurrentPageId())
                    .setSourcePageId(getSourcePageId())
                    .setDataMap(paramInfo)
                    .setExtension(extra).commit();

        }
    }

    /**
     * Prefers the recommend source page name held by the presenter and falls back to the base
     * class value when it is empty.
     */
    @Override
    public String getSourcePageId() {

        String sourcePageId = getPresenter().getRecommendSourcePageName();
        if (TextUtils.isEmpty(sourcePageId)) {
            sourcePageId = super.getSourcePageId();
        }
        return sourcePageId;
    }

    /**
     * live_radio_recommend_is_show is "0" when no live entry view is bound; otherwise it is that
     * view's own status string.
     */
    private void reportLiveRecommendClick(DataLiveRoomInfo live) {
        // 友盟 直播点击
        HashMap<String, String> map = new HashMap<>(2);
        map.put("Um_Key_roomID", String.valueOf(live.getRoomId()));
        AnalyticsUtil.logEventWithParams(this,
                "Um_Event_live_work_click", map);


        HashMap<String, String> paramInfo = new HashMap<>(8);
        paramInfo.put("living_room", String.valueOf(live.getRoomId()));
        paramInfo.put("user", String.valueOf(live.getUid()));
        paramInfo.put("workId", String.valueOf(getPresenter().getRadioId()));
        paramInfo.put("setId", String.valueOf(getPresenter().getReportSetId()));
        paramInfo.put("biz_type", String.valueOf(getPresenter().getBizType()));

        DataRadioDrama drama = getPresenter().getRadioDrama();
        String recommendation = live.getRecommendation();
        if (drama != null && TextUtils.isEmpty(recommendation)) {
            recommendation = drama.getTitle();
        }
        paramInfo.put("recommendationId", recommendation);

        String status = "0";
        if (liveEntryView != null) {
            status = liveEntryView.getStatus();
        }
        paramInfo.put("live_radio_recommend_is_show", status);
        HashMap<String, String> extra = new HashMap<>(2);
        extra.put("room_source_type", String.valueOf(live.getRoomSourceCode()));
        if (getPresenter() != null && getPresenter().getRadioDrama() != null) {
            RadioPlayReporter.fillCommonParams(paramInfo, getPresenter().getRadioDrama(), null);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "live_radio_recommend_click").setType("1")
                .setCurrentPageId(getCurrentPageId())
                .setSourcePageId(getSourcePageId())
                .setDataMap(paramInfo)
                .setExtension(extra)
                .commit();


    }

    /**
     * Appends roles; showRoleDetails replaces the whole list instead, passing 0 as its second
     * argument.
     */
    @Override
    public void showRoles(List<DataDramaRoleResp> roleList) {
        roleView.appendRoles(roleList);
    }

    /**
     * Replaces any existing download layer and keeps a reference so showSoundQuality can update
     * it. The presenter serves as both its set listener and its quality listener.
     */
    public void showDownloadPage() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("DownLayerPageFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        downLayerFragment = new DownLayerPageFragment();
        downLayerFragment.setRadioArguments(getPresenter().getRadioId(), getPresenter().getBizType(),
                false, 1);
        downLayerFragment.setRadioDramaSetListener(getPresenter());
        downLayerFragment.setSoundQualityListener(getPresenter());
        ft.add(downLayerFragment, "DownLayerPageFragment");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showDramaInfo(DataRadioDrama drama) {
        if (drama == null) {
            return;
        }
        playButtonState = new RadioPlayButtonState();
        playButtonState.setDrama(drama);
        playButtonState.updatePlayButton();

        DataRadioDramaSet set = playButtonState.getCurrentSet();
        if (set != null) {
            getPresenter().setLastWatchSetId(set.getSetId());
            getPresenter().setPendingSetId(set.getProgress());
        }

        if (!DeviceUtils.isTabletDevice2(this)) {
            tvPlay.setMaxWidth(com.solrino.collect.yocamediaplayer.utils.DisplayUtils.dpToPx(getApplicationContext(), playButtonState.isPlayable() ? 210F : 120F));
        }
        tvPlay.setText(playButtonState.getButtonText());

        // A disabled state dims the button to 40% alpha, disables the cover tap and swaps the
        // animated icon for a static one.
        boolean enabled = playButtonState.isEnabled();
        llPlayBtn.setEnabled(enabled);
        llPlayBtn.setAlpha(enabled ? 1F : 0.4F);

        viewCoverBg.setEnabled(enabled);

        if (enabled) {
            UxinImageLoader.getInstance().setImageResource(ivPlay, R.drawable.radio_mb_icon_detailpage_play_gif);
        } else {
            ivPlay.setImageResource(R.drawable.radio_mb_icon_detailpage_play);
        }

    }

    @Override
    public void showRoleDetails(List<DataDramaRoleResp> roleList) {
        roleView.setData(roleList, 0);
    }

    @Override
    public void showEmptyView() {
        recommendCardView.setVisibility(View.GONE);
    }

    /**
     * A null list, a missing card or an empty list hides the recommendation card. Otherwise the
     * card is shown and every item's exposure is reported.
     */
    @Override
    public void showRadioList(List<DataRadioDrama> pageData, boolean isRecommend) {
        if (pageData == null || recommendCardView == null) {
            showEmptyView();
            return;
        }
        if (pageData.size() > 0) {
            recommendCardView.setVisibility(View.VISIBLE);
            recommendCardView.setRecommendList(pageData, isRecommend);
            recommendCardView.reportAllExposure();
        } else {
            showEmptyView();
        }
    }

    /**
     * Marks the guess-you-like data as fetched on the recommendation card.
     */
    @Override
    public void resetPlayer() {
        recommendCardView.setHasGetGuessYouLikeData(true);
    }

    @Override
    public void hideRankLoading() {
        if (recommendCardView != null) {
            recommendCardView.setHasGetGuessYouLikeData(true);
        }
    }

    /**
     * Stores the button state's set progress and set id as right-away-play JSON before anything
     * plays. An unlocked drama plays the default set; a locked one goes through playAlternateSet.
     * The Umeng event depends on clickPic.
     */
    private void onPlayClick(boolean clickPic) {
        if (null != playButtonState) {
            DataRadioDramaSet dataRadioDramaSet = playButtonState.getCurrentSet();
            if (null != dataRadioDramaSet) {
                String json = RightAwayPlayHelper.Companion.buildRightAwayPlayJson(dataRadioDramaSet.getProgress(), dataRadioDramaSet.getSetId());
                RadioPlaySPProvider.putSpValue(getApplicationContext(), "sp_key_right_away_play_json", json);
            }
        }
        DataRadioDramaSet set;
        if (RadioUnlockUtils.isDramaUnlocked(getPresenter().getRadioDrama())) {
            set = playDefaultSet();
        } else {
            set = playAlternateSet();
        }

        getPresenter().reportPayButtonClick(clickPic, 0);
        if (clickPic) {
            getPresenter().reportRadioEvent("Um_Key_radioID", getPresenter().getRadioId(), "Um_Event_click_radio_cover");
        } else {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("Um_Key_radioID", String.valueOf(getPresenter().getRadioId()));
            if (set != null) {
                map.put("Um_Key_setType", String.valueOf(set.getType()));
            }
            AnalyticsUtil.logEventWithParams(this, "Um_Event_click_radio_play_button", map);
        }
    }

    /**
     * 播放上次收听或可播放的剧集
     */
    private DataRadioDramaSet playAlternateSet() {
        if (getPresenter().getCurrentSetId() <= 0) {
            DataRadioDramaSet playableSet = getPresenter().findPlayableSet();
            getPresenter().reportSetClick(3, playableSet);
            playSet(playableSet);
            return playableSet;
        }
        final DataRadioDramaSet mCurrentSet = getPresenter().getCurrentSet();
        if (mCurrentSet == null) {
            return mCurrentSet;
        }
        getPresenter().reportSetClick(3, mCurrentSet);
        if (mCurrentSet.isRadioOrRadioVideoType()) {
            if (!mCurrentSet.isSetNeedBuy() && !mCurrentSet.isVipFree()) {
                RadioStatusChecker.playListenList(this, getPageName(), mCurrentSet.getSetId(),
                        getPresenter().getRadioId(), buildRadioJumpExtra(), new EmptyPlaybackListener() {
                            @Override
                            public void onSuccess() {
                                updateFavorite(mCurrentSet.getSetId(), getPresenter().isBuyOrExchanged(), mCurrentSet.getProgress());
                            }
                        });
            } else {
                playSet(getPresenter().findPlayableSet());
            }
        } else if (!TextUtils.isEmpty(mCurrentSet.getLinkurl())) {
            RouteUtils.openUrl(this, mCurrentSet.getLinkurl());
            getPresenter().refreshPlayRecord();
            updateFavorite(mCurrentSet.getSetId(), getPresenter().isBuyOrExchanged(), mCurrentSet.getProgress());
            RadioPlayHistoryManager.getInstance().addHistory(mCurrentSet.getSetId());
        } else if (mCurrentSet.isLiveType()) {
            jumpToLiveRoomFromSet(mCurrentSet);
        }
        return mCurrentSet;
    }

    /**
     * 播放默认剧集
     */
    private DataRadioDramaSet playDefaultSet() {
        DataRadioDramaSet set = getPresenter().getCurrentSet();
        if (set == null) {
            set = getPresenter().getFirstSet();
        }
        if (set == null) {
            return set;
        }
        getPresenter().reportSetClick(2, set);
        playSet(set);
        return set;
    }

    /**
     * Routes by set kind: a link URL is opened directly, a live set jumps to the room, and any
     * other set plays through RadioStatusChecker. Each route ends in updateFavorite, which only
     * moves the set list highlight; for audio this happens after playback succeeds.
     */
    private void playSet(final DataRadioDramaSet dataRadioSet) {
        if (dataRadioSet == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataRadioSet.getLinkurl())) {
            RouteUtils.openUrl(this, dataRadioSet.getLinkurl());
            getPresenter().refreshPlayRecord();
            updateFavorite(dataRadioSet.getSetId(), getPresenter().isBuyOrExchanged(), dataRadioSet.getProgress());
            RadioPlayHistoryManager.getInstance().addHistory(dataRadioSet.getSetId());
        } else if (dataRadioSet.isLiveType()) {
            jumpToLiveRoomFromSet(dataRadioSet);
        } else {
            RadioStatusChecker.playListenList(this, getPageName(), dataRadioSet.getSetId(), getPresenter().getRadioId(),
                    buildRadioJumpExtra(), new EmptyPlaybackListener() {
                        @Override
                        public void onSuccess() {
                            updateFavorite(dataRadioSet.getSetId(), getPresenter().isBuyOrExchanged(), dataRadioSet.getProgress());
                        }
                    });
        }
    }

    /**
     * fromType and contentId are filled only when the presenter holds a drama. Play history
     * records the room id here, while the link route records the set id.
     */
    private void jumpToLiveRoomFromSet(DataRadioDramaSet dataSet) {
        if (dataSet == null) {
            Logger.debug(TAG, "lastWatchSet is null");
            return;
        }
        DataRadioDramaRoomAssembleResp assembleResp = dataSet.getRoomAssembleResp();
        if (assembleResp == null) {
            Logger.debug(TAG, "roomAssembleResp is null");
            return;
        }
        final DataLiveRoomInfo dataLiveRoom = assembleResp.getRoomResp();
        if (dataLiveRoom == null) {
            Logger.debug(TAG, "roomResp is null");
            return;
        }
        JumpParams jumpParams = new JumpParams();
        if (getPresenter().getRadioDrama() != null) {
            jumpParams.fromType = getPresenter().getRadioDrama().isRadio() ? 22010L : 23010L;
            jumpParams.contentId = getPresenter().getRadioId();
        }
        LiveNavigator liveJumpService = JumpServiceLocator.getInstance().getLiveJumpService();
        liveJumpService.jumpToLiveRoom(this, getPageName(), dataLiveRoom.getId(), jumpParams);
        updateFavorite(dataSet.getSetId(), getPresenter().isBuyOrExchanged(), dataSet.getProgress());
        RadioPlayHistoryManager.getInstance().addHistory(dataLiveRoom.getId());
    }

    /**
     * Preselects the gift tab and goods in the gift module before opening the panel, so the panel
     * opens on that gift.
     */
    @Override
    public void showGiftPanelLocateGift(long receiverUid, long goodsId, int tabId, int fromType) {
        Logger.info("tabId:" + tabId + " goodsId:" + goodsId + " receiverUid:" + receiverUid + " fromType:" + fromType);
        ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(tabId, goodsId, false);
        getPresenter().openGiftPanel(getSupportFragmentManager());
    }

    /**
     * For a current favourite, the confirm listener does nothing and removal (state 0) runs from
     * the cancel listener. When the drama is not a favourite, it is added at once with state 1 and
     * no dialog.
     */
    private void showCancelCollectDialog() {
        if (isFavorite) {
            int mHintMasage = (dramaBizType == BizType.RADIO_DRAMA.getCode() ? R.string.radio_is_cancel_stick_drama_hint
                    : R.string.radio_is_cancel_record_favorite_hint);
            int mSureMasage = (dramaBizType == BizType.RADIO_DRAMA.getCode() ? R.string.radio_cancel_stick_drama
                    : R.string.radio_cancle_favorite);
            MWCommonUseDialog.Companion.createFull(this, 0, mHintMasage, R.string.radio_think, mSureMasage,
                    0, new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {

                        }
                    }, new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View v) {
                            getPresenter().updateRadioSetState(getPresenter().getRadioId(), dramaBizType, 0);
                        }
                    }, null).setConfirmBtnBg(R.drawable.radio_selector_915af6_c6_btn)
                    .hideTitleView()
                    .show();


        } else {
            getPresenter().updateRadioSetState(getPresenter().getRadioId(), dramaBizType, 1);
        }

    }

    /**
     * Hides the recommendation card for a drama marked as a record.
     */
    private void showEmptyIfRecord(DataRadioDrama drama) {
        if (drama != null && drama.isRecord()) {
            showEmptyView();
        }
    }

    /**
     * Requests multi-buy data with 0 as the last argument; the MultiBuyEvent handler passes 1.
     */
    @Override
    public void onBuyClick() {
        if (null != getPresenter()) {
            RadioMultiBuyManager.getInstance().requestMultiBuyData(this, getPresenter().getRadioId(), 0);
        }
    }

    /**
     * Replaces any existing exchange dialog. The presenter is handed in as the dialog's listener.
     */
    public void showExchangeFoxVolumeDialog() {
        if (getPresenter() == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("ExchangeFoxVolumeDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(ExchangeFoxVolumeDialogFragment.newInstance(getPresenter().getRadioDrama(), getPresenter()),
                "ExchangeFoxVolumeDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Ignores other dramas and leaves an already favourited paid radio unchanged; otherwise it
     * flips the state. For example, with count 10 and not favourite, a user add (false, false)
     * makes it 11, may show the stick hint, syncs and reports collect_click. A silent call flips
     * the state and updates the UI but shows nothing and reports nothing.
     */
    @Override
    public void updateFavoriteState(long radioId, boolean isPayRadio, boolean silent) {
        boolean isThisDrama = getPresenter().getRadioId() == radioId;
        Logger.debug(TAG, "showFavoriteSuccess isPayRadio = " + isPayRadio + " radioDramaId = " + radioId);
        if (!isThisDrama) {
            return;
        }

        if (isFavorite) {
            if (isPayRadio) {//是付费专辑，已收藏，时，直接返回
                return;
            }
        }
        isFavorite = !isFavorite;
        if (isFavorite) {
            if (!isPayRadio && !silent) {
                RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_have_collection", Boolean.TRUE);
            }
            favoriteCount++;
            // The hint dialog is shown unless its own "do not show" pref is set, the radio is paid
            // or the call is silent. StickDramaDialog receives the same pref key.
            boolean notShowStickHint = (boolean) RadioPrefsUtils.getPref(
                    getApplicationContext(), "NOT_SHOW_STICK_SUCC_HINT", Boolean.FALSE);
            if (!notShowStickHint && !isPayRadio && !silent) {
                StickDramaDialog stickDramaDialog =
                        new StickDramaDialog(this, "NOT_SHOW_STICK_SUCC_HINT",
                                dramaBizType, getPresenter().getRadioId(), getPresenter().getReportSetId(), getPageName());
                stickDramaDialog.showStickDialog();
            }
            if (!silent) {
                getPresenter().syncFavorite(getPresenter().getRadioId());
            }
        } else {
            favoriteCount--;
            if (!silent) {
                ToastUtils.showShort(
                        getString((dramaBizType == BizType.RADIO_DRAMA.getCode()
                                ? R.string.radio_drama_stick_cancel : R.string.radio_drama_favorite_cancel))
                );
            }
        }
        if (numbersAdapter != null) {
            // Part 2 of the numbers row is the favourite count (buildRadioBaseInfoList marks it).
            numbersAdapter.updateNumberByPart(NumberFormatUtil.formatCount(favoriteCount), 2);
        }
        // The button state is redrawn even for silent updates; the second argument is true here
        // and false in bindDramaBaseInfo.
        stickDramaView.setCollectState(isFavorite, true);
        tvCollectionBtn.setText(getCollectText(isFavorite, dramaBizType));
        clCollectionBtn.setBackgroundResource(isFavorite ? R.drawable.radio_mb_bg_detailpage_left_s : R.drawable.radio_mb_bg_detailpage_left_n);

        // Tracks collect_click or uncollect_click according to the new state, and only for user
        // actions on non-paid radios.
        if (!isPayRadio && !silent) {
            HashMap<String, String> map = new HashMap<>(4);
            map.put("biz_type", String.valueOf(getPresenter().getBizType()));
            map.put("workId", String.valueOf(getPresenter().getRadioId()));

            map.put("radioId", String.valueOf(getPresenter().getRadioId()));
            if (getPresenter().getRadioDrama() != null) {
                map.put("radio_charge_type", String.valueOf(getPresenter().getRadioDrama().getChargeType()));
            }

            RadioPlayReporter.fillCommonParams(map, getPresenter().getRadioDrama(), null);

            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            if (login != null) {
                map.put("member_type", String.valueOf(login.getMemberType()));
            }
            HashMap<String, String> extra = new HashMap<>(8);
            RadioExtensionKt.addRecommendParams(this, extra);
            AnalyticsTracker.trackWithBothMaps(NewRadioDramaDetailActivity.this,
                    "default",
                    isFavorite ? "collect_click" : "uncollect_click",
                    "1",
                    map,
                    extra,
                    getUI().getCurrentPageId(),
                    getUI().getSourcePageId());
        }
    }

    /**
     * Reads the deep link data and clears it in the same step, so only the first page show after a
     * deep link reports isdeeplink 1.
     */
    public void reportPageShow() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(getPresenter().getRadioId()));
        if (getUxaPageData() != null) {
            map.put("radio_charge_type", getUxaPageData().get("radio_charge_type"));
        }
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            map.put("member_type", String.valueOf(account.getMemberType()));
        }
        map.put("rank_type", String.valueOf(RadioExtensionKt.getRankType(getPresenter().getRadioDrama())));
        TorleLiaManager2 deepLinkManager = TorleLiaManager2.INSTANCE;
        SolarDeepLinkData data = deepLinkManager.getDeepLinkData();
        deepLinkManager.clearDeepLinkData();
        map.put("isdeeplink", String.valueOf(data == null ? 0 : 1));
        AnalyticsTracker.trackWithParams(this, "default", "radio_play_detail_show", "7", map, getUI().getCurrentPageId(),
                getUI().getSourcePageId());
        HashMap<String, String> umengMap = new HashMap<>(2);
        umengMap.put("Um_Key_radioID", String.valueOf(getPresenter().getRadioId()));
        AnalyticsUtil.logEventWithParams(getApplicationContext(), "Um_Event_radiodetail_show", umengMap);
    }

    /**
     * Chooses the drama or music wording by biz type, then the collected or uncollected form.
     */
    private String getCollectText(boolean alreadyCollected, int bizType) {
        int collectTextRes;
        int collectedTextRes;
        if (bizType == BizType.RADIO_DRAMA.getCode()) {
            collectTextRes = R.string.radio_collect_drama;
            collectedTextRes = R.string.radio_collected_drama;
        } else {
            collectTextRes = R.string.radio_collect_music;
            collectedTextRes = R.string.radio_collected_music;
        }

        String collectText = getString(collectTextRes);
        String collectedText = getString(collectedTextRes);
        return alreadyCollected ? collectedText : collectText;
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> map) {
        getPresenter().fillDramaReportParams(map);
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> map) {
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected RadioDramaDetailPresenter createPresenter() {
        return new RadioDramaDetailPresenter();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isPlayMiniPlayerAnim() {
        return false;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_new_activity_drama_detail);
        inflater = LayoutInflater.from(this);
        initDimens();
        initData();
        initView();
        initTitleBar();
        initTopView();
        initBottomLayout();
        rlGiftContainer.bringToFront();
        getPresenter().initAutoBuy(this);
        setStatusBarIconIsLight(true);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(findViewById(R.id.mRadioDetailContainer))
                .i(R.layout.radio_skeleton_dark_layout)
                .d();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (radioDetailContainer != null) {
            radioDetailContainer.updateBottomPeek(ScreenUtils.isLandscapeRotation(newConfig));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (radioDetailContainer != null) {
            radioDetailContainer.release();
        }
        if (liveEntryView != null) {
            liveEntryView.release();
        }
    }

    @Override
    protected void onResume() {
        miniView = (BaseMiniView) MiniPlayerManager.getInstance().getCurrentPlayer();
        if (miniView != null && !this.miniPlayerPaused) {
            miniView.slideRootOut(0);
        }

        super.onResume();

        miniView = (BaseMiniView) MiniPlayerManager.getInstance().getCurrentPlayer();
        if (miniView != null) {
            if (this.miniPlayerPaused) {
                miniView.slideRootIn(0);
            } else {
                miniView.restartFoxAnim();
            }
        }

        // Any sound quality the presenter is holding back is applied once the page is resumed.
        getPresenter().applyPendingSoundQuality();

        if (bannerView != null) {
            bannerView.startTurning();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }

        if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            updateFollowState2(event.isFollow(), event.getUid());
            updateFollowState(event.isFollow(), event.getUid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGiftPanelEvent event) {
        if (event.getSyncPageHashCode() == hashCode()) {
            onGiftClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioFavoriteEvent event) {
        if (getPresenter() == null) {
            return;
        }

        if (event == null) {
            return;
        }
        if (event.getType() == 1000) {
            return;
        }

        if (event.getRadioId() != getPresenter().getRadioId()) {
            return;
        }
        getPresenter().loadRadioDrama(event, getPresenter().getRadioId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongPair event) {
        if (event == null) {
            return;
        }
        long progress = event.getSecond();
        long setId = event.getFirst();
        getPresenter().setLastWatchSetId(setId);
        getPresenter().setPendingSetId(progress);
        updateSetProgress(progress, setId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MultiBuyEvent event) {
        if (getPresenter() == null) {
            return;
        }
        if (event == null) {
            return;
        }

        long radioId = getPresenter().getRadioId();
        long eventRadioId = event.getRadioDramaId();
        Logger.debug(TAG, "EventRadioMultiBuy currentRadioId = " + radioId + "  eventRadioId = " + eventRadioId);
        if (radioId != eventRadioId) {
            return;
        }
        // When the sets were bought for the buyer, the detail reloads even if the page is
        // stopped. The panel request is made only while the page is not stopped.
        if (event.isBuyForSelf()) {
            getPresenter().loadRadioDetail(false, getPresenter().getRadioId(), false);
        }
        if (getUI().isStopped()) {
            return;
        }

        RadioMultiBuyManager.getInstance().requestMultiBuyData(this, event.getRadioDramaId(), 1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayButtonRefreshEvent event) {
        if (getPresenter().getRadioDrama() == null) {
            return;
        }
        showDramaInfo(getPresenter().getRadioDrama());
        updateMiddleButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollingState event) {
        long radioId = getPresenter().getRadioId();
        getPresenter().loadRadioDrama(new RadioFavoriteEvent(10, radioId), radioId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGashaponHiddenGiftEvent event) {
        //不是同一对象添加的
        if (event.getSyncPageHashCode() != getUI().hashCode()) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }

        // Each non-null goods item is passed to the gift operation listener as a completed send
        // with its own count. The sticky RadioFavoriteEvent (type 2) that follows also reaches
        // this activity's own favourite handler and reloads the drama.
        List<DataGoods> dataGoodsList = event.getDataGoods();
        if (event.isFromDrawCardGift() && dataGoodsList != null && dataGoodsList.size() > 0) {
            for (DataGoods dataGoods : dataGoodsList) {
                if (dataGoods != null) {
                    getPresenter().getGiftOperationListener().onGiftOrderSendSuccess(dataGoods
                            , dataGoods.getCount(), dataGoods.getCount(), System.currentTimeMillis(), false, false, -1L, false, true,
                            0L, 0, getPresenter().getRadioId(), 0L);
                }
            }
            getPresenter().drawCardHide();
            EventBusHelper.postSticky(new RadioFavoriteEvent(2, getPresenter().getRadioId()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRefiningPanelEvent event) {
        if (event.getSyncPageHashCode() == hashCode()) {
            GiftRefiningDialog.show(getHostFragmentManager(), event.getPageType(), event.getRaceType(), event.getSourceType());
        }
    }

    /**
     * Reloads the detail only once a radio id above 0 is known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (getPresenter() == null) {
            return;
        }
        long radioId = getPresenter().getRadioId();
        if (radioId > 0) {
            getPresenter().loadRadioDetail(false, radioId, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotEvent event) {
        if (event.getHashCode() == hashCode()) {
            TarotPanelDialog.show(getSupportFragmentManager(), event.getTarotData(), hashCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDecorationPanelEvent event) {
        if (event.getHashCode() == hashCode()) {
            DecorPanelDialog.show(getHostFragmentManager(), event.getTabId(), event.getSubPageId(), hashCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRankPanelEvent event) {
        if (event.getHashCode() == hashCode()) {
            GiftRankNavigator.showGiftRankDialog(getSupportFragmentManager(), event.getType(),
                    event.getGoodsId(), event.getReceiveId(), event.getSourceType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuitMallEvent event) {
        // The decoration panel is dismissed before the suit mall opens, so the two are never
        // stacked.
        if (event.getHashCode() == hashCode()) {
            //点击套装商城关闭礼物装说面板
            dismissPanelDialog(DecorPanelDialog.TAG);
            SuitMallPanelDialog.show(getSupportFragmentManager(), event.getSuitId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShellMallEvent event) {
        if (event.getHashCode() == hashCode()) {
            ShellMallPanelDialog.show(getSupportFragmentManager(), event.getShellPageId());
        }
    }

    /**
     * Removes the tagged fragment and also dismisses it when it is a DialogFragment; the commit
     * runs even when nothing was found.
     */
    private void dismissPanelDialog(String panelTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(panelTag);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGroupGiftEvent event) {
        if (event.getSyncPageHashCode() == hashCode()) {
            int pageType = ServiceHub.getInstance().getGiftModuleService().showGroupGiftPageType(event.getPageHost());
            GroupGiftPanelDialog.Companion.newInstance(pageType, event.getSerialNumber(),
                    event.getGroupActivityId(), event.getSourceType()).show(getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskState event) {
        if (event.getKind() != hashCode()) {
            return;
        }
        if (event.getPosition() == 3) {
            //展示原产地弹窗
            showOriginPlacePanel(event);
        }
    }

    /**
     * The event's start time is passed as the origin id and its retries value as the panel's first
     * argument, with the presenter's gift listener.
     */
    private void showOriginPlacePanel(TaskState event) {
        if (event == null) {
            return;
        }
        if (this.mPresenter == null) {
            return;
        }
        long originId = event.getStartTime();
        OriginPlacePanel.Companion.showDialog(getHostFragmentManager(), event.getRetries(), originId, mPresenter.getGiftOperationListener(), this);
    }

    /**
     * When feeding is not allowed, a toast explains why and the click is reported with 1;
     * otherwise the gift panel opens and it is reported with 0. The Umeng event is logged in both
     * cases.
     */
    @Override
    public void onGiftClick() {
        if (!getPresenter().canFeed()) {
            ToastUtils.show(getString(R.string.radio_can_not_feed_hint));
            getPresenter().reportTouWeiClick(1);
        } else {
            getPresenter().openGiftPanel(getSupportFragmentManager());
            getPresenter().reportTouWeiClick(0);
        }

        HashMap<String, String> map = new HashMap<>(4);

        map.put("Um_Key_radioID", String.valueOf(getPresenter().getRadioId()));
        map.put("Um_Key_setID", String.valueOf(getPresenter().getReportSetId()));
        AnalyticsUtil.logEventWithParams(this,
                "Um_Event_click_radio_feeding_button", map);
    }

    @Override
    public void onTypeChanged(int type) {
        foxStreamCount = type;
        showPlayCount(type);
    }

    @Override
    public void onRetry() {
        showPlayCount(++foxStreamCount);
    }

    @Override
    public void showPlayCount(long count) {
        KilaTabLayout layout = tabLayout;
        if (layout == null) {
            return;
        }
        if (!foxTabAdded) {
            return;
        }
        KilaTabLayout.TabItem tab = layout.getTabAt(TAB_FOX_STREAM_POSITION);
        if (tab == null) {
            return;
        }
        if (getPresenter() != null && getPresenter().getRadioDrama() != null) {
            if (count > 0L && !getPresenter().getRadioDrama().isShowLottery()) {
                String countText = NumberFormatUtil.formatNumberWithUnit(count);
                SpannableString ss = new SpannableString(String.format(getString(R.string.radio_fox_stream), countText));
                ss.setSpan(new RelativeSizeSpan(0.9f), ss.length() - countText.length(), ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tab.setTitle(ss);
            } else {
                tab.setTitle(getString(R.string.radio_fox_stream_without_number));
            }
            tabLayout.selectTab(TAB_FOX_STREAM_POSITION);
        }
    }

    @Override
    public void updateFavorite(long setId, boolean subscribed, long progressHint) {
        if (setListFragment != null) {
            setListFragment.setCurrentSetId(setId);
        }
    }

    @Override
    public void setPlayingState(boolean isPlaying) {
        if (pagerAdapter == null) {
            return;
        }
        if (isPlaying) {
            if (!surroundTabAdded) {
                if (surroundFragment == null) {
                    surroundFragment = RadioSurroundFragment.newInstance(getPresenter().getRadioId(), getPresenter().getBizType());
                }
                pagerAdapter.addFragment(getString(R.string.radio_surround), surroundFragment);
                refreshTabs();
                surroundTabAdded = true;
            } else {
                updateSurroundTab();
            }
        } else {
            if (surroundTabAdded) {
                int index = -1;
                int count = pagerAdapter.getCount();
                for (int i = count - 1; i >= 0; i--) {
                    if (pagerAdapter.getItem(i) == surroundFragment) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    pagerAdapter.removeFragment(index);
                    refreshTabs();
                }
                surroundTabAdded = false;
            }
        }
    }

    @Override
    public void updateCount(long count) {
        if (tabLayout == null) {
            return;
        }
        KilaTabLayout.TabItem tab = tabLayout.getTabAt(TAB_COMMENT_POSITION);
        if (tab == null) {
            return;
        }
        if (count <= 0) {
            tab.setTitle(getString(R.string.radio_common_comment));
        } else {
            String count2 = NumberFormatUtil.formatCount(count);
            SpannableString ss = new SpannableString(String.format(getString(R.string.radio_comment_tab_count), count2));
            ss.setSpan(new RelativeSizeSpan(0.9f), ss.length() - count2.length(), ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tab.setTitle(ss);
        }
        tabLayout.selectTab(TAB_COMMENT_POSITION);
    }


    /**
     * Called after every add or remove. It resets the offscreen limit to the new page count and
     * puts the custom text layout back on every tab, including tabs that already had it.
     */
    private void refreshTabs() {
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.radio_detail_tab_text);
            }
        }
        tabLayout.updateTabs();
    }

    /**
     * Assumes the surround tab is the last tab, which holds because setPlayingState appends it.
     */
    public void updateSurroundTab() {
        if (tabLayout == null) {
            return;
        }
        if (!surroundTabAdded) {
            return;
        }
        int index = tabLayout.getTabCount() - 1;
        KilaTabLayout.TabItem tab = tabLayout.getTabAt(index);
        if (tab == null) {
            return;
        }
        tab.setTitle(getString(R.string.radio_surround));
        tabLayout.selectTab(index);
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void setTabIndex(int tabIndex) {
        if (helpCardView != null) {
            helpCardView.updateSupportCount(tabIndex);
        }
    }

    @Override
    public LinearLayout getTabContainer() {
        return llGiftContainer;
    }

    @Override
    public void setCommentCount(int commentCount) {
        if (getPresenter() == null) {
            return;
        }
        DataRadioDrama radioDrama = getPresenter().getRadioDrama();
        if (radioDrama == null) {
            return;
        }
        if (commentCount == 0) {
            return;
        } else if (commentCount == 1) {
            if (exchangeView != null) {
                //会员权益
                if (exchangeView.isVipState()) {
                    getPresenter().onVipClick();
                } else if (exchangeView.isBuyState()) {
                    //付费点击
                    getPresenter().onBuyClick();
                }
            }
        } else if (commentCount == 2) {
            if (radioDrama.isShowGiftButton()) {
                RadioMultiBuyManager.getInstance().requestMultiBuyData(
                        this, radioDrama.getRadioDramaId(),  0);
            }
        }
    }


    @Override
    public void onDataLoaded() {
        foxStreamCount = Math.max(0, foxStreamCount - 1);
        showPlayCount(foxStreamCount);
    }

    @Override
    public String getUxaPageId() {
        return "radio_play_detail";
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        HashMap<String, String> hashMap = new HashMap<>(8);
        RadioExtensionKt.addRecommendParams(this, hashMap);
        if (getSourcePageData() != null) {
            hashMap.putAll(getSourcePageData());
        }

        if (getPresenter() != null && getPresenter().getRadioDrama() != null) {
            DataRadioDrama drama = getPresenter().getRadioDrama();

            hashMap.put("radioId", String.valueOf(drama.getRadioDramaId()));
            hashMap.put("biz_type", String.valueOf(drama.getBizType()));
            hashMap.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        }

        return hashMap;
    }

    @Override
    public DataRadioDrama getDataRadioDrama() {
        if (getPresenter() == null) {
            return null;
        }
        return getPresenter().getRadioDrama();
    }

    /**
     * 构造跳转信息
     */
    private RadioJumpExtra buildRadioJumpExtra() {
        RadioJumpExtra radioJumpExtra = RadioJumpExtra.build();
        if (getDataRadioDrama() != null) {
            radioJumpExtra.setBizType(getDataRadioDrama().getBizType());
        }

        return radioJumpExtra;
    }

    /**
     * Posted so the rank list has been laid out and getHeight is real. The max count is the height
     * divided by largeMargin: with 64dp at density 3 (192px), a 400px list shows 2 honors. An
     * empty list gives the title and stats row the 36dp end margin, and a non-empty list gives
     * them 64dp.
     */
    private void bindHonor(final DataLogin login) {
        if (rvDetailRank == null) {
            return;
        }
        rvDetailRank.post(new Runnable() {
            @Override
            public void run() {
                if (login == null || login.getUserHonorRespList() == null) {
                    return;
                }
                if (honorAdapter == null || rvDetailRank == null) {
                    return;
                }
                final List<UserHonorResp> rankHonors = login.getUserHonorRespList();
                honorAdapter.setMaxCount(rvDetailRank.getHeight() / largeMargin);
                honorAdapter.setItems(rankHonors);
                honorAdapter.setRadioId(getPresenter().getRadioId());
                if (rankHonors.size() == 0) {
                    setViewEndMargin(tvTitle, smallMargin);
                    setViewEndMargin(rvNumbers, smallMargin);
                } else {
                    setViewEndMargin(tvTitle, largeMargin);
                    setViewEndMargin(rvNumbers, largeMargin);
                }
            }
        });
    }

    /**
     * Casts to ConstraintLayout params, so the view must sit in a ConstraintLayout.
     */
    private void setViewEndMargin(View v, int margin) {
        if (v != null && v.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            lp.setMarginEnd(margin);
            v.setLayoutParams(lp);
        }
    }

    /**
     * Does nothing without an anchor or explanation items; otherwise it hides the popup when it is
     * showing and anchors it to the view when it is not.
     */
    private void toggleIconExplain(View view) {
        if (view == null) {
            return;
        }

        if (iconExplainList == null || iconExplainList.isEmpty()) {
            return;
        }

        if (hintPopupWindow == null) {
            hintPopupWindow = new RadioHintPopupWindow(this, iconExplainList);
        }

        if (hintPopupWindow.isShowing()) {
            hintPopupWindow.hideWithAnimation();
        } else {
            hintPopupWindow.showAnchoredTo(view);
        }
    }

    @Override
    public void onSeasonSelected(int position) {
        if (getPresenter() == null || getPresenter().getRadioDrama() == null) {
            return;
        }

        List<DataSeasonInfo> collections = getPresenter().getRadioDrama().getDramaCollectionRespList();
        if (collections == null || collections.size() <= position || collections.get(position) == null) {
            return;
        }

        DataSeasonInfo collection = collections.get(position);

        long radioDramaId = collection.getRadioDramaId();
        int bizType = collection.getBizType();
        if (bizType == BizType.RECORD.getCode()) {
            DataRadioDetailJump dataRadioDetailJump = new DataRadioDetailJump.Builder()
                    .radioDramaId(radioDramaId)
                    .bizType(bizType).build();
            RadioDramaJumper.INSTANCE.jumpToRadioDetail(this, dataRadioDetailJump);
        } else {
            getPresenter().loadRadioDetail(true, radioDramaId, true);
        }

        if (getPresenter() != null) {
            getPresenter().reportRadioEvent("Um_Key_radioID", getPresenter().getRadioId(),
                    "Um_Event_click_radio_choose_season_button");
        }
    }

    /**
     * Needs a context, a jump and a drama id. Each optional field is written only when non-null. A
     * UxaPageProvider context also passes its page id and data as the source page. A non-Activity
     * context gets FLAG_ACTIVITY_NEW_TASK because it has no task to start into.
     */
    public static void launch(Context context, DataRadioDetailJump jump) {
        if (context == null || jump == null || jump.getRadioDramaId() == null) {
            return;
        }

        Intent i = new Intent(context, NewRadioDramaDetailActivity.class);
        i.putExtra(KEY_RADIO_DRAMA_ID, jump.getRadioDramaId());
        if (jump.getFromPage() != null) {
            i.putExtra(KEY_FROM_PAGE, jump.getFromPage());
        }
        if (jump.getFenquType() != null) {
            i.putExtra(KEY_FENQU_TYPE, jump.getFenquType());
        }
        if (jump.getRecommendSource() != null) {
            i.putExtra(KEY_RECOMMEND_SOURCE, jump.getRecommendSource());
        }
        if (jump.getRecommendType() != null) {
            i.putExtra(KEY_RECOMMEND_TYPE, jump.getRecommendType());
        }
        if (jump.isAnchorToComment() != null) {
            i.putExtra(KEY_ANCHOR_TO_COMMENT, jump.isAnchorToComment());
        }
        if (jump.getSourcePageName() != null) {
            i.putExtra(KEY_RECOMMEND_SOURCE_PAGE_NAME, jump.getSourcePageName());
        }
        if (jump.getPopViewType() != null) {
            i.putExtra(KEY_SHOW_POP_VIEW_TYPE, jump.getPopViewType());
        }

        if (context instanceof UxaPageProvider) {
            i.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
            i.putExtra("key_source_data", ((UxaPageProvider) context).getUxaPageData());
        }

        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus event) {
        if (isActivityDestoryed()) {
            return;
        }

        if (event.getErrorCode() != hashCode()) {
            return;
        }

        switch (event.getStatus()) {
            case 101:
                Logger.debug(TAG, "onShareResult#" + "ShareBusEvent.TYPE_CANCEL " + event.getRetryCount() + " ");
                ToastUtils.showMessage(getString(R.string.share_cancel));
                break;
            case 100:
                Logger.debug(TAG, "onSha\u0192reResult#ShareBusEvent.TYPE_FAILURE " + event.getRetryCount() + " " + event.getError());
                ToastUtils.showMessage(getString(R.string.share_fail));
                break;
            case 200:
                if (getPresenter() != null) {
                    DynamicCommentHelper.sendComment(21, getPresenter().getRadioId(), getPresenter().getBizType(), 0, getPageName());
                }
                Logger.debug(TAG, "onShareResult#" + "ShareBusEvent.TYPE_SUCCESS " + event.getRetryCount() + " " + event.getErrorCode());
                ToastUtils.showMessage(getString(ShareMessageHelper.getShareResultText(event)));
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the "now playing" detail tab for a radio drama set and wires its views to
 * RadioPlayDramaDetailsPresenter. The presenter pushes data through the view callbacks
 * (showRadioDramaSet, showRadioDrama, updateDramaSet, showAdvert, showDramaList, appendRoleList,
 * showRoleList), and the fragment binds each into its views. The summary card is inflated lazily
 * from one of two ViewStubs, drama or voice. Inflating a card re-points the shared text and image
 * fields, so the set info must be bound after the card is chosen. EventBus subscribers open
 * gift-related dialogs in the child fragment manager and act only on events whose hash matches
 * this fragment. lastExposedSetId limits the ad-success report to once per set, whether showAdvert
 * or setUserVisibleHint reaches it first.
 */
package com.solrino.radio.play.details;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.CommonBannerV2Adapter;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataDramaFeeding;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataDramaSponsor;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioLabel;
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
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.RadioHomeFragment;
import com.solrino.radio.play.RadioPlayToastListener;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.view.RadioDramaFeedView;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.radio.view.RadioRelevantRecommendCardView;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioDetailDescriptionView;
import com.solrino.sharedbox.radio.RadioDramaRoleView;
import com.solrino.sharedbox.radio.RadioDramaScListView;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.sharedbox.radio.RadioTagAdapter;
import com.solrino.sharedbox.radio.LormeVioView;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.ui.taglist.FlowTagLayout;

import app.eventbus.EventBusHelper;
import giftevent.ShellMallEvent;
import giftevent.SuitMallEvent;
import giftevent.TarotEvent;
import app.gift.model.TaskState;
import app.log.AppLogger;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;
import router.UxRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电台播放详情
 */
public class RadioPlayDramaDetailsFragment extends BaseMVPFragment<RadioPlayDramaDetailsPresenter> implements DramaDetailView,
        IShowGiftPanel, RadioDramaFeedView.OnGiftClickListener {

    private static final String TAG = "RadioPlayDramaDetailsFragment";

    /**
     * Scene value passed to loadDramaRank when the recommendation card asks for another batch.
     */
    public static final int SCENE_TYPE = 2;
    private ImageView backgroundImage;

    /**
     * These card fields first point at views found in the fragment layout by initView.
     * bindDramaCard or bindVoiceCard then replaces them with views from the inflated card, and the
     * bind methods write to whatever they point at when called.
     */
    private ImageView iconImage;

    private TextView titleText;

    private TextView setTitleText;

    private TextView setDetailText;


    private RadioDetailDescriptionView descriptionView;

    private RelativeLayout giftContainer;
    private LinearLayout giftContainerLayout;


    private RadioDramaScListView scListView;

    private RadioDramaLivingListView livingListView;
    private com.solrino.ui.banner.BannerView<DataAdvertPlan> bannerView;
    private RadioDramaFeedView feedView;

    private RadioDramaRoleView roleView;

    private TextView playCountText;

    private TextView barrageCountText;

    private View cardRootView;

    private RadioRelevantRecommendCardView relevantRecommendCardView;


    private int coverSize;
    private CommonBannerV2Adapter bannerAdapter;
    private TextView categoryTitleText;

    private FlowTagLayout tagLayout;

    private RadioTagAdapter tagAdapter;

    private TextView manualTagText;

    /**
     * A ViewStub can be inflated only once, so each inflated card is kept in the matching
     * *CardView field and reused on later binds.
     */
    private ViewStub dramaContainerStub;
    private View dramaCardView;
    private ViewStub voiceContainerStub;
    private View voiceCardView;

    /**
     * Holds the set id of the last ad-success report; -1 means nothing has been reported yet.
     * Example: set 42 loads while the tab is visible, so showAdvert reports and stores 42.
     * Returning to the tab calls setUserVisibleHint(true), which finds 42 equal and skips the
     * report. Set 43 then triggers a new report.
     */
    private long lastExposedSetId = -1;

    /**
     * Hides the voice card and shows the drama card, inflating it on first use. It then re-points
     * the shared fields into that card before bindDramaSetInfo writes to them.
     */
    private void bindDramaCard(DataRadioDramaSet data) {
        if (voiceCardView != null) {
            voiceCardView.setVisibility(View.GONE);
        }
        // 懒加载 ViewStub
        if (dramaCardView == null) {
            dramaCardView = dramaContainerStub.inflate();
        }
        // 设置圆角 (如果是 RCRelativeLayout)
        if (dramaCardView instanceof RCRelativeLayout) {
            ((RCRelativeLayout) dramaCardView).setRadius(DensityUtils.dip2px(getContext(), 12));
        }
        if (dramaCardView != null) {
            dramaCardView.setVisibility(View.VISIBLE);

             // Re-pointing must happen before bindDramaSetInfo runs, or the text and image would
             // go to the views captured in initView instead of the visible card.
             cardRootView = dramaCardView.findViewById(R.id.rl_play_detail_card_root);
            ImageView iconImage = dramaCardView.findViewById(R.id.iv_play_detail_icon);
            this.iconImage = iconImage;
            if (iconImage instanceof RCImageView) {
                ((RCImageView) iconImage).setRadius(DensityUtils.dip2px(getContext(), 9));
            }

            this.titleText = dramaCardView.findViewById(R.id.tv_play_detail_title);
            this.setTitleText = dramaCardView.findViewById(R.id.tv_play_detail_set_title);
            this.setDetailText = dramaCardView.findViewById(R.id.tv_play_detail_set);
            this.playCountText = dramaCardView.findViewById(R.id.tv_play_detail_play_count);
            this.barrageCountText = dramaCardView.findViewById(R.id.tv_play_detail_barrage_count);
        }
        bindDramaSetInfo(data);
    }

    /**
     * Mirror of bindDramaCard for voice sets: hides the drama card, inflates or reuses the voice
     * card, re-points the shared fields, then binds through bindVoiceSetInfo.
     */
    private void bindVoiceCard(DataRadioDramaSet data) {
        if (dramaCardView != null) {
            dramaCardView.setVisibility(View.GONE);
        }
        // 懒加载 ViewStub
        if (voiceCardView == null) {
            voiceCardView = voiceContainerStub.inflate();
        }
        // 设置圆角 (如果是 RCRelativeLayout)
        if (voiceCardView instanceof RCRelativeLayout) {
            ((RCRelativeLayout) voiceCardView).setRadius(DensityUtils.dip2px(getContext(), 12));
        }
        if (voiceCardView != null) {
            voiceCardView.setVisibility(View.VISIBLE);
            cardRootView = voiceCardView.findViewById(R.id.rl_play_detail_card_root);
            ImageView iconImage = voiceCardView.findViewById(R.id.iv_play_detail_icon);
            this.iconImage = iconImage;
            if (iconImage instanceof RCImageView) {
                ((RCImageView) iconImage).setRadius(DensityUtils.dip2px(getContext(), 9));
            }

            this.titleText = voiceCardView.findViewById(R.id.tv_play_detail_title);
            this.setTitleText = voiceCardView.findViewById(R.id.tv_play_detail_set_title);
            this.setDetailText = voiceCardView.findViewById(R.id.tv_play_detail_set);
            this.playCountText = voiceCardView.findViewById(R.id.tv_play_detail_play_count);
            this.barrageCountText = voiceCardView.findViewById(R.id.tv_play_detail_barrage_count);
        }
        bindVoiceSetInfo(data);
    }
    /**
     * Requests another recommendation batch for the current content id. The result comes back
     * through showDramaList, which hands its isChange flag to the card.
     */
    RadioRelevantRecommendCardView.OnChangeItClickListener guessYouLikeListener = new RadioRelevantRecommendCardView.OnChangeItClickListener() {
        @Override
        public void onChangeItClick() {
            getPresenter().loadDramaRank(SCENE_TYPE, getPresenter().getContentId(), true);

        }
    };

    @Override
    protected RadioPlayDramaDetailsPresenter createPresenter() {
        return new RadioPlayDramaDetailsPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here; the fragment framework
        // attaches the returned view to its container.
        View view = inflater.inflate(R.layout.radio_fragment_play_drama_details, null);
        coverSize = DensityUtils.dip2px(getContext(),117 - 10);
        // initView must run before initListeners, because initListeners sets listeners on the
        // views that initView looks up.
        initView(view);
        initListeners();
        return view;
    }

    /**
     * Makes the presenter the click handler for the CV list, the living-room list and the role
     * view. Gift clicks from the feed view come back to this fragment through onGiftClick.
     */
    private void initListeners() {
        scListView.setOnScItemClicklistener(getPresenter());
        livingListView.setOnLivingListViewClickListener(getPresenter());
        feedView.setOnItemClickListener(this);
        roleView.setClickListener(getPresenter());
        relevantRecommendCardView.setOnChangeItClickListener(guessYouLikeListener);
        // Exposure reports from the card carry this page id, the source page id read from the
        // activity, and the two constants passed here unchanged.
        relevantRecommendCardView.setExposureData(getCurrentPageId(),AnalyticsTracker.getSourcePageId2(getActivity()),4,
                "11");
        relevantRecommendCardView.refreshChangeIcon();
    }

    /**
     * Stores the hosting page id under "key_source_page" only when the context is a
     * UxaPageProvider; otherwise the arguments bundle stays empty.
     */
    public static RadioPlayDramaDetailsFragment newInstance(Context context) {
        RadioPlayDramaDetailsFragment fragment = new RadioPlayDramaDetailsFragment();
        Bundle bundle = new Bundle();
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the drama card. The drama title goes to titleText and the set title to setTitleText,
     * which is the reverse of the voice card, where titleText gets the set title. Returns without
     * touching any view when the set is null.
     */
    private void bindDramaSetInfo(DataRadioDramaSet dataRadioDramaSet) {
        if (dataRadioDramaSet == null) {
            return;
        }

        UxinImageLoader.getInstance().displayWithOptions(iconImage, dataRadioDramaSet.getSetPic(),
                ImageLoadOptions.create().setResizeSizeDp(107,107).enableBitmapResult()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo));
        setTitleText.setText(dataRadioDramaSet.getSetTitle());
        DataRadioDrama radioDrama = dataRadioDramaSet.getRadioDramaResp();
        if (radioDrama != null) {
            titleText.setText(radioDrama.getTitle());
        }
        // The play count is always shown on the drama card, even when it is zero; bindVoiceSetInfo
        // hides it at zero.
        playCountText.setText(
                getString(R.string.radio_play_count, NumberFormatUtil.formatCount(dataRadioDramaSet.getWatchCount())));
        // The barrage count is hidden only when it is zero and isCurrentCode14 is true. Example: a
        // count of 0 with isCurrentCode14 false still shows the formatted zero.
        if (dataRadioDramaSet.getDmCount() == 0 && UserTypeChecker.getInstance().isCurrentCode14()) {
            barrageCountText.setVisibility(View.GONE);
        } else {
            barrageCountText.setVisibility(View.VISIBLE);
            barrageCountText.setText(
                    String.format(getString(R.string.radio_barrage_count), NumberFormatUtil.formatCount(dataRadioDramaSet.getDmCount())));
        }

        // The click handler reads the content id, set id and set type from the presenter at click
        // time, not from the data passed in. This keeps the jump and the event matching the
        // presenter's current state. The set type key is added only when the presenter holds a
        // set.
        cardRootView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DataRadioDetailJump jump = new DataRadioDetailJump.Builder()
                        .radioDramaId(getPresenter().getContentId())
                        .bizType(getPresenter().getDramaBizType())
                        .build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), jump);
                HashMap<String, String> map = new HashMap<>(4);
                map.put("Um_Key_radioID", String.valueOf(getPresenter().getContentId()));
                map.put("Um_Key_setID", String.valueOf(getPresenter().getSetId()));
                if (getPresenter().getDramaSet() != null) {
                    map.put("Um_Key_setType", String.valueOf(getPresenter().getDramaSet().getType()));
                }

                AnalyticsUtil.logEventWithParams(getContext(),"Um_Event_click_radio_describes_button",map);

            }
        });
    }

    /**
     * Fills the voice card: the set title goes to titleText and the singer name to setTitleText.
     * Unlike the drama card, no click handler is set on the card root here.
     */
    private void bindVoiceSetInfo(DataRadioDramaSet data) {
        if (data == null) {
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(iconImage, data.getSetPic(),
                ImageLoadOptions.create().setResizeSizeDp(107,107).enableBitmapResult()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo));
        titleText.setText(data.getSetTitle());
        setTitleText.setText(data.getSingerName());
        long watchCount = data.getWatchCount();
        // Example: a watch count of 0 hides the play count line, and 1200 shows the text formatted
        // by NumberFormatUtil.
        if (watchCount > 0L) {
            playCountText.setVisibility(View.VISIBLE);
            playCountText.setText(getString(R.string.radio_play_count, NumberFormatUtil.formatCount(watchCount)));
        } else {
            playCountText.setVisibility(View.GONE); // 播放数为0时隐藏文案
        }
        if (data.getDmCount() == 0 && UserTypeChecker.getInstance().isCurrentCode14()) {
            barrageCountText.setVisibility(View.GONE);
        } else {
            barrageCountText.setVisibility(View.VISIBLE);
            barrageCountText.setText(String.format(getString(R.string.radio_barrage_count), NumberFormatUtil.formatCount(data.getDmCount())));
        }
    }

    private void bindDescription(String describe, String copyrightNotice, final String btnJumpText) {
        // 设置原文
        if (!TextUtils.isEmpty(describe)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setSourceText(describe, false);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // 设置版权提示
        if (!TextUtils.isEmpty(copyrightNotice)) {
            descriptionView.showCopyright(copyrightNotice);
        } else {
            descriptionView.hideCopyright();
        }
        // 设置原文按钮
        descriptionView.setBtnJumpVisibility(btnJumpText);
        descriptionView.setBtnJumpClick(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                getPresenter().showOriginalText(btnJumpText, Boolean.TRUE);
            }
        });
    }

    /**
     * Hides the role view when there is no drama or its role lane flag is off. Otherwise it only
     * asks the presenter for popularity data; the view is made visible later in appendRoleList
     * when that data arrives.
     */
    private void updateRoleLane(DataRadioDrama data) {
        if (data == null || !data.isShowRoleLaneInfo()) {
            roleView.setVisibility(View.GONE);
        } else {
            // 角色热度数据
            getPresenter().loadRolePopularity();
        }
    }

    /**
     * Finds a dialog by tag in the child fragment manager, removes it in a transaction, and
     * dismisses it when it is a DialogFragment. Both steps use the state-loss variants so they do
     * not throw after state is saved. The transaction is committed even when no fragment matches,
     * in which case it is empty.
     */
    private void dismissPanelDialog(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment dialogFragment = fragmentManager.findFragmentByTag(tag);
        if (dialogFragment != null) {
            transaction.remove(dialogFragment);
        }

        if (dialogFragment instanceof DialogFragment) {
            ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
        }
        transaction.commitAllowingStateLoss();
    }

    private void initView(View view) {
        View scrollContainer = view.findViewById(R.id.container_scroll_view);
        EdgeToEdgeKt.detachEdgeView(scrollContainer);
        EdgeToEdgeKt.attachEdgeView(scrollContainer);

        // These lookups are the initial targets of the card fields; binding a card overwrites
        // them.
        this.cardRootView = view.findViewById(R.id.rl_play_detail_card_root);
        this.backgroundImage = view.findViewById(R.id.iv_play_detail_background);
        this.iconImage = view.findViewById(R.id.iv_play_detail_icon);
        this.titleText = view.findViewById(R.id.tv_play_detail_title);
        this.setTitleText = view.findViewById(R.id.tv_play_detail_set_title);
        this.setDetailText = view.findViewById(R.id.tv_play_detail_set);
        this.playCountText = view.findViewById(R.id.tv_play_detail_play_count);
        this.barrageCountText = view.findViewById(R.id.tv_play_detail_barrage_count);
        descriptionView = view.findViewById(R.id.view_introduce);
        // The custom font is applied only when isCurrentCode14 is true and the fragment has a
        // context, since ResourcesCompat.getFont needs one.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            if (getContext() != null) {
                descriptionView.setTextTypeface(ResourcesCompat.getFont(getContext(), R.font.din_font));
            }
        }

        giftContainer = view.findViewById(R.id.rl_gift_container);
        giftContainerLayout = view.findViewById(R.id.ll_gift_container);

        relevantRecommendCardView = view.findViewById(R.id.play_relevant_recommend_card);

        this.dramaContainerStub = view.findViewById(R.id.drama_container);
        this.voiceContainerStub = view.findViewById(R.id.voice_container);
        this.scListView = view.findViewById(R.id.sc_list_view);
        // Gives CV list items a translucent white background with a 9dp corner radius.
        this.scListView.setItemBgColorAndRadius(com.solrino.base.utils.ResourceUtils.getColor(R.color.radio_color_26ffffff), DensityUtils.dip2px(getContext(), 9));
        this.livingListView = view.findViewById(R.id.living_list_view);
        this.bannerView = view.findViewById(R.id.banner_view);
        // The banner adapter is built with this page's name, and a BannerExposureReporter is
        // attached as a page listener so page changes are reported under the current page id.
        bannerAdapter = new CommonBannerV2Adapter(getContext(), this.getPageName());
        bannerView.setAdapter(bannerAdapter);
        bannerView.addPageListener(new BannerExposureReporter<>(getContext(), bannerView, getCurrentPageId()));
        this.feedView = view.findViewById(R.id.feed_view);
        this.roleView = view.findViewById(R.id.role_list_view);
        scListView.setTitleSc(ResourceUtils.getString(R.string.radio_cv_in_radio_drama_player));
        categoryTitleText = view.findViewById(R.id.category_title);
        this.tagLayout = view.findViewById(R.id.detail_tag_container);
        this.tagAdapter = new RadioTagAdapter();

        // A tag click navigates to the voice list only when both id and tagType are present,
        // passing key_type 2 with them. It then reports the click if the presenter still exists.
        this.tagAdapter.setListener(new LormeVioView.ClickListener() {
            @Override
            public void onTagClick(@Nullable Context context, @Nullable Integer tagType, @Nullable Long id) {
                if (id != null && tagType != null) {
                    UxRouter.getInstance().buildPostcard("/voice/voice_list")
                            .withLong("key_id", id)
                            .withInt("key_tag_type", tagType)
                            .withInt("key_type", 2)
                            .navigation();
                    if (getPresenter()!=null){
                        getPresenter().reportTagClick(id,tagType);
                    }
                }
            }
        });

        this.tagLayout.setTagAdapter(tagAdapter);
        manualTagText = view.findViewById(R.id.tv_detail_manual_tag);

    }

    /**
     * Opens the origin-place panel only when a task state and a presenter are both available. It
     * passes the task state's retries and its start time (held as giftType) along with the
     * presenter's gift operation listener.
     */
    private void showOriginPlaceDialog(TaskState taskState) {
        if (taskState == null) {
            return;
        }
        if (this.mPresenter == null) {
            return;
        }
        long giftType = taskState.getStartTime();
        OriginPlacePanel.Companion.showDialog(getChildFragmentManager(), taskState.getRetries(), giftType, this.mPresenter.getGiftOperationListener(), this);
    }

    /**
     * Starts or stops banner auto-play; it does nothing before initView has found the banner.
     */
    private void updateBannerPlayState(boolean isAutoPlay) {
        if (this.bannerView != null) {
            if (isAutoPlay) {
                this.bannerView.startAutoPlay();
            } else {
                this.bannerView.stopAutoPlay();
            }
        }
    }

    /**
     * Uses the child fragment manager, so gift dialogs opened through this page belong to this
     * fragment.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getListContainer() {
        return giftContainerLayout;
    }

    /**
     * Main bind for a new set. It loads a blurred 160x240 px background from the set picture,
     * picks the voice or drama card through isVoice, and then sets labels, the CV list, living
     * rooms and the description.
     */
    @Override
    public void showRadioDramaSet(DataRadioDramaSet data) {
        if (data == null) {
            return;
        }
        String backgroundUrl = data.getSetPic();
        UxinImageLoader.getInstance().displayWithOptions(backgroundImage, backgroundUrl,
                ImageLoadOptions.create().setResizeSizePx(160, 240).setDefaultBlur());

        if (data.isVoice()) {
            bindVoiceCard(data);
        } else {
            bindDramaCard(data);
        }
        List<DataRadioLabel> labels = data.getCategoryLabels();
        boolean isHandLabel = !TextUtils.isEmpty(data.getHandLabel());
        boolean isCategoryLabel = (labels != null && !labels.isEmpty());

        // The category title shows when either kind of label exists. Example: a hand label with an
        // empty category list shows the title and the manual tag text and hides the tag flow
        // layout.
        if (!isHandLabel && !isCategoryLabel) {
            categoryTitleText.setVisibility(View.GONE);
        } else {
            categoryTitleText.setVisibility(View.VISIBLE);
        }

        if (isCategoryLabel) {
           tagLayout.setVisibility(View.VISIBLE);
            tagAdapter.setItems(labels);
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        if (isHandLabel) {
            manualTagText.setVisibility(View.VISIBLE);
            manualTagText.setText(data.getHandLabel());
        } else {
            manualTagText.setVisibility(View.GONE);
        }



        scListView.setData(data.getCvRespList(), data.getCvListSize());
        String copyrightInfo = null;
        String originalTextUrl = null;
        DataRadioDrama radioDrama = data.getRadioDramaResp();
        if (radioDrama != null) {
            copyrightInfo = radioDrama.getCopyrightInfo();
            livingListView.setData(radioDrama.getRoomAssembleRespList(), getPresenter().getContentId());
            originalTextUrl = radioDrama.getOriginalTextUrl();
        }

        bindDescription(data.getDesc(), copyrightInfo, originalTextUrl);
    }

    /**
     * When the presenter says feeding is not allowed, this shows a hint toast and reports 1.
     * Otherwise it checks pay state first: onPlay and onStop only report 2, and only onRelease
     * opens the gift panel and reports 0. The click event below is logged in both branches.
     */
    @Override
    public void onGiftClick() {
        if (!getPresenter().canFeed()) {
            ToastUtils.showToast(getString(R.string.radio_can_not_feed_hint));
            getPresenter().reportTouweiClick(1);
        } else {
            RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {

                @Override
                public void onPlay() {
                    super.onPlay();
                    getPresenter().reportTouweiClick(2);
                }

                @Override
                public void onStop() {
                    super.onStop();
                    getPresenter().reportTouweiClick(2);
                }

                @Override
                public void onRelease() {
                    super.onRelease();
                    // 打开打赏界面
                    getPresenter().openGiftPanel(getChildFragmentManager());
                    getPresenter().reportTouweiClick(0);
                }
            });
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_radioID", String.valueOf(getPresenter().getContentId()));
        map.put("Um_Key_setID", String.valueOf(getPresenter().getSetId()));
        if (getPresenter().getDramaSet() != null) {
            map.put("Um_Key_setType", String.valueOf(getPresenter().getDramaSet().getType()));
        }

        AnalyticsUtil.logEventWithParams(getContext(),"Um_Event_click_radio_feeding_button",map);

    }


    @Override
    public void showRoleList(List<DataDramaRoleResp> roleRespList) {
        // Appends to the role view without changing its visibility; appendRoleList is the path
        // that shows or hides it.
        roleView.appendRoles(roleRespList);
    }

    @Override
    public void showDramaList(List<DataRadioDrama> dramaRespList, boolean isChange) {
        // A null or empty list hides the recommendation card through showEmptyView instead of
        // clearing its contents.
        if (dramaRespList != null && relevantRecommendCardView!=null && dramaRespList.size() > 0) {
            relevantRecommendCardView.setRecommendList(dramaRespList,isChange);
        } else {
            showEmptyView();
        }
    }

    /**
     * Null data hides the banner. Non-null data shows it, but the banner items are replaced only
     * when the inner list is non-null. The ad-success report is sent only while the tab is visible
     * and only once per set id.
     */
    @Override
    public void showAdvert(DataAdvertPlanBean data) {
        if (bannerView != null) {
            bannerView.setVisibility(data == null ? View.GONE : View.VISIBLE);
            if (data != null && data.getData() != null) {
                bannerView.setBannerData(data.getData());
            }
            if (isVisibleToUser()) {
                // 广告获取成功后上报一次广告成功下发
                if (lastExposedSetId != getPresenter().getSetId()) {
                    AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), bannerAdapter.getItems(),
                        String.valueOf(10));
                    lastExposedSetId = getPresenter().getSetId();
                }
            }
        }
    }

    @Override
    public View getTopView() {
        // Returns a view from the parent RadioHomeFragment's title bar, and null when the fragment
        // is hosted anywhere else.
        if (getParentFragment() instanceof RadioHomeFragment) {
            return ((RadioHomeFragment) getParentFragment()).titleBar.findViewById(R.id.lottie_download_loading_left);
        }
        return null;
    }

    @Override
    public void refreshView() {
        // Marks the recommendation card as having received its guess-you-like data.
        relevantRecommendCardView.setHasGetGuessYouLikeData(true);
    }

    @Override
    public RelativeLayout getRootLayout() {
        return giftContainer;
    }


    @Override
    public void fillTrackObjectParams(Map<String, String> params) {
        // Tracking object parameters are filled entirely by the presenter.
        getPresenter().fillReportParams(params);
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {

    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Page data carries the presenter's content id, set id and biz type as strings.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(getPresenter().getContentId()));
        map.put("radiosetId", String.valueOf(getPresenter().getSetId()));
        map.put("biz_type", String.valueOf(getPresenter().getBizType()));
        return map;
    }

    @Override
    public String getCurrentPageId() {
        // Fixed page id, also used for banner exposure reporting and for the recommendation card's
        // exposure data.
        return "radio_play_playing_detail";
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * 是否绑定EventBus
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * Reacts only to follow changes, updating the follow state of the matching target in the CV
     * list. It is skipped when the event is null or the view is not created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }

        if (scListView == null) {
            return;
        }

        if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            scListView.updateFollow(event.isFollowed(), event.getTargetId());

        }
    }

    @Override
    public void appendRoleList(List<DataDramaRoleResp> roleRespList) {
        // Replaces the role list starting at 0 and shows it; a null or empty list hides the role
        // view.
        if (roleRespList == null || roleRespList.size() == 0) {
            roleView.setVisibility(View.GONE);
        } else {
            roleView.setData(roleRespList, 0);
            roleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility drives the banner: auto-play starts when the tab becomes visible and stops when
     * it is hidden. On becoming visible it also sends the tab-show event with type "7", reports
     * recommendation exposure, and reports ads if the set changed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 在 banner 不可见时停止播放，切回可见时继续
        updateBannerPlayState(isVisibleToUser);
        if (isVisibleToUser) {
            HashMap<String, String> map = new HashMap<>(8);
            // workId and radioId both carry the content id. Biz type, set type, charge type and
            // member type are added only when the set, the drama or the logged-in account exist.
            map.put("workId", String.valueOf(getPresenter().getContentId()));
            map.put("setId", String.valueOf(getPresenter().getSetId()));
            DataRadioDramaSet set = getPresenter().getDramaSet();
            if (set != null) {
                map.put("biz_type", String.valueOf(set.getBizType()));
                map.put("setType", String.valueOf(set.getType()));

            }
            map.put("radioId", String.valueOf(getPresenter().getContentId()));
            if (getPresenter() != null && getPresenter().getDrama() != null) {
                map.put("radio_charge_type", String.valueOf(getPresenter().getDrama().getChargeType()));

            }
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            if (account != null) {
                map.put("member_type",String.valueOf(account.getMemberType()));
            }

            map.put("rank_type",String.valueOf(RadioExtensionKt.getRankType(getPresenter().getDrama())));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "radio_play_detail_tab_show")
                    .withParams(map).withType("7").send();

            // Exposure is reported only while the recommendation card is visible, which is not the
            // case for record dramas or after showEmptyView.
            if (relevantRecommendCardView != null && RadioExtensionKt.isVisible(relevantRecommendCardView)) {
                relevantRecommendCardView.reportAllExposure();
            }

            // This path stores the set id before reporting, while showAdvert stores it after.
            // Either way the shared field stops a second report for the same set.
            if (bannerAdapter != null && bannerAdapter.getItems() != null && bannerAdapter.getItems().size() > 0 && getPresenter() != null) {
                if (getPresenter().getSetId()!= lastExposedSetId) {
                    lastExposedSetId = getPresenter().getSetId();
                    AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), bannerAdapter.getItems(), String.valueOf(10));

                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Hides the whole recommendation card.
        relevantRecommendCardView.setVisibility(View.GONE);
    }

    /**
     * Logs the request, then waits for the pay-state check. Only on onRelease does it preselect
     * the given tab and goods in the gift module and open the gift panel; onPlay and onStop keep
     * the base behavior.
     */
    @Override
    public void showGiftPanelLocateGift(long receiverUid, final long goodsId, final int tabId, int fromType) {
        AppLogger.common("tabId:" + tabId + " goodsId:" + goodsId + " receiverUid:" + receiverUid + " fromType:" + fromType);
        RadioPlayServiceManager.getInstance().checkPayState(new RadioPlayToastListener() {
            @Override
            public void onRelease() {
                super.onRelease();
                ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(tabId, goodsId, false);
                // 打开打赏界面
                getPresenter().openGiftPanel(getChildFragmentManager());
            }
        });
    }

    /**
     * Copies the rank and box-office responses from the set onto the set's origin drama object,
     * changing that object, and then gives the feed view the drama's canFeed flag and data. It
     * returns early if the set, the feed view or the origin drama is missing.
     */
    @Override
    public void updateDramaSet(DataRadioDramaSet radioDramaSet) {
        if (radioDramaSet == null) {
            return;
        }
        if (feedView == null) {
            return;
        }
        DataRadioDrama data = radioDramaSet.getOriginRadioDramaResp();
        if (data == null) {
            return;
        }
        DataDramaFeeding rankData = radioDramaSet.getRadioDramaRankResp();
        if (rankData != null) {
            data.setRadioDramaRankResp(rankData);
        }

        DataDramaSponsor boxOfficeData = radioDramaSet.getRadioDramaBoxOfficeRankResp();
        if (boxOfficeData != null) {
            data.setRadioDramaBoxOfficeRankResp(boxOfficeData);
        }
        feedView.setData(data.isCanFeed(), data);
    }

    /**
     * Record dramas get the album detail label and hide the recommendation card; other dramas get
     * the set detail label and show the card. The role lane is refreshed in both cases.
     */
    @Override
    public void showRadioDrama(DataRadioDrama radioDrama) {
        if (radioDrama == null) {
            return;
        }
        if (radioDrama.isRecord()) {
            setDetailText.setText(R.string.radio_album_set_detial);
        } else {
            setDetailText.setText(R.string.radio_set_detial);
        }
        updateRoleLane(radioDrama);
        relevantRecommendCardView.setVisibility(radioDrama.isRecord() ? View.GONE : View.VISIBLE);

    }

    /**
     * Any favorite event makes the presenter reload the radio info. This includes the sticky event
     * posted by the draw-card handler below, if it is delivered to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioFavoriteEvent event) {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().loadRadioInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGiftPanelEvent event) {
        // Gift events are broadcast, so each subscriber compares the event's hash to its own and
        // ignores events meant for other pages.
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }
        onGiftClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGashaponHiddenGiftEvent event) {
        // getUI returns this fragment, so this compares against the same hash as the other
        // handlers.
        if (event.getSyncPageHashCode() != getUI().hashCode()) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        // 展示转盘抽卡制礼物-隐藏动效 刷新页面数据
        List<DataGoods> dataGoodsList = event.getDataGoods();
        // Only draw-card events with a non-empty list are acted on. Each non-null goods is
        // reported to the gift listener with its count, the current time, and the current content
        // and set ids. The presenter then hides the draw card, and a favorite event is posted for
        // the content id.
        if (event.isFromDrawCardGift()) {
            if (dataGoodsList != null && dataGoodsList.size() > 0) {
                for (DataGoods dataGoods : dataGoodsList) {
                    if (dataGoods != null) {
                        getPresenter().getGiftOperationListener().onGiftOrderSendSuccess(
                                dataGoods,
                                dataGoods.getCount(),
                                dataGoods.getCount(),
                                System.currentTimeMillis(),
                                false,
                                false,
                                -1,
                                false,
                                true,
                                0,
                                0,
                                getPresenter().getContentId(),
                                getPresenter().getSetId());
                    }
                }
                getPresenter().drawCardHide();
                EventBusHelper.postSticky(new RadioFavoriteEvent(2, getPresenter().getContentId()));
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRefiningPanelEvent event) {
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }
        // Shows the refining dialog through the page's child fragment manager and records its tag
        // in DialogStackManager; this handler never removes that tag.
        GiftRefiningDialog.show(getPageFragmentManager(), event.getPageType(), event.getRaceType(), event.getSourceType());
        DialogStackManager.getInstance().addTag(DialogStackManager.GIFT_REFINING_TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDecorationPanelEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        // The decoration panel gets this fragment's hash, so events it raises later, such as
        // SuitMallEvent, are routed back here.
        DecorPanelDialog.show(getChildFragmentManager(), event.getTabId(), event.getSubPageId(), hashCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRankPanelEvent event) {
        // Returns early when the fragment has no activity. The two rank tags are recorded only
        // when a sheet was actually shown, and its dismiss listener removes them.
        if (getActivity() == null) {
            return;
        }
        if (event.getHashCode() != hashCode()) {
            return;
        }
        FullSheetDialogFragment sheet = GiftRankNavigator.showGiftRankDialog(getChildFragmentManager(), event.getType(), event.getGoodsId(),
                event.getReceiveId(), event.getSourceType());
        if (sheet == null) {
            return;
        }

        DialogStackManager.getInstance().addTag("GiftRankFragment");
        DialogStackManager.getInstance().addTag("GiftRankFragmentLastWeek");
        sheet.setOnDismissListener(new  FullSheetDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                DialogStackManager.getInstance().removeTag("GiftRankFragment");
                DialogStackManager.getInstance().removeTag("GiftRankFragmentLastWeek");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuitMallEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        // Closes the decoration panel before opening the suit mall, so the two panels are not
        // stacked.
        dismissPanelDialog(DecorPanelDialog.TAG);
        SuitMallPanelDialog.show(getChildFragmentManager(), event.getSuitId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShellMallEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        // Opens the shell mall page named by the event in the child fragment manager.
        ShellMallPanelDialog.show(getChildFragmentManager(), event.getShellPageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }

        // Passes this fragment's hash to the tarot panel along with the event's data.
        TarotPanelDialog.show(getChildFragmentManager(), event.getTarotData(), hashCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGroupGiftEvent event) {
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }
        // The gift module maps the event's page host to a page type, and the group-gift dialog is
        // created with it and shown in the child fragment manager.
        int pageType = ServiceHub.getInstance().getGiftModuleService().showGroupGiftPageType(event.getPageHost());
        GroupGiftPanelDialog.Companion
                .newInstance(pageType, event.getSerialNumber(), event.getGroupActivityId(), event.getSourceType())
                .show(getChildFragmentManager());
    }

    /**
     * The task state's kind must match this fragment's hash, and only position 3 opens the
     * origin-place dialog; other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskState event) {
        if (event.getKind() != hashCode()) {
            return;
        }
        if (event.getPosition() == 3) {
            showOriginPlaceDialog(event);
        }
    }

}

/*
 * Shows a near-full-height bottom sheet where the user picks a race from an endlessly scrolling
 * horizontal gallery. A compass and its pointer turn in step with the scroll. When a race is
 * selected, its images, audio button and debris count are bound, and the presenter is asked for
 * that race's goods. The goods appear in a lazily built horizontal strip. show() replaces any
 * earlier instance and posts a sticky OptionalMessage(true), and onDestroyView posts the matching
 * false. Exchange, dissect and fast-dissect pages open as child fragments in R.id.fl_container,
 * and the back key closes those child pages before the dialog itself.
 */
package com.solrino.gift.refining;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.player.MusicPlayer;
import com.solrino.collect.player.MusicPlayerListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.gift.event.RefiningAndDissectSuccessEvent;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoodsList;
import com.solrino.gift.refining.adapter.RaceImageAdapter;
import com.solrino.gift.refining.adapter.RefiningGoodsAdapter;
import com.solrino.gift.utils.ViewAnimator2;
import com.solrino.gift.view.refining.GiftRaceRefiningDebrisView;
import com.solrino.gift.view.refining.RefiningCompassView;
import com.solrino.ui.layoutmanager.GalleryLayoutManager;
import com.solrino.gift.view.refining.RefiningPlayButton;
import com.solrino.gift.view.refining.RefiningScaleAnimator;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;
import ui.click.DebouncedClickListener;
import app.eventbus.EventBusHelper;
import app.gift.model.OptionalMessage;
import app.log.AppLogger;
import decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 幻化页面，分为幻化首页，兑换、分解页面和快速解析页面
 */
public class GiftRefiningDialog extends BaseMVPLandBottomSheetDialog<GiftRefiningPresenter> implements GiftRefiningView,
        DialogInterface.OnKeyListener,
        RefiningPlayButton.VoicePlayListener, MusicPlayerListener {
    /**
     * Fragment tag used by show() and remove() to find an existing instance, and the log tag for
     * every AppLogger call here.
     */
    public static final String TAG = GiftRefiningDialog.class.getSimpleName();

    /**
     * The sheet takes 95% of the screen height in both setDefaultHeight and
     * getLandPadHeightPercent; for example, a 2000 px screen gives a 1900 px sheet.
     */
    private final static float OFFSET_RATIO = 0.95f;
    /**
     * Pixel sizes converted from dp in initData. backgroundOffset (104 dp) is subtracted from the
     * screen height when the background resize options are built.
     */
    private int beaconHeight;
    private int descriptionWidth;
    private int enterButtonHeight;
    private int backgroundOffset;
    private int descriptionHeight;
    private int enterButtonWidth;
    private int beaconWidth;

    public final float OFFEST = 10.0f;
    public final float ITEMWITH = 400.0f;

    private ImageView titleImage;
    private ImageView backgroundImage;
    private ImageView explainButton;
    private ImageView fastDissectButton;
    private ImageView limitedTimeButton;


    /**
     * Race gallery. Its adapter positions run far past the race count, and position % race count
     * gives the race.
     */
    private RecyclerView refiningRecyclerView;

    /**
     * Reports the settled item through OnItemSelectedListener and is attached to the RecyclerView
     * in setGiftRaceRefiningData once data arrives.
     */
    private GalleryLayoutManager layoutManager;
    /**
     * 罗盘下侧的指针
     */
    private ImageView compassDownView;
    /**
     * 罗盘
     */
    private RefiningCompassView compassView;

    /**
     * 幻化名称
     */
    private ImageView refiningNameImage;
    /**
     * 幻化介绍
     */
    private ImageView descriptionImage;
    /**
     * 主播背后的光
     */
    private ImageView streamerLightImage;

    private RefiningPlayButton playButton;

    private Group detailGroup;

    private RaceImageAdapter refiningAdapter;

    /**
     * Its count subviews (view_race_debris_num, view_race_debris_dissect_num) send clicks to
     * visitorCallback.
     */
    private GiftRaceRefiningDebrisView debrisView;

    /**
     * Its adapter and decoration are created on first use by ensureGoodsAdapter, not in initView.
     */
    private UxinRecyclerView goodsListView;
    private RefiningGoodsAdapter goodsAdapter;

    /**
     * Taken from the arguments. It is read once in handleJumpToPage and then reset to
     * VALUE_RACE_REFINING_HOME_PAGE, so the automatic jump happens only once.
     */
    private int pageType;
    /**
     * Starts from the arguments, is overwritten on each gallery selection, and is the race id
     * passed to every dissect page and debris refresh.
     */
    private long raceType; //幻化类型，种族id

    private DataGiftRaceRefining selectedRefining; //当前选中的种族
    /**
     * Raw gallery position, not reduced by the race count. Starting at -1 lets the first selection
     * pass the repeat check.
     */
    private int lastSelectedPosition = -1; //上次选中的位置

    private View topView;

    private ImageLoadOptions backgroundOptions;

    /**
     * Audio of the selected race. When it is empty, the play button stays hidden and onPlayMusic
     * does nothing.
     */
    private String audioUrl;
    /**
     * Created on the first onPlayMusic and reused for later races.
     */
    private MusicPlayer musicPlayer;

    private String synthesisEntrance;   //限时炼化入口信息，有则显示

    /**
     * Divisor that turns horizontal scroll pixels into compass rotation: item width 400 gives 10,
     * so a 40 px scroll turns the compass by 4.
     */
    private float scrollRatio; // 滑动比例

    /**
     * Set directly by show() after construction, not through the arguments, and reported as
     * sourcetype in the page-show event.
     */
    private String sourceType;//来源

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because bindListeners and initData use the views. initData
        // creates refiningAdapter before refreshData can deliver race data to
        // setGiftRaceRefiningData.
        View view = inflater.inflate(R.layout.gift_refining_dialog_layout, container, false);
        initView(view);
        bindListeners();
        initData();
        getPresenter().refreshData();

        // 数据埋点--幻化页面浏览（曝光）
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("pageId", "1");
        eventMap.put("sourcetype", sourceType);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "lianhua_page_show")
                .setEventType("3")
                .setParams(eventMap)
                .report();
        return view;
    }

    @Override
    public int setDefaultHeight() {
        // Truncates toward zero, so 1999 px * 0.95 = 1899.05 becomes 1899.
        return (int) (DensityUtils.getScreenHeight(getContext()) * OFFSET_RATIO);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(goodsListView)
                .i(R.layout.gift_skeleton_layout_refining_dialog)
                .d();
    }

    @Override
    public float getLandPadHeightPercent() {
        return OFFSET_RATIO;
    }

    @Override
    protected GiftRefiningPresenter createPresenter() {
        return new GiftRefiningPresenter();
    }

    @Override
    protected GiftRefiningView getUI() {
        return this;
    }

    /**
     * Converts the fixed dp sizes, reads the arguments, builds the gallery and its selection
     * handling, and wires race clicks.
     */
    private void initData() {


        beaconHeight = DensityUtils.dip2px(getContext(), 72f);
        descriptionWidth = DensityUtils.dip2px(getContext(), 88f);
        enterButtonHeight = DensityUtils.dip2px(getContext(), 80f);
        backgroundOffset = DensityUtils.dip2px(getContext(), 104f);
        descriptionHeight = DensityUtils.dip2px(getContext(), 241f);
        enterButtonWidth = DensityUtils.dip2px(getContext(), 216f);
        beaconWidth = DensityUtils.dip2px(getContext(), 220f);


        // Without arguments, pageType stays 0 (home) and raceType stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt(KEY_PAGE_TYPE);
            raceType = bundle.getLong(KEY_RACE_TYPE);
        }


        // Horizontal gallery with a 200 ms duration.
        layoutManager = new GalleryLayoutManager(LinearLayoutManager.HORIZONTAL);
        layoutManager.setDuration(200L);
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {

            @Override
            public void onItemSelected(RecyclerView parent, View view, int position) {

                // Only a repeat of the same raw position is skipped. Raw positions 3 and 8 with 5
                // races are the same race but still rebind and re-request goods.
                if (lastSelectedPosition == position) { //单种族没有变化忽略
                    return;
                }
                lastSelectedPosition = position;
                // Example: 5 races and raw position 5000002 give race index 2.
                int selectPosition = lastSelectedPosition % refiningAdapter.getRaceCount(); //指向具体种族
                compassView.setSelectPosition(selectPosition);
                ViewAnimator2.getInstance().startShake(view);

                // Stops the previous race's audio animation before its data is replaced.
                stopPlayButton();

                DataGiftRaceRefining temp = refiningAdapter.getRace(selectPosition);
                selectedRefining = temp;

                if (selectedRefining != null) {

                    // Keeps raceType in step with the gallery so later jumps and debris refreshes
                    // use the visible race.
                    raceType = selectedRefining.getId();

                    bindRefiningData(selectedRefining);
                    // Goods come back through setRefiningGoodsList with this race.
                    getPresenter().requestRefiningGoods(raceType, selectedRefining);
                }
            }
        });
        refiningRecyclerView.setLayoutManager(layoutManager);

        // The transformer is set before the adapter is attached.
        RefiningScaleAnimator animator = new RefiningScaleAnimator();
        layoutManager.setItemTransformer(animator);
        refiningAdapter = new RaceImageAdapter(getContext());
        refiningRecyclerView.setAdapter(refiningAdapter);

        // Tied to the adapter's item width, so compass rotation per item stays the same whatever
        // width the adapter reports.
        scrollRatio = refiningAdapter.getItemWidth() * 0.025f; //总宽度/40f
        refiningAdapter.setOnRaceClickListener(new RaceImageAdapter.OnRaceClickListener() {

            @Override
            public void onRaceClick(View view, int position, DataGiftRaceRefining race) {
                // Tapping the race already in the centre opens the exchange tab (0) when logged
                // in. Otherwise the launch page opens and this dialog closes.
                if (view.isSelected()) {
                    if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
                        jumpToRefiningDissectPage(0, raceType, getPresenter().getRaceRefiningList()); //点击选中的种族，直接跳转兑换页面，否则做滑动至种族位置
                    } else {
                        JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(getActivity(), true);
                        dismissAllowingStateLoss();
                    }
                } else {
                    // A side race is scrolled to the centre; its selection is reported by
                    // layoutManager once the scroll settles, and the details stay hidden until
                    // then.
                    refiningRecyclerView.smoothScrollToPosition(position);   //平滑滑动，取position
                    hideDetailGroup();
                }
            }
        });
    }

    private void initView(View view) {
        titleImage = (ImageView) view.findViewById(R.id.iv_title);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_background);
        explainButton = (ImageView) view.findViewById(R.id.iv_play_explain);
        fastDissectButton = (ImageView) view.findViewById(R.id.iv_fast_dissect);
        limitedTimeButton = (ImageView) view.findViewById(R.id.iv_limited_time_refining);

        refiningRecyclerView = (RecyclerView) view.findViewById(R.id.rv_refining);
        compassDownView = (ImageView) view.findViewById(R.id.view_compass_down);
        compassView = (RefiningCompassView) view.findViewById(R.id.view_compass);

        descriptionImage = (ImageView) view.findViewById(R.id.iv_refining_description);
        refiningNameImage = (ImageView) view.findViewById(R.id.iv_refining_name);
        streamerLightImage = (ImageView) view.findViewById(R.id.iv_streamer_light);

        playButton = (RefiningPlayButton) view.findViewById(R.id.btn_play);

        detailGroup = (Group) view.findViewById(R.id.group);

        debrisView = (GiftRaceRefiningDebrisView) view.findViewById(R.id.view_race_debris);

        goodsListView = (UxinRecyclerView) view.findViewById(R.id.rv_gift_goods_list);

        topView = view.findViewById(R.id.view_top);

        // Forces the root to full width and getMaxHeight() tall.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, getMaxHeight()));
    }

    private void bindListeners() {
        // The top strip above the sheet closes the dialog on tap.
        topView.setOnClickListener(viewClickListener);  //抽取公共监听
        explainButton.setOnClickListener(viewClickListener);

        // Fast dissect and the debris counts go through visitorCallback, whose onLoginSuccess also
        // closes this dialog.
        fastDissectButton.setOnClickListener(visitorCallback);
        limitedTimeButton.setOnClickListener(viewClickListener);

        debrisView.setClickListener(visitorCallback);
        playButton.setVoicePlayListener(this);
        refiningRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the centred item shakes and details return. Dragging stops
                // the shake and hides them. SETTLING changes nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ViewAnimator2.getInstance().startShake(layoutManager.findViewByPosition(layoutManager.getCurSelectedPosition()));
                    showDetailGroup();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ViewAnimator2.getInstance().stopShake(layoutManager.findViewByPosition(layoutManager.getCurSelectedPosition()));
                    hideDetailGroup();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The pointer and the compass get the same amount with opposite signs, so they
                // turn in opposite directions as the gallery moves.
                ViewAnimator2.getInstance().rotateBy(compassDownView, dx / scrollRatio);
                compassView.setRotate(-dx / scrollRatio);
            }
        });
    }

    /**
     * One debounced listener dispatches by view id for the explain, top-strip and limited-time
     * views.
     */
    private DebouncedClickListener viewClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_play_explain) {
                GiftRefiningInstructionDialog.show(getChildFragmentManager());
            } else if (viewId == R.id.view_top) {
                dismissAllowingStateLoss();
            } else if (viewId == R.id.iv_limited_time_refining) {
                // The limited-time button is only visible when synthesisEntrance is non-empty, so
                // the route is never empty when this click is reachable.
                RouteUtils.jump(v.getContext(), synthesisEntrance);
                getPresenter().trackTimeLimitGiftClick();
            }
        }
    };

    /**
     * Throttled listener whose getContext returns the host activity and whose onLoginSuccess
     * closes this dialog.
     */
    private ThrottleClickListener visitorCallback = new ThrottleClickListener() {
        @Override
        public Context getContext() {
            return getActivity();
        }

        @Override
        public void onThrottleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_fast_dissect) {
                // Null checks on either presenter value happen inside jumpToFastDissectPage.
                jumpToFastDissectPage(getPresenter().getAllRaceRefining(), getPresenter().getRaceRefiningList());
            } else if (viewId == R.id.view_race_debris_num || viewId == R.id.view_race_debris_dissect_num) {
                jumpToRefiningDissectPage(0, raceType, getPresenter().getRaceRefiningList());
            }
        }

        @Override
        public void onLoginSuccess() {
            super.onLoginSuccess();
            dismissAllowingStateLoss();
        }
    };

    /**
     * pageType and raceType travel in the arguments; sourceType does not.
     */
    public static GiftRefiningDialog newInstance(int pageType, long raceType) {
        GiftRefiningDialog fragment = new GiftRefiningDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE_TYPE, pageType);
        args.putLong(KEY_RACE_TYPE, raceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The key listener is set here because getDialog() can be null earlier in the lifecycle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(this);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only a back ACTION_UP is considered. Fast dissect is closed first, then the
        // exchange/dissect page. Returning true keeps this dialog open; false lets back close it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (BaseAnimFragment.dismissPageByExitAnim(getChildFragmentManager(), FastDissectFragment.TAG)
                        || BaseAnimFragment.dismissPageByExitAnim(getChildFragmentManager(), RefiningDissectFragment.TAG)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the sticky OptionalMessage(true) posted by show().
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    @Override
    public void onDestroy() {
        // The listener fields are nulled and animations cancelled before super.onDestroy(), and
        // the drawables are released after it.
        viewClickListener = null;
        visitorCallback = null;
        ViewAnimator2.getInstance().cancelAnimations();
        super.onDestroy();
        if (titleImage != null) {
            titleImage.setImageDrawable(null);
        }
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
        }
        if (compassDownView != null) {
            compassDownView.setImageDrawable(null);
        }
        if (compassView != null) {
            compassView.setBackground(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the audio button animation whenever the dialog leaves the foreground.
        stopPlayButton();
    }

    private void stopPlayButton() {
        if (playButton != null) {
            playButton.stopPlayingAnimated(false);
        }
    }

    /**
     * Removes an existing instance by TAG without adding a new one, committing with state loss
     * allowed.
     */
    public static void remove(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment prevDialog = fragmentManager.findFragmentByTag(TAG);
        if (prevDialog != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(prevDialog);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing but log if either the all-race object or the list is missing. The child page
     * opens only while this fragment is attached, but the play button is stopped either way.
     */
    private void jumpToFastDissectPage(DataGiftRaceRefining selectedRefining, List<DataGiftRaceRefining> raceRefiningList) {
        if (selectedRefining == null || raceRefiningList == null) {
            AppLogger.common(TAG, "jumpToFastDissectPage：globalGiftRaceRefining = " + selectedRefining + "，giftRaceRefiningList = " + raceRefiningList);
            return;
        }
        if (isAdded()) {
            FastDissectFragment.show(getChildFragmentManager(), R.id.fl_container, selectedRefining, raceRefiningList);
        }
        stopPlayButton();
    }

    /**
     * selectPage 0 is the exchange tab and 1 the dissect tab, as chosen in handleJumpToPage. A
     * null list only logs.
     */
    private void jumpToRefiningDissectPage(int selectPage, long raceType, List<DataGiftRaceRefining> giftRaceRefiningList) {
        if (giftRaceRefiningList == null) {
            AppLogger.common(TAG, "jumpToRefiningDissectPage：giftRaceRefiningList is null");
            return;
        }
        if (isAdded()) {
            RefiningDissectFragment.show(getChildFragmentManager(), R.id.fl_container, selectPage, raceType, giftRaceRefiningList);
        }
        stopPlayButton();
    }

    /**
     * The play button is not tied to detailGroup, so its visibility is set separately from
     * audioUrl. The compass icons are lit (false means not grey).
     */
    private void showDetailGroup() {
        detailGroup.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(audioUrl)) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        compassView.setIconLightOrGrey(false);
    }

    /**
     * Used while the gallery moves. The play button is hidden even when audio exists and the
     * compass icons are greyed.
     */
    private void hideDetailGroup() {
        detailGroup.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        compassView.setIconLightOrGrey(true);
    }

    /**
     * Builds the goods adapter, horizontal layout manager and spacing decoration only on the first
     * call, so repeated calls never stack decorations.
     */
    private RefiningGoodsAdapter ensureGoodsAdapter(Context context) {
        if (goodsAdapter == null) {
            goodsAdapter = new RefiningGoodsAdapter(context);
            goodsListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            goodsListView.setAdapter(goodsAdapter);
            int leftRightMargin = DensityUtils.dip2px(context, 8f);
            int topBottomMargin = DensityUtils.dip2px(context, 15f);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(leftRightMargin, 0, topBottomMargin, 0, topBottomMargin, 0);
            goodsListView.addItemDecoration(itemDecoration);
            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    // Any goods tap opens the exchange tab for the current raceType when logged
                    // in. Otherwise the launch page opens and this dialog closes.
                    if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
                        jumpToRefiningDissectPage(0, raceType, getPresenter().getRaceRefiningList());
                    } else {
                        JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(getActivity(), true);
                        dismissAllowingStateLoss();
                    }
                }

                @Override
                public void onItemLongClick(View v, int position) {

                }
            });
        }
        return goodsAdapter;
    }

    /**
     * Binds the visible parts for one race. Its goods are cleared here and filled later by
     * setRefiningGoodsList.
     */
    private void bindRefiningData(DataGiftRaceRefining selectRefining) {
        if (backgroundOptions == null) {
            // Built once and reused for every race. The resize size is screen width against screen
            // height minus the 104 dp background offset.
            backgroundOptions = ImageLoadOptions.create().setFadeDuration(1000).enableCircleBorder().setResizeSizePx(DisplayUtils.SCREEN_WIDTH, DisplayUtils.SCREEN_HEIGHT - backgroundOffset);
        }
        UxinImageLoader.getInstance().displayWithOptions(backgroundImage, selectRefining.getStatic_background(), backgroundOptions);

        // Description, beacon and name images use fixed sizes. Low-memory devices get the
        // low-version beacon image.
        UxinImageLoader.getInstance().display(descriptionImage, selectRefining.getDescribe_pic(), 88, 241);
        String imageUrl = DeviceUtils.isMemoryLow() ? selectRefining.getLow_version_beacon_pic() : selectRefining.getBeacon_pic();
        UxinImageLoader.getInstance().display(streamerLightImage, imageUrl, 72, 220);
        UxinImageLoader.getInstance().display(refiningNameImage, selectRefining.getEnter_button(), 216, 80);

        // audioUrl is replaced here so showDetailGroup and onPlayMusic follow the newly selected
        // race.
        audioUrl = selectRefining.getAudio_url();
        if (TextUtils.isEmpty(audioUrl)) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }

        // Clears the previous race's goods so they do not stay visible while the new request is
        // pending.
        if (goodsAdapter != null) {
            goodsAdapter.clearItems();
        }

        //碎片兑换数量
        debrisView.setRaceDebrisNum(selectRefining);
    }

    /**
     * An empty or null list is ignored, leaving the gallery detached.
     */
    @Override
    public void setGiftRaceRefiningData(List<DataGiftRaceRefining> giftRaceRefiningList) {
        if (giftRaceRefiningList == null || giftRaceRefiningList.size() == 0) {  //预防数据为空
            return;
        }
        refiningAdapter.setRaces(giftRaceRefiningList);
        compassView.setData(giftRaceRefiningList);

        //从循环列表靠中间的位置开始，两侧都可滑动
        int position = giftRaceRefiningList.size() * 1000000 + getPresenter().findRaceIndexById(raceType);
        layoutManager.attach(refiningRecyclerView, position);
        // 6000002 % 6 = 2, so the compass starts on the same race as the gallery.
        int rotatePosition = position % giftRaceRefiningList.size();  //在有数据范围内，指向具体位置
        compassView.rotateToIndex(rotatePosition);
    }

    @Override
    public void setRefiningGoodsList(DataRefiningGoodsList data, DataGiftRaceRefining race) {
        if (data == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        RefiningGoodsAdapter adapter = ensureGoodsAdapter(context);
        adapter.setRace(race);
        adapter.setItems(data.getGoodsList());
    }

    @Override
    public void setSynthesisEntrance(String synthesisEntrance) {
        this.synthesisEntrance = synthesisEntrance;
        refreshLimitedEntrance(synthesisEntrance);
    }

    private void refreshLimitedEntrance(String synthesisEntrance) {
        if (TextUtils.isEmpty(synthesisEntrance)) {   //有限时入口信息时可见
            limitedTimeButton.setVisibility(View.GONE);
        } else {
            limitedTimeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRaceRefiningDebrisData() {
        AppLogger.common(TAG, "updateRaceRefiningDebrisData");
        if (getPresenter() != null && debrisView != null) {
            debrisView.setRaceDebrisNum(getPresenter().findRaceById(raceType));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (playButton != null) {
            playButton.setPlayTimer(mediaPlayer.getDuration());
        }
    }

    @Override
    public void onStopMusic() {
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    @Override
    public void onPlayMusic() {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer(false);
            musicPlayer.setEventListener(this);
        }
        musicPlayer.play(audioUrl);
    }

    /**
     * 通过MediaPlayer播放链接播放完成的回调
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Resets the play button when the audio ends on its own.
        if (playButton != null) {
            playButton.stopPlaying();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (playButton != null) {
            playButton.stopPlaying();
        }
        return true;
    }

    @Override
    public void handleJumpToPage(DataGiftRaceRefining selectRefining, List<DataGiftRaceRefining> giftRaceRefiningList) {
        if (pageType == 0) {
            return;
        }
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            if (pageType == VALUE_REFINING_PAGE) { //直接跳转兑换页
                jumpToRefiningDissectPage(0, raceType, giftRaceRefiningList);
            } else if (pageType == VALUE_DISSECT_PAGE) { //直接跳转炼化页
                jumpToRefiningDissectPage(1, raceType, giftRaceRefiningList);
            } else if (pageType == VALUE_FAST_DISSECT_PAGE) { //直接跳转解析页
                jumpToFastDissectPage(selectRefining, giftRaceRefiningList);
            }
        } else {
            JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(getActivity(), true);
            dismissAllowingStateLoss();
        }
        // Reset so any later call does not jump again.
        pageType = VALUE_RACE_REFINING_HOME_PAGE;
    }

    /**
     * Received on the main thread because isBindEventBus returns true. Each exchange or dissect
     * success reloads the data through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefiningAndDissectSuccessEvent event) {
        AppLogger.common(TAG, "RefiningAndDissectSuccessEvent：type = " + event.getType());
        if (getPresenter() != null) {
            getPresenter().loadData(true);
        }
    }

    public static final String KEY_PAGE_TYPE = "pageType";
    public static final String KEY_RACE_TYPE = "raceType";

    /**
     * Accepted values for KEY_PAGE_TYPE, checked in handleJumpToPage.
     */
    public static final int VALUE_RACE_REFINING_HOME_PAGE = 0; //幻化首页
    public static final int VALUE_REFINING_PAGE = 1; //兑换
    public static final int VALUE_DISSECT_PAGE = 2; //分解、炼化
    public static final int VALUE_FAST_DISSECT_PAGE = 3; //快速解析
    @Keep
    public static void show(FragmentManager fragmentManager, int type, long raceType, //0为首页，1为兑换，2为分解，3为快速解析
                            int sourceType) {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prevDialog = fragmentManager.findFragmentByTag(TAG);
        if (prevDialog != null) {
            transaction.remove(prevDialog);
        }
        GiftRefiningDialog dialog = GiftRefiningDialog.newInstance(type, raceType);
        dialog.sourceType = String.valueOf(sourceType);
        transaction.add(dialog, TAG);
        transaction.commitAllowingStateLoss();
        // Sticky, so subscribers that register later still see that the dialog opened;
        // onDestroyView posts false.
        EventBusHelper.postSticky(new OptionalMessage(true));
    }
}

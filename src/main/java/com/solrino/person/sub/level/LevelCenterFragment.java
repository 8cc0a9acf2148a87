/*
 * Renders a user's level center and drives its tasks, privileges and reward-video ads.
 * onCreateViewExecute reads the arguments, finds the views and picks the layout for the viewer's
 * own center or someone else's. It then asks LevelCenterPresenter to load, and the presenter calls
 * back into the show* methods, which rebuild rows and bind click handlers. Daily missions whose
 * slot matches a third-party ad preload a shared RewardVideoProxy, and a valid reward is reported
 * back through the presenter. Because adBean and pendingMissionExp are shared fields, the proxy
 * callbacks act on whichever mission was last matched. Static *Of helpers let the anonymous
 * listeners reach private members.
 */
package com.solrino.person.sub.level;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.HighlightTextUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.adv.DataAdResp;
import com.solrino.data.user.DataNewUserTask;
import com.solrino.data.user.DataPrivilegeInfo;
import com.solrino.data.user.GiftPackPoint;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.level.DataLevelCenter;
import com.solrino.data.user.level.DataLevelInfo;
import com.solrino.data.user.task.DataUserDailyMissionExp;
import com.solrino.data.user.task.DataUserDailyMissionExpList;
import com.solrino.person.PersonConfig;
import com.solrino.person.R;
import com.solrino.person.reward.RewardActivity;
import com.solrino.person.view.ExpGiftPackView;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.utils.VipTextHelper;
import com.solrino.ui.progress.HorizontalProgressBar;
import com.solrino.ui.scrollview.UxinNestedScrollView;
import com.solrino.ui.view.CustomDialog;

import account.ServiceHub;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.event2.PollingState;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.ui.LoginClickListener;

import events.ExpGiftPackUpdateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.click.DebouncedClickListener;

public class LevelCenterFragment extends BaseMVPFragment<LevelCenterPresenter>
    implements LevelCenterView, View.OnClickListener, ExpGiftPackView.GiftPackListener {
	
	public static final String TAG = "LevelCenterFragment";
	
	// 页面编号
	public static final String PAGE_ID = "Android_LevelCenterFragment";
	
	/** 打开参数：是否滚动到mission列表 */
	public static final String KEY_SCROLL_TO_DAILY_MISSION = "scrollToDailyMission";
	/** 打开参数值：滚动到mission列表 */
	public static final int SCROLL_TO_DAILY_MISSION_VALUE = 1;
	
    /**
     * Taken from the "uid" argument; stays 0 when no arguments were passed. It is used for
     * loading, for ad preload and show, and by the right title button, which acts only when it is
     * above 0.
     */
    private long userId;
    private TitleBar titleBar;
    private UxinNestedScrollView scrollView;

    private ImageView avatarIcon;
    private ImageView headColourBar;
    private ImageView headPortraitBg;
    private TextView userLevelText;
    private TextView levelValueDes;

    private ImageView levelIcon1;
    private ImageView levelIcon2;
    private ImageView levelIcon3;
    private View levelLayout1;
    private View levelLayout2;
    private View levelLayout3;
    private TextView levelTitle1;
    private TextView levelTitle3;
    private TextView levelTitle2;
	
    private TextView levelDesc1;
    private TextView levelDesc2;
    private TextView levelDesc3;
    private View privilegeContainer;

    private HorizontalProgressBar levelProgressBar;
    private TextView currentLevelValue;
    private TextView nextLevelValue;
    /** 底部播放器占位空间 */
    private View miniPlaySpace;
    private LinearLayout newUserTaskLayout;
    private LinearLayout experienceLayout;
    private TextView todayExpValue;
    private View newUserTaskDes;
    private View experienceDes;
    private View experienceDiv;
    private View privilegeDiv;
    private View privilegeDes;
    private RewardVideoProxy rewardVideoProxy;
    /** 可显示激励视频的mission */
    private DataUserDailyMissionExp pendingMissionExp;
    /**
     * The ad passed to the most recent loadRewardAd call. The reward and close callbacks read it
     * when they fire, not when they were created.
     */
    private DataAdBean adBean;
    /** 可点击查看更多权益 */
    private TextView privilegeMoreText;

    /** 达到最高等级时显示的view */
    private View reachTopView;

    /**
     * Level at or above which the privilege slots are replaced by the reach-top view and the
     * progress bar is shown full.
     */
    private final int maxLevel = 300;
    private FrameLayout levelCenterItemView;
    private FrameLayout levelCenterVipView;
    private RecyclerView privilegeRecycler;
    private PrivilegeAdapter privilegeAdapter;
    private TextView expTipsView;

    private TextView meLevelCenter;

    private View meLevelCenterDivider;
    
	/** 传入参数：是否需要滚动到任务列表 */
	private int scrollToDailyMission;
	
	/**
	 * Shown only on the viewer's own center; showExpGiftPack fills it and registers this fragment
	 * as its click listener.
	 */
	private ExpGiftPackView expGiftPackView;
	
	/**
	 * 查找出业务id是否存在从后台获取的广告对象
	 * @param list
	 * @param code
	 */
	private DataAdBean findAdByCode(List<DataAdBean> list, String code) {
		// Returns the first entry whose code equals the given code, so later duplicates are never
		// returned. A null or empty list, an empty code, or no match gives null, which the caller
		// treats as "no ad for this mission".
		DataAdBean dataAdBean = null;
		if(null != list && !list.isEmpty() && !TextUtils.isEmpty(code)) {
			int size = list.size();
			for(int i=0; i<size; i++) {
				dataAdBean = list.get(i);
				if(null != dataAdBean && code.equals(dataAdBean.getCode())) {
					return dataAdBean;
				}
			}
		}
		return null;
	}
	
	/**
	 * 加载激励视频广告对象
	 * @param adBean
	 */
	private void loadRewardAd(DataAdBean adBean) {
		// Without an attached activity there is nothing to cast to BaseActivity, so nothing is
		// stored or preloaded.
		if(null == getActivity()) {
			return;
		}
		this.adBean = adBean;
		// The proxy and its callback are built only once. Later calls only replace adBean and
		// preload again, and the callback reads the current fields through the static getters.
		if(null == rewardVideoProxy) {
			rewardVideoProxy = new RewardVideoProxy();
			rewardVideoProxy.setRewardCallback(new RewardVideoProxy.RewardVideoCallback(){
				@Override
				public void onVideoEvent(boolean isRewardValid, int rewardType,
											@Nullable Bundle extraInfo) {
					AppLogger.common(TAG, "onRewardArrived: isRewardValid: "
										  + isRewardValid + " rewardType: " + rewardType + "extraInfo: "
										  + (null == extraInfo ? "" : extraInfo.toString()));
					// Only a valid reward is sent to the presenter, together with the ad's extra
					// data and the mission stored last in pendingMissionExp.
					if(isRewardValid) {
						getPresenter().watchRewardVideo(getAdBeanOf(LevelCenterFragment.this).getExtra(),
								   getDailyMissionExpOf(LevelCenterFragment.this));
					}
				}
				
				@Override
				public void onStateChanged(boolean isLoading, boolean showToast) {
					// A loading state shows the waiting dialog. Leaving it dismisses the dialog
					// and, when asked, first shows a retry toast if a context still exists.
					if(isLoading) {
						showWaitingDialog();
					} else {
						if(showToast && null != getContext()) {
							ToastUtils.showMessage(getContext().getString(R.string.person_retry_latter));
						}
						dismissWaitingDialogIfShowing();
					}
				}
				
				@Override
				public void onClosed() {
					// After the video is closed, another ad is preloaded with the same mode 0 as
					// the first preload, so the next tap can show one again.
					getRewardVideoProxyOf(LevelCenterFragment.this).preload((BaseActivity) getActivity(), 
							getAdBeanOf(LevelCenterFragment.this), 0, getUserIdOf(LevelCenterFragment.this));
				}
			});
		}
		// Mode 0 is used for preloading and mode 1 in showRewardVideo. The two paths differ only
		// in this value and the proxy method called.
		rewardVideoProxy.preload((BaseActivity) getActivity(), adBean, 0, userId);
	}
	
	/**
	 * 显示完成任务的对话框
	 * @param context
	 * @param expValue
	 */
	private void showTaskSuccessDialog(Context context, String expValue) {
		// Inflated with no parent; the CustomDialog hosts it as its center view.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_task_success, null);
		final CustomDialog successDialog = new CustomDialog(context, R.style.signEverydayDialog);
		successDialog.setCustomCenterView(view);
		view.findViewById(R.id.ll_dialog_sign_success).setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				successDialog.dismiss();
			}
		});
		successDialog.setCancelable(true);
		View rlSignSuccess = view.findViewById(R.id.rl_dialog_sign_success);
		TextView signSuccessExp = view.findViewById(R.id.tv_dialog_sign_success_exp_normal);
		// expValue is shown exactly as given behind a plus sign, for example "+20" for "20".
		signSuccessExp.setText("+" + expValue);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_dialog_enlarge_in);
		rlSignSuccess.startAnimation(animation);
		successDialog.show();
		// Auto-closes the dialog three seconds after it appears. onTick does nothing, and the
		// one-second interval has no effect on the result.
		new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long arg0) {
			}

			@Override
			public void onFinish() {
				// The timer can outlive the fragment, so it dismisses only while the fragment is
				// still added and the dialog still showing. Any error from dismiss is swallowed.
				if (isAdded()) {
					if (successDialog != null && successDialog.isShowing()) {
						try {
							successDialog.dismiss();
						} catch (Throwable ignored) {
						}
					}
				}
			}
		}.start();

	}
	
	/**
	 * 跳转page并关闭当前页面
	 * @param url
	 */
	private void jumpAndFinish(String url) {
		// An empty url does nothing, so the page stays open; otherwise the route is opened and the
		// host activity is finished.
		if(!TextUtils.isEmpty(url)) {
			RouteUtils.jump(getContext(),
					url);
			getActivity().finish();
		}
	}

    @Override
    protected LevelCenterPresenter createPresenter() {
        return new LevelCenterPresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Builds the skeleton for the scroll view from the level-center skeleton layout.
        return new SkeletonParams.a_2()
                .j(scrollView)
                .i(R.layout.person_skeleton_layout_level_center)
                .d();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        // initData must run before initView because initView branches on canShowDailyMission,
        // which comes after the presenter receives the user id. Loading starts only after the
        // views are found, because the show callbacks write into them.
        View rootView = View.inflate(getContext(), R.layout.fragment_level_center, null);
        initData();
        initView(rootView);
        getPresenter().loadLevelCenterById(userId);
        return rootView;
    }
    
    private void initData() {
		// Missing arguments leave userId at 0 and scrollToDailyMission at 0, so no scroll happens
		// later.
		Bundle args = getArguments();
		if(null != args) {
			userId = args.getLong("uid");
			scrollToDailyMission = args.getInt(KEY_SCROLL_TO_DAILY_MISSION, 0);
		}
		// The presenter gets the id before canShowDailyMission is queried below and in initView.
		getPresenter().setUserId(userId);
		// 更新SP中的新手任务完成状态
        if(getPresenter().canShowDailyMission()) {
            // On the viewer's own center, stores TRUE under a key made from the fixed prefix plus
            // the current account id, so each account has its own flag.
            SpUtils.put(AppResources.getInstance().getContext(),
                    "sp_key_whether_the_new_user_task_has_been_completed" +
                    ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.TRUE);
        }
	}

    /**
     * 初始化控件
     *
     * @param rootView 父布局
     */
	private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.level_center_title);
        scrollView = rootView.findViewById(R.id.scroll_view);
        avatarIcon = rootView.findViewById(R.id.iv_user_avatar_icon);
        headColourBar = rootView.findViewById(R.id.head_colourbar_view);
        headPortraitBg = rootView.findViewById(R.id.headportrait_bg_view);
        userLevelText = rootView.findViewById(R.id.tv_user_level);
		levelValueDes = rootView.findViewById(R.id.level_value_des);
        levelProgressBar = rootView.findViewById(R.id.user_level_pb);
        currentLevelValue = rootView.findViewById(R.id.current_level_value);
        nextLevelValue = rootView.findViewById(R.id.next_level_value);
        miniPlaySpace = rootView.findViewById(R.id.mini_play_space);
        newUserTaskLayout = rootView.findViewById(R.id.task_new_user_layout);
        experienceLayout = rootView.findViewById(R.id.task_experience_layout);
        todayExpValue = rootView.findViewById(R.id.today_exp_value);
        newUserTaskDes = rootView.findViewById(R.id.task_new_user_layout_des);
        experienceDes = rootView.findViewById(R.id.task_experience_layout_des);
        experienceDiv = rootView.findViewById(R.id.task_experience_layout_div);

        // 经验礼包
        expGiftPackView = rootView.findViewById(R.id.view_user_exp_gift_pack);

        levelIcon1 = rootView.findViewById(R.id.iv_lv_1);
        levelIcon2 = rootView.findViewById(R.id.iv_lv_2);
        levelIcon3 = rootView.findViewById(R.id.iv_lv_3);
        levelLayout1 = rootView.findViewById(R.id.layout_lv_1);
        levelLayout2 = rootView.findViewById(R.id.layout_lv_2);
        levelLayout3 = rootView.findViewById(R.id.layout_lv_3);
        levelTitle1 = rootView.findViewById(R.id.title_lv1);
        levelTitle2 = rootView.findViewById(R.id.title_lv2);
        levelTitle3 = rootView.findViewById(R.id.title_lv3);
        levelDesc1 = rootView.findViewById(R.id.tv_lv_1);
        levelDesc2 = rootView.findViewById(R.id.tv_lv_2);
        levelDesc3 = rootView.findViewById(R.id.tv_lv_3);

        privilegeDiv = rootView.findViewById(R.id.privilage_div);
        privilegeDes = rootView.findViewById(R.id.privilage_des);
        privilegeContainer = rootView.findViewById(R.id.privilage_container);
        reachTopView = rootView.findViewById(R.id.privliage_reach_top);

        privilegeMoreText = rootView.findViewById(R.id.privilage_more_tv);
        // The title bar background alpha follows the vertical scroll offset t on every scroll
        // event.
        scrollView.setScrollViewListener((view, l, t, oldl, oldt) -> {
            getTitleBarOf(LevelCenterFragment.this).setTitleBarBgAlphaByY(t);
        });
        levelCenterItemView = rootView.findViewById(R.id.level_center_item_view);
        levelCenterVipView = rootView.findViewById(R.id.level_center_vip_view);
        privilegeRecycler = rootView.findViewById(R.id.rc_privilege);
        // The privilege grid used for another user's center has three columns.
        privilegeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        meLevelCenter = rootView.findViewById(R.id.me_level_center);
        meLevelCenterDivider = rootView.findViewById(R.id.me_level_center_divider);
        expTipsView = rootView.findViewById(R.id.tv_exp_tips);

        // The own center keeps the task sections and the "more" link. Another user's center hides
        // them and shows a grid plus a link to the viewer's own center.
        if(getPresenter().canShowDailyMission()) {
            setupSelfLevelCenter();
        } else {
            setupOtherLevelCenter();
        }
        // Runs after the setup branch, so a mini player that is showing can turn the space visible
        // again even though setupOtherLevelCenter hid it.
        adjustMiniPlaySpace();
    }
	
	@Override
    public String getCurrentPageId() {
		// A null presenter counts as viewing someone else's center, so analytics still get a page
		// id.
		if(null == getPresenter() || !getPresenter().canShowDailyMission()) {
			return "view_level_host";
		} else {
			return "level_host";
		}
	}
	
	@Override
	public String getPageName() {
		return "";
	}

	/**
	 * 显示提示内容，默认隐藏.有提示的时候显示
	 * @param content
	 */
	@Override
    public void showHint(String content) {
        // Empty or null content hides the tip view; any other text shows it.
        if (!TextUtils.isEmpty(content)) {
            expTipsView.setVisibility(View.VISIBLE);
            expTipsView.setText(content);
        } else {
            expTipsView.setVisibility(View.GONE);
        }
    }

	/**
	 * 设置另一个人的用户等级中心
	 */
    private void setupOtherLevelCenter() {
        titleBar.setTiteTextView(getActivity().getString(R.string.other_level_center));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightTextView(getActivity().getString(R.string.view_me_profile));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of 0 or below does nothing, so a missing "uid" argument never opens an
                // account page.
                if (getUserIdOf(LevelCenterFragment.this) > 0) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getActivity(), getUserIdOf(LevelCenterFragment.this));
                }
            }
        });
		privilegeMoreText.setVisibility(View.GONE);
		levelCenterItemView.setVisibility(View.GONE);
		levelCenterVipView.setVisibility(View.GONE);
		newUserTaskDes.setVisibility(View.GONE);
		newUserTaskLayout.setVisibility(View.GONE);
		experienceLayout.setVisibility(View.GONE);
		experienceDes.setVisibility(View.GONE);
		experienceDiv.setVisibility(View.GONE);
		privilegeContainer.setVisibility(View.GONE);
		privilegeRecycler.setVisibility(View.VISIBLE);
        meLevelCenter.setVisibility(View.VISIBLE);
        meLevelCenterDivider.setVisibility(View.VISIBLE);
        // Opens a new level center for the logged-in account. The "fragment_is_mini_showing" flag
        // is passed as true in the bundle.
        meLevelCenter.setOnClickListener(new LoginClickListener() {

            @Override
            public void onLoginRequired(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", ServiceHub.getInstance().getAccountService().getAccountId());
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(getActivity(), LevelCenterFragment.class, bundle);
            }
        });
		// The gift pack, tip and mini-player space are hidden here. showExpGiftPack and showHint
		// check for the own center, and adjustMiniPlaySpace may show the space again afterwards.
		expGiftPackView.setVisibility(View.GONE);
		expTipsView.setVisibility(View.GONE);
        miniPlaySpace.setVisibility(View.GONE);
	}

    /**
     * 设置自身的用户等级中心
     */
    private void setupSelfLevelCenter() {
        titleBar.setTiteTextView(getActivity().getString(R.string.person_host_level_center));
        titleBar.setShowRight(View.GONE);
        // Only the own center wires the "more privileges" text to onClick; another user's center
        // hides it.
        privilegeMoreText.setOnClickListener(this);
    }

    /**
     * 展示用户等级信息
     *
     * @param dataLevelCenter
     */
    @Override
    public void showLevelCenter(DataLevelCenter dataLevelCenter) {
        UxinImageLoader.getInstance().displayWithOptions(avatarIcon, dataLevelCenter.getHeadPortraitUrl(),
                ImageLoadOptions
                        .create()
                        .setResizeSizeDp(76)
				.setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        // Without level info, only the avatar is updated, and no text, progress or privilege view
        // changes.
        DataLevelInfo levelInfo = dataLevelCenter.getLevelInfo();
        if (levelInfo != null) {
            userLevelText.setText("Lv." + levelInfo.getLevel());

            String currentLevelString = "Lv." + levelInfo.getLevel() + "(" + NumberFormatUtil.formatExp(levelInfo.getThisExp()) + ")";
            Spannable currentLevelStringBuilder = new SpannableStringBuilder(currentLevelString);
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.color_989A9B));
            // The grey span covers just the "Lv.N" prefix. Its length is the digit count,
            // floor(log10(level)) plus 1, plus the three characters of "Lv.". Example: level 12
            // gives (int)(1.079 + 3) + 1 = 5, covering "Lv.12".
            final int startIndex = 0;
            // Clamping to at least 1 keeps log10 finite. Level 0 gives log10(1) = 0, so the span
            // length is 4, which still matches "Lv.0".
            final int displayLevel = Math.max(levelInfo.getLevel(), 1);
			final int endIndex = startIndex
					+ (int) (Math.log10(displayLevel) + 3)
					+ 1;
            currentLevelStringBuilder.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            currentLevelValue.setText(currentLevelStringBuilder);

            String nextLevelString = "Lv." + (levelInfo.getLevel() + 1) + "(" + NumberFormatUtil.formatExp(levelInfo.getNextExp()) + ")";
            Spannable nextLevelBuilder = new SpannableStringBuilder(nextLevelString);
            ForegroundColorSpan nextSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_989A9B));
            // The same formula is applied to level + 1. Example: level 9 gives log10(10) = 1, so
            // the span is 5 characters, matching "Lv.10".
            nextLevelBuilder.setSpan(nextSpan, startIndex, startIndex + (int) (Math.log10(displayLevel + 1) + 3) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nextLevelValue.setText(nextLevelBuilder);
            // The bar's maximum is nextExp and its progress is set further down to the total exp.
            levelProgressBar.setMax(levelInfo.getNextExp());

            levelProgressBar.setBackgroundColor(Color.parseColor("#E9E8E8"));

			levelValueDes.setText(getString(R.string.current_exp_value) + NumberFormatUtil.formatExp(levelInfo.getExp()));
            // Another user's center lists all privileges in the grid. The own center uses the
            // three fixed slots unless the level has reached maxLevel.
            if (!getPresenter().canShowDailyMission()) {
                privilegeRecycler.setVisibility(View.VISIBLE);
                privilegeContainer.setVisibility(View.GONE);
				reachTopView.setVisibility(View.GONE);
                setupPrivilegeList(levelInfo);
            } else {
                privilegeRecycler.setVisibility(View.GONE);
				// 是否到达最高级
				if (levelInfo.getLevel() >= maxLevel) {
					privilegeContainer.setVisibility(View.GONE);
					reachTopView.setVisibility(View.VISIBLE);
				} else {
					privilegeContainer.setVisibility(View.VISIBLE);
					bindPrivileges(levelInfo);
				}
                showLevelCenterItem(levelInfo);
            }
            // The header art, bar colour and exp text colour all come from LevelResources keyed by
            // the current level.
            headPortraitBg.setImageResource(LevelResources.getInstance().getGradeHeadPortrait(levelInfo.getLevel()));
            headColourBar.setImageResource(LevelResources.getInstance().getGradeColourBar(levelInfo.getLevel()));

            levelProgressBar.setProgressColor(ContextCompat.getColor(getActivity(), LevelResources.getInstance().getLevelTextColor(levelInfo.getLevel())));
			levelValueDes.setTextColor(ContextCompat.getColor(getActivity(), LevelResources.getInstance().getLevelTextColor(levelInfo.getLevel())));
			levelProgressBar.setProgress(levelInfo.getExp());
            // At maxLevel or above, the earlier branch's results are overridden: privileges are
            // hidden, the reach-top text depends on whose center it is, and the bar is forced to
            // 100 of 100, since there is no next level to fill toward.
            if (levelInfo.getLevel() >= maxLevel) {
                // 如果等级是最大等级，则不显示领取等级权益的逻辑
                privilegeRecycler.setVisibility(View.GONE);
				privilegeContainer.setVisibility(View.GONE);
				reachTopView.setVisibility(View.VISIBLE);

				TextView tvReachTop = (TextView) reachTopView.findViewById(R.id.reach_top_text);
				tvReachTop.setText(getPresenter().canShowDailyMission() ? R.string.privilage_reach_top : R.string.privilage_reach_top_ta);
				levelProgressBar.setMax(100);
				levelProgressBar.setProgress(100);
                nextLevelValue.setVisibility(View.GONE);
				
				expTipsView.setVisibility(View.GONE);
				privilegeDes.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * Vip成员展示
	 *
	 * @param levelInfo
	 */
    private void showLevelCenterItem(DataLevelInfo levelInfo) {
        // The VIP row is rebuilt on every showLevelCenter call, so old rows are removed before the
        // new one is added.
        levelCenterVipView.removeAllViews();
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_center_item, null);
        ImageView ivLevelCenterItem = (ImageView) view.findViewById(R.id.iv_level_center_item);
        ImageView ivLevelCenterItemArrow = (ImageView) view.findViewById(R.id.iv_level_center_item_arrow);
		ivLevelCenterItemArrow.setVisibility(View.VISIBLE);
        ivLevelCenterItem.setImageResource(R.drawable.icon_level_center_member);
        TextView tvLevelCenterItem = (TextView) view.findViewById(R.id.tv_level_center_item);
        tvLevelCenterItem.setText(VipTextHelper.replaceVipWithNoble(getActivity().getString(R.string.member_accelerated_upgrade)));

        TextView tvLevelCenterItemDes = (TextView) view.findViewById(R.id.tv_level_center_item_des);
        // KVIP users see their extra exp highlighted and no arrow. Other users see the arrow with
        // the fixed 10% text. Both texts get the same highlight colour.
        if (isKVipUser()) {
            // 是KVIP用户
			ivLevelCenterItemArrow.setVisibility(View.GONE);
            String extraExp = NumberFormatUtil.formatExp(levelInfo.getExtraExp());
            tvLevelCenterItemDes.setText(HighlightTextUtils.getHighlightedText(getActivity().getString(R.string.member_additional_exp, extraExp), Color.parseColor("#FF8383")));
        } else {
			ivLevelCenterItemArrow.setVisibility(View.VISIBLE);
            tvLevelCenterItemDes.setText(HighlightTextUtils.getHighlightedText(VipTextHelper.replaceVipWithNoble(ResourceUtils.getString(R.string.member_10_percent_additional_exp)), Color.parseColor("#FF8383")));
        }
        // Tapping the row sets sub-scene "20" on ConsumeReporter before routing to the noble
        // recharge page, so the scene is in place when the page opens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumeReporter.getInstance().setSubScene("20");
				String vipUrl = SchemeUrls.vipRechargeNobleUrl();
				RouteUtils.jump(getContext(),
						vipUrl);
            }
        });
        levelCenterVipView.addView(view);
    }

    /**
     * 调整底部播放器的占位空间高度
     */
    private void adjustMiniPlaySpace() {
        if(null != miniPlaySpace) {
            // When no mini player is showing, the space keeps whatever visibility it already had.
            if(isMiniShowing()) { // 如果有显示mini播放器，需要占位
                ViewGroup.LayoutParams layoutParams;
                miniPlaySpace.setVisibility(View.VISIBLE);
                layoutParams = miniPlaySpace.getLayoutParams();
                // The height is taken from MiniPlayerManager, so the bottom content is not covered
                // by the player.
                layoutParams.height = MiniPlayerManager.getInstance().getBottomSpacing();
                miniPlaySpace.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置权益列表
     *
     * @param dataLevelInfo
     */
    private void setupPrivilegeList(DataLevelInfo dataLevelInfo) {
        // The adapter is created and attached once. Nested scrolling is turned off so the grid
        // scrolls with the outer scroll view.
        if (null == privilegeAdapter) {
            privilegeAdapter = new PrivilegeAdapter(getActivity());
            privilegeRecycler.setNestedScrollingEnabled(false);
            privilegeRecycler.setAdapter(privilegeAdapter);
        }
        List<DataPrivilegeInfo> dataPrivilegeInfos = dataLevelInfo.getLevelPrivilegeList();
        // A null list leaves the adapter's previous items in place.
        if (null != dataPrivilegeInfos) {
            privilegeAdapter.setItems(dataPrivilegeInfos);
        }
    }

    /**
     * 绑定用户等级特权
     *
     * @param level            用户等级
     * @param dataPrivilegeInfo 特权等级Bean
     * @param privilegeIcon    对应的特权图标
     * @param privilegeLevel   对应的特权标题view
     * @param leveDescribe     对应的特权描述view
     * @param privilegeLayout  特权消息容器view
     */
	private void bindPrivilege(int level, final DataPrivilegeInfo dataPrivilegeInfo, ImageView privilegeIcon,
                               TextView privilegeLevel, TextView leveDescribe, View privilegeLayout) {
        if (null == dataPrivilegeInfo || null == privilegeIcon || null == privilegeLevel || null == leveDescribe || null == privilegeLayout) {
            return;
        }
        // 1 when the viewer's level has reached the privilege's level, otherwise 0. Only reached
        // privileges get level colours and a click action.
        int black = level >= dataPrivilegeInfo.getLevel() ? 1 : 0;
        UxinImageLoader.getInstance().displayWithOptions(privilegeIcon, dataPrivilegeInfo.getIconUrl(),
                ImageLoadOptions
                        .create()
				.setPlaceholderAndErrorDrawable(R.drawable.person_daily_task_default_img)
                        .setResizeSizeDp(64, 64));
        // The privilege level is formatted with a Chinese locale into the privilege title string.
        privilegeLevel.setText(String.format(Locale.CHINA, getString(R.string.privilage_text), dataPrivilegeInfo.getLevel()));
        leveDescribe.setText(dataPrivilegeInfo.getPrivilegeText());
        leveDescribe.setSingleLine(true);
        if (black != 0) {
            privilegeLevel.setBackgroundResource(R.drawable.round_rect_stroke_user_level_pink);
            privilegeLevel.setTextColor(ResourceUtils.getColor(LevelResources.getInstance().getLevelTextColor(dataPrivilegeInfo.getLevel())));
            // mutate() gives this view its own copy of the drawable, so changing the stroke and
            // fill does not recolour other views that share the resource.
            GradientDrawable mGrad = (GradientDrawable) privilegeLevel.getBackground().mutate();
            mGrad.setStroke(1, ResourceUtils.getColor(LevelResources.getInstance().getLevelTextColor(dataPrivilegeInfo.getLevel())));
            mGrad.setColor(ResourceUtils.getColor(LevelResources.getInstance().getLevelBackgroundColor(dataPrivilegeInfo.getLevel())));
            privilegeLevel.setBackground(mGrad);
            privilegeLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // A jump URL takes priority over the toast. A click is tracked only when one
                    // of the two actions runs, so a privilege with neither is neither reported nor
                    // acted on.
                    if (!TextUtils.isEmpty(dataPrivilegeInfo.getJumpUrl()) && getContext() != null) {
                        RouteUtils.jump(getContext(), dataPrivilegeInfo.getJumpUrl());
                        getPresenter().trackGradeClick(dataPrivilegeInfo.getLevel());
                    } else if (!TextUtils.isEmpty(dataPrivilegeInfo.getToast())) {
                        ToastUtils.showMessage(dataPrivilegeInfo.getToast());
                        getPresenter().trackGradeClick(dataPrivilegeInfo.getLevel());
                    }
                }
            });
        } else {
            privilegeLevel.setBackgroundResource(R.drawable.round_rect_stroke_user_level_gray);
            privilegeLevel.setTextColor(ResourceUtils.getColor(R.color.color_text_2nd));
        }
    }

    /**
     * 绑定用户等级数据
     *
     * @param dataLevelInfo
     */
    private void bindPrivileges(DataLevelInfo dataLevelInfo) {
        int level = dataLevelInfo.getLevel();
        final List<DataPrivilegeInfo> dataPrivilegeInfos = dataLevelInfo.getLevelPrivilegeList();
        // Three or more entries fill the three slots and any further entries are ignored. Two
        // entries turn slot three into an "open more" tile. One entry turns slot two into that
        // tile and hides slot three. Null or empty hides the whole privilege section with its
        // divider and header.
        if (null != dataPrivilegeInfos && dataPrivilegeInfos.size() >= 3) {
            bindPrivilege(level, dataPrivilegeInfos.get(0), levelIcon1, levelDesc1, levelTitle1, levelLayout1);
            bindPrivilege(level, dataPrivilegeInfos.get(1), levelIcon2, levelDesc2, levelTitle2, levelLayout2);
            bindPrivilege(level, dataPrivilegeInfos.get(2), levelIcon3, levelDesc3, levelTitle3, levelLayout3);
        } else if (null != dataPrivilegeInfos && dataPrivilegeInfos.size() == 2) {
            bindPrivilege(level, dataPrivilegeInfos.get(0), levelIcon1, levelDesc1, levelTitle1, levelLayout1);
            bindPrivilege(level, dataPrivilegeInfos.get(1), levelIcon2, levelDesc2, levelTitle2, levelLayout2);
            levelIcon3.setImageResource(R.drawable.grade_open_more);
            levelTitle3.setSingleLine(false);
            levelTitle3.setText(R.string.privilage_open_more);
            levelDesc3.setVisibility(View.GONE);
        } else if (null != dataPrivilegeInfos && dataPrivilegeInfos.size() == 1) {
            bindPrivilege(level, dataPrivilegeInfos.get(0), levelIcon1, levelDesc1, levelTitle1, levelLayout1);
            levelIcon2.setImageResource(R.drawable.grade_open_more);
            levelTitle2.setSingleLine(false);
            levelTitle2.setText(R.string.privilage_open_more);
            levelDesc2.setVisibility(View.GONE);
            levelIcon3.setVisibility(View.GONE);
            levelTitle3.setVisibility(View.GONE);
            levelTitle3.setVisibility(View.GONE);
            levelDesc3.setVisibility(View.GONE);
        } else {
            privilegeContainer.setVisibility(View.GONE);
            privilegeDiv.setVisibility(View.GONE);
            privilegeDes.setVisibility(View.GONE);
        }
    }

	/**
	 * 当前用户是否是kvip用户
	 *
	 */
	public boolean isKVipUser() {
		return ServiceHub.getInstance().getAccountService().isKVip();
	}

	/**
	 * 按打开参数滚动到每日任务列表
	 */
	@Override
	public void finishLoading() {
		// Scrolls only when opened with SCROLL_TO_DAILY_MISSION_VALUE. The flag is cleared first,
		// so later calls, such as reloads after a polling event, leave the scroll position alone.
		if(scrollToDailyMission != SCROLL_TO_DAILY_MISSION_VALUE) {
			return;
		}
		scrollToDailyMission = 0;
		
		if(null != scrollView && null != experienceDes) {
			// Delayed by 100 ms so the mission rows can be laid out before the header's top is
			// read. The fields are checked again inside the runnable because it runs later.
			scrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(null != getScrollViewOf(LevelCenterFragment.this) &&
							null != getExperienceDesOf(LevelCenterFragment.this)) {
						getScrollViewOf(LevelCenterFragment.this).smoothScrollTo(0, getExperienceDesOf(LevelCenterFragment.this).getTop());
					}
				}
			}, 100);
		}
	}

	@Override
	public void onGiftPackClick(GiftPackPoint data, int position) {
		// Status 1 shows the already-claimed toast, and status 2 shows the blocked toast with the
		// pack's exp. Any other status opens RewardActivity for the pack type. The click is
		// tracked in every case.
		if (data.getDrawStatus() == 1) {
			ToastUtils.showMessage(getContext().getResources().getString(R.string.cur_gift_pack_have_get));
		} else if (data.getDrawStatus() == 2) {
			ToastUtils.showMessage(String.format(getContext().getResources().getString(R.string.cur_gift_pack_ban_get), data.getGiftPackExp()));
		} else {
			RewardActivity.launchForGiftPack(getActivity(), data.getGiftPackType());
		}
		trackTaskReward("default", "click_tasklist_reward", "1", data.getGiftPackType());
	}
	
	/**
	 * 埋点：点击领取奖励
	 * @param sort 
	 * @param eventId
	 * @param resType
	 * @param giftPackType 礼包类型
	 */
	private void trackTaskReward(String sort, String eventId, String resType, int giftPackType) {
		// The map holds one entry: the gift pack type under "tasklist_reward".
		HashMap<String, String> map = new HashMap<>(2);
		map.put("tasklist_reward", String.valueOf(giftPackType));
		AnalyticsManager.getInstance()
				.event(sort, eventId)
				.type(resType)
				.pageId(getCurrentPageId())
				.params(map).report();
	}
	
	/**
	 * 埋点
	 * @param sort
	 * @param eventId
	 * @param resType
	 * @param map
	 */
	private void trackEvent(String sort, String eventId, String resType, HashMap<String, String> map) {
		AnalyticsManager.getInstance().event(sort, eventId).type(resType).pageId(getCurrentPageId()).params(map).report();
	}
	
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.privilage_more_tv) {
		    String url;
            // The target URL depends on whether the app runs as a debug build.
            if (AppConfig.isDebug()) {
                url = "http://app-test.example/forapp/liveshow";
            } else {
                url = "https://app.example/forapp/liveshow";
            }
            RouteUtils.jump(getContext(), url);
            if (null != getPresenter()) {
                getPresenter().trackMoreClick();
            }
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The proxy exists only if some mission loaded an ad, so it is released only then.
		if(null != rewardVideoProxy) {
			rewardVideoProxy.release();
		}
	}

	@Override
	public void showNewUserTasks(List<DataNewUserTask> dataNewUserTaskList) {
		// A global config flag turns this section off; the existing rows and header are then left
		// untouched.
		if(PersonConfig.hideNewUserTask) {
			return;
		}
		if(null == dataNewUserTaskList) {
			return;
		}
		// The header is shown only on the own center and only when the list is non-empty. Rows are
		// still built for an empty list, so the layout is simply cleared.
		if(dataNewUserTaskList.size() > 0 && getPresenter().canShowDailyMission()) {
			newUserTaskDes.setVisibility(View.VISIBLE);
		} else {
			newUserTaskDes.setVisibility(View.GONE);
		}

		int unit12 = DisplayUtils.dip2px(getActivity(), 12);
		int unit10 = DisplayUtils.dip2px(getActivity(), 10);
		
		// Rows are rebuilt from scratch on every call, so repeated loads do not stack duplicates.
		newUserTaskLayout.removeAllViews();
		
		final ImageLoadOptions options = ImageLoadOptions.create()
				.setResizeSizeDp(40, 40);
		for ( int i = 0; i < dataNewUserTaskList.size(); i++ ) {
			final DataNewUserTask dNewUserTask = dataNewUserTaskList.get(i);
			if (dNewUserTask != null) {
				final int taskId = dNewUserTask.getType();
				View view = View.inflate(getActivity(), R.layout.task_new_user_item, null);
				ImageView icon = (ImageView) view.findViewById(R.id.icon);
				final TextView title = (TextView) view.findViewById(R.id.title);
				final TextView expIncreate = (TextView) view.findViewById(R.id.exp_increate);
				TextView des = (TextView) view.findViewById(R.id.des);
				final TextView taskBtn = (TextView) view.findViewById(R.id.task_btn);
				
				// 设置图片
				UxinImageLoader.getInstance().displayWithOptions(icon, dNewUserTask.getPicUrl(), options);
				// 设置标题
				final int reward = dNewUserTask.getMissionStatus();

				// Status 2 (done) shows progress "(1/1)" and every other status shows "(0/1)".
				if (reward == 2) {
					title.setText(dNewUserTask.getName() + "(1/1)");
				} else {
					title.setText(dNewUserTask.getName() + "(0/1)");
				}
				final String rewardDesc = dNewUserTask.getRewardDescription();
				expIncreate.setText(rewardDesc);
				des.setText(dNewUserTask.getMissionDescription());
				
				switch ( reward ) {
				case 0: // 未完成
					taskBtn.setText(dNewUserTask.getLinkTitle());
					// For uncompleted tasks of type 4 or 5 the button is disabled, while every
					// other uncompleted type stays tappable.
					if (taskId == 4 || taskId == 5) {
						taskBtn.setEnabled(false);
						taskBtn.setBackgroundResource(R.drawable.round_rect_red_half);
					} else {
						taskBtn.setEnabled(true);
						taskBtn.setBackgroundResource(R.drawable.rank_rect_ff8383_c100);
					}
					break;
				case 1: // 可领取
					taskBtn.setText(dNewUserTask.getLinkTitle());
					taskBtn.setEnabled(true);
					taskBtn.setBackgroundResource(R.drawable.rank_rect_ff8383_c100);
					break;
				case 2: // 已完成
					taskBtn.setText(dNewUserTask.getLinkTitle());
					taskBtn.setEnabled(false);
					taskBtn.setBackgroundResource(R.drawable.round_skin_rect_gray);
				default:
					break;
				}
				// The task is stored as the button's tag, and the click handler reads its status
				// from there.
				taskBtn.setTag(dNewUserTask);
				taskBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Object tag = v.getTag();
						if (tag != null && tag instanceof DataNewUserTask) {
							DataNewUserTask task = (DataNewUserTask) tag;
							int id = task.getType();
							// A claimable task (status 1) is always claimed, whatever its type.
							// Otherwise types 4 and 5 also claim, and the listed navigation types
							// open their link, finish the page and show the task's toast. Any
							// other type does nothing.
							if (task.getMissionStatus() == 1) {
								// The button and title views are passed to the presenter, which
								// uses them in showClaimState to update this row once the claim
								// succeeds.
								getPresenter().claimNewUserTask(task.getType(), (TextView) v, rewardDesc, title, dNewUserTask.getName());
							} else {
								switch ( id ) {
								case 4:
								case 5:
									getPresenter().claimNewUserTask(task.getType(), (TextView) v, rewardDesc, title, dNewUserTask.getName());
									break;
								case 1:
								case 2:
								case 3:
								case 6:
								case 6661:
								case 6662:
									jumpAndFinishOf(LevelCenterFragment.this, dNewUserTask.getLinkUrl());
									ToastUtils.showToast(dNewUserTask.getToast());
								default:
									break;
								}
							}
						}
					}
				});
				// Rows fill the width and have a 12dp margin on each side and 10dp above.
				LinearLayout.LayoutParams lpTaskInvite = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lpTaskInvite.setMargins(unit12, unit10, unit12, 0);
				newUserTaskLayout.addView(view, lpTaskInvite);
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PollingState pState) {
		// Reloads using the userId from the arguments.
		getPresenter().loadLevelCenterById(userId);
	}
	
	@Override
	public void onResume() {
		if(null != getPresenter()) {
			// Tracking runs before the superclass onResume, and only when a presenter exists.
			getPresenter().trackLevelHostShow();
	    }
		super.onResume();
	}

	/**
	 * 领取成功后更新按钮与标题，并弹出成功对话框
	 * @param taskBtn 任务按钮
	 * @param incReaward 奖励描述
	 * @param title 任务标题view
	 * @param desc 任务名称
	 * */
	@Override
	public void showClaimState(final TextView taskBtn, String incReaward, TextView title, final String desc) {
		// Marks the row as finished in place instead of reloading the list. The button is greyed
		// and disabled so it cannot be claimed twice.
		taskBtn.setText(getResources().getString(R.string.completed));
		taskBtn.setBackgroundResource(R.drawable.rect_c7c7c7_c100);
		taskBtn.setEnabled(false);
		title.setText(desc + "(1/1)");
		showTaskSuccessDialog(getContext(), incReaward);
	}

	@Override
	public void showDailyMission(DataUserDailyMissionExpList dataUserDailyMissionExpList) {
		if (dataUserDailyMissionExpList != null) {
			final UserDailyExpGiftPack userDailyExpGiftPack = dataUserDailyMissionExpList.getUserDailyExpGiftPackResp();
			DataAdResp dataAdResp = dataUserDailyMissionExpList.getThirdAdvBeanAssembleResp();
			List<DataAdBean> thirdAdvList = null;
			boolean fillSwitch = false;
			if(null != dataAdResp) {
				thirdAdvList = dataAdResp.getThirdAdvList();
				// Only an explicit TRUE enables ad filling; null or FALSE keeps every mission a
				// plain link.
				fillSwitch = Boolean.TRUE.equals(dataAdResp.getFillSwitch());
			}
			if(null != userDailyExpGiftPack) {
				// Today's gained exp is updated only when the gift pack part of the response
				// exists.
				todayExpValue.setText(NumberFormatUtil.formatCount(userDailyExpGiftPack.getDailyInrExp()));
			}
			
			final List<DataUserDailyMissionExp> dataUserDailyMissionExpLists = dataUserDailyMissionExpList.getDailyMissionExpList();
			if (dataUserDailyMissionExpLists != null) {
				final int length = dataUserDailyMissionExpLists.size();
				final int unit12 = DisplayUtils.dip2px(getActivity(), 12);
				final int unit10 = DisplayUtils.dip2px(getActivity(), 10);
				final int unit68 = DisplayUtils.dip2px(getActivity(), 68);
				experienceLayout.setVisibility(View.VISIBLE);
				experienceLayout.removeAllViews();
				final ImageLoadOptions options = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.person_daily_task_default_img)
						.setResizeSizeDp(40, 40);
				DataAdBean dataAdBean;
				for (int i = 0; i < length; i++) {
					final DataUserDailyMissionExp missionExp = dataUserDailyMissionExpLists.get(i);
					// A null entry or bizType 100 is skipped; later missions are still added and
					// the header visibility and invalidate at the end are still reached.
					if (missionExp == null) {
						continue;
					}
                    int bizType = missionExp.getBizType();
					if (bizType == 100) {
						continue;
					}
					String slotId = missionExp.getSlotId();
					dataAdBean = null;// 第三方广告对象
					// Only with filling on and bizType 33 is a matching ad looked up, using the
					// mission's slot id as the ad code.
					if(fillSwitch && bizType == 33) {// 业务类型为33，即业务类型为第三方看广告
						dataAdBean = findAdByCode(thirdAdvList, slotId);
					}
					if(null != dataAdBean) {
						// Overwritten for each matching mission, so with several ad missions the
						// reward callback reports the last one matched. The show event is tracked
						// and a preload started each time.
						pendingMissionExp = missionExp;
						// 打点
						HashMap<String, String> maps = new HashMap<>(4);
						maps.put("advertisementtimes",
								String.valueOf(missionExp.getExpCount()));
						maps.put("daily_task_id", String.valueOf(missionExp.getBizType()));
						trackEvent("default",
								"advertisementtask_show", "3", maps);
						// 发起加载广告对象
						loadRewardAd(dataAdBean);
					}
					final View view = View.inflate(getActivity(), R.layout.task_experience_item, null);
					final ImageView icon = view.findViewById(R.id.icon);
					final TextView title = view.findViewById(R.id.title);
					TextView des = view.findViewById(R.id.des);
					TextView progressCurrentTxt = view.findViewById(R.id.progress_current_txt);
					TextView progressTotal = view.findViewById(R.id.progress_total_txt);
					TextView divider = view.findViewById(R.id.divider);
					TextView jumpBtn = view.findViewById(R.id.jump_btn);
					
					UxinImageLoader.getInstance().displayWithOptions(icon, missionExp.getIconUrl(), options);
					
					title.setText(missionExp.getBizName());
					des.setText(missionExp.getBizDesc());
					
					// A total count of 0 means no limit. The divider shows the "unlimited" text at
					// 13sp and the count fields are hidden. Otherwise it shows "current / total"
					// with a 15sp slash.
					if (missionExp.getTotalCount() == 0) {
						divider.setText(getActivity().getString(R.string.unlimited));
						divider.setTextSize(13);
						progressCurrentTxt.setVisibility(View.GONE);
						progressTotal.setVisibility(View.GONE);
					} else {
						progressCurrentTxt.setVisibility(View.VISIBLE);
						progressTotal.setVisibility(View.VISIBLE);
						divider.setText("/");
						divider.setTextSize(15);
						progressCurrentTxt.setText(NumberFormatUtil.formatCount(missionExp.getExpCount()));
						progressTotal.setText(NumberFormatUtil.formatCount(missionExp.getTotalCount()));
					}
					
					// 按钮设置可见性
					String btnTxt = missionExp.getSchemaText();
					String schemaUrl = missionExp.getSchemaUrl();
					// INVISIBLE rather than GONE keeps the button's space, so rows without a
					// button keep the same layout.
					if (TextUtils.isEmpty(btnTxt) || TextUtils.isEmpty(schemaUrl)) {
						jumpBtn.setVisibility(View.INVISIBLE);
					} else {
						jumpBtn.setVisibility(View.VISIBLE);
						jumpBtn.setText(btnTxt);
					}
					// The ad found for this row is captured per row, so tapping a row shows its
					// own ad even after adBean has moved on to a later mission.
					final DataAdBean clickAd = dataAdBean;
					jumpBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HashMap<String, String> map = new HashMap<>(4);
							map.put("daily_task_id", String.valueOf(missionExp.getBizType()));
							// An ad row shows the reward video and reports the completed count.
							// Any other row routes to its schema URL and finishes the page. A row
							// with neither does nothing and is not tracked.
							if(null != clickAd) {
								showRewardVideoOf(LevelCenterFragment.this, clickAd);
								map.put("advertisementtimes",
										String.valueOf(missionExp.getExpCount()));//已完成次数
								trackEventOf(LevelCenterFragment.this, "default", "click_tasklist_go", "1", map);
							} else if (!TextUtils.isEmpty(missionExp.getSchemaUrl())) {
								RouteUtils.jump(getContext(),
										missionExp.getSchemaUrl());
								getActivity().finish();
								trackEventOf(LevelCenterFragment.this, "default", "click_tasklist_go", "1",
										map);
							}
						}
					});
					// Each mission row is 68dp high, with 12dp side margins and 10dp below.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unit68);
					lp.setMargins(unit12, 0, unit12, unit10);
					experienceLayout.addView(view, lp);
				}
				
			} else {
				experienceLayout.setVisibility(View.GONE);
			}
			// The mission header and divider appear only when at least one row was added and the
			// center is the viewer's own. A list with only skipped entries leaves them hidden.
			if(experienceLayout.getChildCount() > 0 && getPresenter().canShowDailyMission()) {
				experienceDes.setVisibility(View.VISIBLE);
				experienceDiv.setVisibility(View.VISIBLE);
			} else {
				experienceDes.setVisibility(View.GONE);
				experienceDiv.setVisibility(View.GONE);
			}
		}
		
		// Runs even when the response is null.
		levelProgressBar.invalidate();
	}
	
	@Override
	public void showPayText(String content) {
		// The paid-benefit row replaces any earlier one, so repeated calls show a single row.
		levelCenterItemView.removeAllViews();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_level_center_item, null);
		ImageView ivLevelCenterItem = view.findViewById(R.id.iv_level_center_item);
		ivLevelCenterItem.setImageResource(R.drawable.icon_pay_weflare);
		TextView tvLevelCenterItem = view.findViewById(R.id.tv_level_center_item);
		tvLevelCenterItem.setText(getActivity().getString(R.string.paid_benefit));
		
		TextView tvLevelCenterItemDes = view.findViewById(R.id.tv_level_center_item_des);
		// The content is passed to highlightBetween with "|" as both start and end marker and the
		// accent colour.
		tvLevelCenterItemDes.setText(DensityUtils.highlightBetween(content, "|", "|", Color.parseColor("#FF8383")));
		levelCenterItemView.addView(view);
	}

	@Override
	public void showExpGiftPack(final UserDailyExpGiftPack userDailyExpGiftPack) {
		// Nothing changes for another user's center or when the view was not found. A null pack
		// hides the view.
		if (getPresenter().canShowDailyMission() && null != expGiftPackView) {
			if (userDailyExpGiftPack != null) {
				expGiftPackView.setVisibility(View.VISIBLE);
				// The data is set through post, so it runs from the view's message queue after the
				// current pass. updateProgress follows setGiftPackData so that it works from the
				// new values.
				expGiftPackView.post(() -> {
					getExpGiftPackViewOf(LevelCenterFragment.this)
							.setGiftPackData(userDailyExpGiftPack.getDailyInrExp(),
									userDailyExpGiftPack.getMaxExp(), userDailyExpGiftPack.getGiftPackRespList(),
											R.drawable.kl_button_me_experience_gift_bright_over,
											R.drawable.kl_button_me_experience_gift_gray,
											R.drawable.kl_button_me_experience_gift_bright,
											R.drawable.rect_skin_dedede_c10,
											0.1f);
					getExpGiftPackViewOf(LevelCenterFragment.this).updateProgress();
				});
				expGiftPackView.setOnGiftPackListener(this);
			} else {
				expGiftPackView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * @param adBean  激励广告对象
	 */
	private void showRewardVideo(DataAdBean adBean) {
		FragmentActivity act = getActivity();
		if(null != rewardVideoProxy && null != act) {
			// Does nothing if no ad was ever preloaded, because the proxy is created only in
			// loadRewardAd, or if the fragment is detached.
			rewardVideoProxy.show((BaseActivity) act, adBean, 1, userId);
		}
	}
	
	/**
	 * 刷新经验礼包
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExpGiftPackUpdateEvent event)
	{
		// The gift pack alone is reloaded, not the whole level center.
		getPresenter().loadExpGiftPack();
	}
	
	@Override
	protected BaseView getUI() {
		return this;
	}

	@Override
	protected boolean isBindEventBus() {
		// Returning true lets the base class bind the event bus, which the two @Subscribe handlers
		// depend on.
		return true;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static DataAdBean getAdBeanOf(LevelCenterFragment fragment) {
		// Read by the reward callbacks when they fire, so they see the ad loaded last.
		return fragment.adBean;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static long getUserIdOf(LevelCenterFragment fragment) {
		return fragment.userId;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static TitleBar getTitleBarOf(LevelCenterFragment fragment) {
		return fragment.titleBar;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static UxinNestedScrollView getScrollViewOf(LevelCenterFragment fragment) {
		return fragment.scrollView;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static ExpGiftPackView getExpGiftPackViewOf(LevelCenterFragment fragment) {
		return fragment.expGiftPackView;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static RewardVideoProxy getRewardVideoProxyOf(LevelCenterFragment fragment) {
		return fragment.rewardVideoProxy;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static DataUserDailyMissionExp getDailyMissionExpOf(LevelCenterFragment fragment) {
		// Read by the reward callback, so the reward reports whichever mission showDailyMission
		// stored last.
		return fragment.pendingMissionExp;
	}

	/**
	 * {@link LevelCenterFragment} 的 getter
	 * @param fragment fragment
	 */
	static View getExperienceDesOf(LevelCenterFragment fragment) {
		// Read inside the delayed scroll runnable to find the mission header's top offset.
		return fragment.experienceDes;
	}

	/**
	 * 调用{@link LevelCenterFragment} 的触发激励视频广告弹框
	 * @param fragment fragment
	 */
	static void showRewardVideoOf(LevelCenterFragment fragment, DataAdBean adBean) {
		fragment.showRewardVideo(adBean);
	}

	/**
	 * 调用 {@link LevelCenterFragment} 的跳转page并关闭当前页面
	 * @param fragment fragment
	 * @param url 跳转的链接
	 */
	static void jumpAndFinishOf(LevelCenterFragment fragment, String url) {
		// Used by the new-user task buttons; an empty url leaves the page open.
		fragment.jumpAndFinish(url);
	}

	/**
	 * 调用 {@link LevelCenterFragment} 的埋点
	 */
	static void trackEventOf(LevelCenterFragment fragment, String sort,
									 String eventId, String resType, HashMap<String, String> map) {
		fragment.trackEvent(sort, eventId, resType, map);
	}
}

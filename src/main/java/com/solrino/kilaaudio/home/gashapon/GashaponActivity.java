/*
 * Runs a capsule-machine screen built around a Lottie view, whose three animations are loaded from
 * assets; the idle one loops as soon as it is parsed. Tapping the start view turns repeating off
 * and asks the presenter through loadGashapon, passing the intent's group ids. showGashapon then
 * stores and binds the result, plays the start animation once, and when that ends resetGashapon
 * scales in the card panel and buttons. The replay button runs refreshGashapon, which hides the
 * panel, plays the resume animation once and then returns to the idle loop with the start view
 * visible again. An empty result shows a dialog whose confirm button closes the page.
 */
package com.solrino.kilaaudio.home.gashapon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.gacha.DataGashaponUser;
import com.solrino.data.gift.gacha.GashaponBean;
import com.solrino.data.home.tag.DataTag;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.person.sub.usermedal.UserMedalListActivity;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.sharedbox.group.GroupTagAdapter;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;
import app.feed.ClickHandler;
import app.log.AppLogger;
import decoration.SpaceItemDecoration4;

import java.util.HashMap;
import java.util.List;

/**
 * 扭蛋机页面
 */
public class GashaponActivity extends BaseMVPActivity<GashaponPresenter> implements GashaponView,
        View.OnClickListener {
    /**
     * Asset names of the three Lottie animations: the idle loop started by loadAnimations, the
     * resume animation played by refreshGashapon and the start animation played by showGashapon;
     * their images are read from IMAGE_ASSETS_FOLDER.
     */
    public static final String NORMAL_ANIM_FILE = "lottie_data_gashapon_normal.json";
    private static final String RESUME_ANIM_FILE = "lottie_data_gashapon_resume.json";
    private static final String START_ANIM_FILE = "lottie_data_gashapon_start.json";
    /**
     * DEFAULT_FROM_TYPE is used when the intent has no from type, and ACTION_START_GASHAPON is the
     * action code the start view passes to the presenter's loadGashapon.
     */
    public static final int DEFAULT_FROM_TYPE = 7;
    public static final int FROM_TYPE_ALT = 8;
    public static final int ACTION_START_GASHAPON = 9;

    private static String LOG_TAG = "GashaponActivity";
    public static final String EXTRA_FROM_TYPE = "from_type";
    public static final String EXTRA_CAN_PLAY = "can_play";
    public static final String EXTRA_GROUP_IDS = "group_ids";
    public static final String IMAGE_ASSETS_FOLDER = "lottie_images_gashapon_s";
    public static final String SOURCE_TAG = "Android_GashaponActivity";
    /**
     * Set on the Lottie view for activity transitions; finishPage leaves through
     * finishAfterTransition.
     */
    public static final String TRANSITION_NAME = "niudan_machine";

    private LottieAnimationView lottieView;
    private TextView nicknameView;
    private View cardView;
    private View startButton;
    private View buttonLayout;
    private UserIdentificationInfoLayout identityLayout;
    private ImageView avatarView;
    private FlowTagLayout tagLayout;
    private GashaponCardAdapter cardAdapter;
    private GroupTagAdapter tagAdapter;
    private AnimatorSet cardAnimatorSet;
    private MediaPlayer mediaPlayer;
    /**
     * Pixel sizes for a 129 by 158 dp box, the same box the avatar is resized to in bindUser.
     */
    private int coverWidth;
    private int coverHeight;

    private GashaponBean gashaponBean;
    /**
     * Starts at 7, the same value as DEFAULT_FROM_TYPE, and is overwritten by readIntentExtras.
     */
    private int fromType = 7;
    private boolean canPlay;
    private boolean isPlaying;
    private String groupIds;

    private LoadingDialog loadingDialog;
    private CommonUseDialog confirmDialog;
    /**
     * Each composition is set asynchronously by loadAnimations and stays null until its asset has
     * been parsed.
     */
    private LottieComposition startComposition;
    private LottieComposition normalComposition;
    private LottieComposition resumeComposition;

    /**
     * Gives the text image a 5 px top margin when the height-to-width ratio is below 1.77. For
     * example, 1080x1920 gives about 1.78 and keeps the margin from the layout, while 720x1200
     * gives about 1.67 and is adjusted.
     */
    private void adjustTextMargin() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float ratio = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
        if (ratio < 1.77) {
            View textView = findViewById(R.id.iv_text);
            ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // Layout param margins are raw pixels, so the margin is 5 px on every screen density.
            textLayoutParams.topMargin = 5;
            textView.setLayoutParams(textLayoutParams);
        }
    }

    /**
     * Binds the user block and the card list from one result. The user part is skipped when the
     * result has no user, but the card list is replaced in either case.
     */
    private void bindUser(GashaponBean data) {    // 更新UI
        final DataGashaponUser userResp = data.getUserResp();
        if (userResp != null) {
            // Uses the portrait URL and falls back to the head portrait URL when the portrait URL
            // is null or empty.
            String imgUrl = !TextUtils.isEmpty(userResp.getPortraitUrl()) ? userResp.getPortraitUrl()
                    : userResp.getHeadPortraitUrl();
            // 头像
            UxinImageLoader.getInstance().displayWithOptions(
                    avatarView,
                    imgUrl,
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
                            .setResizeSizeDp(129, 158)
            );
            identityLayout.bindLoginDefault(userResp);
            String nickname = userResp.getNickname();
            nicknameView.setText(nickname);
            List<DataTag> tagList = userResp.getTagList();
            // A null or empty tag list clears any tags left from an earlier result instead of
            // keeping them on screen.
            if (tagList == null || tagList.size() == 0) {
                tagAdapter.clearItems();
            } else {
                tagAdapter.setItems(tagList);
            }
            // One listener is shared by the avatar, tag, nickname and identity views. It logs the
            // profile click and opens the user's info scheme through showCardResult.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(),"click_pro_niudan_turn_pro");
                    String userUrl = SchemeUrls.userInfoUrl(userResp.getId());
                    showCardResult(true,userUrl);
                }
            };
            avatarView.setOnClickListener(onClickListener);
            tagLayout.setOnClickListener(onClickListener);
            nicknameView.setOnClickListener(onClickListener);
            identityLayout.setOnClickListener(onClickListener);
        }
        // Followed by a full refresh so that every card is bound again with the new result.
        cardAdapter.setItems(data.getData());
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Missing extras fall back to from type 7, playable true and null group ids; start() always
     * passes null group ids.
     */
    private void readIntentExtras() {
        fromType = getIntent().getIntExtra(EXTRA_FROM_TYPE, DEFAULT_FROM_TYPE);
        canPlay = getIntent().getBooleanExtra(EXTRA_CAN_PLAY, true);
        groupIds = getIntent().getStringExtra(EXTRA_GROUP_IDS);
    }

    /**
     * Must run after setContentView. It also starts loading the animations, so the idle loop can
     * begin as soon as its asset is parsed.
     */
    private void initViews() {
        startButton = findViewById(R.id.v_start_gashapon);
        startButton.setOnClickListener(this);
        lottieView = findViewById(R.id.lav_gashapon);
        // Safe mode is switched on only from Android P upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lottieView.setSafeMode(true);
        }
        lottieView.setRenderMode(RenderMode.HARDWARE);
        lottieView.setImageAssetsFolder(IMAGE_ASSETS_FOLDER);
        // A repeat count of -1 loops forever. The start and replay paths set it to 0 so that
        // onAnimationEnd can fire.
        lottieView.setRepeatCount(-1);
        ViewCompat.setTransitionName(lottieView, TRANSITION_NAME);
        loadAnimations();

        buttonLayout = findViewById(R.id.ll_btn);
        // The buttons start INVISIBLE and the card GONE; resetGashapon makes both visible after a
        // draw.
        buttonLayout.setVisibility(View.INVISIBLE);
        View closeView = findViewById(R.id.tv_close);
        closeView.setOnClickListener(this);
        View replayView = findViewById(R.id.tv_once_again);
        replayView.setOnClickListener(this);

        identityLayout = findViewById(R.id.ui_icon);

        nicknameView = findViewById(R.id.tv_nickname);

        cardView = findViewById(R.id.rl_card);
        cardView.setVisibility(View.GONE);

        avatarView = findViewById(R.id.iv_avatar);

        tagLayout = findViewById(R.id.ftl_tags);
        tagAdapter = new GroupTagAdapter(SOURCE_TAG);
        tagLayout.setTagAdapter(tagAdapter);

        RecyclerView recyclerView = findViewById(R.id.rv_cards);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is both the context and the callback, so card taps reach hideCardPanel and
        // showCardResult here.
        cardAdapter = new GashaponCardAdapter(this, this);
        recyclerView.setAdapter(cardAdapter);
        SpaceItemDecoration4 decoration4 = new SpaceItemDecoration4(
                DensityUtils.dip2px(AppInitializer.getInstance().getContext(), 9)
        );
        recyclerView.addItemDecoration(decoration4);

        adjustTextMargin();
        // Routes taps on the identity badges to the guard group page, to the level center (hosted
        // in ContainerActivity with the uid and a false flag), or to the medal list.
        identityLayout.setOnUserIdentificationClickListener(new ClickHandler() {
            @Override
            public void onGuardGroupClick(long uid) {
                GuardianGroupActivity.start(AppInitializer.getInstance().getContext(), uid, 5, -1);
            }

            @Override
            public void onLevelClick(long id) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", id);
                bundle.putBoolean("fragment_is_mini_showing", false);
                ContainerActivity.start(AppInitializer.getInstance().getContext(), LevelCenterFragment.class, bundle);
            }

            @Override
            public void onMedalClick(Context context, DataLogin userInfo) {
                UserMedalListActivity.startFromLogin(context, userInfo);
            }

            @Override
            public void onKClick() {

            }
        });
        coverWidth = DensityUtils.dip2px(this, 129);
        coverHeight = DensityUtils.dip2px(this, 158);
    }

    /**
     * Built on first use by showNoDataView. It shows only a confirm button, and confirming closes
     * the page.
     */
    private void initConfirmDialog() {
        confirmDialog = new CommonUseDialog(this);
        confirmDialog.setTitle(getResources().getString(R.string.live_rule_prompt_name));
        confirmDialog.setConfirmBtnText(getResources().getString(R.string.common_confirm));
        confirmDialog.justShowConfirmBtn();
        confirmDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View clickView) {
                finishPage();
            }
        });
    }

    /**
     * Parses the three assets asynchronously. Only the idle composition is applied on arrival,
     * which starts the loop; the other two are kept for showGashapon and refreshGashapon.
     */
    private void loadAnimations() {
        LottieCompositionFactory.fromAsset(this, NORMAL_ANIM_FILE)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        normalComposition = composition;
                        lottieView.setComposition(composition);
                        lottieView.playAnimation();
                    }
                });
        LottieCompositionFactory.fromAsset(this, START_ANIM_FILE)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        startComposition = composition;
                    }
                });
        LottieCompositionFactory.fromAsset(this, RESUME_ANIM_FILE)
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        resumeComposition = composition;
                    }
                });
    }

    /**
     * Launches without group ids; see startWithGroups.
     */
    public static void start(Context context, int fromType, boolean canPlay) {
        startWithGroups(context, fromType, null, canPlay);
    }

    /**
     * groupIds becomes getPageId on the new screen and is passed to the presenter on each draw.
     */
    public static void startWithGroups(Context context, int fromType, String groupIds, boolean canPlay) {
        Intent intent = new Intent(context, GashaponActivity.class);
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        intent.putExtra(EXTRA_CAN_PLAY, canPlay);
        intent.putExtra(EXTRA_GROUP_IDS, groupIds);
        context.startActivity(intent);
    }

    /**
     * The isFinishing check stops a second finish when close, back or the dialog fire close
     * together; finishAfterTransition runs any exit transition before finishing.
     */
    private void finishPage() {
        if (!isFinishing()) {
            finishAfterTransition();
        }
    }

    /**
     * Returns the intent's group ids, which may be null; getCurrentPageId gives the fixed
     * analytics id instead.
     */
    @Override
    public String getPageId() {
        return groupIds;
    }

    /**
     * Only logs a page-start event. The card adapter calls it just before showCardResult when a
     * card is tapped.
     */
    @Override
    public void hideCardPanel() {
        AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(),"click_pro_niudan_turn_works");
    }

    /**
     * Navigation happens only for a non-empty URL; a null or empty URL does nothing.
     */
    @Override
    public void showCardResult(boolean showCard, @Nullable String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            RouteUtils.openScheme(this, schemeUrl);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Called when there is no result. The confirm dialog explains this, and the start view, which
     * hides itself when tapped, is made visible again.
     */
    @Override
    public void showNoDataView() {
        if (confirmDialog == null) {
            initConfirmDialog();
        }
        confirmDialog.setMessge(getResources().getString(R.string.empty_gashapon));
        confirmDialog.show();
        startButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stores and binds the result, logs which user came up, then plays the start animation. The
     * start tap has already set the repeat count to 0, so onAnimationEnd fires when the single run
     * ends.
     */
    @Override
    public void showGashapon(GashaponBean data) {
        AppLogger.i(LOG_TAG, "doStartAnim data = " + data);
        gashaponBean = data;
        bindUser(data);
        DataLogin userResp = data.getUserResp();
        if (userResp != null) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("user", String.valueOf(userResp.getId()));
            AnalyticsManager.getInstance().createEventBuilder("relation", "click_gashapon_user")
                    .withParams(map)
                    .withPageId(getCurrentPageId())
                    .withType("1").send();
        }
        lottieView.setComposition(startComposition);
        lottieView.playAnimation();
        // The listener removes itself so that later animations on the same view do not run
        // resetGashapon again.
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AppLogger.i(LOG_TAG, "gash onAnimationEnd");
                lottieView.removeAnimatorListener(this);
                resetGashapon();
            }
        });
    }

    @Override
    protected GashaponPresenter createPresenter() {
        return new GashaponPresenter();
    }

    /**
     * Replay path: hides the card and buttons, plays the resume animation once, and 200 ms after
     * it ends switches back to the looping idle animation and shows the start view.
     */
    @Override
    public void refreshGashapon() {
        dismissCard();
        buttonLayout.setVisibility(View.GONE);
        // A repeat count of 0 is needed for onAnimationEnd to fire; the delayed block sets it back
        // to -1.
        lottieView.setRepeatCount(0);
        lottieView.setComposition(resumeComposition);
        lottieView.playAnimation();
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed first so that restarting the idle loop below never calls back into this
                // listener.
                lottieView.removeAnimatorListener(this);
                lottieView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lottieView.setRepeatCount(-1);
                        lottieView.setComposition(normalComposition);
                        lottieView.playAnimation();
                        startButton.setVisibility(View.VISIBLE);
                    }
                }, 200L);
            }
        });
    }

    @Override
    public void dismissCard() {
        cardView.setVisibility(View.GONE);
    }

    @Override
    protected void backToHome() {
    }

    /**
     * Errors from dismiss are printed and swallowed so the page keeps running.
     */
    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        return "gashapon";
    }

    /**
     * Pops in the card and buttons by scaling both axes from 0 to 1 together. The AnimatorSet is
     * built on the first call and restarted on every later draw.
     */
    @Override
    public void resetGashapon() {
        if (cardAnimatorSet == null) {
            ObjectAnimator cardYAnim = ObjectAnimator.ofFloat(cardView, "scaleY", 0.0F, 1.0F);
            ObjectAnimator cardXAnim = ObjectAnimator.ofFloat(cardView, "scaleX", 0.0F, 1.0F);
            ObjectAnimator buttonYAnim = ObjectAnimator.ofFloat(buttonLayout, "scaleY", 0.0F, 1.0F);
            ObjectAnimator buttonXAnim = ObjectAnimator.ofFloat(buttonLayout, "scaleX", 0.0F, 1.0F);
            cardAnimatorSet = new AnimatorSet();
            cardAnimatorSet.playTogether(cardXAnim, cardYAnim, buttonXAnim, buttonYAnim);
        }
        cardAnimatorSet.start();
        cardView.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    /**
     * Close finishes the page and replay runs refreshGashapon. Start requests a draw and hides
     * itself until refreshGashapon or showNoDataView shows it again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close) {
            finishPage();
        } else if (id == R.id.tv_once_again) {
            AnalyticsUtil.logPageStart(AppInitializer.getInstance().getContext(),"click_pro_niudan_turn_agin");
            refreshGashapon();
        } else if (id == R.id.v_start_gashapon) {
            // Turns repeating off so that the idle run can end; the start animation itself is set
            // later, in showGashapon.
            lottieView.setRepeatCount(0);
            getPresenter().loadGashapon(ACTION_START_GASHAPON, getPageId());
            v.setVisibility(View.GONE);
        }
    }

    /**
     * initViews needs the inflated layout. readIntentExtras can run after it because initViews
     * reads none of the extras.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gashapon);
        initViews();
        readIntentExtras();
    }

    /**
     * Created once and reused; errors from show are printed and swallowed.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        try {
            loadingDialog.showLoadingMessage("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds a radio drama detail screen as one FrameLayout: layered background images, a
 * LinkedScrollView holding a nested header (topView) above bottomContent, a title bar with a buy
 * button, a lazily inflated season tab strip, a first-run guide overlay and a BottomSheetLayout.
 * Scrolls from the linked scroll view, the nested header and the sheet all recompute title and
 * mask alpha from the larger of scrollOffset and the linked view's scrollY. bottomContent moves
 * between the linked scroll view and the sheet depending on whether the bottom container's top has
 * dropped below the peek line; this check runs on every linked scroll and after every layout.
 * Until the guide is dismissed, the sheet-hint and scroll-hint animators take turns nudging the
 * sheet. release() cancels that loop and nulls bottomSheet and linkedScrollView.
 */
package com.solrino.radio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataSeasonInfo;
import com.solrino.radio.R;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.tablayout.KilaTabLayout;

import app.appinit.AppResources;
import ui.click.DebouncedClickListener;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

public class RadioDetialContainer extends FrameLayout {
    /**
     * Whether the bottom content currently lives in the bottom sheet.
     */
    private boolean contentInSheet = false;
    /**
     * Running total of the nested header's vertical scroll deltas, clamped at 0; the alpha methods
     * use Math.max of it and linkedScrollView.getScrollY().
     */
    private float scrollOffset = 0.0f;

    /**
     * Upper bound of both hint animators (0 to 3); each frame passes the animated value, signed by
     * a reverse flag, to setBottomViewScrollY.
     */
    private int hintDistance = 3;
    /**
     * Only ever set to 0 here; it is used as the top margin of the linked scroll view and title
     * bar and is passed to the sheet's setContentView.
     */
    private int topOffset;

    /**
     * Callback for content show/hide events
     */
    private Callback callback;

    public LinkedScrollView linkedScrollView;
    public RadioDetialNestedScrollView nestedScrollView;
    /**
     * The scrolling header content: the activity inflates the drama's top layout into it.
     */
    public FrameLayout topView;
    public BottomSheetLayout bottomSheet;
    public FrameLayout bottomContent;
    /**
     * Still null when initViews first calls setBottomView, so a provider set later only reaches
     * the linked scroll view the next time updateBottomContent hands the content back to it.
     */
    private View bottomScrollViewProvider;

    private Context context;

    private ImageView backgroundView;
    private ImageView overlayImage;
    private ImageView blurBackground;
    private View maskView;
    private View gradientMask;
    private String backgroundUrl;
    /**
     * Written by computeBackgroundHeight and used by setBackground as the resize height for every
     * image load.
     */
    private int backgroundHeight;

    private ViewStub tabStub;

    /**
     * Sheet peek height, banner height included; it is also the threshold that updateBottomContent
     * and the linked scroll listener compare against.
     */
    private int bottomMinHeight;
    /**
     * Height of the advert banner at the top of the bottom content, 0 while it is hidden. The
     * collapsed sheet peeks it as well, so the tabs below it stay in sight.
     */
    private int bannerPeek;

    private View guideView;
    private View guideArrow;
    /**
     * True once the guide has been recorded in preferences; initGuide then skips inflation, and
     * the sheet's scroll listener only reacts while it is true.
     */
    private boolean guideShown;
    /**
     * Once set, the two hint starters return at once, which ends the alternating hint loop.
     */
    private boolean guideDismissed;

    /** Fades out the guide view. */
    private ValueAnimator guideFadeAnimator;
    private ValueAnimator sheetHintAnimator;
    /**
     * Flipped on each repeat so the sign of the nudge alternates; it starts false, so the first
     * pass nudges with negative values.
     */
    private boolean sheetHintReverse;
    private ValueAnimator scrollHintAnimator;
    private boolean scrollHintReverse;
    private ValueAnimator arrowAnimator;


    public TitleBar titleBar;
    public ImageView buyButton;
    public FrameLayout buyContainer;
    /**
     * Where the gift helper adds its one-time "send as gift" notice (the bubble under the buy
     * button), and the button it shows or hides with the drama's gift option.
     */
    public ViewGroup giftNoticeLayout;
    public View giftNoticeAnchor;
    private boolean tabReady = false;

    private KilaTabLayout tabLayout;
    /**
     * Sheet progress at which the sheet's scroll listener reports onContentVisible (scrolling with
     * y rising) or onContentHidden (y falling).
     */
    private static final float PROCESS_THRESHOLD = 0.1f;

    /**
     * Scales a length from a 375-unit design width to the screen width, e.g. on a 1080 px screen
     * 420 becomes 1080 / (375 / 420) = 1209.6, cast to 1209.
     */
    private int scaleByDesignWidth(int designValue) {
        return (int) (DensityUtils.getScreenWidth(context) / (375f / designValue));
    }
    /**
     * Sets guideDismissed before anything else, so even when the guide was never inflated or has
     * already faded, the hint starters stop. Any running hint animators are cancelled and dropped
     * before fadeOutGuide runs, and a fade already in progress is left alone.
     */
    private void dismissGuide() {
        guideDismissed = true;
        if(guideView == null) {
            return;
        }
        if(guideFadeAnimator != null && guideFadeAnimator.isRunning()) {
            return;
        }
        if(sheetHintAnimator != null) {
            sheetHintAnimator.cancel();
            sheetHintAnimator.removeAllUpdateListeners();
            if(sheetHintAnimator.getListeners() != null) {
                sheetHintAnimator.removeAllListeners();
            }
            sheetHintAnimator = null;
        }
        if(scrollHintAnimator != null) {
            scrollHintAnimator.cancel();
            scrollHintAnimator.removeAllUpdateListeners();
            if(scrollHintAnimator.getListeners() != null) {
                scrollHintAnimator.removeAllUpdateListeners();
            }
            scrollHintAnimator = null;
        }
        if(arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator.removeAllUpdateListeners();
            if(arrowAnimator.getListeners() != null) {
                arrowAnimator.removeAllUpdateListeners();
            }
            arrowAnimator = null;
        }
        fadeOutGuide();

    }

    /**
     * Inflates the stub at most once; if the stub, the inflated view or the tab_layout child is
     * missing, tabLayout stays null and setSeasons returns right after calling this.
     */
    private void ensureTabLayout() {
        if (tabLayout != null) {
            return;
        }
        if (tabStub == null) {
            return;
        }
        View topTabView = tabStub.inflate();
        if (topTabView == null) {
            return;
        }
        tabLayout = topTabView.findViewById(R.id.tab_layout);
        if (tabLayout == null) {
            return;
        }
        
        EdgeToEdgeKt.detachEdgeView(tabLayout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.prepareTabs();
        // Registered once, when the stub is inflated; setSeasons reuses the same tab layout and
        // this listener for each new season list.
        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabSelected(KilaTabLayout.TabItem tab) {
                // setSeasons leaves tabReady false only when it preselects a tab, and that first
                // selection is swallowed. The initial tab chosen through addTab(..., true)
                // therefore does not report onSeasonSelected or send the analytics event.
                if (!tabReady) {
                    tabReady = true;
                    return;
                }
                if (callback != null && tab != null) {
                    callback.onSeasonSelected(tab.getPosition());
                    reportHandoffSeason();
                }
            }

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tab) {
                
            }

            @Override
            public void onTabReselected(KilaTabLayout.TabItem tab) {

            }
        });
    }

    /**
     * Also stores the result in backgroundHeight. On a tablet with b true, the background fills
     * the screen height minus the peek, e.g. 1600 − 200 = 1400; otherwise it is 420 design units.
     * initViews reads bottomMinHeight before its first call, so the subtraction has a value.
     */
    private int computeBackgroundHeight(boolean b) {
        backgroundHeight = scaleByDesignWidth(420);
        if (DeviceUtils.isTabletDevice2(getContext()) && b) {
            backgroundHeight = DensityUtils.getScreenHeight(getContext()) - bottomMinHeight;
        }
        return backgroundHeight;
    }

    /**
     * Implemented by the owner of this view; the buy click listeners call it without a null check,
     * so setCallback must run before the buy button can be tapped.
     */
    public interface Callback {

        /**
         * Called when bottom view become visible.
         */
        void onContentVisible();

        /**
         * Called when bottom view become invisible.
         */
        void onContentHidden();
        void onBuyClick();
        void onSeasonSelected(int position);
    }

    public RadioDetialContainer(@NonNull Context context) {
        this(context, null);
    }

    public RadioDetialContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before bindListeners, since every listener is attached to a view that
     * initViews creates.
     */
    public RadioDetialContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        linkedScrollView.setOnScrollChangeListener(new LinkedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                updateTitleAlpha();
                updateBottomContent();
                updateMaskAlpha();
                // The bottom container's on-screen top is compared with the view height minus the
                // peek minus 40 design units. With height 2000, peek 200 and a 1080 px screen (40
                // → 115), content at 1700 reports hidden and content at 1600 reports visible. The
                // callback fires on every scroll event, not only on a change.
                if(linkedScrollView.bottomContainer.getY() - linkedScrollView.getScrollY() > getHeight() - bottomMinHeight - scaleByDesignWidth(40)) {
                    if(callback != null) {
                        callback.onContentHidden();
                    }
                }else {
                    if(callback != null) {
                        callback.onContentVisible();
                    }
                }
            }
        });
        bottomSheet.setOnProcessChangedListener(new BottomSheetLayout.OnProcessChangedListener() {
            @Override
            public void onDragStart() {
               // Any drag of the sheet by the user ends the first-run guide and its hint loop.
               dismissGuide();
            }

            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                if (guideShown) {
                    updateTitleAlpha();
                    updateMaskAlpha();
                    // Reports on scroll direction combined with progress, so a sheet resting at
                    // exactly 0.1 can trigger either callback, depending on which way it last
                    // moved.
                    if ((oldY < y) && (bottomSheet.getProcess() >= PROCESS_THRESHOLD)) {
                        if (callback != null) {
                            callback.onContentVisible();
                        }
                    } else if ((oldY > y) && (bottomSheet.getProcess() <= PROCESS_THRESHOLD)) {
                        if (callback != null) {
                            callback.onContentHidden();
                        }
                    }
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener(new RadioDetialNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                // The delta is added rather than y stored, so the total builds up across events;
                // clamping keeps an overscroll from making the alpha negative.
                scrollOffset += y - oldY;
                if(scrollOffset < 0) {
                    scrollOffset = 0;
                }
                updateTitleAlpha();
                updateMaskAlpha();
            }
        });
        buyButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                // The buy container is hidden before the callback runs; both the button and its
                // container behave the same.
                buyContainer.setVisibility(GONE);
                callback.onBuyClick();
            }
        });
        buyContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                buyContainer.setVisibility(GONE);
                callback.onBuyClick();
            }
        });
    }

    /**
     * Inflated only on the first visit (guideShown false). It is added after the tab stub and
     * before the bottom sheet, so in FrameLayout drawing order the sheet sits above the guide.
     */
    private void initGuide() {
        if (guideShown) {
            return;
        }
        guideView = LayoutInflater.from(getContext())
                .inflate(R.layout.radio_layout_radio_detail_guide_view, null, false);
        guideArrow = guideView.findViewById(R.id.iv_pull_down_arrow);
        // Must run before addView so the arrow sits above the peek from its first layout.
        updateGuideMargin();
        addView(guideView);
        guideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGuide();
            }
        });
    }

    /**
     * Child order sets drawing order from back to front: blur (tablets only), background, overlay,
     * mask, gradient, linked scroll view, title bar, buy container, tab stub, guide, sheet.
     * Reordering the addView calls changes what covers what.
     */
    private void initViews() {
        topOffset = 0;
        int headerHeight = (int) context.getResources().getDimension(R.dimen.radio_detial_title_bar_height);
        bottomMinHeight = (int) context.getResources().getDimension(R.dimen.radio_bottom_min_height);
        FrameLayout.LayoutParams backParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeBackgroundHeight(ScreenUtils.isLargeScreenDevice3(context)));
        // blurBackground exists only on tablets; updateBackgroundLayout returns early when it is
        // null.
        if (DeviceUtils.isTabletDevice2(getContext())) {
            blurBackground = new ImageView(context);
            blurBackground.setAlpha(1.0f);
            blurBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(blurBackground, backParams);
        }
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setClickable(true);
        addView(backgroundView, backParams);
        overlayImage = new ImageView(context);
        // The overlay and mask start fully transparent, and updateMaskAlpha fades them in as the
        // page scrolls.
        overlayImage.setAlpha(0F);
        overlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(overlayImage, backParams);
        maskView = new View(context);
        maskView.setAlpha(0F);
        maskView.setBackgroundColor(ResourceUtils.getColor(R.color.color_80000000));
        addView(maskView, backParams);
        gradientMask = new View(context);
        gradientMask.setBackground(ResourceUtils.getDrawable(R.drawable.radio_bg_detailpage_mantle));
        addView(gradientMask, backParams);
        updateBackgroundLayout(ScreenUtils.isLargeScreenDevice3(context));

        // Read before initGuide, which relies on it to decide whether to inflate the guide.
        guideShown = (boolean) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_detail_guide", false);

        linkedScrollView = new LinkedScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.topMargin = topOffset;
        // The top padding equals the title bar height, so scrolled content starts below the title
        // bar drawn over it.
        linkedScrollView.setPadding(0, headerHeight, 0, 0);
        addView(linkedScrollView, scrollParams);


        titleBar = new TitleBar(context);
        FrameLayout.LayoutParams scrollTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        scrollTitleParams.topMargin = topOffset;
        addView(titleBar, scrollTitleParams);
        buyButton = titleBar.findViewById(R.id.iv_radio_buy);
        EdgeToEdgeKt.detachEdgeView(titleBar);
        buyContainer = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Places the container 12 dp above the title bar's bottom edge, aligned to the end side.
        params.topMargin = headerHeight - DisplayUtils.dpToPxInt(12);
        params.gravity = Gravity.END;
        addView(buyContainer, params);
        EdgeToEdgeKt.detachEdgeView(buyContainer);
        // The gift notice is hosted in the same container the buy click listeners hide.
        giftNoticeLayout = buyContainer;
        giftNoticeAnchor = buyButton;

        tabStub = new ViewStub(getContext());
        tabStub.setLayoutResource(R.layout.radio_layout_detail_top_tab);
        MarginLayoutParams topTabParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        // The tab strip has the title bar's height and is inset 30 dp at the start and 90 dp at
        // the end.
        topTabParams.setMarginStart(DisplayUtils.dpToPxInt(30));
        topTabParams.setMarginEnd(DisplayUtils.dpToPxInt(90));
        addView(tabStub, topTabParams);


        initGuide();
        bottomSheet = new BottomSheetLayout(context);
        FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The sheet's top margin is the header height, so even when fully expanded it stays below
        // the title bar.
        sheetParams.topMargin = headerHeight;
        addView(bottomSheet, sheetParams);
        // The top container wraps its content; the bottom container matches the parent height.
        linkedScrollView.topContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linkedScrollView.bottomContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        nestedScrollView = new RadioDetialNestedScrollView(context);
        topView = new FrameLayout(context);
        // topView is the only child of the nested scroll view, so the header content inflated into
        // it is what scrolls.
        nestedScrollView.addView(topView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nestedScrollView.setVerticalFadingEdgeEnabled(true);
        nestedScrollView.setFadingEdgeLength(20);
        nestedScrollView.setView(backgroundView);
        linkedScrollView.setTopView(nestedScrollView, nestedScrollView);
        EdgeToEdgeKt.removeEdgeInsets(linkedScrollView);
        ((LayoutParams) nestedScrollView.getLayoutParams()).topMargin = headerHeight;

        bottomContent = new FrameLayout(context);
        // bottomContent starts inside the linked scroll view; updateBottomContent later moves it
        // to the sheet and back.
        linkedScrollView.setBottomView(bottomContent, bottomScrollViewProvider);
    }
    
    /**
     * Logs one click_handoff_season event with value "1" on the "default" page for each season tab
     * the user picks.
     */
    private void reportHandoffSeason() {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "click_handoff_season")
                .setValue("1")
                .build();
    }

    /**
     * Keeps the guide arrow 25 dp above the current peek; it has an effect only while the guide
     * exists and has not yet been recorded as shown.
     */
    private void updateGuideMargin() {
        if(guideArrow != null && !guideShown) {
            ConstraintLayout.LayoutParams arrowParams = (ConstraintLayout.LayoutParams) guideArrow.getLayoutParams();
            arrowParams.bottomMargin = bottomMinHeight + DensityUtils.dpToPx(AppResources.getInstance().getContext(), 25);
            guideArrow.setLayoutParams(arrowParams);
        }
    }

    /**
     * Fades the guide over 800 ms. On end it sets the guide GONE and nulls guideView and
     * guideArrow, so later calls to dismissGuide return early at the null check.
     */
    private void fadeOutGuide() {
        if(guideFadeAnimator != null && guideFadeAnimator.isRunning()) {
            return;
        }

        guideFadeAnimator = ObjectAnimator
                .ofFloat(guideView, "alpha", 1F, 0F);
        guideFadeAnimator.setDuration(800);
        guideFadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (guideFadeAnimator.getListeners() != null) {
                    guideFadeAnimator.removeAllListeners();
                }
                guideFadeAnimator = null;
                if(guideView != null) {
                    guideView.setVisibility(GONE);
                    guideView = null;
                }
                guideArrow = null;
            }
        });
        guideFadeAnimator.start();
    }

    /**
     * Bobs the arrow between 0 and 8 px, forever, in 500 ms legs; it ends only through a cancel,
     * and both the cancel and the end collapse the sheet back to its resting position.
     */
    private void startArrowAnimation() {
        if (guideArrow == null) {
            return;
        }

        if (arrowAnimator != null && arrowAnimator.isRunning()) {
            return;
        }

        arrowAnimator = ObjectAnimator.ofFloat(guideArrow,"translationY", 0f, 8f);
        arrowAnimator.setDuration(500);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        arrowAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                setBottomViewScrollOldPosition();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setBottomViewScrollOldPosition();
            }
        });
        arrowAnimator.setTarget(guideArrow);
        arrowAnimator.start();
    }

    /**
     * Runs 5 passes (one plus 4 repeats) of 700 ms each, after a 2000 ms delay. When it ends it
     * collapses the sheet and starts the sheet hint, which in turn restarts this one, so the two
     * alternate until guideDismissed is set.
     */
    private void startScrollHint() {
        if(guideDismissed) {
            return;
        }
        if(scrollHintAnimator != null && scrollHintAnimator.isRunning()) {
            scrollHintAnimator.cancel();
        }
        // The animator and its listeners are built only once and then reused on every turn of the
        // loop.
        if(scrollHintAnimator == null) {
            scrollHintAnimator = ValueAnimator.ofInt(0, hintDistance);
            scrollHintAnimator.setDuration(700);
            scrollHintAnimator.setRepeatCount(4);
            scrollHintAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scrollHintAnimator.setInterpolator(new DecelerateInterpolator());
            scrollHintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    setBottomViewScrollY(scrollHintReverse ? value : -value);
                }
            });
            scrollHintAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setBottomViewScrollOldPosition();
                    startSheetHint();
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Four repeats flip the flag four times, so it is back to false at the start
                    // of the next run and each run nudges in the same opening direction.
                    scrollHintReverse = !scrollHintReverse;
                }
            });
        }
        scrollHintAnimator.setStartDelay(2000);
        scrollHintAnimator.start();
    }

    /**
     * Entry point of the hint loop, called from markGuideShown; starting it also starts the arrow
     * bobbing, and its end hands over to startScrollHint.
     */
    private void startSheetHint() {
        if(guideDismissed) {
            return;
        }
        if(sheetHintAnimator != null && sheetHintAnimator.isRunning()) {
            sheetHintAnimator.cancel();
        }
        if(sheetHintAnimator == null) {
            sheetHintAnimator = ValueAnimator.ofInt(0, hintDistance);
            sheetHintAnimator.setDuration(700);
            sheetHintAnimator.setRepeatCount(4);
            sheetHintAnimator.setRepeatMode(ValueAnimator.REVERSE);
            sheetHintAnimator.setInterpolator(new DecelerateInterpolator());
            sheetHintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    setBottomViewScrollY(sheetHintReverse ? value : -value);
                }
            });
            sheetHintAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    startArrowAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startScrollHint();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    sheetHintReverse = !sheetHintReverse;
                }
            });

        }
        sheetHintAnimator.start();
    }

    /**
     * When the sheet is expanded the overlay and mask are fully opaque; otherwise progress is
     * scroll / 234 design units, capped at 1. On a 1080 px screen 234 becomes 673, so a scroll of
     * 336 gives about 0.5 alpha.
     */
    private void updateMaskAlpha() {
        float totalProgress;
        if(bottomSheet.getState() == BottomSheetLayout.STATE_EXPANDED) {
            overlayImage.setAlpha(1F);
            maskView.setAlpha(1F);
        } else {
            totalProgress = Math.max(scrollOffset, linkedScrollView.getScrollY()) / scaleByDesignWidth(234);
            overlayImage.setAlpha(totalProgress > 1f ? 1f : totalProgress);
            maskView.setAlpha(totalProgress > 1f ? 1f : totalProgress);
        }
    }

    /**
     * contentInSheet makes each move happen only on a change of side. The content is cleared from
     * the linked scroll view before the sheet takes it, and the sheet is reset before the content
     * goes back, so only one of them holds it at a time.
     */
    private void updateBottomContent() {
        if(linkedScrollView != null && linkedScrollView.bottomContainer != null) {
            boolean inSheet = linkedScrollView.bottomContainer.getY()
                    - linkedScrollView.getScrollY() > getHeight() - bottomMinHeight;
            if(inSheet && !contentInSheet) {
                contentInSheet = true;
                linkedScrollView.clearBottomView();
                bottomSheet.setContentView(bottomContent,
                        bottomMinHeight, BottomSheetLayout.STATE_COLLAPSED,
                        topOffset);
            }else if(!inSheet && contentInSheet) {
                contentInSheet = false;
                bottomSheet.reset();
                linkedScrollView.setBottomView(bottomContent, bottomScrollViewProvider);
            }
        }
    }

    /**
     * Uses a shorter 86-design-unit range (247 px on a 1080 px screen) than the mask, so the title
     * fades in sooner; the value is not capped at 1 before being passed on.
     */
    private void updateTitleAlpha() {
        if (bottomSheet.getState() == BottomSheetLayout.STATE_EXPANDED) {
            titleBar.setTitleAlpha(1, true);
        } else {
            float alpha = Math.max(scrollOffset, linkedScrollView.getScrollY()) / scaleByDesignWidth(86);
            titleBar.setTitleAlpha(alpha, false);
        }
    }

    /**
     * Brings the title text back, since setSeasons hides it while the tabs are shown.
     */
    public void hideSeasons() {
        titleBar.setTitleHidden(false);
        if (tabLayout != null) {
            tabLayout.setVisibility(GONE);
        }
    }

    public boolean isContentInSheet() {
        return contentInSheet;
    }

    /**
     * Does nothing on phones or before every background layer exists. In landscape the images
     * fit-center with the blurred copy shown behind them; in portrait they center-crop and the
     * blur is hidden. The height is then recomputed for the new orientation.
     */
    public void updateBackgroundLayout(boolean landscape) {
        if (!DeviceUtils.isTabletDevice2(getContext())) {
            return;
        }
        if (backgroundView == null || overlayImage == null || blurBackground == null || maskView == null || gradientMask == null) {
            return;
        }
        if (landscape) {
            backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            overlayImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            blurBackground.setVisibility(VISIBLE);
        } else {
            backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            overlayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            blurBackground.setVisibility(GONE);
        }
        FrameLayout.LayoutParams backParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computeBackgroundHeight(landscape));
        backgroundView.setLayoutParams(backParams);
        overlayImage.setLayoutParams(backParams);
        maskView.setLayoutParams(backParams);
        gradientMask.setLayoutParams(backParams);
    }

    public void release() {
        // Set before the cancels below so the end listeners do not restart the hint loop.
        guideDismissed = true;
        if(bottomSheet != null) {
            // The sheet is reset before it is dropped, and the linked view's top and bottom are
            // cleared, so the header and content views are detached from them.
            bottomSheet.reset();
            bottomSheet = null;
        }
        if(linkedScrollView != null) {
            linkedScrollView.clearTopView();
            linkedScrollView.clearBottomView();
            linkedScrollView = null;
        }
        if (guideFadeAnimator != null) {
            guideFadeAnimator.cancel();
            guideFadeAnimator = null;
        }
        if(sheetHintAnimator != null) {
            sheetHintAnimator.cancel();
            sheetHintAnimator = null;
        }
        if(scrollHintAnimator != null) {
            scrollHintAnimator.cancel();
            scrollHintAnimator = null;
        }

        if(arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
    }

    /**
     * Fewer than two seasons hides the strip and shows the title. Null entries get no tab. The
     * first season whose drama id equals currentSeasonId is preselected; later matches are added
     * unselected.
     */
    public void setSeasons(List<DataSeasonInfo> seasons, long currentSeasonId) {
        if (seasons == null || seasons.size() <= 1) {
            hideSeasons();
            return;
        }
        ensureTabLayout();
        titleBar.setTitleHidden(true);
        View topTabView = tabLayout;
        if (topTabView == null) {
            return;
        }
        topTabView.setVisibility(VISIBLE);
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        // Reset before the tabs are rebuilt so that the listener swallows the selection made by
        // the preselected addTab.
        tabReady = false;
        int currentTabIndex = -1;
        for (int index = 0; index < seasons.size(); index++) {
            DataSeasonInfo item = seasons.get(index);
            if (item == null) {
                continue;
            }
            KilaTabLayout.TabItem tabItem = tabLayout.newTab();
            // The tag records whether the season is of the RECORD biz type.
            tabItem.setTag(item.getBizType() == BizType.RECORD.getCode());
            tabItem.setCustomView(R.layout.radio_tab_detail_top_text);
            View customView = tabItem.getCustomView();
            if (customView != null) {
                TextView textView = customView.findViewById(android.R.id.text1);
                // Turns off skin theming on the tab text.
                if (textView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) textView).setApplySkinEnable(false);
                }
                if (item.getRadioDramaId() == currentSeasonId && currentTabIndex == -1) {
                    tabLayout.addTab(tabItem.setTitle(item.getTitle()), index, true);
                    currentTabIndex = index;
                } else {
                    tabLayout.addTab(tabItem.setTitle(item.getTitle()), index, false);
                }
            }
        }
        tabLayout.commitTabs();
        if (currentTabIndex >= 0) {
            int position = currentTabIndex;
            // Posted so the scroll position is applied after the new tabs have been laid out; the
            // null check covers a tab layout that is gone by then.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout == null) {
                        return;
                    }
                    tabLayout.setScrollPosition(position, 0.0f, false);
                }
            });
        } else {
            // With no tab preselected, nothing would consume the swallowed first selection, so the
            // user's first pick is reported at once.
            tabReady = true;
        }
    }

    /**
     * Persists the guide flag and starts the hint loop, but only the first time; later calls, or
     * visits where preferences already hold the flag, do nothing.
     */
    public void markGuideShown() {
        if (guideShown) {
            return;
        }
        guideShown = true;
        RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_detail_guide", true);
        startSheetHint();
    }

    /**
     * Landscape peek is a fixed 160 dp, plus a shown banner. The sheet and the guide arrow are
     * only touched when the value actually changes. markGuideShown runs on every call, but it
     * acts only the first time.
     */
    public void updateBottomPeek(boolean landscape) {
        int peek = landscape
                ? DisplayUtils.dpToPxInt(160)
                : (int) context.getResources().getDimension(R.dimen.radio_bottom_min_height);
        // The base is recomputed from scratch and bannerPeek is added back, so bottomMinHeight
        // stays base plus banner, e.g. 160 dp in px + 120 for a 120 px banner.
        peek += bannerPeek;
        if (bottomMinHeight != peek) {
            bottomMinHeight = peek;
            bottomSheet.setPeekHeight(peek);
            updateGuideMargin();
        }

        markGuideShown();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posted so the check runs after layout has finished, reading the bottom container's new
        // position.
        post(new Runnable() {
            @Override
            public void run() {
                updateBottomContent();
            }
        });
    }

    /**
     * Loads the background images when the URL differs from the current one.
     */
    public void setBackground(String url) {
        // An empty URL, or the same URL as last time, does nothing. A new one loads into the
        // background, a blurred copy into the overlay and, on tablets, a blurred copy into the
        // back layer, all resized to screen width × backgroundHeight; the background then fades in
        // over 300 ms.
        if (TextUtils.isEmpty(url) || (!TextUtils.isEmpty(backgroundUrl) && backgroundUrl.equals(url))) {
            return;
        }
        backgroundUrl = url;
        UxinImageLoader.getInstance().displayWithOptions(backgroundView, url,
                ImageLoadOptions.create()
                        .setResizeSizePx(DensityUtils.getScreenWidth(context), backgroundHeight)
        );
        UxinImageLoader.getInstance().displayWithOptions(overlayImage, url,
                ImageLoadOptions.create()
                        .setResizeSizePx(DensityUtils.getScreenWidth(context), backgroundHeight)
                        .setDefaultBlur()
        );
        if (DeviceUtils.isTabletDevice2(getContext())) {
            UxinImageLoader.getInstance().displayWithOptions(blurBackground, url,
                    ImageLoadOptions.create()
                            .setResizeSizePx(DensityUtils.getScreenWidth(context), backgroundHeight)
                            .setDefaultBlur()
            );
        }
        ObjectAnimator alphaAnim;
        alphaAnim = ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f);
        alphaAnim.setDuration(300);
        alphaAnim.start();
    }

    /**
     * Called when the activity shows or hides the advert banner of the bottom content. The banner's
     * height is read once it is laid out.
     */
    public void setBannerVisible(boolean visible) {
        // A hidden or missing banner drops the banner peek to 0 at once; a visible one is measured
        // in a post on the banner, after layout, when getHeight is valid.
        final View banner = bottomContent == null ? null : bottomContent.findViewById(R.id.banner_view);
        if (!visible || banner == null) {
            applyBannerPeek(0);
            return;
        }
        banner.post(new Runnable() {
            @Override
            public void run() {
                // The visibility is checked again inside the post, since it may have changed
                // before the post runs.
                applyBannerPeek(banner.getVisibility() == VISIBLE ? banner.getHeight() : 0);
            }
        });
    }

    /**
     * Changes bottomMinHeight by the difference only, so the base part stays the same. For
     * example, a peek of 200 with a 0 → 120 banner becomes 320, and hiding the banner returns it
     * to 320 + (0 − 120) = 200. Does nothing after release nulls the sheet.
     */
    private void applyBannerPeek(int height) {
        if (bannerPeek == height || bottomSheet == null) {
            return;
        }
        bottomMinHeight += height - bannerPeek;
        bannerPeek = height;
        bottomSheet.setPeekHeight(bottomMinHeight);
        updateGuideMargin();
    }

    /**
     * Sets the view passed to the linked scroll view along with the bottom content.
     */
    public void setBottomScrollViewProvider(View provider) {
        bottomScrollViewProvider = provider;
    }

    /**
     * Returns the bottom sheet to its resting position.
     */
    public void setBottomViewScrollOldPosition() {
        if (bottomSheet != null) {
            // Called when each scroll-hint run ends and when the arrow animation ends or is
            // cancelled.
            bottomSheet.collapse();
        }
    }

    public void setBottomViewScrollY(int amount) {
        if (bottomSheet != null) {
            // Both hint animators send each frame's signed value through here; it does nothing
            // once release has nulled the sheet.
            bottomSheet.scrollByY(amount);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}

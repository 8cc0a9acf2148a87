/*
 * Hosts a two-page vertical slide: the play page in the first container and a bottom comments page
 * in the second. Slide callbacks from the details layout feed updatePageState, which records the
 * shown side, notifies the page listener, reloads comments and sets the play page's visible hint.
 * Comments sent from the bottom page are queued with their send time and replayed on the play page
 * when it comes back into view. The listener setters must run before the view is created, because
 * setupChildren hands those listeners to the play page only inside onCreateView. The ids come from
 * the arguments, but on recreation the play service's current set overrides them.
 */
package com.solrino.radio.play;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.comment.CommentCallback;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.view.RadioPlayLevelFourContainer;
import com.solrino.radio.view.slide.RadioSlideDetailsLayout;
import com.solrino.router.jump.extra.RadioJumpExtra;

import uxa.UxaPageProvider;
import app.fragment.contract.FragmentProvider;
import com.solrino.radio.play.RadioVideoModeUIAnimHelper.VisibilityListener;
import app.log.AppLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 电台播放页的主页面
 */
public class RadioSlideFragment extends BaseFragment
        implements View.OnClickListener, RadioSlideDetailsLayout.SlideDetailsListener, FragmentProvider {
    private static final String TAG = "RadioSlideFragment";
    /**
     * 播放页
     */
    public static final String RADIO_FRAGMENT_TAG = "radio_fragment";
    /**
     * 评论fragment
     */
    public static final String COMMENT_FRAGMENT_TAG = "radio_comment_fragment";

    public static final String BOTTOM_FRAGMENT_TAG = "radio_bottom_fragment";

    public static final String RADIO_SET_ID_KEY = "radio_set_id";

    public static final String RADIO_ID_KEY = "radio_id";

    /**
     * Age limit for queued comments: when the play page returns, an entry older than this is
     * dropped instead of replayed.
     */
    public static final int COMMENT_WINDOW_MS = 5000;

    /**
     * 当前收听的电台数据
     */
    private long radioSetId;
    private long radioId;

    /**
     * currentItem is compared with this value in isCommentEnabled; it starts equal to it.
     */
    private final int radioPage = 1;
    private final int bottomPage = 1 + radioPage;

    private RadioSlideDetailsLayout detailsLayout;
    private FragmentManager fragmentManager;
    public FrameLayout firstContainer;
    public FrameLayout secondContainer;
    private RadioFragment radioFragment;
    private RadioPlayBottomFragment bottomFragment;
    /**
     * radioShown and bottomShown are kept as opposites by updatePageState, and the play page is
     * the side shown at first.
     */
    private boolean radioShown = true;
    private boolean bottomShown = false;
    /**
     * 更改页面监听状态
     */
    private RadioFragmentCallback pageListener;

    /**
     * Stored here until setupChildren passes it to the play page, so it has to be set before
     * onCreateView.
     */
    private RadioPlayLevelFourContainer.OnSeekBarTouchListener seekBarListener;

    private VisibilityListener visibilityListener;

    /**
     * 选中状态，
     * 默认选中电台item
     */
    private int currentItem = radioPage;

    /**
     * Keyed by System.currentTimeMillis() at send time and created lazily on the first sent
     * comment; sendPendingComments empties it.
     */
    private Map<Long, PendingComment> pendingComments;

    /**
     * Runs the delayed refreshRunnable; all of its pending callbacks are cleared in onDestroy.
     */
    private LeakSafeHandler leakSafeHandler = new LeakSafeHandler();

    /**
     * status为1时底部页展开，其余为播放页展示
     */
    private void updatePageState(int status, int by) {
        // Repeating the current status returns early. For example, a drag to the bottom page
        // (onDragStatus(1)) sets bottomShown, calls onPageScrolled(1), reloads comments and hides
        // the play page; a later onStatusChanged(1) then returns here without notifying the
        // listener again.
        if (status == 1) {
            if (bottomShown) {
                return;
            }
            bottomShown = true;
            radioShown = false;
        } else {
            if (radioShown) {
                return;
            }
            radioShown = true;
            bottomShown = false;
        }
        if (pageListener != null) {
            // The by value 1 comes from onStatusChanged and 2 from onDragStatus; any other value
            // updates state without notifying.
            switch (by) {
                case 1:
                    pageListener.onTabSelected(status);
                    break;
                case 2:
                    pageListener.onPageScrolled(status);
                    break;
                default:
                    break;
            }
        }
        // 底部页展示时刷新评论数据
        if (bottomShown && bottomFragment != null) {
            bottomFragment.reloadComments();
        }
        // The play page's visible hint always follows the side now shown.
        setRadioUserVisible(radioShown);
    }

    /**
     * 关闭弹窗列表
     */
    private void closeDetails(SlideCallback slideDetailsListener) {
        // Before onCreateView the layout is null and the call does nothing, so the callback is
        // never invoked.
        if (detailsLayout == null) {
            return;
        }
        detailsLayout.close(true, slideDetailsListener);
    }

    /**
     * 打开弹窗列表
     */
    private void openDetails(SlideCallback slideDetailsListener) {
        if (detailsLayout == null) {
            return;
        }
        detailsLayout.open(true, slideDetailsListener);
    }

    @Override
    public void onStatusChanged(int status) {
        // Status 1 (bottom page) cancels the delayed player refresh; any other status schedules it
        // and replays queued comments before updatePageState marks the play page shown.
        if (status == 1) {
            stopRefresh();
        } else {
            scheduleRefresh();
            // 补发未发出的礼物
            sendPendingComments();
        }
        updatePageState(status, 1);
    }

    @Override
    public void onDragStatus(int status) {
        updatePageState(status, 2);
    }

    private void initView(View root) {
        detailsLayout = (RadioSlideDetailsLayout) root.findViewById(R.id.sv_switch);
        firstContainer = (FrameLayout) root.findViewById(R.id.fl_content_first);
        secondContainer = (FrameLayout) root.findViewById(R.id.fl_content_second);
        // The listener is registered before setupChildren adds the child fragments.
        detailsLayout.setOnSlideDetailsListener(this);
        setupChildren();
    }

    private void setRadioUserVisible(boolean visible) {
        if (radioFragment != null) {
            radioFragment.setUserVisibleHint(visible);
        }
    }

    /**
     * Every entry is removed, sent or not, so each queued comment is replayed at most once. For
     * example, a comment queued at t=10,000 and checked at t=13,000 has age 3,000 < 5,000 and is
     * sent with its id plus 3,000; at t=16,000 its age is 6,000 and it is only dropped.
     */
    private void sendPendingComments() {
        long time = System.currentTimeMillis();
        if (pendingComments != null && pendingComments.size() > 0) {
            Iterator<Map.Entry<Long, PendingComment>> iterator = pendingComments.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, PendingComment> entry = iterator.next();
                // Entries with a null key or value are discarded without being sent.
                if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                    iterator.remove();
                    continue;
                }
                PendingComment comment = entry.getValue();
                long timeout = time - entry.getKey();
                // A comment is replayed only for the set now playing and only while the play
                // fragment exists and is not destroyed.
                if (timeout < COMMENT_WINDOW_MS && comment.getRadioSetId() == radioSetId && radioFragment != null
                        && !radioFragment.isDestoryed()) {
                    radioFragment.sendGiftForPlay(comment.getCommentParentId(), comment.getPictureLink(),
                            entry.getValue().getCommentId() + timeout);
                }
                iterator.remove();
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 处理详情列表转屏
        boolean enable = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        setDetailsEnabled(enable);
    }

    private void disableDetailsIfLandscape() {
        // 非竖屏时禁用详情列表滑动
        if (getContext() instanceof RadioStreamActivity
                && !((RadioStreamActivity) getContext()).isPortrait()) {
            setDetailsEnabled(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.radio_fragment_stream_slide, null);
        // Must run before initView, because setupChildren uses the fragment manager and both child
        // fragments created here.
        initArguments(savedInstanceState);
        initView(root);
        disableDetailsIfLandscape();
        return root;
    }

    private void initArguments(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            radioSetId = bundle.getLong(RADIO_SET_ID_KEY);
            radioId = bundle.getLong(RADIO_ID_KEY);

            // A non-null saved state means the fragment is being recreated. The play service's
            // current set then replaces the argument ids; if the service has no set, the argument
            // values stay.
            if (savedInstanceState != null) {
                // 页面重建时以播放服务中的当前数据为准
                if (RadioPlayServiceManager.getInstance().getCurrentSet() != null) {
                    radioSetId = RadioPlayServiceManager.getInstance().getCurrentSet().getSetId();
                    radioId = RadioPlayServiceManager.getInstance().getCurrentSet().getRadioDramaId();

                    AppLogger.radioInfo(TAG, "RadioSlideFragment: set id = " + radioSetId);
                } else {
                    AppLogger.radioInfo(TAG, "RadioSlideFragment initBundle currentRadio is null ");
                }
            }
        }

        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }
        // Reuses a child that the child fragment manager restored under its tag. Otherwise a new
        // play page is built from the ids and from the jump extra stored in the arguments.
        Fragment radioFragmentTmp = fragmentManager.findFragmentByTag(RADIO_FRAGMENT_TAG);
        if (radioFragmentTmp instanceof RadioFragment) {
            radioFragment = ((RadioFragment) radioFragmentTmp);
        } else {
            radioFragment = RadioFragment.newInstance(getContext(), radioSetId, radioId,
                    RadioExtensionKt.getRadioJumpExtra(getArguments()));
        }
        Fragment commentFragmentTmp = fragmentManager.findFragmentByTag(BOTTOM_FRAGMENT_TAG);
        if (commentFragmentTmp instanceof RadioPlayBottomFragment) {
            bottomFragment = ((RadioPlayBottomFragment) commentFragmentTmp);
        } else {
            bottomFragment = RadioPlayBottomFragment.Companion.newInstance();
        }
    }

    private void setupChildren() {
        // Each container is replaced under the same tag that initArguments looks up.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        fragmentManager.beginTransaction().replace(R.id.fl_content_first, radioFragment, RADIO_FRAGMENT_TAG).commitAllowingStateLoss();
        fragmentManager.beginTransaction().replace(R.id.fl_content_second, bottomFragment, BOTTOM_FRAGMENT_TAG).commitAllowingStateLoss();
        radioFragment.setSeekBarTouchListener(seekBarListener);
        radioFragment.setViewStubInflateListener(visibilityListener);
        // The play page counts as visible only when this fragment is visible and the play side of
        // the slide is shown.
        setRadioUserVisible(isVisibleToUser() && radioShown);
        radioFragment.setFragmentListener(new RadioFragment.RadioFragmentListener() {
            @Override
            public void onCommentClick() {
                // Tapping comments on the play page slides open the bottom page with no completion
                // callback.
                openDetails(null);
            }

            @Override
            public void addOverlayPermissionCallback(RadioFragment.ShareActionListener shareActionListener) {
                if (pageListener != null) {
                    pageListener.onItemSelected(shareActionListener);
                }
            }

            @Override
            public void onPlayStart() {
                if (pageListener != null) {
                    pageListener.onPageShown();
                }
            }

            @Override
            public void showAdCard() {
                if (pageListener != null) {
                    pageListener.onPageHidden();
                }
            }

            @Override
            public void refreshUi() {
                if (pageListener != null) {
                    pageListener.onRefresh();
                }
            }

            @Override
            public boolean isCommentEnabled() {
                // Comments are enabled on the play page only while it is shown and setCurrentItem
                // last set the value 1 (radioPage).
                return radioShown && currentItem == radioPage;
            }

            @Override
            public int getSceneType() {
                // Returns 0 while the play page is shown and 1 while the bottom page is shown.
                return radioShown ? 0 : 1; // 二级页的状态
            }
        });
        bottomFragment.setCommentCallback(new CommentCallback() {
            @Override
            public void onCommentSent(@Nullable Long commentParentId, @Nullable String pictureLink, @Nullable Long commentId) {
                if (pendingComments == null) {
                    pendingComments = new HashMap<>(4);
                }
                // The set id is captured at send time; sendPendingComments replays the comment
                // only if the same set is still playing.
                pendingComments.put(System.currentTimeMillis(),
                        new PendingComment(commentParentId, pictureLink, radioSetId, commentId));
            }
        });
    }

    /**
     * 外界创建UI的时候，更新设值的地方，传递参数的过程
     */
    public static RadioSlideFragment newInstance(Context context, long setId, long radioId, RadioJumpExtra radioJumpExtra) {
        RadioSlideFragment radioSlideFragment = new RadioSlideFragment();
        Bundle args = new Bundle();
        args.putLong(RADIO_SET_ID_KEY, setId);
        args.putLong(RADIO_ID_KEY, radioId);
        args.putSerializable("data_radio_extra", radioJumpExtra);
        // The source page id is stored only when the context provides one; otherwise the key is
        // absent.
        if (context instanceof UxaPageProvider) {
            String pageId = ((UxaPageProvider) context).getUxaPageId();
            args.putString("key_source_page", pageId);
        }
        radioSlideFragment.setArguments(args);
        return radioSlideFragment;
    }

    /**
     * 设置弹窗可用
     */
    private void setDetailsEnabled(boolean enable) {
        if (detailsLayout != null) {
            // After the enabled flag changes, a layout reset is posted to the slide layout.
            detailsLayout.setEnabled(enable);
            detailsLayout.postLayoutReset();
        }
    }

    /**
     * Opens the buy dialog for the set being played; its price is fetched first.
     */
    public void showBuyDialog() {
        // Does nothing if the play page or its presenter does not exist yet; the presenter fetches
        // the price for its current set before showing the dialog.
        RadioPlayPresenter3 presenter = radioFragment != null ? radioFragment.getPlayerController() : null;
        if (presenter != null) {
            presenter.fetchLiveRoomPriceAndShow(presenter.getCurrentSet());
        }
    }

    public void showBuyRequired() {
        showBuyDialog();
    }

    public void showBuyContentRequired() {
        showBuyDialog();
    }

    public void showVipRequired() {
        if (radioFragment != null) {
            radioFragment.showVipGuide();
        }
    }

    public void stopRefresh() {
        // firstContainer is non-null only after onCreateView, so this does nothing before the view
        // exists. It cancels any queued player refresh and refreshes the danma list right away.
        if (radioFragment != null && firstContainer != null && leakSafeHandler != null) {
            leakSafeHandler.removeCallbacks(refreshRunnable);
            radioFragment.refreshDanmaList();
        }
    }

    public void scheduleRefresh() {
        if (radioFragment != null && firstContainer != null && leakSafeHandler != null) {
            // Player state is refreshed 600 ms later, unless stopRefresh or onDestroy cancels it
            // first.
            leakSafeHandler.postDelayed(refreshRunnable, 600L);
        }
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards a callback that may run while no play page is set.
            if (radioFragment == null) {
                return;
            }
            radioFragment.refreshPlayerState();
        }
    };

    public void setSeekBarListener(RadioPlayLevelFourContainer.OnSeekBarTouchListener seekBarTouchListener) {
        seekBarListener = seekBarTouchListener;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setPageListener(RadioFragmentCallback pageListener) {
        this.pageListener = pageListener;
    }

    public void stopDanmaku() {
        if (radioFragment != null) {
            radioFragment.stopDanmaku();
        }
    }

    public void openOrCloseDetails(int status, SlideCallback slideDetailsListener) {
        // Status 0 slides back to the play page and any other value opens the bottom page.
        if (status == 0) {
            closeDetails(slideDetailsListener);
        } else {
            openDetails(slideDetailsListener);
        }
    }

    public void refreshCommentList() {
        if (null != bottomFragment) {
            bottomFragment.refreshCommentList();
        }
    }

    public void resetProgress() {
        if (radioFragment != null) {
            radioFragment.resetProgress();
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        // Returns the play page or the bottom page, whichever side is now shown.
        return radioShown ? radioFragment : bottomFragment;
    }

    public boolean isRadioShown() {
        return radioShown;
    }

    /**
     * The drama tab became the home page's current page: the play page is visible again when it
     * is the shown side of the slide.
     */
    public void onPageShown() {
        // The play page becomes visible only if its side of the slide is shown; otherwise it stays
        // hidden.
        setRadioUserVisible(radioShown);
    }

    /**
     * The home page switched to another tab: the play page is no longer visible.
     */
    public void onPageHidden() {
        setRadioUserVisible(false);
    }

    /**
     * Locked while sliding between the play page and the bottom page is switched off (landscape).
     */
    public boolean isLocked() {
        // False before the view exists, because the layout is null.
        return detailsLayout != null && !detailsLayout.isEnabled();
    }

    /**
     * Slides back from the bottom page to the play page.
     */
    public void collapseSlide() {
        // Passes status 0, so it always closes the bottom page, with no completion callback.
        openOrCloseDetails(0, null);
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback, so refreshRunnable cannot run after the fragment is
        // destroyed.
        if (leakSafeHandler != null) {
            leakSafeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint reaches the play page as true only when the play side is shown, because
        // getCurrentFragment returns the play page only then.
        setRadioUserVisible((getCurrentFragment() instanceof RadioFragment) && visible);
    }

    public RadioFragment getRadioFragment() {
        return radioFragment;
    }

    public void showPlayCompleted() {
        if (radioFragment != null) {
            radioFragment.showPlayCompleted();
        }
    }

    public void hideLoading() {
        if (radioFragment != null) {
            radioFragment.hideLoadingView();
        }
    }

    @Override
    public String getCurrentPageId() {
        // The same page id is returned whichever side of the slide is shown.
        return "radio_play_playing";
    }

    public boolean isDetailsDragging() {
        // False before the view is created.
        return detailsLayout == null ? false : detailsLayout.isDragging();
    }

    public boolean isDanmaAllowed() {
        // False until the play page exists; after that, the play page decides.
        return radioFragment != null ? radioFragment.isDanmaEnabled() : false;
    }
}

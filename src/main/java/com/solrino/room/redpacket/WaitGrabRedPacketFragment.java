/*
 * Shows one red packet that is waiting to be grabbed, and handles the purchase prompts that appear
 * when the user does not qualify to grab it. onViewCreated reads the packet info, page parameters
 * and position from the arguments, fills in the sender and amount views, and picks the limit text
 * and buy button from the packet type. It then counts down to the catch time using ticks from a
 * shared MainTimer, and enables the grab button once less than a second is left. Clicks go to
 * GrabRedPacketPresenter, which answers through the view methods here. Those methods open noble or
 * fans club dialogs, or play an exit animation and pass the outcome on to the host's
 * RedPacketCallback.
 */
package com.solrino.room.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;

import account.ServiceHub;
import account.UserSession;
import app.log.AppLogger;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.DrawableFactoryKt;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.dialog.LiveCommonUseDialog;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.panel.audience.guard.data.DataGuardRankingPayBean;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.redpacket.data.DataRedPacketPageParameter;
import com.solrino.room.timer.MainTimer;
import com.solrino.room.timer.TimerListener;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;

public class WaitGrabRedPacketFragment
        extends BaseMVPFragment<GrabRedPacketPresenter>
        implements RedPacketDetailView, TimerListener
{
    /**
     * Tag passed to every AppLogger call in this class.
     */
    public static final String LOG_TAG = "WaitGrabRedPacketFragment";
    public static final String ANDROID_LOG_TAG = "Android_WaitGrabRedPacketFragment";

    /** 开通贵族用户才能领取红包 */
    public static final int TYPE_NOBLE_OPEN = 1;

    /** 贵族用户续费才能领取红包 */
    public static final int TYPE_NOBLE_RENEW = 2;

    /** 购买粉丝团可领取红包 */
    public static final int TYPE_FANS_GROUP = 3;

    /** 购买守护才能领取粉丝红包 */
    public static final int TYPE_GUARD_UPGRADE = 4;

    /**
     * Argument keys written by newInstance and read back in onViewCreated, so the two places must
     * use the same keys.
     */
    private static final String ARG_RED_PACKET = "bundle_data_red_packet";
    private static final String ARG_PAGE_PARAMETER = "bundle_data_page_parameter";
    private static final String ARG_POSITION = "bundle_data_position";
    private DataRedPacketInfo redPacketInfo;
    private DataRedPacketPageParameter pageParameter;
    /**
     * Stays -1 when the arguments carry no position. It is passed to the presenter's grab and
     * tracking calls and to onRedPacketClicked.
     */
    private int position = -1;
    private ImageView redPacketImage;
    private ImageView avatarImage;
    private TextView nameText;
    private ImageView grabImage;
    private Group countdownGroup;
    private TextView countdownTimeText;
    private TextView redPacketCountText;
    private TextView valueText;
    private TextView grabText;
    /**
     * Milliseconds left until catchTimeMillis. Any value below 1000 counts as ready, and it is set
     * to 0 once the grab runnable has been posted.
     */
    private long countdownMillis = 0;
    /**
     * Wall-clock epoch time at which grabbing opens. Packet types other than delay or traffic keep
     * 0 here, which makes countdownMillis negative right away.
     */
    private long catchTimeMillis = 0;
    private ImageView borderImage;
    private TextView limitText;
    private View buyView;
    private TextView buyText;
    // 购买操作类型，没有额外的标识，和 redPacketInfo 中的类型做区分。
    private int buyType;

    /**
     * Supplied by newInstance rather than the arguments bundle, and cleared in onDestroy. Every
     * use goes through getRedPacketCallback, with a null check.
     */
    private RedPacketCallback redPacketCallback;

    /**
     * Shared tick source. This fragment registers as an observer in startCountdown, and removes
     * itself when the grab is scheduled or the view is destroyed.
     */
    private MainTimer timer;
    /**
     * Posted on the root view to switch the UI to the grab state when the countdown ends.
     * onDestroyView removes it.
     */
    private Runnable grabRunnable;

    /**
     * Builds the runnable only once, so the instance that onDestroyView removes is the same one
     * that was posted.
     */
    private void initGrabRunnable()
    {
        if (grabRunnable != null)
        {
            return;
        }

        grabRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                AppLogger.common(LOG_TAG, "start grab");
                updateGrabViewState();
            }
        };
    }

    /**
     * Debounced handler for the three clickable views. The grab image asks the presenter to grab,
     * and the packet image reports its position to the host. The buy view starts the noble flow or
     * the fans club flow depending on buyType; TYPE_GUARD_UPGRADE matches no branch and does
     * nothing.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener()
    {

        @Override
        public void onDebouncedClick(View v)
        {
            int viewId = v.getId();
            if (viewId == R.id.iv_grab)
            {
                mPresenter.grabRedPacket2(redPacketInfo, pageParameter, position, true);
            } else if (viewId == R.id.iv_red_packet)
            {
                RedPacketCallback redPacketCallback = getRedPacketCallback();
                if (redPacketCallback != null)
                {
                    redPacketCallback.onRedPacketClicked(position);
                }
            } else if (viewId == R.id.view_buy)
            {
                if (buyType == TYPE_NOBLE_RENEW || buyType == TYPE_NOBLE_OPEN)
                {
                    buyNoble(buyType);
                } else if (buyType == TYPE_FANS_GROUP)
                {
                    // showDialog true with errorCode -1 marks a join started by the user, so
                    // showGuardRanking later uses the join wording instead of the not-qualified
                    // wording.
                    handleFansClubInfo(true, -1, buyType);
                }
            }
        }
    };


    /**
     * Logs when no callback is present and returns whatever is held, which can be null, so every
     * caller checks before using it.
     */
    private RedPacketCallback getRedPacketCallback()
    {
        if (redPacketCallback == null)
        {
            AppLogger.liveInfo(LOG_TAG, "getRedPacketCallback: callback is null");
        }
        return redPacketCallback;
    }

    /**
     * Runs the action as soon as the exit animation finishes. On low-memory devices it skips the
     * animation and runs the action at once. Otherwise it scales and fades the grab text and image
     * over roughly 300 ms steps, then shrinks the root view to 0.6 and fades it out, starting
     * after 500 ms and lasting 200 ms.
     */
    private void playExitAnimation(final Runnable action)
    {
        if (DeviceUtils.isMemoryLow())
        {
            action.run();
            return;
        }

        grabText.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300L).start();
        grabImage.animate().scaleX(0.9f).scaleY(0.9f).setDuration(300L).start();
        grabText.animate().alpha(0).setDuration(300L).setStartDelay(300L).start();
        grabImage.animate().alpha(0).setDuration(300L).setStartDelay(300L).start();
        grabText.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300L).setStartDelay(300L).start();
        grabImage.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300L).setStartDelay(300L).start();
        mRootView.animate().scaleX(0.6f).scaleY(0.6f).setStartDelay(500)
                .alpha(0)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter()
                {
                    // Android calls onAnimationEnd after onAnimationCancel as well, so this flag
                    // keeps the action, and its callback calls, from running twice.
                    private boolean actionRun;

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        runActionOnce();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        runActionOnce();
                    }

                    private void runActionOnce()
                    {
                        if (actionRun)
                        {
                            return;
                        }
                        actionRun = true;
                        action.run();
                    }
                }).start();
    }

    /**
     * Tells the host that this packet is finished right away, with no exit animation.
     */
    @Override
    public void onGrabStarted()
    {
        RedPacketCallback redPacketCallback = getRedPacketCallback();
        if (redPacketCallback != null)
        {
            redPacketCallback.onRedPacketFinished();
        }
    }

    /**
     * Plays the exit animation, then reports success before onRedPacketFinished, so the host sees
     * the result before the page is released.
     */
    @Override
    public void showGrabResult(final DataGrabRedPacket grabRedPacket, final DataRedPacketInfo info)
    {
        playExitAnimation(new Runnable()
        {
            @Override
            public void run()
            {
                RedPacketCallback redPacketCallback = getRedPacketCallback();
                if (redPacketCallback != null)
                {
                    redPacketCallback.onGrabSuccess(grabRedPacket, info);
                    redPacketCallback.onRedPacketFinished();
                }
            }
        });
    }

    /**
     * Same sequence as showGrabResult, but it reports the outcome through onGrabFailed.
     */
    @Override
    public void showRedPacketDetail(final DataGrabRedPacket grabRedPacket, final DataRedPacketInfo info)
    {
        playExitAnimation(new Runnable()
        {
            @Override
            public void run()
            {
                RedPacketCallback redPacketCallback = getRedPacketCallback();
                if (redPacketCallback != null)
                {
                    redPacketCallback.onGrabFailed(grabRedPacket, info);
                    redPacketCallback.onRedPacketFinished();
                }
            }
        });
    }

    /**
     * Passes refreshed packet info from the presenter straight on to the host.
     */
    @Override
    public void showRedPacketInfo(DataRedPacketInfo dataRedPacketInfo)
    {
        RedPacketCallback redPacketCallback = getRedPacketCallback();
        if (redPacketCallback != null)
        {
            redPacketCallback.onRedPacketInfoUpdated(dataRedPacketInfo);
        }
    }

    /**
     * Handles the noble grab failures. Code 600018 selects the open-noble prompt with tracking
     * type 4, and 600019 selects the renew prompt with type 5. Any other code leaves hint and
     * button text empty, type at -1 and buyType unchanged, but the dialog is still shown.
     */
    @Override
    public void showGrabCount(int errorCode)
    {
        // 开通贵族才能领取红包 or 续费贵族才能领取红包
        String hint = "";
        String tips = "";
        int type = -1;
        if (errorCode == 600018)
        {
            // 开通贵族才能领取红包
            buyType = TYPE_NOBLE_OPEN;
            hint = getString(R.string.live_need_buy_noble_user_receive_red_packet);
            tips = getString(R.string.live_open_noble);
            type = 4;
        } else if (errorCode == 600019)
        {
            // 续费贵族才能领取红包
            buyType = TYPE_NOBLE_RENEW;
            hint = getString(R.string.live_need_renew_noble_user_receive_red_packet);
            tips = getString(R.string.live_renew_noble);
            type = 5;
        }
        // The confirm button leads through onRenewNobleClick to buyNoble, which uses the buyType
        // set just above.
        new LiveCommonUseDialog(getContext())
        {
            public void e()
            {
            }
        }.setTitle(getString(R.string.live_not_meet_receive_condition))
                .setTitleStyle(1)
                .setMessge(hint)
                .setCancelBtnText(getString(R.string.live_back_text))
                .setConfirmBtnText(tips)
                .setConfirmClickListener(v -> onRenewNobleClick(v)).show();
        // Reports the failed grab together with the chosen reason type after the dialog has been
        // shown.
        if (getPresenter() != null)
        {
            getPresenter().trackCatchFailed(redPacketInfo, position, type);
        }
    }


    /**
     * Handles the fans club grab failures. It fixes buyType to the fans group flow and asks the
     * presenter to check the club without the join wording, so the later showGuardRanking call
     * explains the failure. Tracking type is 1 for 600020, 2 for 600021 and -1 for any other code.
     */
    @Override
    public void showRankPosition(int errorCode)
    {
        buyType = TYPE_FANS_GROUP;
        handleFansClubInfo(false, errorCode, TYPE_FANS_GROUP);
        if (getPresenter() != null)
        {
            int type = -1;
            if (errorCode == 600020)
            {
                // 抢红包时该用户还不是主播的粉丝团成员
                type = 1;
            } else if (errorCode == 600021)
            {
                // 抢红包时该用户不在该主播粉丝团的指定等级范围内
                type = 2;
            }
            getPresenter().trackCatchFailed(redPacketInfo, position, type);
        }
    }

    /**
     * Looks up the fans group id for the room and hands it to presenter.checkFansClub. If the page
     * parameters or the guard group are missing, it dismisses the waiting dialog and returns, so
     * no presenter call is made.
     */
    private void handleFansClubInfo(boolean showDialog, int errorCode, int type)
    {
        if (pageParameter == null)
        {
            dismissWaitingDialogIfShowing();
            AppLogger.liveInfo(LOG_TAG, "handleFansClubInfo: mGuardGroup is null");
            return;
        }
        DataUserGuardGroupInfo guardGroup = GuardUtils.getInstance().getGuardGroupInfo(pageParameter.getRoomId());
        if (guardGroup == null)
        {
            dismissWaitingDialogIfShowing();
            AppLogger.liveInfo(LOG_TAG, "handleFansClubInfo: mGuardGroup is null");
            return;
        }
        long fansClubId = guardGroup.getFansGroupId();
        mPresenter.checkFansClub(showDialog, errorCode, type, fansClubId);
    }

    // 取消倒计时
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (mRootView != null && grabRunnable != null)
        {
            mRootView.removeCallbacks(grabRunnable);
        }
        if (timer != null)
        {
            timer.removeObserver(this);
        }
    }

    /**
     * Drops the timer and callback references. After this, getRedPacketCallback returns null and
     * all callback notifications are skipped.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        timer = null;
        redPacketCallback = null;
    }

    /**
     * Runs on each timer tick. It recomputes the remaining time from the wall clock, so missed
     * ticks do not cause drift, and it only redraws the countdown text while more than a second is
     * left.
     */
    @Override
    public void onTime()
    {
        countdownMillis = catchTimeMillis - System.currentTimeMillis();

        if (startGrabIfReady())
        {
            return;
        }

        updateCountdownText();
    }

    /**
     * Schedules the grab when under a second remains. Example: with catch time T and now T-400,
     * countdownMillis is 400, so the runnable is posted 400 ms later. countdownMillis then becomes
     * 0, and the later updateGrabViewState call shows the grab text.
     */
    private boolean startGrabIfReady()
    {
        if (countdownMillis < 1000)
        {
            initGrabRunnable();
            mRootView.postDelayed(grabRunnable, countdownMillis); // 倒计时结束，开始抢红包
            countdownMillis = 0;
            // Unregisters here so later ticks do not post the runnable again. This relies on timer
            // being non-null, which holds because ticks come from that timer.
            timer.removeObserver(this);
            return true;
        }
        return false;
    }

    /**
     * Every id must exist in live_fragment_wait_grab_packet. The fields are used without null
     * checks afterwards.
     */
    private void bindViews(View rootView)
    {
        redPacketImage = rootView.findViewById(R.id.iv_red_packet);
        avatarImage = rootView.findViewById(R.id.iv_avatar);
        nameText = rootView.findViewById(R.id.tv_name);
        grabImage = rootView.findViewById(R.id.iv_grab);
        countdownGroup = rootView.findViewById(R.id.group_countdown);
        countdownTimeText = rootView.findViewById(R.id.tv_countdown_time);
        redPacketCountText = rootView.findViewById(R.id.tv_red_packet_count);
        grabText = rootView.findViewById(R.id.tv_grab);
        valueText = rootView.findViewById(R.id.tv_value);
        borderImage = rootView.findViewById(R.id.iv_border);
        limitText = rootView.findViewById(R.id.tv_limit);
        buyView = rootView.findViewById(R.id.view_buy);
        buyText = rootView.findViewById(R.id.tv_buy);
    }

    /**
     * Dialog confirm handlers receive the clicked view but only forward the stored purchase
     * arguments.
     */
    private void onFansClubJoinClick(int type, long price, @NonNull View view)
    {
        buyFansGroup(type, price);
    }

    private void onNobleBuyClick(int type, DataNoble data, @NonNull View view)
    {
        payNoble(type, data);
    }

    private void onRenewNobleClick(@NonNull View view)
    {
        buyNoble(buyType);
    }

    private void onUpgradeGuardClick(@NonNull View view)
    {
        notifyCloseGrab();
    }


    /**
     * Host-side hooks. onRedPacketFinished follows success, failure and dismissal, and on
     * onGrabStarted it is sent by itself.
     */
    public interface RedPacketCallback
    {

        void onRedPacketFinished();

        void onRedPacketInfoUpdated(DataRedPacketInfo dataRedPacketInfo);

        void onRedPacketClicked(int position);

        void onGrabSuccess(DataGrabRedPacket grabRedPacket, DataRedPacketInfo info);

        void onCountdownUpdate(long countdownMillis, boolean isStarted, int status);

        void onDismissRequested();

        void onGrabFailed(DataGrabRedPacket grabRedPacket, DataRedPacketInfo info);
    }

    /**
     * Sets the timer and callback directly on the instance, while the serializable data goes into
     * the arguments that onViewCreated reads back.
     */
    public static WaitGrabRedPacketFragment newInstance(
            DataRedPacketInfo redPacketInfo, DataRedPacketPageParameter pageParameter,
            int position, MainTimer timer, RedPacketCallback redPacketCallback)
    {
        WaitGrabRedPacketFragment fragment = new WaitGrabRedPacketFragment();
        fragment.setTimer(timer);
        fragment.setRedPacketCallback(redPacketCallback);
        Bundle args = new Bundle();
        args.putSerializable(ARG_RED_PACKET, redPacketInfo);
        args.putSerializable(ARG_PAGE_PARAMETER, pageParameter);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the presenter for noble pricing, which comes back through showNobleInfo. Renewal needs
     * the current noble level from the account, and a missing account or noble record stops the
     * flow after logging. Opening passes a null level.
     */
    private void buyNoble(int buyType)
    {
        if (buyType == TYPE_NOBLE_RENEW)
        {

            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin == null || dataLogin.getUserNobleResp() == null)
            {
                AppLogger.liveInfo(LOG_TAG, "renew noble dataLogin is error");

                return;
            }

            int level = dataLogin.getUserNobleResp().getLevel();
            mPresenter.loadNobleInfo(buyType, level);
        } else if (buyType == TYPE_NOBLE_OPEN)
        {
            mPresenter.loadNobleInfo(buyType, null);
        }
    }

    /**
     * Applies the rounded drawable used for the buy button in both the noble and fans club modes.
     */
    private void setBuyButtonBackground()
    {

        buyText.setBackground(DrawableFactoryKt.radiusDrawableAtZero(null, DisplayUtils.dpToPxCached(1f),
                ResourceUtils.getColor(R.color.live_color_ccfff9e7), DisplayUtils.dpToPxInt(9)));
    }

    /**
     * Decides whether the join-fans-club button is shown. It is hidden for the anchor's own
     * account and for existing members; otherwise it becomes visible and sets buyType. Missing
     * page parameters or guard data return early and leave the visibility as the layout set it.
     */
    private void setupBuyFansClubButton()
    {
        if (pageParameter == null)
        {
            AppLogger.liveInfo(LOG_TAG, "setBuyFansClubButton: mParameter is null");
            return;
        }
        DataUserGuardGroupInfo guardGroup =
                GuardUtils.getInstance().getGuardGroupInfo(pageParameter.getRoomId());
        if (guardGroup == null)
        {
            AppLogger.liveInfo(LOG_TAG, "setBuyFansClubButton: mGuardGroup is null");
            return;
        }
        // Compares the signed-in account id with the anchor id from the page parameters.
        if (ServiceHub.getInstance().getAccountService().getAccountId() == pageParameter.getAnchorId())
        {
            // 主播本人不显示
            buyView.setVisibility(View.GONE);
            return;
        }
        if (guardGroup.isBuyFansGroup())
        {
            // 已经加入粉丝团（不显示购买粉丝团的按钮）
            buyView.setVisibility(View.GONE);
        } else
        {
            buyView.setVisibility(View.VISIBLE);
            setBuyButtonBackground();
            buyType = TYPE_FANS_GROUP;
            buyText.setText(R.string.live_join_fans_group);
        }
    }

    /**
     * Both purchase helpers skip the call when no presenter is attached, and pass the page
     * parameters so the presenter knows the room context.
     */
    private void buyFansGroup(int clubLevel, long joinPrice)
    {
        if (mPresenter == null)
        {
            return;
        }
        mPresenter.buyFansClub(clubLevel, joinPrice, pageParameter);
    }

    private void payNoble(int buyType, DataNoble data)
    {
        if (mPresenter == null)
        {
            return;
        }
        mPresenter.buyNoble(buyType, data, pageParameter);
    }

    /**
     * Hides the buy button for noble users. For other users it shows renew when the account is
     * under renew protection, and open otherwise. If there is no account, the button is left
     * untouched.
     */
    private void setupBuyNobleButton()
    {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null)
        {
            AppLogger.liveInfo(LOG_TAG, "setBuyNobleButton: dataLogin is null");
            return;
        }
        // 分两种情况
        // 1. 没有开通贵族--显示开通贵族
        // 2. 已经开通贵族--不显示开通贵族
        if (dataLogin.isNobleUser())
        {
            buyView.setVisibility(View.GONE);
        } else
        {
            buyView.setVisibility(View.VISIBLE);
            setBuyButtonBackground();
            if (dataLogin.isNobleRenewProtect())
            {
                // 续费贵族才能领取红包
                buyType = TYPE_NOBLE_RENEW;
                buyText.setText(R.string.live_renew_noble);
            } else
            {
                // 开通贵族才能领取红包
                buyType = TYPE_NOBLE_OPEN;
                buyText.setText(R.string.live_open_noble);
            }
        }
    }

    private void updateCountdownText()
    {
        countdownTimeText.setText(DensityUtils.formatCountdown(countdownMillis));
    }

    /**
     * Only delay and traffic packets carry a catch time. Example: a catch time 5000 ms ahead gives
     * 5000, so the fragment registers for ticks, shows "5s"-style text and disables grabbing. A
     * value of 0 or less registers nothing and enables the grab straight away through
     * updateGrabViewState.
     */
    private void startCountdown()
    {
        if (redPacketInfo == null)
        {
            return;
        }

        catchTimeMillis = 0L;
        if (redPacketInfo.isDelayRedPacket() || redPacketInfo.isTrafficRedPacket())
        {
            catchTimeMillis = redPacketInfo.getCatchTime();
        }

        countdownMillis = catchTimeMillis - System.currentTimeMillis();

        if (countdownMillis > 0)
        {
            if (timer != null)
            {
                // The first argument is passed as true to the timer's addObserver; its meaning
                // lives in MainTimer.
                timer.addObserver(true, this);
            }
            AppLogger.common(LOG_TAG, "start count time");
            countdownTimeText.setText(DensityUtils.formatCountdown(countdownMillis));
        }

        updateGrabViewState();
    }

    /**
     * Uses the same 1000 ms threshold as startGrabIfReady, so the last partial second already
     * counts as grabbable. The grab image is clickable only while the countdown group is hidden.
     */
    private void updateGrabViewState()
    {
        if (countdownMillis < 1000)
        {
            grabText.setVisibility(View.VISIBLE);
            countdownGroup.setVisibility(View.GONE);
            grabImage.setClickable(true);
        } else
        {
            grabText.setVisibility(View.GONE);
            countdownGroup.setVisibility(View.VISIBLE);
            grabImage.setClickable(false);
        }
    }

    private void bindClickListeners()
    {
        redPacketImage.setOnClickListener(clickListener);
        grabImage.setOnClickListener(clickListener);
        buyView.setOnClickListener(clickListener);
    }

    /**
     * Only inflates and wires up the views here. Data binding waits for onViewCreated, once the
     * arguments have been read.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.live_fragment_wait_grab_packet, container, false);
        bindViews(rootView);
        bindClickListeners();
        return rootView;
    }

    /**
     * Picks the limit text from the packet type. Fans packets above level 1 use an HTML-formatted
     * string with the level filled in; level 1 or lower uses the plain fans text. Only noble and
     * fans packets set up a buy button.
     */
    private void setupRedPacketType()
    {
        if (redPacketInfo == null)
        {
            return;
        }
        if (redPacketInfo.isNobleRedPacketType())
        {
            //贵族红包
            limitText.setText(R.string.live_noble_red_packet_text);
            setupBuyNobleButton();
        } else if (redPacketInfo.isFansRedPacketType())
        {
            //粉丝团红包
            int level = redPacketInfo.getFansGroupLevel();
            if (level > 1)
            {
                String text = getString(R.string.live_fans_level_red_packet_text, level);
                Spanned spanned = HtmlCompat.fromHtml(text,
                        HtmlCompat.FROM_HTML_MODE_COMPACT);
                limitText.setText(spanned);
            } else
            {
                limitText.setText(R.string.live_fans_red_packet_text);
            }
            setupBuyFansClubButton();
        } else
        {
            //普通红包
            limitText.setText(R.string.live_common_red_packet_text);
        }
    }

    /**
     * Gender values 1, 2 and 0 each map to their own outline drawable, and any other value clears
     * the border to transparent.
     */
    private void setGenderBackground()
    {
        if (redPacketInfo == null)
        {
            return;
        }
        int gender = redPacketInfo.getGender();
        switch (gender)
        {
            case 1:
                borderImage.setBackgroundResource(R.drawable.oval_st2_7ea6fd);
                break;
            case 2:
                borderImage.setBackgroundResource(R.drawable.oval_st2_ff85a4);
                break;
            case 0:
                borderImage.setBackgroundResource(R.drawable.oval_st2_e9e8e8);
                break;
            default:
                borderImage.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * API 33 and later use the typed getSerializable overload, and older versions cast the result.
     * initData still runs without arguments and returns early when no packet info was found.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                redPacketInfo = bundle.getSerializable(ARG_RED_PACKET, DataRedPacketInfo.class);
            } else
            {
                redPacketInfo = (DataRedPacketInfo) bundle.getSerializable(ARG_RED_PACKET);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                pageParameter = bundle.getSerializable(ARG_PAGE_PARAMETER, DataRedPacketPageParameter.class);
            } else
            {
                pageParameter = (DataRedPacketPageParameter) bundle.getSerializable(ARG_PAGE_PARAMETER);
            }
            position = bundle.getInt(ARG_POSITION, -1);
        }
        initData();
    }

    /**
     * Fills the views in a fixed order, with startCountdown last, because it reads redPacketInfo
     * and updates views that were bound earlier.
     */
    private void initData()
    {
        if (redPacketInfo == null)
        {
            AppLogger.liveInfo(LOG_TAG, "initData: mDataRedPacketInfo is null");
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(avatarImage,
                redPacketInfo.getUserHeadPortraitUrl(),
                new ImageLoadOptions()
                        .setCornerRadiusDp(R.drawable.pic_me_avatar)
                        .setResizeSizeDp(56));

        nameText.setText(redPacketInfo.getUserName());

        // Flow packets hide the count and total value. Every other type shows the count and an
        // amount formatted by NumberFormatUtil.
        if (!redPacketInfo.isFlowRedPacket())
        {
            // 流量红包不展示总个数
            redPacketCountText.setText(StringResUtil.getString(R.string.live_red_packet_count, redPacketInfo.getCount()));
            redPacketCountText.setVisibility(View.VISIBLE);
            valueText.setText(StringResUtil.getString(R.string.live_red_packet_total_value, NumberFormatUtil.formatAmount(redPacketInfo.getAmount())));
            valueText.setVisibility(View.VISIBLE);
        } else
        {
            redPacketCountText.setVisibility(View.GONE);
            valueText.setVisibility(View.GONE);
        }

        setupRedPacketType();
        setGenderBackground();

        startCountdown();
    }

    /**
     * The fragment itself is the presenter's view, which is why it implements RedPacketDetailView.
     */
    @Override
    protected BaseView getUI()
    {
        return this;
    }

    /**
     * Must be called before the view is created, because startCountdown registers with this timer
     * only if it is non-null.
     */
    public void setTimer(MainTimer timer)
    {
        this.timer = timer;
    }

    @Override
    protected GrabRedPacketPresenter createPresenter()
    {
        return new GrabRedPacketPresenter();
    }

    /**
     * Logs a null callback but stores it anyway.
     */
    public void setRedPacketCallback(RedPacketCallback redPacketCallback)
    {
        if (redPacketCallback == null)
        {
            AppLogger.liveInfo(LOG_TAG, "setRedPacketCallback: callback is null");
        }
        this.redPacketCallback = redPacketCallback;
    }

    /**
     * Asks the host to dismiss, then marks this packet as finished, in that order.
     */
    private void notifyCloseGrab()
    {
        RedPacketCallback redPacketCallback = getRedPacketCallback();
        if (redPacketCallback != null)
        {
            redPacketCallback.onDismissRequested();
            redPacketCallback.onRedPacketFinished();
        }
    }


    /**
     * Shows a dialog saying the required fans club level was not met, sets buyType to
     * TYPE_GUARD_UPGRADE and records tracking type 3. Its confirm button only closes the grab
     * through notifyCloseGrab. Missing packet or page data skip the whole dialog.
     */
    @Override
    public void hideRedPacket()
    {
        if (redPacketInfo == null || pageParameter == null)
        {
            AppLogger.liveInfo(LOG_TAG, "showUpgradeFansClubDialog: data is null");
            return;
        }
        buyType = TYPE_GUARD_UPGRADE;
        CommonUseDialog commonUseDialog = new LiveCommonUseDialog(getContext())
        {
            public void e()
            {
            }
        };
        // The level message is set directly on the message view, because it is HTML-styled text.
        if (commonUseDialog.getMsgTv() != null)
        {
            int level = redPacketInfo.getFansGroupLevel();
            String anchorName = pageParameter.getAnchorName();
            String text = getString(R.string.live_need_join_fans_club_level_receive_red_packet, anchorName, level);
            Spanned spanned = HtmlCompat.fromHtml(text,
                    HtmlCompat.FROM_HTML_MODE_COMPACT);
            commonUseDialog.getMsgTv().setText(spanned);
        }
        commonUseDialog.setTitle(getString(R.string.live_not_meet_receive_condition))
                .setTitleStyle(1)
                .setCancelBtnText(getString(R.string.live_back_text))
                .setConfirmBtnText(getString(R.string.live_upgrade_guard))
                .setConfirmClickListener(v -> onUpgradeGuardClick(v))
                .show();
        if (getPresenter() != null)
        {
            getPresenter().trackCatchFailed(redPacketInfo, position, 3);
        }
    }

    /**
     * Builds the join-fans-club dialog after presenter.checkFansClub. Price: a user who never
     * joined any club sees the first-join discount; a returning paid VIP sees the discounted
     * price; everyone else sees the regular price. Wording: showDialog true uses the join title;
     * otherwise the title says not qualified, and the message depends on 600020 or 600021, while
     * other codes leave the message untouched.
     */
    @Override
    public void showGuardRanking(boolean showDialog, int errorCode, int type, DataGuardRankingPayBean data)
    {

        if (data == null || data.getFansGroupTipResp() == null)
        {
            AppLogger.liveInfo(LOG_TAG, "showBuyNobleDialog: data is null");
            return;
        }

        if (redPacketInfo == null || pageParameter == null)
        {
            AppLogger.liveInfo(LOG_TAG, "showBuyFansClubDialog: data is null");
            return;
        }
        int level = redPacketInfo.getFansGroupLevel();
        String anchorName = pageParameter.getAnchorName();

        boolean isPayVipUser = false;
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null)
        {
            isPayVipUser = dataLogin.isPayVipUser();
        }
        long price;
        if (!LoginInfoManager.getInstance().hasJoinFansGroupBefore())
        {
            // 尚未加入过任何一个粉丝团
            // 展示普通首次加入粉丝团折扣价格
            price = data.getFansGroupTipResp().getFirstJoinDiscount();
        } else if (isPayVipUser)
        {
            // 用户已经加入过至少一个粉丝团 并且为付费vip
            // 展示普通粉丝团折扣价格
            price = data.getFansGroupTipResp().getFansGroupDiscountPrice();
        } else
        {
            // 用户已经加入过至少一个粉丝团 并且不是付费vip
            // 展示普通粉丝团单价
            price = data.getFansGroupTipResp().getFansGroupPrice();
        }
        String title;
        String cancelText;
        JoinFansClubDialog joinFansClubDialog = new JoinFansClubDialog(getContext());
        if (showDialog)
        {
            title = getString(R.string.live_join_fans_group);
            if (joinFansClubDialog.getMsgTv() != null)
            {
                joinFansClubDialog.getMsgTv().setText(String.format(getString(R.string.live_join_fans_club_tip_text), anchorName));
            }
            cancelText = getString(R.string.live_think_text);
        } else
        {
            title = getString(R.string.live_not_meet_receive_condition);
            if (errorCode == 600020)
            {
                // 抢红包时该用户还不是主播的粉丝团成员
                if (joinFansClubDialog.getMsgTv() != null)
                {
                    joinFansClubDialog.getMsgTv().setText(String.format(getString(R.string.live_need_join_fans_club_receive_red_packet), anchorName));
                }
            } else if (errorCode == 600021)
            {
                // 抢红包时该用户不在该主播粉丝团的指定等级范围内
                if (joinFansClubDialog.getMsgTv() != null)
                {
                    String text =
                            getString(R.string.live_need_join_fans_club_level_receive_red_packet, anchorName, level);
                    Spanned spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT);
                    joinFansClubDialog.getMsgTv().setText(spanned);
                }
            }
            cancelText = getString(R.string.live_back_text);
        }
        // Copied into an effectively final local so the confirm lambda can capture it. Confirm
        // passes type and price to presenter.buyFansClub.
        long finalPrice = price;
        joinFansClubDialog.setBeanCount(price)
                .setTitle(title)
                .setTitleStyle(1)
                .setCancelBtnText(cancelText)
                .setConfirmBtnText(getString(R.string.live_join_club_now_text))
                .setConfirmClickListener(v -> onFansClubJoinClick(type, finalPrice, v))
                .show();
    }


    /**
     * 将java long型的value转为字符串，并去掉 .0
     */
    public String formatPrice(long value, boolean containBi)
    {
        // Every ".0" substring is removed, so an output of "12.0" becomes "12".
        String valueDesc = NumberFormatUtil.formatNumber(value, containBi);
        // 除去 .0 的文本
        valueDesc = valueDesc.replace(".0", "");

        return valueDesc;
    }

    /**
     * Fills the noble purchase dialog. Renew uses the renew price and open uses the first-open
     * price, each followed by the noble name. Any other buyType leaves title, hint and button
     * empty. Confirm passes buyType and data to presenter.buyNoble.
     */
    @Override
    public void showNobleInfo(int buyType, DataNoble data)
    {
        if (data == null)
        {
            AppLogger.liveInfo(LOG_TAG, "showBuyNobleDialog: noble is null");
            return;
        }
        String titleText = "";
        String hintText = "";
        String btnText = "";
        if (buyType == TYPE_NOBLE_RENEW)
        {
            // 续费贵族
            titleText = getString(R.string.live_renew_noble);
            String priceText =
                    formatPrice(data.getRenewPrice(), false);
            hintText = String.format(getString(R.string.gift_renew_noble_hint), priceText, data.getName());
            btnText = getString(R.string.live_renew_now_text);
        } else if (buyType == TYPE_NOBLE_OPEN)
        {
            // 开通贵族
            titleText = getString(R.string.live_open_noble);
            String priceText =
                    formatPrice(data.getFirstOpenPrice(), false);
            hintText = String.format(getString(R.string.gift_open_noble_hint), priceText, data.getName());
            btnText = getString(R.string.live_buy_now_text);
        }

        new LiveCommonUseDialog(getContext())
        {
            public void e()
            {
            }
        }.setTitle(titleText)
                .setTitleStyle(1)
                .setMessge(hintText)
                .setCancelBtnText(getString(R.string.live_think_text))
                .setConfirmBtnText(btnText)
                .setConfirmClickListener(v -> onNobleBuyClick(buyType, data, v))
                .show();
    }


    /**
     * Passes countdown updates produced by the presenter on to the host unchanged.
     */
    @Override
    public void showCountdown(long countdownMillis, boolean isStarted, int status)
    {
        RedPacketCallback redPacketCallback = getRedPacketCallback();
        if (redPacketCallback != null)
        {
            redPacketCallback.onCountdownUpdate(countdownMillis, isStarted, status);
        }
    }

    /**
     * Passes both scheme strings to the account service's auth-level check, and does nothing when
     * that service is null.
     */
    @Override
    public void showShareText(String schemeV1, String schemeV2)
    {
        UserSession account = ServiceHub.getInstance().getAccountService();
        if (account != null)
        {
            account.checkAuthLevelLimit(getContext(), schemeV1, schemeV2);
        }
    }
}

/*
 * Non-cancelable dialog summarizing a finished live broadcast, for either the host or a viewer.
 * showFragment replaces any instance under TAG and passes the role, playback flag and data as
 * arguments. onCreate reads those arguments, then onCreateView runs bindViews and initData in that
 * order. bindViews wires the views, builds share buttons and hides the stat rows of the other
 * role; initData fills the counts and the close ranking. Clicks notify an optional listener, and
 * onDismiss may finish a hosting PlayerActivity depending on shouldFinishActivity.
 */
package com.solrino.room.end;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.user.DataCloseRank;
import com.solrino.room.R;
import com.solrino.room.playback.PlayerActivity;
import com.solrino.router.share.ShareItem;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

import account.ServiceHub;

/**
 * 直播结束弹框
 *
 */
public class LiveEndFragment extends DialogFragment implements View.OnClickListener {

    public static final int STYLE = STYLE_NORMAL;

    private static final String SHARE_EVENT_KEY = "Android_LiveEndFragment";

    private static final String TAG = "LiveEndFragment";

    private TextView totalTimeView;
    private TextView nicknameView;
    private TextView answerQuestionCountView;
    private TextView answerMicCountView;
    private TextView playbackButton;
    private TextView watcherCountView;
    private TextView diamondCountView;
    private TextView likeCountView;
    private TextView followerCountView;
    private AvatarImageView avatarView;
    private View diverView;
    private View closeRankingLayout;
    private LinearLayout closeRankingContainer;
    private boolean showPlaybackBtn;
    private boolean isHost;

    private DataEndLive liveData;
    private View bottomDividerView;

    /**
     * Starts true. initData clears it when a playback video exists, and onClick clears it when a
     * listener handles the action. Only onDismiss reads it, to decide whether a viewer's
     * PlayerActivity is finished.
     */
    private boolean shouldFinishActivity = true;

    /**
     * Writes into the view fields, so bindViews must have run first. Without data or a room
     * response nothing is filled, leaving the layout defaults.
     */
    private void initData() {

        if (liveData != null && liveData.getRoomResp() != null) {

            // Without a video the button is disabled and shows the in-production text.
            if (liveData.isHasVideoUrl()) {
                shouldFinishActivity = false;
                playbackButton.setText(R.string.live_back_to_see);

            } else {
                playbackButton.setText(R.string.live_back_producting);
                shouldFinishActivity = true;
                playbackButton.setEnabled(false);
            }

            totalTimeView.setText(liveData.getRoomResp().getCostTime());
            if (liveData.getRoomResp().getUserInfo() != null) {
                avatarView.setData(liveData.getRoomResp().getUserInfo());
                nicknameView.setText(liveData.getRoomResp().getUserInfo().getNickname());
            }

            if (isHost) {
                //主播端展示钻石
                diamondCountView.setText(NumberFormatUtil.formatCount(liveData.getRoomResp().getDiamonds(), false));
                //展示增加的粉丝数量
                if (null != liveData.getRoomResp().getUserInfo()) {
                    long followNum = liveData.getRoomResp().getUserInfo().getIncrementFansCount();
                    // A negative fan increment is shown as 0.
                    if (followNum < 0) {
                        followNum = 0;
                    }
                    followerCountView.setText(NumberFormatUtil.formatCount(followNum, false));
                }

            } else {
                //观众端展示点赞数量
                likeCountView.setText(NumberFormatUtil.formatCount(liveData.getRoomResp().getLikeCount(), false));
            }

            // Paid broadcasts (gold price above 0) show the paying count in the watcher slot
            // instead of the watch count.
            if (liveData.getRoomResp().getGoldPrice() > 0) {//付费直播
                watcherCountView.setText(NumberFormatUtil.formatCount(liveData.getRoomResp().getPayNumber(), false));
            } else {
                watcherCountView.setText(NumberFormatUtil.formatCount(liveData.getRoomResp().getWatchNumber(), false));
            }


            //关播榜单
            List<DataCloseRank> closeRankList = liveData.getRoomResp().getRankListUserInfo();
            if (null != closeRankList && closeRankList.size() > 0) {
                closeRankingLayout.setVisibility(View.VISIBLE);
                int size = closeRankList.size();
                // Each rank entry gets its own inflated item. Positions 0, 1 and 2 get their own
                // border color and pendant icon; later entries keep the item layout's defaults.
                for (int i = 0; i < size; i++) {
                    DataCloseRank operatorInfo = closeRankList.get(i);
                    View view = View.inflate(getContext(), R.layout.close_ranking_item, null);
                    AvatarImageView avatarImageView = view.findViewById(R.id.aiv_user_header_info_rank);
                    ImageView pendantView = view.findViewById(R.id.aiv_user_header_pendant);
                    if (i == 0) {
                        avatarImageView.setBorderColor(getResources().getColor(R.color.color_F1CE5F));
                        pendantView.setImageResource(R.drawable.icon_rank_top_one);
                    } else if (i == 1) {
                        avatarImageView.setBorderColor(getResources().getColor(R.color.color_BDBBBB));
                        pendantView.setImageResource(R.drawable.icon_rank_top_two);
                    } else if (i == 2) {
                        avatarImageView.setBorderColor(getResources().getColor(R.color.color_D4C2A1));
                        pendantView.setImageResource(R.drawable.icon_rank_top_three);
                    }

                    TextView textView = (TextView) view.findViewById(R.id.name);
                    String nickName = operatorInfo.getNickname();
                    if (!TextUtils.isEmpty(nickName)) {
                        // Names are cut only when more than one entry shares the row. Example:
                        // "abcdefg" becomes "abcde...". If the char at index 4 is a high
                        // surrogate, only 4 chars are kept so a surrogate pair is not split.
                        if (nickName.length() > 5 && closeRankList.size() > 1) {
                            textView.setText(nickName.substring(0, Character.isHighSurrogate(nickName.charAt(4)) ? 4 : 5) + "...");
                        } else {
                            textView.setText(nickName);
                        }
                    }
                    avatarImageView.setUserInfo(operatorInfo.getHeadPortraitUrl(), operatorInfo.getIsVip(), 0, 0);
                    LinearLayout.LayoutParams ll =
                            new LinearLayout.LayoutParams
                                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    ll.rightMargin = DensityUtils.dip2px(getContext(), 8);
                    // A tighter 8dp bottom margin is used when a question or mic line follows the
                    // ranking; otherwise it is 16dp.
                    if (liveData.getRoomResp().getQuestionNumber() > 0 || liveData.getRoomResp().getCommunicateNumber() > 0) {
                        ll.bottomMargin = DensityUtils.dip2px(getContext(), 8);
                    } else {
                        ll.bottomMargin = DensityUtils.dip2px(getContext(), 16);
                    }
                    closeRankingContainer.addView(view, ll);
                }
                // The question and mic lines are shown only inside the non-empty ranking branch.
                // With no ranking they are hidden even when their counts are positive.
                if (liveData.getRoomResp().getQuestionNumber() > 0) {
                    answerQuestionCountView.setText(String.format(StringResUtil.getString(R.string.answer_question_number), NumberFormatUtil.formatNumber(liveData.getRoomResp().getQuestionNumber())));
                    answerQuestionCountView.setVisibility(View.VISIBLE);
                } else {
                    answerQuestionCountView.setVisibility(View.GONE);
                }
                if (liveData.getRoomResp().getCommunicateNumber() > 0) {
                    answerMicCountView.setText(String.format(String.format(StringResUtil.getString(R.string.connect_mic_number), NumberFormatUtil.formatNumber(liveData.getRoomResp().getCommunicateNumber()))));
                    answerMicCountView.setVisibility(View.VISIBLE);
                } else {
                    answerMicCountView.setVisibility(View.GONE);
                }

                // The divider is tied to the ranking section, so it appears only when a ranking is
                // shown.
                diverView.setVisibility(View.VISIBLE);
            } else {
                closeRankingLayout.setVisibility(View.GONE);
                answerQuestionCountView.setVisibility(View.GONE);
                answerMicCountView.setVisibility(View.GONE);
                diverView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reads isHost and showPlaybackBtn, so onCreate must have loaded the arguments before this
     * runs.
     */
    private void bindViews(View root) {
        root.findViewById(R.id.btn_close).setOnClickListener(this);
        totalTimeView = root.findViewById(R.id.tv_live_total_time);
        nicknameView = root.findViewById(R.id.tv_nickname);
        answerQuestionCountView = root.findViewById(R.id.anwser_question_count);
        answerMicCountView = root.findViewById(R.id.anwser_mic_count);
        playbackButton = root.findViewById(R.id.see_play_back_btn);
        playbackButton.setOnClickListener(this);

        watcherCountView = root.findViewById(R.id.watcher_count);
        diamondCountView = root.findViewById(R.id.diamond_count);
        followerCountView = root.findViewById(R.id.follwer_count);
        likeCountView = root.findViewById(R.id.like_count);

        avatarView = root.findViewById(R.id.aiv_user_header_info);
        closeRankingLayout = root.findViewById(R.id.close_ranking_layout);
        closeRankingContainer = root.findViewById(R.id.close_ranking_item_container);
        diverView = root.findViewById(R.id.view_diver);
        bottomDividerView = root.findViewById(R.id.bottom_divider);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final LinearLayout shareContainer = root.findViewById(R.id.share_container);
        //创建分享内容
        LinearLayout shareTitleLayout = root.findViewById(R.id.ll_share_title);
        // Each share target from the service becomes one item view. Only the icon, not the title,
        // is clickable.
        List<ShareItem> shareItems = ServiceHub.getInstance().getShareService().getShareTargets(getContext());
        if (null != shareItems && shareItems.size() > 0) {
            shareContainer.removeAllViews();
            final int size = shareItems.size();
            for (int i = 0; i < size; i++) {
                final ShareItem item = shareItems.get(i);
                View itemView = inflater.inflate(R.layout.share_platform_wh33_item, shareContainer, false);
                ImageView img = itemView.findViewById(R.id.platform_iv);
                img.setImageResource(item.getIconRes());
                TextView tv = itemView.findViewById(R.id.platform_tv);
                tv.setText(item.getTitle());
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share uses the dialog's data and role, and the activity is looked up
                        // at click time rather than captured.
                        ServiceHub.getInstance().getShareService().share(SHARE_EVENT_KEY,
                                getActivity(), item, liveData, isHost, getActivity().hashCode());
                    }
                });
                shareContainer.addView(itemView);
            }
        } else {
            // With no share targets both the container and its title are hidden.
            shareContainer.setVisibility(View.GONE);
            shareTitleLayout.setVisibility(View.GONE);
        }
        // Hides the other role's stat rows. This matches which counts initData fills: host gets
        // diamonds and followers, viewer gets likes.
        if (isHost) {
            root.findViewById(R.id.like_count_layout).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.diamond_count_layout).setVisibility(View.GONE);
            root.findViewById(R.id.follwer_count_layout).setVisibility(View.GONE);
        }

        // The playback button and the bottom divider are mutually exclusive, so exactly one of
        // them is visible.
        if (showPlaybackBtn) {
            playbackButton.setVisibility(View.VISIBLE);
            bottomDividerView.setVisibility(View.GONE);

        } else {
            playbackButton.setVisibility(View.GONE);
            bottomDividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns whether a dialog was found under TAG. Dismissal allows state loss so it can run
     * after the activity saved its state.
     */
    public static boolean dismissExisting(FragmentActivity activity) {
        LiveEndFragment fragment = (LiveEndFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing for a null activity. Any previous dialog under TAG is removed in the same
     * transaction as the add, so the new one replaces it in one commit. Argument keys must match
     * those read in onCreate. The listener is set on the instance, not in the arguments, so it is
     * absent if the system recreates the fragment.
     */
    private static void showFragment(FragmentActivity activity, DataEndLive liveData, boolean isHost, boolean showPlaybackBtn, LiveEndListener listener) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment prev = fm.findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }


        LiveEndFragment messageFragment = new LiveEndFragment();
        messageFragment.setEndListener(listener);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", isHost);
        bundle.putBoolean("isShowPlaybackBtn", showPlaybackBtn);
        bundle.putSerializable("dataEndLive", liveData);
        messageFragment.setArguments(bundle);
        ft.add(messageFragment, TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * 主播模式关播页
     *
     */
    public static void showAsHost(FragmentActivity activity, DataEndLive liveData) {
        // Host mode never shows the playback button and has no listener.
        showFragment(activity, liveData, true, false, null);
    }

    /**
     * 观众模式关播页
     *
     */
    public static void showAsGuest(FragmentActivity activity, DataEndLive liveData, boolean showPlaybackBtn) {
        // Without a listener the playback button does nothing when clicked; see onClick.
        showFragment(activity, liveData, false, showPlaybackBtn, null);
    }

    /**
     * 观众模式关播页，带回调
     *
     */
    public static void showAsGuestWithListener(FragmentActivity activity, DataEndLive liveData, boolean showPlaybackBtn, LiveEndListener listener) {
        showFragment(activity, liveData, false, showPlaybackBtn, listener);
    }

    /**
     * May be null, and onClick branches on that.
     */
    private LiveEndListener listener;

    public void setEndListener(LiveEndListener listener) {
        this.listener = listener;
    }

    /**
     * Sizes the dialog window once the view exists. Width is the tablet maximum on tablets; on
     * phones it is screen width minus 48dp, e.g. 1080px at density 3 gives 1080 - 144 = 936px.
     * Height is screen height minus 90dp, with a 0.3 dim behind.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.LibraryAnimFade_two);
            int width = DeviceUtils.isTabletDevice2(getContext()) ?
                    DialogSizeUtils.getDialogMaxWidth(getContext()) :
                    DensityUtils.getScreenWidth(getContext())
                            - DensityUtils.dip2px(getContext(), 48);
            int height = DensityUtils.getScreenHeight(getContext())
                    - DensityUtils.dip2px(getContext(), 90);
            window.setLayout(width, height);
            window.setDimAmount(0.3F);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Close always dismisses. With a listener it first notifies it and clears
        // shouldFinishActivity, so onDismiss leaves the activity open.
        if (i == R.id.btn_close) {
            if (listener != null) {
                listener.onEndAction();
                shouldFinishActivity = false;
                dismissAllowingStateLoss();
            } else {
                dismissAllowingStateLoss();
            }

        } else if (i == R.id.see_play_back_btn) {
            if (listener != null) {
                listener.onEndAction();
                shouldFinishActivity = false;
                dismissAllowingStateLoss();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style here, before the dialog is created, is when a DialogFragment style
        // takes effect.
        setStyle(STYLE, R.style.LibraryDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHost = bundle.getBoolean("isHost");
            showPlaybackBtn = bundle.getBoolean("isShowPlaybackBtn");
            liveData = (DataEndLive) bundle.getSerializable("dataEndLive");
        }
        // Back presses and outside touches cannot dismiss the dialog. Only the close button, a
        // listener action or dismissExisting end it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_live_end,
                container, false);
        bindViews(contentView);
        // Must follow bindViews, which assigns the fields initData writes to.
        initData();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 观众在回放页关闭弹框时结束回放页
        Activity activity = getActivity();
        // Applies only to viewers, and only when the hosting activity is a PlayerActivity and no
        // earlier step cleared shouldFinishActivity.
        if (!isHost) {
            if (shouldFinishActivity && activity != null && activity instanceof PlayerActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Callback for the close and playback buttons. After it runs, the dialog dismisses without
     * finishing the hosting activity.
     */
    public interface LiveEndListener {

        void onEndAction();

    }
}

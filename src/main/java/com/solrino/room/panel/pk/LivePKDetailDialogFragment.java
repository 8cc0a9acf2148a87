/*
 * Shows a fixed-width dialog that sums up one finished PK for one anchor: the anchor, the match's
 * MVP, the score change and its breakdown, the win streak, the rank level before and after, and
 * any anchor and MVP prizes. newInstance packs the pk id and anchor id into the data bundle.
 * onCreateViewExecute inflates the layout, caches every view in initView and wires the close
 * button, and when that bundle exists it asks the presenter to load the history detail. The loaded
 * detail comes back through onHistoryDetailLoaded, which passes it to the bind helpers, and each
 * helper hides its own section when its part of the data is missing. initView must run before any
 * binding, because the helpers read the views, colors and spans it fills.
 */
package com.solrino.room.panel.pk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKHistoryDetail;
import com.solrino.room.pk.data.DataPkPrizeInfo;
import com.solrino.room.pk.data.DataPkScoreDetail;
import com.solrino.room.utils.SignedNumberFormat;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

public class LivePKDetailDialogFragment extends BaseMVPDialogFragment<PKHistoryDetailPresenter>
        implements PKHistoryDetailView, View.OnClickListener {
    /**
     * show(FragmentManager) uses this tag both to add the dialog and to look for an existing one,
     * so it is what keeps a second copy from being added.
     */
    public static final String TAG = "RoomPKDetailDialogFragment";
    public static final String KEY_PK_ID = "key_pk_id";
    public static final String KEY_ANCHOR_ID = "key_anchor_id";

    private AvatarImageView avatarView;
    private TextView nameText;
    private TextView mvpNameText;
    private TextView mvpCountText;
    private ImageView mvpIconView;
    private RCImageView mvpAvatarView;
    private TextView scoreTitleText;
    private TextView scoreChangeText;
    private TextView scoreName1;
    private TextView scoreDetail1;
    private TextView scoreName2;
    private TextView scoreDetail2;
    private TextView scoreName3;
    private TextView scoreDetail3;
    private TextView scoreName4;
    private TextView scoreDetail4;
    private TextView scoreName5;
    private TextView scoreDetail5;
    private TextView scoreName6;
    private TextView scoreDetail6;
    private TextView scoreName7;
    private TextView scoreDetail7;
    private TextView winCountName;
    private TextView winCountText;

    private TextView rankLevelName;
    private StarLevelView rankLevelBefore;
    private StarLevelView rankLevelAfter;

    private TextView anchorAwardName;
    private ImageView anchorAwardIcon;
    private TextView anchorAwardText;
    private TextView mvpAwardName;
    private ImageView mvpAwardIcon;
    private TextView mvpAwardText;

    private ImageView closeButton;
    private ConstraintLayout scoreChangeLayout;
    private ConstraintLayout mvpDetailLayout;
    private ImageView mvpBgView;
    private View guideCenter;
    private Group mvpAwardGroup;
    private Group anchorAwardGroup;
    private Group winnerGroup;
    private Group levelChangeGroup;

    private View borderView;

    private long pkId;
    private long anchorId;

    private int colorRed;
    private int colorBlue;
    private int colorDark;

    /**
     * initView builds greenSpan from colorRed and redSpan from colorBlue. buildScoreChangeText
     * applies greenSpan to non-negative changes and redSpan to negative ones.
     */
    private ForegroundColorSpan greenSpan;
    private ForegroundColorSpan redSpan;

    private final String pkAnchorText = "{0}{1}";
    private final String arrowText = "→";
    /**
     * Only non-negative changes get this prefix. A negative int already carries its own minus sign
     * when it is appended.
     */
    private final String plusText = "+";
    private final String minusText = "-";
    /**
     * Size in dp used as the resize target for both the MVP avatar and the prize icons.
     */
    private int avatarSize = 22;
    /**
     * A single drawable shared by the before and after level views.
     */
    private Drawable starDrawable;

    /**
     * Caches every view of the inflated layout and resolves the colors, spans and star drawable
     * once. The bind helpers read these fields, so this must run before any data arrives.
     */
    private void initView(View view) {
        avatarView = view.findViewById(R.id.aiv_avatar);
        nameText = view.findViewById(R.id.tv_name);
        borderView = view.findViewById(R.id.view_border_1);

        mvpAvatarView = view.findViewById(R.id.iv_mvp_avatar);
        mvpNameText = view.findViewById(R.id.tv_mvp_name);
        mvpIconView = view.findViewById(R.id.iv_mvp_icon);
        mvpCountText = view.findViewById(R.id.tv_mvp_count);

        scoreTitleText = view.findViewById(R.id.tv_score_name);
        scoreChangeText = view.findViewById(R.id.tv_score_change);

        guideCenter = view.findViewById(R.id.guide_center);
        scoreName1 = view.findViewById(R.id.tv_score_name_1);
        scoreDetail1 = view.findViewById(R.id.tv_score_detail_1);
        scoreName2 = view.findViewById(R.id.tv_score_name_2);
        scoreDetail2 = view.findViewById(R.id.tv_score_detail_2);
        scoreName3 = view.findViewById(R.id.tv_score_name_3);
        scoreDetail3 = view.findViewById(R.id.tv_score_detail_3);
        scoreName4 = view.findViewById(R.id.tv_score_name_4);
        scoreDetail4 = view.findViewById(R.id.tv_score_detail_4);
        scoreName5 = view.findViewById(R.id.tv_score_name_5);
        scoreDetail5 = view.findViewById(R.id.tv_score_detail_5);
        scoreName6 = view.findViewById(R.id.tv_score_name_6);
        scoreDetail6 = view.findViewById(R.id.tv_score_detail_6);
        scoreName7 = view.findViewById(R.id.tv_score_name_7);
        scoreDetail7 = view.findViewById(R.id.tv_score_detail_7);

        winnerGroup = view.findViewById(R.id.group_winner);
        winCountName = view.findViewById(R.id.tv_win_count_name);
        winCountText = view.findViewById(R.id.tv_win_count);

        rankLevelName = view.findViewById(R.id.tv_rank_level_name);
        rankLevelBefore = view.findViewById(R.id.tv_rank_level_before);
        rankLevelAfter = view.findViewById(R.id.tv_rank_level_after);

        anchorAwardName = view.findViewById(R.id.tv_anchor_award_name);
        anchorAwardIcon = view.findViewById(R.id.iv_anchor_award);
        anchorAwardText = view.findViewById(R.id.tv_anchor_award);
        mvpAwardName = view.findViewById(R.id.tv_mvp_award_name);
        mvpAwardIcon = view.findViewById(R.id.iv_mvp_award);
        mvpAwardText = view.findViewById(R.id.tv_mvp_award);

        closeButton = view.findViewById(R.id.library_card_close);
        scoreChangeLayout = view.findViewById(R.id.cl_score_change_detail);
        mvpDetailLayout = view.findViewById(R.id.cl_mvp_detail);
        mvpBgView = view.findViewById(R.id.iv_mvp_bg);
        mvpAwardGroup = view.findViewById(R.id.group_mvp_award);
        anchorAwardGroup = view.findViewById(R.id.group_anchor_award);
        levelChangeGroup = view.findViewById(R.id.group_level_change);

        colorRed = getResources().getColor(R.color.color_FF8383);
        colorBlue = getResources().getColor(R.color.color_75C2FF);
        colorDark = getResources().getColor(R.color.color_27292B);

        greenSpan = new ForegroundColorSpan(colorRed);
        redSpan = new ForegroundColorSpan(colorBlue);

        starDrawable = getResources().getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_big);
    }

    /**
     * Produces "x" followed by the formatted count, with everything after the leading "x" set to
     * 20dp and bold. For example, a count of 3 that formatCount renders as "3" gives "x3", with
     * only "3" styled. Returns an empty string when the fragment has no context, because the dp
     * conversion needs one.
     */
    private CharSequence buildStreakText(int count) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        String value = StringResUtil.format("x%s", NumberFormatUtil.formatCount(count));
        SpannableString spannableString = new SpannableString(value);
        int endIndex = value.length();
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(context, 20.0F)), 1, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds "score (change)" with the part in parentheses colored by sign. A change of 0 or more
     * gets an explicit "+" and greenSpan. A negative change gets redSpan. For example, score 1500
     * with change 12 gives "1500 (+12)", and change -8 gives "1500 (-8)", if formatCount leaves
     * 1500 as "1500". The span starts at the score text's length, so it covers " (+12)", including
     * the space and parentheses. Also used for the win-streak row.
     */
    private SpannableString buildScoreChangeText(int score, int scoreChange) {
        String scoreText = NumberFormatUtil.formatCount(score);
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(scoreText);
        contentBuilder.append(" (");
        ForegroundColorSpan span;
        if (scoreChange >= 0) {
            contentBuilder.append(plusText);
            span = greenSpan;
        } else {
            span = redSpan;
        }
        contentBuilder.append(scoreChange);
        contentBuilder.append(")");
        SpannableString spannableString = new SpannableString(contentBuilder);
        spannableString.setSpan(span, scoreText.length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Rows 5 to 7 are filled only in the win breakdown. The loss path calls this so those rows are
     * not shown.
     */
    private void hideExtraScores() {
        scoreName5.setVisibility(View.GONE);
        scoreName6.setVisibility(View.GONE);
        scoreDetail5.setVisibility(View.GONE);
        scoreDetail6.setVisibility(View.GONE);
        scoreName7.setVisibility(View.GONE);
        scoreDetail7.setVisibility(View.GONE);
    }

    private void bindCloseButton() {
        closeButton.setOnClickListener(this);
    }

    /**
     * Arguments are stored with setData rather than setArguments. onCreateViewExecute reads them
     * back through getData under the same keys.
     */
    public static LivePKDetailDialogFragment newInstance(long pkId, long anchorId) {
        LivePKDetailDialogFragment instance = new LivePKDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PK_ID, pkId);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        instance.setData(bundle);
        return instance;
    }

    /**
     * Shows one prize row in the given group: the icon plus "name num" text built from
     * pk_award_name_num. A null prize hides the group instead. The icon is loaded at avatarSize
     * dp. If that load fails, the listener hides the whole group, so the row disappears even
     * though its text has already been set.
     */
    private void bindPrizeInfo(DataPkPrizeInfo prizeInfo, Group awardGroup, ImageView iconView, TextView numText) {
        if (null == prizeInfo) {
            awardGroup.setVisibility(View.GONE);
        } else {
            awardGroup.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(iconView, prizeInfo.getPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(avatarSize, avatarSize).setListener(new ImageLoadListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable Exception e) {
                            awardGroup.setVisibility(View.GONE);
                            return true;
                        }
                    }));
            numText.setText(StringResUtil.getString(R.string.pk_award_name_num, prizeInfo.getName(),
                    String.valueOf(prizeInfo.getNum())));
        }
    }

    /**
     * Draws the star level before and after the match, and hides the level-change group unless
     * both snapshots exist. The before level is always colorDark. The after level is colorBlue
     * when result is 2 and colorRed for any other result. Both use text size 12.
     */
    private void bindRankLevel(DataPKHistoryDetail.DataPKHistoryDetailBean detail) {
        DataPlayerPkInfo beforeInfo = detail.getBeforeUserPkResp();
        DataPlayerPkInfo afterInfo = detail.getAfterUserPkResp();
        if (beforeInfo == null || afterInfo == null) {
            levelChangeGroup.setVisibility(View.GONE);
        } else {
            rankLevelBefore.setPKDetailInfoCardDialogUserPkResp(beforeInfo.getSmallLevel(), beforeInfo.getSmallLevelName(),
                    beforeInfo.getBigLevelName(), starDrawable);
            rankLevelBefore.setLevelTextSize(12);
            rankLevelBefore.setLevelTextColor(colorDark);
            rankLevelBefore.setLevelNumTextColor(colorDark);

            rankLevelAfter.setPKDetailInfoCardDialogUserPkResp(afterInfo.getSmallLevel(), afterInfo.getSmallLevelName(),
                    afterInfo.getBigLevelName(), starDrawable);
            rankLevelAfter.setLevelTextSize(12);
            if (detail.getResult() == 2) {
                rankLevelAfter.setLevelTextColor(colorBlue);
                rankLevelAfter.setLevelNumTextColor(colorBlue);
            } else {
                rankLevelAfter.setLevelTextColor(colorRed);
                rankLevelAfter.setLevelNumTextColor(colorRed);
            }
        }
    }

    /**
     * Fills the score breakdown rows. A null detail returns early and leaves the rows as inflated.
     * A win fills all seven rows with formatNonNegative values. Any other result fills base, kill
     * and level gap with formatSignedInt, sets row 4 by the escape score, and hides rows 5 to 7.
     */
    private void bindScoreDetails(DataPkScoreDetail scoreDetail, boolean win) {
        if (scoreDetail == null) {
            return;
        }
        if (win) {
            scoreName1.setText(R.string.pk_base_score);
            scoreDetail1.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getBasicScore()));
            scoreName2.setText(R.string.pk_win_streak_score);
            scoreDetail2.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getStreakWinScore()));
            scoreName3.setText(R.string.pk_level_gap_score);
            scoreDetail3.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getLevelGapScore()));
            scoreName4.setText(R.string.pk_shutdown_score);
            scoreDetail4.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getEndStreakWinScore()));
            scoreName5.setText(R.string.pk_kill_score);
            scoreDetail5.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getKillScore()));
            scoreName6.setText(R.string.pk_first_win_score);
            scoreDetail6.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getFirstWinScore()));
            scoreName7.setText(R.string.pk_pet_talent);
            scoreDetail7.setText(SignedNumberFormat.formatNonNegative(scoreDetail.getPetTalentScore()));
        } else {
            scoreName1.setText(R.string.pk_base_score);
            scoreDetail1.setText(SignedNumberFormat.formatSignedInt(scoreDetail.getBasicScore()));
            scoreName2.setText(R.string.pk_slayed_score);
            scoreDetail2.setText(SignedNumberFormat.formatSignedInt(scoreDetail.getKillScore()));
            scoreName3.setText(R.string.pk_level_gap_score);
            scoreDetail3.setText(SignedNumberFormat.formatSignedInt(scoreDetail.getLevelGapScore()));
            // A zero escape score hides row 4 entirely rather than showing a zero entry.
            if (scoreDetail.getRunAwaySocre() != 0) {
                scoreName4.setText(R.string.pk_escape_score);
                scoreDetail4.setText(SignedNumberFormat.formatSignedInt(scoreDetail.getRunAwaySocre()));
            } else {
                scoreName4.setVisibility(View.GONE);
                scoreDetail4.setVisibility(View.GONE);
            }
            hideExtraScores();
        }
    }

    /**
     * Binds a loaded detail section by section. Result 0 hides the score breakdown layout. Result
     * 1 binds it as a win, and any other non-zero result binds it as a loss. The MVP block and its
     * background show only when there is an MVP user. The streak row is always shown: a streak
     * going from 2 to 3 reads "3 (+1)", and one reset from 4 to 0 reads "0 (-4)".
     */
    @Override
    public void onHistoryDetailLoaded(DataPKHistoryDetail.DataPKHistoryDetailBean detail) {
        // setData is called even when the user is null; only the nickname lookup is guarded.
        avatarView.setData(detail.getUserResp());
        if (detail.getUserResp() != null) {
            nameText.setText(detail.getUserResp().getNickname());
        }
        if (detail.getMvpUserResp() != null) {
            mvpDetailLayout.setVisibility(View.VISIBLE);
            mvpBgView.setVisibility(View.VISIBLE);
            DataLogin userInfo = detail.getMvpUserResp();
            UxinImageLoader.getInstance().displayWithOptions(mvpAvatarView, userInfo.getHeadPortraitUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(avatarSize, avatarSize).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            mvpNameText.setText(userInfo.getNickname());
            mvpCountText.setText(buildStreakText(detail.getMvpTimes()));
        } else {
            mvpDetailLayout.setVisibility(View.GONE);
            mvpBgView.setVisibility(View.GONE);
        }
        scoreChangeText.setText(buildScoreChangeText(detail.getAfterScore(), detail.getChangeScore()));
        if (detail.getResult() == 0) {
            scoreChangeLayout.setVisibility(View.GONE);
        } else {
            scoreChangeLayout.setVisibility(View.VISIBLE);
            bindScoreDetails(detail.getScoreDetail(), detail.getResult() == 1);
        }
        winnerGroup.setVisibility(View.VISIBLE);
        winCountText.setText(buildScoreChangeText(detail.getAfterStreakWin(),
                detail.getAfterStreakWin() - detail.getBeforeStreakWin()));
        bindRankLevel(detail);
        bindPrizeInfo(detail.getAnchorAwardDetail(), anchorAwardGroup, anchorAwardIcon, anchorAwardText);
        bindPrizeInfo(detail.getMvpAwardDetail(), mvpAwardGroup, mvpAwardIcon, mvpAwardText);
    }

    @Override
    protected boolean shouldApplyLayout() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setDimAmount(0.5f);
            window.setLayout(320 * DisplayUtils.ONE_DP , ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.library_card_close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_detail_card_dialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_dialog_pk_detail, container);
        initView(rootView);
        bindCloseButton();
        if (getData() != null) {
            pkId = getData().getLong(KEY_PK_ID);
            anchorId = getData().getLong(KEY_ANCHOR_ID);
            getPresenter().loadPkHistoryDetail(pkId, anchorId);
        }
        return rootView;
    }

    @Override
    protected PKHistoryDetailPresenter createPresenter() {
        return new PKHistoryDetailPresenter();
    }

    /**
     * Adds the dialog under TAG unless the manager is null, this instance is already added, or a
     * fragment with TAG was found, so repeated calls do not stack dialogs. Pending transactions
     * are flushed before isAdded is checked, so a queued add of this instance is already reflected
     * in it.
     */
    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        fragmentManager.executePendingTransactions();
        if (isAdded() || fragment != null) {
            return;
        }
        show(fragmentManager, TAG);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}

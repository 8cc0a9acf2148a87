/*
 * Shows the result of one PK as a bottom sheet: a header with the points gained, the level name
 * and icon, the season rank and score, and the win streak, above a gift rank list. newInstance
 * sets the PK and anchor ids and then shows the dialog. onViewCreated inflates the header, adds
 * the rank list to the result container, asks the presenter to refresh and sizes the container.
 * When the presenter calls updateData, bindResult fills the header views, and the header is then
 * given to the rank list with setHeaderView. The level icon URL is taken from PK settings stored
 * as JSON in preferences, by level number.
 */
package com.solrino.room.panel.pk;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKResult;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog;

import java.util.List;

/**
 * PK结果页
 *
 */
public class LivePKResultDialogFragment extends BaseMVPBottomSheetDialog<PKResultPresenter> implements PKResultView2 {

    /**
     * Share of screen height given to the result container.
     */
    private static final float PK_HEIGHT_RATIO = 0.75f;//比例

    private static final String SPACE  = " ";
    private static final String PLUS_SIGN  = "+";
    private static final int PEEK_HEIGHT_DP  = 80;
    /**
     * Win streak values above this limit show as the capped text.
     */
    private static final String OVER_WIN_STREAK_TEXT  = "999+";
    private static final int MAX_WIN_STREAK  = 999;
    /**
     * Rank values above 99, and values of 0 or below, show as "99+".
     */
    private static final String OVER_RANK_TEXT  = "99+";
    private static final int MAX_RANK  = 99;

    /**
     * Assigned in initHeader; updateData uses it and so relies on onViewCreated having run first.
     */
    LivePKGiftRankFragment giftRankFragment;
    private long pkId;
    private long anchorId;
    private LivePKGiftRankFragment.GiftUserClickListener itemClickListener;

    private ImageView levelIcon;
    private TextView scoreText;
    private TextView levelText;
    private TextView rankText;
    private TextView seasonScoreText;
    private TextView winStreakText;
    private FrameLayout resultContainer;
    /**
     * Inflated but not attached here; updateData hands it to the rank list to show as its header.
     */
    private View headerView;//头布局

    /**
     * Builds the score line as a label plus a signed score. Example: 12 gives "+12", 0 gives "+0"
     * and -5 gives "-5". The label is coloured white and the score light red.
     */
    private void bindResult(DataPKResult dataPKResult) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String pKScore;
        if (dataPKResult.getCurrPkScore() >= 0 ) {
            pKScore =  PLUS_SIGN + dataPKResult.getCurrPkScore();
        }else {
            pKScore = String.valueOf (dataPKResult.getCurrPkScore() );
        }
        String pkIntegralReward  = getString(R.string.live_pk_gift_rank_result_point_reward) + SPACE;




        SpannableStringBuilder builder = new SpannableStringBuilder(pkIntegralReward + pKScore);

        //字体颜色
        int startIndex = 0;
        int endIndex = builder.length();
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white)), startIndex, startIndex + pkIntegralReward.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)), startIndex + pkIntegralReward.length(), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        scoreText.setText(builder);
        // Without user PK data, only the score line is filled and the other header views keep
        // their earlier content.
        if (dataPKResult.getUserPkResp() == null) {
            return;
        }
        loadLevelIcon(dataPKResult.getUserPkResp().getBigLevel());

        String level = dataPKResult.getUserPkResp().getBigLevelName();
        String smallLevel = dataPKResult.getUserPkResp().getSmallLevelName();

        // The big and small level names are joined, with the big name in white and the small name
        // in light red; an empty big name leaves the white span at zero length.
        builder = new SpannableStringBuilder(level + smallLevel);
        startIndex = TextUtils.isEmpty(level) ? 0 : level.length();
        endIndex = TextUtils.isEmpty(builder)? 0 : builder.length();
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),
                0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        levelText.setText(builder);
        seasonScoreText.setText(String.valueOf(NumberFormatUtil.format(dataPKResult.getUserPkResp().getScore())));

        long rank = dataPKResult.getUserPkResp().getRank();
        // Example: rank 120 and rank 0 both show "99+", and rank 5 shows "5".
        if (rank > MAX_RANK || rank <= 0) {
            rankText.setText(OVER_RANK_TEXT);
        } else {
            rankText.setText(String.valueOf(rank));
        }
        int winStreakCount = dataPKResult.getUserPkResp().getWinStreakCount();
        // Example: 1200 shows "999+", and 999 shows "999".
        if (winStreakCount > MAX_WIN_STREAK) {
            winStreakText.setText(OVER_WIN_STREAK_TEXT);
        } else {
            winStreakText.setText(String.valueOf(winStreakCount));
        }
    }

    /**
     * Finds the header views and adds a new rank list to the result container; the ids must
     * already be set, which newInstance does before show.
     */
    private void initHeader() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_pk_gift_rank_result_header, resultContainer, false);
        LivePKGiftRankFragment giftRankFragment = new LivePKGiftRankFragment(pkId, anchorId);
        giftRankFragment.setOnItemClickListener(itemClickListener);
        this.headerView = headerView;
        this.levelIcon = headerView.findViewById(R.id.iv_pk_result_level);
        scoreText = headerView.findViewById(R.id.tv_pk_result_score);
        levelText = headerView.findViewById(R.id.tv_pk_result_level);
        rankText = headerView.findViewById(R.id.tv_pk_result_season_rank);
        seasonScoreText = headerView.findViewById(R.id.tv_pk_result_season_score);
        winStreakText = headerView.findViewById(R.id.tv_pk_result_winning_streak);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Added without a tag, so the view is not checked for a rank list that already exists.
        fragmentTransaction.add(R.id.live_pk_result_container, giftRankFragment);
        fragmentTransaction.commitAllowingStateLoss();
        this.giftRankFragment = giftRankFragment;
    }

    //显示PK段位图标
    private void loadLevelIcon(int level) {
        // Settings are read as JSON from preferences; if they are missing or cannot be parsed, the
        // icon is left unchanged.
        String settings = SpUtils.getValue(getContext(), "PrefsPkSettings", "");
        if (settings != null) {
            DataPkSettings dataPkSettings = GsonUtil.fromJson(settings, DataPkSettings.class);
            if (dataPkSettings != null) {
                List<String> data = dataPkSettings.getPkLevelIconList();
                // Levels count from 1 while the icon list counts from 0. Example: level 1 uses the
                // first URL, and level 0 or a level past the list loads nothing.
                level -= 1;
                if (data != null && level >= 0 && level < data.size()) {
                    UxinImageLoader.getInstance().displayWithOptions(levelIcon, data.get(level), ImageLoadOptions.create().setResizeHeightDp(80).enableOriginalSize().setPlaceholderAndErrorDrawable(R.color.color_f4f4f4));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onViewCreated runs before onStart in the fragment lifecycle, so the default peek height
        // is stored before getPeekHeight is read here.
        bottomSheetBehavior.setPeekHeight(getPeekHeight());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultContainer = view.findViewById(R.id.live_pk_result_container);
        initHeader();
        getPresenter().refresh();

        // The container takes 75% of the screen height, and the peek height adds 80 dp on top of
        // that. Example: a 2000 px screen gives 1500 px plus 80 times DisplayUtils.ONE_DP.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) resultContainer.getLayoutParams();
        layoutParams.height = (int) (DensityUtils.getScreenHeight(getContext()) * PK_HEIGHT_RATIO);
        resultContainer.setLayoutParams(layoutParams);
        setmDefaultPeekHeight(layoutParams.height + PEEK_HEIGHT_DP * DisplayUtils.ONE_DP);
    }

    @Override
    protected PKResultPresenter createPresenter() {
        // The presenter gets the ids held at creation time, so they must be set before this runs,
        // as newInstance does.
        return new PKResultPresenter(pkId, anchorId);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_pk_result, container, false);
    }

    public void setOnItemClickListener(LivePKGiftRankFragment.GiftUserClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setmPKID(long pkId) {
        this.pkId = pkId;
    }

    public  void setmAnchorId(long anchorId){
        this.anchorId = anchorId;
    }

    /**
     * Sets the ids before show, so the header rank list and the presenter receive them when the
     * dialog builds its view.
     */
    public static LivePKResultDialogFragment newInstance(FragmentManager fm, String tag, long pkId, long anchorId) {
        LivePKResultDialogFragment resultDialogFragment = new LivePKResultDialogFragment();
        resultDialogFragment.setmPKID(pkId);
        resultDialogFragment.setmAnchorId(anchorId);
        resultDialogFragment.show(fm, tag);
        return resultDialogFragment;
    }

    @Override
    public void updateData(DataPKResult dataLivePKResultInfo) {
        bindResult(dataLivePKResultInfo);
        giftRankFragment.setHeaderView(headerView);
    }
}

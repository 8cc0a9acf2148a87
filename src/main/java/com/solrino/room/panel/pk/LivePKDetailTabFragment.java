/*
 * Shows the PK detail tab for one user and PK: an info card, two score cards and a reward card,
 * chosen by the match's end status. newInstance packs the uid, pk id, host flag and pattern into
 * the arguments. onCreateViewExecute caches the views, then initData reads the arguments and asks
 * the presenter to load the detail, which is rendered by showPkDetail. The host supplies
 * midLineVisible, anchorId and the user-card listener through setters. midLineVisible only matters
 * if it is set before the view is created, and the listener reaches the reward card only if it is
 * set before showPkDetail. Taps on the info card come back through onCallback.
 */
package com.solrino.room.panel.pk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataGetPkDetailInfo;
import com.solrino.room.pk.data.DataPkPrizeInfo;
import com.solrino.room.pk.data.DataPkScoreDetail;
import com.solrino.room.pk.view.PkDetailInfoCard;
import com.solrino.room.pk.view.PkScoreDetailCard;
import com.solrino.room.pk.view.PkWinRewordCard;
import com.solrino.sharedbox.ext.DimenUtils;
import com.solrino.sharedbox.ext.ViewUtils;

public class LivePKDetailTabFragment extends BaseMVPFragment<PKDetailPresenter> implements PKDetailView,
        PkDetailInfoCard.Callback2 {

    private static final String UID_KEY = "uid";
    private static final String PK_ID_KEY = "pk_id";
    private static final String IS_HOST_KEY = "is_host";
    private static final String PK_PATTERN_KEY = "pk_pattern";

    private final static String TAG = "LivePKDetailTabFragment";
    private ViewGroup detailLayout;
    private PkDetailInfoCard detailInfoCard;
    private PkScoreDetailCard victoryForecastCard;
    private PkScoreDetailCard defeatForecastCard;
    private PkWinRewordCard winRewardCard;
    private PKUserCardListener userCardClickListener;
    private long uid;
    private long pkId;
    private boolean isHost;
    private int pkPattern;
    private View midLine;
    private TextView emptyText;
    /**
     * Read only by applyTopMargin, which runs once from initView.
     */
    private boolean midLineVisible;
    /**
     * Set only through setAnchorId. Otherwise it stays 0 and is sent as 0 in click tracking.
     */
    private long anchorId;

    /**
     * Requests the load even when arguments are missing, in which case uid and pkId are 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uid = bundle.getLong(UID_KEY);
            pkId = bundle.getLong(PK_ID_KEY);
            isHost = bundle.getBoolean(IS_HOST_KEY);
            pkPattern = bundle.getInt(PK_PATTERN_KEY);
        }
        getPresenter().loadPkDetail(uid, pkId);
    }

    private void initView(View rootView) {
        detailLayout = rootView.findViewById(R.id.detail_layout);
        detailInfoCard = rootView.findViewById(R.id.pk_detail_card);
        victoryForecastCard = rootView.findViewById(R.id.pk_victory_forecast_card);
        defeatForecastCard = rootView.findViewById(R.id.pk_defeat_forecast_card);
        winRewardCard = rootView.findViewById(R.id.pk_win_reword_card);
        midLine = rootView.findViewById(R.id.mid_line);
        emptyText = rootView.findViewById(R.id.tv_empty);

        detailInfoCard.setOnCallback(this);

        applyTopMargin();
    }

    /**
     * Gives the info card a 16dp top margin when the mid line is visible. This applies only when
     * the card's params are ConstraintLayout params.
     */
    private void applyTopMargin() {
        if (null != detailInfoCard && midLineVisible) {
            ViewGroup.LayoutParams layoutParams = detailInfoCard.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) layoutParams;
                clParams.topMargin = DimenUtils.dpToPxInt(16);
                detailInfoCard.setLayoutParams(clParams);
            }
        }
    }

    public static LivePKDetailTabFragment newInstance(long uid, long pkId, boolean isHost, int pkPattern) {
        LivePKDetailTabFragment fragment = new LivePKDetailTabFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(UID_KEY, uid);
        bundle.putLong(PK_ID_KEY, pkId);
        bundle.putBoolean(IS_HOST_KEY, isHost);
        bundle.putInt(PK_PATTERN_KEY, pkPattern);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCallback(int hateCount, DataLogin userInfo) {
        if (userInfo == null) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().trackDetailClick(isHost, anchorId);
        }
        if (userCardClickListener != null) {
            userCardClickListener.onUserCardClick(userInfo.getUid(), userInfo.getNickname(), getCurrentPageId());
        }
    }

    @Override
    public String getCurrentPageId() {
        // The same page id is passed to the user-card listener from onCallback.
        return "pkallPanel_detailsPK";
    }

    @Override
    protected PKDetailPresenter createPresenter() {
        return new PKDetailPresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(detailLayout)
                .i(R.layout.live_skeleton_pk_detail_panel)
                .d();
    }

    public void setMidLineVisible(boolean visible) {
        this.midLineVisible = visible;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_pk_detail_tab, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void showPkDetail(DataGetPkDetailInfo detailInfo) {
        detailLayout.setVisibility(View.VISIBLE);
        DataLogin user = detailInfo.getUserResp();
        DataPlayerPkInfo userPkInfo = detailInfo.getUserPkResp();
        int endStatus = detailInfo.getEndStatus();
        detailInfoCard.bind(user, userPkInfo, endStatus, pkPattern);
        if (endStatus == -1) {
            DataPkScoreDetail winDetail = detailInfo.getWinDetail();
            DataPkScoreDetail lostDetail = detailInfo.getLoseDetail();
            victoryForecastCard.bind(winDetail, true, true);
            defeatForecastCard.bind(lostDetail, false, true);
            winRewardCard.setVisibility(View.GONE);
        } else if (endStatus == 1) {
            DataLogin mvpUser = detailInfo.getMvpUserResp();
            DataPkScoreDetail scoreDetail = detailInfo.getResultDetail();
            DataPkPrizeInfo mvpPrizeInfo = detailInfo.getMvpPrizeInfo();
            DataPkPrizeInfo anchorPrizeInfo = detailInfo.getAnchorPrizeInfo();

            victoryForecastCard.bind(scoreDetail, true, false);
            defeatForecastCard.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
            if (anchorPrizeInfo == null && mvpPrizeInfo == null) {
                winRewardCard.setVisibility(View.GONE);
            } else {
                // The listener is handed to the card at bind time, so one set afterwards does not
                // reach it.
                winRewardCard.bindPrizes(mvpUser, anchorPrizeInfo, mvpPrizeInfo, isHost);
                winRewardCard.setShowUserCardClickListener(userCardClickListener);
                ViewUtils.show(winRewardCard);
            }
        } else if (endStatus == 2) {
            DataPkScoreDetail scoreDetail = detailInfo.getResultDetail();
            defeatForecastCard.bind(scoreDetail, false, false);
            victoryForecastCard.setVisibility(View.GONE);
            winRewardCard.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
        } else if (endStatus == 0) {
            victoryForecastCard.bindDraw();
            defeatForecastCard.setVisibility(View.GONE);
            winRewardCard.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
        }
        // Pattern 5 overrides every branch above. After binding, all score and reward cards and
        // the mid line are hidden and the empty text is shown.
        if (pkPattern == 5) {
            emptyText.setVisibility(View.VISIBLE);
            victoryForecastCard.setVisibility(View.GONE);
            defeatForecastCard.setVisibility(View.GONE);
            winRewardCard.setVisibility(View.GONE);
            midLine.setVisibility(View.GONE);
        }
    }

    public void setShowUserCardClickListener(PKUserCardListener clickListener) {
        userCardClickListener = clickListener;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

}

/*
 * Shows the rank center: a column of top-three cards, each styled for one ranking, that start
 * other activities when tapped and are filled by presenter callbacks. onCreateViewExecute inflates
 * the layout. initView then styles the cards and reads the DataConfiguration to decide whether the
 * PK and party sections appear, and bindClickListeners wires taps to activities plus analytics
 * events. The two flags set by initView are shared with later steps: onResume loads the party rank
 * only when entertainment is enabled, and the PK and party callbacks keep their cards hidden when
 * their flag is off. Each load callback hides its card on a null or empty list.
 */
package com.solrino.kilaaudio.home.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.collect.rank.musician.MusicianRankActivity;
import com.solrino.collect.rank.party.PartyRankActivity;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.group.groupdetail.introduce.contributor.ContributorListActvity;
import com.solrino.group.network.data.ContributorRespDetailInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.home.anchor.HomeAnchorPkRankActivity;
import com.solrino.kilaaudio.home.anchor.HomeAnchorRankActivity;
import com.solrino.live.network.entity.data.DataLogin;

import analytics3.AnalyticsUtil;

import java.util.List;

public class RankListFragment extends BaseMVPFragment<RankPresenter> implements RankView, View.OnClickListener {

    private RankTop3View diamondRankView;
    private RankTop3View intelligentRankView;
    private RankTop3View guardGroupRankView;
    private RankTop3View pkRankView;
    private RankTop3View musicianRankView;
    private RankTop3View partyRankView;
    private RankTop3View anchorRankView;
    /**
     * Both stay false unless initView finds a DataConfiguration enabling them; with no
     * configuration the PK layout is hidden while the party card keeps its layout visibility.
     */
    private boolean pkEnabled = false;
    private boolean entertainmentEnabled = false;

    private void initView(View rootView) {
        diamondRankView = rootView.findViewById(R.id.rt_diamond);
        intelligentRankView = rootView.findViewById(R.id.rt_intelligent);
        guardGroupRankView = rootView.findViewById(R.id.rt_guard_group);
        pkRankView = rootView.findViewById(R.id.rt_pk_rank);
        musicianRankView = rootView.findViewById(R.id.rt_musician_rank);
        // The musician card is forced visible here; only onMusicianRankLoaded hides it again, on a
        // null or empty list.
        musicianRankView.setVisibility(View.VISIBLE);
        partyRankView = rootView.findViewById(R.id.rt_party_rank);

        // Each card gets five resources in order: header background, header icon, background of
        // the rows container, icon shown before each score, and the title string.
        diamondRankView.setHeaderStyle(R.drawable.bg_rank_list_diamond, R.drawable.live_icon_rank_center_kila_tag,
                R.drawable.rect_4dff8383_lt9_lb9, R.drawable.live_icon_kila_rank_value_white, R.string.rank_list_diamond);
        intelligentRankView.setHeaderStyle(R.drawable.bg_rank_list_intelligent, R.drawable.icon_rank_list_intelligent,
                R.drawable.rect_4dffce32_lt9_lb9, R.drawable.icon_rank_list_exp_small, R.string.rank_list_intelligent);
        guardGroupRankView.setHeaderStyle(R.drawable.bg_rank_list_guard_group, R.drawable.icon_rank_list_guard_group,
                R.drawable.rect_4dae8de1_lt9_lb9, R.drawable.live_icon_guard_rank_value_white, R.string.rank_list_guard_group);
        pkRankView.setHeaderStyle(R.drawable.kl_bj_list_pk, R.drawable.kl_icon_list_pk_mark,
                R.drawable.rect_4d9ebbfb_lt9_lb9, R.drawable.kl_icon_list_pk_mark_numerical, R.string.rank_list_pk);
        musicianRankView.setHeaderStyle(R.drawable.kl_bj_list_musician, R.drawable.kl_icon_list_musician_mark,
                R.drawable.rect_4d9eadfb_lt9_lb9, R.drawable.kl_icon_list_musician_score, R.string.rank_list_musician);
        partyRankView.setHeaderStyle(R.drawable.kl_bj_list_party, R.drawable.kl_icon_list_party_mark,
                R.drawable.rect_4d89caff_lt9_lb9, R.drawable.live_icon_kila_rank_value_white, R.string.rank_list_party);
        View pkLayout = rootView.findViewById(R.id.pk_layout);
        DataConfiguration dataConfiguration = LoginInfoManager.getInstance().getDataConfiguration();
        // A null configuration counts as disabled for both the PK section and the entertainment
        // flag.
        if (dataConfiguration != null && dataConfiguration.isShowPkInRankCenter()) {
            pkEnabled = true;
            pkLayout.setVisibility(View.VISIBLE);
        } else {
            pkLayout.setVisibility(View.GONE);
        }

        if (dataConfiguration != null) {
            entertainmentEnabled = dataConfiguration.isShowEntertainment();
            partyRankView.setVisibility(entertainmentEnabled ? View.VISIBLE : View.GONE);
        }
    }

    private void bindClickListeners() {
        // Each card tap starts an activity and logs an event through trackClick; the diamond card
        // passes 1, the same value the daily tab passes in onClick.
        diamondRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAnchorRankActivity.start(getContext(), 1);
                trackClick("click_listcenter_kelalist");
            }
        });

        intelligentRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributorListActvity.start(getActivity(), 3, 0, "");
                trackClick("click_listcenter_darenlist");
            }
        });

        guardGroupRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardGroupRankingFragment.launch(getContext());
                trackClick("click_listcenter_yingyuanlist");
            }
        });

        pkRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeAnchorPkRankActivity.start(getContext(), 0);
                trackClick("click_listcenter_PKlist");
                // The PK card also logs a page start, under a different key from the one the PK
                // season tab logs in onClick.
                AnalyticsUtil.logPageStart(getContext(), "click_enter_pkRank2");

            }
        });

        musicianRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("click_listcenter_musicianlist");
                MusicianRankActivity.launch(getContext());
            }
        });

        partyRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("click_listcenter_partylist");
                PartyRankActivity.launch(getContext());
            }
        });

        // These views share this fragment's onClick and are looked up through mRootView, which
        // onCreateViewExecute assigns before calling this method.
        mRootView.findViewById(R.id.tv_anchor_hour).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_anchor_daily).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_anchor_weekly).setOnClickListener(this);
        mRootView.findViewById(R.id.pk_week_rank).setOnClickListener(this);
        mRootView.findViewById(R.id.pk_season_rank).setOnClickListener(this);

    }


    /**
     * Starts ContainerActivity to host this fragment, passing a bundle with
     * fragment_is_mini_showing set to true.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fragment_is_mini_showing", true);
        ContainerActivity.start(context, RankListFragment.class, bundle);
    }

    /**
     * Sends a type 1 event under the page key default, with viewName identifying the tapped card.
     */
    private void trackClick(String viewName) {
        Analytics.getInstance().createEventBuilderForPage(getContext(), "default", viewName).setType("1").send();
    }

    @Override
    public String getCurrentPageId() {
        return "rank_center";
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    public void onClick(View view) {
        // Tab ids map to the value passed to HomeAnchorRankActivity.start: hour gives 0, daily
        // gives 1 and weekly gives 2. The PK season tab starts HomeAnchorPkRankActivity with 0,
        // and ids with no case are ignored.
        switch (view.getId()) {
            case R.id.tv_anchor_hour:
                HomeAnchorRankActivity.start(getContext(), 0);
                break;
            case R.id.tv_anchor_daily:
                HomeAnchorRankActivity.start(getContext(), 1);
                break;
            case R.id.tv_anchor_weekly:
                HomeAnchorRankActivity.start(getContext(), 2);
                break;
            case R.id.pk_season_rank:
                HomeAnchorPkRankActivity.start(getContext(), 0);
                AnalyticsUtil.logPageStart(getContext(), "click_enter_pkRank3");
                break;
            default:
                break;
        }
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflated without attaching; the view is returned for the container to attach. initView
        // must run before bindClickListeners because the listeners go on the card fields that
        // initView assigns.
        mRootView = inflater.inflate(R.layout.fragment_rank_list, container, false);
        initView(mRootView);
        bindClickListeners();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Party data is requested on every resume, so the card refreshes each time the screen
        // returns; entertainmentEnabled is only set in initView.
        if (entertainmentEnabled) {
            getPresenter().loadPartyRank();
        }

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onAnchorRankDailyLoaded(List<DataAnchorsRank> dataList) {
        List<DataAnchorsRank> tmpDataList = dataList;
        // A null or empty list hides the diamond card; otherwise the card shows up to three
        // entries with their nickname and formatted rank score.
        if (tmpDataList == null || tmpDataList.size() == 0) {
            diamondRankView.setVisibility(View.GONE);
        } else {
            diamondRankView.setVisibility(View.VISIBLE);
            diamondRankView.setData(new RankTop3View.RankData<DataAnchorsRank>(tmpDataList) {
                @Override
                public String getName(DataAnchorsRank anchorRank) {
                    return anchorRank.getNickName();
                }

                @Override
                public String getScore(DataAnchorsRank anchorRank) {
                    return NumberFormatUtil.formatNumber(anchorRank.getRankScore());
                }
            });
        }
    }

    @Override
    public void onContributorRankLoaded(List<ContributorRespDetailInfo> dataList) {
    }

    @Override
    public void onFansGroupRankLoaded(List<FansGroupResp> dataList) {
        if (dataList == null || dataList.size() == 0) {
            guardGroupRankView.setVisibility(View.GONE);
        } else {
            guardGroupRankView.setVisibility(View.VISIBLE);
            guardGroupRankView.setData(new RankTop3View.RankData<FansGroupResp>(dataList) {
                @Override
                public String getName(FansGroupResp fansGroupResp) {
                    // The name comes from the nested user record; when that is missing the card
                    // shows the literal text null.
                    DataLogin dataLogin = fansGroupResp.getUserResp();
                    if (dataLogin == null) {
                        return "null";
                    }
                    return dataLogin.getNickname();
                }

                @Override
                public String getScore(FansGroupResp fansGroupResp) {
                    // A null entry scores 0; otherwise the total intimacy is formatted through the
                    // two-argument overload with false, unlike the other cards.
                    if (fansGroupResp == null) {
                        return "0";
                    }
                    return NumberFormatUtil.formatNumber(fansGroupResp.getTotalIntimacy(), false);
                }
            });
        }
    }

    @Override
    public void onPkAnchorRankLoaded(List<DataAnchorsRank> dataList) {
        // pkEnabled is checked here too, so PK data arriving while the configuration hides PK
        // still leaves the card hidden.
        if (dataList == null || dataList.size() == 0 || !pkEnabled) {
            pkRankView.setVisibility(View.GONE);
        } else {
            pkRankView.setVisibility(View.VISIBLE);
            pkRankView.setData(new RankTop3View.RankData<DataAnchorsRank>(dataList) {
                @Override
                public String getName(DataAnchorsRank anchorRank) {
                    return anchorRank.getNickName();
                }

                @Override
                public String getScore(DataAnchorsRank anchorRank) {
                    return NumberFormatUtil.formatNumber(anchorRank.getRankScore());
                }
            });
        }
    }

    @Override
    public void onMusicianRankLoaded(List<DataAnchorsRank> dataList) {
        if (dataList == null || dataList.size() == 0) {
            musicianRankView.setVisibility(View.GONE);
        } else {
            musicianRankView.setVisibility(View.VISIBLE);
            musicianRankView.setData(new RankTop3View.RankData<DataAnchorsRank>(dataList) {
                @Override
                public String getName(DataAnchorsRank anchorRank) {
                    // Unlike the diamond and PK cards, the name comes from the nested user record,
                    // and a null at any step yields an empty string; a null entry scores 0.
                    if (anchorRank == null) {
                        return "";
                    }
                    DataLogin resp = anchorRank.getUserResp();
                    if (resp == null) {
                        return "";
                    }
                    if (resp.getNickname() == null) {
                        return "";
                    }
                    return resp.getNickname();
                }

                @Override
                public String getScore(DataAnchorsRank anchorRank) {
                    if (anchorRank == null) {
                        return "0";
                    }
                    return NumberFormatUtil.formatNumber(anchorRank.getRankScore());
                }
            });
        }
    }

    @Override
    public void onPartyRankLoaded(List<DataAnchorsRank> dataList) {
        // Hidden on null or empty data or when entertainment is off, the same flag that gates the
        // load in onResume.
        if (dataList == null || dataList.size() == 0 || !entertainmentEnabled) {
            partyRankView.setVisibility(View.GONE);
        } else {
            partyRankView.setVisibility(View.VISIBLE);
            partyRankView.setData(new RankTop3View.RankData<DataAnchorsRank>(dataList) {
                @Override
                public String getName(DataAnchorsRank anchorRank) {
                    // Same null-safe name lookup as the musician card, through the nested user
                    // record.
                    if (anchorRank == null) {
                        return "";
                    }
                    DataLogin resp = anchorRank.getUserResp();
                    if (resp == null) {
                        return "";
                    }
                    if (resp.getNickname() == null) {
                        return "";
                    }
                    return resp.getNickname();
                }

                @Override
                public String getScore(DataAnchorsRank anchorRank) {
                    if (anchorRank == null) {
                        return "0";
                    }
                    return NumberFormatUtil.formatNumber(anchorRank.getRankScore());
                }
            });

        }
    }

}

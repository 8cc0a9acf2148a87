/*
 * Shows a panel with a top summary view, a seal entry card, an optional gift card and three radio
 * tabs (daily tasks, weekly tasks, member ranking), and swaps one child fragment at a time into a
 * single container. Arguments packed by newInstance are read in onCreateViewExecute before any
 * view is bound. Fans group data, from the arguments or from refreshData, goes through
 * showFansGroupResp, which feeds task lists to the task fragments, shows or hides the weekly tab
 * and writes the member count. If weekly tasks arrive before the weekly fragment exists, they wait
 * in pendingWeekTasks. Gift card callbacks go to the presenter, to a sticky event bus post, or to
 * the panel callback, and recipient results come back through showGiftAwardRecipient.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.rank.guard.GuardIntimacyRankingFragment;
import com.solrino.collect.rank.guard.GuardUserCardListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansGroupDailyTaskCompletion;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.room.R;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.guard.gift.GuardGiftCallback;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.network.data.DataGuardGiftAwardRecipientResp;
import com.solrino.room.network.data.DataGuardianGiftList;
import com.solrino.room.network.data.DataGuardianGiftVO;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.view.RoomGuardRankingTopView;
import com.solrino.ui.recycleview.AppBarOffsetListener;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.common.TextProvider;
import uxa.UxaPageProvider;
import hj.UserCardClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉团-房间-房主
 */
public class FansGroupHostFragment extends BaseMVPFragment<GuardianPanelPresenter> implements GuardianFansGroupView, GuardUserCardListener {
    /**
     * Bundle keys shared by newInstance and readArguments; the buried-type and source-page keys
     * are written as literals instead.
     */
    public static final String KEY_FANS_GROUP_INFO = "dataFansGroupInfo";
    public static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    private static final String TAG = "FansGroupHostFragment";
    private static final String KEY_GUARDIAN_SEAL = "dataMelbeNixResp";
    private static final String KEY_GUARDIAN_GIFT_CARD = "dataGuardianGiftCardResp";
    private static final String KEY_ANCHOR_ID = "anchorId";

    /**
     * The daily fragment is created in initView; the weekly and ranking fragments are created the
     * first time their tab is checked.
     */
    private GuardianHostTaskFragment dailyTaskFragment;
    private GuardianHostTaskFragment weeklyTaskFragment;
    private GuardIntimacyRankingFragment rankingFragment;

    private DataFansGroupResp fansGroupData;
    private DataGuardSealActivity sealActivity;
    private DataGuardianGiftVO giftCardData;
    private long anchorId;
    /**
     * fromPageType falls back to 1 and fromBuriedType to 0 when missing; fromBuriedType is used
     * only as the analytics "fromType" value.
     */
    private int fromPageType, fromBuriedType;

    private RoomGuardRankingTopView topView;
    private RadioButton dailyTaskTab;
    private RadioButton memberTab;
    private RadioButton weeklyTaskTab;
    private RadioGroup tabGroup;
    private FrameLayout containerLayout;
    private MelbeNixEntryCardView sealEntryCardView;

    private ViewStub giftCardStub;
    private GuardGiftCardView giftCardView;

    /**
     * Identity of the fragment now in the container; used to skip redundant replaces, to name the
     * tab in analytics and to decide whether the ranking needs a refresh.
     */
    private Fragment currentFragment;

    /**
     * Weekly task list received while weekly fragment was still null; handed over when that
     * fragment is created, and only if non-empty.
     */
    private ArrayList<DataFansGroupDailyTaskCompletion> pendingWeekTasks;
    private GuardianPanelCallback guardGiftListener;
    private UserCardClickListener userCardListener;

    /**
     * Registered with the app bar once, in initView, so it must be set before the view is created;
     * setting it later does not register it.
     */
    private AppBarOffsetListener appBarOffsetListener;


    /**
     * The source page id is stored only when the context implements UxaPageProvider; otherwise
     * that key is absent from the arguments.
     */
    public static FansGroupHostFragment newInstance(Context context, long anchorId,
                                                    final DataFansGroupResp dataFansGroupInfo,
                                                    final DataGuardSealActivity dataMelbeNixResp, int fromPageType, int fromBuriedType,
                                                    DataGuardianGiftVO dataGuardianGiftListResp) {
        FansGroupHostFragment fansGroupFragment = new FansGroupHostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_FANS_GROUP_INFO, dataFansGroupInfo);
        bundle.putSerializable(KEY_GUARDIAN_SEAL, dataMelbeNixResp);
        bundle.putSerializable(KEY_GUARDIAN_GIFT_CARD, dataGuardianGiftListResp);
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        bundle.putInt("fromBuriedType", fromBuriedType);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fansGroupFragment.setArguments(bundle);
        return fansGroupFragment;
    }

    @Override
    protected GuardianPanelPresenter createPresenter() {
        // The presenter gets whatever anchorId the field holds at creation; readArguments sets
        // that field from the arguments in onCreateViewExecute.
        GuardianPanelPresenter presenter = new GuardianPanelPresenter();
        presenter.setAnchorId(anchorId);
        return presenter;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.layout_fans_group_host, container, false);
        // Must run before initView, which reads anchorId, fromPageType, fansGroupData,
        // sealActivity and giftCardData.
        readArguments();
        initView(parent);
        return parent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the tab currently shown each time the fragment resumes, in addition to the
        // report sent on every tab switch.
        trackGuardGroupShow();
    }

    private void initView(View parent) {
        // With no context the method returns before any view field is assigned.
        if (getContext() == null) {
            AppLogger.liveInfo(TAG, "Context is null");
            return;
        }
        topView = parent.findViewById(R.id.fans_group_host_topview);
        dailyTaskTab = parent.findViewById(R.id.fans_group_host_tab_daily_task_progress);
        weeklyTaskTab = parent.findViewById(R.id.fans_group_host_tab_weekly_task_progress);
        memberTab = parent.findViewById(R.id.fans_group_host_tab_group_member);
        tabGroup = parent.findViewById(R.id.fans_group_host_tab);
        // Initial colours for the checked daily tab; the weekly tab's colour is set by the
        // listener when check runs below.
        dailyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_27292B));
        memberTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
        containerLayout = parent.findViewById(R.id.fans_group_host_container);
        sealEntryCardView = parent.findViewById(R.id.seal_entry_card_view);
        // Each branch colours the chosen tab dark and the other two grey, creates its fragment if
        // needed, swaps it in, then reports the new tab.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (getContext() == null) {
                    return;
                }
                if (checkedId == R.id.fans_group_host_tab_daily_task_progress) {
                    dailyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_27292B));
                    weeklyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
                    memberTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
                    showTabFragment(dailyTaskFragment);
                    trackGuardGroupShow();
                } else if (checkedId == R.id.fans_group_host_tab_weekly_task_progress) {
                    dailyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
                    weeklyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_27292B));
                    memberTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
                    if (weeklyTaskFragment == null) {
                        // Built like the daily fragment but with 1 as the last argument, where the
                        // daily one gets 0.
                        weeklyTaskFragment = GuardianHostTaskFragment.newInstance(getContext(), anchorId, fromPageType, 1);
                        if (pendingWeekTasks != null && pendingWeekTasks.size() > 0) {
                            weeklyTaskFragment.setTaskList(pendingWeekTasks);
                        }
                    }
                    showTabFragment(weeklyTaskFragment);
                    trackGuardGroupShow();
                } else if (checkedId == R.id.fans_group_host_tab_group_member) {
                    dailyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
                    weeklyTaskTab.setTextColor(getContext().getResources().getColor(R.color.color_989A9B));
                    memberTab.setTextColor(getContext().getResources().getColor(R.color.color_27292B));
                    if (rankingFragment == null) {
                        // Passing this fragment as the callback routes card clicks back into
                        // onShowUserCardClick and onUserClick.
                        rankingFragment = GuardIntimacyRankingFragment.newInstanceWithCallback(getContext(), getContext().getResources().getString(R.string.guard_ranking_tab_4), anchorId, true, fromPageType, anchorId, FansGroupHostFragment.this);
                    }
                    showTabFragment(rankingFragment);
                    trackGuardGroupShow();
                }
            }
        });
        // The daily fragment must exist before check(), because check fires the listener, which
        // shows dailyTaskFragment; reversing the two would hand null to showTabFragment.
        dailyTaskFragment = GuardianHostTaskFragment.newInstance(getContext(), anchorId, fromPageType, 0);
        tabGroup.check(R.id.fans_group_host_tab_daily_task_progress);
        // Runs after the daily fragment exists so its task list is delivered directly, while the
        // weekly list goes to pendingWeekTasks.
        showFansGroupResp(fansGroupData);
        // The seal card is bound only when fans group data is present and the seal activity has a
        // non-empty URL.
        if (fansGroupData != null && sealActivity != null && !TextUtils.isEmpty(sealActivity.getUrl())) {
            sealEntryCardView.setListener(guardGiftListener);
            sealEntryCardView.setData(fansGroupData.getUserResp(), sealActivity);
        }
        // The stub must be looked up before bindGiftCard, which inflates from it.
        giftCardStub = parent.findViewById(R.id.vs_guard_gift_card);
        AppBarLayout appBarLayout = parent.findViewById(R.id.app_bar_layout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        }
        bindGiftCard();
    }

    /**
     * Seal and gift entries are type-checked, so a value of another type leaves the field
     * unchanged; the fans group entry is cast without a check. anchorId defaults to 0.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromPageType = arguments.getInt(KEY_FROM_PAGE_TYPE, 1);
            fromBuriedType = arguments.getInt("fromBuriedType", 0);
            fansGroupData = (DataFansGroupResp) arguments.getSerializable(KEY_FANS_GROUP_INFO);
            Object sealObj = arguments.getSerializable(KEY_GUARDIAN_SEAL);
            if (sealObj instanceof DataGuardSealActivity) {
                sealActivity = (DataGuardSealActivity) sealObj;
            }
            anchorId = arguments.getLong(KEY_ANCHOR_ID, 0);
            Object giftObj = arguments.getSerializable(KEY_GUARDIAN_GIFT_CARD);
            if (giftObj instanceof DataGuardianGiftVO) {
                giftCardData = (DataGuardianGiftVO) giftObj;
            }
        }
    }

    private void bindGiftCard() {
        // With no gift data, an already inflated card is cleared with bindGiftCard(null). A card
        // that was never inflated stays uninflated.
        if (giftCardData == null) {
            if (giftCardView != null) {
                giftCardView.bindGiftCard(null);
            }
            return;
        }

        // the gift card is inflated lazily the first time there is data for it
        if (giftCardStub != null && giftCardView == null) {
            View inflatedView = giftCardStub.inflate();
            // A ViewStub can be inflated only once, so it is dropped; from here on only
            // giftCardView is used.
            giftCardStub = null;
            // If the inflated root is not a GuardGiftCardView, the card stays null and, with the
            // stub gone, inflation is never tried again.
            if (inflatedView instanceof GuardGiftCardView) {
                giftCardView = (GuardGiftCardView) inflatedView;
                // Re-anchors the seal card and wires callbacks once, right after inflation, before
                // the first bind.
                alignSealEntryToGiftCard();
                initGiftCardCallback();
            }
        }

        if (giftCardView != null) {
            giftCardView.bindGiftCard(giftCardData, anchorId);
        }
    }

    private void initGiftCardCallback() {
        if (giftCardView == null) {
            return;
        }
        giftCardView.setOnCallback(new GuardGiftCallback() {
            @Override
            public void onRequestRecipients(int gearId, @Nullable Long activityId, @Nullable DataGuardianGiftList vo) {
                // Recipients are requested only when both the gear list entry and activity id are
                // present; the callback's gearId goes first and the entry's own gear id last.
                if (vo == null || activityId == null) {
                    return;
                }
                getPresenter().loadGiftRecipients(gearId, anchorId, activityId, vo.getGearId());
            }

            @Override
            public void onShowGuardGift(int gearId, @Nullable Long activityId, @Nullable DataGuardianGiftList vo) {
                if (vo == null) {
                    return;
                }
                // Posted sticky so a subscriber that registers after the post still receives the
                // event.
                EventBusHelper.postSticky(new ShowGuardGiftEvent(vo.getGearId(), 1, true));
            }

            @Override
            public void onJumpUrl(@Nullable String url) {
                if (guardGiftListener != null) {
                    guardGiftListener.guardGiftToUrl(url);
                }
            }
        });
    }

    /**
     * Moves the seal card below the gift card by pointing its top constraint at the card's id;
     * only done when its layout params are ConstraintLayout params.
     */
    private void alignSealEntryToGiftCard() {
        if(sealEntryCardView == null || giftCardView == null){
            return;
        }
        ViewGroup.LayoutParams layoutParams = sealEntryCardView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).topToBottom = giftCardView.getId();
        }
    }

    /**
     * A null fans group response keeps the stored data and, since showFansGroupResp returns early
     * on null, leaves the tabs as they are. The gift data is replaced even with null, so
     * refreshData(null, null) clears an inflated gift card and changes nothing else.
     */
    public void refreshData(DataFansGroupResp dataFansGroupResp, DataGuardianGiftVO dataGuardianGiftVO) {
        if (dataFansGroupResp != null) {
            this.fansGroupData = dataFansGroupResp;
        }
        this.giftCardData = dataGuardianGiftVO;
        showFansGroupResp(dataFansGroupResp);
        // The ranking reloads only while it is the visible tab; otherwise it keeps its old state
        // until shown.
        if (currentFragment == rankingFragment) {
            rankingFragment.autoRefresh();
        }
        bindGiftCard();
    }

    public void setAppBarOffsetListener(AppBarOffsetListener appBarOffsetListener) {
        this.appBarOffsetListener = appBarOffsetListener;
    }

    public void setGuardGiftListener(GuardianPanelCallback guardGiftListener) {
        this.guardGiftListener = guardGiftListener;
    }

    public void setUserCardListener(UserCardClickListener userCardListener) {
        this.userCardListener = userCardListener;
    }

    @Override
    public void showFansGroupResp(DataFansGroupResp dataFansGroupResp) {
        if (dataFansGroupResp == null) {
            return;
        }
        if (dailyTaskFragment != null) {
            // The daily list is pushed on every response, without checking whether it is empty.
            dailyTaskFragment.setTaskList(dataFansGroupResp.getDailyTaskCompleteList());
        }
        // The weekly tab shows only for a non-empty list. For example, an empty list hides the tab
        // and leaves pendingWeekTasks untouched.
        if (dataFansGroupResp.getWeekTaskCompleteList() != null && dataFansGroupResp.getWeekTaskCompleteList().size() > 0) {
            weeklyTaskTab.setVisibility(View.VISIBLE);
            if (weeklyTaskFragment != null) {
                weeklyTaskFragment.setTaskList(dataFansGroupResp.getWeekTaskCompleteList());
            } else {
                pendingWeekTasks = dataFansGroupResp.getWeekTaskCompleteList();
            }
        } else {
            weeklyTaskTab.setVisibility(View.GONE);
        }
        topView.updateGuardInfo(dataFansGroupResp, true, fromPageType);
        // Reuses the member-count callback to refresh the member tab label from the response.
        onUserClick(dataFansGroupResp.getMemberCount());
    }

    @Override
    public void showGiftAwardRecipient(int gearId, DataGuardGiftAwardRecipientResp dataGuardGiftAwardRecipientResp) {
        if (giftCardView != null) {
            giftCardView.setAwardRecipient(gearId, dataGuardGiftAwardRecipientResp);
        }
    }

    private void showTabFragment(Fragment fragment) {
        // Re-checking the same tab does not replace the fragment again.
        if (currentFragment == fragment) {
            return;
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets a switch after the state is saved go through without
        // throwing, at the cost of that switch possibly not being restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fans_group_host_container, fragment)
                .commitAllowingStateLoss();
    }

    private void trackGuardGroupShow(){
        // Tabs whose fragment does not implement TextProvider are not reported, since the tab name
        // comes from getName.
        if(!(currentFragment instanceof TextProvider)){
            return;
        }
        String tabType = ((TextProvider)currentFragment).getName();
        HashMap<String, String> pageParams = new HashMap<>(4);
        pageParams.put("tabType", tabType);
        pageParams.put("fromType", String.valueOf(fromBuriedType));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "guard_group_show")
                .setType("3")
                .setPageParams(pageParams)
                .commit();
    }

    @Override
    public void onUserClick(long memberCount) {
        // The count is appended right after the label string with no separator, e.g. a count of 12
        // gives the label followed by "12".
        memberTab.setText(getString(R.string.fans_group_member) + memberCount);
    }

    @Override
    public void onShowUserCardClick(long uid, String name) {
        // Card clicks from the ranking are dropped when no listener has been set.
        if (userCardListener != null) {
            userCardListener.onShowUserCardClick(uid, name);
        }
    }
}

/*
 * Host-side guardian group page: a top summary, an optional chat room entry, an optional seal
 * entry card, a lazily inflated gift card and a tab pager of daily tasks, optional weekly tasks
 * and the member intimacy ranking. newInstance packs every input into a Bundle, and
 * onCreateViewExecute then binds the views, reads that Bundle and builds the pager, in that order.
 * Gift recipient lookups go from the gift card's callback to GiftRecipientPresenter and come back
 * through onGiftAwardRecipientLoaded into the same card. Tab selections and later resumes report a
 * tab show event for the page on screen.
 */
package com.solrino.room.guard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import chat.JumpServiceLocator;
import chat.MainNavigator;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.rank.guard.GuardIntimacyRankingFragment;
import com.solrino.collect.rank.guard.GuardUserCardListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.view.CommonFragmentPagerAdapter;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.guard.gift.GuardGiftCallback;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.network.data.DataGuardGiftAwardRecipientResp;
import com.solrino.room.network.data.DataGuardianGiftList;
import com.solrino.room.network.data.DataGuardianGiftVO;
import com.solrino.room.panel.audience.guard.GuardianHostTaskFragment;
import com.solrino.room.panel.audience.guard.GuardianPanelCallback;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.view.RoomGuardRankingTopView;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import app.common.TextProvider;
import app.eventbus.EventBusHelper;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuardianGroupHostFragment extends BaseMVPFragment<GiftRecipientPresenter>
        implements GiftRecipientView, GuardUserCardListener, KilaTabLayout.OnTabChangeListener {
    private static final String TAG = "GuardianGroupHostFragment";

    /**
     * Lets onResume skip the tab show report on the first resume and report only on later ones.
     */
    private boolean firstResume = true;
    private RoomGuardRankingTopView topView;
    private ViewPager viewPager;
    private TextView chatRoomTextView;
    private KilaTabLayout tabLayout;
    private GuardianHostTaskFragment dailyTaskFragment;
    private GuardianHostTaskFragment weekTaskFragment;
    private CommonFragmentPagerAdapter pagerAdapter;
    private GuardIntimacyRankingFragment intimacyRankingFragment;
    /**
     * Receives seal entry and gift card URL actions; it is read when initData binds the seal card,
     * so setListener has to run before the view is created for that card to get it.
     */
    private GuardianPanelCallback listener;
    private DataFansGroupResp fansGroupResp;
    private DataChatRoomResp chatRoomResp;
    private boolean chatRoomSwitcher;
    /**
     * Read from the arguments with a default of 1; 0 enables opening a user's profile from the
     * ranking list and is also passed to every child fragment.
     */
    private int fromPageType;
    private long anchorId;
    /**
     * Captured in onCreateViewExecute and used by setupViewPager to create the child fragments and
     * read resources.
     */
    private Context context;

    private static final String KEY_FANS_GROUP_INFO = "dataFansGroupInfo";
    private static final String KEY_CHAT_ROOM_INFO = "dataChatRoomInfo";
    private static final String KEY_GUARDIAN_SEAL_RESP = "dataMelbeNixResp";
    private static final String KEY_GUARDIAN_GIFT_CARD_RESP = "dataGuardianGiftCardResp";
    private static final String KEY_CHAT_ROOM_SWITCHER = "chatRoomSwitcher";
    private static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    private static final String KEY_ANCHOR_ID = "anchorId";
    private MelbeNixEntryCardView sealEntryCardView;
    private DataGuardSealActivity guardSealActivity;
    private DataGuardianGiftVO guardianGiftVO;
    private GuardGiftCardView giftCardView;
    private ViewStub giftCardViewStub;
    private int fromBuriedType;

    /**
     * Everything is stored in a Bundle handed over through setData, and read back in initData
     * under the same keys. When the context is a UxaPageProvider, its source page id is stored as
     * well so the page's origin travels with the fragment.
     */
    public static GuardianGroupHostFragment newInstance(
            Context context,
            long anchorId,
            DataFansGroupResp dataFansGroupResp,
            DataChatRoomResp dataChatRoomResp,
            DataGuardSealActivity mGuardSealResp,
            boolean chatRoomSwitcher,
            int fromPageType,
            int fromBuriedType,
            DataGuardianGiftVO guardianGiftVO) {
        GuardianGroupHostFragment fragment = new GuardianGroupHostFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FANS_GROUP_INFO, dataFansGroupResp);
        args.putSerializable(KEY_CHAT_ROOM_INFO, dataChatRoomResp);
        args.putSerializable(KEY_GUARDIAN_SEAL_RESP, mGuardSealResp);
        args.putSerializable(KEY_GUARDIAN_GIFT_CARD_RESP, guardianGiftVO);
        args.putBoolean(KEY_CHAT_ROOM_SWITCHER, chatRoomSwitcher);
        args.putLong(KEY_ANCHOR_ID, anchorId);
        args.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        args.putInt("fromBuriedType", fromBuriedType);
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setData(args);
        return fragment;
    }

    @Override
    protected GiftRecipientPresenter createPresenter() {
        return new GiftRecipientPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup mainContent, Bundle savedInstanceState) {
        context = getContext();
        View view = inflater.inflate(R.layout.layout_guardian_group_host, mainContent, false);
        initView(view);
        initData();
        setupViewPager();
        return view;
    }

    /**
     * Missing arguments fall back to page type 1, buried type 0, anchor id 0 and a closed chat
     * room switch; the top view is updated even when there are no arguments, in which case it
     * receives a null fans group.
     */
    private void initData() {
        Bundle args = getData();
        if (args != null) {
            fromPageType = args.getInt(KEY_FROM_PAGE_TYPE, 1);
            fromBuriedType = args.getInt("fromBuriedType", 0);
            fansGroupResp = (DataFansGroupResp) args.getSerializable(KEY_FANS_GROUP_INFO);
            chatRoomResp = (DataChatRoomResp) args.getSerializable(KEY_CHAT_ROOM_INFO);
            anchorId = args.getLong(KEY_ANCHOR_ID, 0L);
            chatRoomSwitcher = args.getBoolean(KEY_CHAT_ROOM_SWITCHER, false);
            // The instanceof checks leave the field null when the stored value is absent or of
            // another type, and the later null checks depend on that.
            Serializable sealActivity = args.getSerializable(KEY_GUARDIAN_SEAL_RESP);
            if (sealActivity instanceof DataGuardSealActivity) {
                guardSealActivity = (DataGuardSealActivity) sealActivity;
            }
            Serializable guardianCard = args.getSerializable(KEY_GUARDIAN_GIFT_CARD_RESP);
            if (guardianCard instanceof DataGuardianGiftVO) {
                guardianGiftVO = (DataGuardianGiftVO) guardianCard;
            }
        }
        topView.updateGuardInfo(fansGroupResp, true, fromPageType);

        // The chat room entry is shown only when the switch is on and chat room data exists, which
        // also guarantees the click handler has an id to open.
        if (chatRoomSwitcher && chatRoomResp != null) {
            chatRoomTextView.setVisibility(View.VISIBLE);
        } else {
            chatRoomTextView.setVisibility(View.GONE);
        }
        // The seal card is bound only when fans group data, seal activity data and a non-empty URL
        // are all present; otherwise it keeps its layout defaults.
        if (fansGroupResp != null && guardSealActivity != null && !TextUtils.isEmpty(guardSealActivity.getUrl())) {
            sealEntryCardView.setListener(listener);
            sealEntryCardView.setData(fansGroupResp.getUserResp(), guardSealActivity);
        }
        updateGiftCard();
    }

    private void initView(View view) {
        topView = view.findViewById(R.id.fans_group_host_top_view);
        viewPager = view.findViewById(R.id.view_pager);
        chatRoomTextView = view.findViewById(R.id.tv_chat_room);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        sealEntryCardView = view.findViewById(R.id.seal_entry_card_view);

        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.addOnTabChangeListener(this);
        // Debounced so that repeated taps do not open the group chat more than once.
        chatRoomTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (chatRoomResp != null) {
                    jumpToGroupChat(chatRoomResp.getId());
                }
            }
        });
        // Only the stub is kept here; the gift card itself is inflated on demand by
        // updateGiftCard.
        giftCardViewStub = view.findViewById(R.id.vs_guard_gift_card);
    }

    /**
     * Titles and fragments are built in the same order and must stay aligned, because the adapter
     * pairs them by position. With weekly tasks there are three tabs (daily, weekly, members);
     * without them there are two. The member title has the count appended, for example the member
     * label plus 25, and onUserClick later rewrites it by that prefix.
     */
    private void setupViewPager() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.fans_group_daily_task_progress));
        // The weekly tab exists only when the weekly list is non-null and non-empty; the same
        // condition guards the weekly fragment below so both lists grow together.
        if (fansGroupResp != null && fansGroupResp.getWeekTaskCompleteList() != null && fansGroupResp.getWeekTaskCompleteList().size() > 0) {
            tabTitles.add(getString(R.string.fans_group_weekly_task_progress));
        }
        if (fansGroupResp != null) {
            tabTitles.add(getString(R.string.fans_group_member) + fansGroupResp.getMemberCount());
        } else {
            tabTitles.add(getString(R.string.fans_group_member));
        }
        List<BaseFragment> fragments = new ArrayList<>();
        dailyTaskFragment = GuardianHostTaskFragment.newInstance(context, anchorId, fromPageType, 0);
        if (fansGroupResp != null) {
            dailyTaskFragment.setTaskList(fansGroupResp.getDailyTaskCompleteList());
        }
        fragments.add(dailyTaskFragment);
        if (fansGroupResp != null && fansGroupResp.getWeekTaskCompleteList() != null && fansGroupResp.getWeekTaskCompleteList().size() > 0) {
            weekTaskFragment = GuardianHostTaskFragment.newInstance(context, anchorId, fromPageType, 1);
            weekTaskFragment.setTaskList(fansGroupResp.getWeekTaskCompleteList());
            fragments.add(weekTaskFragment);
        }
        Resources r = context.getResources();
        // This fragment receives the anchor id twice and this fragment as its user card listener,
        // so member clicks come back to onUserClick and onShowUserCardClick.
        intimacyRankingFragment = GuardIntimacyRankingFragment.newInstanceWithCallback(
                context,
                r.getString(R.string.guard_ranking_tab_4),
                anchorId,
                true,
                fromPageType,
                anchorId,
                this);
        fragments.add(intimacyRankingFragment);
        pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabScaleListener scaleListener = new TabScaleListener(tabLayout, viewPager);
        scaleListener.setTabScale(0.08f);
        viewPager.setPageTransformer(false, scaleListener);
        // Custom tab views are applied after setupWithViewPager has created the tabs; before that
        // call there would be no tabs to configure.
        configureTabs();
        // Using the page count as the offscreen limit keeps every tab page alive, so switching
        // tabs does not recreate the task or ranking fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
    }

    /**
     * Each tab gets the shared custom layout and the tab layout is then refreshed so the new views
     * display the titles. The offscreen limit is set again here from the adapter's count.
     */
    private void configureTabs() {
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.radio_tab_detial_text);
            }
        }
        tabLayout.refreshTabs();
    }

    // 首次使用时加载礼物卡片并绑定礼物数据
    private void updateGiftCard() {
        // Without gift data the stub is never inflated; a card already inflated is cleared by
        // binding null instead of being hidden.
        if (guardianGiftVO == null) {
            if (giftCardView != null) {
                giftCardView.bindGiftCard(null);
            }
            return;
        }

        // A ViewStub can be inflated only once, so the stub reference is dropped right after
        // inflating, and the seal card link and the callback are set up only on that first
        // inflation.
        if (giftCardViewStub != null && giftCardView == null) {
            View inflatedView = giftCardViewStub.inflate();
            giftCardViewStub = null;
            if (inflatedView instanceof GuardGiftCardView) {
                giftCardView = (GuardGiftCardView) inflatedView;
                linkSealEntryToGiftCard();
                bindGiftCardCallback();
            }
        }
        if (giftCardView != null) {
            giftCardView.bindGiftCard(guardianGiftVO, anchorId);
        }
    }

    /**
     * Connects the card's actions to the rest of the room: showing a gift posts an event, asking
     * for recipients goes through the presenter, and URLs go to the panel listener.
     */
    private void bindGiftCardCallback() {
        if (giftCardView == null) {
            return;
        }
        giftCardView.setOnCallback(new GuardGiftCallback() {
            @Override
            public void onShowGuardGift(int currentNum, @Nullable Long giftId, @Nullable DataGuardianGiftList giftResp) {
                if (giftResp == null) {
                    return;
                }
                // Posted as a sticky event so a subscriber that registers after this post still
                // receives the gear to show.
                EventBusHelper.postSticky(new ShowGuardGiftEvent(giftResp.getGearId(), 1, true));
            }

            @Override
            public void onRequestRecipients(int currentNum, @Nullable Long giftId, @Nullable DataGuardianGiftList giftResp) {
                // Both the gift id and the gear data are needed for the query; the reply returns
                // through onGiftAwardRecipientLoaded carrying the same currentNum.
                if (giftResp == null || giftId == null) {
                    return;
                }
                getPresenter().queryGiftRecipients(currentNum, anchorId, giftId, giftResp.getGearId());
            }

            @Override
            public void onJumpUrl(@Nullable String scheme) {
                if (listener != null) {
                    listener.guardGiftToUrl(scheme);
                }
            }
        });
    }

    /**
     * Reports only when the fragment the adapter returns for the current page implements
     * TextProvider; its name becomes the tabType parameter and fromBuriedType becomes fromType.
     */
    private void reportTabShow() {
        if (pagerAdapter != null && viewPager != null) {
            BaseFragment content = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (!(content instanceof TextProvider)) {
                return;
            }
            String tabType = ((TextProvider) content).getName();
            Context context = getContext();
            HashMap<String, String> materialIdMap = new HashMap<>(4);
            materialIdMap.put("tabType", tabType);
            materialIdMap.put("fromType", String.valueOf(fromBuriedType));
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(
                            context,
                            "default",
                            "guard_group_show")
                    .setType("3")
                    .setParams(materialIdMap)
                    .report();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "profile_guard_group";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later resumes, such as coming back to this page, report the
        // tab currently on screen again.
        if (firstResume) {
            firstResume = false;
        } else {
            reportTabShow();
        }
    }

    @Override
    public void onUserClick(long memberCount) {
        if (tabLayout == null) {
            return;
        }
        int tabCount = tabLayout.getTabCount();
        for (int i = tabCount - 1; i >= 0; i--) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getText() == null) {
                break;
            }
            String title = tab.getText().toString();
            if (!title.startsWith(getString(R.string.fans_group_member))) {
                break;
            }
            tab.setText(getString(R.string.fans_group_member) + memberCount);
            tabLayout.refreshTab(i);
        }
    }

    @Override
    public void onShowUserCardClick(long uId, String scheme) {
        // Only page type 0 opens the user's profile; every other page type ignores the click.
        if (fromPageType == 0) {
            JumpServiceLocator.getInstance().getPersonJumpService()
                    .openAccountInfo(getContext(), uId);
        }
    }

    public void jumpToGroupChat(long topicId) {
        // When the live SDK forbids group chat, a toast explains why and nothing opens; a missing
        // navigator returns silently.
        if (!LiveSdkDelegate.getInstance().canJumpGroupChat()) {
            ToastUtils.show4(
                    getString(R.string.not_allow_goto_guard_chat_room));
            return;
        }
        MainNavigator navigator = JumpServiceLocator.getInstance().getAppJumpService();
        if (navigator == null) {
            return;
        }
        navigator.openTopicDetail(getContext(),
                topicId, getPageName(),
                -1);
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        reportTabShow();
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {}

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {}

    @Override
    public void onGiftAwardRecipientLoaded(int currentNum, DataGuardGiftAwardRecipientResp dataGuardGiftAwardRecipientResp) {
        // Recipients are dropped when the gift card was never inflated, since it is the only
        // consumer.
        if (giftCardView != null) {
            giftCardView.setAwardRecipient(currentNum, dataGuardGiftAwardRecipientResp);
        }
    }

    /**
     * Anchors the top of the seal entry card to the bottom of the gift card so the seal card sits
     * below it; this applies only when the seal card lives in a ConstraintLayout.
     */
    private void linkSealEntryToGiftCard() {
        if (sealEntryCardView == null || giftCardView == null) {
            return;
        }
        ViewGroup.LayoutParams giftCardParamsGeneric = sealEntryCardView.getLayoutParams();
        if (giftCardParamsGeneric instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams giftCardParams = (ConstraintLayout.LayoutParams) giftCardParamsGeneric;
            giftCardParams.topToBottom = giftCardView.getId();
        }
    }

    public void setListener(GuardianPanelCallback listener) {
        this.listener = listener;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}

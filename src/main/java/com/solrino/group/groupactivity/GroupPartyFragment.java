/*
 * A fragment that shows the posts of one group party as an auto-playing feed, with a
 * PartyHeaderView above the list for the party details, the votes and the hot/new sort switch. Its
 * PartyDynamicPresenter is built from the fragment arguments in createPresenter and reports back
 * through showPartyDetail, onDynamicDeleted and showDynamicForbidden. Each post's menu offers
 * actions by role; a confirmed action goes to partyActionHandler, whose callbacks onStepChanged
 * and onStepFinished refresh the feed (at once or after one second) or drop the item locally. The
 * party id and chosen page type are kept in static GroupDetailState fields while the fragment
 * lives and are reset in onDestroy. setFeedSort uses headerView and the presenter without checks,
 * so it needs both to exist first.
 */
package com.solrino.group.groupactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import account.ServiceHub;
import app.config6.PrefsKeys;
import app.feed.FeedPageType;
import app.gift.anim2.GiftQuaviVio;
import app.gift.anim2.GiftAnimStepListener;
import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;
import com.solrino.group.groupactivity.view.PartyHeaderView;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.PageLifecycle;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;
import noble.GroupDetailState;

import java.util.HashMap;

/**
 * <p>
 * 活动Fragment 内部有一个recyclerview 用来展示活动里的动态
 */

public class GroupPartyFragment extends BaseAutoPlayFeedFragment implements PartyDynamicView, PartyHeaderView.PartyActionListener, GiftAnimStepListener, View.OnClickListener {

    /**
     * Argument keys written by newInstance and read in initView; the same bundle is also handed to
     * the presenter.
     */
    public static final String BUNDLE_GROUP_ID = "bundle_group_id";

    public static final String BUNDLE_TYPE = "bundle_type";

    public static final String BUNDLE_PARTY_ID = "bundle_party_id";

    /**
     * Menu action codes passed to showTimelineItemMenu; they are only compared for equality to
     * decide what a menu row does, and -1 marks an unused row.
     */
    public static final int ACTION_RECOMMEND = 10;

    public static final int ACTION_CANCEL_RECOMMEND = 20;

    public static final int ACTION_REMOVE_FROM_GROUP = 30;

    public static final int ACTION_DELETE = 40;

    public static final int ACTION_REPORT = 50;

    /**
     * Sort values; getPageType maps SORT_NEW to the NEW page type and every other value to the HOT
     * page type.
     */
    public static final int SORT_HOT = 0;

    public static final int SORT_NEW = 1;

    /**
     * Last non-null party info delivered to showPartyDetail; it stays null until then, so the vote
     * handlers ignore votes and updateEmptyMessage shows the generic text.
     */
    private DataPartyInfo partyInfo;

    /**
     * Built lazily by getHeaderView; setFeedSort, onDynamicDeleted and onStepFinished call it
     * without a null check.
     */
    private PartyHeaderView headerView;

    private PartyInfoListener partyInfoListener;

    /**
     * Set from outside; while it is null, confirming recommend, cancel, remove or delete in the
     * item menu does nothing.
     */
    private GiftQuaviVio partyActionHandler;

    private PartyDynamicPresenter partyPresenter;

    /**
     * The popup and its two tabs are created on the first onNewOrHotClick, so updateTabColors must
     * not run before that.
     */
    private PopupWindow popupWindow;

    private TextView newTab;

    private TextView hotTab;

    private View anchorView;

    private long partyId;

    /**
     * Holds VOTE_LEFT or VOTE_RIGHT for the vote that started the last deleteDynamic call, so
     * onDynamicDeleted knows which count to raise.
     */
    private int loadMode;

    /**
     * Chooses which set of menu rows onItemPlay offers; it is read when the menu opens, so a later
     * change affects only the next menu.
     */
    private boolean isGroupAdmin;

    /**
     * Top padding for the header; getHeaderView applies it only when it first builds the header,
     * so it must be set before that.
     */
    private int headerPadding;

    /**
     * Also overwritten by initView from the arguments, so a setGroupId call made before initView
     * is lost when arguments exist.
     */
    private int groupId;

    /**
     * Left and right vote counts saved at vote time and reused by onDynamicDeleted, which adds one
     * to the side that was voted.
     */
    private long cursorFirst;

    private long cursorSecond;

    /**
     * Current sort, SORT_HOT or SORT_NEW, first taken from BUNDLE_TYPE and then changed by
     * setFeedSort.
     */
    private int feedType;

    private JoinPartyListener actionListener;

    /**
     * Inflated once by getEmptyView; updateEmptyMessage reads it without a check, so getEmptyView
     * has to have run first.
     */
    private View emptyViewCache;

    /**
     * Message code for the delayed refresh posted by onStepFinished.
     */
    private final int refreshWhat = 100;

    /**
     * Equals the first number passed to partyActionHandler for remove-from-group; onStepFinished
     * treats this type as a local removal of the item.
     */
    public static final int DELETE_PARTY_ACTION = 2;

    public static final int VOTE_LEFT = 10;

    public static final int VOTE_RIGHT = 20;

    private Bundle savedArguments;

    /**
     * Passed to the header only when the fragment has arguments; see showPartyDetail.
     */
    private boolean showCover;

    private boolean showTitle;

    /**
     * Starts true and is kept so that initView can apply a value set before the view existed.
     */
    private boolean refreshEnabled = true;

    /**
     * Runs the delayed feed refresh; onDestroy clears its queue so no refresh fires after the
     * fragment is gone.
     */
    private Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case refreshWhat:
                    partyPresenter.refreshData();
                    break;
                default:
                    break;
            }
            // Every message counts as handled, including unknown codes, which are ignored.
            return true;
        }
    });

    /**
     * Tablets keep the dialog's default placement. Other devices get the menu animation style, and
     * the window's y is set to the full display height in pixels, e.g. 2340 on a 1080x2340 screen.
     */
    private void styleDialogFromBottom(Dialog optionDialog) {
        if(DeviceUtils.isTabletDevice2(optionDialog.getContext())){
            return;
        }

        Window window = optionDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            final int statusBarHeight;
            DisplayMetrics dm;
            dm = getResources().getDisplayMetrics();
            statusBarHeight = dm.heightPixels;

            lp.y = statusBarHeight;
        }
    }

    /**
     * The header flag is cleared before the base adapter setup so that the setup sees it.
     */
    @Override
    public void initAdapter() {
        setHeaderFlag(false);
        super.initAdapter();
    }

    /**
     * When a refresh starts, the empty view text is updated from the current partyInfo so that an
     * empty result shows a matching message.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            updateEmptyMessage();
        }
    }

    /**
     * Status 1 shows the no-start text; status 2 with no posts shows the join text, with the guide
     * image only inside GroupPartyDetailActivity; status 3 with no posts shows the finished text.
     * Statuses 2 and 3 with posts, and any other status, leave the text as it was. With no party
     * info, the generic empty text is shown.
     */
    private void updateEmptyMessage() {
        TextView emptyMsg = emptyViewCache.findViewById(R.id.tv_msg);
        ImageView guideView = emptyViewCache.findViewById(R.id.iv_guide);
        if (partyInfo != null) {
            int partyStatus = partyInfo.getActivityStatus();
            if (partyStatus == 1) {
                emptyMsg.setText(getString(R.string.group_msg_party_no_start));
                guideView.setVisibility(View.INVISIBLE);
            } else if (partyStatus == 2) {
                if (partyInfo.getTimelineCount() == 0) {
                    emptyMsg.setText(getString(R.string.group_msg_join_party));
                    if (getActivity() instanceof GroupPartyDetailActivity){
                        guideView.setVisibility(View.VISIBLE);
                    }else {
                        guideView.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (partyStatus == 3) {
                if (partyInfo.getTimelineCount() == 0) {
                    emptyMsg.setText(getString(R.string.group_empty_party_finished));
                    guideView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            emptyMsg.setText(getString(R.string.empty_view_text));
            guideView.setVisibility(View.INVISIBLE);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The fragment supplies no title bar of its own.
     */
    @Override
    public View getTitleBarView() {
        return null;
    }

    /**
     * Packs the group id, sort type and party id into the arguments, which both initView and the
     * presenter read.
     */
    public static GroupPartyFragment newInstance(int groupId, int type, long partyId) {
        GroupPartyFragment groupPostFragment = new GroupPartyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_GROUP_ID, groupId);
        bundle.putInt(BUNDLE_TYPE, type);
        bundle.putLong(BUNDLE_PARTY_ID, partyId);
        groupPostFragment.setArguments(bundle);
        return groupPostFragment;
    }

    /**
     * The first load is started only after the base data setup has run.
     */
    @Override
    protected void initData() {
        super.initData();
        partyPresenter.refreshData();
    }

    /**
     * The presenter gets the same argument bundle; the typed reference is kept for the
     * party-specific calls.
     */
    @Override
    protected AutoPlayFeedPresenter createPresenter() {
        partyPresenter = new PartyDynamicPresenter(getArguments());
        return partyPresenter;
    }

    /**
     * Skeleton placeholder shown over the recycler view while the feed loads, using the group
     * party skeleton layout.
     */
    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(recyclerView)
                .i(R.layout.group_skeleton_layout_groupparty)
                .d();
    }

    /**
     * Arguments are read before super.initView so that fields and the header padding are ready
     * when the base view setup runs.
     */
    @Override
    protected void initView(View view) {
        savedArguments = getArguments();
        if (savedArguments != null) {
            feedType = savedArguments.getInt(BUNDLE_TYPE);
            partyId = savedArguments.getLong(BUNDLE_PARTY_ID);
            groupId = savedArguments.getInt(BUNDLE_GROUP_ID);
            // Holds the party id in shared static state until onDestroy resets it to 0.
            GroupDetailState.lastRefreshTime = partyId;
        }
        setHeaderPadding(DensityUtils.dip2px(getContext(), 16.0f));
        super.initView(view);
        viewMarginTop.setVisibility(View.GONE);
        headLineView.setVisibility(View.GONE);
        // Applies any value stored earlier by setRefreshEnabled.
        setHeaderVisible(refreshEnabled);
    }

    /**
     * Pull-to-refresh of the party feed. May be called before the view exists; initView applies
     * the last value.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        setHeaderVisible(enabled);
    }

    /**
     * Shows the feed in the given sort (SORT_HOT or SORT_NEW) and reloads it.
     */
    public void setCurrentTab(int sortType) {
        // Needs the header and presenter to exist, since setFeedSort uses both directly.
        setFeedSort(sortType);
    }

    /**
     * After a publish the reloaded feed is scrolled back to its top, where the new post is listed.
     */
    public void requestJumpToItem(TimelineItemResp item) {
        // A null item or a missing list leaves the scroll position unchanged.
        if (item != null && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Fills the dialog's rows and maps row 0, 1 and 2 to action1, action2 and action3. Destructive
     * or ranking actions first ask for confirmation and then call partyActionHandler; report goes
     * straight to the presenter. For example, an admin opening a post by another member that is
     * not recommended gets row 0 as ACTION_RECOMMEND, which on confirm calls the handler with 3
     * and leads to an immediate refresh in onStepFinished.
     */
    private void showTimelineItemMenu(TimelineItemResp resp, int position, CommonDialog commonDialog,
            String[] items, int action1, int action2, int action3) {
        if (resp == null) {
            return;
        }
        commonDialog.addOptions(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's id is read as the row index 0, 1 or 2.
                int id = v.getId();
                switch (id) {
                    case 0:
                        if (action1 == ACTION_RECOMMEND) {
                            CommonDialogUtils.showCommonDialog(getContext(),
                                    "",
                                    getString(R.string.group_msg_party_stick),
                                    getString(R.string.hand_slipped),
                                    getString(R.string.group_confirm_recommend),
                                    8,
                                    null, new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View v) {
                                            if (partyActionHandler != null) {
                                                // Type 3 is checked in onStepChanged together with
                                                // action 139, where the max-stick error dialog is
                                                // shown, and in onStepFinished, where the feed is
                                                // reloaded at once.
                                                partyActionHandler.playSpecialGift(GroupPartyFragment.this,
                                                        3,
                                                        0, groupId, partyId,
                                                        resp.getContentId(), position);
                                            }
                                        }
                                    });
                        } else if (action1 == ACTION_CANCEL_RECOMMEND) {
                            CommonDialogUtils.showCommonDialog(getContext(),
                                    "",
                                    getString(R.string.group_message_cancel_recommend),
                                    getString(R.string.hand_slipped),
                                    getString(R.string.group_cancel_dynamic_top_confirm),
                                    8,
                                    null, new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View v) {
                                            if (partyActionHandler != null) {
                                                // Type 4 makes onStepFinished refresh the feed after
                                                // a one-second delay.
                                                partyActionHandler.playSpecialGift(GroupPartyFragment.this,
                                                        4,
                                                        1, groupId, partyId,
                                                        resp.getContentId(), position);
                                            }
                                        }
                                    });
                        } else if (action1 == ACTION_DELETE) {
                            CommonDialogUtils.showCommonDialog(getContext(),
                                    "",
                                    getString(R.string.group_msg_delete_dialog),
                                    getString(R.string.hand_slipped),
                                    getString(R.string.group_msg_confirm_delete_dialog),
                                    8,
                                    null, new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View v) {
                                            if (partyActionHandler != null) {
                                                // Type 5 also leads to a delayed refresh in
                                                // onStepFinished; the item type and position go
                                                // along with the content id.
                                                partyActionHandler.playLinkedGift(GroupPartyFragment.this,
                                                        getPageName(),
                                                        5, resp.getContentId(),
                                                        resp.getItemType(), position);
                                            }
                                        }
                                    });
                        } else if (action1 == ACTION_REPORT) {
                            // Report needs no confirmation and is handled by the presenter.
                            partyPresenter.reportItem(resp);
                        }
                        break;
                    case 1:
                        if (action2 == ACTION_REMOVE_FROM_GROUP) {
                            CommonDialogUtils.showCommonDialog(getContext(),
                                    "",
                                    getString(R.string.group_msg_party_remove),
                                    getString(R.string.hand_slipped),
                                    getString(R.string.group_confirm_party_remove),
                                    8,
                                    null, new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View v) {
                                            if (partyActionHandler != null) {
                                                // Type 2 equals DELETE_PARTY_ACTION, so when it
                                                // finishes, the item at this position is removed
                                                // locally instead of reloading the feed.
                                                partyActionHandler.playSpecialGift(GroupPartyFragment.this,
                                                        2,
                                                        2, groupId, partyId,
                                                        resp.getContentId(), position);
                                            }
                                        }
                                    });
                        }
                        break;
                    case 2:
                        if (action3 == ACTION_REPORT) {
                            partyPresenter.reportItem(resp);
                        } else if (action3 == ACTION_DELETE) {
                            CommonDialogUtils.showCommonDialog(getContext(),
                                    "",
                                    getString(R.string.group_msg_delete_dialog),
                                    getString(R.string.hand_slipped),
                                    getString(R.string.group_msg_confirm_delete_dialog),
                                    8,
                                    null, new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View v) {
                                            if (partyActionHandler != null) {
                                                partyActionHandler.playLinkedGift(GroupPartyFragment.this,
                                                        getPageName(),
                                                        5, resp.getContentId(),
                                                        resp.getItemType(), position);
                                            }
                                        }
                                    });
                        }
                        break;
                    default:
                        break;
                }
                // The dialog closes after any row click, including rows whose action code matched
                // nothing.
                commonDialog.dismiss();
            }
        });
    }

    public long getPartyIdValue() {
        return partyId;
    }

    /**
     * Adds the triggering vote to the saved counts; for example, a left vote saved as 5 to 3 is
     * shown as 6 to 3, and a right vote as 5 to 4.
     */
    @Override
    public void onDynamicDeleted() {
        if (loadMode == VOTE_LEFT) {
            headerView.updateVoteProgress(true, cursorFirst + 1, cursorSecond);
        } else {
            headerView.updateVoteProgress(false, cursorFirst, cursorSecond + 1);
        }
    }

    /**
     * Null data hides the header. Otherwise the listener is notified first, the info is stored,
     * and the header gets the cover, title and sort flags only when the fragment has arguments.
     */
    @Override
    public void showPartyDetail(DataPartyInfo data) {
        if (data == null) {
            headerView.setVisibility(View.GONE);
            return;
        }
        if (partyInfoListener != null) {
            partyInfoListener.onPartyInfoChanged(data);
        }
        headerView.setVisibility(View.VISIBLE);
        partyInfo = data;
        if (getArguments() != null) {
            headerView.setData(partyInfo, showCover, showTitle, feedType);
        } else {
            headerView.setData(partyInfo);
        }
    }

    /**
     * Adds a full-size overlay (-1 is MATCH_PARENT) on the root layout and hides the join bar in
     * the detail activity; each call adds another overlay.
     */
    @Override
    public void showDynamicForbidden() {
        if (rootLayout instanceof ViewGroup) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.group_include_empty_party_delete, (ViewGroup) rootLayout, false);
            ((ViewGroup) rootLayout).addView(view, new ViewGroup.LayoutParams(-1, -1));
            if (getActivity() instanceof GroupPartyDetailActivity) {
                ((GroupPartyDetailActivity) getActivity()).hideJoinLayout();
            }
        }
    }

    /**
     * True in every host except GroupDetailsActivity.
     */
    @Override
    public boolean isLoading() {
        return !(getContext() instanceof GroupDetailsActivity);
    }

    /**
     * Counts are stored before the presenter call because onDynamicDeleted reads them when the
     * deletion reports back.
     */
    @Override
    public void onLeftVote(long itemId, long leftThumbCount, long rightThumbCount) {
        DataPartyInfo partyInfo = this.partyInfo;
        if (partyInfo == null) {
            return;
        }
        loadMode = VOTE_LEFT;
        cursorFirst = leftThumbCount;
        cursorSecond = rightThumbCount;

        partyPresenter.deleteDynamic(itemId, partyInfo.getId());
    }

    /**
     * The parameters hide the fields of the same name, so the fields are written through this.
     */
    @Override
    public void onRightVote(long contentId, long cursorFirst, long cursorSecond) {
        DataPartyInfo partyInfo = this.partyInfo;
        if (partyInfo == null) {
            return;
        }
        loadMode = VOTE_RIGHT;
        this.cursorFirst = cursorFirst;
        this.cursorSecond = cursorSecond;

        partyPresenter.deleteDynamic(contentId, partyInfo.getId());
    }

    /**
     * Only type 3 with action 139 shows a dialog, formatted with PrefsKeys.MAX_STICK_NUM.
     */
    @Override
    public void onStepChanged(int actionType, int action, int position) {
        if (actionType == 3
                && action == 139) {
            CommonDialogUtils.showConfirmDialog(getContext(),
                    String.format(getString(R.string.group_msg_max_stick_num_err), PrefsKeys.MAX_STICK_NUM),
                    getString(R.string.common_confirm),
                    null);
        }
    }

    /**
     * Type 3 reloads at once; types 4 and 5 reload after 1000 ms through delayHandler; type 2
     * looks up the item at the given position and removes it, then updates the header's post
     * count. Other types are ignored.
     */
    @Override
    public void onStepFinished(int actionType, int action, int position) {
        switch (actionType) {
            case 3:
                partyPresenter.refreshData();
                break;
            case 4:
                delayHandler.sendEmptyMessageDelayed(refreshWhat, 1000);
                break;
            case DELETE_PARTY_ACTION:
                if (getAdapterInternal() != null && getPresenter() != null) {
                    TimelineItemResp data = getAdapterInternal().getItem(position);
                    if (data != null) {
                        getPresenter().removeTimelineItem(data);
                        headerView.updateDynamicCount();
                    }
                }
                break;
            case 5:
                delayHandler.sendEmptyMessageDelayed(refreshWhat, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Also stored in GroupDetailState.defaultType by setFeedSort.
     */
    @Override
    public FeedPageType getPageType() {
        if (feedType == SORT_NEW) {
            return FeedPageType.GROUP_DETAILS_DYNAMIC_NEW;
        } else {
            return FeedPageType.GROUP_DETAILS_DYNAMIC_HOT;
        }
    }

    @Override
    public int getPageIndex() {
        return groupId;
    }

    /**
     * Built once with 12dp side padding, headerPadding on top and no bottom padding; its sort
     * button reports to onNewOrHotClick.
     */
    @Override
    public View getHeaderView() {
        if (headerView == null) {
            headerView = new PartyHeaderView(getContext());
            headerView.setOrientation(LinearLayout.VERTICAL);
            headerView.setOnClickNewOrHotListener(this);
            headerView.setPadding(DensityUtils.dip2px(getContext(), 12), headerPadding,
                    DensityUtils.dip2px(getContext(), 12), 0);
        }
        return headerView;
    }

    /**
     * The join listener is called first; the analytics event with the party id is sent even when
     * no listener is set.
     */
    @Override
    public void onJoinClick() {
        if (actionListener != null) {
            actionListener.onJoinParty(partyInfo);
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("group_activity_id", String.valueOf(partyId));
        Analytics.getInstance().createEventBuilder("produce",
                "click_activities_join")
                .setCurrentPageId(getCurrentPageId())
                .setType("1")
                .setParams(map)
                .commit();
    }

    /**
     * The guide dialog appears only once, because the preference flag is saved before the dialog
     * opens, so closing it without confirming does not bring it back.
     */
    @Override
    public void onBottomViewClick() {
        if (!(boolean) SpUtils.get(getContext(), "key_group_party_guide", false)) {
            SpUtils.put(getContext(), "key_group_party_guide", true);
            CommonDialogUtils.showConfirmDialog(getContext(),
                    getString(R.string.group_vote_success_dialog_message),
                    getString(R.string.group_ensure),
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            if (actionListener != null) {
                                actionListener.onJoinParty(partyInfo);
                            }
                        }
                    });
        }
    }

    @Override
    public long getPageSourceId() {
        return 19001L;
    }

    @Override
    public String getPageName() {
        return "Android_GroupPartyFragment";
    }

    /**
     * Returns a fixed value chosen by the host activity's type, and 0 for any other host.
     */
    @Override
    public int getFirstVisiblePosition() {
        if (getActivity() instanceof GroupDetailsActivity) {
            return 21;
        } else if (getActivity() instanceof GroupPartyDetailActivity) {
            return 20;
        } else {
            return 0;
        }
    }

    /**
     * Chosen by the host context; onJoinClick sends it as the analytics page id.
     */
    @Override
    public String getCurrentPageId() {
        if (getContext() instanceof GroupPartyDetailActivity) {
            return "group_activities_details";
        }
        return "group_page_activities_feed";
    }

    /**
     * Inflated once without a parent and reused; updateEmptyMessage depends on this cached view.
     */
    @Override
    public View getEmptyView() {
        if (emptyViewCache == null) {
            emptyViewCache = View.inflate(getContext(), R.layout.group_include_empty_view_group_party, null);
        }
        return emptyViewCache;
    }

    /**
     * Unlike setFeedSort, this checks the presenter for null, so it can be called before the
     * presenter is created.
     */
    public void refreshFeed() {
        if (partyPresenter != null) {
            partyPresenter.refreshData();
        }
    }

    /**
     * The selected tab gets color_FF8383 and the other gets color_27292B; a detached fragment has
     * no context and is skipped.
     */
    private void updateTabColors(int feedType) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (feedType == SORT_NEW) {
            newTab.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
            hotTab.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
        } else {
            newTab.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
            hotTab.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        }
    }

    /**
     * feedType is set first so that getPageType, which is stored in shared state, reflects the new
     * sort. A value other than SORT_HOT or SORT_NEW leaves the header text unchanged but is still
     * passed to the presenter, which then reloads.
     */
    public void setFeedSort(int type) {
        feedType = type;
        GroupDetailState.defaultType = getPageType();
        if (feedType == SORT_NEW) {
            headerView.setNewOrHotText(getResources().getString(R.string.group_newest));
        } else if (feedType == SORT_HOT) {
            headerView.setNewOrHotText(getResources().getString(R.string.group_hottest));
        }
        partyPresenter.setPartyType(feedType);
        partyPresenter.refreshData();
        dismissPopup();
    }

    /**
     * After the base list refresh, a host that is a PageLifecycle is told the view is ready.
     */
    @Override
    public void refreshList() {
        super.refreshList();
        if (getActivity() instanceof PageLifecycle) {
            ((PageLifecycle) getActivity()).onViewReady();
        }
    }

    /**
     * Builds the popup and its tabs once (104x90 dp) and then reuses them. The colour 0x000000 has
     * alpha 0, so the background is transparent. The popup opens 150 px left of the anchor and 6dp
     * below it. Tab colours follow the field feedType, not the parameter, and closing the popup
     * resets the arrow's rotation to 0.
     */
    @Override
    public void onNewOrHotClick(View anchor, View arrow, int feedType) {
        if (anchorView == null) {
            anchorView = LayoutInflater.from(getContext()).inflate(R.layout.group_tag_select_popwindow, null);
            newTab = anchorView.findViewById(R.id.tv_new);
            hotTab = anchorView.findViewById(R.id.tv_hot);
            newTab.setOnClickListener(this);
            hotTab.setOnClickListener(this);

            popupWindow = new PopupWindow(anchorView,
                    DisplayUtils.dip2px(getContext(), 104),
                    DisplayUtils.dip2px(getContext(), 90));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(anchor, -150, DensityUtils.dip2px(
                getContext(), 6));

        updateTabColors(this.feedType);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setRotation(0f);
            }
        });
    }

    /**
     * Clicks from the two popup tabs; setFeedSort also closes the popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_new) {
            setFeedSort(SORT_NEW);
        } else if (id == R.id.tv_hot) {
            setFeedSort(SORT_HOT);
        }
    }

    /**
     * Picks the menu by role: an admin on another member's post gets recommend or
     * cancel-recommend, remove and report; an admin on their own post gets the same with delete
     * instead of report; a member on their own post gets delete; everyone else gets report. Posts
     * without login data open no menu.
     */
    @Override
    public void onItemPlay(TimelineItemResp data, int position) {
        final CommonDialog menuDialog = new CommonDialog(getContext());
        DataLogin login = data.getDataLogin();
        if (login == null) {
            return;
        }
        long currentId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (isGroupAdmin && login.getUid() != currentId) { // 群管理但不是自己发布的
            if (data.isRecommend()) { // 未取消置顶，提供取消置顶 移除出群 举报 操作
                showTimelineItemMenu(data,
                        position,
                        menuDialog,
                        new String[] { getString(R.string.group_cancel_recommend),
                        getString(R.string.group_remove_content_from_group),
                        getString(R.string.group_more_options_report) },
                        ACTION_CANCEL_RECOMMEND,
                        ACTION_REMOVE_FROM_GROUP,
                        ACTION_REPORT);
            } else { // 未置顶，提供置顶 移除出群 举报操作
                showTimelineItemMenu(data,
                        position,
                        menuDialog,
                        new String[] {
                        getString(R.string.group_more_options_recommend),
                                getString(R.string.group_remove_content_from_group),
                                getString(R.string.group_more_options_report) },
                        ACTION_RECOMMEND,
                        ACTION_REMOVE_FROM_GROUP,
                        ACTION_REPORT);
            }
        } else if (isGroupAdmin && login.getUid() == currentId) { // 群管理并且是自己发布的
            if (data.isRecommend()) { // 未取消置顶，提供取消置顶 移除出群 删除 操作
                showTimelineItemMenu(data,
                        position,
                        menuDialog,
                        new String[] { getString(R.string.group_cancel_recommend),
                        getString(R.string.group_remove_content_from_group),
                        getString(R.string.video_common_delete) },
                        ACTION_CANCEL_RECOMMEND,
                        ACTION_REMOVE_FROM_GROUP,
                        ACTION_DELETE);
            } else { // 未置顶，提供置顶 移除出群 删除操作
                showTimelineItemMenu(data,
                        position,
                        menuDialog,
                        new String[] {
                        getString(R.string.group_more_options_recommend),
                                getString(R.string.group_remove_content_from_group),
                                getString(R.string.video_common_delete) },
                        ACTION_RECOMMEND,
                        ACTION_REMOVE_FROM_GROUP,
                        ACTION_DELETE);
            }
        } else if (login.getUid() == currentId) { // 非管理者，是自己发布的，提供删除操作
            showTimelineItemMenu(data,
                    position,
                    menuDialog,
                    new String[] { getString(R.string.video_common_delete) },
                    ACTION_DELETE,
                    -1,
                    -1);
        } else { // 无权限，提供举报操作
            showTimelineItemMenu(data,
                    position,
                    menuDialog,
                    new String[] { getString(R.string.group_more_options_report) },
                    ACTION_REPORT,
                    -1,
                    -1);
        }

        // The cancel button only closes the dialog.
        menuDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        // Styling is applied before the dialog is shown.
        styleDialogFromBottom(menuDialog);
        menuDialog.showDialog(true);
    }

    @Override
    public void onItemShare(TimelineItemResp data, int position) {

    }

    public void setActionListener(JoinPartyListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The handler receives the confirmed item-menu actions and calls back onStepChanged and
     * onStepFinished.
     */
    public void setPartyActionHandler(GiftQuaviVio partyActionHandler) {
        this.partyActionHandler = partyActionHandler;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHeaderPadding(int padding) {
        headerPadding = padding;
    }

    public void setPartyInfoListener(PartyInfoListener partyInfoListener) {
        this.partyInfoListener = partyInfoListener;
    }

    public void setGroupAdmin(boolean groupAdmin) {
        isGroupAdmin = groupAdmin;
    }

    /**
     * Clears any pending delayed refresh and resets the shared static party state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacksAndMessages(null);
        GroupDetailState.lastRefreshTime = 0L;
        GroupDetailState.defaultType = null;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Called from showPartyDetail each time non-null party info arrives, before the header is
     * updated.
     */
    public interface PartyInfoListener {

        void onPartyInfoChanged(DataPartyInfo partyInfo);

    }

    /**
     * Called from a join click and from confirming the one-time guide dialog, with the current
     * partyInfo, which may still be null.
     */
    public interface JoinPartyListener {

        void onJoinParty(DataPartyInfo partyInfo);

    }

}

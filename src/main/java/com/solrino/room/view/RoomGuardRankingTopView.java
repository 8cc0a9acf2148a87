/*
 * A skinnable header for a guardian group panel that shows the group's name, ranking, total
 * intimacy and members, and routes taps to the matching screens. updateGuardInfo takes a
 * fans-group response, a host flag and a source type. It decides which child views are visible,
 * fills in their text and icons, and finishes with setFromType, which restyles colors and icons.
 * One debounced listener is built in createClickListener and attached in bindListeners during
 * construction. It dispatches by view id and reads the fields stored by the last updateGuardInfo
 * and setGoRoomTips, so taps do nothing until data has been bound.
 */
package com.solrino.room.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.guard.EditMedalNameActivity;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.room.panel.audience.guard.GuardianPanelCallback;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import event.NavigationEvent;

import app.eventbus.EventBusHelper;

import java.util.HashMap;

import app.config7.SchemeUrls;

import skin.support.widget.SkinCompatConstraintLayout;

public class RoomGuardRankingTopView extends SkinCompatConstraintLayout {

    /**
     * Rankings from 1 to this limit get a medal icon beside the rank text. Ranking 5, for example,
     * fails the check and shows text only.
     */
    private static final int RANK_TOP_LIMIT = 3;

    /**
     * Compared against the response's ranking to pick one of the three medal drawables.
     */
    private static int rankFirst = 1;
    private static int rankSecond = 2;
    private static int rankThird = 3;

    /**
     * TYPE_PRIMARY and TYPE_SECONDARY both select the white-text style and in-panel page
     * switching. Any other value behaves like TYPE_DEFAULT: skin colors and route-based
     * navigation.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    public static final int TYPE_DEFAULT = 0;

    /**
     * Derived inside setFromType only: ACTIVE for from-types 1 and 2, IDLE for everything else.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_ACTIVE = 1;
    private TextView anchorNameText;
    private TextView guardiansText;
    private GuardGroupView guardGroupView;
    private ImageView editIcon;
    private TextView totalIntimacyText;
    private Group guardianGroup;
    private ImageView levelIcon;
    private TextView reinforceNumberText;
    private TextView reinforceListText;
    private ImageView reinforceRightIcon;
    private LiveRoomFirstThreeGuardRankView firstThreeRankView;
    private TextView groupMembersText;

    private TextView goRoomTipsText;

    private DebouncedClickListener clickListener;
    /**
     * Context used for drawables, strings and navigation. It is unwrapped from a plain theme
     * wrapper in the three-argument constructor.
     */
    private Context hostContext;
    private DataFansGroupResp groupResp;
    private GuardianPanelCallback guardianCallback;
    /**
     * True for the anchor's own view: the medal and edit icon are shown, and the top-three strip
     * and member count are hidden.
     */
    private boolean hostMode;

    private int fromType;
    /**
     * Pixel bounds for the members arrow, set in initViews from 1, 6 and 10 dp. With left 0 the
     * icon is 6dp wide and spans y from 1dp to 10dp.
     */
    private int boundsTop;
    private int boundsRight;
    private int boundsBottom;
    private long groupId;
    private long anchorId;
    /**
     * 0 means the tip reads "go to watch" and 1 means "go to chat". It is set by setGoRoomTips and
     * only reported in the room-jump analytics event.
     */
    private int clickType;
    private DataPersonalCommunicateResp communicateResp;

    public RoomGuardRankingTopView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingTopView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Activity is itself a ContextThemeWrapper, so it is tested first and kept as is. Other
        // theme wrappers are replaced by their base context, while inflation below still uses the
        // original themed context.
        if (context instanceof Activity) {
            hostContext = context;
        } else if (context instanceof ContextThemeWrapper) {
            hostContext = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            hostContext = context;
        }
        initViews(context);
    }

    /**
     * Called last from updateGuardInfo because the members-arrow decision reads groupResp, which
     * must already hold the new response.
     */
    private void setFromType(int fromType) {
        this.fromType = fromType;
        int status;
        if (fromType == TYPE_PRIMARY || fromType == TYPE_SECONDARY) {
            status = STATUS_ACTIVE;
        } else {
            status = STATUS_IDLE;
        }
        Drawable fansDrawable;
        Drawable membersDrawable;
        // The idle style takes its colors and members icon through SkinCompat from skin resources,
        // while the active style uses fixed white colors and plain ContextCompat lookups.
        if (status == STATUS_IDLE) {
            fansDrawable = ContextCompat.getDrawable(hostContext,
                    R.drawable.rank_icon_guard_intmacy_header);
            skin.support.SkinCompat.setBackgroundColor(this, R.color.live_color_skin_adf4f4f4);
            membersDrawable = skin.support.SkinCompat.c(R.drawable.icon_guardian_members_black);
            skin.support.SkinCompat.setTextColor(anchorNameText, R.color.color_text);
            skin.support.SkinCompat.setTextColor(guardiansText, R.color.color_text);
            editIcon.setBackgroundResource(R.drawable.icon_edit_guard_white);
            skin.support.SkinCompat.setTextColor(groupMembersText, R.color.color_text);
            groupMembersText.setBackgroundResource(R.drawable.live_skin_rect_e8e8e8_c100);
        } else {
            fansDrawable = ContextCompat.getDrawable(hostContext,
                    R.drawable.rank_icon_guard_intmacy_header);
            membersDrawable = ContextCompat.getDrawable(hostContext,
                    R.drawable.icon_guardian_members_white);
            anchorNameText.setTextColor(
                    ContextCompat.getColor(hostContext, R.color.white_90alpha));
            guardiansText.setTextColor(
                    ContextCompat.getColor(hostContext, R.color.white_90alpha));
            editIcon.setBackgroundResource(R.drawable.icon_edit_guard);
            groupMembersText.setTextColor(
                    ContextCompat.getColor(hostContext, R.color.white_90alpha));
            groupMembersText.setBackgroundResource(
                    R.drawable.rect_4d000000_c100);
        }
        if (membersDrawable != null) {
            membersDrawable.setBounds(0, boundsTop, boundsRight, boundsBottom);
        }

        // The arrow appears only when there are members, which matches the click handlers that
        // ignore member taps when the count is 0.
        if (groupResp != null && groupResp.getMemberCount() > 0) {
            groupMembersText.setCompoundDrawables(null, null, membersDrawable, null);
        } else {
            groupMembersText.setCompoundDrawables(null, null, null, null);
        }

        int fansDrawablePadding = DensityUtils.dip2px(hostContext, 3f);

        // setCompoundDrawables draws with whatever bounds the drawable already has, so the
        // intimacy icon is sized to its minimum width and height first.
        if (fansDrawable != null) {
            fansDrawable.setBounds(0, 0, fansDrawable.getMinimumWidth(),
                    fansDrawable.getMinimumHeight());
        }
        totalIntimacyText.setCompoundDrawables(fansDrawable, null, null, null);
        totalIntimacyText.setCompoundDrawablePadding(fansDrawablePadding);
    }

    /**
     * Visible only in viewer mode with TYPE_DEFAULT. A null response or null room hides the tip
     * and leaves the stored communicateResp and clickType unchanged.
     */
    private void setGoRoomTips(DataPersonalCommunicateResp communicateResp) {
        if (communicateResp == null || communicateResp.getRoomResp() == null) {
            goRoomTipsText.setVisibility(GONE);
            return;
        }
        if (hostContext == null) {
            goRoomTipsText.setVisibility(GONE);
            return;
        }
        this.communicateResp = communicateResp;
        goRoomTipsText.setVisibility(VISIBLE);
        // Starts empty, so the tip stays visible with blank text if no branch matches. An example
        // is communicate status 1 with room status 2.
        String content = "";
        if (communicateResp.getCommunicateStatus() == 1) {
            int status = communicateResp.getRoomResp().getStatus();
            // Room statuses 4 and 11 lead to watching, 0 and 1 to chatting
            if (status == 4 || status == 11) {
                content = hostContext.getString(R.string.base_go_to_watch);
                clickType = 0;
            } else if (status == 1) {
                content = hostContext.getString(R.string.base_go_to_chat);
                clickType = 1;
            } else if (status == 0) {
                content = hostContext.getString(R.string.base_go_to_chat);
                clickType = 1;
            }
        } else if (communicateResp.getCommunicateStatus() == 2) {
            content = hostContext.getString(R.string.base_go_to_watch);
            clickType = 0;
        }
        goRoomTipsText.setText(content);
    }

    /**
     * Must run before bindListeners, which reads the clickListener field.
     */
    private void createClickListener() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // No response has been bound yet, so every tap is ignored.
                if (groupResp == null) {
                    return;
                }
                int id = v.getId();
                // The medal and the edit icon both open medal-name editing with the current
                // response, then report an analytics event.
                if (id == R.id.guard_grade_view || id == R.id.iv_edit) {
                    EditMedalNameActivity.startWithFansGroupResp(hostContext, groupResp);

                    AnalyticsManager.getInstance().createEventBuilderForPage(hostContext, "default",
                            "edit_guard_brand_click").setEventType("1").report();
                } else if (id == R.id.iv_level || id == R.id.tv_reforce_number || id == R.id.tv_reinforce_list || id == R.id.iv_reinforce_right) {
                    // Viewers always open the group ranking. Hosts open it only outside the
                    // primary and secondary types, where the reinforce arrow is hidden anyway.
                    if (!hostMode) {
                        EventBusHelper.postSticky(new NavigationEvent());
                        GuardGroupRankingFragment.launch(hostContext);
                    } else if (fromType != TYPE_PRIMARY && fromType != TYPE_SECONDARY) {
                        EventBusHelper.postSticky(new NavigationEvent());
                        GuardGroupRankingFragment.launch(hostContext);
                    }
                } else if (id == R.id.view_live_room_first_three_guard_rank || id == R.id.tv_group_members) {
                    if (groupResp.getMemberCount() <= 0 || guardianCallback == null) {
                        return;
                    }
                    if (fromType == TYPE_PRIMARY || fromType == TYPE_SECONDARY) {
                        guardianCallback.switchFansPage();
                    } else {
                        EventBusHelper.postSticky(new NavigationEvent());
                        RouteUtils.jump(hostContext, SchemeUrls.doukaListUrl(2, -1L,
                                anchorId, hostMode ? 1 : 0, 0));
                    }
                } else if (id == R.id.tv_go_room_tips) {
                    // communicateResp is assigned only when setGoRoomTips made the tip visible.
                    if (communicateResp == null || communicateResp.getRoomResp() == null) {
                        return;
                    }
                    // Every navigation path in this listener posts a sticky NavigationEvent before
                    // leaving the view.
                    EventBusHelper.postSticky(new NavigationEvent());
                    long targetRoomId = communicateResp.getRoomResp().getRoomId();
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(hostContext, GuardianGroupActivity.CLASS_NAME,
                            targetRoomId, 18005L);

                    // Holds the single clickType extra, so the same tip tap reports 0 or 1
                    // depending on the last tip text shown.
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("clickType", String.valueOf(clickType));
                    AnalyticsManager.getInstance().createEventBuilderForPage(hostContext, "default",
                            "click_profile_guard_group_liveroom").setEventType("1").setExtras(map).report();
                }
            }
        };
    }

    private void initViews(Context context) {
        // Attaches the layout to this view. Every id looked up below must exist in it, or
        // bindListeners fails on a null view.
        LayoutInflater.from(context).inflate(R.layout.live_layout_guardian_group_top_dark, this, true);
        anchorNameText = findViewById(R.id.anchor_name);
        guardiansText = findViewById(R.id.tv_who_the_guardians);
        guardGroupView = findViewById(R.id.guard_grade_view);
        editIcon = findViewById(R.id.iv_edit);
        totalIntimacyText = findViewById(R.id.tv_total_intimacy);
        guardianGroup = findViewById(R.id.guardianGroup);
        levelIcon = findViewById(R.id.iv_level);
        reinforceNumberText = findViewById(R.id.tv_reforce_number);
        reinforceListText = findViewById(R.id.tv_reinforce_list);
        reinforceRightIcon = findViewById(R.id.iv_reinforce_right);
        firstThreeRankView = findViewById(R.id.view_live_room_first_three_guard_rank);
        groupMembersText = findViewById(R.id.tv_group_members);
        goRoomTipsText = findViewById(R.id.tv_go_room_tips);

        // Converted once here so each setFromType call reuses the same pixel bounds.
        boundsTop = DensityUtils.dip2px(context, 1);
        boundsRight = DensityUtils.dip2px(context, 6);
        boundsBottom = DensityUtils.dip2px(context, 10);

        createClickListener();
        bindListeners();
    }

    private void bindListeners() {
        guardGroupView.setOnClickListener(clickListener);
        editIcon.setOnClickListener(clickListener);
        levelIcon.setOnClickListener(clickListener);
        reinforceNumberText.setOnClickListener(clickListener);
        reinforceListText.setOnClickListener(clickListener);
        reinforceRightIcon.setOnClickListener(clickListener);
        groupMembersText.setOnClickListener(clickListener);
        // The top-three view gets its own listener interface instead of clickListener, with the
        // same member-count and callback checks as the click branch above.
        firstThreeRankView.setLiveRoomFirstThreeGuardRankListener(new LiveRoomFirstThreeGuardRankView.OnGuardRankViewClickListener() {
            @Override
            public void onGuardRankViewClick() {
                if (groupResp == null || groupResp.getMemberCount() <= 0 || guardianCallback == null) {
                    return;
                }
                if (fromType == TYPE_PRIMARY || fromType == TYPE_SECONDARY) {
                    guardianCallback.switchFansPage();
                } else {
                    EventBusHelper.postSticky(new NavigationEvent());
                    RouteUtils.jump(hostContext, SchemeUrls.doukaListUrl(2, -1L,
                            anchorId, hostMode ? 1 : 0, 0));
                }
            }
        });
        goRoomTipsText.setOnClickListener(clickListener);
    }

    /**
     * A null response hides the whole view and returns early, keeping the previous response and
     * flags. A non-null response is stored first, so later taps and setFromType see it.
     */
    public void updateGuardInfo(DataFansGroupResp dataResp, boolean hostMode, int fromType) {
        if (dataResp == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.groupResp = dataResp;
        this.groupId = dataResp.getId();
        this.anchorId = dataResp.getAnchorId();
        // fromType is not stored here. It is stored by setFromType at the end, so code in this
        // method uses the parameter.
        this.hostMode = hostMode;

        if (hostMode) {
            guardGroupView.setVisibility(VISIBLE);
            editIcon.setVisibility(VISIBLE);
            // Hosts in the primary or secondary panels cannot open the ranking, so its arrow is
            // hidden.
            if (fromType == TYPE_PRIMARY || fromType == TYPE_SECONDARY) {
                reinforceRightIcon.setVisibility(GONE);
            } else {
                reinforceRightIcon.setVisibility(VISIBLE);
            }
            firstThreeRankView.setVisibility(GONE);
            groupMembersText.setVisibility(GONE);
            setHostData(dataResp.getName());
        } else {
            guardGroupView.setVisibility(GONE);
            editIcon.setVisibility(GONE);
            reinforceRightIcon.setVisibility(VISIBLE);
            groupMembersText.setVisibility(VISIBLE);
            // Viewer mode: the member list feeds the top-three strip, and the member count drives
            // the label below.
            firstThreeRankView.showTopThree(dataResp.getMemberList());

            // A positive count such as 1200 is inserted after NumberFormatUtil.formatCount. Zero
            // or less shows an invitation to become the first member instead.
            if (dataResp.getMemberCount() > 0) {
                groupMembersText.setText(hostContext.getString(R.string.live_group_members,
                        NumberFormatUtil.formatCount(dataResp.getMemberCount())));
            } else {
                groupMembersText.setText(hostContext.getString(R.string.live_become_the_first_team_member_immediately));
            }

            // For other types the tip's visibility is not touched here.
            if (fromType == TYPE_DEFAULT) {
                setGoRoomTips(dataResp.getLiveCardResp());
            }
        }

        // For ranking 2, the text is the formatted rank string with 2 and the icon is rank_2. A
        // ranking of 0 or below passes the limit check but matches no medal, so rankDrawableId
        // stays 0 and the icon stays hidden.
        if (dataResp.isInRankingList()) {
            guardianGroup.setVisibility(VISIBLE);
            levelIcon.setVisibility(GONE);
            String rnakStr = String.format(getResources().getString(R.string.strings_ranking_list_no), dataResp.getRanking());
            if (dataResp.getRanking() <= RANK_TOP_LIMIT) {
                int rankDrawableId = 0;
                if (dataResp.getRanking() == rankFirst) {
                    rankDrawableId = R.drawable.rank_icon_gurad_group_rank_1;
                } else if (dataResp.getRanking() == rankSecond) {
                    rankDrawableId = R.drawable.rank_icon_gurad_group_rank_2;
                } else if (dataResp.getRanking() == rankThird) {
                    rankDrawableId = R.drawable.rank_icon_gurad_group_rank_3;
                }
                if (rankDrawableId != 0) {
                    levelIcon.setVisibility(VISIBLE);
                    levelIcon.setBackgroundResource(rankDrawableId);
                }
            }
            reinforceNumberText.setText(rnakStr);
        } else {
            // An unranked group also hides the reinforce arrow, overriding the visibility chosen
            // in the host and viewer branches above.
            reinforceRightIcon.setVisibility(GONE);
            guardianGroup.setVisibility(GONE);
            levelIcon.setVisibility(GONE);
        }

        totalIntimacyText.setText(NumberFormatUtil.formatNumber(dataResp.getTotalIntimacy(), false));
        // Prefers the linked user's nickname and falls back to the group name when there is no
        // user.
        DataLogin userResp = dataResp.getUserResp();
        if (userResp != null) {
            anchorNameText.setText(userResp.getNickname());
        } else {
            anchorNameText.setText(dataResp.getName());
        }

        setFromType(fromType);
    }

    public void setGuardianGroupCallback(GuardianPanelCallback callback) {
        this.guardianCallback = callback;
    }

    /**
     * A null or empty name falls back to the default guard group string resource.
     */
    public void setHostData(String name) {
        if (guardGroupView != null) {
            guardGroupView.setStyle(4);
            if (TextUtils.isEmpty(name)) {
                guardGroupView.setDataForHost(getResources().getString(R.string.tv_guard_group));
            } else {
                guardGroupView.setDataForHost(name);
            }
        }
    }
}

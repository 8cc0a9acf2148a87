/*
 * Feeds a RecyclerView with one header row that lays out a group's introduction page: banner,
 * leader, idol, fans group, brief text, linked user, related groups, materials, parties and
 * cosers. Callers push data through setData or clearData, which store the detail objects and call
 * notifyDataSetChanged. onBindViewHolder then runs each bind method in turn, and each one reads
 * the shared ipDetail and groupDetails fields and shows or hides its own section.
 * onCreateViewHolder keeps the holder it creates in headerHolder, so that pauseBanner and
 * resumeBanner can drive the banner loop from outside.
 */
package com.solrino.group.groupdetail.introduce;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.common.analytics.PageSourceHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.group.R;
import com.solrino.group.adapter.GroupGuardianGroupMemberAdapter;
import com.solrino.group.adapter.GroupIpMaterialAdapter;
import com.solrino.group.network.data.DataGroupDetails;
import com.solrino.group.view.GroupContributorGalleryView;
import com.solrino.group.view.GroupGalleryView;
import com.solrino.group.view.GroupPartyListView;
import com.solrino.group.view.GroupUserInfoView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.banner.BannerView;
import com.solrino.unitydata.MaterialResp;

import account.ServiceHub;

import identify.UserIdentifyClickListener;

import java.util.ArrayList;
import java.util.List;

import uxa.UxaPageProvider;

import chat.JumpServiceLocator;

import scheme.IdFormatter;

import track.TrackManager;

/**
 * getItemCount is fixed at 1, so the only row ever created and bound is the header at position 0.
 */
public class IntroduceAdapter extends RecyclerView.Adapter {
    private Context context;
    private DataInfoIpDetail ipDetail;
    /**
     * Read once from DeviceUtils.isMemoryLow in the constructor and passed to the leader avatar on
     * each bind.
     */
    private boolean lowRamPhone;
    /**
     * Supplies the group's tag response; bindIdol and bindFansGroup fill their sections only when
     * its group type is 1.
     */
    private DataGroupDetails groupDetails;
    /**
     * Source page name handed to the related group list along with the group id and extras.
     */
    private String sourcePage;
    private Bundle extras;
    private static final int TYPE_HEADER = 0;
    private final static int headerLayoutRes = R.layout.group_layout_introduce_header;
    /**
     * Set in onCreateViewHolder and null until the RecyclerView creates the header, so pauseBanner
     * and resumeBanner do nothing before then.
     */
    private HeaderViewHolder headerHolder;
    /**
     * Largest number of real guardian members shown; one extra entry is appended after them, which
     * fills the seven-column grid.
     */
    private final int maxGuardMembers = 6;
    /**
     * Created lazily in bindFansGroup and reused across binds.
     */
    private GroupGuardianGroupMemberAdapter guardMemberAdapter;

    /**
     * Stores the context, source page and extras used later for page params and routing; data
     * arrives afterwards through setData.
     */
    public IntroduceAdapter(Context context, String sourcePage, Bundle extras) {
        this.context = context;
        this.sourcePage = sourcePage;
        this.extras = extras;
        this.lowRamPhone = DeviceUtils.isMemoryLow();
    }

    /**
     * Looks up every header view once and sets up the two nested lists, so the bind methods only
     * fill in data and toggle visibility.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        BannerView<DataAdv> bannerView;
        ViewGroup leaderLayout;
        AvatarImageView leaderAvatar;
        TextView leaderName;
        UserIdentificationInfoLayout leaderLevelLayout;
        LinearLayout introduceHeader;
        TextView briefIntroduce;
        UserInfoCombineLayout userInfoCombineLayout;
        GroupGalleryView groupList;
        RecyclerView materialList;
        GroupPartyListView partyList;
        GroupContributorGalleryView coserList;
        View materialContainer;
        TextView userInKilaTitle;
        View userKilaLayout;
        View footView;
        View materialTitleLayout;
        GroupIpMaterialAdapter materialAdapter;
        View uniqueHostLayout;
        AvatarImageView hostAvatar;
        TextView hostName;
        TextView hostSlogan;
        TextView guardName;
        GroupUserInfoView bottomUserView;
        LinearLayout guardGroupLayout;
        TextView guardMsg;
        TextView joinGuardian;
        RecyclerView guardMemberList;
        View emptyMembersLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.banner_view);
            bannerView.setIndicatorMargin(DensityUtils.dp2px(itemView.getContext(), 19.0F));
            leaderLayout = itemView.findViewById(R.id.fl_group_leader);
            leaderAvatar = itemView.findViewById(R.id.iv_leader_avatar);
            leaderName = itemView.findViewById(R.id.tv_leader_name);
            leaderLevelLayout = itemView.findViewById(R.id.level_layout);
            introduceHeader = itemView.findViewById(R.id.ll_group_introduce_header);
            briefIntroduce = itemView.findViewById(R.id.tv_sub_text);
            userInfoCombineLayout = itemView.findViewById(R.id.userInfoCombineLayout);
            // 相关周边
            groupList = itemView.findViewById(R.id.groupList);
            // 物料
            materialList = itemView.findViewById(R.id.rv__material);
            // 周边见面会
            partyList = itemView.findViewById(R.id.group_party);
            // Coser列表
            coserList = itemView.findViewById(R.id.coserList);
            materialContainer = itemView.findViewById(R.id.rl_group_music);
            userInKilaTitle = itemView.findViewById(R.id.tv_user_in_kila);
            // The title is formatted with the app name taken from resources.
            userInKilaTitle.setText(StringResUtil.getString(R.string.group_voice_actor_info_title,
                    ResourceUtils.getString(R.string.app_name)));
            userKilaLayout = itemView.findViewById(R.id.fl_user_kila);
            footView = itemView.findViewById(R.id.tv_foot);
            materialTitleLayout = itemView.findViewById(R.id.rl_material_title_layout);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            materialList.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off on both inner lists so that drags scroll the outer
            // list instead of being taken by the inner one.
            materialList.setNestedScrollingEnabled(false);
            // The material adapter lives as long as the holder; bindMaterials only pushes new data
            // into it.
            materialAdapter = new GroupIpMaterialAdapter();
            materialList.setAdapter(materialAdapter);
            uniqueHostLayout = itemView.findViewById(R.id.ll_unique_host);
            hostAvatar = itemView.findViewById(R.id.iv_host_avatar);
            hostName = itemView.findViewById(R.id.tv_host_name);
            hostSlogan = itemView.findViewById(R.id.tv_host_slogon);
            guardName = itemView.findViewById(R.id.tv_guard_name);
            bottomUserView = itemView.findViewById(R.id.view_bottom_user);
            guardGroupLayout = itemView.findViewById(R.id.ll_group_guard);
            guardMsg = itemView.findViewById(R.id.tv_guard_msg);
            joinGuardian = itemView.findViewById(R.id.join_bind_guardian);
            guardMemberList = itemView.findViewById(R.id.guard_group_member);
            // Seven columns fit the at most six members plus the extra entry that bindFansGroup
            // appends.
            guardMemberList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7));
            guardMemberList.setNestedScrollingEnabled(false);
            emptyMembersLayout = itemView.findViewById(R.id.ll_empty_members);
        }
    }

    /**
     * Position 0 maps to TYPE_HEADER, and the RecyclerView default view type is also 0, so every
     * position gets the header type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    /**
     * Shows the related group gallery only when ipDetail has a non-empty tag list; the visibility
     * set right after the null check is overridden by the list check.
     */
    private void bindRelatedGroups(HeaderViewHolder holder) {
        if (ipDetail == null) {
            holder.groupList.setVisibility(View.GONE);
            return;
        } else {
            holder.groupList.setVisibility(View.VISIBLE);
        }
        List<DataGroup> tagRespList = ipDetail.getTagRespList();
        if (tagRespList == null || tagRespList.isEmpty()) {
            holder.groupList.setVisibility(View.GONE);
        } else {
            holder.groupList.setVisibility(View.VISIBLE);
            holder.groupList.setTitleViewBoldStyle();
            holder.groupList.bindData(context.getString(R.string.group_related_group), ipDetail, 0);
            // The list adapter is looked up twice, and page params (source page, group id, extras)
            // are set only when it exists.
            if (holder.groupList.getListAdapter(context) != null) {
                holder.groupList.getListAdapter(context).setPageParams(sourcePage, ipDetail.getId(), extras);
            }
        }
    }

    /**
     * Shows the material list when ipDetail has at least one material; every null or empty path
     * falls through to the hide at the end.
     */
    private void bindMaterials(HeaderViewHolder holder) {
        if (ipDetail != null) {
            List<MaterialResp> list = ipDetail.getMaterialRespList();
            if (list != null && list.size() > 0) {
                holder.materialContainer.setVisibility(View.VISIBLE);
                holder.materialAdapter.setBgColor(R.color.color_E6FFFFFF);
                holder.materialAdapter.setData(ipDetail.getMaterialRespList());
                holder.materialTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the ipDetail field at click time, so it routes with
                        // whatever detail is current then, not the one from this bind.
                        RouteUtils.openRoute(context, IdFormatter.buildMaterialRoute(ipDetail.getId()));
                    }
                });
                return;
            }
        }
        holder.materialContainer.setVisibility(View.GONE);
    }

    /**
     * Follows the same pattern as bindRelatedGroups: it is hidden when ipDetail or its coser
     * contributor list is null or empty, and otherwise titled in bold and bound with the whole
     * detail.
     */
    private void bindCoserContributors(HeaderViewHolder holder) {
        if (ipDetail == null) {
            holder.coserList.setVisibility(View.GONE);
            return;
        } else {
            holder.coserList.setVisibility(View.VISIBLE);
        }
        List<ContributorRespSimpleInfo> coserContributorsRespList = ipDetail.getCoserContributorsRespList();
        if (coserContributorsRespList == null || coserContributorsRespList.isEmpty()) {
            holder.coserList.setVisibility(View.GONE);
        } else {
            holder.coserList.setVisibility(View.VISIBLE);
            holder.coserList.setTitleViewBoldStyle();
            holder.coserList.bindData(context.getString(R.string.group_cos_list_title), ipDetail, 5);
        }
    }

    /**
     * Hides the banner when ipDetail is null or has no banner entries, and otherwise shows it with
     * that list.
     */
    private void bindBanner(HeaderViewHolder holder) {
        if (ipDetail == null) {
            holder.bannerView.setVisibility(View.GONE);
            return;
        }
        List<DataAdv> advBannerInfoList = ipDetail.getAdvBannerInfoList();
        if (advBannerInfoList != null && advBannerInfoList.size() > 0) {
            // The FullScreenBannerAdapter is attached only on the first bind that has banners,
            // with the package name as its request page, and viewpager nested scrolling is turned
            // off at the same time; later binds just swap the data list.
            if (holder.bannerView.getAdapter() == null) {
                holder.bannerView.setAdapter(new FullScreenBannerAdapter(this.context, this.context.getPackageName()));
                holder.bannerView.setVP2NestedScrollEnable(false);
            }
            holder.bannerView.setVisibility(View.VISIBLE);
            holder.bannerView.setDataList(advBannerInfoList);
        } else {
            holder.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the introduction header with the brief text when the description is non-empty, and
     * hides it when ipDetail is null or the text is null or empty.
     */
    private void bindBriefIntroduce(HeaderViewHolder holder) {
        if (ipDetail != null) {
            String description = ipDetail.getGroupBriefIntroduce();
            if (TextUtils.isEmpty(description)) {
                holder.introduceHeader.setVisibility(View.GONE);
            } else {
                holder.introduceHeader.setVisibility(View.VISIBLE);
                holder.briefIntroduce.setText(description);
                // Size 13 is set again on every bind, in scaled pixels, the default unit of
                // setTextSize(float).
                holder.briefIntroduce.setTextSize(13);
            }
        } else {
            holder.introduceHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the party list when ipDetail has at least one adv info entry, passing the group id as
     * the third argument.
     */
    private void bindPartyList(HeaderViewHolder holder) {
        if (ipDetail != null) {
            List<DataAdv> advInfoRespList = ipDetail.getAdvInfoRespList();
            if (advInfoRespList != null && advInfoRespList.size() > 0) {
                holder.partyList.setVisibility(View.VISIBLE);
                holder.partyList.setTitleViewBoldStyle();
                holder.partyList.bindData(context.getString(R.string.group_tv_ip_page_party_title), ipDetail, ipDetail.getId());
            } else {
                holder.partyList.setVisibility(View.GONE);
            }
        } else {
            holder.partyList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the linked user's title and layout with a follow button when ipDetail has a user
     * response, and otherwise hides both.
     */
    private void bindUserInfo(final HeaderViewHolder holder) {
        if (ipDetail != null && ipDetail.getUserResp() != null) {
            final DataLogin dataUser = ipDetail.getUserResp();
            // The outer check already guarantees a non-null user, so this block always runs.
            if (dataUser != null) {
                holder.userKilaLayout.setVisibility(View.VISIBLE);
                holder.userInKilaTitle.setVisibility(View.VISIBLE);
                // The follow state callbacks are left empty; the attention button only gets the
                // fixed request page string.
                holder.userInfoCombineLayout.bindUser(dataUser, new AttentionButton.AttentionStateListener() {
                    @Override
                    public void onFollowChanged(boolean isFollowed) {

                    }

                    @Override
                    public void onFollowResult(boolean result, boolean follow) {
                    }

                    @Override
                    public String getRequestPage() {
                        return "Android_IntroduceFragment";
                    }
                });
            }
            holder.userInfoCombineLayout.showFollowButton(true);
        } else {
            holder.userInKilaTitle.setVisibility(View.GONE);
            holder.userKilaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the leader row unless ipDetail has a leader user, and otherwise fills the avatar,
     * nickname and identification badges.
     */
    private void bindLeader(HeaderViewHolder holder) {
        if (ipDetail == null) {
            holder.leaderLayout.setVisibility(View.GONE);
            return;
        }
        final DataLogin leaderResp = ipDetail.getGroupLeaderUserResp();
        if (leaderResp == null) {
            holder.leaderLayout.setVisibility(View.GONE);
            return;
        }
        holder.leaderLayout.setVisibility(View.VISIBLE);
        holder.leaderAvatar.setLowRAMPhoneFlag(lowRamPhone);
        holder.leaderAvatar.setData(leaderResp, true);

        holder.leaderName.setText(leaderResp.getNickname());
        holder.leaderLevelLayout.setUserData(leaderResp);
        // Each badge click goes to its own destination: level detail for the user id, medal
        // detail, the route from buildKilaRoute after tracking click event "31", or the guard
        // group page with false and -1.
        holder.leaderLevelLayout.setOnUserIdentificationClickListener(new UserIdentifyClickListener() {
            @Override
            public void onLevelClick(long userId) {
                JumpServiceLocator.getInstance().getUserRouter().showLevelDetail(context, userId);
            }

            @Override
            public void onMedalClick(Context context, DataLogin dataLogin) {
                JumpServiceLocator.getInstance().getUserRouter().showMedalDetail(context, dataLogin);
            }

            @Override
            public void onKClick() {
                TrackManager.getInstance().trackClickEvent("31");
                RouteUtils.openRoute(context, IdFormatter.buildKilaRoute());
            }

            @Override
            public void onGuardGroupClick(long userId) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, userId, false, -1);
            }
        });
    }

    /**
     * Runs only for a group whose tag response has group type 1 and whose ipDetail carries a
     * guardian group response; those early returns leave the guard layout's visibility as it was,
     * while a missing inner fans group response hides it.
     */
    private void bindFansGroup(final HeaderViewHolder holder) {
        if (groupDetails == null) {
            return;
        }
        DataGroup dataGroup = groupDetails.getTagResp();
        if (dataGroup == null) {
            return;
        }
        int groupType = dataGroup.getGroupType();
        if (groupType != 1) {
            return;
        }
        if (ipDetail == null) {
            return;
        }
        final GuardianGroupResp gardianGroupResp = ipDetail.getFansGroupInfoResp();
        if (gardianGroupResp == null) {
            return;
        }

        final FansGroupResp groupResp = gardianGroupResp.getFansGroupResp();
        if (groupResp == null) {
            holder.guardGroupLayout.setVisibility(View.GONE);
            return;
        }
        holder.guardGroupLayout.setVisibility(View.VISIBLE);
        boolean ifJoin = groupResp.isIfJoin();
        // The group counts as the viewer's own when its anchor id equals the signed-in account id.
        boolean isMine = groupResp.getAnchorId() == ServiceHub.getInstance().getAccountService().getAccountId();

        // The join button is offered only to a viewer who has neither joined nor owns the group.
        if (ifJoin || isMine) {
            holder.joinGuardian.setVisibility(View.GONE);
        } else {
            holder.joinGuardian.setVisibility(View.VISIBLE);
        }

        // guardMsg is hidden for the owner and shown for members. When neither applies it is
        // hidden as well. An empty join time also keeps the previous text.
        if (isMine || !ifJoin) {
            holder.guardMsg.setVisibility(View.GONE);
        } else if (ifJoin){
            holder.guardMsg.setVisibility(View.VISIBLE);
            String joinDate = groupResp.getJoinTime();
            if (!TextUtils.isEmpty(joinDate)) {
                holder.guardMsg.setText(joinDate);
            }
        }

        // A new click listener is set on each bind and captures this bind's guardian response.
        holder.joinGuardian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinFansGroup(gardianGroupResp);
            }
        });
        // Built only on the first bind that reaches this point, so the anchor id passed to it
        // comes from that bind, and later binds reuse the same adapter.
        if (null == guardMemberAdapter) {
            guardMemberAdapter = new GroupGuardianGroupMemberAdapter(holder.itemView.getContext(),
                    null,
                    groupResp.getAnchorId(), false, 4);
        }

        // Members are copied into a new list so that appending the extra entry below leaves the
        // response's own list unchanged.
        List<DataLogin> members = new ArrayList<>();
        if (gardianGroupResp.getMemberList() == null || gardianGroupResp.getMemberList().size() <= 0) {
            holder.emptyMembersLayout.setVisibility(View.VISIBLE);
            holder.guardMemberList.setVisibility(View.GONE);
        } else {
            // For example, with 10 members entries 0 to 5 are copied, and with 4 all four are.
            if (gardianGroupResp.getMemberList().size() > maxGuardMembers) {
                members = new ArrayList<>(gardianGroupResp.getMemberList().subList(0, maxGuardMembers));
            } else {
                members = new ArrayList<>(gardianGroupResp.getMemberList());
            }
            // An entry with id -1 is appended after the real members, giving 7 items for six or
            // more members, or the member count plus one otherwise.
            DataLogin dataLogin = new DataLogin();
            dataLogin.setId(-1L);
            members.add(dataLogin);
            guardMemberAdapter.setData2(members);
            // The full member count from the fans group response is passed separately, because the
            // list holds at most six real members.
            guardMemberAdapter.setMemberNum(groupResp.getMemberCount());
            // The adapter is attached again on each bind, so the grid is rebound with the new
            // list.
            holder.guardMemberList.setAdapter(guardMemberAdapter);
            holder.emptyMembersLayout.setVisibility(View.GONE);
            holder.guardMemberList.setVisibility(View.VISIBLE);
        }

    }

    // 加入守护团
    public void joinFansGroup(GuardianGroupResp guardianGroupResp) {
        // Does nothing for a null response. Otherwise it opens the guard group page for the anchor
        // with the join flag true when the inner fans group response exists, and reports the join
        // click event in either case.
        if (guardianGroupResp == null) {
            return;
        }
        FansGroupResp groupResp = guardianGroupResp.getFansGroupResp();
        if (groupResp != null) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, groupResp.getAnchorId(), true, -1);
        }

        String currentPageId = "";
        String sourcePageId = "";
        // Page ids stay empty strings unless the context implements UxaPageProvider.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageInfo = (UxaPageProvider) context;
            currentPageId = pageInfo.getUxaPageId();
            sourcePageId = pageInfo.getSourcePageId();
        }

        // The event is sent with category "relation", name his_guard_group_click_join and value
        // "1", plus the current and source page ids.
        PageSourceHelper.reportEvent(context, "relation", "his_guard_group_click_join", "1", null,
                currentPageId, sourcePageId);
    }


    /**
     * Like bindFansGroup, this runs only for group type 1 with a non-null ipDetail and leaves the
     * host layout unchanged on those early returns; a missing idol user hides it.
     */
    private void bindIdol(final HeaderViewHolder holder) {
        if (groupDetails == null) {
            return;
        }
        DataGroup dataGroup = groupDetails.getTagResp();
        if (dataGroup == null) {
            return;
        }
        int groupType = dataGroup.getGroupType();
        if (groupType != 1) {
            return;
        }
        if (ipDetail == null) {
            return;
        }
        final DataLogin idolUser = ipDetail.getIdolUserResp();
        if (idolUser == null) {
            holder.uniqueHostLayout.setVisibility(View.GONE);
            return;
        }
        holder.uniqueHostLayout.setVisibility(View.VISIBLE);

        // Without an honor response the user view gets style id 0 and an empty level name.
        int styleId = 0;
        String levelName = "";
        UserHonorResp userHonorResp = idolUser.getUserHonorResp();
        if (userHonorResp != null) {
            styleId = userHonorResp.getStyleId();
            levelName = userHonorResp.getItemName();
        }
        // A click on the user view opens level detail for the idol's uid; badge clicks go to level
        // detail, a medal route built from uid and nickname, the route from buildKilaRoute after
        // click event "30", or the guard group page.
        holder.bottomUserView.setUserInfo(idolUser, styleId, levelName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getUserRouter().showLevelDetail(context, idolUser.getUid());
            }
        }, new UserIdentifyClickListener() {

            @Override
            public void onLevelClick(long userId) {
                JumpServiceLocator.getInstance().getUserRouter().showLevelDetail(context, userId);
            }

            @Override
            public void onMedalClick(Context context, DataLogin dataLogin) {
                RouteUtils.openRoute(context, IdFormatter.buildMedalRoute(dataLogin.getUid(), dataLogin.getNickname()));

            }

            @Override
            public void onKClick() {
                TrackManager.getInstance().trackClickEvent("30");
                RouteUtils.openRoute(context, IdFormatter.buildKilaRoute());
            }

            @Override
            public void onGuardGroupClick(long userId) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, userId, false, -1);
            }
        });
        // The slogan is hidden without an introduction and shown otherwise. Its text is set either
        // way.
        if (TextUtils.isEmpty(idolUser.getIntroduction())) {
            holder.hostSlogan.setVisibility(View.GONE);
        } else {
            holder.hostSlogan.setVisibility(View.VISIBLE);
        }
        holder.hostSlogan.setText(idolUser.getIntroduction());

    }

    /**
     * Only TYPE_HEADER gets a holder, and that holder is also kept in headerHolder for the banner
     * controls.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            headerHolder = new HeaderViewHolder(LayoutInflater.from(context).inflate(headerLayoutRes, parent, false));
            return headerHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every position has type TYPE_HEADER and onCreateViewHolder builds
        // only HeaderViewHolder.
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        if (position == 0) {
            // The footer shows whenever ipDetail is set; the bind methods then run in this order,
            // each touching only its own section's views.
            holder.footView.setVisibility(ipDetail == null ? View.GONE : View.VISIBLE);
            bindBanner(holder);
            bindLeader(holder);
            bindIdol(holder);
            bindFansGroup(holder);
            bindBriefIntroduce(holder);
            bindUserInfo(holder);
            bindRelatedGroups(holder);
            bindMaterials(holder);
            bindPartyList(holder);
            bindCoserContributors(holder);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Drops only ipDetail and keeps groupDetails. On the rebind that follows, sections that check
     * ipDetail are hidden, while bindIdol and bindFansGroup return early and keep their current
     * state.
     */
    public void clearData() {
        this.ipDetail = null;
        notifyDataSetChanged();
    }

    /**
     * Replaces both data objects and rebinds the whole header; either may be null, which hides or
     * skips the sections that depend on it.
     */
    public void setData(DataInfoIpDetail detail, DataGroupDetails groupDetails) {
        this.ipDetail = detail;
        this.groupDetails = groupDetails;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until the header has been created; otherwise it pauses the banner loop.
     */
    public void pauseBanner() {
        if (headerHolder != null && headerHolder.bannerView != null) {
            headerHolder.bannerView.pauseLoop();
        }
    }

    /**
     * Counterpart of pauseBanner: it restarts the banner loop once the header exists.
     */
    public void resumeBanner() {
        if (headerHolder != null && headerHolder.bannerView != null) {
            headerHolder.bannerView.resumeLoop();
        }
    }

}

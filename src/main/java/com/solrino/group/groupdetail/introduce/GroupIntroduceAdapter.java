/*
 * Shows a group's introduction tab as one RecyclerView row that holds many header sections.
 * setData stores the ip detail and group details and asks for a rebind. onBindViewHolder then runs
 * each bind helper in turn. Most helpers hide their section when their data is missing and fill it
 * otherwise; the idol and fans-group sections are drawn only when the group type is 1. The created
 * holder is kept in a field so that pauseBanner and resumeBanner can reach the banner outside
 * binding, and the fans-group member adapter is built once and reused on later binds.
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

import chat.JumpServiceLocator;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.guard.GuardianGroupResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.group.R;
import com.solrino.group.adapter.GroupIpMaterialAdapter;
import com.solrino.group.adapter.GroupMemberAdapter;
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

import app.config7.SchemeUrls;
import app.feed.ClickHandler;
import app.pay.ConsumeReporter;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;

/**
 * 内容: 主页-组织介绍tab 详情-底部数据展示.
 * <p>
 */
public class GroupIntroduceAdapter extends RecyclerView.Adapter {

    /**
     * View type of the only row. onBindViewHolder compares the position with this constant, which
     * works because the header sits at position 0 and the constant is 0.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int HEADER_LAYOUT_RES =
            R.layout.group_layout_introduce_header;
    /**
     * Used to inflate the layout, look up strings and start navigation. When it implements
     * UxaPageProvider, its page ids are also added to analytics events.
     */
    private Context context;
    /**
     * Main data for the tab. It is null before setData and after clear(), and the bind helpers
     * check it before drawing.
     */
    private DataInfoIpDetail ipDetail;
    /**
     * Read once in the constructor and passed to the leader avatar on each bind.
     */
    private boolean isLowRamPhone;
    /**
     * Supplies the group type that gates the idol and fans-group sections. It is set only through
     * setData; clear() leaves it unchanged.
     */
    private DataGroupDetails groupDetails;
    /**
     * Built on the first fans-group bind with that call's anchor id, then reused on every later
     * bind.
     */
    private GroupMemberAdapter fansGroupAdapter;
    /**
     * The most recently created header holder. It stays null until onCreateViewHolder runs, so the
     * banner pause and resume calls do nothing before then.
     */
    private IntroduceViewHolder holder;
    /**
     * Number of real guard members copied into the grid before the "more" entry is added. With the
     * 7-column grid, 6 members plus the entry fill exactly one row.
     */
    private final int maxMemberCount = 6;
    /**
     * Passed unchanged, together with args, to the related-group gallery's adapter.
     */
    private String sourceTag;
    private Bundle args;

    /**
     * Stores the host inputs and samples the low-memory flag once, so later binds reuse that
     * value.
     */
    public GroupIntroduceAdapter(Context context, String sourceTag, Bundle args) {
        this.context = context;
        this.sourceTag = sourceTag;
        this.args = args;
        isLowRamPhone = DeviceUtils.isMemoryLow();
    }

    /**
     * Looks up every header view once and does fixed setup: banner item spacing, a vertical linear
     * list with its own adapter for materials, and a 7-column grid for guard members. Both inner
     * lists have nested scrolling turned off, so they move with the outer list.
     */
    static class IntroduceViewHolder extends RecyclerView.ViewHolder {

        BannerView<DataAdv> banner;

        /** 组长头像信息等布局的容器 */
        ViewGroup leaderContainer;

        /** 头像框布局中的头像 */
        AvatarImageView leaderAvatar;

        /** 头像框布局中的名称 */
        TextView leaderName;

        /** 头像框布局中的用户标识信息 */
        UserIdentificationInfoLayout leaderIdentification;

        /** 简介父布局 */
        LinearLayout introLayout;

        /** 简介文字 */
        TextView introText;

        UserInfoCombineLayout userInfoView;

        GroupGalleryView groupGallery;

        RecyclerView materialRecycler;

        GroupPartyListView partyList;

        GroupContributorGalleryView coserGallery;

        /**
         * Created once per holder here. bindMaterials only feeds it items and a color.
         */
        GroupIpMaterialAdapter materialAdapter;

        /**
         * Container of the whole materials section, which bindMaterials shows or hides.
         */
        View musicLayout;

        TextView appUserText;

        View appUserLayout;

        /**
         * Shown only while ip detail data is present.
         */
        View footView;

        View materialTitleLayout;

        /**
         * Container of the idol section, which bindIdolSection shows or hides.
         */
        View uniqueHostLayout;

        AvatarImageView hostAvatar;

        TextView hostName;

        TextView hostSlogan;

        TextView guardName;

        GroupUserInfoView bottomUserView;

        LinearLayout guardLayout;

        TextView guardMsg;

        TextView joinGuardianButton;

        /**
         * Grid of guard members, which is swapped with emptyMembersLayout when the member list is
         * empty.
         */
        RecyclerView guardMemberList;

        View emptyMembersLayout;

        IntroduceViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_view);
            // Converts 19dp to pixels for the current screen density; for example, at density 2
            // this gives 38px.
            banner.setItemSpacing(DensityUtils.dp2px(itemView.getContext(), 19f));
            leaderContainer = itemView.findViewById(R.id.fl_group_leader);
            leaderAvatar = itemView.findViewById(R.id.iv_leader_avatar);
            leaderName = itemView.findViewById(R.id.tv_leader_name);
            leaderIdentification = itemView.findViewById(R.id.level_layout);
            introLayout = itemView.findViewById(R.id.ll_group_introduce_header);
            introText = itemView.findViewById(R.id.tv_sub_text);
            userInfoView = itemView.findViewById(R.id.userInfoCombineLayout);
            groupGallery = itemView.findViewById(R.id.groupList);
            materialRecycler = itemView.findViewById(R.id.rv__material);
            partyList = itemView.findViewById(R.id.group_party);
            coserGallery = itemView.findViewById(R.id.coserList);
            musicLayout = itemView.findViewById(R.id.rl_group_music);
            appUserText = itemView.findViewById(R.id.tv_user_in_kila);
            // The title is built by formatting a string resource with the app name.
            appUserText.setText(StringResUtil.format(R.string.group_voice_actor_info_title, ResourceUtils.getString(R.string.app_name)));
            appUserLayout = itemView.findViewById(R.id.fl_user_kila);
            footView = itemView.findViewById(R.id.tv_foot);
            materialTitleLayout = itemView.findViewById(R.id.rl_material_title_layout);

            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            materialRecycler.setLayoutManager(layoutManager);
            // Turned off so the material rows do not scroll on their own inside the outer list.
            materialRecycler.setNestedScrollingEnabled(false);
            materialAdapter = new GroupIpMaterialAdapter();
            materialRecycler.setAdapter(materialAdapter);

            uniqueHostLayout = itemView.findViewById(R.id.ll_unique_host);
            hostAvatar = itemView.findViewById(R.id.iv_host_avatar);
            hostName = itemView.findViewById(R.id.tv_host_name);
            hostSlogan = itemView.findViewById(R.id.tv_host_slogon);
            guardName = itemView.findViewById(R.id.tv_guard_name);
            bottomUserView = itemView.findViewById(R.id.view_bottom_user);

            guardLayout = itemView.findViewById(R.id.ll_group_guard);
            guardMsg = itemView.findViewById(R.id.tv_guard_msg);
            joinGuardianButton = itemView.findViewById(R.id.join_bind_guardian);
            guardMemberList = itemView.findViewById(R.id.guard_group_member);
            // Seven columns, which fits the 6 members plus the "more" entry that bindFansGroup
            // builds.
            guardMemberList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7));
            guardMemberList.setNestedScrollingEnabled(false);
            emptyMembersLayout = itemView.findViewById(R.id.ll_empty_members);
        }
    }

    /**
     * Drops the ip detail and rebinds. Sections that check ipDetail then hide, while groupDetails
     * is kept.
     */
    public void clear() {
        ipDetail = null;
        notifyDataSetChanged();
    }

    // 加入守护团
    public void onJoinGuardGroup(GuardianGroupResp guardianGroupResp) {
        // A null response skips both navigation and tracking.
        if (null == guardianGroupResp) {
            return;
        }
        // Navigation happens only when a fans group is present, but the click is tracked either
        // way.
        FansGroupResp fansGroupResp = guardianGroupResp.getFansGroupResp();
        if (null != fansGroupResp) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, fansGroupResp.getAnchorId(), true, -1);
        }
        // These stay empty when the context does not provide page ids.
        String fromUxaPageId = "";
        String fromUxaSourcePageId = "";
        if (context instanceof UxaPageProvider) {
            fromUxaPageId = ((UxaPageProvider) context).getUxaPageId();
            fromUxaSourcePageId = ((UxaPageProvider) context).getSourcePageId();
        }
        AnalyticsTracker.trackWithParams(context, "relation", "his_guard_group_click_join",
                "1", null, fromUxaPageId, fromUxaSourcePageId);
    }

    /**
     * Either argument may be null. The single row is rebound, and every section re-checks its
     * data.
     */
    public void setData(DataInfoIpDetail ipDetail, DataGroupDetails groupDetails) {
        this.ipDetail = ipDetail;
        this.groupDetails = groupDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 exists because getItemCount returns 1; any other position falls back to
        // the default type.
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    /**
     * Called by the host to stop banner cycling. It does nothing when no holder or banner exists
     * yet.
     */
    public void pauseBanner() {
        if (holder != null && null != holder.banner) {
            holder.banner.pause();
        }
    }

    /**
     * Counterpart of pauseBanner, with the same null guards.
     */
    public void resumeBanner() {
        if (holder != null && null != holder.banner) {
            holder.banner.resume();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even without data, because the sections hide themselves instead.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because IntroduceViewHolder is the only holder type that
        // onCreateViewHolder creates.
        IntroduceViewHolder itemHolder = (IntroduceViewHolder) holder;
        if (position == VIEW_TYPE_HEADER) {
            //头部
            itemHolder.footView.setVisibility(ipDetail == null ? View.GONE : View.VISIBLE);
            // Each helper writes to its own views, so the call order does not change the result.
            bindBanner(itemHolder);
            bindLeader(itemHolder);
            bindIdolSection(itemHolder);
            bindFansGroup(itemHolder);
            bindBriefIntroduce(itemHolder);
            bindUserAttention(itemHolder);
            bindRelatedGroups(itemHolder);
            bindMaterials(itemHolder);
            bindPartyList(itemHolder);
            bindCoserList(itemHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header returns null; getItemViewType never produces another
        // type.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_HEADER) {
            viewHolder = new IntroduceViewHolder(LayoutInflater.from(context).inflate(
                    HEADER_LAYOUT_RES, parent, false));
            // Kept so that pauseBanner and resumeBanner can reach this holder's banner.
            holder = (IntroduceViewHolder) viewHolder;
        }
        return viewHolder;
    }

    /**
     * Hides the banner when there is no detail or the ad list is null or empty. Otherwise it shows
     * the banner and replaces its data on every bind.
     */
    private void bindBanner(IntroduceViewHolder itemHolder) {
        if (ipDetail == null) {
            itemHolder.banner.setVisibility(View.GONE);
            return;
        }
        List<DataAdv> adv = ipDetail.getAdvBannerInfoList();
        if (adv == null || adv.size() <= 0) {
            itemHolder.banner.setVisibility(View.GONE);
            return;
        }
        // The adapter is attached only on the first bind that has ads, and nested scrolling is
        // turned off at the same time; later binds reuse both.
        if (itemHolder.banner.getAdapter() == null) {
            itemHolder.banner.setAdapter(new FullScreenBannerAdapter(context, context.getPackageName()));
            itemHolder.banner.setVP2NestedScrollEnable(false);
        }
        itemHolder.banner.setVisibility(View.VISIBLE);
        itemHolder.banner.setData(adv);
    }

    /**
     * Hides the leader block when there is no detail or no leader. Otherwise it fills in the
     * avatar, nickname and identification badges, and sends badge taps to guard-group, account,
     * medal or recharge screens.
     */
    private void bindLeader(final IntroduceViewHolder itemHolder) {
        if (null == ipDetail) {
            itemHolder.leaderContainer.setVisibility(View.GONE);
            return;
        }
        DataLogin leader = ipDetail.getGroupLeaderUserResp();
        if (leader == null) {
            itemHolder.leaderContainer.setVisibility(View.GONE);
            return;
        }
        itemHolder.leaderContainer.setVisibility(View.VISIBLE);
        itemHolder.leaderAvatar.setLowRAMPhoneFlag(isLowRamPhone);
        itemHolder.leaderAvatar.setData(leader, true);
        itemHolder.leaderName.setText(leader.getNickname());
        itemHolder.leaderIdentification.bindLoginDefault(leader);
        itemHolder.leaderIdentification.setOnUserIdentificationClickListener(new ClickHandler() {

            @Override
            public void onGuardGroupClick(long uid) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, uid, false, -1);
            }

            @Override
            public void onMedalClick(Context context, DataLogin userInfo) {
                JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, userInfo);
            }

            @Override
            public void onLevelClick(long uid) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, uid);
            }

            @Override
            public void onKClick() {
                // The sub scene "31" is set before the recharge page opens; the idol card uses
                // "30", so the two entry points report different values.
                ConsumeReporter.getInstance().setSubScene("31");
                RouteUtils.open(context, SchemeUrls.vipRechargeUrl());
            }
        });
    }

    /**
     * Runs only when the group type is 1 and the detail is loaded. It hides the idol block when
     * there is no idol user; otherwise it fills the bottom user card and the slogan.
     */
    private void bindIdolSection(IntroduceViewHolder itemHolder) {
        if (null != groupDetails) {
            DataGroup group = groupDetails.getTagResp();
            if (group != null && group.getGroupType() == 1) {
                if (ipDetail != null) {
                    final DataLogin idolUser = ipDetail.getIdolUserResp();
                    if (null == idolUser) {
                        itemHolder.uniqueHostLayout.setVisibility(View.GONE);
                    } else {
                        itemHolder.uniqueHostLayout.setVisibility(View.VISIBLE);
                        UserHonorResp userHonorResp = idolUser.getUserHonorResp();
                        // When the idol has no honor data, the card gets style 0 and an empty item
                        // name.
                        int styleId = 0;
                        String itemName = "";
                        if (null != userHonorResp) {
                            styleId = userHonorResp.getStyleId();
                            itemName = userHonorResp.getItemName();
                        }
                        // Tapping the card body opens the idol's account page; badge taps go
                        // through the handler below.
                        itemHolder.bottomUserView.setUserInfo(idolUser, styleId, itemName, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, idolUser.getUid());
                            }
                        }, new ClickHandler() {

                            @Override
                            public void onGuardGroupClick(long uid) {
                                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, uid, false, -1);
                            }

                            @Override
                            public void onMedalClick(Context context, DataLogin userInfo) {
                                // Here a medal tap opens the idol's medal list, built from their
                                // uid and nickname, whereas the leader block's medal tap goes to a
                                // different screen.
                                RouteUtils.open(context,SchemeUrls.userMedalListUrl(userInfo.getUid(),userInfo.getNickname()));
                            }

                            @Override
                            public void onLevelClick(long uid) {
                                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, uid);
                            }

                            @Override
                            public void onKClick() {
                                ConsumeReporter.getInstance().setSubScene("30");
                                RouteUtils.open(context, SchemeUrls.vipRechargeUrl());
                            }
                        });

                        // The slogan is hidden when the introduction is null or empty, but the
                        // text is still set, so any earlier text is replaced.
                        if (TextUtils.isEmpty(idolUser.getIntroduction())) {
                            itemHolder.hostSlogan.setVisibility(View.GONE);
                        } else {
                            itemHolder.hostSlogan.setVisibility(View.VISIBLE);
                        }
                        itemHolder.hostSlogan.setText(idolUser.getIntroduction());
                    }
                }
            }
        }
    }

    /**
     * The coser gallery is shown only when the detail has a non-empty contributor list. The
     * gallery then gets a bold title, the whole detail and a fixed argument of 5.
     */
    private void bindCoserList(IntroduceViewHolder itemHolder) {
        if (ipDetail == null) {
            itemHolder.coserGallery.setVisibility(View.GONE);
        } else {
            itemHolder.coserGallery.setVisibility(View.VISIBLE);
            List<ContributorRespSimpleInfo> infoList = ipDetail.getCoserContributorsRespList();
            if (infoList == null || infoList.isEmpty()) {
                itemHolder.coserGallery.setVisibility(View.GONE);
            } else {
                itemHolder.coserGallery.setVisibility(View.VISIBLE);
                itemHolder.coserGallery.setTitleViewBoldStyle();
                itemHolder.coserGallery.bindData(context.getString(R.string.group_cos_list_title), ipDetail, new Integer[]{5});
            }
        }
    }

    /**
     * Shows the party section only when the detail's ad info list is non-empty, and passes the ip
     * id as the extra argument.
     */
    private void bindPartyList(IntroduceViewHolder itemHolder) {
        if (ipDetail != null) {
            List<DataAdv> advInfoList = ipDetail.getAdvInfoRespList();
            if (advInfoList == null || advInfoList.size() <= 0) {
                itemHolder.partyList.setVisibility(View.GONE);
            } else {
                itemHolder.partyList.setVisibility(View.VISIBLE);
                itemHolder.partyList.setTitleViewBoldStyle();
                itemHolder.partyList.bindData(context.getString(R.string.group_tv_ip_page_party_title), ipDetail, new Integer[]{ipDetail.getId()});
            }
        } else {
            itemHolder.partyList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the materials section when the detail has a non-empty list. Rows are drawn in the
     * given color, and tapping the title opens the material list for this ip id.
     */
    private void bindMaterials(IntroduceViewHolder itemHolder) {
        if (ipDetail != null) {
            List<MaterialResp> list = ipDetail.getMaterialRespList();
            if (list != null && list.size() > 0) {
                itemHolder.musicLayout.setVisibility(View.VISIBLE);

                itemHolder.materialAdapter.setItemColorRes(R.color.color_E6FFFFFF);
                itemHolder.materialAdapter.setItems(ipDetail.getMaterialRespList());
                itemHolder.materialTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the ipDetail field at tap time, not at bind time.
                        RouteUtils.open(context, SchemeUrls.ipMaterialListUrl(ipDetail.getId()));
                    }
                });
            } else {
                itemHolder.musicLayout.setVisibility(View.GONE);
            }
        } else {
            itemHolder.musicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the brief introduction only when it is non-empty and sets it at 13, which
     * setTextSize(float) treats as sp.
     */
    private void bindBriefIntroduce(IntroduceViewHolder itemHolder) {
        if (ipDetail != null) {
            String text;
            text = ipDetail.getGroupBriefIntroduce();
            if (TextUtils.isEmpty(text)) {
                itemHolder.introLayout.setVisibility(View.GONE);
            } else {
                itemHolder.introLayout.setVisibility(View.VISIBLE);
                itemHolder.introText.setText(text);

                // The size is set only on this branch.
                itemHolder.introText.setTextSize(13f);
            }
        } else {
            itemHolder.introLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both the title and the user block when there is no detail or no user. Otherwise it
     * binds the user with a follow callback that only reports the request page name and ignores
     * status changes and errors.
     */
    private void bindUserAttention(IntroduceViewHolder itemHolder) {
        if (ipDetail == null || ipDetail.getUserResp() == null) {
            itemHolder.appUserText.setVisibility(View.GONE);
            itemHolder.appUserLayout.setVisibility(View.GONE);
            return;
        }
        DataLogin dataLogin = ipDetail.getUserResp();
        if (dataLogin != null) {
            itemHolder.appUserLayout.setVisibility(View.VISIBLE);
            itemHolder.appUserText.setVisibility(View.VISIBLE);
            itemHolder.userInfoView.setUserInfo(dataLogin, new AttentionButton.FollowCallback() {
                @Override
                public void onFollowStatusChanged(boolean succeeded, boolean newStatus) {

                }

                @Override
                public String getRequestPage() {
                    return "Android_IntroduceFragment";
                }

                @Override
                public void onFollowError(boolean newStatus) {

                }
            });
        }
        // Fan count display is turned on after each bind that gets past the early return.
        itemHolder.userInfoView.setFansVisible(true);
    }

    /**
     * Shows the related-group gallery only when the detail has a non-empty tag list. It then
     * passes the source tag, ip id and host args to the gallery's adapter when createAdapter
     * returns one.
     */
    private void bindRelatedGroups(final IntroduceViewHolder itemHolder) {
        if (ipDetail == null) {
            itemHolder.groupGallery.setVisibility(View.GONE);
        } else {
            itemHolder.groupGallery.setVisibility(View.VISIBLE);
            List<DataGroup> infoList = ipDetail.getTagRespList();
            if (infoList == null || infoList.isEmpty()) {
                itemHolder.groupGallery.setVisibility(View.GONE);
            } else {
                itemHolder.groupGallery.setVisibility(View.VISIBLE);
                itemHolder.groupGallery.setTitleViewBoldStyle();
                itemHolder.groupGallery.bindData(
                        context.getString(R.string.group_related_group), ipDetail, new Integer[]{0});
                if (itemHolder.groupGallery.createAdapter(context) != null) {
                    itemHolder.groupGallery.createAdapter(context).setSourceInfo(sourceTag, ipDetail.getId(), args);
                }
            }
        }
    }

    /**
     * Runs only when the group type is 1 and the detail has a fans group. It decides whether the
     * join button and join-time message appear, then fills the member grid or shows the empty
     * layout. The guard layout is hidden only when the guardian response exists but has no fans
     * group.
     */
    private void bindFansGroup(IntroduceViewHolder itemHolder) {
        if (null != groupDetails) {
            DataGroup group = groupDetails.getTagResp();
            if (group != null && group.getGroupType() == 1) {
                if (ipDetail != null) {
                    GuardianGroupResp guardianGroupResp = ipDetail.getFansGroupInfoResp();
                    if (guardianGroupResp != null) {
                        FansGroupResp fansGroupResp = guardianGroupResp.getFansGroupResp();
                        if (null != fansGroupResp) {
                            itemHolder.guardLayout.setVisibility(View.VISIBLE);
                            boolean hasJoinGroup = fansGroupResp.isIfJoin();
                            // True when the anchor is the logged-in account, so the anchor never
                            // sees a join button for their own group.
                            boolean isHitHost = fansGroupResp.getAnchorId() == ServiceHub.getInstance().getAccountService().getAccountId() ? true : false;
                            if (!hasJoinGroup && !isHitHost) {
                                // 未加入此守护团，且不是此主播
                                itemHolder.joinGuardianButton.setVisibility(View.VISIBLE);
                            } else {
                                itemHolder.joinGuardianButton.setVisibility(View.GONE);
                            }

                            // 主播本人隐藏守护团加入信息，已加入的成员展示加入时间
                            if (isHitHost) {
                                itemHolder.guardMsg.setVisibility(View.GONE);
                            } else {
                                if (hasJoinGroup) {
                                    itemHolder.guardMsg.setVisibility(View.VISIBLE);
                                    String joinTime = fansGroupResp.getJoinTime();
                                    // An empty join time leaves whatever text the message view
                                    // already had.
                                    if (!TextUtils.isEmpty(joinTime)) {
                                        itemHolder.guardMsg.setText(joinTime);
                                    }
                                }
                            }

                            itemHolder.joinGuardianButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onJoinGuardGroup(guardianGroupResp);
                                }
                            });

                            // Created once with the first anchor id seen; later binds only replace
                            // its items.
                            if (null == fansGroupAdapter) {
                                fansGroupAdapter = new GroupMemberAdapter(itemHolder.itemView.getContext(), null, fansGroupResp.getAnchorId(), false, 4);
                            }

                            List<DataLogin> userList = new ArrayList<>();
                            // Copies at most maxMemberCount members and then adds a marker entry.
                            // For example, 10 members give 6 copies plus the marker, which is 7
                            // items, and 4 members give 4 plus the marker, which is 5. Copying
                            // into a new list keeps the marker out of the response's own list.
                            if (guardianGroupResp.getMemberList() != null && guardianGroupResp.getMemberList().size() > 0) {
                                if (guardianGroupResp.getMemberList().size() > maxMemberCount) {
                                    userList = new ArrayList<>(guardianGroupResp.getMemberList().subList(0, maxMemberCount));
                                } else {
                                    userList = new ArrayList<>(guardianGroupResp.getMemberList());
                                }

                                // 添加更多
                                DataLogin memberMore = new DataLogin();
                                // Id -1 marks the extra "more" entry at the end of the grid.
                                memberMore.setId(-1);
                                userList.add(memberMore);
                                fansGroupAdapter.setItems(userList);
                                // The group's total member count is passed to setRemainTime.
                                fansGroupAdapter.setRemainTime(fansGroupResp.getMemberCount());
                                itemHolder.guardMemberList.setAdapter(fansGroupAdapter);
                                itemHolder.emptyMembersLayout.setVisibility(View.GONE);
                                itemHolder.guardMemberList.setVisibility(View.VISIBLE);
                            } else {
                                // 守护团成员列表空状态布局
                                itemHolder.emptyMembersLayout.setVisibility(View.VISIBLE);
                                itemHolder.guardMemberList.setVisibility(View.GONE);
                            }
                        } else {
                            itemHolder.guardLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}

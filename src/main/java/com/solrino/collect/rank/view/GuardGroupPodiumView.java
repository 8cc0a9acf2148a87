/*
 * Shows the top three fan groups as a podium of three rows, each with a leader avatar and name, a
 * total intimacy figure and one featured member with a fan-group badge. The constructors inflate
 * one layout and cache all row, avatar and text views in a fixed first, second and third order.
 * setData binds list items 0 to 2 to those three slots in order through bindRankItem and hides the
 * slots that have no item. Taps on avatars and names are passed on as user ids through an optional
 * UserClickListener, which only the two-argument listener constructor sets.
 */
package com.solrino.collect.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;
import java.util.List;

import app.appinit.AppConfig;

/**
 * Fan guild ranking list view.
 */
public class GuardGroupPodiumView extends FrameLayout {

    /**
     * User name click / avatar click callback.
     */
    public interface UserClickListener {
        /**
         * Click username callback.
         *
         * @param userId user id.
         */
        void onUserNameClick(long userId);

        /**
         * Avatar click callback.
         *
         * @param userId user id.
         */
        void onUserAvatarClick(long userId);
    }

    /**
     * Kept for the resource lookups and the dp-to-pixel conversion that the click handlers and
     * member binding do after construction.
     */
    private Context hostContext;

    /**
     * Each group of three fields below is indexed by podium position and filled once by bindViews;
     * setData chooses among them only by position.
     */
    private View firstRankRow;
    private View secondRankRow;
    private View thirdRankRow;

    private AvatarImageView firstAvatar;
    private AvatarImageView secondAvatar;
    private AvatarImageView thirdAvatar;

    private TextView firstNameView;
    private TextView secondNameView;
    private TextView thirdNameView;

    private TextView firstIntimacyView;
    private TextView secondIntimacyView;
    private TextView thirdIntimacyView;

    private View firstMemberRow;
    private View secondMemberRow;
    private View thirdMemberRow;

    /**
     * Stays null when the view is inflated from XML, so all name and avatar taps do nothing in
     * that case.
     */
    private UserClickListener clickListener;

    /**
     * The listener is assigned only after the delegated constructor has inflated and bound the
     * views; no click can reach it before then, because listeners are attached later in setData.
     */
    public GuardGroupPodiumView(Context context, UserClickListener listener) {
        this(context, null, 0);
        clickListener = listener;
    }

    public GuardGroupPodiumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuardGroupPodiumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        // The layout is attached to this FrameLayout (the third argument is true), so bindViews
        // can then find the children with this view's own findViewById.
        LayoutInflater.from(context).inflate(
                R.layout.rank_view_guard_group_podium,
                this,
                true
        );
        bindViews();
    }

    private void bindViews() {
        firstRankRow = findViewById(R.id.rl_1);
        secondRankRow = findViewById(R.id.rl_2);
        thirdRankRow = findViewById(R.id.rl_3);
        firstAvatar = findViewById(R.id.iv_avatar_1);
        secondAvatar = findViewById(R.id.iv_avatar_2);
        thirdAvatar = findViewById(R.id.iv_avatar_3);
        firstNameView = findViewById(R.id.tv_name_1);
        secondNameView = findViewById(R.id.tv_name_2);
        thirdNameView = findViewById(R.id.tv_name_3);
        firstIntimacyView = findViewById(R.id.tv_intimacy_1);
        secondIntimacyView = findViewById(R.id.tv_intimacy_2);
        thirdIntimacyView = findViewById(R.id.tv_intimacy_3);
        firstMemberRow = findViewById(R.id.ll_group_member_1);
        secondMemberRow = findViewById(R.id.ll_group_member_2);
        thirdMemberRow = findViewById(R.id.ll_group_member_3);
    }

    /**
     * Fills one podium slot: the leader's name and avatar, the formatted intimacy, and the first
     * member in the group's member list. The row is made visible first, so a slot that an earlier
     * call hid becomes visible again when it gets data.
     */
    private void bindRankItem(
            final FansGroupResp group,
            View rowView,
            AvatarImageView avatarImageView,
            TextView nameView,
            TextView intimacyView,
            View memberRowView,
            int rankType
    ) {
        rowView.setVisibility(View.VISIBLE);
        final DataLogin userData = group.getUserResp();
        if (userData != null) {
            nameView.setText(userData.getNickname());
            // The avatar's log info always carries the user id and rankType "1"; scene "0" is
            // added only when the rank type is 2.
            HashMap<String, String> logInfo = new HashMap<>(4);
            logInfo.put("user", String.valueOf(userData.getId()));
            logInfo.put("rankType", "1");
            if (rankType == 2) {
                logInfo.put("scene", "0");
            }
            avatarImageView.setData(userData, true, logInfo);
            // Tapping anywhere on the row reports an avatar click for the leader; tapping the name
            // reports a name click.
            rowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onUserAvatarClick(userData.getId());
                    }
                }
            });
            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onUserNameClick(userData.getId());
                    }
                }
            });
        }
        // The unit flag from AppConfig is passed to the formatter, so the same total can be shown
        // in different forms depending on the app setting.
        intimacyView.setText(NumberFormatUtil.formatOptionalThousand(
                group.getTotalIntimacy(),
                AppConfig.isUnitThousand()
        ));
        // Only the first member of the list is shown; other members are ignored, and an empty or
        // null list leaves the member row untouched.
        if (group.getMemberList() != null && group.getMemberList().size() > 0) {
            final DataLogin dataLogin = group.getMemberList().get(0);
            if (dataLogin != null) {
                GuardGroupView fansGroupView =
                        memberRowView.findViewById(R.id.guard_group_view);
                AvatarImageView avatar = memberRowView.findViewById(R.id.iv_header);
                TextView username = memberRowView.findViewById(R.id.tv_nickname);
                // A member in stealth state gets an avatar without log info, a tap that only shows
                // the invisible tip, and no inner border; a visible member gets log info and a 3
                // dp border converted to pixels.
                if (dataLogin.isStealthState()) {
                    avatar.setData(dataLogin, false);
                    avatar.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.show4(
                                    hostContext.getResources().getString(R.string.invisible_enter_tip)
                            );
                        }
                    });
                    avatar.setInnerBorderWidth(0);
                } else {
                    HashMap<String, String> logInfo = new HashMap<>(2);
                    logInfo.put("user", String.valueOf(dataLogin.getId()));
                    logInfo.put("rankType", "1");
                    if (rankType == 2) {
                        logInfo.put("scene", "0");
                    }
                    avatar.setData(dataLogin, true, logInfo);
                    avatar.setInnerBorderWidth(DensityUtils.dip2px(hostContext, 3.0F));
                }
                username.setText(dataLogin.getNickname());
                username.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stealth state is read again when the name is tapped, so the tap
                        // follows the member object's state at that moment.
                        if (dataLogin.isStealthState()) {
                            ToastUtils.show4(
                                    hostContext.getResources().getString(R.string.invisible_enter_tip)
                            );
                        } else if (clickListener != null) {
                            clickListener.onUserNameClick(dataLogin.getId());
                        }
                    }
                });
                DataFansGroupLevelInfoResp fansGroupLevelInfoResp =
                        dataLogin.getFansGroupLevelInfoResp();
                // The badge is styled and filled only when level info exists, using that level
                // together with the group's name.
                if (fansGroupLevelInfoResp != null) {
                    fansGroupView.setStyle(1);
                    fansGroupView.setData(
                            fansGroupLevelInfoResp.getLevel(),
                            group.getName(),
                            false,
                            fansGroupLevelInfoResp.isGrayMedalStatus(),
                            fansGroupLevelInfoResp.isWeeklyDone(),
                            fansGroupLevelInfoResp.isFanLoveUpgrade()
                    );
                }
            }
        }
    }

    /**
     * Update the ranking list data.
     *
     * @param groupList fans group data.
     * @param rankType rank type.
     */
    public void setData(List<FansGroupResp> groupList, int rankType) {
        // With no data the method returns before touching any row, so the rows keep whatever they
        // showed before.
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        bindRankItem(
                groupList.get(0),
                firstRankRow,
                firstAvatar,
                firstNameView,
                firstIntimacyView,
                firstMemberRow,
                rankType
        );
        // Unused slots are set INVISIBLE rather than GONE, so they keep their space in the layout.
        // For example, a list of two binds slots one and two and hides slot three; items after the
        // third are never shown.
        if (groupList.size() == 1) {
            secondRankRow.setVisibility(INVISIBLE);
            thirdRankRow.setVisibility(INVISIBLE);
            return;
        }
        bindRankItem(
                groupList.get(1),
                secondRankRow,
                secondAvatar,
                secondNameView,
                secondIntimacyView,
                secondMemberRow,
                rankType
        );
        if (groupList.size() == 2) {
            thirdRankRow.setVisibility(INVISIBLE);
            return;
        }
        bindRankItem(
                groupList.get(2),
                thirdRankRow,
                thirdAvatar,
                thirdNameView,
                thirdIntimacyView,
                thirdMemberRow,
                rankType
        );
    }
}

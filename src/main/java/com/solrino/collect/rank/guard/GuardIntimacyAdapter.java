/*
 * Binds DataGuardRanking rows of an intimacy ranking into a RecyclerView with two row layouts:
 * positions 0 to 2 use RANK_LAYOUT with a grade icon, and later positions use NORMAL_LAYOUT with a
 * numbered label. The layout resource id doubles as the view type, so getItemType2 picks it,
 * createViewHolder inflates it, and GuardItemHolder looks up only that layout's avatar and rank
 * views. rankType is fixed at construction: 0 keeps skin-driven colors and decorations, and any
 * other value switches to fixed colors and a transparent footer. bindItemClick fills every row and
 * sends avatar, level, guard-group and medal clicks out through the GuardItemListener given to
 * setListener.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import app.feed.ClickHandler;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import skin.support.SkinCompat;

import java.util.List;
import java.util.Locale;

/** 亲密度榜. */
public class GuardIntimacyAdapter extends BaseRecyclerAdapter<DataGuardRanking> {

    /**
     * Layout ids are returned as view types, so holder creation and binding compare the view type
     * directly against these two constants.
     */
    private static final int RANK_LAYOUT = R.layout.rank_item_guard_intimacy_rank;
    private static final int NORMAL_LAYOUT = R.layout.rank_item_guard_intimacy_normal;

    /**
     * Indexed by adapterPosition for RANK_LAYOUT rows. It must keep one entry for each position below
     * the cutoff of 3 in getItemType2: 0 to grade_1, 1 to grade_2, 2 to grade_3.
     */
    private final int[] gradeIcons =
            new int[] {
                R.drawable.rank_icon_guard_grade_1,
                R.drawable.rank_icon_guard_grade_2,
                R.drawable.rank_icon_guard_grade_3
            };
    /**
     * Used in bindItemClick to resolve the transparent inner-border color for stealth avatars.
     */
    private Context context;
    /**
     * Null until setListener is called. Every callback below reads this field at click time, so a
     * listener set after binding still receives clicks.
     */
    private GuardItemListener listener;

    /**
     * A value of 0 keeps skin colors and is passed as the history flag for avatar decorations. Any
     * other value selects fixed white and grey text and a transparent footer.
     */
    private int rankType;

    private long roomId;

    public GuardIntimacyAdapter(Context context, int rankType, long roomId) {
        this.context = context;
        this.rankType = rankType;
        this.roomId = roomId;
    }

    /**
     * Splits rows by position alone: positions 0, 1 and 2 get RANK_LAYOUT, so position 2 shows
     * grade_3, while position 3 gets NORMAL_LAYOUT and is labeled 4.
     */
    @Override
    protected int getItemType2(int position) {
        if (position < 3) {
            return RANK_LAYOUT;
        }
        return NORMAL_LAYOUT;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated directly. attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // rankType is handed to the holder so that colors are applied once, when the row is
        // created, rather than on every bind.
        return new GuardItemHolder(itemView, viewType, rankType);
    }

    @Override
    protected int getFooterBackground() {
        // A non-zero rankType gets a transparent footer and the E9E8E8 footer text color, matching
        // the fixed colors GuardItemHolder uses for that type. Type 0 keeps the base adapter's
        // styling.
        if (rankType != 0) {
            return R.color.transparent;
        }
        return super.getFooterBackground();
    }

    @Override
    protected int getFooterTextColor() {
        return rankType == 0 ? super.getFooterTextColor() : R.color.color_E9E8E8;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Despite its name, this is the full data bind for a row. After the base adapter's binding, it
     * fills name, intimacy, guard group, avatar, rank marker and join time from the item at
     * adapterPosition. Holders of other types and null items are left as the base adapter set
     * them.
     */
    @Override
    protected void bindItemClick(
            RecyclerView.ViewHolder holder, int adapterPosition, int layoutPosition) {
        super.bindItemClick(holder, adapterPosition, layoutPosition);
        if (holder instanceof GuardItemHolder) {
            GuardItemHolder guardItemHolder = (GuardItemHolder) holder;
            final DataGuardRanking ranking = getItem(adapterPosition);
            if (ranking != null) {
                // Each branch sets all four visibilities because holders are recycled and a row
                // must not inherit the previous item's state. Another user in stealth shows the
                // placeholder identity and hides guard group and days with INVISIBLE, which keeps
                // their space so the row layout does not shift. The current user in stealth sees
                // the host identity view instead. Non-stealth rows hide both identity views.
                if (ranking.isStealthState() && !ranking.isCurrentUser()) {
                    guardItemHolder.identifyView.setVisibility(View.VISIBLE);
                    guardItemHolder.identifyView.bindLoginWithPlaceholder(
                            ranking.getUserResp(), true);
                    guardItemHolder.hostIdentifyView.setVisibility(View.GONE);
                    guardItemHolder.guardGroupView.setVisibility(View.INVISIBLE);
                    guardItemHolder.daysView.setVisibility(View.INVISIBLE);
                } else if (ranking.isStealthState() && ranking.isCurrentUser()) {
                    guardItemHolder.identifyView.setVisibility(View.GONE);
                    guardItemHolder.hostIdentifyView.setVisibility(View.VISIBLE);
                    guardItemHolder.hostIdentifyView.bindLoginWithPlaceholder(
                            ranking.getUserResp(), true);
                    guardItemHolder.guardGroupView.setVisibility(View.VISIBLE);
                    guardItemHolder.daysView.setVisibility(View.VISIBLE);
                } else {
                    guardItemHolder.identifyView.setVisibility(View.GONE);
                    guardItemHolder.hostIdentifyView.setVisibility(View.GONE);
                    guardItemHolder.guardGroupView.setVisibility(View.VISIBLE);
                    guardItemHolder.daysView.setVisibility(View.VISIBLE);
                }
                setTextOrEmpty(guardItemHolder.nameView, ranking.getNickname());
                guardItemHolder.nameView.setSingleLine(true);
                // Intimacy and the guard group badge are only updated when the user response
                // carries fans-group level info. The badge also needs honor data for its item
                // name.
                if (ranking.getUserResp() != null) {
                    DataFansGroupLevelInfoResp levelInfoResp =
                            ranking.getUserResp().getFansGroupLevelInfoResp();
                    if (levelInfoResp != null) {
                        guardItemHolder.intimacyView.setText(
                                NumberFormatUtil.format(levelInfoResp.getIntimacy()));
                        if (ranking.getUserResp().getUserHonorResp() != null) {
                            UserHonorResp honorResp = ranking.getUserResp().getUserHonorResp();
                            guardItemHolder.guardGroupView.setStyle(3);
                            guardItemHolder.guardGroupView.setData(
                                    levelInfoResp.getLevel(),
                                    honorResp.getItemName(),
                                    false,
                                    levelInfoResp.isGrayMedalStatus(),
                                    levelInfoResp.isWeeklyDone(),
                                    levelInfoResp.isFanLoveUpgrade());
                        }
                    }
                    // Each holder looked up only the avatar and rank views of its own layout, so
                    // the branch must match the row type. NORMAL_LAYOUT rows use headImage and
                    // rankNumView, RANK_LAYOUT rows use userHeadInfo and rankNumIcon, and the
                    // other pair is null.
                    if (getItemViewType(adapterPosition) == NORMAL_LAYOUT) {
                        // Stealth rows drop the K logo and drama decorations. The drama master
                        // mark also requires rankType 0, and that same flag is passed to
                        // setDataWithDecorAnim.
                        guardItemHolder.headImage.setShowKLogo(!ranking.isStealthState());
                        boolean isRankTypeHistory = rankType == 0;
                        guardItemHolder.headImage.setShowDramaMaster(
                                isRankTypeHistory && !ranking.isStealthState());
                        guardItemHolder.headImage.setShowDramaMusic(!ranking.isStealthState());
                        guardItemHolder.headImage.setDataWithDecorAnim(
                                ranking.getUserResp(), isRankTypeHistory);
                        if (ranking.isStealthState()) {
                            guardItemHolder.headImage.setInnerBorderColor(
                                    context.getResources().getColor(R.color.transparent));
                        }
                        // The rank number color follows the same rankType split as the holder's
                        // text colors: skin color for 0, white otherwise.
                        if (rankType == 0) {
                            SkinCompat.setTextColor(guardItemHolder.rankNumView, R.color.color_text);
                        } else {
                            guardItemHolder.rankNumView.setTextColor(Color.WHITE);
                        }
                        // adapterPosition is zero-based and the label is one-based: position 3 is
                        // shown as 4.
                        guardItemHolder.rankNumView.setText(
                                String.format(
                                        Locale.getDefault(),
                                        guardItemHolder
                                                .rankNumView
                                                .getContext()
                                                .getString(R.string.rank_guard_ranking_item_num),
                                        adapterPosition + 1));
                        // A new listener is created on each bind and replaces the one left on this
                        // recycled holder by its previous item.
                        guardItemHolder.headImage.setOnClickPartListener(
                                new AvatarImageView.OnClickPartListener() {
                                    @Override
                                    public void onClickKVip() {
                                        if (listener != null) {
                                            listener.onClickKVip();
                                        }
                                    }
                                });
                    } else if (getItemViewType(layoutPosition) == RANK_LAYOUT) {
                        // Same decoration rules as the normal branch, applied to the top-three
                        // avatar view.
                        guardItemHolder.userHeadInfo.setShowKLogo(!ranking.isStealthState());
                        boolean isRankTypeHistory = rankType == 0;
                        guardItemHolder.userHeadInfo.setShowDramaMaster(
                                isRankTypeHistory && !ranking.isStealthState());
                        guardItemHolder.userHeadInfo.setShowDramaMusic(!ranking.isStealthState());
                        guardItemHolder.userHeadInfo.setDataWithDecorAnim(
                                ranking.getUserResp(), isRankTypeHistory);
                        if (ranking.isStealthState()) {
                            guardItemHolder.userHeadInfo.setInnerBorderColor(
                                    context.getResources().getColor(R.color.transparent));
                        }
                        // adapterPosition is 0 to 2 here, the same range RANK_LAYOUT covers in
                        // getItemType2.
                        guardItemHolder.rankNumIcon.setImageResource(gradeIcons[adapterPosition]);
                        guardItemHolder.userHeadInfo.setOnClickPartListener(
                                new AvatarImageView.OnClickPartListener() {
                                    @Override
                                    public void onClickKVip() {
                                        if (listener != null && ranking != null) {
                                            listener.onClickKVip();
                                        }
                                    }
                                });
                    }
                }

                // Set on every row, whether or not identifyView is visible. Level and guard-group
                // clicks go to the listener's methods ending in 2, and K clicks are ignored. Medal
                // clicks open the person jump service with the context the view passes in, not the
                // adapter's field.
                guardItemHolder.identifyView.setOnUserIdentificationClickListener(
                        new ClickHandler() {
                            @Override
                            public void onLevelClick(long value) {
                                if (listener != null) {
                                    listener.onLevelClick2(value);
                                }
                            }

                            @Override
                            public void onGuardGroupClick(long guardLevel) {
                                if (listener != null) {
                                    listener.onGuardGroupClick2(guardLevel);
                                }
                            }

                            @Override
                            public void onKClick() {}

                            @Override
                            public void onMedalClick(Context context, DataLogin dataLogin) {
                                JumpServiceLocator.getInstance()
                                        .getPersonJumpService()
                                        .openLoginSuccess(context, dataLogin);
                            }
                        });
                // Join time is written for every item, including stealth rows where daysView is
                // invisible.
                guardItemHolder.daysView.setText(ranking.getJoinTime());
            }
        }
    }

    @Override
    protected void bindItemClickWithPayloads(
            RecyclerView.ViewHolder holder,
            int adapterPosition,
            int layoutPosition,
            List<Object> payloads) {
        // Only delegates to the base adapter; no row-specific partial update happens for payloads
        // here.
        super.bindItemClickWithPayloads(holder, adapterPosition, layoutPosition, payloads);
    }

    /**
     * Looks up the views common to both layouts and applies rankType colors once at creation. It
     * then finds only the views belonging to viewType, so fields for the other layout stay null.
     */
    private static class GuardItemHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        UserIdentificationInfoLayout identifyView;
        UserIdentificationInfoLayout hostIdentifyView;
        TextView intimacyView;
        View divider;
        GuardGroupView guardGroupView;
        TextView daysView;
        AvatarImageView headImage;
        TextView rankNumView;
        AvatarImageView userHeadInfo;
        ImageView rankNumIcon;

        GuardItemHolder(View itemView, int viewType, int rankType) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_guard_name);
            identifyView = itemView.findViewById(R.id.user_identify);
            hostIdentifyView = itemView.findViewById(R.id.user_identify_host);
            intimacyView = itemView.findViewById(R.id.tv_guard_amount);
            divider = itemView.findViewById(R.id.div_guard_ranking);
            guardGroupView = itemView.findViewById(R.id.guard_group_view);
            daysView = itemView.findViewById(R.id.tv_guard_days);
            // A non-zero rankType gets a selector background and fixed light text colors,
            // including the intimacy text. Type 0 uses SkinCompat skin colors and leaves the
            // intimacy color as inflated.
            if (rankType != 0) {
                SkinCompat.setBackgroundColor(itemView, R.drawable.rank_item_guard_ranking_selector);
                SkinCompat.setTextColor(nameView, R.color.color_white);
                SkinCompat.setTextColor(daysView, R.color.color_B3FFFFFF);
                SkinCompat.setTextColor(intimacyView, R.color.color_989A9B);
                divider.setBackgroundResource(R.color.color_26E9E8E8);
            } else {
                SkinCompat.setBackgroundColor(itemView, R.color.color_background);
                SkinCompat.setTextColor(nameView, R.color.color_text);
                SkinCompat.setTextColor(daysView, R.color.color_text_2nd);
                divider.setBackgroundResource(R.color.color_skin_e9e8e8);
            }
            if (viewType == NORMAL_LAYOUT) {
                headImage = itemView.findViewById(R.id.aiv_guard_head);
                rankNumView = itemView.findViewById(R.id.tv_guard_rank_num);
            } else if (viewType == RANK_LAYOUT) {
                userHeadInfo = itemView.findViewById(R.id.aiv_guard_user_head_info);
                rankNumIcon = itemView.findViewById(R.id.iv_guard_rank_num);
            }
        }
    }

    /**
     * Callbacks for clicks inside a row. The adapter skips them while no listener is set.
     */
    public interface GuardItemListener {
        void onGuardGroupClick2(long guardLevel);

        void onLevelClick2(long value);

        void onClickKVip();
    }

    /**
     * May be called at any time, including with null, because clicks read the field when they
     * happen.
     */
    public void setListener(GuardItemListener listener) {
        this.listener = listener;
    }
}

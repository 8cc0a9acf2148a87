/*
 * Binds PK history records into a single row layout. Each row puts the current user on the red
 * side against either one opponent or, when bizType is 2, a horizontal list of opponents. A row
 * also shows the result icon, the signed score change coloured for a win or a loss, and up to
 * three top contributors, with an MVP mark on the first. Taps are forwarded to
 * PkHistoryActionListener: the red side and the detail button open the PK detail, and opponents
 * and contributors open a user card. Some taps also send a tracking event that uses the owner-view
 * flag. setCurrentUser must be called before rows bind, since bind skips every row while the
 * current user is null.
 */
package com.solrino.room.panel.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKHistory;
import com.solrino.room.pk.data.DataPKHistoryContributionTopN;
import com.solrino.room.pk.data.DataPkUserResp;
import com.solrino.room.utils.LiveRoomTracker;
import com.solrino.sharedbox.ext.DimenUtils;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

import decoration.SpaceItemDecoration;

/**
 * PK历史记录列表Adapter
 *
 */
public class PkHistoryAdapter extends BaseRecyclerAdapter<DataPKHistory> {

    /**
     * Text colour for a positive score change. Together with loseScoreColor it is resolved once in
     * the constructor.
     */
    private int winScoreColor;
    private int loseScoreColor;
    private PkHistoryActionListener listener;
    /**
     * Shown on the red side of every row and used as the anchor id for detail requests.
     */
    private DataLogin currentUser;
    /**
     * Only forwarded to tracking calls.
     */
    private boolean isOwnerView;

    /**
     * PK历史记录回调监听
     */
    public interface PkHistoryActionListener {
        /**
         * PK详情
         *
         * @param pkId pkId
         * @param anchorId 主播ID
         */
        void showPkDetail(long pkId, long anchorId);

        /**
         * 个人资料展示
         *
         * @param userId 用户ID
         * @param nickname 昵称
         */
        void showUserCard(long userId, String nickname);
    }

    /**
     * With a null context the method returns early, so both score colours stay 0.
     */
    public PkHistoryAdapter(Context context) {
        if (context == null) {
            return;
        }
        winScoreColor = ResourceUtils.getColor(R.color.color_FED636);
        loseScoreColor = ResourceUtils.getColor(R.color.color_E3FFFFFF);
    }

    /**
     * An inner, non-static class, so bind and the click handlers read the adapter's current
     * listener, current user, owner flag and colours.
     */
    private class PkHistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Must match the three image views and three border views added to the lists in the
         * constructor, because bindContributions indexes both lists up to this count.
         */
        private final int MAX_CONTRIBUTION_COUNT = 3;

        private View itemRootView;

        private View lineView;
        private ImageView resultIconView;
        private TextView scoreView;

        private AvatarImageView redAnchorAvatar;
        private TextView redAnchorNameView;
        private TextView redScoreView;

        private View endUserGroup;
        private AvatarImageView blueAnchorAvatar;
        private TextView blueAnchorNameView;
        private TextView blueScoreView;

        private View borderView1;
        private View borderView2;
        private View borderView3;

        private ShapeableImageView contributionImage1;
        private ShapeableImageView contributionImage2;
        private ShapeableImageView contributionImage3;

        private ImageView mvpIconView;
        private TextView detailView;

        private final TextView pkTypeView;
        private final RecyclerView opponentRecyclerView;
        /**
         * Each holder owns a nested adapter for the multi-opponent layout, and its taps go to
         * onOpponentUserClicked.
         */
        private final PkUserAdapter opponentAdapter;

        private List<ShapeableImageView> contributionImageViews = new ArrayList<>(MAX_CONTRIBUTION_COUNT);
        private List<View> contributionBorderViews = new ArrayList<>(MAX_CONTRIBUTION_COUNT);

        /**
         * Created once per holder and reused for every contributor avatar load: 22dp, with the
         * default avatar drawable as placeholder and error image.
         */
        private ImageLoadOptions imageLoadOptions;

        public PkHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            itemRootView = itemView;
            lineView = itemView.findViewById(R.id.view_line);
            resultIconView = itemView.findViewById(R.id.iv_result);
            scoreView = itemView.findViewById(R.id.tv_score);
            redAnchorAvatar = itemView.findViewById(R.id.aiv_red_anchor);
            redAnchorNameView = itemView.findViewById(R.id.tv_red_anchor_name);
            redScoreView = itemView.findViewById(R.id.tv_red_score);
            blueAnchorAvatar = itemView.findViewById(R.id.aiv_blue_anchor);
            blueAnchorNameView = itemView.findViewById(R.id.tv_blue_anchor_name);
            blueScoreView = itemView.findViewById(R.id.tv_blue_score);
            borderView1 = itemView.findViewById(R.id.view_border_1);
            borderView2 = itemView.findViewById(R.id.view_border_2);
            borderView3 = itemView.findViewById(R.id.view_border_3);
            contributionImage1 = itemView.findViewById(R.id.iv_contribution_1);
            contributionImage2 = itemView.findViewById(R.id.iv_contribution_2);
            contributionImage3 = itemView.findViewById(R.id.iv_contribution_3);
            mvpIconView = itemView.findViewById(R.id.iv_mvp_icon);
            detailView = itemView.findViewById(R.id.tv_detail);

            pkTypeView = itemView.findViewById(R.id.tv_pk_type);

            endUserGroup = itemView.findViewById(R.id.group_pk2_end_user);

            opponentRecyclerView = itemView.findViewById(R.id.rv_pk4_user);
            // A horizontal strip with a 4dp gap between opponent items.
            opponentRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            opponentRecyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.dpToPxInt(4), 0));
            opponentAdapter = new PkUserAdapter();
            opponentRecyclerView.setAdapter(opponentAdapter);

            contributionImageViews.add(contributionImage1);
            contributionImageViews.add(contributionImage2);
            contributionImageViews.add(contributionImage3);

            contributionBorderViews.add(borderView1);
            contributionBorderViews.add(borderView2);
            contributionBorderViews.add(borderView3);

            imageLoadOptions = ImageLoadOptions.create()
                    .setResizeSizeDp(22, 22)
                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);

            opponentAdapter.setListener(this::onOpponentUserClicked);
        }

        private String formatScore(int score) {
            return StringResUtil.getString(R.string.live_pk_score, NumberFormatUtil.formatCount(score));
        }

        /**
         * Nothing happens if the tapped item or its inner user is null, or if no listener is set.
         */
        private void onOpponentUserClicked(DataPkUserResp userResp) {
            if (userResp == null) {
                return;
            }
            DataLogin userInfo = userResp.getUserResp();
            if (listener != null) {
                if (userInfo != null) {
                    listener.showUserCard(userInfo.getId(), userInfo.getNickname());
                }
            }
        }

        private void onBlueUserClick(DataLogin user, View v) {
            if (listener != null) {
                listener.showUserCard(user.getId(), user.getNickname());

                // The tracking event is sent only when a listener is set, after the card request.
                LiveRoomTracker.trackPositionShow(itemView.getContext(), isOwnerView, "1", "pkallPanel_resultBlueUser_click");
            }
        }

        /**
         * Fills all three contributor slots on every bind, so slots from a recycled row are reset.
         * Example with one contributor: slot 0 shows their avatar with a visible border and the
         * MVP icon if isMvp is set. Slots 1 and 2 get the sofa image, a hidden border and no click
         * handler. A null list acts like an empty one, so all three slots get the sofa image and
         * the MVP icon is hidden.
         */
        private void bindContributions(List<DataPKHistoryContributionTopN> contributionList) {
            int size = 0;
            if (contributionList != null) {
                size = contributionList.size();
            } else {
                mvpIconView.setVisibility(View.GONE);
            }
            for (int i = 0; i < MAX_CONTRIBUTION_COUNT; i++) {
                ShapeableImageView imageView = contributionImageViews.get(i);
                if (i >= size) {
                    imageView.setOnClickListener(null);
                    imageView.setImageResource(R.drawable.live_icon_contribution_sofa);
                    contributionBorderViews.get(i).setVisibility(View.GONE);
                    // The MVP icon belongs to the first slot only, so it is hidden whenever that
                    // slot is empty.
                    if (i == 0) {
                        mvpIconView.setVisibility(View.GONE);
                    }
                } else {
                    DataPKHistoryContributionTopN contribution = contributionList.get(i);
                    contributionBorderViews.get(i).setVisibility(View.VISIBLE);
                    if (i == 0) {
                        mvpIconView.setVisibility(contribution.isMvp() ? View.VISIBLE : View.GONE);
                    }
                    // A contributor without user info gets the sofa image and no click handler,
                    // but their border stays visible.
                    if (contribution.getUserResp() == null) {
                        imageView.setOnClickListener(null);
                        imageView.setImageResource(R.drawable.live_icon_contribution_sofa);
                    } else {
                        UxinImageLoader.getInstance()
                                .displayWithOptions(imageView, contribution.getUserResp().getHeadPortraitUrl(), imageLoadOptions);

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Another user's stealthed entry shows a toast instead of opening
                                // a card. The user's own stealthed entry still opens normally.
                                if (contribution.getUserResp().isStealthState()
                                        && !contribution.getUserResp().isCurrentUser()) {

                                    ToastUtils.postResource(R.string.invisible_enter_tip);
                                    return;
                                }
                                if (listener != null) {
                                    listener.showUserCard(contribution.getUserResp().getId(), contribution.getUserResp().getNickname());
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * Zero clears the text and leaves the colour as it was. A positive value gets "+" and the
         * win colour, for example 25 shows "+25". A negative value keeps its own minus sign and
         * gets the lose colour, for example -10 shows "-10".
         */
        private void bindScore(int score) {
            if (score == 0) {
                scoreView.setText("");
                return;
            }
            StringBuilder scoreString = new StringBuilder();
            int scoreColor;
            if (score > 0) {
                scoreColor = winScoreColor;
                scoreString.append("+");
            } else {
                scoreColor = loseScoreColor;
            }
            scoreString.append(score);
            scoreView.setTextColor(scoreColor);
            scoreView.setText(scoreString);
        }

        private void bindOpponent(DataPKHistory pkHistory) {
            if (pkHistory == null) {
                return;
            }
            // Used only for the single-opponent layout. With no opponent user the method returns
            // early and sets nothing.
            DataLogin opponentUser = pkHistory.getOpponentUserResp();
            if (opponentUser == null) {
                return;
            }

            blueAnchorAvatar.setShowDramaMaster(false);
            blueAnchorAvatar.setData(opponentUser);
            blueAnchorNameView.setText(opponentUser.getNickname());
            blueScoreView.setText(formatScore(pkHistory.getOpponentScore()));

            // This local handler is separate from the adapter's listener field. It is attached to
            // both the avatar and the name so that either tap opens the opponent's card.
            View.OnClickListener listener = v -> onBlueUserClick(opponentUser, v);
            blueAnchorAvatar.setOnClickListener(listener);
            blueAnchorNameView.setOnClickListener(listener);
        }

        /**
         * Maps result codes to icons: 1 is a win, 2 a loss and 0 a draw. Any other code returns 0.
         */
        private int getResultIcon(int result) {
            switch (result) {
                case 1 :
                    return R.drawable.kl_icon_live_pk_history_win;
                case 2 :
                    return R.drawable.kl_icon_live_pk_history_lose;
                case 0 :
                    return R.drawable.kl_icon_live_pk_history_draw;
                default :
                    break;
            }
            return 0;
        }

        public void bind(DataPKHistory pkHistory, int position, boolean isLast) {
            // Without a current user the red side cannot be filled, so the whole row is left as it
            // was.
            if (pkHistory == null || currentUser == null) {
                return;
            }
            // Win and non-win rows use different backgrounds for the row, the divider and the type
            // tag.
            if (pkHistory.isWin()) {
                itemRootView.setBackgroundResource(R.drawable.live_rect_26fed671_c6_604a31);
                lineView.setBackgroundColor(ResourceUtils.getColor(R.color.live_color_443626));
                pkTypeView.setBackgroundResource(R.drawable.live_bg_36fbd1a0_rb9);
            } else {
                itemRootView.setBackgroundResource(R.drawable.live_rect_1fefe0e0_c6_514b49);
                lineView.setBackgroundColor(ResourceUtils.getColor(R.color.live_color_3A3634));
                pkTypeView.setBackgroundResource(R.drawable.live_bg_1ff7f0f0_rb9);
            }

            // bizType 2 selects the multi-opponent layout and its tag. Any other value uses the
            // single-opponent layout.
            boolean isPk4 = pkHistory.getBizType() == 2;
            if (isPk4) {
                pkTypeView.setText(R.string.live_pk4_history_tag);
            } else {
                pkTypeView.setText(R.string.live_pk2_history_tag);
            }

            bindContributions(pkHistory.getContributionTopN());

            redAnchorAvatar.setShowDramaMaster(false);
            redAnchorAvatar.setData(currentUser);
            redAnchorNameView.setText(currentUser.getNickname());
            // The red side's score comes from getTotalScore, while the signed change shown in
            // scoreView comes from getScore.
            redScoreView.setText(formatScore(pkHistory.getTotalScore()));

            int resultIcon = getResultIcon(pkHistory.getResult());
            // A 0 from getResultIcon leaves the result icon's background unchanged.
            if (resultIcon > 0) {
                resultIconView.setBackgroundResource(resultIcon);
            }

            bindScore(pkHistory.getScore());

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PkHistoryAdapter.this.listener != null) {
                        // The detail request pairs this row's PK id with the current user's id as
                        // the anchor id.
                        PkHistoryAdapter.this.listener.showPkDetail(pkHistory.getPkId(), currentUser.getId());

                        LiveRoomTracker.trackPositionShow(itemView.getContext(), isOwnerView, "1", "pkallPanel_resultRedUser_click");
                    }
                }
            };

            redAnchorAvatar.setOnClickListener(listener);
            redAnchorNameView.setOnClickListener(listener);
            detailView.setOnClickListener(listener);

            // Exactly one of the opponent strip and the single-opponent group is shown per row, so
            // the visibility is toggled on every bind.
            if (isPk4) {
                opponentAdapter.setUsers(pkHistory.getOpponentUserRespList());
                ViewUtils.show(opponentRecyclerView);
                ViewUtils.hide(endUserGroup);
            } else {
                ViewUtils.hide(opponentRecyclerView);
                ViewUtils.show(endUserGroup);
                bindOpponent(pkHistory);
            }
        }
    }

    @Override
    protected int getItemType2(int position) {
        // Every row uses the same layout id, which doubles as the view type that createViewHolder
        // inflates.
        return R.layout.live_item_pk_history;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.live_pk_show_all_history;
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // The footer is offered as soon as there is at least one record.
        return getDataCount() > 0;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        // Rows with a negative dataPosition are not data rows and are left unbound.
        if (dataPosition >= 0) {
            ((PkHistoryViewHolder) holder).bind(getItem(position), dataPosition,
                    (position == (getItemCount() - 1)));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                        int viewType) {
        View rootView = inflater.inflate(viewType, parent, false);
        return new PkHistoryViewHolder(rootView);
    }

    /**
     * Must be called with a non-null user before rows bind, because bind skips rows while this is
     * null.
     */
    public void setCurrentUser(DataLogin currentUser) {
        this.currentUser = currentUser;
    }

    public void setListener(PkHistoryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only affects the tracking events sent by the red-side and opponent taps.
     */
    public void setOwnerView(boolean ownerView) {
        isOwnerView = ownerView;
    }
}

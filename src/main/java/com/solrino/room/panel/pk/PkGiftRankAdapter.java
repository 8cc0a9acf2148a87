/*
 * Binds PK gift-ranking entries into one of four row layouts. The layout is chosen by whether the
 * entry is an MVP and whether it belongs to another user in stealth state. Each layout resource id
 * doubles as the view type, so createViewHolder inflates it directly. A row shows name, avatar and
 * identification, the gift amount, and then either the MVP count (capped at 9999, with bold,
 * enlarged digits) and prize, or the numeric rank. Avatar taps from any row are forwarded to one
 * optional adapter-level listener. The load-more footer is enabled only once there are at least
 * ten entries.
 */
package com.solrino.room.panel.pk;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.room.pk.data.DataPKRankGiftUserInfo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.appinit.AppResources;

/**
 * pk礼物榜单adapter
 *
 */
public class PkGiftRankAdapter extends BaseRecyclerAdapter<DataPKRankGiftUserInfo> {

    /**
     * Below this many entries the list is treated as complete and no load-more footer is offered.
     */
    private static final int MIN_ITEMS_FOR_LOAD_MORE = 10;
    /**
     * MVP counts above this are shown as this value. For example, 12000 is displayed as if it were
     * 9999.
     */
    private static final int MAX_DISPLAY_MVP_TIMES = 9999;
    /**
     * Static, so it is shared by all adapter instances. It is written by the constructor and read
     * by every holder's formatMvpCount.
     */
    private static int countTextSize;

    private static final int ITEM_LAYOUT_RANK =
        com.solrino.room.R.layout.live_pk_gift_rank_item;
    private static final int ITEM_LAYOUT_ANONYMOUS =
        com.solrino.room.R.layout.live_pk_gift_rank_anonymous_item;
    private static final int ITEM_LAYOUT_MVP =
        com.solrino.room.R.layout.live_pk_gift_rank_mvp_item;
    private static final int ITEM_LAYOUT_MVP_ANONYMOUS =
        com.solrino.room.R.layout.live_pk_gift_rank_mvp_anonymous_item;

    private OnAvatarClickListener avatarClickListener;

    /**
     * 头像点击监听器
     */
    public interface OnAvatarClickListener {
        /**
         * 头像点击回调
         */
        void onAvatarClicked();
    }

    /**
     * The MVP count digit size is converted from 20dp to pixels here. With a null context the
     * static value keeps whatever an earlier instance stored, or 0 if none did.
     */
    public PkGiftRankAdapter(Context context) {
        if (context == null) {
            return;
        }
        countTextSize = (int) DensityUtils.dp2pxFloat(context, 20);
    }

    private static int getCountTextSize() {
        return countTextSize;
    }

    /**
     * Stealth only hides an entry from other viewers. A user in stealth state still sees their own
     * entry normally.
     */
    private boolean isStealthedOther(DataPKRankGiftUserInfo data) {
        return data.isStealthState() && !data.isCurrentUser();
    }

    private void onAvatarClick() {
        if (avatarClickListener != null) {
            avatarClickListener.onAvatarClicked();
        }
    }

    @Override
    protected int getItemType2(int position) {
        // 按MVP和隐身状态选择布局
        DataPKRankGiftUserInfo data = getItem(position);
        if (data == null) {
            return ITEM_LAYOUT_ANONYMOUS;
        }
        if (data.isMVP() && !isStealthedOther(data)) {
            return ITEM_LAYOUT_MVP;
        }
        if (data.isMVP()) {
            return ITEM_LAYOUT_MVP_ANONYMOUS;
        }
        if (isStealthedOther(data)) {
            return ITEM_LAYOUT_ANONYMOUS;
        }
        return ITEM_LAYOUT_RANK;
    }

    @Override
    protected int getFooterBackground() {
        return com.solrino.room.R.color.transparent;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // For example, 9 entries give no footer and 10 entries enable it.
        return getDataCount() >= MIN_ITEMS_FOR_LOAD_MORE;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        // Rows with a negative dataPosition are not data rows and are left unbound. The last-row
        // flag controls the separator.
        if (dataPosition >= 0) {
            ((GiftRankViewHolder) holder).bind(getItem(position), dataPosition,
                (position == getItemCount() - 1));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                        int viewType) {
        // viewType is already a layout id from getItemType2, so it is inflated as is.
        View rootView = inflater.inflate(viewType, parent, false);
        GiftRankViewHolder holder = new GiftRankViewHolder(rootView);
        // Installed once per holder. It goes through onAvatarClick, so a listener set later with
        // setOnAvatarClickListener is still picked up at click time.
        holder.avatarView.setOnClickPartListener(() -> PkGiftRankAdapter.this.onAvatarClick());
        return holder;
    }

    /**
     * 设置头像点击监听器
     *
     * @param listener 头像点击监听
     */
    public void setOnAvatarClickListener(OnAvatarClickListener listener) {
        avatarClickListener = listener;
    }

    private static class GiftRankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Computed once when the holder class is first used, from the application context, as the
         * 2dp inner border in pixels.
         */
        private static final int avatarBorderWidth = DensityUtils
            .dp2px(AppResources.getInstance().getContext(), 2);
        /**
         * Size in dp passed to the image loader when resizing the MVP prize icon.
         */
        private int avatarSize = 22;

        private View rootView;

        private AvatarImageView avatarView;
        private TextView nameView;
        private UserIdentificationInfoLayout identificationLayout;

        private TextView indexView;

        private TextView beanView;

        private ImageView mvpIconView;

        private ImageView mvpAwardIconView;
        private Group mvpInfoGroup;
        private TextView mvpCountView;
        private TextView mvpAwardView;
        private View beanContainerView;
        private View separatorView;

        public GiftRankViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            avatarView = rootView.findViewById(com.solrino.room.R.id.iv_avatar);
            nameView = rootView.findViewById(com.solrino.room.R.id.tv_name);
            identificationLayout = rootView
                .findViewById(com.solrino.room.R.id.level_layout);
            indexView = rootView.findViewById(
                com.solrino.room.R.id.live_pk_gift_rank_item_index);
            beanView = rootView.findViewById(com.solrino.room.R.id.live_pk_gift_rank_bean);
            mvpIconView = rootView.findViewById(com.solrino.room.R.id.live_pk_gift_rank_mvp);
            mvpAwardIconView = rootView.findViewById(com.solrino.room.R.id.iv_mvp_award);
            separatorView = rootView
                .findViewById(com.solrino.room.R.id.live_pk_gift_rank_item_seperator);
            mvpInfoGroup = rootView
                    .findViewById(com.solrino.room.R.id.group_mvp_info);
            mvpCountView = rootView.findViewById(
                com.solrino.room.R.id.tv_mvp_count);
            mvpAwardView = rootView.findViewById(
                com.solrino.room.R.id.tv_mvp_award);
            beanContainerView = rootView
                .findViewById(com.solrino.room.R.id.live_pk_gift_rank_bean_container);
        }

        /**
         * Builds "x" followed by the formatted count. Both spans run from index 1 to the end, so
         * only the number gets the 20dp size and bold style, while the leading "x" keeps the
         * TextView's own style.
         */
        private CharSequence formatMvpCount(int mvpTimes) {
            String source = StringResUtil.format("x%s", NumberFormatUtil.formatCount(mvpTimes));
            SpannableString spannableString = new SpannableString(source);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getCountTextSize());
            spannableString.setSpan(sizeSpan, 1, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, 1, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * position is the zero-based data index and is used only for the visible rank number.
         */
        public void bind(DataPKRankGiftUserInfo dataGiftUserInfo, int position, boolean isLastItem) {
            if (dataGiftUserInfo == null) {
                return;
            }
            // A missing nickname is set to an empty string so that a recycled holder does not keep
            // the previous row's name.
            if (dataGiftUserInfo.getNickname() != null) {
                nameView.setText(dataGiftUserInfo.getNickname());
            } else {
                nameView.setText("");
            }
            avatarView.setShowDramaMaster(false);
            avatarView.setData(dataGiftUserInfo.getUserResp());
            // Same test as isStealthedOther. For a stealthed other user, the identification is
            // bound with a placeholder and the avatar's inner border is removed. Otherwise the
            // border is set to 2dp and the default identification is bound.
            if (dataGiftUserInfo.isStealthState() && !dataGiftUserInfo.isCurrentUser()) {
                identificationLayout.bindLoginWithPlaceholder(dataGiftUserInfo.getUserResp(), true);

                avatarView.setInnerBorderWidth(0);
            } else {
                avatarView.setInnerBorderWidth(avatarBorderWidth);
                identificationLayout.bindLoginDefault(dataGiftUserInfo.getUserResp());
            }

            if (dataGiftUserInfo.getAmmount() > 0) {
                beanContainerView.setVisibility(View.VISIBLE);
                beanView.setText(NumberFormatUtil.formatAmount(dataGiftUserInfo.getAmmount()));
            } else {
                // INVISIBLE rather than GONE keeps the amount's space in the row when the amount
                // is zero or negative.
                beanContainerView.setVisibility(View.INVISIBLE);
            }

            if (dataGiftUserInfo.isMVP()) {
                int mvpTimes = dataGiftUserInfo.getMvpTimes();
                if (mvpTimes > MAX_DISPLAY_MVP_TIMES) {
                    mvpTimes = MAX_DISPLAY_MVP_TIMES;
                }
                mvpCountView.setText(formatMvpCount(mvpTimes));
                // With no prize info the whole MVP info group is hidden. With prize info the group
                // is shown, but it is hidden again if the icon fails to load.
                if (dataGiftUserInfo.getPkMvpPrizeInfo() != null) {
                    mvpInfoGroup.setVisibility(View.VISIBLE);

                    UxinImageLoader.getInstance().displayWithOptions(mvpAwardIconView, dataGiftUserInfo.getPkMvpPrizeInfo().getPicUrl(),
                        ImageLoadOptions.create()
                            .setResizeSizeDp(avatarSize, avatarSize)
                            .setListener(new ImageLoadListener() {
                                @Override
                                public boolean onLoadFailed(@Nullable Exception e) {
                                    mvpInfoGroup.setVisibility(View.GONE);
                                    return true;
                                }
                            }));

                    // The prize count is shown as "+" followed by the number, for example "+3".
                    mvpAwardView.setText(StringResUtil.format("+%d", dataGiftUserInfo.getPkMvpPrizeInfo().getNum()));
                } else {
                    mvpInfoGroup.setVisibility(View.GONE);
                }
            } else {
                // The rank number is one-based: data index 0 shows "1".
                indexView.setText(String.valueOf(position + 1));
                rootView.setBackgroundResource(com.solrino.room.R.color.transparent);
            }

            // The separator is hidden on the last row but keeps its space.
            if (isLastItem) {
                separatorView.setVisibility(View.INVISIBLE);
            } else {
                separatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}

/*
 * Shows a PK gift rank list of DataPKRankGiftUserInfo entries. getViewType picks one of four
 * layouts from whether an entry is MVP and whether it is hidden (stealth and not the current
 * user). createItemViewHolder inflates that layout id directly into a RankItemViewHolder and
 * forwards avatar part clicks to the RankActionListener. Binding runs through
 * bindItemClickListeners, which fills the name, avatar, level, bean amount, MVP count and award,
 * and the separator. The constructor stores a static text size that every holder later uses for
 * MVP counts, so construct an adapter with a non-null context before rows bind.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPKRankGiftUserInfo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.appinit.AppResources;

public class LivePKGiftRankAdapter extends BaseListRecyclerAdapter<DataPKRankGiftUserInfo> {

    /**
     * Footer threshold: once there are 10 or more data entries, isFooterEnabled turns the footer
     * on.
     */
    private static final int MAX_SHOWN_COUNT = 10;
    /**
     * Cap on the displayed MVP count; for example, 12000 is shown as 9999.
     */
    private static final int MAX_MVP_TIMES = 9999;

    /**
     * Static, so all adapter instances share it and the latest constructor given a context sets
     * it; it stays 0 until then.
     */
    private static int awardSizePx;

    /**
     * The layout ids double as view types, which lets createItemViewHolder inflate the view type
     * as it is.
     */
    private static final int itemLayoutId = R.layout.live_pk_gift_rank_item;
    private static final int anonymousItemLayoutId = R.layout.live_pk_gift_rank_anonymous_item;
    private static final int mvpItemLayoutId = R.layout.live_pk_gift_rank_mvp_item;
    private static final int mvpAnonymousItemLayoutId = R.layout.live_pk_gift_rank_mvp_anonymous_item;

    private RankActionListener actionListener;

    public LivePKGiftRankAdapter(Context context) {
        super();

        if (null == context) {
            return;
        }
        // Converts 20 sp to pixels using the context's display metrics; this size is applied to
        // the digits after "x" in MVP counts.
        awardSizePx = DensityUtils.spToPx(context, 20.0F);
    }

    static int getAwardSizePx() {
        return awardSizePx;
    }

    /**
     * Stealth hides a user from others, but current users still see themselves: stealth plus
     * current user gives false.
     */
    private boolean isHiddenUser(DataPKRankGiftUserInfo info) {
        return info.isStealthState() && !info.isCurrentUser();
    }


    @Override
    protected int getViewType(int position) {
        DataPKRankGiftUserInfo info = getItem(position);
        if (info == null) {
            // A missing item is drawn with the plain anonymous layout.
            return anonymousItemLayoutId;
        } else {
            // Visible MVP uses the MVP layout, hidden MVP uses the MVP anonymous layout, hidden
            // non-MVP uses the anonymous layout, and everything else uses the normal layout.
            if (info.isMVP() && !isHiddenUser(info)) {
                return mvpItemLayoutId;
            } else if (info.isMVP()) {
                return mvpAnonymousItemLayoutId;
            } else {
                return isHiddenUser(info) ? anonymousItemLayoutId : itemLayoutId;
            }
        }
    }

    @Override
    protected int getFooterBackgroundRes() {
        return R.color.transparent;
    }

    @Override
    protected boolean isFooterEnabled() {
        // Counts data entries only, so the footer's own row does not affect the threshold.
        return getDataCount() >= MAX_SHOWN_COUNT;
    }

    /**
     * Binding happens here. The item is fetched by position while the rank number uses
     * dataPosition, and isLastItem is true only when position equals getItemCount() - 1.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        // Rows with a negative dataPosition are not bound. The cast below would fail on any other
        // holder.
        if (dataPosition >= 0) {
            ((RankItemViewHolder) holder).bind(getItem(position), dataPosition, position == getItemCount() - 1);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int layoutId) {
        // Every view type is one of the four layout ids, so every data row is a
        // RankItemViewHolder.
        View itemView = inflater.inflate(layoutId, parent, false);
        RankItemViewHolder holder = new RankItemViewHolder(itemView);
        // The listener field is read at click time, so a listener set after rows exist still
        // receives clicks.
        holder.avatar.setOnClickPartListener(() -> {
            notifyPartClick();
        });
        return holder;
    }

    public void setActionListener(RankActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyPartClick() {
        if (null != actionListener) {
            actionListener.onPartClick();
        }
    }

    private static class RankItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mvpIcon;
        private AvatarImageView avatar;
        private TextView name;
        private UserIdentificationInfoLayout levelLayout;
        private TextView indexText;
        private View itemView;

        /**
         * Passed to ImageOptions.resize as both sides of the award image.
         */
        private int avatarSize = 22;
        private TextView beanText;
        private ImageView mvpAwardIcon;
        private View separator;
        private Group mvpInfoGroup;
        private TextView mvpCountText;
        private TextView mvpAwardText;
        private View beanContainer;

        /**
         * Computed once, when the class loads, from the application context (2 dp in pixels);
         * visible users get it as the avatar's inner border.
         */
        private static final int innerBorderPx = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 2f);

        public RankItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            levelLayout = itemView.findViewById(R.id.level_layout);
            indexText = itemView.findViewById(R.id.live_pk_gift_rank_item_index);
            beanText = itemView.findViewById(R.id.live_pk_gift_rank_bean);
            mvpIcon = itemView.findViewById(R.id.live_pk_gift_rank_mvp);

            mvpAwardIcon = itemView.findViewById(R.id.iv_mvp_award);

            separator = itemView.findViewById(R.id.live_pk_gift_rank_item_seperator);

            mvpInfoGroup = itemView.findViewById(R.id.group_mvp_info);
            mvpCountText = itemView.findViewById(R.id.tv_mvp_count);
            mvpAwardText = itemView.findViewById(R.id.tv_mvp_award);

            beanContainer = itemView.findViewById(R.id.live_pk_gift_rank_bean_container);
        }

        /**
         * Prefixes "x" and enlarges and bolds everything after it. If formatCount returns "5", the
         * text is "x5" and both spans cover index 1 to 2.
         */
        private CharSequence formatMvpCount(int count) {
            String str = StringResUtil.format("x%s", NumberFormatUtils.formatCount(count));
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new AbsoluteSizeSpan(getAwardSizePx()), 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        public void bind(DataPKRankGiftUserInfo info, int p, boolean isLastItem) {
            // A null entry leaves the recycled row's previous contents in place.
            if (null == info) {
                return;
            }

            if (null != info.getNickname()) {
                name.setText(info.getNickname());
            } else {
                // Clears a recycled name when the entry has none.
                name.setText("");
            }

            avatar.setShowDramaMaster(false);
            avatar.setData(info.getUserResp());
            // Hidden users get a placeholder identity and no inner border; everyone else gets the
            // normal identity and the 2 dp border.
            if (info.isStealthState() && !info.isCurrentUser()) {
                levelLayout.bindLoginWithPlaceholder(info.getUserResp(), true);
                avatar.setInnerBorderWidth(0);
            } else {
                avatar.setInnerBorderWidth(innerBorderPx);
                levelLayout.bindLoginDefault(info.getUserResp());

            }
            // INVISIBLE keeps the amount's space in the layout, whereas GONE would let the layout
            // close the gap.
            if (info.getAmmount() > 0) {
                beanContainer.setVisibility(View.VISIBLE);
                beanText.setText(NumberFormatUtils.formatAmount(info.getAmmount()));
            } else {
                beanContainer.setVisibility(View.INVISIBLE);
            }

            if (info.isMVP()) {
                // Clamps the displayed count to MAX_MVP_TIMES.
                int frequency = info.getMvpTimes() > MAX_MVP_TIMES ? MAX_MVP_TIMES : info.getMvpTimes();
                mvpCountText.setText(formatMvpCount(frequency));
                if (info.getPkMvpPrizeInfo() != null) {
                    // The group is shown before loading starts; the failure callback hides it
                    // again if the award image fails to load.
                    mvpInfoGroup.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().load(mvpAwardIcon,
                            info.getPkMvpPrizeInfo().getPicUrl(),
                            ImageOptions.create().resize(avatarSize, avatarSize)
                                    .setListener(new ImageLoadListener() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable Exception e) {
                                            mvpInfoGroup.setVisibility(View.GONE);
                                            return true;
                                        }
                                    })
                    );
                    // Shows the prize count with a plus sign; for example, num 3 gives "+3".
                    mvpAwardText.setText(StringResUtil.format("+%d", info.getPkMvpPrizeInfo().getNum()));
                } else {
                    mvpInfoGroup.setVisibility(View.GONE);
                }
            } else {
                // Ranks are 1-based, so dataPosition 0 shows "1"; non-MVP rows also get a
                // transparent background.
                indexText.setText(String.valueOf(p + 1));
                itemView.setBackgroundResource(R.color.transparent);
            }

            // Only the final row hides its separator, and INVISIBLE keeps its space.
            if (isLastItem) {
                separator.setVisibility(View.INVISIBLE);
            } else {
                separator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives part clicks from the avatar of any row.
     */
    public interface RankActionListener {
        void onPartClick();
    }
}

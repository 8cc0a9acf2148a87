/*
 * Feeds a RecyclerView with guard ranking entries, optionally led by a header row that shows the
 * period's total amount. A positive ownerId turns that header on. getDataCount then adds one row,
 * getItemType2 and getItem shift every position by one, and bindItemClick subtracts the same
 * offset when it picks rank numbers and podium icons. Row types are layout ids, so
 * createViewHolder builds a holder from the id that getItemType2 returned, and that holder looks
 * up only the views its layout contains. style chooses between the skin-driven look (0) and a
 * fixed light-text look (any other value), while setAmountAndRankType supplies the header total
 * and the period that bindItemClick reads.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import app.feed.ClickHandler;
import app.time.PluralUtils;
import skin.support.SkinCompat;

import java.util.List;
import java.util.Locale;

/**
 * 守护榜-Adapter
 */

public class GuardRankingAdapter extends BaseRecyclerAdapter<DataGuardRanking> {

    /**
     * Layout id of the header row, also returned as its view type; createViewHolder compares
     * against it to choose the header holder.
     */
    private static int headerLayoutId = R.layout.rank_header_fragment_guard_ranking_total_diamonds;

    /**
     * Layout ids double as view types, and GuardRankItemViewHolder compares against them to decide
     * which avatar and rank views to look up.
     */
    private static final int top3ItemLayoutId = R.layout.rank_item_guard_rank_top3;
    private static final int normalItemLayoutId = R.layout.rank_item_guard_rank_normal;

    private Context context;
    private int style;
    /**
     * Buffer for the three podium icons, refilled from the current rankType on every top-three
     * bind before a single entry is read from it.
     */
    private int[] rankIconResIds = new int[3];
    /**
     * Header total; zero or less makes the header show the period's zero text instead of a counted
     * plural.
     */
    private long totalAmount;
    /**
     * 0 selects the hour icons and "single" header text, 2 the week icons and "total" text, and
     * any other value the day icons and "weekly" text.
     */
    private int rankType;
    /**
     * Positive means a header occupies position 0 and every entry sits one position lower than its
     * index in items.
     */
    private long ownerId;

    private ForegroundColorSpan highlightSpan;
    private GuardRankingListener listener;

    public GuardRankingAdapter(Context context, int style, long ownerId) {
        this.context = context;
        this.style = style;
        this.ownerId = ownerId;
        highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8383));
    }

    @Override
    protected int getDataCount() {
        // Example: with 5 items and a positive ownerId the list has 6 rows, the first being the
        // header.
        if (ownerId > 0) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    protected int getItemType2(int position) {
        // With a header, 0 is the header, 1 to 3 are top-three rows and 4 onward are normal rows;
        // without one, 0 to 2 are top three and 3 onward normal. Either way the first three
        // entries get the podium layout.
        if (ownerId > 0) {
            if (position == 0) {
                return headerLayoutId;
            } else if (position < 4) {
                return top3ItemLayoutId;
            } else {
                return normalItemLayoutId;
            }

        } else {
            if (position < 3) {
                return top3ItemLayoutId;
            } else {
                return normalItemLayoutId;
            }
        }
    }

    @Override
    protected int getFooterBackground() {
        // Style 0 keeps the base footer background; every other style makes it transparent.
        if (style == 0) {
            return super.getFooterBackground();
        } else {
            return R.color.transparent;
        }
    }

    @Override
    protected int getFooterTextColor() {
        // The dark styles' footer text, as GuardRankingFragment.applyFooterStyle colours the load-more one.
        return style == 0 ? super.getFooterTextColor() : R.color.color_E9E8E8;
    }

    /**
     * With a header, getDataCount is above 1 only when at least one entry exists, so a list
     * holding only the header does not load more; without a header load-more is always on.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        /*有ownerId时，count>1的时候有效*/
        return ownerId <= 0 || getDataCount() > 1;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int otherPosition) {
        super.bindItemClick(holder, position, otherPosition);
        // Only item rows call getItem, so the header holder at position 0 never reaches the
        // shifted items.get(position - 1).
        if (holder instanceof GuardRankItemViewHolder) {
            GuardRankItemViewHolder itemHolder = (GuardRankItemViewHolder) holder;
            DataGuardRanking item = getItem(position);
            if (item != null) {
                // A stealth entry gets a placeholder identity, with !isCurrentUser passed as the
                // flag; other entries bind the real login data.
                if (item.isStealthState()) {
                    //隐身状态
                    itemHolder.identifyLayout.bindLoginWithPlaceholder(item.getUserResp(), !item.isCurrentUser());
                } else {
                    itemHolder.identifyLayout.bindLoginDefault(item.getUserResp());
                }
                setTextOrEmpty(itemHolder.nameView, item.getNickname());
                itemHolder.nameView.setSingleLine(true);
                itemHolder.amountView.setText(NumberFormatUtil.formatNumber(item.getAmount()));
                // Normal rows show a text rank; the top-three branch below shows an icon instead.
                if (getItemViewType(position) == normalItemLayoutId) {
                    DataLogin userResp = item.getUserResp();
                    if (userResp != null) {
                        // Stealth hides the K logo, the drama badges and, further down, the
                        // avatar's inner border; the drama-master badge additionally needs style
                        // 0, and style == 0 is also the decoration-animation flag.
                        itemHolder.headAvatar.setShowKLogo(!item.isStealthState());
                        itemHolder.headAvatar.setShowDramaMaster(style == 0 && !item.isStealthState());
                        itemHolder.headAvatar.setShowDramaMusic(!item.isStealthState());
                        itemHolder.headAvatar.setDataWithDecorAnim(userResp, style == 0);
                        if (item.isStealthState()) {
                            //不显示环形边框
                            itemHolder.headAvatar.setInnerBorderColor(context.getResources().getColor(R.color.transparent)
                            );
                        }
                    }

                    // With style 0 the colour goes through SkinCompat.setTextColor. Any other style sets a fixed
                    // white.
                    if (style == 0) {
                        SkinCompat.setTextColor(itemHolder.rankNumView, R.color.color_text);
                    } else {
                        itemHolder.rankNumView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
                    }

                    // With a header the position is already the 1-based rank (row 4 shows 4);
                    // without one the row is 0-based, so row 3 shows 4.
                    if (ownerId > 0) {
                        itemHolder.rankNumView.setText(String.format(Locale.getDefault(), itemHolder.rankNumView
                                .getContext().getString(R.string.rank_guard_ranking_item_num), position));
                    } else {
                        itemHolder.rankNumView.setText(String.format(Locale.getDefault(), itemHolder.rankNumView
                                .getContext().getString(R.string.rank_guard_ranking_item_num), position + 1));
                    }

                    itemHolder.headAvatar.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                        @Override
                        public void onClickKVip() {
                            if (listener != null) {
                                listener.onClickKVip();
                            }
                        }
                    });

                } else if (getItemViewType(otherPosition) == top3ItemLayoutId) {
                    // Top-three rows: this branch is entered by testing the view type at
                    // otherPosition rather than position.
                    itemHolder.userHeadInfoAvatar.setShowKLogo(!item.isStealthState());
                    DataLogin userResp = item.getUserResp();
                    itemHolder.userHeadInfoAvatar.setShowDramaMaster(style == 0 && !item.isStealthState());
                    itemHolder.userHeadInfoAvatar.setShowDramaMusic(!item.isStealthState());
                    itemHolder.userHeadInfoAvatar.setDataWithDecorAnim(userResp, style == 0);
                    //前三名图标按 rankType 选择
                    if (rankType == 0) {
                        rankIconResIds[0] = R.drawable.rank_icon_sale_hour_one;
                        rankIconResIds[1] = R.drawable.rank_icon_sale_hour_two;
                        rankIconResIds[2] = R.drawable.rank_icon_sale_hour_three;
                    } else if (rankType == 2) {
                        rankIconResIds[0] = R.drawable.rank_icon_sale_week_one;
                        rankIconResIds[1] = R.drawable.rank_icon_sale_week_two;
                        rankIconResIds[2] = R.drawable.rank_icon_sale_week_three;
                    } else {
                        rankIconResIds[0] = R.drawable.rank_icon_sale_day_one;
                        rankIconResIds[1] = R.drawable.rank_icon_sale_day_two;
                        rankIconResIds[2] = R.drawable.rank_icon_sale_day_three;
                    }
                    // With a header, rows 1 to 3 map to icons 0 to 2; without one, rows 0 to 2 map
                    // directly, so this branch depends on top-three rows staying within those
                    // ranges.
                    if (ownerId > 0) {
                        itemHolder.rankNumImage.setImageResource(rankIconResIds[position - 1]);
                    } else {
                        itemHolder.rankNumImage.setImageResource(rankIconResIds[position]);
                    }

                    if (item.isStealthState()) {
                        //不显示环形边框
                        itemHolder.userHeadInfoAvatar.setInnerBorderColor(context.getResources().getColor(R.color.transparent)
                        );
                    }

                    itemHolder.userHeadInfoAvatar.setOnClickPartListener(new AvatarImageView.OnClickPartListener() {
                        @Override
                        public void onClickKVip() {
                            // Unlike the normal-row avatar, this K-VIP click is forwarded only
                            // when the entry has user data.
                            if (listener != null && item.getUserResp() != null) {
                                listener.onClickKVip();
                            }
                        }
                    });
                }

                // Guard-group and level clicks go to the listener when one is set, the K click
                // does nothing, and a medal click opens the person jump service whether or not a
                // listener exists.
                itemHolder.identifyLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                    @Override
                    public void onKClick() {
                    }

                    @Override
                    public void onGuardGroupClick(long tuid) {
                        if (listener != null) {
                            listener.onGuardGroupClick3(tuid);
                        }
                    }

                    @Override
                    public void onLevelClick(long tuid) {
                        if (listener != null) {
                            listener.onLevelClick3(tuid);
                        }
                    }

                    @Override
                    public void onMedalClick(Context context, DataLogin userResp) {
                        JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, userResp);
                    }
                });

            }
        }

        // The header row shows the period total; no entry is read for it.
        if (holder instanceof GuardRankHeaderViewHolder) {
            GuardRankHeaderViewHolder itemHolder = (GuardRankHeaderViewHolder) holder;
            String plural;
            // Example: rankType 2 with a total of 1500 uses the "total" plural, with 1500 as the
            // quantity and its formatted form as the argument; a total of 0 shows the "total" zero
            // string instead.
            if (totalAmount > 0) {
                final String amount = NumberFormatUtil.formatNumber(totalAmount);
                if (rankType == 0) {
                    plural = PluralUtils.getQuantityStringLong(context, R.plurals.guard_ranking_fragment_single,
                            totalAmount, amount);
                } else if (rankType == 2) {
                    plural = PluralUtils.getQuantityStringLong(context, R.plurals.guard_ranking_fragment_total,
                            totalAmount, amount);
                } else {
                    plural = PluralUtils.getQuantityStringLong(context, R.plurals.guard_ranking_fragment_weekly,
                            totalAmount, amount);
                }
                itemHolder.introduceView.setText(plural);
            } else {
                if (rankType == 0) {
                    itemHolder.introduceView.setText(context.getString(R.string.guard_ranking_fragment_single_zero));
                } else if (rankType == 2) {
                    itemHolder.introduceView.setText(context.getString(R.string.guard_ranking_fragment_total_zero));
                } else {
                    itemHolder.introduceView.setText(context.getString(R.string.guard_ranking_fragment_weekly_zero));
                }

            }
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int otherPosition, List<Object> payloads) {
        super.bindItemClickWithPayloads(holder, position, otherPosition, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int layoutId) {
        // The inflater argument goes unused: inflation uses the parent's context, and attachToRoot
        // false leaves adding the view to the RecyclerView.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Any id other than the header's gets an item holder, which receives style so it can
        // colour itself once at creation.
        if (layoutId == headerLayoutId) {
            return new GuardRankHeaderViewHolder(contentView);
        } else {
            return new GuardRankItemViewHolder(contentView, layoutId, style);
        }

    }

    @Override
    public DataGuardRanking getItem(int position) {
        // Mirrors the header offset in getItemType2: with a header, position 1 is items[0].
        if (ownerId > 0) {

            return items.get(position - 1);
        } else {
            return items.get(position);
        }

    }

    public void setListener(GuardRankingListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of both item layouts. A normal row leaves userHeadInfoAvatar and
     * rankNumImage null and a top-three row leaves headAvatar and rankNumView null, so bind code
     * may only touch the fields of its matching branch.
     */
    private static class GuardRankItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView amountView;
        AvatarImageView headAvatar;
        AvatarImageView userHeadInfoAvatar;
        ImageView rankNumImage;
        TextView rankNumView;
        View dividerView;

        GuardRankItemViewHolder(View itemView, int layoutId, int style) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_guard_name);
            identifyLayout = itemView.findViewById(R.id.user_identify);
            amountView = itemView.findViewById(R.id.tv_guard_amount);
            dividerView = itemView.findViewById(R.id.div_guard_ranking);

            // Background, name colour and divider are fixed here per style rather than on each
            // bind.
            if (style != 0) {
                SkinCompat.setBackgroundColor(itemView, R.drawable.rank_item_guard_ranking_selector);
                SkinCompat.setTextColor(nameView, R.color.color_white);
                dividerView.setBackgroundResource(R.color.color_26E9E8E8);
            } else {
                SkinCompat.setBackgroundColor(itemView, R.color.color_background);
                SkinCompat.setTextColor(nameView, R.color.color_text);
                dividerView.setBackgroundResource(R.color.color_skin_e9e8e8);
            }

            if (layoutId == normalItemLayoutId) {
                headAvatar = itemView.findViewById(R.id.aiv_guard_head);
                rankNumView = itemView.findViewById(R.id.tv_guard_rank_num);
            } else if (layoutId == top3ItemLayoutId) {
                userHeadInfoAvatar = itemView.findViewById(R.id.aiv_guard_user_head_info);
                rankNumImage = itemView.findViewById(R.id.iv_guard_rank_num);
            }
        }
    }

    private class GuardRankHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView introduceView;

        GuardRankHeaderViewHolder(View itemView) {
            super(itemView);
            introduceView = itemView.findViewById(R.id.tv_guard_ranking_introduce);
        }
    }

    /**
     * Receives the clicks forwarded from row avatars and the identification layout.
     */
    public interface GuardRankingListener {
        void onGuardGroupClick3(long tuid);

        void onLevelClick3(long uid);

        void onClickKVip();
    }

    /**
     * Only stores the values; rows already bound keep the old header text and icons until they are
     * bound again.
     */
    public void setAmountAndRankType(long tAmount, int tRankType) {
        totalAmount = tAmount;
        rankType = tRankType;
    }
}

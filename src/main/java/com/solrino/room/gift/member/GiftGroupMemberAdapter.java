/*
 * Backs a RecyclerView list for a gift's group-member ranking. A title card describing the gift
 * sits at row 0, the first three members use a top-three layout with rank images, and the rest use
 * a numbered layout; a single empty row stands in when there is no data or no members. updateData
 * is the entry point: it stores the gift, rule URL, light mode and footer text in shared fields
 * and hands at most 100 members to the base adapter. getDataCount and getItemType2 read the same
 * hasData flag and member count, so they must stay in step. bindItemClick shifts each adapter
 * position back by one to skip the title row.
 */
package com.solrino.room.gift.member;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.groupmember.DataGiftGroupMember;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataGiftGroupMemberList;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.appinit.AppResources;
import app.time.PluralUtils;
import hj.UserCardClickListener;
import ui.click.DebouncedClickListener;

import java.util.List;

/**
 * 礼物群成员榜adapter
 */
public class GiftGroupMemberAdapter extends BaseRecyclerAdapter<DataGiftGroupMember> {

    /**
     * Layout resource IDs double as view types, so getItemType2 returns them and createViewHolder
     * inflates the returned value directly.
     */
    private static final int titleLayout = R.layout.live_item_gift_group_member_title;
    private static final int normalLayout = R.layout.live_item_gift_group_member_normal;
    private static final int top3Layout = R.layout.live_item_gift_group_member_top3;
    private static final int emptyLayout = R.layout.include_empty_view;

    /**
     * Drawable IDs for ranks 1 to 3, indexed by rank minus one in TopThreeViewHolder, so at least
     * three entries are needed.
     */
    private final int[] rankColors;
    private final UserCardClickListener userCardListener;

    /**
     * False until updateData receives a non-null response; while false, the whole list collapses
     * to one empty row.
     */
    private boolean hasData;
    private String bottomText;
    private String giftLightMode;
    private String h5Url;
    private DataGoods goods;
    /**
     * When true, member row clicks return without showing a user card or toast.
     */
    private boolean clickable;
    private OnGiftCardClickListener giftCardListener;

    public GiftGroupMemberAdapter(int[] rankColors, UserCardClickListener userCardListener, boolean clickable, OnGiftCardClickListener listener) {
        this.rankColors = rankColors;
        this.userCardListener = userCardListener;
        this.clickable = clickable;
        this.giftCardListener = listener;
    }

    @Override
    protected int getDataCount() {
        // Three shapes: no data gives 1 row (empty); data with zero members gives 2 (title plus
        // empty); otherwise the members plus one title row, e.g. 5 members give 6 rows.
        if (!hasData) {
            return 1;
        }
        int listCount = super.getDataCount();
        if (listCount == 0) {
            return 2;
        }
        return super.getDataCount() + 1;
    }

    @Override
    protected int getItemType2(int position) {
        if (!hasData) {
            return emptyLayout;
        }
        if (position == 0) {
            return titleLayout;
        }
        int listCount = super.getDataCount();
        if (listCount == 0) {
            return emptyLayout;
        }
        // Rows 1 to 3 hold ranks 1 to 3; row 4 onward uses the numbered layout.
        if (position > 0 && position < 4) {
            return top3Layout;
        }
        return normalLayout;
    }

    @Override
    protected int getFooterTextColor() {
        return R.color.white;
    }

    @Override
    protected String getFooterText() {
        return bottomText;
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is reported enabled only while bottomText is non-empty, the same text
        // getFooterText returns.
        return !TextUtils.isEmpty(bottomText);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int position, int rawPosition) {
        super.bindItemClick(viewHolder, position, rawPosition);
        // Dispatches on the same view type used at creation, so the cast to each holder type
        // matches what createViewHolder built.
        int viewType = getItemType2(position);
        if (viewType == titleLayout) {
            ((GiftCardTitleHolder) viewHolder).bind(goods, h5Url, giftLightMode);
        } else if (viewType != emptyLayout) {
            // Row 0 is the title, so the member index is rawPosition minus one, and rawPosition
            // itself is passed on as the displayed rank. For example, raw row 2 shows member index
            // 1 as rank 2.
            DataGiftGroupMember data = getItem(rawPosition - 1);
            if (data != null) {
                MemberViewHolder holder = (MemberViewHolder) viewHolder;
                holder.bindMember(data, rawPosition);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        View itemView = layoutInflater.inflate(viewType, viewGroup, false);
        if (viewType == titleLayout) {
            GiftCardTitleHolder holder = new GiftCardTitleHolder(itemView);
            // The gift-card listener is attached once per title holder here rather than on each
            // bind, and it reads giftCardListener at click time.
            GiftCardTitleHolder.getGiftBgView(holder).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (giftCardListener != null) {
                        giftCardListener.onGiftCardClick();
                    }
                }
            });
            return holder;
        } else if (viewType == emptyLayout) {
            return new EmptyViewHolder(itemView);
        } else if (viewType == top3Layout) {
            return new TopThreeViewHolder(itemView);
        } else {
            return new NormalViewHolder(itemView);
        }
    }

    public void updateData(DataGiftGroupMemberList data) {
        // A null response switches back to the single empty row, but only row 0 is notified.
        if (data == null) {
            hasData = false;
            notifyItemChanged(0);
        } else {
            hasData = true;
            giftLightMode = data.getGiftLightMode();
            goods = data.getGoodsResp();
            h5Url = data.getH5Url();
            bottomText = data.getBottomText();
            List<DataGiftGroupMember> dataList = data.getGiftGroupMembers();
            if (dataList != null) {
                // Caps the list at the first 100 members; subList returns a view backed by the
                // response's list.
                if (dataList.size() > 100) {
                    dataList = dataList.subList(0, 100);
                }
                setItems(dataList);
                // Marks that there are no more pages to load after this list.
                setHasMore(false);
            } else {
                // Without a member list, the base items are left as they are and only the first
                // two rows are refreshed to pick up the new title fields.
                notifyItemRangeChanged(0, 2);
            }
        }
    }

    /**
     * Row 0 holder: shows the gift's image, name, price, acquire-mode text, level progress and
     * awake label, plus a rule button that opens the H5 URL.
     */
    static class GiftCardTitleHolder extends RecyclerView.ViewHolder {

        private final ImageView giftImage;
        private final TextView giftName;
        private final TextView giftPrice;
        private final TextView giftDescribe;
        private final TextView memberListTitle;
        private final View ruleView;
        private final View giftBgView;

        /**
         * Built lazily on the first image load and reused for every later bind of this holder.
         */
        private ImageLoadOptions imageOptions;
        private GiftGradeStarView levelStar;
        private ProgressBar levelProgress;
        private TextView levelProgressText;
        private TextView awakeLabel;

        public GiftCardTitleHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.iv_gift);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            giftPrice = itemView.findViewById(R.id.tv_gift_price);
            giftDescribe = itemView.findViewById(R.id.tv_gift_describe);
            memberListTitle = itemView.findViewById(R.id.tv_member_list_title);
            ruleView = itemView.findViewById(R.id.iv_rule);
            giftBgView = itemView.findViewById(R.id.view_gift_bg);
            levelStar = itemView.findViewById(R.id.gift_level_star);
            levelProgress = itemView.findViewById(R.id.pb_gift_level_progress);
            levelProgressText = itemView.findViewById(R.id.tv_gift_level_progress);
            awakeLabel = itemView.findViewById(R.id.iv_gift_awake);
            initTitleText();
        }

        /**
         * Runs once per holder. It appends the tips string to the title text from the layout and
         * shrinks only the appended part to 13sp; for example, a 4-char title and a 10-char tip
         * get a span over 4..14.
         */
        private void initTitleText() {
            Context context = memberListTitle.getContext();
            int sp13 = DensityUtils.spToPx(context, 13);
            CharSequence text = memberListTitle.getText();
            String secondText = context.getString(R.string.live_gift_group_member_tips);
            SpannableStringBuilder sbText = new SpannableStringBuilder(text);
            sbText.append(secondText)
                    .setSpan(new AbsoluteSizeSpan(sp13), text.length(), text.length() + secondText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            memberListTitle.setText(sbText);
        }

        /**
         * Replaces the listener on each bind so it captures the current URL; an empty or null URL
         * makes the click do nothing.
         */
        private void bindRule(String h5Url) {
            ruleView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (!TextUtils.isEmpty(h5Url)) {
                        RouteUtils.openUrl(v.getContext(), h5Url);
                    }
                }
            });
        }

        private void bindGoods(DataGoods goods, String lightMode) {
            // With no goods, the method returns before touching any view, so a reused holder keeps
            // the previous gift's content.
            if (goods == null) {
                return;
            }
            giftName.setText(goods.getName());
            // A null light mode is formatted as an empty string.
            giftDescribe.setText(AppResources.getInstance().getContext().getString(
                    R.string.live_gift_acquire_mode, lightMode == null ? "" : lightMode));
            bindPrice(goods);
            ImageLoader.getInstance().displayWithOptions(
                    giftImage, goods.getCurrentSceneIconUrl(), getImageOptions());

            // The star, bar and count text are shown only when a level response exists; otherwise
            // all three are hidden.
            DataGoodsLevelResp goodsLevelResp = goods.getGoodsLevelResp();
            if (goodsLevelResp != null) {
                levelStar.setVisibility(View.VISIBLE);
                levelProgress.setVisibility(View.VISIBLE);
                levelProgressText.setVisibility(View.VISIBLE);
                int count = goodsLevelResp.getCount();
                int nextCount = goodsLevelResp.getNextCount();
                levelStar.getConfig()
                        .setAwake(goods.isGoodsAwakened())
                        .setMaxLevel(goodsLevelResp.getMaxLevel())
                        .setCurrentLevel(goodsLevelResp.getLevel())
                        .apply();
                // The bar fills as count over nextCount; for example, count 3 and nextCount 10
                // show 30% and the text 3/10.
                levelProgress.setMax(nextCount);
                levelProgress.setProgress(count);
                String countText = count + "/" + nextCount;
                SpannableStringBuilder builder = new SpannableStringBuilder(countText);
                // Only the part before the slash, the current count, is colored white; the slash
                // and the next count keep the view's own color.
                builder.setSpan(
                        new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFFF)),
                        0,
                        countText.indexOf("/"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                levelProgressText.setText(builder);
            } else {
                levelStar.setVisibility(View.GONE);
                levelProgress.setVisibility(View.GONE);
                levelProgressText.setVisibility(View.GONE);
            }

            // Label states: an awakened gift shows the on-awaken label; a gift that is not
            // awakened but has awake data shows the un-awakened label; otherwise the label is
            // hidden.
            if (goods.isGoodsAwakened()) {
                awakeLabel.setVisibility(View.VISIBLE);
                awakeLabel.setText(R.string.base_gift_on_awaken);
                awakeLabel.setBackgroundResource(R.drawable.base_icon_gift_card_awaken_label);
            } else if (goods.getGoodsAwakeResp() != null) {
                awakeLabel.setVisibility(View.VISIBLE);
                awakeLabel.setText(R.string.base_gift_un_awaken);
                awakeLabel.setBackgroundResource(R.drawable.base_icon_gift_card_label);
            } else {
                awakeLabel.setVisibility(View.GONE);
            }
        }

        private void bindPrice(DataGoods goods) {
            // The price value picks the plural form, and the formatted price fills its
            // placeholder.
            String price = PluralUtils.getQuantityStringDouble(
                    giftImage.getContext(),
                    R.plurals.column_price,
                    goods.getPrice(),
                    NumberFormatUtil.formatPrice(goods.getPrice()));
            giftPrice.setText(price);
        }

        /**
         * Static accessor used by the adapter's createViewHolder to attach the gift-card click.
         */
        static View getGiftBgView(GiftCardTitleHolder holder) {
            return holder.giftBgView;
        }

        private ImageLoadOptions getImageOptions() {
            if (imageOptions == null) {
                imageOptions = ImageLoadOptions.create()
                        .setErrorDrawable(R.drawable.rank_li_icon_regift_n)
                        .setResizeSizeDp(64, 64);
            }
            return imageOptions;
        }

        /**
         * Called from bindItemClick on every bind of row 0, with the adapter's current gift, rule
         * URL and light mode.
         */
        public void bind(DataGoods goods, String h5Url, String lightMode) {
            bindGoods(goods, lightMode);
            bindRule(h5Url);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The text is built once at creation: the first string at 15sp and the appended second
         * string at 13sp in a 90-white color, centered on a white base color.
         */
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            Context context = AppResources.getInstance().getContext();
            TextView view = itemView.findViewById(R.id.empty_tv);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            String firstText = context.getString(R.string.live_not_help_yet);
            SpannableStringBuilder sbText = new SpannableStringBuilder(firstText);
            int sp15 = DensityUtils.spToPx(context, 15);
            sbText.setSpan(new AbsoluteSizeSpan(sp15), 0, firstText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            String secondText = context.getString(R.string.live_be_first_helper);
            sbText.append(secondText);
            int sp13 = DensityUtils.spToPx(context, 13);
            sbText.setSpan(new AbsoluteSizeSpan(sp13), firstText.length(), firstText.length() + secondText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            @ColorInt int secondTextColor = ResourcesCompat.getColor(context.getResources(), R.color.color_90_ffffff, null);
            sbText.setSpan(new ForegroundColorSpan(secondTextColor), firstText.length(), firstText.length() + secondText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(sbText);
            itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows 1 to 3: adds a named-gift badge and a rank image on top of the shared member binding.
     */
    class TopThreeViewHolder extends MemberViewHolder {
        ImageView rankImage;
        private final ImageView titleGiftImage;

        public TopThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            rankImage = itemView.findViewById(R.id.iv_rank);
            titleGiftImage = itemView.findViewById(R.id.iv_title_gift);
        }

        @Override
        void bindMember(DataGiftGroupMember data, int position) {
            super.bindMember(data, position);
            if (data.isNamed()) {
                titleGiftImage.setVisibility(View.VISIBLE);
                titleGiftImage.setImageResource(R.drawable.gift_icon_named);
            } else {
                titleGiftImage.setVisibility(View.GONE);
                titleGiftImage.setImageResource(0);
            }
            titleGiftImage.setVisibility(data.isNamed() ? View.VISIBLE : View.GONE);
            // position is the raw row, so ranks 1 to 3 map to rankColors indexes 0 to 2; any other
            // position clears the image.
            if (position > 0 && position < 4) {
                rankImage.setImageResource(rankColors[position - 1]);
            } else {
                rankImage.setImageResource(0);
            }
        }
    }

    /**
     * Rows 4 onward: adds a plain rank number to the shared member binding.
     */
    class NormalViewHolder extends MemberViewHolder {

        private final TextView rankText;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank);
        }

        @Override
        void bindMember(DataGiftGroupMember data, int position) {
            super.bindMember(data, position);
            // Shows the raw row number as the rank, e.g. row 4 reads 4, matching the 1-based ranks
            // of the top-three rows.
            rankText.setText(String.valueOf(position));
        }
    }

    /**
     * Shared binding for top-three and normal rows: count, name, avatar, identity badges and the
     * row click.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView countText;
        TextView nameText;
        UserIdentificationInfoLayout identifyLayout;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            countText = itemView.findViewById(R.id.tv_count);
            nameText = itemView.findViewById(R.id.tv_name);
            identifyLayout = itemView.findViewById(R.id.user_identify);
        }

        /**
         * The listener captures this user and is reset on every bind, so a reused row acts on its
         * current member.
         */
        private void setUserClickListener(DataLogin user) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        return;
                    }
                    // A stealth user is shown only to themselves; when the logged-in uid differs,
                    // a toast replaces the user card.
                    boolean isAnchor = user.getId() == LoginInfoManager.getInstance().getUid();
                    if (user.isStealthState() && !isAnchor) {
                        Context context = v.getContext();
                        ToastUtils.showToast(context, context.getString(R.string.invisible_enter_tip), Toast.LENGTH_SHORT);
                    } else {
                        if (userCardListener != null) {
                            userCardListener.onShowUserCardClick(user.getUid(), user.getNickname());
                        }
                    }
                }
            });
        }

        void bindMember(DataGiftGroupMember data, int position) {
            DataLogin user = data.getUserResp();
            countText.setText(NumberFormatUtil.formatCount(data.getCount()));
            // When the user is null, only the count is refreshed; the name, avatar, badges and
            // click keep what this holder showed last.
            if (user != null) {
                nameText.setText(user.getNickname());
                avatarView.setShowKLogo(!user.isStealthState());
                avatarView.setData(user);
                // Stealth users get no K logo and a transparent inner border, and their wealth
                // badge is hidden unless they are the logged-in user.
                if (user.isStealthState()) {
                    avatarView.setInnerBorderColor(avatarView.getResources().getColor(R.color.transparent));
                    boolean shouldHideWealth = user.getId() != LoginInfoManager.getInstance().getUid();
                    identifyLayout.bindLoginWithPlaceholder(user, shouldHideWealth);
                } else {
                    identifyLayout.bindLoginDefault(user);
                }
                setUserClickListener(user);
            }
        }
    }

    /**
     * Fired by debounced clicks on the title card's gift background.
     */
    public interface OnGiftCardClickListener {
        void onGiftCardClick();
    }
}

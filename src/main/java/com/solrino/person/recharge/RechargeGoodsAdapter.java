/*
 * Backs a goods grid whose position 0 is always a balance header, with the goods items in the
 * remaining positions shifted by one. updateData stores the balance, the list-level texts, the
 * icon URL and the jump URL, then rebinds the header; the goods come from the BaseRecyclerAdapter
 * item list. On each bind, the header reads the current account from ServiceHub to decide which
 * balance and which member prompt to show, and routes its clicks through OnRechargeActionListener.
 * Whether the balance is for noble gold switches both the header text and the bean icon on every
 * goods row.
 */
package com.solrino.person.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.SimpleImageLoadListener;
import com.solrino.base.imageloader.UxinImageInfo;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import ui.click.DebouncedClickListener;

public class RechargeGoodsAdapter extends BaseRecyclerAdapter<DataGoods> {
    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate straight from
     * the type it receives.
     */
    public static int ITEM_VIEW_TYPE = R.layout.person_activity_user_account_pay_item;
    public static int HEADER_VIEW_TYPE = R.layout.item_gold_to_redbean_header;
    /**图片最大宽长之比**/
    private static float MAX_ASPECT_RATIO = 1.6f;
    /**图片尺寸未知时使用的宽长之比**/
    private static float MIN_ASPECT_RATIO = 1f;
    /**图片最大的高度值**/
    private static int MAX_IMAGE_HEIGHT = 25 * DisplayUtils.ONE_DP;

    /**
     * Null until updateData runs. While it is null, the header skips its balance section and goods
     * rows use the ordinary bean icon.
     */
    private DataBalance balance;
    private boolean isAnchor;
    private OnRechargeActionListener listener;
    private String exchangeGoldText;
    private boolean showExtraText;
    private String iconUrl;
    private String nobleJumpText;
    private String jumpUrl;
    private Context context;


    public RechargeGoodsAdapter(Context context, boolean isAnchor) {
        this.isAnchor = isAnchor;
        this.context = context;
    }

    public void setListener(OnRechargeActionListener listener) {
        this.listener = listener;
    }

    /**
     * data is dereferenced at once, so it must not be null, while dataBalance may be null.
     * showExtraText becomes true only when getShowText() returns exactly 1.
     */
    public void updateData(DataBalance dataBalance, DataGoodsList data) {
        this.balance = dataBalance;
        this.exchangeGoldText = data.getExchangeGlodText();
        this.showExtraText = data.getShowText() == 1;
        this.iconUrl = data.getIconUrl();
        this.nobleJumpText = data.getNobleJumpText();
        this.jumpUrl = data.getJumpUrl();
        // Only position 0 is notified, so goods rows pick up the new remark setting and bean icon
        // only when they are next bound.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so an empty goods list still gives a count of 1 and the
        // header stays visible.
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW_TYPE;
        } else {
            return ITEM_VIEW_TYPE;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a GridLayoutManager gets the span lookup; any other layout manager receives no span
        // sizes from this adapter.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridMgr = (GridLayoutManager) layoutManager;
            gridMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header asks for 3 spans and each goods item for 1, so in a three-column
                    // grid the header fills a whole row.
                    if (getItemViewType(position) == HEADER_VIEW_TYPE) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        if (viewType == HEADER_VIEW_TYPE) {
            BalanceHeaderHolder headerHolder = (BalanceHeaderHolder) holder;
            // The account is read on every bind. If it or balance is null, the diamond and balance
            // texts keep whatever they showed before.
            DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
            if (balance != null && userInfo != null) {
                headerHolder.diamondNumber.setText(NumberFormatUtil.formatNumber(balance.getDiamondBalance()));
                // Noble exchange: the balance row appears only for a noble user or one under
                // renewal protection, and is hidden otherwise.
                if (balance.getIsExchangeNobleGold()) {
                    //兑换贵族金币
                    boolean isNobleRenewProtect = userInfo.isNobleRenewProtect();
                    if (userInfo.isNobleUser() || isNobleRenewProtect) {
                        headerHolder.balanceLayout.setVisibility(View.VISIBLE);
                        headerHolder.redBeanBalance.setText(context.getString(R.string.gold_noble_left));
                        String text;
                        // A frozen noble balance is formatted into the frozen template string
                        // instead of being shown as a bare number.
                        if (balance.isNobleFreeze()) {
                            text = String.format(ResourceUtils.getString(R.string.person_frozen_noble_red_bean),
                                    NumberFormatUtil.formatNumber(balance.getNobleGold()));
                        } else {
                            text = NumberFormatUtil.formatNumber(balance.getNobleGold());
                        }
                        headerHolder.goldLeftNum.setText(text);
                    } else {
                        headerHolder.balanceLayout.setVisibility(View.GONE);
                    }
                } else {
                    //兑换普通金币
                    headerHolder.balanceLayout.setVisibility(View.VISIBLE);
                    // Ordinary exchange always shows the balance row, with the plain gold balance
                    // and its own label.
                    headerHolder.redBeanBalance.setText(context.getString(R.string.gold_left));
                    headerHolder.goldLeftNum.setText(NumberFormatUtil.formatNumber(balance.getGold()));
                }
            }
            // A null or empty exchangeGoldText hides the whole content block rather than showing
            // an empty label.
            if (!TextUtils.isEmpty(exchangeGoldText)) {
                headerHolder.contentLayout.setVisibility(View.VISIBLE);
                headerHolder.contentText.setText(exchangeGoldText);
            } else {
                headerHolder.contentLayout.setVisibility(View.GONE);
            }

            // The icon's size is set from the source dimensions reported in onImageInfo, not from
            // the layout file.
            UxinImageLoader.getInstance().displayWithOptions(headerHolder.iconView, iconUrl, ImageLoadOptions.create().setListener(new SimpleImageLoadListener() {
                @Override
                public void onImageInfo(UxinImageInfo info) {
                    if (info != null) {
                        int imageWidth = info.getSrcWidth();
                        int imageHeight = info.getSrcHeight();
                        // Height is the smaller of MAX_IMAGE_HEIGHT and the source height, so a
                        // short source is never enlarged.
                        int resultHeight = Math.min(MAX_IMAGE_HEIGHT, imageHeight);
                        float aspectRatio;
                        int resultWidth;
                        // If either source dimension is unknown, the icon falls back to
                        // MAX_IMAGE_HEIGHT at ratio 1.
                        if (imageWidth <= 0 || imageHeight <= 0) {
                            aspectRatio = MIN_ASPECT_RATIO;
                            resultHeight = MAX_IMAGE_HEIGHT;
                            resultWidth = (int) (MAX_IMAGE_HEIGHT * aspectRatio);
                        } else {
                            // Wide images are clamped: a 200×100 source gives ratio 2.0, which is
                            // cut to 1.6, so when the height ends at MAX_IMAGE_HEIGHT the width is
                            // 1.6 times that height. Narrow images are not clamped from below: a
                            // 50×100 source keeps ratio 0.5.
                            aspectRatio = (1.0f * imageWidth / imageHeight);
                            aspectRatio = Math.min(aspectRatio, MAX_ASPECT_RATIO);
                            resultWidth = (int) (resultHeight * aspectRatio);
                        }

                        // The existing layout params are edited and set back, so the view requests
                        // a new layout at the computed size.
                        ViewGroup.LayoutParams layoutParams = headerHolder.iconView.getLayoutParams();
                        layoutParams.width = resultWidth;
                        layoutParams.height = resultHeight;
                        headerHolder.iconView.setLayoutParams(layoutParams);
                    }
                }
            }));


            // With no account, the member prompt is left exactly as it was.
            if (userInfo != null) {
                // In the noble exchange case, the prompt's visibility depends only on
                // nobleJumpText, whatever the user's membership.
                if (balance != null && balance.getIsExchangeNobleGold()) {
                    //兑换贵族金币
                    if (TextUtils.isEmpty(nobleJumpText)) {
                        headerHolder.openMemberText.setVisibility(View.GONE);
                    } else {
                        headerHolder.openMemberText.setVisibility(View.VISIBLE);
                        headerHolder.openMemberText.setText(nobleJumpText);
                        headerHolder.openMemberText.setOnClickListener(new ThrottleClickListener() {
                            @Override
                            public void onThrottleClick(View v) {
                                if (listener != null) {
                                    // jumpUrl is read when the click arrives, so it is the value
                                    // stored by the latest updateData.
                                    listener.onJump(jumpUrl);
                                }
                            }
                        });
                    }
                } else if (userInfo.isNobleUser() || userInfo.isKVipUser()) {
                    headerHolder.openMemberText.setVisibility(View.GONE);
                } else {
                    headerHolder.openMemberText.setVisibility(View.VISIBLE);
                    headerHolder.openMemberText.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (listener != null) {
                                listener.onNobleClick();
                            }
                        }
                    });
                }
            }

            // isAnchor, fixed at construction, decides both whether the rule icon is visible and
            // which diamond label is shown.
            headerHolder.goldToBeanRuleIcon.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
            headerHolder.tempText.setText(isAnchor ? context.getString(R.string.diamond_left_anchor) : context.getString(R.string.diamond_left));
            // The click handler is set even when the icon is hidden. listener is checked only when
            // a click arrives, so it may be set after binding.
            headerHolder.goldToBeanRuleIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onRuleClick(headerHolder.goldToBeanRuleIcon);
                    }
                }
            });
        } else {
            GoodsItemHolder goodsItemHolder = (GoodsItemHolder) holder;
            // Subtracts one from the position to skip the header.
            DataGoods bean = getItem(position - 1);
            goodsItemHolder.titleText.setText(NumberFormatUtil.formatGolds(bean.getGolds()));

            goodsItemHolder.priceText.setText(NumberFormatUtil.formatPrice(bean.getPrice()));
            goodsItemHolder.priceIcon.setImageResource(R.drawable.icon_diamond_small_red);
            goodsItemHolder.goodsBackground.setBackgroundResource(R.drawable.person_rect_skin_fg_c7c7c7_c9);
            // The remark shows only when the list-level flag is on, the item has remark text and
            // its member bonus is positive. The bonus is appended straight after the text, so text
            // "+" with bonus 50 reads "+50".
            if (showExtraText && !TextUtils.isEmpty(bean.getExtraAddGlodText()) && bean.getMemberExtraAddGlods() > 0) {
                goodsItemHolder.remarkText.setVisibility(View.VISIBLE);
                goodsItemHolder.remarkText.setText(bean.getExtraAddGlodText() + bean.getMemberExtraAddGlods());
            } else {
                goodsItemHolder.remarkText.setVisibility(View.GONE);
            }
            // Follows the header's balance choice: the noble bean icon for noble exchange, and the
            // ordinary red bean icon otherwise, including while balance is still null.
            if (balance != null && balance.getIsExchangeNobleGold()) {
                //兑换贵族金币
                goodsItemHolder.beanIcon.setImageResource(R.drawable.base_icon_noble_bean_small);
            } else {
                //兑换普通金币
                goodsItemHolder.beanIcon.setImageResource(R.drawable.base_icon_red_bean_small);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            View headView = LayoutInflater.from(context).inflate(HEADER_VIEW_TYPE, parent, false);
            return new BalanceHeaderHolder(headView);
        } else {
            // Any view type other than the header inflates the goods item layout.
            View itemView = LayoutInflater.from(context).inflate(ITEM_VIEW_TYPE, parent, false);
            return new GoodsItemHolder(itemView);
        }
    }

    /**
     * Caches the views of one goods row, looked up once when the row is created.
     */
    private class GoodsItemHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView priceText;
        RelativeLayout goodsBackground;
        ImageView priceIcon;
        TextView remarkText;
        ImageView beanIcon;

        public GoodsItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_item_title);
            priceText = itemView.findViewById(R.id.tv_item_price);
            goodsBackground = itemView.findViewById(R.id.rl_goods_bg);
            priceIcon = itemView.findViewById(R.id.iv_item_price);
            remarkText = itemView.findViewById(R.id.tv_item_remark_charge_des);
            beanIcon = itemView.findViewById(R.id.iv_bean_icon);
        }
    }

    /**
     * Caches the header's views, so repeated binds don't search the layout again.
     */
    private class BalanceHeaderHolder extends RecyclerView.ViewHolder {
        private TextView diamondNumber;
        private TextView redBeanBalance;
        private TextView goldLeftNum;
        private TextView contentText;
        private TextView openMemberText;
        private ImageView goldToBeanRuleIcon;
        private ImageView iconView;
        private ConstraintLayout contentLayout;
        private TextView tempText;
        private RelativeLayout balanceLayout;

        public BalanceHeaderHolder(View itemView) {
            super(itemView);
            diamondNumber = itemView.findViewById(R.id.tv_diamond_number);
            redBeanBalance = itemView.findViewById(R.id.tv_redbean_balance_text);
            goldLeftNum = itemView.findViewById(R.id.tv_gold_left_num);
            contentText = itemView.findViewById(R.id.tv_content);
            openMemberText = itemView.findViewById(R.id.tv_open_member);
            goldToBeanRuleIcon = itemView.findViewById(R.id.iv_gold_to_bean_rule);
            iconView = itemView.findViewById(R.id.iv);
            contentLayout = itemView.findViewById(R.id.cl_content);
            tempText = itemView.findViewById(R.id.tv_temp);
            balanceLayout = itemView.findViewById(R.id.rl_balance);
        }
    }

    /**
     * Receives the header's actions: the rule icon click with its view, the member prompt for
     * non-members, and the noble jump with its URL.
     */
    public interface OnRechargeActionListener {
        void onRuleClick(View view);
        void onNobleClick();
        void onJump(String jumpUrl);
    }
}

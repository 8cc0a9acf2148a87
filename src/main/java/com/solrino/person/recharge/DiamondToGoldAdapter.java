/*
 * Feeds a grid list with one header row followed by one row per goods entry, each row showing a
 * gold amount and a price with a diamond icon. Position 0 is always the header, so goods positions
 * are shifted down by one into the data list and the item count is the data size plus one. The
 * header shows the diamond and gold balances, optional exchange text, a resized icon, a member
 * prompt and a rule icon. The setters and updateExchangeInfo write this shared state and refresh
 * only position 0. Clicks on the member prompt and the rule icon are passed to the registered
 * listener.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.SimpleImageLoadListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.UxinImageInfo;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DensityUtils;

import account.ServiceHub;
import listener.ClickListener;

public class DiamondToGoldAdapter extends BaseRecyclerViewAdapter<DataGoods> {

    /**
     * May stay null; both click handlers check for null before calling it.
     */
    private DiamondToGoldListener listener;
    private long diamondCount;
    private long goldLeft;
    /**
     * The layout resource ids double as view type values: getItemViewType returns them and
     * onCreateViewHolder inflates them directly.
     */
    public static int HEADER_LAYOUT = R.layout.item_gold_to_redbean_header;
    public static int ITEM_LAYOUT = R.layout.person_activity_user_account_pay_item;
    /**
     * Chooses whether the rule icon is visible and which remaining-diamond string the header
     * shows.
     */
    private boolean isAnchor;
    private Context context;
    /**
     * The next three fields are set by updateExchangeInfo; until it is called, the text is null
     * and the flag is false, so no extra text or remarks appear.
     */
    private String exchangeGoldText;
    private boolean showExtraText;
    private String iconUrl;

    /**
     * The minimum is used as the ratio when the icon size is unknown; the maximum caps how wide
     * the icon may be relative to its height.
     */
    private static float MIN_ASPECT_RATIO = 1.0f;
    private static float MAX_ASPECT_RATIO = 1.6f;
    /**
     * Height cap for the header icon, 25 dp converted to pixels.
     */
    private static int MAX_IMAGE_HEIGHT = DensityUtils.ONE_DP * 25;


    public DiamondToGoldAdapter(Context context,boolean isAnchor) {
        diamondCount = 0;
        goldLeft = 0;
        this.isAnchor = isAnchor;
        this.context = context;
    }

    public void updateExchangeInfo(DataGoodsList data){
        this.exchangeGoldText = data.getExchangeGlodText();
        // Only a value of 1 turns the extra text on; every other value hides it.
        this.showExtraText = data.getShowText()==1;
        this.iconUrl = data.getIconUrl();
        // Only the header is notified, though showExtraText also decides whether goods rows show a
        // remark.
        notifyItemChanged(0);
    }

    public void setActionListener(DiamondToGoldListener listener) {
        this.listener = listener;
    }

    public void setGoldLeft(long goldLeft) {
        this.goldLeft = goldLeft;
        notifyItemChanged(0);
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty data list still yields one row.
        return getDataList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_LAYOUT;
        } else {
            return ITEM_LAYOUT;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span rule is installed only for a GridLayoutManager; with any other manager the
        // header and goods lay out as ordinary items.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == HEADER_LAYOUT) {
                        // The header takes 3 spans so that it fills a whole row in a three-column
                        // grid, while each goods item takes one cell.
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int viewType = getItemViewType(position);
        if (viewType == HEADER_LAYOUT) {
            HeaderHolder2 headHolder = (HeaderHolder2) holder;
            headHolder.diamondNumberView.setText(NumberFormatUtils.formatCount(diamondCount));
            headHolder.goldLeftView.setText(NumberFormatUtils.formatCount(goldLeft));
            // Both conditions must hold; a null or empty text hides the block even when
            // showExtraText is true.
            if(showExtraText && !TextUtils.isEmpty(exchangeGoldText)){
                headHolder.contentLayout.setVisibility(View.VISIBLE);
                headHolder.contentView.setText(exchangeGoldText);
            }else{
                headHolder.contentLayout.setVisibility(View.GONE);
            }
            headHolder.itemDescView.setVisibility(View.VISIBLE);

            // The size callback reshapes the icon view to the loaded image, capped in height and
            // aspect ratio.
            ImageLoader.getInstance().displayImage(headHolder.imageView,iconUrl,ImageOptions.create().setListener(new SimpleImageLoadListener() {
                @Override
                public void onImageInfo(UxinImageInfo imageInfo) {
                    if (imageInfo != null) {
                        int width = imageInfo.getSrcWidth();
                        int height = imageInfo.getSrcHeight();

                        // Height is capped but never enlarged: with a 75 px cap, an 80x40 source
                        // keeps height 40, its ratio 2.0 is cut to 1.6, and the width becomes 64.
                        int targetHeight = Math.min(MAX_IMAGE_HEIGHT, height);
                        float ratio;
                        float baseLen;
                        // Only the upper ratio is capped, so a narrow image keeps a ratio below 1.
                        // A missing or zero dimension falls back to a square at the full cap, for
                        // example 75x75.
                        if (width > 0 && height > 0) {
                            ratio = width * 1.0f / height;
                            ratio = Math.min(ratio, MAX_ASPECT_RATIO);
                            baseLen = targetHeight;
                        } else {
                            ratio = MIN_ASPECT_RATIO;
                            baseLen = MAX_IMAGE_HEIGHT;
                            targetHeight = MAX_IMAGE_HEIGHT;
                        }
                        width = (int) (baseLen * ratio);
                        ViewGroup.LayoutParams params = headHolder.imageView.getLayoutParams();
                        params.width = width;
                        params.height = targetHeight;
                        headHolder.imageView.setLayoutParams(params);
                    }
                }
            }));
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            // When no account is returned, the member prompt's visibility is left as the layout or
            // an earlier bind set it.
            if(account != null){
                boolean isNobleUser = account.isNobleUser();
                boolean isKVipUser = account.isKVipUser();
                // The member prompt is hidden when the user is either a noble or a KVip user.
                if(isNobleUser || isKVipUser){
                    headHolder.openMemberView.setVisibility(View.GONE);
                }else{
                    headHolder.openMemberView.setVisibility(View.VISIBLE);
                    // A new click listener is attached on every bind of the header.
                    headHolder.openMemberView.setOnClickListener(new ClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (listener != null) {
                                listener.onOpenMemberClick();
                            }
                        }
                    });
                }
            }

            headHolder.ruleIconView.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
            headHolder.tempView.setText(isAnchor ? context.getString(R.string.diamond_left_anchor) : context.getString(R.string.diamond_left));
            // The click handler is attached even when the icon is hidden for non-anchors; it
            // passes the icon view to the listener.
            headHolder.ruleIconView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null) {
                        listener.onRuleClick(headHolder.ruleIconView);
                    }
                }
            });
        } else {
            GoodsHolder holder2 = (GoodsHolder) holder;
            // Subtract one because position 0 is the header, so adapter position 1 maps to data
            // index 0.
            DataGoods data = getItem(position - 1);
            holder2.titleView.setText(NumberFormatUtils.formatGoldCount(data.getGolds()));
            holder2.priceView.setText(NumberFormatUtils.formatPrice(data.getPrice()));
            holder2.priceIconView.setImageResource(R.drawable.icon_diamond_small_red);
            holder2.backgroundView.setBackgroundResource(R.drawable.person_rect_skin_fg_c7c7c7_c9);
            // A remark needs the global flag, a non-empty item text and a positive member bonus.
            // The bonus number is appended straight to the text, so "bonus " plus 100 gives "bonus
            // 100".
            if(showExtraText && !TextUtils.isEmpty(data.getExtraAddGlodText())
                    && data.getMemberExtraAddGlods()>0){
                holder2.remarkView.setVisibility(View.VISIBLE);
                holder2.remarkView.setText(data.getExtraAddGlodText()+ data.getMemberExtraAddGlods());
            }else{
                holder2.remarkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header gets a goods holder.
        if (viewType == HEADER_LAYOUT) {
            View v = LayoutInflater.from(context).inflate(HEADER_LAYOUT, parent, false);
            return new HeaderHolder2(v);
        } else {
            View v = LayoutInflater.from(context).inflate(ITEM_LAYOUT, parent, false);
            return new GoodsHolder(v);
        }
    }

    /**
     * Looks up the header's child views once so that each bind reuses them.
     */
    private class HeaderHolder2 extends RecyclerView.ViewHolder {
        TextView diamondNumberView;
        TextView goldLeftView;
        TextView itemDescView;
        TextView contentView;
        TextView openMemberView;
        ImageView ruleIconView;
        ImageView imageView;
        ConstraintLayout contentLayout;
        TextView tempView;

        public HeaderHolder2(View itemView) {
            super(itemView);
            diamondNumberView = itemView.findViewById(R.id.tv_diamond_number);
            goldLeftView = itemView.findViewById(R.id.tv_gold_left_num);
            itemDescView = itemView.findViewById(R.id.items_des);
            contentView = itemView.findViewById(R.id.tv_content);
            openMemberView = itemView.findViewById(R.id.tv_open_member);
            ruleIconView = itemView.findViewById(R.id.iv_gold_to_bean_rule);
            imageView = itemView.findViewById(R.id.iv);
            contentLayout = itemView.findViewById(R.id.cl_content);
            tempView = itemView.findViewById(R.id.tv_temp);
        }
    }

    /**
     * Caches the goods row's title, price, background, price icon and remark views.
     */
    private class GoodsHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView priceView;
        RelativeLayout backgroundView;
        ImageView priceIconView;
        TextView remarkView;

        public GoodsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_item_price);
            backgroundView = (RelativeLayout) itemView.findViewById(R.id.rl_goods_bg);
            priceIconView = (ImageView) itemView.findViewById(R.id.iv_item_price);
            remarkView = itemView.findViewById(R.id.tv_item_remark_charge_des);
        }
    }

    /**
     * Callbacks for the header's clickable views, invoked only while a listener is set.
     */
    public interface DiamondToGoldListener {
        void onRuleClick(View view);

        void onOpenMemberClick();
    }
}

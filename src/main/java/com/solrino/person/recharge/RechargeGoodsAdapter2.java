/*
 * Shows recharge goods in a RecyclerView, choosing each cell's layout and width from the total
 * item count, applying a bright or dark theme, and showing prices in one of two modes. The
 * constructors turn dp gaps into pixels once and fix the width used for sizing. onCreateViewHolder
 * uses those values to set cell widths, and onBindViewHolder fills the text, colours and selected
 * state. Selection is kept in two places, selectedPosition and each DataGoods' rechargeChecked
 * flag. selectPosition updates both, and binding copies the flag back into selectedPosition. The
 * item list comes from BaseRecyclerAdapter.
 */
package com.solrino.person.recharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.R;
import com.solrino.person.utils.UserStateHelper;

public class RechargeGoodsAdapter2 extends BaseRecyclerAdapter<DataGoods> {
    /**
     * 1个商品一行，2个商品一行，3个商品一行，超过3个的就一行三个。
     */
    private final int countOne = 1;
    private final int countTwo = 2;
    private final int countThree = 3;
    /**
     * View types depend only on the list size, never on the position, so every cell in one list
     * shares the same layout and width.
     */
    private final int viewTypeOne = 1000;
    private final int viewTypeTwo = 1001;
    private final int viewTypeThree = 1002;
    private final int viewTypeMore = 1003;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Pixel sizes converted from dp in the constructor and used later for margins and cell widths.
     */
    private int priceUnitsBottomMargin;
    private int itemGap;
    private int edgeMargin;
    private boolean brightTheme;
    private int screenWidth;
    private int pairGap;
    /**
     * Index into items. It starts at 0 even when no item has its checked flag set.
     */
    private int selectedPosition = 0;
    private int sideGap;

    public RechargeGoodsAdapter2(Context context) {
        this(context, false);
    }

    public RechargeGoodsAdapter2(Context context, int screenWidth) {
        this(context, false, screenWidth);
    }

    public RechargeGoodsAdapter2(Context context, boolean brightTheme) {
        this(context, brightTheme, -1);
    }

    /**
     * 传入的宽度不大于0时使用屏幕宽度计算选项大小
     */
    public RechargeGoodsAdapter2(Context context, boolean brightTheme, int width) {
        super();
        this.context = context;
        // A width of 0 or less, such as the -1 passed by the boolean constructor, falls back to
        // the full screen width.
        screenWidth = width <= 0 ? DensityUtils.getScreenWidth(context) : width;
        priceUnitsBottomMargin = DensityUtils.dip2px(context, 2.0F);
        itemGap = DensityUtils.dip2px(context, 10.0F);
        edgeMargin = DensityUtils.dip2px(context, 12.0F);
        pairGap = DensityUtils.dip2px(context, 13.0F);
        sideGap = DensityUtils.dip2px(context, 21.0F);
        this.brightTheme = brightTheme;
    }

    /**
     * Runs on every bind, so a recycled holder always gets the current theme's drawables and
     * colours rather than keeping old ones. In the dark theme the outer background is a plain
     * drawable, not a selector.
     */
    private void applyTheme(GoodsViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.selectorBackground.setBackground(brightTheme
                ? ContextCompat.getDrawable(context, R.drawable.selector_member_goods_checker_bright)
                : ContextCompat.getDrawable(context, R.drawable.selector_member_goods_checker_dark));
        holder.nameText.setTextColor(brightTheme
                ? ContextCompat.getColor(context, R.color.person_color_good_name)
                : ContextCompat.getColor(context, R.color.person_color_good_name_dark));
        holder.priceUnitsText.setTextColor(brightTheme
                ? ContextCompat.getColor(context, R.color.person_color_good_units)
                : ContextCompat.getColor(context, R.color.person_color_good_units_dark));
        holder.priceText.setTextColor(brightTheme
                ? ContextCompat.getColor(context, R.color.person_color_good_price)
                : ContextCompat.getColor(context, R.color.person_color_good_price_dark));
        holder.originPriceText.setTextColor(brightTheme
                ? ContextCompat.getColor(context, R.color.person_color_good_origin_price)
                : ContextCompat.getColor(context, R.color.person_color_good_origin_price_dark));
        holder.background.setBackground(brightTheme
                ? ContextCompat.getDrawable(context,
                        R.drawable.selector_member_goods_bg_checker_bright)
                : ContextCompat.getDrawable(context,
                        R.drawable.member_goods_bg_checker_dark));
    }

    /**
     * The margin only changes when the view's parent is a ConstraintLayout; for any other params
     * type the call does nothing. Setting the params back is what requests a new layout.
     */
    private void setBottomMargin(View view, int bottomMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * @return 获取当前选中position
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null when the list is null or empty, or when selectedPosition is outside it.
     */
    public DataGoods getSelectedGoods(){
        if (items!=null&&items.size()>0&&selectedPosition>=0&&selectedPosition<items.size()){
            return items.get(selectedPosition);
        }
        return null;
    }

    public void selectPosition(int position) {
        // Reselecting the current, already checked position and out-of-range positions are
        // ignored. The old item is unchecked before the new one is checked, so only one item
        // carries the flag.
        if (position >= 0 && position < items.size()
                && (position != selectedPosition || !items.get(position).isRechargeChecked())) {
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                items.get(selectedPosition).setRechargeChecked(false);
            }
            items.get(position).setRechargeChecked(true);
            selectedPosition = position;
            // Both the old and the new rows change, so the whole list is rebound; binding reads
            // the checked flag to set each row's selected state.
            notifyDataSetChanged();
        }
    }

    /**
     * Item 0 is not flagged as checked and no refresh is triggered, so the screen changes only
     * after the adapter is notified or rebound.
     */
    public void clearSelection() {
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            items.get(selectedPosition).setRechargeChecked(false);
        }
        selectedPosition = 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItems() != null) {
            int size = getItems().size();
            if (size == countOne) {
                return viewTypeOne;
            } else if (size == countTwo) {
                return viewTypeTwo;
            } else if (size == countThree) {
                return viewTypeThree;
            }
        }
        return viewTypeMore;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataGoods dataGoods = items.get(position);
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;

        applyTheme(goodsViewHolder);

        if (dataGoods != null) {
            String discountDesc = dataGoods.getDiscountDesc();
            if (TextUtils.isEmpty(discountDesc)) {
                goodsViewHolder.discountText.setVisibility(View.GONE);
            } else {
                goodsViewHolder.discountText.setVisibility(View.VISIBLE);
                goodsViewHolder.discountText.setText(discountDesc);
            }
            goodsViewHolder.nameText.setText(dataGoods.getBuyMemberType());
            // Binding copies the flag into selectedPosition, so a flag set outside selectPosition
            // still moves the selection. If several items are flagged, the last one bound wins.
            if (dataGoods.isRechargeChecked()) {
                goodsViewHolder.itemView.setSelected(true);
                this.selectedPosition = position;
            } else {
                goodsViewHolder.itemView.setSelected(false);
            }
            // In premium areas the crossed-out price is hidden. A non-empty store price replaces
            // the local price string and hides the units label. The local price is shown with its
            // units otherwise.
            if (UserStateHelper.INSTANCE.isPremiumArea()) {
                goodsViewHolder.originPriceText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(dataGoods.getGooglePrice())) {
                    goodsViewHolder.priceText.setText(dataGoods.getPriceStr());
                    goodsViewHolder.priceUnitsText.setVisibility(View.VISIBLE);
                } else {
                    goodsViewHolder.priceText.setText(dataGoods.getGooglePrice());
                    goodsViewHolder.priceUnitsText.setVisibility(View.GONE);
                }
                // setTextSize(float) uses sp, so both labels become 16sp, and the units label
                // loses its bottom margin.
                goodsViewHolder.priceText.setTextSize(16.0F);
                goodsViewHolder.priceUnitsText.setTextSize(16.0F);
                setBottomMargin(goodsViewHolder.priceUnitsText, 0);
            } else {
                goodsViewHolder.priceUnitsText.setVisibility(View.VISIBLE);
                setBottomMargin(goodsViewHolder.priceUnitsText, priceUnitsBottomMargin);
                goodsViewHolder.priceText.setText(dataGoods.getPriceStr());
                if (!TextUtils.isEmpty(dataGoods.getLinePrice())) {
                    // Recycled cells may still have strike-through set on their paint. So the flag
                    // is set when isLine is true and cleared otherwise, and the other paint flags
                    // are kept.
                    Paint paint = goodsViewHolder.originPriceText.getPaint();
                    if (dataGoods.isLine()) {
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        paint.setFlags(goodsViewHolder.originPriceText.getPaintFlags()
                                & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    }
                    paint.setAntiAlias(true);
                    goodsViewHolder.originPriceText.setVisibility(View.VISIBLE);
                    goodsViewHolder.originPriceText.setText(dataGoods.getLinePrice());
                } else {
                    goodsViewHolder.originPriceText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later cell.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View inflateView;
        if (viewType == viewTypeOne) {
            inflateView = inflater.inflate(R.layout.item_member_goods_layout_only_one, parent,
                    false);
        } else if (viewType == viewTypeTwo) {
            inflateView = inflater.inflate(R.layout.item_member_goods_layout_only_two, parent,
                    false);
            ViewGroup.LayoutParams params = inflateView.getLayoutParams();
            // Two cells share the width left after both edge margins and one gap. For example, at
            // 1080px and density 3: (1080 - 36*2 - 39) / 2 = 484px.
            params.width = (screenWidth - edgeMargin * 2 - pairGap) / 2;
            inflateView.setLayoutParams(params);
        } else if (viewType == viewTypeThree) {
            inflateView = inflater.inflate(R.layout.item_member_goods_layout_more_than_three, parent,
                    false);
            ViewGroup.LayoutParams layoutParams = inflateView.getLayoutParams();
            // Three cells share the width left after two edge margins and two gaps. Same example:
            // (1080 - 72 - 60) / 3 = 316px.
            layoutParams.width = (screenWidth - edgeMargin * 2 - itemGap * 2) / 3;
            inflateView.setLayoutParams(layoutParams);
        } else {
            inflateView = inflater.inflate(R.layout.item_member_goods_layout_more_than_three, parent,
                    false);
            ViewGroup.LayoutParams layoutParams = inflateView.getLayoutParams();
            // Only one edge margin is taken off, plus three gaps and the side gap. Same example:
            // (1080 - 36 - 90 - 63) / 3 = 297px, narrower than the three-item cells. Integer
            // division drops any remainder.
            layoutParams.width = (screenWidth - edgeMargin - itemGap * 3 - sideGap) / 3;
            inflateView.setLayoutParams(layoutParams);
        }
        return new GoodsViewHolder(inflateView);
    }

    /**
     * Looks up each child view once by id. Every layout inflated above must contain all these ids,
     * because binding uses the fields without null checks.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        View background;
        TextView discountText;
        TextView nameText;
        TextView priceText;
        TextView originPriceText;
        TextView priceUnitsText;
        View selectorBackground;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            discountText = itemView.findViewById(R.id.tv_discount);
            nameText = itemView.findViewById(R.id.tv_goods_name);
            priceText = itemView.findViewById(R.id.tv_goods_price);
            originPriceText = itemView.findViewById(R.id.tv_origin_price);
            selectorBackground = itemView.findViewById(R.id.bg_member_goods_selector);
            priceUnitsText = itemView.findViewById(R.id.tv_price_units);
            background = itemView.findViewById(R.id.bg);
        }
    }
}

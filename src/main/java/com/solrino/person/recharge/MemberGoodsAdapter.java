/*
 * Shows a list of DataGoods as selectable purchase tiles in a RecyclerView, sizing each tile from
 * a screen width based on how many goods the list holds. getItemViewType picks a view type from
 * the list size alone, onCreateViewHolder inflates the matching layout and sets its pixel width,
 * and onBindViewHolder applies theme colors, names, discount and price text. The price display
 * differs depending on whether PayChannelUtil reports Google Pay. Selection lives both in the
 * selectedPosition field and in each item's rechargeChecked flag; setSelectedPosition updates both
 * and redraws, and binding a checked item also moves selectedPosition to it.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.person.R;

public class MemberGoodsAdapter extends BaseRecyclerViewAdapter<DataGoods> {
    /**
     * These are list sizes that getItemViewType compares against, not grid span counts.
     */
    private final int spanOne = 1;
    private final int spanTwo = 2;
    private final int spanThree = 3;
    /**
     * View type codes returned by getItemViewType: viewTypeMoreThanThree is returned for exactly
     * three items, and viewTypeDefault for every other size, including zero and four or more.
     */
    private final int viewTypeOnlyOne = 1000;
    private final int viewTypeOnlyTwo = 1001;
    private final int viewTypeMoreThanThree = 1002;
    private final int viewTypeDefault = 1003;


    /**
     * Created lazily from the parent's context on the first onCreateViewHolder call and reused
     * afterwards.
     */
    private LayoutInflater inflater;
    /**
     * Pixel width that the tile widths in onCreateViewHolder are divided from.
     */
    private int screenWidth;
    private int bottomMarginSmall;
    /**
     * 3个及以上时商品的间距
     */
    private int innerGap;
    /**
     * 左右边距
     */
    private int sideMargin;

    private int innerGapTwo; // 2个时商品的间距
    private int innerGapThree; // 超出3个时的额外间距

    /**
     * Index into dataList of the selected item; it starts at 0 even when the list is empty, so
     * readers check the range before using it.
     */
    private int selectedPosition = 0;
    private boolean brightTheme;
    private Context context;

    public MemberGoodsAdapter(Context context) {
        this(context, false);
    }

    public MemberGoodsAdapter(Context context, int screenWidth) {
        this(context, false, screenWidth);
    }

    public MemberGoodsAdapter(Context context, boolean brightTheme) {
        this(context, brightTheme, -1);
    }

    /**
     * A screenWidth of zero or less, such as the -1 passed by the two-argument constructor, falls
     * back to DensityUtils.getScreenWidth; all dp sizes are converted to pixels once here for this
     * context.
     */
    public MemberGoodsAdapter(Context context, boolean brightTheme, int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth <= 0 ? DensityUtils.getScreenWidth(context) : screenWidth;
        this.bottomMarginSmall = DensityUtils.dp2px(context, 2.0F);
        this.innerGap = DensityUtils.dp2px(context, 10.0F);
        this.sideMargin = DensityUtils.dp2px(context, 12.0F);
        this.innerGapTwo = DensityUtils.dp2px(context, 13.0F);
        this.innerGapThree = DensityUtils.dp2px(context, 21.0F);

        this.brightTheme = brightTheme;
    }

    /**
     * Runs on every bind and sets each themed view to either its bright or its dark drawable or
     * color, so a recycled holder always matches the adapter's brightTheme.
     */
    private void applyTheme(GoodsViewHolder goodsViewHolder){
        if(goodsViewHolder==null){
            return;
        }
        goodsViewHolder.selectorBackground.setBackground(
                brightTheme ? ContextCompat.getDrawable(context, R.drawable.selector_member_goods_checker_bright) :
                        ContextCompat.getDrawable(context, R.drawable.selector_member_goods_checker_dark));

        goodsViewHolder.nameText.setTextColor(brightTheme ? ContextCompat.getColor(context , R.color.person_color_good_name) :
                ContextCompat.getColor(context, R.color.person_color_good_name_dark));

        goodsViewHolder.unitsText.setTextColor(brightTheme ? ContextCompat.getColor(context , R.color.person_color_good_units) :
                ContextCompat.getColor(context, R.color.person_color_good_units_dark));

        goodsViewHolder.priceText.setTextColor(brightTheme ? ContextCompat.getColor(context ,R.color.person_color_good_price) :
                ContextCompat.getColor(context, R.color.person_color_good_price_dark));


        goodsViewHolder.originPriceText.setTextColor(brightTheme ? ContextCompat.getColor(context , R.color.person_color_good_origin_price) :
                ContextCompat.getColor(context, R.color.person_color_good_origin_price_dark));

        goodsViewHolder.background.setBackground(brightTheme ? ContextCompat.getDrawable(context , R.drawable.selector_member_goods_bg_checker_bright) :
                ContextCompat.getDrawable(context, R.drawable.member_goods_bg_checker_dark));
    }

    /**
     * Changes the margin only when the view sits in a ConstraintLayout, leaving other parameter
     * types untouched; setLayoutParams is called so the new margin takes effect.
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

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 获得选中的 商品
     *
     * @return 选中的商品
     */
    public DataGoods getSelectedGoods() {
        // Returns null for a null or empty list and for a selectedPosition outside the list.
        if (dataList == null || dataList.size() <= 0) {
            return null;
        }

        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            return dataList.get(selectedPosition);
        }
        return null;
    }

    /**
     * 设置选中的 商品
     *
     * @param selectedPosition 选中的商品位置
     */
    public void setSelectedPosition(int selectedPosition) {
        // Acts only for an in-range position that is either different from the current one or the
        // same one whose item is not yet checked. For example, with 0 selected, calling with 2
        // unchecks item 0, checks item 2, stores 2 and redraws all rows; calling with 2 again
        // while item 2 is checked does nothing.
        if (selectedPosition >= 0 && selectedPosition < dataList.size()
            && (selectedPosition != this.selectedPosition
                || !dataList.get(selectedPosition).isRechargeChecked())) {
            dataList.get(this.selectedPosition).setRechargeChecked(false);
            dataList.get(selectedPosition).setRechargeChecked(true);
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * 清除选中的商品
     */
    public void clearSelection() {
        // Unchecks the current item but does not notify the adapter, so the caller must trigger a
        // redraw; the index always resets to 0.
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            dataList.get(selectedPosition).setRechargeChecked(false);
        }
        selectedPosition = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the list size, so every row in one list gets the same layout
        // and width.
        if(getDataList()!=null && getDataList().size()==spanOne){
            return viewTypeOnlyOne;
        }

        if(getDataList()!=null && getDataList().size()==spanTwo){
            return viewTypeOnlyTwo;
        }

        if(getDataList()!=null && getDataList().size()==spanThree){
            return viewTypeMoreThanThree;
        }

        return viewTypeDefault;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataGoods goods = dataList.get(position);
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        applyTheme(goodsViewHolder);

        if (goods != null) {
            String discount = goods.getDiscountDesc();
            if (TextUtils.isEmpty(discount)) {
                goodsViewHolder.discountText.setVisibility(View.GONE);
            } else {
                goodsViewHolder.discountText.setVisibility(View.VISIBLE);
                goodsViewHolder.discountText.setText(discount);
            }

            goodsViewHolder.nameText.setText(goods.getBuyMemberType());

            // Binding a checked item makes it the selected position, so checked flags already
            // present in the data move selectedPosition when their rows are shown.
            if (goods.isRechargeChecked()) {
                goodsViewHolder.itemView.setSelected(true);
                this.selectedPosition = position;
            } else {
                goodsViewHolder.itemView.setSelected(false);
            }

            //google账号购买状态下
            if(com.solrino.person.utils.PayChannelUtil.INSTANCE.isGooglePay()){
                //隐藏原价
                goodsViewHolder.originPriceText.setVisibility(View.GONE);
                //有google价格时隐藏价格单位
                if(TextUtils.isEmpty(goods.getGooglePrice())){
                    goodsViewHolder.priceText.setText(goods.getPriceStr());
                    goodsViewHolder.unitsText.setVisibility(View.VISIBLE);
                }else {
                    goodsViewHolder.priceText.setText(goods.getGooglePrice());
                    goodsViewHolder.unitsText.setVisibility(View.GONE);
                }
                // In the Google Pay branch both price and units are drawn at 16, and the original
                // price stays hidden whatever the goods carry.
                goodsViewHolder.priceText.setTextSize(16);
                goodsViewHolder.unitsText.setTextSize(16);
                // The units margin is set in both branches, 0 here and bottomMarginSmall below,
                // because recycled holders keep whatever the last bind left.
                setBottomMargin(goodsViewHolder.unitsText , 0);
            }else{
                goodsViewHolder.unitsText.setVisibility(View.VISIBLE);
                setBottomMargin(goodsViewHolder.unitsText , bottomMarginSmall);
                goodsViewHolder.priceText.setText(goods.getPriceStr());
                // The crossed-out original price appears only when a line price is present; isLine
                // decides whether it is struck through.
                if (!TextUtils.isEmpty(goods.getLinePrice())) {
                    Paint paint = goodsViewHolder.originPriceText.getPaint();
                    if (goods.isLine()) {
                        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        // Clears only the strike-through bit and keeps the view's other paint
                        // flags.
                        paint.setFlags(goodsViewHolder.originPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    // Anti-aliasing is set again after either setFlags call, because setFlags
                    // replaces the whole flag set.
                    paint.setAntiAlias(true);
                    goodsViewHolder.originPriceText.setVisibility(View.VISIBLE);
                    goodsViewHolder.originPriceText.setText(goods.getLinePrice());
                } else {
                    goodsViewHolder.originPriceText.setVisibility(View.GONE);
                }
            }


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(inflater==null){
            inflater=LayoutInflater.from(parent.getContext());
        }
        // A single tile keeps the width its own layout declares; the other types override the
        // inflated width.
        if(viewType == viewTypeOnlyOne){
            view = inflater.inflate(R.layout.item_member_goods_layout_only_one, parent, false);
        }else if(viewType == viewTypeOnlyTwo){
            view = inflater.inflate(R.layout.item_member_goods_layout_only_two, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Two tiles share the width left after both side margins and one gap; with screenWidth
            // 1080, sideMargin 36 and innerGapTwo 39 this gives (1080 - 72 - 39) / 2 = 484 after
            // integer division.
            layoutParams.width = (screenWidth - sideMargin*2 - innerGapTwo) / 2;
            view.setLayoutParams(layoutParams);
        }else if(viewType == viewTypeMoreThanThree){
            view = inflater.inflate(R.layout.item_member_goods_layout_more_than_three, parent,false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Three tiles split the width left after both side margins and two gaps; with
            // screenWidth 1080, sideMargin 36 and innerGap 30 this gives (1080 - 72 - 60) / 3 =
            // 316.
            layoutParams.width = (screenWidth - sideMargin*2 - innerGap*2) / 3;
            view.setLayoutParams(layoutParams);
        }else {
            view = inflater.inflate(R.layout.item_member_goods_layout_more_than_three, parent,false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Subtracts one side margin, three inner gaps and innerGapThree before dividing by
            // three; with screenWidth 1080, sideMargin 36, innerGap 30 and innerGapThree 63 each
            // tile is (1080 - 36 - 90 - 63) / 3 = 297.
            layoutParams.width = (screenWidth - sideMargin - innerGap*3 - innerGapThree) / 3;
            view.setLayoutParams(layoutParams);
        }
        return new GoodsViewHolder(view);
    }

    /**
     * Looks up each child view by ID once per inflated tile so binding does not repeat the search;
     * the same IDs are read from every layout this adapter inflates.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView discountText;
        TextView nameText;
        TextView priceText;
        TextView originPriceText;
        View selectorBackground;
        TextView unitsText;
        View background;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            discountText = itemView.findViewById(R.id.tv_discount);
            nameText = itemView.findViewById(R.id.tv_goods_name);
            priceText = itemView.findViewById(R.id.tv_goods_price);
            originPriceText = itemView.findViewById(R.id.tv_origin_price);
            selectorBackground = itemView.findViewById(R.id.bg_member_goods_selector);
            unitsText = itemView.findViewById(R.id.tv_price_units);
            background = itemView.findViewById(R.id.bg);
        }
    }
}

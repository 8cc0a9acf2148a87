/*
 * Binds store goods to list rows. Each row shows a cover, name, description and formatted price,
 * plus one action button. The button's label, enabled state, color and tap action depend on the
 * goods type, its purchase status, its remaining uses and the adapter-wide hasSuperPackage flag.
 * Taps report the goods id through OnGoodsActionListener using debounced listeners. The context
 * captured in createViewHolder is later used by the binding helpers to load strings.
 */
package com.solrino.novel.read.page.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

import ui.click.DebouncedClickListener;
import app.log.AppLogger;

public class NovelGoodsListAdapter extends BaseRecyclerAdapter<DataNovelGoods> {


    public static final String TAG = "NovelGoodsListAdapter";
    private static int ITEM_LAYOUT = R.layout.item_novel_store;
    private Context context;
    private OnGoodsActionListener actionListener;
    /**
     * When true, goods of type 2, type 4 and any other type except 1 show as bought. Type 3 with
     * no uses left and no repeat purchase does the same. Type 1 ignores this flag.
     */
    private boolean hasSuperPackage;

    public void setActionListener(OnGoodsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnGoodsActionListener {
        void onBuyGoods(long goodId);
        void onUseGoods(long goodId);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Kept for the string lookups in bindGoodsState, showBuyState and showBoughtState, so a
        // holder must be created before any row is bound.
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false applies the item root's layout
        // params.
        View v = LayoutInflater.from(parent.getContext()).inflate(ITEM_LAYOUT, parent, false);
        return new GoodsViewHolder(v);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            // The item is looked up by position, and a null item leaves the row unbound.
            DataNovelGoods novelGoods = getItem(position);
            if (novelGoods != null) { //设置图片、名称、简介等
                // The cover is requested at 96×143 dp converted to pixels, with icon_ip_page_bg as
                // the placeholder.
                UxinImageLoader.getInstance().displayWithSize(goodsHolder.coverImage,
                        novelGoods.getGoodsPic(),
                        R.drawable.icon_ip_page_bg,
                        DisplayUtils.dpToPx(96),
                        DisplayUtils.dpToPx(143)
                );
                setTextOrEmpty(goodsHolder.nameView, novelGoods.getGoodsName());
                setTextOrEmpty(goodsHolder.descView, novelGoods.getDesc());
                setTextOrEmpty(goodsHolder.priceView, NumberFormatUtil.formatNumber(novelGoods.getPrice()));
                bindGoodsState(novelGoods, goodsHolder);
            }
        }
    }

    private void bindGoodsState(DataNovelGoods novelGoods, GoodsViewHolder goodsHolder) {
        if(novelGoods == null || goodsHolder == null) return;
        AppLogger.common(TAG, novelGoods.toString());
        // Both optional labels are hidden first, so a reused row cannot keep them. Only the type 3
        // branches show one of them again.
        goodsHolder.remainTimeView.setVisibility(View.GONE);
        goodsHolder.repeatBuyView.setVisibility(View.GONE);
        switch (novelGoods.getType()) {
            // Type 1 counts only the user's own purchase, whatever hasSuperPackage says.
            case 1:
                if (novelGoods.haveBought()) { //已购买
                    showBoughtState(goodsHolder.actionButton);
                } else {
                    showBuyState(goodsHolder.actionButton);
                    bindBuyClick(novelGoods, goodsHolder.actionButton);
                }
                break;
            case 2:
            // Types 2 and 4 follow the same rule as the default branch.
            case 4:
                if (novelGoods.haveBought() || hasSuperPackage) { //已购买
                    showBoughtState(goodsHolder.actionButton);
                } else {
                    showBuyState(goodsHolder.actionButton);
                    bindBuyClick(novelGoods, goodsHolder.actionButton);
                }
                break;
            case 3:
                // With leftCount 3, the remaining label and the use button are both formatted with
                // 3, and a tap reports a use. With leftCount 0, the repeat-purchase check decides.
                int leftCount = novelGoods.getLeftCount();
                if (leftCount > 0) {
                    goodsHolder.remainTimeView.setVisibility(View.VISIBLE);
                    goodsHolder.remainTimeView.setText(String.format(context.getString(R.string.novel_goods_remain), novelGoods.getLeftCount()));
                    showBuyState(goodsHolder.actionButton);
                    // This runs after showBuyState so the use text replaces the buy label that
                    // call set.
                    goodsHolder.actionButton.setText(String.format(context.getString(R.string.tv_novel_store_use), novelGoods.getLeftCount()));
                    bindUseClick(novelGoods, goodsHolder.actionButton);
                } else {
                    goodsHolder.remainTimeView.setVisibility(View.GONE);
                    // A goods item that can be bought again shows the repeat label and an enabled
                    // buy button even if it was bought before.
                    if(novelGoods.canRepeatBuyGoods()){
                        goodsHolder.repeatBuyView.setVisibility(View.VISIBLE);
                        showBuyState(goodsHolder.actionButton);
                        bindBuyClick(novelGoods, goodsHolder.actionButton);
                    } else {
                        goodsHolder.repeatBuyView.setVisibility(View.GONE);
                        if (novelGoods.haveBought() || hasSuperPackage) { //已购买
                            showBoughtState(goodsHolder.actionButton);
                        } else {
                            showBuyState(goodsHolder.actionButton);
                            bindBuyClick(novelGoods, goodsHolder.actionButton);
                        }
                    }
                }

                break;
            default:
                if (novelGoods.haveBought() || hasSuperPackage) { //已购买
                    showBoughtState(goodsHolder.actionButton);
                } else {
                    showBuyState(goodsHolder.actionButton);
                    bindBuyClick(novelGoods, goodsHolder.actionButton);
                }
                break;
        }
    }

    private void bindUseClick(DataNovelGoods novelGoods, TextView actionButton) {
        if(actionButton != null){
            // The listener is replaced on each bind, so it holds the goods item shown now.
            // actionListener is read at tap time.
            actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(actionListener != null && novelGoods != null){
                        actionListener.onUseGoods(novelGoods.getId());
                    }
                }
            });
        }
    }

    private void bindBuyClick(DataNovelGoods novelGoods, TextView actionButton) {
        if(actionButton != null){
            actionButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(actionListener != null && novelGoods != null){
                        actionListener.onBuyGoods(novelGoods.getId());
                    }
                }
            });
        }
    }

    private void showBuyState(TextView actionButton) {
        // Re-enables the button, because a reused row may have been disabled by showBoughtState.
        actionButton.setEnabled(true);
        actionButton.setText(context.getString(R.string.tv_novel_store_buy));
        actionButton.setTextColor(actionButton.getResources().getColor(R.color.color_FFFFFF));
    }

    private void showBoughtState(TextView actionButton) {
        // The bought state keeps any earlier tap listener. The disabled button is what stops taps
        // from reaching it.
        actionButton.setEnabled(false);
        actionButton.setText(context.getString(R.string.tv_novel_store_have_bought));
        actionButton.setTextColor(actionButton.getResources().getColor(R.color.color_989A9B));
    }

    /**
     * No rebind happens here, so rows already on screen keep their state until they are bound
     * again.
     */
    public void setHasSuperPackage(boolean hasSuperPackage) {
        this.hasSuperPackage = hasSuperPackage;
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        RCImageView coverImage; //商品图片
        TextView nameView; //名字
        TextView descView; //描述
        TextView priceView; //价格
        TextView repeatBuyView; //可重复购买
        TextView remainTimeView; //剩余次数/时间
        TextView actionButton; //购买/使用按钮

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_goods_icon);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            descView = itemView.findViewById(R.id.tv_goods_function_des);
            priceView = itemView.findViewById(R.id.tv_goods_price);
            repeatBuyView = itemView.findViewById(R.id.tv_support_repeat_buy);
            remainTimeView = itemView.findViewById(R.id.tv_remain_time);
            actionButton = itemView.findViewById(R.id.tv_buy_or_use);
        }
    }
}

/*
 * Binds each goods item of the editable list into a card that shows the cover, name, description,
 * price with purchase count, repeat-buy label and a shelve toggle. The adapter makes no decisions
 * about editing, deleting or shelving. Each button passes the item and its bind position to the
 * one OnGoodsEditListener given to setListener, so the owner decides what happens. The Context
 * used to format strings is captured when view holders are created and read later during binding.
 */
package com.solrino.novel.write.story.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import ui.click.DebouncedClickListener;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RCImageView;

class NovelGoodsEditAdapter extends BaseRecyclerAdapter<DataNovelGoods> {

    private static int itemLayoutId = R.layout.item_novel_goods_edit;
    /**
     * Taken from the parent in createViewHolder and read in bindItemClick to format the combined
     * price string.
     */
    private Context context;
    /**
     * Receives edit, delete and shelve taps; while it is null, those taps do nothing.
     */
    private OnGoodsEditListener listener;

    /**
     * Fills one card from the item at bindPosition. A null item returns early without touching the
     * holder's views or listeners. Otherwise every listener is set again on each bind, so a
     * recycled holder picks up callbacks for its new item.
     */
    @Override
    protected void bindItemClick(@NonNull RecyclerView.ViewHolder holder, int position, int bindPosition) {
        super.bindItemClick(holder, position, bindPosition);
        if (holder instanceof NovelGoodsEditViewHolder) {
            NovelGoodsEditViewHolder goodsHolder = (NovelGoodsEditViewHolder) holder;
            final DataNovelGoods goods = getItem(bindPosition);
            if (goods == null) {
                return;
            }
            // The cover is requested at a fixed 96 x 134 dp size, with a placeholder shown while
            // it loads.
            UxinImageLoader.getInstance().displayWithSize(goodsHolder.goodsIcon,
                    goods.getGoodsPic(),
                    R.drawable.bg_placeholder_160_222,
                    DisplayUtils.dpToPx(96),
                    DisplayUtils.dpToPx(134));

            setTextOrEmpty(goodsHolder.goodsName, goods.getGoodsName());
            setTextOrEmpty(goodsHolder.goodsDesc, goods.getDesc());
            String priceStr = NumberFormatUtil.formatPrice(goods.getPrice());
            // The purchase count goes into the format string only once at least one unit has been
            // bought. With a count of 0, the formatted price stands alone.
            if(goods.getBoughtCount() > 0){
                String amountStr = NumberFormatUtil.formatCount(goods.getBoughtCount());
                String mixPriceStr = String.format(context.getString(R.string.novel_goods_edit_price), priceStr, amountStr);
                setTextOrEmpty(goodsHolder.priceText, mixPriceStr);
            }else{
                setTextOrEmpty(goodsHolder.priceText, priceStr);
            }

            // The anonymous listener captures this bind's goods and position, so the callback
            // reports the item as it was when the card was last bound.
            goodsHolder.editButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onEditClick(goods, bindPosition);
                    }
                }
            });

            // Only the id is forwarded for deletion, not the whole goods object.
            goodsHolder.deleteButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(goods.getId(), bindPosition);
                    }
                }
            });

            goodsHolder.setRepeatBuyVisible(goods.canRepeatBuyGoods());

            bindStatus(goodsHolder, goods, bindPosition);
        }
    }

    /**
     * Status 1 draws the button at 40% alpha and clears its click listener, so it cannot be
     * tapped. Any other status draws it fully opaque and tappable, and a tap forwards the id and
     * current status to onShelveClick.
     */
    private void bindStatus(NovelGoodsEditViewHolder holder, final DataNovelGoods goods, final int position) {
        if (goods.getStatus() == 1) {
            holder.statusButton.setText(R.string.has_been_on);
            holder.statusButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.novel_icon_goods_in, 0, 0, 0);
            holder.statusButton.setAlpha(0.4f);
            // Clearing the listener matters because holders are recycled: a card that was
            // clickable for an earlier item would otherwise keep that item's callback.
            holder.statusButton.setOnClickListener(null);
        } else {
            holder.statusButton.setText(R.string.has_been_off);
            holder.statusButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.novel_icon_goods_out, 0, 0, 0);
            holder.statusButton.setAlpha(1f);
            holder.statusButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onShelveClick(goods.getId(), goods.getStatus(), position);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Kept for bindItemClick, which needs it for String.format of the price label.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new NovelGoodsEditViewHolder(view);
    }

    public void setListener(OnGoodsEditListener listener) {
        this.listener = listener;
    }

    static class NovelGoodsEditViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsIcon;

        TextView goodsName;

        TextView goodsDesc;

        TextView priceText;

        TextView editButton;

        /**
         * 上 下架
         */
        TextView statusButton;

        ImageView deleteButton;

        /**
         * 支持重复购买
         */
        TextView repeatBuyText;

        /**
         * 支持重复购买 标签所在父布局
         */
        View supportBuyLayout;


        /**
         * The icon view is cast to RCImageView, so the layout must declare that type at
         * iv_goods_icon, or construction throws ClassCastException.
         */
        public NovelGoodsEditViewHolder(View itemView) {
            super(itemView);
            goodsIcon = (RCImageView) itemView.findViewById(R.id.iv_goods_icon);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsDesc = itemView.findViewById(R.id.tv_goods_function_des);
            priceText = itemView.findViewById(R.id.tv_goods_price);
            editButton = itemView.findViewById(R.id.tv_edit);
            statusButton = itemView.findViewById(R.id.tv_out_in);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            supportBuyLayout = itemView.findViewById(R.id.ll_support_buy);
            repeatBuyText = itemView.findViewById(R.id.tv_support_repeat_buy);
        }

        /**
         * Hides the repeat-buy label by collapsing its height to 0 instead of changing its
         * visibility, and true restores WRAP_CONTENT. The params are set back on the view so that
         * the new height is applied.
         */
        public void setRepeatBuyVisible(boolean visible) {
            int height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            ViewGroup.LayoutParams layoutParams = repeatBuyText.getLayoutParams();
            layoutParams.height = height;
            repeatBuyText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Positions passed here are the bind positions captured when the card was last bound, not
     * positions read at tap time.
     */
    public interface OnGoodsEditListener {

        void onEditClick(DataNovelGoods goods, int position);

        void onShelveClick(long id, int goodsStatus, int position);

        void onDeleteClick(long id, int position);
    }
}

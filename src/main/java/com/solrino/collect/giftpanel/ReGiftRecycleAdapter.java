/*
 * Binds a list of gift goods into grid cells that show a name, an icon, an optional corner tag
 * image and a price line, and tracks at most one selected cell in selectedPosition. A tap on a
 * cell's background reports to the listener and, for selectable gifts, moves selectedPosition and
 * rebinds the old and new rows. onBindViewHolder then draws the selected state from that field: a
 * scale animation on the icon, a highlight background and an optional gift card notice.
 * updateSelection lets outside code move the selection without reporting a click, and setData
 * swaps the list and clears the selection.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;

import formatting.PluralFormatter;

/**
 * 礼物列表适配器
 */


public class ReGiftRecycleAdapter extends RecyclerView.Adapter<ReGiftRecycleAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Rows in display order, kept as the list passed in and replaced wholesale by setData;
     * getItemCount reads its size, so it must not be null.
     */
    private ArrayList<DataGoods> dataList;
    /**
     * Rounded-corner options shared by every tag label load; icons build their own options on each
     * bind instead.
     */
    private ImageOptions imageOptions;
    /**
     * When null, onBindViewHolder wires no click handlers at all, so cells cannot be selected by
     * touch.
     */
    private GiftPanelListener2 listener;

    private Context context;

    //当前选中的礼物位置，-1表示未选中
    private int selectedPosition = -1;
    //选中礼物图标的缩放动画
    private Animation scaleAnimation;

    //通过构造方法传入数据
    public ReGiftRecycleAdapter(Context context, ArrayList<DataGoods> data, GiftPanelListener2 listener) {
        this.context = context;
        this.dataList = data;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Loaded once and shared: it is started on the selected row's icon and cleared on every
        // other row.
        scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_regift_list_item_scale);
        imageOptions = ImageOptions.create()
                .setCornerRadius(13)
                .applyCorners();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DataGoods goods = dataList.get(position);

        holder.nameView.setText(goods.getName());
        String pic = goods.getPic();
        // Each icon load gets a placeholder and a 100x100 resize, which the shared tag options do
        // not have.
        ImageLoader.getInstance().display(holder.iconView, pic, ImageOptions.create().placeholder(R.drawable.rank_li_icon_regift_n).resize(100, 100));
        String tagPic = goods.getTagPic();
        // Tag position 1 shows the tag on the left label and 2 on the right label. Any other
        // position, or an empty tag, hides both. Both labels are set on every path because holders
        // are recycled and would otherwise keep a previous row's label.
        if (!TextUtils.isEmpty(tagPic)) {
            if (goods.getTagPosition() == 1) {
                holder.getLeftLabelView().setVisibility(View.VISIBLE);
                holder.getRightLabelView().setVisibility(View.GONE);
                ImageLoader.getInstance().display(holder.getLeftLabelView(),tagPic,imageOptions);
            } else if (goods.getTagPosition() == 2) {
                holder.getLeftLabelView().setVisibility(View.GONE);
                holder.getRightLabelView().setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(holder.getRightLabelView(),tagPic,imageOptions);
            } else {
                holder.getLeftLabelView().setVisibility(View.GONE);
                holder.getRightLabelView().setVisibility(View.GONE);
            }
        } else {
            holder.getLeftLabelView().setVisibility(View.GONE);
            holder.getRightLabelView().setVisibility(View.GONE);
        }

        // Type 20 and type 28 gifts replace the price with a fixed string and color both texts
        // with the ad color. Every branch sets both colors so that a recycled cell does not keep
        // another gift's color.
        if (goods.getTypeId() == 20) {
            //广告礼物
            holder.priceView.setTextColor(context.getResources().getColor(R.color.color_adv_gift));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_adv_gift));
            holder.priceView.setText(StringResUtil.getString(R.string.adv_gift));
        } else if (goods.getTypeId() == 28) {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.color_adv_gift));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_adv_gift));
            holder.priceView.setText(StringResUtil.getString(R.string.red_packet_gift));
        } else {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.color_gift_white));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_gift_white));

            // The plural form is chosen from the raw price, while the shown number comes from
            // NumberFormatUtils. For a price of 1500, the form for 1500 is picked and the
            // formatted 1500 fills its placeholder.
            String priceText = PluralFormatter.format(context,
                    R.plurals.gold_coin,
                    goods.getPrice(), NumberFormatUtils.formatNumber(goods.getPrice()));
            holder.priceView.setText(priceText);
        }

        if(listener != null){
            // The closure captures this bind's holder and goods. The row index, though, is read
            // back from the view tag, which the last bind set.
            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only cells that went through the listener branch carry the tag, so an
                    // untagged view is ignored.
                    if(v.getTag(R.id.regift_data) == null){
                        return;
                    }
                    int pos = (int) v.getTag(R.id.regift_data);

                    //如果当前选中和图上选中礼物位置一样，表示取消选中
                    if(selectedPosition == pos){
                        int oldIndex = selectedPosition;
                        selectedPosition = -1;
                        notifyItemChanged(oldIndex);
                        listener.onGiftItemClick(holder.backgroundView, holder.getLayoutPosition(), false);
                    }else {
                        // The listener hears every tap on an unselected cell with true, even for
                        // gifts isSelectable rejects, but only selectable gifts move the
                        // highlight. Example: with row 3 selected, tapping selectable row 5 sets
                        // the field to 5 and rebinds rows 3 and 5.
                        listener.onGiftItemClick(holder.backgroundView, holder.getLayoutPosition(), true);
                        if(isSelectable(goods)) {//可选中礼物
                            int oldIndex = selectedPosition;
                            selectedPosition = pos;
                            notifyItemChanged(oldIndex);
                            notifyItemChanged(selectedPosition);
                        }
                    }

                }
            });
            // Taps on the right label go straight to the gift card callback with this row's card
            // id, whether or not the row is selected.
            holder.rightLabelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGiftCardClick(goods.getGiftCardId());
                }
            });
            // Stores the bound position so the click handler can compare it with selectedPosition.
            holder.backgroundView.setTag(R.id.regift_data,position);
        }

        // This block runs after the tag handling, so for rightLabelView it sets the final state. A
        // selected row with a positive gift card id shows the notice icon there, and a row with no
        // gift card hides it.
        if(position == selectedPosition){
            if(goods.getGiftCardId() > 0){
                holder.rightLabelView.setVisibility(View.VISIBLE);
                holder.rightLabelView.setImageResource(R.drawable.icon_backpack_gashapon_notice);
            }else {
                holder.rightLabelView.setVisibility(View.GONE);
            }
            holder.iconView.startAnimation(scaleAnimation);
            holder.backgroundView.setBackgroundDrawable(context.getResources().getDrawable(GiftPanelConfig.selectedItemBackground));
        }else{
            holder.rightLabelView.setVisibility(View.GONE);
            // Clearing here stops the scale on a recycled view that was last bound as the selected
            // row.
            holder.iconView.clearAnimation();
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 返回true表示可选态
     */
    private boolean isSelectable(DataGoods goods){
        // Only type 20 is excluded; type 28 shares type 20's price styling but can still be
        // selected.
        if (goods.getTypeId() == 20) {//广告礼物
            return false;
        }
        return true;
    }

    /**
     * Holds the cell's views, found once per inflate. backgroundView is both the tap target and
     * the surface that shows the selection highlight.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;
        private ImageView iconView;
        private ImageView leftLabelView;
        private ImageView rightLabelView;
        private TextView priceView;
        private ImageView backgroundView;
        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = (TextView) view.findViewById(R.id.tv_gift_name);
            iconView = (ImageView) view.findViewById(R.id.iv_gift);
            priceView = (TextView) view.findViewById(R.id.tv_gift_cost_coins);
            leftLabelView = (ImageView) view.findViewById(R.id.iv_gift_lable_left);
            rightLabelView = (ImageView) view.findViewById(R.id.iv_gift_lable_right);
            backgroundView = (ImageView) view.findViewById(R.id.iv_gift_item_bg);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getLeftLabelView() {
            return leftLabelView;
        }

        public ImageView getRightLabelView() {
            return rightLabelView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public ImageView getBackgroundView() {
            return backgroundView;
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * 这里必须返回一个MyViewHolder。
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建layout文件
        View view = inflater.inflate(R.layout.regift_item, parent, false);
        // The row layout is inflated without attaching it, so RecyclerView adds it to the parent
        // itself.
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * Moves the highlight without calling the listener. Passing the current position does nothing,
     * and passing -1 clears the selection and rebinds only the old row's slot.
     */
    public void updateSelection(int position){
        if(selectedPosition != position){
            int oldIndex = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedPosition);
        }
    }

    public void setData(ArrayList<DataGoods> newData) {
        // The selection is reset before the swap so that an index from the old list does not
        // highlight an unrelated row in the new one. The full refresh then rebinds every cell.
        selectedPosition = -1;
        dataList = newData;
        notifyDataSetChanged();
    }

}

/*
 * Binds a list of gift goods into RecyclerView rows that show a name, an icon, an optional corner
 * tag and a price or type label, and tracks at most one highlighted row by adapter position. The
 * selection lives in selectedPosition (-1 for none). Taps on a row background,
 * setSelectedPosition, updateSelection and setData all change it and then ask RecyclerView to
 * rebind the affected rows. onBindViewHolder draws the selected look (scale animation, highlight
 * background, gift-card notice icon) only for the row whose position matches. Tap outcomes and
 * taps on the right label are reported through ReGiftItemListener.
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

import app.time.PluralUtils;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;

/**
 * 礼物详情 礼物列表Adapter
 */
public class RegiftAdapter extends RecyclerView.Adapter<RegiftAdapter.RegiftItemViewHolder> {

    /**
     * Read by position in getItemCount and onBindViewHolder, and replaced as a whole by setData.
     * Only the reference is stored, so it is the caller's own list object.
     */
    private ArrayList<DataGoods> goodsList;
    private Context             context;
    private LayoutInflater      inflater;

    /**
     * Adapter position of the highlighted row, or -1 when nothing is highlighted. It is an index
     * into goodsList, so it must be reset whenever the list is replaced.
     */
    private int                        selectedPosition = -1;
    /**
     * One animation instance shared by all rows: it is started on the selected row's icon and
     * cleared from every other row when that row rebinds.
     */
    private Animation                  regiftAnimation;
    private ReGiftItemListener         listener;
    /**
     * Built once and reused for every corner tag image load.
     */
    private ImageLoadOptions imageOptions;

    public RegiftAdapter(Context context, ArrayList<DataGoods> array, ReGiftItemListener listener) {
        this.context = context;
        this.goodsList = array;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        regiftAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_regift_list_item_scale);
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(13)
                .enableOriginalSize();
    }

    /** Selects the row at this position (-1 clears the selection) and redraws both rows. */
    public void setSelectedPosition(int position) {
        // Both the old and the new rows are rebound so the highlight moves. Negative values are
        // skipped because notifyItemChanged needs a real index.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(RegiftItemViewHolder holder, int position) {
        // The click listeners below capture this goods object and this holder, so they are
        // replaced on every bind rather than reused from an earlier bind.
        final DataGoods goods = goodsList.get(position);
        // 设置 礼物名称
        holder.nameText.setText(goods.getName());
        // 设置礼物图标
        String iconImgUrl = goods.getPic();
        UxinImageLoader.getInstance().displayWithOptions(
                holder.giftIcon,
                iconImgUrl,
                ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.rank_li_icon_regift_n)
                        .setBlur(100, 100));
        // 设置 角标
        String tagPic = goods.getTagPic();
        // A tag image appears in at most one corner: position 1 uses the left label, 2 the right
        // label, and any other value or an empty URL hides both. Every branch sets both
        // visibilities because a recycled holder may still show the other corner. The right
        // label's visibility is set again by the selection code at the end of this method.
        if (!TextUtils.isEmpty(tagPic)) {
            if (goods.getTagPosition() == 1) {
                holder.getLeftLabel().setVisibility(View.VISIBLE);
                holder.getRightLabel().setVisibility(View.GONE);
                UxinImageLoader.getInstance().displayWithOptions(holder.getLeftLabel(), tagPic, imageOptions);
            } else if (goods.getTagPosition() == 2) {
                holder.getLeftLabel().setVisibility(View.GONE);
                holder.getRightLabel().setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(holder.getRightLabel(), tagPic, imageOptions);
            } else {
                holder.getLeftLabel().setVisibility(View.GONE);
                holder.getRightLabel().setVisibility(View.GONE);
            }
        } else {
            holder.getLeftLabel().setVisibility(View.GONE);
            holder.getRightLabel().setVisibility(View.GONE);
        }
        // 设置价格
        if (goods.getTypeId() == 20) {
            //广告礼物
            holder.costText.setTextColor(context.getResources()
                    .getColor(R.color.color_adv_gift));
            holder.nameText.setTextColor(context.getResources()
                    .getColor(R.color.color_adv_gift));
            holder.costText.setText(StringResUtil.getString(R.string.adv_gift));
        } else if (goods.getTypeId() == 28) {
            //红包
            holder.costText.setTextColor(context.getResources()
                    .getColor(R.color.color_adv_gift));
            holder.nameText.setTextColor(context.getResources()
                    .getColor(R.color.color_adv_gift));
            holder.costText.setText(StringResUtil.getString(R.string.red_packet_gift));
        } else {
            // Every branch sets both text colors, so a recycled row does not keep the ad-gift
            // color from its previous item.
            holder.costText.setTextColor(context.getResources()
                    .getColor(R.color.color_gift_white));
            holder.nameText.setTextColor(context.getResources()
                    .getColor(R.color.color_gift_white));
            // The raw price is passed as the quantity for the gold_coin plurals resource, together
            // with its formatted form.
            String str = PluralUtils.getQuantityStringDouble(context, R.plurals.gold_coin, goods.getPrice(), NumberFormatUtil.formatPrice(goods.getPrice()));
            holder.costText.setText(str);
        }
        // 监听礼物状态改变事件
        if (listener != null) {
            // Click handlers are attached only when a listener exists. Without one, taps never
            // change the selection.
            holder.backgroundImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the view tag set at the end of this block, so it is
                    // the position the row had when it was last bound.
                    if (v.getTag(R.id.regift_data) == null) {
                        return;
                    }
                    int targetPosition = (int) v.getTag(R.id.regift_data);

                    // Tapping the highlighted row clears the selection: it goes to -1, the row
                    // rebinds with the plain look, and the listener receives false.
                    if (selectedPosition == targetPosition) {
                        int changePosition = selectedPosition;
                        selectedPosition = -1;
                        notifyItemChanged(changePosition);
                        listener.onItemSelected(holder.backgroundImage,
                                holder.getLayoutPosition(), false);

                    } else {
                        // Any other row reports true first, even when the goods cannot be
                        // highlighted. Only goods that pass isRegiftable move the highlight.
                        // Example: with 2 selected, tapping row 5 of type 28 sets selectedPosition
                        // to 5 and rebinds rows 2 and 5. Tapping a type-20 row still tells the
                        // listener true, but row 2 stays highlighted.
                        listener.onItemSelected(holder.backgroundImage,
                                holder.getLayoutPosition(), true);
                        if (isRegiftable(goods)) {
                            int changePosition = selectedPosition;
                            selectedPosition = targetPosition;
                            notifyItemChanged(changePosition);
                            notifyItemChanged(selectedPosition);
                        }
                    }
                }
            });

            // Passes the goods' gift card id to the listener. The selection code below hides this
            // label on every row that is not highlighted.
            holder.rightLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTargetIdChanged(goods.getGiftCardId());
                }
            });
            // 存储当前item在adapter中的位置信息, 在更新item样式时使用
            holder.backgroundImage.setTag(R.id.regift_data, position);
        }

        // 更新礼物选中状态
        if (position == selectedPosition) {
            // 有礼物卡时展示右上角提示图标
            if (goods.getGiftCardId() > 0) {
                // A positive gift card id makes the right label show the notice icon, replacing
                // any corner tag image that was loaded into it.
                holder.rightLabel.setVisibility(View.VISIBLE);
                holder.rightLabel.setImageResource(R.drawable.icon_backpack_gashapon_notice);
            } else {
                holder.rightLabel.setVisibility(View.GONE);
            }
            // 放大选中的礼物图标
            holder.giftIcon.startAnimation(regiftAnimation);
            // Starting the shared animation here and clearing it in the other branch keeps the
            // scale effect on the highlighted row only. The highlight background comes from
            // ReGiftConfig.itemBackgroundRes.
            holder.backgroundImage.setBackgroundDrawable(context.getResources().getDrawable(ReGiftConfig.itemBackgroundRes));
        } else {
            // 隐藏右上角提示图标
            holder.rightLabel.setVisibility(View.GONE);
            // 去除礼物图标上的动画
            holder.giftIcon.clearAnimation();
            // 设置RecyclerView item的背景为透明
            holder.backgroundImage.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public RegiftItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView attaches row views itself.
        view = inflater.inflate(R.layout.regift_item, parent, false);
        // 创建ViewHolder
        RegiftItemViewHolder viewHolder = new RegiftItemViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the row's child views once per inflated layout, so each bind uses the cached fields
     * instead of searching the view tree.
     */
    public class RegiftItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        private ImageView giftIcon;   // 礼物预览图
        private ImageView leftLabel;  // 左上角角标
        private ImageView rightLabel; // 右上角角标
        private TextView  nameText;   // 礼物名字
        private TextView  costText;   // 礼物价格
        private ImageView backgroundImage;

        public View getRootView() {
            return rootView;
        }

        public ImageView getBackgroundImage() {
            return backgroundImage;
        }

        public ImageView getGiftIcon() {
            return giftIcon;
        }

        public ImageView getLeftLabel() {
            return leftLabel;
        }

        public ImageView getRightLabel() {
            return rightLabel;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getCostText() {
            return costText;
        }

        /**
         * The ids belong to the regift_item layout inflated in onCreateViewHolder. An id missing
         * from that layout leaves its field null.
         */
        public RegiftItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_gift_name);
            giftIcon = (ImageView) itemView.findViewById(R.id.iv_gift);
            costText = (TextView) itemView.findViewById(R.id.tv_gift_cost_coins);
            leftLabel = (ImageView) itemView.findViewById(R.id.iv_gift_lable_left);
            rightLabel = (ImageView) itemView.findViewById(R.id.iv_gift_lable_right);
            backgroundImage = (ImageView) itemView.findViewById(R.id.iv_gift_item_bg);
        }
    }

    /**
     * 切换礼物.
     *
     * @param position position
     */
    public void updateSelection(int position) {
        // Does nothing when the position is already selected. Otherwise it rebinds the previous
        // row and the new row. Unlike a tap, it skips both the isRegiftable check and the listener
        // call.
        if (selectedPosition != position) {
            int changePosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(changePosition);
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<DataGoods> list) {
        // The selection is cleared before the swap because the old index may be out of range in
        // the new list, or may point to a different item. notifyDataSetChanged then rebinds every
        // row.
        selectedPosition = -1;
        goodsList = list;
        notifyDataSetChanged();
    }

    /**
     * 能否被选中
     */
    private boolean isRegiftable(DataGoods goods) {
        // Ad gifts (type 20) can be tapped but never become the highlighted row. Every other type
        // can.
        return goods.getTypeId() == 20 ? false : true;
    }

}

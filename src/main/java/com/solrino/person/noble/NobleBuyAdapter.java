/*
 * Lists purchasable noble tiers and highlights one selected tier. Each row is priced for first
 * opening or for renewal, depending on the logged-in user. select stores the chosen noble and its
 * open flag type and triggers a full rebind, so the row highlighted before is restyled too.
 * Binding styles each row as selected or unselected, then sets the name, price and picture. The
 * selection can be read back through getSelectedNoble and getOpenFlagType.
 */
package com.solrino.person.noble;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DensityUtils;

public class NobleBuyAdapter extends BaseListRecyclerAdapter<DataNoble> {

    private DataLogin login;
    /**
     * Matched to rows by nobleId, not by reference, so a fresh list with equal ids keeps its
     * highlight.
     */
    private DataNoble selectedNoble;
    /**
     * Only affects the selected row's open flag label; every other row hides it.
     */
    private int openFlagType;
    private final int selectedColor = Color.parseColor("#CFB185");
    private final int unselectedColor = Color.WHITE;

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataNoble item = getItem(adapterPosition);
        if (item == null) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Selected row: gold border, gold name and price, golden bean icon, and an open flag
        // chosen by openFlagType.
        if (selectedNoble != null && selectedNoble.getNobleId() == item.getNobleId()) {
            viewHolder.setBackgroundRes(R.id.border_v, R.drawable.rect_st_f0d19e_c5);
            viewHolder.setTextColor2(R.id.goods_name, selectedColor);
            TextView goodPrice = (TextView) viewHolder.getView2(R.id.goods_price);
            Drawable drawable = goodPrice.getContext().getDrawable(R.drawable.kl_icon_beans_golden);
            // The bounds keep the icon's intrinsic size but shift it down by one dp;
            // setCompoundDrawables needs explicit bounds, unlike its WithIntrinsicBounds variant.
            drawable.setBounds(0, DensityUtils.ONE_DP, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + DensityUtils.ONE_DP);
            goodPrice.setCompoundDrawables(drawable, null, null, null);
            goodPrice.setTextColor(selectedColor);

            // 100: first open, 200: renew
            switch (openFlagType) {
                case 100:
                    viewHolder.setVisibleIf(R.id.open_flag, true);
                    viewHolder.setTextRes(R.id.open_flag, R.string.person_noble_open_flag_first);
                    break;
                case 200:
                    viewHolder.setVisibleIf(R.id.open_flag, true);
                    viewHolder.setTextRes(R.id.open_flag, R.string.person_noble_open_flag_renew);
                    break;
                default:
                    viewHolder.setVisibleIf(R.id.open_flag, false);
                    break;
            }
        } else {
            // The unselected row mirrors the selected styling in white and always hides the open
            // flag, so recycled rows do not keep a stale label.
            viewHolder.setBackgroundRes(R.id.border_v, R.drawable.rect_st_66e9e8e8_c5);
            viewHolder.setTextColor2(R.id.goods_name, unselectedColor);
            TextView goodPrice = (TextView) viewHolder.getView2(R.id.goods_price);
            Drawable drawable = goodPrice.getContext().getDrawable(R.drawable.kl_icon_beans_white);
            drawable.setBounds(0, DensityUtils.ONE_DP, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + DensityUtils.ONE_DP);
            goodPrice.setCompoundDrawables(drawable, null, null, null);
            goodPrice.setTextColor(unselectedColor);
            viewHolder.setVisibleIf(R.id.open_flag, false);
        }
        viewHolder.setText(R.id.goods_name, item.getName());
        String price;
        // The renewal price applies only when the user is a noble or under renewal protection and
        // the item is their current level. For example, a level 3 noble sees the renew price on
        // level 3 and the first-open price on level 4. A null login always gets first-open prices.
        if (null != login && (login.isNobleUser() || login.isNobleRenewProtect()) && login.getUserNobleResp().getLevel() == item.getLevel()) {
            price = NumberFormatUtils.formatNumber(item.getRenewPrice());
        } else {
            price = NumberFormatUtils.formatNumber(item.getFirstOpenPrice());
        }
        viewHolder.setText(R.id.goods_price, price);
        ImageView goodPic = (ImageView) viewHolder.getView2(R.id.goods_pic);
        ImageLoader.getInstance().displayImage(goodPic, item.getPicUrl(), ImageOptions.create().resize(80, 60));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_noble_goods_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(itemView, this);
        // Registers container_fl as the clickable area of each row.
        holder.setOnClickListener(R.id.container_fl);
        return holder;
    }

    public void select(DataNoble noble, int openFlagType) {
        this.selectedNoble = noble;
        this.openFlagType = openFlagType;
        // A full refresh is needed because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();
    }

    public DataNoble getSelectedNoble() {
        return selectedNoble;
    }

    public int getOpenFlagType() {
        return openFlagType;
    }

    public void setLogin(DataLogin login) {
        this.login = login;
    }
}

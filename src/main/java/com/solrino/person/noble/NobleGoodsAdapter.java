/*
 * Lists member goods to open or renew and marks one of them as selected. setSelectedNoble stores
 * the chosen item and an open flag, then redraws every row. bindItemClick styles each row gold or
 * white by comparing noble ids, and shows the open flag label only on the selected row. The price
 * shown depends on the login info: a user who holds, or is renew-protected for, the item's level
 * sees the renew price, and anyone else sees the first-open price.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;

/**
 * 开通会员、续费会员商品列表
 */
public class NobleGoodsAdapter extends BaseRecyclerAdapter<DataNoble> {

    /**
     * Gold is used for the selected row's name, price text and bean icon; unselected rows use
     * white.
     */
    private final int selectedColor;
    private final int unselectedColor;

    private DataLogin loginInfo;
    private DataNoble selectedNoble;
    /**
     * Holds the openFlag given to setSelectedNoble; the values 100 and 200 choose the label text.
     */
    private int selectedIndex;

    public NobleGoodsAdapter() {
        selectedColor = Color.parseColor("#CFB185");
        unselectedColor = Color.WHITE;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataNoble data = getItem(position);
        if (data == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        // Selection is matched by noble id, not by object, so a fresh copy of the same item from a
        // new response still shows as selected.
        if (selectedNoble != null && selectedNoble.getNobleId() == data.getNobleId()) {
            // 选中状态
            baseViewHolder.setBackgroundResource2(R.id.border_v,R.drawable.rect_st_f0d19e_c5);

            baseViewHolder.setTextColor2(R.id.goods_name, selectedColor);
            TextView goodsPriceView = baseViewHolder.getView2(R.id.goods_price);

            Drawable drawable = goodsPriceView.getContext()
                    .getDrawable(R.drawable.kl_icon_beans_golden);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set by hand;
            // the one dp top offset moves the bean icon down a little against the price text.
            drawable.setBounds(0, DisplayUtils.ONE_DP, drawable.getIntrinsicWidth(),
                    DisplayUtils.ONE_DP + drawable.getIntrinsicHeight());
            goodsPriceView.setCompoundDrawables(drawable, null, null, null);
            goodsPriceView.setTextColor(selectedColor);

            if (selectedIndex == 100) {
                // 首次开通
                baseViewHolder.setVisibleIf(R.id.open_flag, true);
                baseViewHolder.setText2(R.id.open_flag, R.string.person_noble_open_flag_first);
            } else if (selectedIndex == 200) {
                // 续费
                baseViewHolder.setVisibleIf(R.id.open_flag, true);
                baseViewHolder.setText2(R.id.open_flag, R.string.person_noble_open_flag_renew);
            }
        } else {
            // 未选中状态
            baseViewHolder.setBackgroundResource2(R.id.border_v,R.drawable.rect_st_66e9e8e8_c5);
            baseViewHolder.setTextColor2(R.id.goods_name, unselectedColor);

            TextView goodsPriceView = baseViewHolder.getView2(R.id.goods_price);
            Drawable drawable = goodsPriceView.getContext()
                    .getDrawable(R.drawable.kl_icon_beans_white);
            drawable.setBounds(0, DisplayUtils.ONE_DP, drawable.getIntrinsicWidth(),
                    DisplayUtils.ONE_DP + drawable.getIntrinsicHeight());
            goodsPriceView.setCompoundDrawables(drawable, null, null, null);
            goodsPriceView.setTextColor(unselectedColor);
            baseViewHolder.setVisibleIf(R.id.open_flag, false);
        }

        baseViewHolder.setText(R.id.goods_name, data.getName());

        // Example: a noble user at level 3 sees the renew price on the level 3 item and the
        // first-open price on the others; without login info every item shows the first-open
        // price.
        String priceText = NumberFormatUtil.formatPrice(loginInfo != null
                && (loginInfo.isNobleUser() || loginInfo.isNobleRenewProtect())
                && loginInfo.getUserNobleResp().getLevel() == data.getLevel()
                ? data.getRenewPrice() : data.getFirstOpenPrice());
        baseViewHolder.setText(R.id.goods_price, priceText);

        ImageView goodsImage = baseViewHolder.getView2(R.id.goods_pic);
        // The picture is requested at 80 by 60 dp.
        UxinImageLoader.getInstance().displayWithOptions(goodsImage,
                data.getPicUrl(), ImageLoadOptions.create().setResizeSizeDp(80, 60));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                       int viewType) {
        View itemView = inflater.inflate(R.layout.layout_noble_goods_item, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(itemView, this);
        viewHolder.addOnClickListener(R.id.container_fl);
        return viewHolder;
    }

    /**
     * Redraws the whole list because both the previous and the new selected rows need restyling.
     */
    public void setSelectedNoble(DataNoble selectedNoble, int openFlag) {
        this.selectedNoble = selectedNoble;
        this.selectedIndex = openFlag;
        notifyDataSetChanged();
    }

    public DataNoble getSelectedNoble() {
        return selectedNoble;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setLoginInfo(DataLogin loginInfo) {
        this.loginInfo = loginInfo;
    }
}

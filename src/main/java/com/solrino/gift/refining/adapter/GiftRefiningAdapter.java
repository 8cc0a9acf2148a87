/*
 * Shows refinable goods as rows, each with a picture, an optional tag icon, a name, a price and a
 * fragment count. The background, the refine button image, the fragment icon and the text colour
 * all come from one race-level object set through setRaceRefining. Row binding happens in
 * bindItemClick, which stores the bound goods as the refine button's tag. The single debounced
 * listener shared by every holder reads that tag back and passes it to the registered
 * OnRefineClickListener. setRaceRefining only stores the value, so rows already on screen keep
 * their old look until they are bound again.
 */
package com.solrino.gift.refining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;
import ui.click.DebouncedClickListener;

public class GiftRefiningAdapter extends BaseRecyclerAdapter<DataRefiningGoods> {

    /**
     * Receives the goods behind a tapped refine button; while null, taps are ignored.
     */
    private OnRefineClickListener refineListener;
    /**
     * Race-level styling shared by every row; while null, rows keep white text and the shared
     * images are not loaded.
     */
    private DataGiftRaceRefining raceRefining;
    private ImageLoadOptions iconOptions;
    private ImageLoadOptions goodsImageOptions;
    private ImageLoadOptions backgroundOptions;
    private ImageLoadOptions buttonOptions;
    private ImageLoadOptions tagIconOptions;
    private Context context;

    public GiftRefiningAdapter(Context context) {
        this.context = context;
        // Options are built once here and reused on every bind, so each image loads at a fixed dp
        // size; the fragment icon gets an 18dp height with enableOriginalSize set.
        iconOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
        goodsImageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(78, 78);
        backgroundOptions = ImageLoadOptions.create()
                .setResizeSizeDp(100, 100);
        buttonOptions = ImageLoadOptions.create()
                .setResizeSizeDp(100, 46);
        tagIconOptions = ImageLoadOptions.create()
                .setResizeSizeDp(38, 18);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View renderView = inflater.inflate(R.layout.gift_refining_list_item_layout, parent, false);
        return new GoodsViewHolder(renderView);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);

        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        int textColor = Color.WHITE;
        // Shared images load before the item null check, so a row whose item is null still shows
        // the race background, button and fragment icon.
        if (raceRefining != null) {
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.backgroundView, raceRefining.getGift_background(), backgroundOptions);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.refineButton, raceRefining.getRefining_button(), buttonOptions);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.fragmentIconView, raceRefining.getFragment_icon(), iconOptions);
            String giftColor = raceRefining.getGift_color();
            if (!TextUtils.isEmpty(giftColor)) {
                // Color.parseColor throws on malformed input such as "#12"; any exception falls
                // back to white, so a bad colour string never breaks binding.
                try {
                    textColor = Color.parseColor(giftColor);
                } catch (Exception e) {
                    textColor = Color.WHITE;
                }
            }
        }
        DataRefiningGoods refiningGoods = getItem(position);
        // A null item returns early, so a recycled holder keeps the texts and tag from its earlier
        // row.
        if (refiningGoods == null) {
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.pictureView, refiningGoods.getPicUrl(), goodsImageOptions);
        // The tag icon is GONE, taking no layout space, when its URL is null or empty; visibility
        // is set in both branches because holders are recycled.
        if (TextUtils.isEmpty(refiningGoods.getIconUrl())) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.iconView, refiningGoods.getIconUrl(), tagIconOptions);
        }
        viewHolder.nameView.setTextColor(textColor);
        viewHolder.priceView.setTextColor(textColor);
        viewHolder.numView.setTextColor(textColor);
        viewHolder.nameView.setText(refiningGoods.getName());
        viewHolder.priceView.setText(NumberFormatUtil.formatNumber(refiningGoods.getPrice()));
        // The total fragment count is formatted first, then inserted into the gift_refining_num
        // string template.
        viewHolder.numView.setText(context.getString(R.string.gift_refining_num, NumberFormatUtil.formatNumber(refiningGoods.getTotalFragments())));
        // The tag is the only link between the button and its goods, which the shared click
        // listener reads on tap.
        viewHolder.refineButton.setTag(refiningGoods);
    }

    public void setRefineListener(OnRefineClickListener refineListener) {
        this.refineListener = refineListener;
    }

    public void setRaceRefining(DataGiftRaceRefining raceRefining) {
        this.raceRefining = raceRefining;
    }

    /**
     * Inner, non-static class so the constructor can reach the adapter's clickListener field; the
     * view lookups run once per inflated row.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView pictureView;
        public ImageView iconView;
        public TextView nameView;
        public TextView priceView;
        public TextView numView;
        public ImageView refineButton;
        public ShapeableImageView backgroundView;
        public ImageView fragmentIconView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.iv_gift_background);
            pictureView = itemView.findViewById(R.id.iv_gift_image);
            iconView = itemView.findViewById(R.id.iv_gift_icon);
            nameView = itemView.findViewById(R.id.tv_gift_name);
            priceView = itemView.findViewById(R.id.tv_gift_price);
            numView = itemView.findViewById(R.id.tv_gift_num);
            fragmentIconView = itemView.findViewById(R.id.iv_fragment_icon);
            refineButton = itemView.findViewById(R.id.btn_refining_action);
            refineButton.setOnClickListener(clickListener);
        }
    }

    /**
     * As a field initializer it exists before any holder is built, so holders never attach a null
     * listener; the id check limits it to the refine button.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_refining_action) {
                DataRefiningGoods refiningGoods = (DataRefiningGoods) view.getTag();
                if (refineListener != null) {
                    refineListener.onRefineClick(refiningGoods);
                }
            }
        }
    };

    public interface OnRefineClickListener {
        void onRefineClick(DataRefiningGoods refiningGoods);
    }
}

/*
 * Renders each refinable goods row with its images, name, price and fragment count, and passes
 * taps on the row's action button to a listener along with that row's goods object. A race style
 * object, stored through setRaceRefining, supplies the background, button and fragment icon images
 * and the text colour shared by every row. Binding stores the row's goods as the action button's
 * tag, and the single shared click listener reads it back, so the listener always gets the goods
 * last bound to that button. Image sizes are built once in the constructor and reused on every
 * bind.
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
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;

import listener.ClickListener;

public class RefiningListAdapter extends BaseListRecyclerAdapter<DataRefiningGoods> {

    private Context context;
    private ImageOptions fragmentIconOptions;
    private ImageOptions giftImageOptions;
    private ImageOptions backgroundOptions;
    private ImageOptions buttonOptions;
    private ImageOptions iconOptions;
    /**
     * Receives the goods of a tapped row, and may be null, in which case taps do nothing.
     */
    private RefiningActionListener refiningActionListener;
    /**
     * Shared styling for all rows; when null, rows keep their layout defaults and text stays
     * white.
     */
    private DataGiftRaceRefining raceRefining;

    /**
     * The option objects are created once here, so each bind reuses them instead of building new
     * ones per row.
     */
    public RefiningListAdapter(Context context) {
        this.context = context;
        fragmentIconOptions = ImageOptions.create().size(18).apply();
        giftImageOptions = ImageOptions.create().resize(78, 78);
        backgroundOptions = ImageOptions.create().resize(100, 100);
        buttonOptions = ImageOptions.create().resize(100, 46);
        iconOptions = ImageOptions.create().resize(38, 18);
    }

    /**
     * One instance serves every holder; it finds the row through the view's tag rather than a
     * position, so recycled buttons report whatever goods they were bound to last.
     */
    ClickListener clickListener = new ClickListener() {
        @Override
        public void handleClick(View v) {
            if (v.getId() == R.id.btn_refining_action) {
                DataRefiningGoods refiningGoods = (DataRefiningGoods) v.getTag();
                if (refiningActionListener != null) {
                    refiningActionListener.onRefiningAction(refiningGoods);
                }
            }
        }
    };

    /**
     * The base adapter's bind hook is used to fill the whole row, and it runs each time a holder
     * is bound to a position.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        super.bindItemClickListeners(holder, viewType, position);
        RefiningGoodsViewHolder refiningGoodsViewHolder = (RefiningGoodsViewHolder) holder;
        // White is the fallback when there is no race style, when its colour string is empty, or
        // when that string cannot be parsed.
        int color = Color.WHITE;
        // Race images are applied before the item null check, so a row whose item is missing still
        // gets the race styling.
        if (raceRefining != null) {
            ImageLoader.getInstance().displayImage(refiningGoodsViewHolder.backgroundImage, raceRefining.getGift_background(), backgroundOptions);
            ImageLoader.getInstance().displayImage(refiningGoodsViewHolder.actionButton, raceRefining.getRefining_button(), buttonOptions);
            ImageLoader.getInstance().displayImage(refiningGoodsViewHolder.fragmentIcon, raceRefining.getFragment_icon(), fragmentIconOptions);
            if (!TextUtils.isEmpty(raceRefining.getGift_color())) {
                // Color.parseColor throws on a malformed value such as "#12", and the catch falls
                // back to white instead of failing the bind.
                try {
                    color = Color.parseColor(raceRefining.getGift_color());
                } catch (Exception e) {
                    color = Color.WHITE;
                }
            }
        }
        DataRefiningGoods dataRefiningGoods = getItem(position);
        // Returning here leaves the row's texts, icon and button tag as they were from the earlier
        // binding.
        if (dataRefiningGoods == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(refiningGoodsViewHolder.giftImage, dataRefiningGoods.getPicUrl(), giftImageOptions);
        // GONE, unlike INVISIBLE, takes no space, so rows without an icon URL collapse that slot.
        if (TextUtils.isEmpty(dataRefiningGoods.getIconUrl())) {
            refiningGoodsViewHolder.iconImage.setVisibility(View.GONE);
        } else {
            refiningGoodsViewHolder.iconImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(refiningGoodsViewHolder.iconImage, dataRefiningGoods.getIconUrl(), iconOptions);
        }

        refiningGoodsViewHolder.nameText.setTextColor(color);
        refiningGoodsViewHolder.priceText.setTextColor(color);
        refiningGoodsViewHolder.numText.setTextColor(color);

        refiningGoodsViewHolder.nameText.setText(dataRefiningGoods.getName());
        refiningGoodsViewHolder.priceText.setText(NumberFormatUtils.formatAmount(dataRefiningGoods.getPrice()));
        // The formatted total fragment count is placed into the gift_refining_num string template,
        // which needs a Context, hence the stored one.
        refiningGoodsViewHolder.numText.setText(context.getString(R.string.gift_refining_num, NumberFormatUtils.formatAmount(dataRefiningGoods.getTotalFragments())));
        // This tag is the only link between the button and its row's data that the shared click
        // listener has.
        refiningGoodsViewHolder.actionButton.setTag(dataRefiningGoods);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gift_refining_list_item_layout, parent, false);
        return new RefiningGoodsViewHolder(view);
    }

    public void setRefiningActionListener(RefiningActionListener refiningActionListener) {
        this.refiningActionListener = refiningActionListener;
    }

    /**
     * Only stores the reference; rows already bound keep their old styling until they are bound
     * again.
     */
    public void setRaceRefining(DataGiftRaceRefining raceRefining) {
        this.raceRefining = raceRefining;
    }

    /**
     * Kept as an inner class rather than static so it can attach the adapter's clickListener.
     */
    class RefiningGoodsViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView backgroundImage;
        public ImageView giftImage;
        public ImageView iconImage;
        public TextView nameText;
        public TextView priceText;
        public TextView numText;
        public ImageView fragmentIcon;
        public ImageView actionButton;

        public RefiningGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.iv_gift_background);
            giftImage = itemView.findViewById(R.id.iv_gift_image);
            iconImage = itemView.findViewById(R.id.iv_gift_icon);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            priceText = itemView.findViewById(R.id.tv_gift_price);
            numText = itemView.findViewById(R.id.tv_gift_num);
            fragmentIcon = itemView.findViewById(R.id.iv_fragment_icon);
            actionButton = itemView.findViewById(R.id.btn_refining_action);
            // The listener is set once per holder at creation, not on each bind.
            actionButton.setOnClickListener(clickListener);
        }
    }

    public interface RefiningActionListener {
        void onRefiningAction(DataRefiningGoods dataRefiningGoods);
    }
}

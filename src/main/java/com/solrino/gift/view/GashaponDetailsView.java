/*
 * Displays drawn gift items either as one highlighted gift or as a four-column grid. initView
 * inflates the layout, sets up the grid's layout manager, adapter and spacing decoration, and adds
 * the inflated root as this layout's child. showSoloGift and showGiftList each switch visibility
 * between the solo block and the grid, so the most recent call decides which one shows. For a solo
 * gift, its level selects the frame and value-label backgrounds.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.gift.adapter.GashaponDetailAdapter;
import com.solrino.gift.manager.data.DataBackpackGachaGo;
import com.solrino.gift.manager.data.DataBackpackGachagoList;
import com.solrino.giftmodule.R;

import decoration.GridSpaceDecoration;

public class GashaponDetailsView extends LinearLayout {
    private RecyclerView giftRecyclerView;
    private TextView titleText;
    private int spareValue;
    private int spareCount;
    private View soloLayout;
    private ImageView soloGiftImage;
    private ImageView soloGiftStrokeImage;
    private TextView giftNameText;
    private GashaponDetailAdapter giftAdapter;
    private TextView valueText;
    private int iconSize;

    public GashaponDetailsView(Context context) {
        super(context);
        initView(context);
    }

    public GashaponDetailsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GashaponDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Levels 1 to 4 each map to their own frame; any other level, including 0 or a negative value,
     * uses the level-1 frame.
     */
    private int getStrokeDrawable(int level) {
        int drawable;
        switch (level) {
            case 1:
                drawable = R.drawable.gift_gashapon_stroke_tong;
                break;
            case 2:
                drawable = R.drawable.gift_gashapon_stroke_yin;
                break;
            case 3:
                drawable = R.drawable.gift_gashapon_stroke_gold;
                break;
            case 4:
                drawable = R.drawable.gift_gashapon_stroke_cai;
                break;
            default:
                drawable = R.drawable.gift_gashapon_stroke_tong;
        }
        return drawable;
    }

    /**
     * Uses the same level mapping as getStrokeDrawable, for the value label background.
     */
    private int getValueBackgroundDrawable(int level) {
        int drawable;
        switch (level) {
            case 1:
                drawable = R.drawable.gift_gashapon_value_bg_tong;
                break;
            case 2:
                drawable = R.drawable.gift_gashapon_value_bg_yin;
                break;
            case 3:
                drawable = R.drawable.gift_gashapon_value_bg_gold;
                break;
            case 4:
                drawable = R.drawable.gift_gashapon_value_bg_cai;
                break;
            default:
                drawable = R.drawable.gift_gashapon_value_bg_tong;
        }
        return drawable;
    }

    private void initView(Context context) {
        // Inflating with attachToRoot false still takes layout params from this parent; addView
        // below then attaches the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_gashapon_detail_layout, this, false);
        giftRecyclerView = view.findViewById(R.id.rv_take_multiple);
        soloLayout = view.findViewById(R.id.solo_rela);
        soloGiftImage = view.findViewById(R.id.solo_gift);
        soloGiftStrokeImage = view.findViewById(R.id.solo_gift_stroke);
        giftNameText = view.findViewById(R.id.gift_name);
        valueText = view.findViewById(R.id.tv_gift_value);
        // Four columns, matching the span count given to the spacing decoration.
        giftRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        giftAdapter = new GashaponDetailAdapter(context);
        giftRecyclerView.setAdapter(giftAdapter);
        // Both spacings are given in dp and converted to pixels for the decoration.
        giftRecyclerView.addItemDecoration(new GridSpaceDecoration(4, DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 6.0F), false));
        addView(view);
        iconSize = DensityUtils.dip2px(context, 150.0F);
    }

    public void showSoloGift(DataBackpackGachagoList soloGiftData, boolean staticPic) {
        // Only the first entry is shown, so the list must hold at least one item.
        DataBackpackGachaGo gift = soloGiftData.getDatas().get(0);
        soloLayout.setVisibility(VISIBLE);
        giftRecyclerView.setVisibility(GONE);
        giftNameText.setVisibility(VISIBLE);
        // The name is followed by " x" and the count, with the foreground color set in the same
        // SpanUtils chain.
        SpanUtils.with(giftNameText)
                .append(gift.getName())
                .append(" x" + gift.getNum())
                .setForegroundColor(getResources().getColor(R.color.color_FF8383))
                .create();

        String picUrl = gift.getPic();
        // The static URL is swapped in only when the picture is animated and staticPic is
        // requested.
        if (staticPic && DensityUtils.isAnimatedPicUrl(picUrl)) {
            picUrl = gift.getStaticPicUrl();
        }
        // The check is repeated on the possibly swapped URL: animated pictures load without fade,
        // others load at 150 x 150 with a placeholder.
        if (DensityUtils.isAnimatedPicUrl(picUrl)) {
            UxinImageLoader.getInstance().displayWithOptions(soloGiftImage, picUrl,
                    ImageLoadOptions.create().setFadeDuration(0));
        } else {
            UxinImageLoader.getInstance().displayWithSize(soloGiftImage, picUrl, R.drawable.default_gashapon_gift,
                    150, 150);
        }
        soloGiftStrokeImage.setBackgroundResource(getStrokeDrawable(gift.getLevel()));
        // Type 3 items show their price explanation, hidden when it is null or empty; other types
        // build a label, a bean icon and the numeric price.
        if (gift.getItemType() == 3) {
            if (TextUtils.isEmpty(gift.getPriceExplain())) {
                valueText.setVisibility(GONE);
            } else {
                valueText.setVisibility(VISIBLE);
                valueText.setText(gift.getPriceExplain());
            }
        } else {
            valueText.setVisibility(VISIBLE);
            SpanUtils.with(valueText).append(getResources().getString(R.string.gift_gashapon_gift_value))
                    .appendImage(R.drawable.gift_bean_white, 2)
                    .append(String.valueOf(gift.getPrice()))
                    .create();
        }
        // The level background is set even when valueText was hidden above.
        valueText.setBackgroundResource(getValueBackgroundDrawable(gift.getLevel()));
    }

    public void showGiftList(DataBackpackGachagoList data, boolean staticPic) {
        // Returns early with nothing changed if the solo view was not found.
        if (soloLayout == null) {
            return;
        }
        soloLayout.setVisibility(GONE);
        giftNameText.setVisibility(GONE);
        giftRecyclerView.setVisibility(VISIBLE);
        // The adapter receives the staticPic flag and the whole list.
        giftAdapter.setItems(staticPic, data.getDatas());
    }
}

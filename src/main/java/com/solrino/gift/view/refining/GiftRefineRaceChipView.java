/*
 * Small row showing a fragment amount beside a 14 by 14 dp icon. One setData overload formats a
 * numeric amount. The other shows a ready-made string in a given color.
 */
package com.solrino.gift.view.refining;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.giftmodule.R;

public class GiftRefineRaceChipView extends LinearLayout {

    private static final int iconWidth = 14;
    private static final int iconHeight = 14;
    private ImageLoadOptions imageOptions;

    private TextView amountText;
    private ImageView chipImage;

    public GiftRefineRaceChipView(Context context) {
        super(context);
        initView();
    }

    public GiftRefineRaceChipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftRefineRaceChipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_refining_race_chip, this, true);

        amountText = findViewById(R.id.gift_refining_race_chip_ammount);
        chipImage = findViewById(R.id.gift_refining_race_chip_image);

        // The icon is requested at a 14 by 14 dp resize, matching its displayed size.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(iconWidth, iconHeight);
    }

    private void loadChipImage(String imageUrl) {
        // An empty or null URL skips loading, so the previously shown icon stays.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        UxinImageLoader.getInstance().displayWithOptions(chipImage, imageUrl, imageOptions);
    }

    public void setData(long amount, String imageUrl) {
        // The numeric amount goes through NumberFormatUtil.formatAmount, and the text color is
        // left unchanged.
        amountText.setText(NumberFormatUtil.formatAmount(amount));
        loadChipImage(imageUrl);
    }

    public void setData(String amount, String imageUrl, int color) {
        // The string is shown as given, with no formatting applied.
        amountText.setText(amount);
        amountText.setTextColor(color);
        loadChipImage(imageUrl);
    }
}

/*
 * Shows a gift tile with an icon, an optional rare badge, a name and a status or count line.
 * setShowType must be called before setData, because setData reads showType to choose between the
 * light-up status (TYPE_NORMAL, the default 0) and the task count (TYPE_TASK).
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.gift.bean.data.DataTarotGift;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

public class TarotGiftItemView extends ConstraintLayout {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TASK = 1;

    private AppCompatImageView iconBgView;
    private AppCompatImageView iconView;
    private AppCompatImageView rareView;
    private TextView nameView;
    private TextView countView;

    private int showType;

    private ImageLoadOptions iconOptions;
    private ImageLoadOptions rareOptions;

    public TarotGiftItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public TarotGiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TarotGiftItemView(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initViews();
        initImageOptions();
    }

    /**
     * Gift icons load at 50x50 dp, with one drawable serving as both placeholder and error image.
     */
    private void initImageOptions() {
        DisplayUtils.dpToPxInt(50);
        iconOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
                .setResizeSizeDp(50, 50);
        // The rare badge is asked for at original size, 15dp high.
        rareOptions = ImageLoadOptions.create()
                .enableOriginalSize()
                .setResizeHeightDp(15);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tarot_item_gift, this, true);
        iconBgView = findViewById(R.id.iv_gift_icon_bg);
        iconView = findViewById(R.id.iv_gift_icon);
        rareView = findViewById(R.id.iv_gift_rare);
        nameView = findViewById(R.id.tv_gift_name);
        countView = findViewById(R.id.tv_gift_count);
    }

    /**
     * Null data leaves the view as it was, and the rare badge shows only when leftIcon is
     * non-empty. In normal mode, status 0 shows the not-lit text on an unlit background and status
     * 1 shows a lit background with the stock count. Any other status changes neither the count
     * nor the background.
     */
    public void setData(DataTarotGift dataTarotGift) {
        if (dataTarotGift == null) {
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(iconView, dataTarotGift.getPic(), iconOptions);
        if (TextUtils.isEmpty(dataTarotGift.getLeftIcon())) {
            rareView.setVisibility(GONE);
        } else {
            rareView.setVisibility(VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(rareView,
                    dataTarotGift.getLeftIcon(), rareOptions);
        }
        nameView.setText(dataTarotGift.getName());
        if (showType == TYPE_NORMAL) {
            if (dataTarotGift.getActiveStatus() == 0) {
                // 未解锁
                countView.setVisibility(VISIBLE);
                countView.setText(ResourceUtils.getString(R.string.gift_tarot_not_light_up));
                iconBgView.setBackgroundResource(R.drawable.gift_icon_tarot_item_gift_unlit);
            } else if (dataTarotGift.getActiveStatus() == 1) {
                if (dataTarotGift.getStock() == 0) {
                    // INVISIBLE rather than GONE keeps the count's space, so a lit tile with stock
                    // 0 keeps the same layout as one with stock.
                    countView.setVisibility(INVISIBLE);
                } else {
                    countView.setVisibility(VISIBLE);
                    countView.setText(getResources().getString(R.string.gift_tarot_light_up_count,
                            NumberFormatUtil.formatNumber(dataTarotGift.getStock())));
                }
                iconBgView.setBackgroundResource(R.drawable.gift_icon_tarot_item_gift_lit);
            }
        } else if (showType == TYPE_TASK) {
            // Task mode always shows the num count on a lit background, whatever the active status
            // is.
            countView.setVisibility(VISIBLE);
            countView.setText(getResources().getString(R.string.gift_tarot_task_gift_count,
                    NumberFormatUtil.formatNumber(dataTarotGift.getNum())));
            iconBgView.setBackgroundResource(R.drawable.gift_icon_tarot_item_gift_lit);
        }

    }

    /**
     * Has no effect on data already shown; call setData again afterwards.
     */
    public void setShowType(int type) {
        this.showType = type;
    }
}

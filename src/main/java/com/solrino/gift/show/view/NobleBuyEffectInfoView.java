/*
 * Shows a user's name and a purchase line for a noble rank, with the rank name recoloured and
 * enlarged. setData fills in the name first, then picks the renew or the first-purchase string
 * based on the open flag. It then finds the rank name inside the formatted text and applies a
 * colour span and a size span to it.
 */
package com.solrino.gift.show.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.appinit.AppResources;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.im.DataIMNoble;
import com.solrino.giftmodule.R;

import org.jetbrains.annotations.NotNull;

/**
 * 描述:贵族入场 购买特效 头部文案布局
 */
public class NobleBuyEffectInfoView extends ConstraintLayout {

    /**
     * Public for callers to use; this view sets no click handling on it.
     */
    public ImageView closeButton;
    private final TextView nameView;
    private final TextView buyTextView;

    public NobleBuyEffectInfoView(Context context) {
        this(context, null);
    }

    public void setData(@NotNull DataGoods data) {
        nameView.setText(data.getOname());
        DataIMNoble nobleOpenInfo = data.getNobleOpenInfo();
        // Falls back to the goods name when there is no noble info; if the result is empty, the
        // purchase line keeps its old text while the user name has already been updated.
        String nobleName = nobleOpenInfo != null ? nobleOpenInfo.getName() : data.getName();
        if (TextUtils.isEmpty(nobleName)) {
            return;
        }
        String showText;
        // Flag 2 selects the renew text; any other value, including 0, selects the first-purchase
        // text.
        if (data.getNobleBuyOpenFlag() == 2) {
            //续费
            showText = StringResUtil.formatString(R.string.room_noble_renew, nobleName);
        } else {
            //首次开通
            showText = StringResUtil.formatString(R.string.room_noble_buy, nobleName);
        }
        SpannableString spannableString = new SpannableString(showText);
        ForegroundColorSpan nobleNameForegroundColorSpan = new ForegroundColorSpan(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FCD885));
        // Converts 17 sp to pixels, because this span takes its size in pixel units.
        AbsoluteSizeSpan nobleNameAbsoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(AppResources.getInstance().getContext(), 17));

        // Styles only the first occurrence of the name; if the formatted string does not contain
        // it, the line keeps its previous text.
        int start = showText.indexOf(nobleName);
        if (start == -1) {
            return;
        }
        int end = start + nobleName.length();

        // INCLUSIVE_INCLUSIVE lets text inserted at either end of the name take on its style.
        spannableString.setSpan(nobleNameForegroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(nobleNameAbsoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        buyTextView.setText(spannableString);
    }

    public NobleBuyEffectInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleBuyEffectInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.room_layout_noble_buy_effect_summary, this, true);
        nameView = findViewById(R.id.user_name_tv);
        buyTextView = findViewById(R.id.buy_text);
        closeButton = findViewById(R.id.iv_close_2);
    }
}

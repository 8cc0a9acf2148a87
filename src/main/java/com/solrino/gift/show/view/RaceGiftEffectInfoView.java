/*
 * Renders one line of text whose colour and keyword highlights come from a content info object.
 * setData first sets the base text colour. Then, for each MsgConfigs entry, it colours every
 * occurrence of that entry's keyword, and when a positive font size is given it also resizes those
 * occurrences in dp. Entries with a missing keyword or an unparsable colour are skipped, and any
 * other error stops the loop, keeping the spans already applied.
 */
package com.solrino.gift.show.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import com.solrino.data.gift.goods.DataGoodsContentInfo;
import com.solrino.data.gift.goods.MsgConfigs;
import com.solrino.giftmodule.R;

import java.util.List;

/**
 * 描述:赛车主体的上半部分 文案显示布局
 */
public class RaceGiftEffectInfoView extends ConstraintLayout {

    public static final String TAG = "RaceGiftEffectInfoView";
    private TextView userNameView;

    public ImageView closeButton;

    public RaceGiftEffectInfoView(@NonNull Context context) {
        this(context, null);
    }

    public void setData(DataGoodsContentInfo dataGoodsContentInfo) {
        // A null info leaves the previous text and colour in place.
        if (dataGoodsContentInfo == null) {
            return;
        }
        String showText = dataGoodsContentInfo.content;
        try {
            // Color.parseColor throws on a null or malformed value, so a bad colour is logged and
            // the current colour is kept, while the text is still applied.
            userNameView.setTextColor(Color.parseColor(dataGoodsContentInfo.contentTextColor));
        } catch (Exception e) {
            AppLogger.playAnimInfo(TAG, "catch a exception when set tvUserName color:" + e.getMessage());
        }
        // Empty content keeps the previous text, but the colour change above has already been
        // applied.
        if (TextUtils.isEmpty(showText)) {
            return;
        }
        SpannableString spannableString = new SpannableString(showText);

        List<MsgConfigs> msgConfigs = dataGoodsContentInfo.msgConfigs;
        if (msgConfigs != null) {
            int count = msgConfigs.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // This outer catch ends the whole loop on an unexpected error; a bad colour or
                    // an empty keyword only skips its own entry.
                    try {
                        MsgConfigs msgConfig = msgConfigs.get(i);
                        if (msgConfig == null) {
                            continue;
                        }
                        String keywords = msgConfig.content;
                        if (TextUtils.isEmpty(keywords)) {
                            continue;
                        }
                        int color;
                        try {
                            color = Color.parseColor(msgConfig.msgColor);
                        } catch (Exception e) {
                            continue;
                        }

                        int size = msgConfig.fontSize;
                        int beginIndex = 0;
                        int subStartIndex;
                        // Scans left to right without overlapping matches; for example, the
                        // keyword "ab" in "abab" gets spans at 0 to 2 and 2 to 4.
                        while (beginIndex > -1 && (subStartIndex = showText.indexOf(keywords, beginIndex)) > -1) {
                            beginIndex = subStartIndex + keywords.length();
                            spannableString.setSpan(new ForegroundColorSpan(color), subStartIndex, beginIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            if (size > 0) {
                                // The true flag marks the size as dp, so 16 means 16 dp rather
                                // than 16 pixels.
                                spannableString.setSpan(new AbsoluteSizeSpan(size, true), subStartIndex, beginIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.playAnimInfo(TAG, "catch a exception:" + e.getMessage());
                        break;
                    }
                }
            }
        }

        // The text is set once, after all spans are applied, so a failing entry still shows the
        // text with the highlights applied before it.
        userNameView.setText(spannableString);
    }

    public RaceGiftEffectInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RaceGiftEffectInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_race_gift_effect_info_view, this, true);
        userNameView = findViewById(R.id.user_name_tv);
        closeButton = findViewById(R.id.iv_close_2);
    }
}

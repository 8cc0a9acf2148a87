/*
 * Shows a single refining result: the gift image and an HTML-formatted congratulation line with
 * its name and formatted count. A close button forwards to RefiningListener.onRefresh.
 */
package com.solrino.gift.view.refining;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.giftmodule.R;

/**
 * 礼物炼化结果单个
 */
public class GiftDissectResultSingleView extends LinearLayout {
    private ImageView giftImage;
    private ImageView closeButton;
    private TextView tipText;

    private RefiningListener listener;

    public GiftDissectResultSingleView(@NonNull Context context) {
        this(context, null);
    }

    public GiftDissectResultSingleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDissectResultSingleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children directly under the vertical,
        // centered LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gift_dissect_result_single, this);

        giftImage = view.findViewById(R.id.iv_gift_img);
        closeButton = view.findViewById(R.id.iv_dissect_result_list_cha);
        tipText = view.findViewById(R.id.tv_dissect_result_list_tip);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /**
     * Null data is ignored, leaving the previous image and text on screen.
     */
    public void setData(DataRefiningMeltedChip data) {
        if (data == null) {
            return;
        }

        UxinImageLoader.getInstance().display(giftImage, data.getPicUrl(), 150, 193);
        // The string resource is filled with the name and formatted count, then parsed as HTML in
        // compact mode so any markup in the resource renders as styled text.
        tipText.setText(HtmlCompat.fromHtml(getResources().getString(R.string.gift_congratulations_get_gift, data.getName(),
                NumberFormatUtil.formatCount(data.getNum())), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    public void setOnChaClickListener(RefiningListener listener) {
        this.listener = listener;
    }

}

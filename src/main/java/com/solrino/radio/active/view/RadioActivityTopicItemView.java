/*
 * Shows one topic card: a title, a subtitle and a background image that opens the topic's scheme
 * when tapped. initView inflates the layout, installs a debounced click listener on the
 * background, builds one reused set of image options and adds bottom padding. setData then fills
 * in the texts and loads the picture through those shared options.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataActivityPartitionContentResp;

import java.util.HashMap;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

/**
 * 电台活动-单个topic
 */
public class RadioActivityTopicItemView extends ConstraintLayout {

    private TextView titleView;
    private TextView subTitleView;
    private ImageView backgroundView;

    /**
     * These numbers go to setResizeSizeDp as-is, unlike PADDING_BOTTOM, which is converted from dp.
     */
    private static final int DEFAULT_WIDTH = 351;
    private static final int DEFAULT_HEIGHT = 64;

    /**
     * Built once in initView and reused by every setData call, so every picture this card loads is
     * decoded at the same size with the same placeholder.
     */
    private ImageLoadOptions imageOptions;

    /**
     * Bottom padding in dp, converted once in initView, which separates this card from whatever
     * follows it.
     */
    private static final int PADDING_BOTTOM = 12;

    /**
     * Package-private and set by setData. It stays null until the first non-null bind, and until
     * then a tap only reports analytics.
     */
    DataActivityPartitionContentResp topicData;

    public RadioActivityTopicItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.radio_layout_topic_item, this, true);
        titleView = itemView.findViewById(R.id.topic_item_title);
        subTitleView = itemView.findViewById(R.id.topic_item_sub_title);
        backgroundView = itemView.findViewById(R.id.topic_item_background);
        backgroundView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackgroundClick(v);
            }
        });

        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(DEFAULT_WIDTH, DEFAULT_HEIGHT)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);

        setPadding(0, 0, 0, DensityUtils.dp2px(context, PADDING_BOTTOM));
    }

    private void trackClick() {
        HashMap<String, String> params = new HashMap<>(2);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            params.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_event_community")
                .setEventType("1")
                .setParams(params)
                .report();
    }


    public void onBackgroundClick(View view) {
        // onBackgroundClick is public and accepts any view, so the id check stops calls for other
        // views from navigating or tracking.
        if (view.getId() != R.id.topic_item_background) {
            return;
        }
        if (topicData != null) {
            RouteUtils.openScheme(getContext(), topicData.getScheme());
        }
        // Tracking runs even when topicData is null, so a tap before binding still reports
        // click_event_community. member_type is included only for a signed-in account.
        trackClick();
    }

    /**
     * A null argument keeps the previous content and click target.
     */
    public void setData(DataActivityPartitionContentResp datas) {
        if (datas == null) {
            return;
        }
        topicData = datas;
        // Empty or null text is written as an empty string rather than skipped, so a reused card
        // never shows the previous topic's title or subtitle.
        if (TextUtils.isEmpty(datas.getTitle())) {
            titleView.setText("");
        } else {
            titleView.setText(datas.getTitle());
        }
        if (TextUtils.isEmpty(datas.getSubTitle())) {
            subTitleView.setText("");

        } else {
            subTitleView.setText(datas.getSubTitle());
        }
        UxinImageLoader.getInstance()
                .displayWithOptions(backgroundView, datas.getPicUrl(), imageOptions);
    }

    public RadioActivityTopicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityTopicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}

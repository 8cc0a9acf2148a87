/*
 * Shows a reward background image with a tappable button image, both sized from the server
 * response. setData stores the response, sizes the background through a ConstraintLayout dimension
 * ratio and the button through a fixed width and height, and loads both images. Tapping the button
 * opens the response's scheme and reports a lottery click event. updateBackground lets a caller
 * drop or reload the background bitmap without rebinding.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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

/**
 * 电台活动 - 领奖
 */
public class RadioActivityRewardView extends ConstraintLayout implements View.OnClickListener {

    private ImageView backgroundView;
    private ImageView buttonView;
    private DataActivityPartitionContentResp rewardData;

    /**
     * Fallback sizes in dp. setData converts one to pixels only when the response gives 0 for that
     * dimension; non-zero response values are used as pixels.
     */
    private static final int DEFAULT_WIDTH = 350;
    private static final int DEFAULT_HEIGHT = 200;
    private static final int DEFAULT_BUTTON_WIDTH = 197;
    private static final int DEFAULT_BUTTON_HEIGHT = 40;

    public RadioActivityRewardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly, and the returned root is
        // this view itself.
        View root = inflater.inflate(R.layout.radio_layout_reward_view, this);

        backgroundView = root.findViewById(R.id.reward_background);
        buttonView = root.findViewById(R.id.reward_button);
        buttonView.setOnClickListener(this);
    }

    private void trackClick() {
        // member_type is added only when an account is signed in. The event is click_event_lottery
        // on the consume page.
        HashMap<String, String> params = new HashMap<>(4);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            params.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_event_lottery")
                .setEventType("1")
                .setParams(params)
                .report();
    }

    /**
     * Passing false clears the bitmap. Passing true reloads the picture from rewardData using its
     * stored width and height directly, with no default sizes and no placeholder. Before setData
     * has stored any data, true does nothing.
     */
    public void updateBackground(boolean forceUpdate) {
        if (forceUpdate) {
            if (rewardData != null) {
                ImageLoadOptions options = ImageLoadOptions.create()
                        .setResizeSizePx(rewardData.getWidth(), rewardData.getHeight())
                        .enableCircle();
                UxinImageLoader.getInstance().displayWithOptions(backgroundView, rewardData.getPicUrl(), options);
            }

        } else {
            backgroundView.setImageBitmap(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the button is registered with this listener. The null check also ignores taps that
        // arrive before setData.
        if (view.getId() == R.id.reward_button && rewardData != null) {
            RouteUtils.openScheme(getContext(), rewardData.getScheme());
            trackClick();
        }
    }

    public void setData(DataActivityPartitionContentResp data) {
        if (data == null) {
            return;
        }
        // Returns before storing the data when there is no context, so rewardData keeps its
        // previous value.
        Context context = getContext();
        if (context == null) {
            return;
        }
        rewardData = data;

        int width = data.getWidth() == 0 ? DensityUtils.dp2px(context, DEFAULT_WIDTH) :  data.getWidth();
        int height = data.getHeight() == 0 ? DensityUtils.dp2px(context, DEFAULT_HEIGHT) : data.getHeight();

        int buttonWidth = data.getButtonPicWidth() == 0 ? DensityUtils.dp2px(context, DEFAULT_BUTTON_WIDTH) :  data.getButtonPicWidth();
        int buttonHeight = data.getButtonPicHeight() == 0 ? DensityUtils.dp2px(context, DEFAULT_BUTTON_HEIGHT) : data.getButtonPicHeight();

        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) backgroundView.getLayoutParams();
        // The "H," prefix makes ConstraintLayout derive the height from the width using this
        // ratio. With the defaults at a density of 3 the ratio is 1050:600, so a 900px-wide image
        // becomes about 514px tall.
        imageLayoutParams.dimensionRatio = String.format("H,%1$d:%2$d", width, height);
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizePx(width, height)
                .enableCircle()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212);
        UxinImageLoader.getInstance().displayWithOptions(backgroundView, data.getPicUrl(), options);

        LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) buttonView.getLayoutParams();
        // The button gets an exact pixel size; for example, the 197x40dp defaults at density 3
        // give 591x120px.
        buttonLayoutParams.width = buttonWidth;
        buttonLayoutParams.height = buttonHeight;
        ImageLoadOptions buttonOptions = ImageLoadOptions.create()
                .setResizeSizePx(buttonWidth, buttonHeight)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(buttonView, data.getButtonPicUrl(), buttonOptions);
    }

    public RadioActivityRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityRewardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}

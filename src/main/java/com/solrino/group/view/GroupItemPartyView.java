/*
 * Renders one offline event card with a cover, recommend tag, title, status badge, date range and
 * divider, in either a horizontal or a vertical layout. The constructor inflates nothing, so
 * inflateLayout has to be called before setPartyInfo; otherwise setPartyInfo dereferences null
 * views. setPartyInfo fills the card from a DataAdv and makes the whole card open the item's
 * encoded link. The horizontal flag saved by inflateLayout decides whether setPartyInfo touches
 * the divider.
 */
package com.solrino.group.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.group.R;

import app.time.TimeUtils;

/**
 * 线下同担界面
 */
public class GroupItemPartyView extends FrameLayout {

    private final int viewType;

    private boolean horizontal;
    private Context context;

    private ImageView coverImage;
    private TextView tagText;
    private TextView titleText;
    private TextView statusText;
    private TextView timeText;
    private View dividerView;

    public GroupItemPartyView(@NonNull Context context) {
        this(context, null);
    }

    public GroupItemPartyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemPartyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewType = 2;
        this.context = context;
    }

    private void setTextOrDefault(TextView textView, String text, String defaultText) {
        // Null or empty text falls back to the default. setPartyInfo passes "", so an empty title
        // clears the old text.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(defaultText);
        }
    }

    private void setTimeRange(TextView textView, long start, long end) {
        // Both ends go through the same date formatter and are joined as start, localized
        // separator, end.
        String startTime = TimeUtils.formatDate(start);
        String endTime = TimeUtils.formatDate(end);
        String daySeparator = textView.getContext().getString(R.string.group_find_party_to);
        textView.setText(startTime + daySeparator + endTime);
    }

    //  状态 1：活动中；0：未开始；2：已结束
    private void setStatus(TextView textView, int status) {
        // Made visible first, so a badge hidden by an earlier unknown status comes back for a
        // known one.
        textView.setVisibility(VISIBLE);
        String text = "";
        int bgRes = 0;
        if (status == 1) {
            text = textView.getContext().getString(R.string.group_find_party_activity);
            bgRes = R.drawable.group_bg_find_party_status_red;
        } else if (status == 0) {
            text = textView.getContext().getString(R.string.group_find_party_no_start);
            bgRes = R.drawable.group_bg_find_party_status_pink;
        } else if (status == 2) {
            text = textView.getContext().getString(R.string.group_find_party_end);
            bgRes = R.drawable.group_bg_find_party_status_gray;
        } else {
            // Any other status hides the badge. The text stays "" and the background resource
            // stays 0, which clears the previous badge text and drawable.
            textView.setVisibility(GONE);
        }
        textView.setText(text);
        textView.setBackgroundResource(bgRes);
    }

    public void inflateLayout(boolean horizontal) {
        // Saved for setPartyInfo, which skips the divider in the horizontal layout.
        this.horizontal = horizontal;

        View layoutView;
        if (horizontal) {
            // Inflated with this view as the parent, so the returned view is this frame and the
            // lookups below search the attached layout.
            layoutView = LayoutInflater.from(context).inflate(R.layout.group_item_find_party_normal_at_horizontal, this);
        } else {
            layoutView = LayoutInflater.from(context).inflate(R.layout.group_item_find_party_normal_at_vertical, this);
        }

        // Both layout files are searched with the same ids, so each file must contain all of them
        // for setPartyInfo to work.
        coverImage = layoutView.findViewById(R.id.iv_find_party_cover);
        tagText = layoutView.findViewById(R.id.tv_find_party_tag);
        titleText = layoutView.findViewById(R.id.tv_find_party_title);
        statusText = layoutView.findViewById(R.id.tv_find_party_status);
        timeText = layoutView.findViewById(R.id.tv_find_party_time);
        dividerView = layoutView.findViewById(R.id.div_find_party);
    }

    public void setPartyInfo(DataAdv dataAdv, boolean isVisible, String groupId) {
        // The cover is requested at 600x238 dp, with a wide placeholder shown while loading or on
        // error.
        UxinImageLoader.getInstance().displayWithOptions(coverImage,
                dataAdv.getPicUrl(),
                ImageLoadOptions.create()
                        .setResizeMode(2)
                        .setResizeSizeDp(600, 238)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212));

        setTextOrDefault(titleText, dataAdv.getTitle(), "");
        setTimeRange(timeText, dataAdv.getStartTime(), dataAdv.getEndTime());
        setStatus(statusText, dataAdv.getShowStatus());
        // A recommend value of 1 shows the tag, and any other value hides it.
        tagText.setVisibility(dataAdv.getRecommend() == 1 ? VISIBLE : GONE);

        // In the horizontal layout the divider is left as inflated, and isVisible has no effect.
        if (!horizontal) {
            dividerView.setVisibility(isVisible ? VISIBLE : GONE);
        }

        // Set on the whole card and replaced on each call, so a reused card follows the latest
        // item's link.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = dataAdv.getEncodelink();
                RouteUtils.navigate(context, link);
            }
        });

    }
}

/*
 * A party list item whose layout is inflated on demand in a horizontal or a vertical form.
 * inflateContent picks and inflates the layout and finds the child views. setPartyInfo then fills
 * them from a DataAdv: it chooses the cover source and aspect ratio, formats the time range, maps
 * the status code to a label and background, and makes the whole item open the data's route link
 * when tapped. inflateContent has to run before setPartyInfo, which writes to the child fields it
 * sets.
 */
package com.solrino.kilaaudio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;
import com.solrino.ui.image.CustomSizeImageView;

import app.time.TimeUtils;

import skin.support.widget.SkinCompatFrameLayout;

public class ItemPartyView extends SkinCompatFrameLayout {
    private Context context;
    /**
     * Remembered by inflateContent so that setPartyInfo knows whether to toggle the divider.
     */
    private boolean horizontal;

    private CustomSizeImageView coverImage;
    private TextView tagView;
    private TextView titleView;
    private TextView statusView;
    private TextView timeView;
    private View divider;

    public ItemPartyView(@NonNull Context context) {
        this(context, null);
    }

    public ItemPartyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPartyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void inflateContent(boolean horizontal) {
        this.horizontal = horizontal;
        View v = null;
        if (horizontal) {
            v = LayoutInflater.from(context).inflate(R.layout.item_find_party_normal_at_horizontal, this);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_find_party_normal_at_vertical, this);
        }

        coverImage = (CustomSizeImageView) v.findViewById(R.id.iv_find_party_cover);
        tagView = (TextView) v.findViewById(R.id.tv_find_party_tag);
        titleView = (TextView) v.findViewById(R.id.tv_find_party_title);
        statusView = (TextView) v.findViewById(R.id.tv_find_party_status);
        timeView = (TextView) v.findViewById(R.id.tv_find_party_time);
        divider = v.findViewById(R.id.div_find_party);
    }

    public void setPartyInfo(final DataAdv data, boolean showDivider, String type) {

        // A non-empty large picture is shown at 16:9. Otherwise picUrl is shown at 375:130, and
        // the same pair is passed to the loader as the display size.
        if (!TextUtils.isEmpty(data.getLargePic())) {
            String coverImgurl = data.getLargePic();
            coverImage.setAspectRatio(16, 9);

            ImageLoader.getInstance().displayWithSize(coverImage, coverImgurl, R.color.color_f4f4f4, 16, 9);
        } else {
            coverImage.setAspectRatio(375, 130);
            String coverImageUrl = data.getPicUrl();

            ImageLoader.getInstance().displayWithSize(coverImage, coverImageUrl, R.color.color_f4f4f4, 375, 130);
        }

        setTextOrDefault(titleView, data.getTitle(), "");
        setTimeRange(timeView, data.getStartTime(), data.getEndTime());
        setStatusText(statusView, data.getShowStatus());

        // The tag shows only when getRecommend() equals 1; any other value hides it.
        tagView.setVisibility(data.getRecommend() == 1 ? VISIBLE : GONE);

        // In horizontal mode the divider's visibility is left as the layout sets it.
        if (!horizontal) {
            divider.setVisibility(showDivider ? VISIBLE : GONE);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = data.getEncodelink();

                // The link is read at tap time from the DataAdv captured when setPartyInfo ran; a
                // later setPartyInfo call replaces this listener.
                RouteUtils.openRouteLink(context, link);
            }
        });
    }

    /**
     * Falls back to defStr when title is null or empty; setPartyInfo passes an empty default.
     */
    private void setTextOrDefault(TextView titleView, String title, String defStr) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(defStr);
        }
    }

    private void setTimeRange(TextView padding, long startTime, long endTime) {
        String startTimeStr = TimeUtils.formatDate(startTime);
        String endTimeStr = TimeUtils.formatDate(endTime);
        // The text is the start date, then the find_party_to string, then the end date, with each
        // date formatted by TimeUtils.formatDate.
        padding.setText(startTimeStr + padding.getContext().getString(R.string.find_party_to) + endTimeStr);
    }

    private void setStatusText(TextView statusView, int showStatus) {
        boolean hide = false;
        String text = "";
        int bgId = 0;
        // Status 0, 1 and 2 get the find_party_no_start, find_party_activity and find_party_end
        // labels on pink, red and gray backgrounds. Any other value hides the view, sets empty
        // text, and bgId 0 clears its background.
        if (showStatus == 1) {
            text = statusView.getContext().getString(R.string.find_party_activity);
            bgId = R.drawable.bg_find_party_status_red;
        } else if (showStatus == 0) {
            text = statusView.getContext().getString(R.string.find_party_no_start);
            bgId = R.drawable.bg_find_party_status_pink;
        } else if (showStatus == 2) {
            text = statusView.getContext().getString(R.string.find_party_end);
            bgId = R.drawable.bg_find_party_status_gray;
        } else {
            hide = true;
        }

        statusView.setVisibility(hide ? GONE : VISIBLE);
        statusView.setText(text);
        statusView.setBackgroundResource(bgId);
    }
}

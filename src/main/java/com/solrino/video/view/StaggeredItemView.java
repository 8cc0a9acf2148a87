/*
 * Builds a vertical card for a waterfall list, inflated from a layout holding a cover, title,
 * author name, play count, tag row and update counter. setHeight or setWidthAspectRatio sizes the
 * cover container and records the pixel size the image loader is then asked for, so one of them
 * should run before any binding method. setCover and setCoverAndTitle hide the text rows and show
 * only the cover, the latter adding the title. setData fills every row from a DataHomeVideoContent
 * and decorates the title according to the content's flags.
 */
package com.solrino.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import app.appinit.AppResources;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.video.R;

import java.util.List;

/**
 * 瀑布流条目布局，可设置宽高
 */
public class StaggeredItemView extends LinearLayout {

    View coverContainer;
    ImageView coverImage;
    FlowTagLayout tagLayout;
    public TextView titleView;
    public TextView playCountView;
    public TextView nameView;
    /**
     * Both stay 0 until a sizing method runs, and are passed as the requested size to
     * displayWithSize.
     */
    private int coverWidth;
    private int coverHeight;
    private AnimeUpdateTextView updateCountView;
    private Context context;

    public StaggeredItemView(Context context) {
        this(context, null);
    }

    public StaggeredItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaggeredItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot true makes the layout's views children of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.video_item_custom_staggered, this, true);
        tagLayout = (FlowTagLayout)findViewById(R.id.flow_tag);
        titleView = (TextView)findViewById(R.id.title_tv);
        playCountView = (TextView)findViewById(R.id.play_count_tv);
        nameView = (TextView)findViewById(R.id.name_tv);
        coverImage = (ImageView)findViewById(R.id.cover_iv);
        coverContainer = findViewById(R.id.cover_container);
        updateCountView = (AnimeUpdateTextView)findViewById(R.id.update_count_tv);
        setOrientation(VERTICAL);
    }

    /**
     * setData changes visibility only for the tag row, so rows hidden here stay hidden if the same
     * view is later bound with setData.
     */
    public void hideInfo() {
        tagLayout.setVisibility(GONE);
        titleView.setVisibility(GONE);
        nameView.setVisibility(GONE);
        playCountView.setVisibility(GONE);
        updateCountView.setVisibility(GONE);
    }

    /**
     * A null content leaves the view as it was.
     */
    public void setCover(DataHomeVideoContent videoContent) {
        if (videoContent != null) {
            hideInfo();
            UxinImageLoader.getInstance().displayWithSize(coverImage, videoContent.getCoverPic(),
                    R.drawable.bg_placeholder_375_212, coverWidth, coverHeight);
        }
    }

    public void setCoverAndTitle(DataHomeVideoContent videoContent) {
        if (videoContent != null) {
            hideInfo();
            UxinImageLoader.getInstance().displayWithSize(coverImage, videoContent.getCoverPic(),
                    R.drawable.bg_placeholder_375_212, coverWidth, coverHeight);
            titleView.setVisibility(VISIBLE);
            titleView.setText(videoContent.getIntroduce());
        }
    }

    /**
     * videoContent must not be null, since it is read without a check; pageId is handed to the tag
     * adapter.
     */
    public void setData(DataHomeVideoContent videoContent, String pageId, String bizCode) {
        UxinImageLoader.getInstance().displayWithSize(coverImage, videoContent.getCoverPic(),
                R.drawable.bg_placeholder_375_212, coverWidth, coverHeight);
        // Without a user, nameView is cleared.
        if (null != videoContent.getUserResp()) {
            nameView.setText(videoContent.getUserResp().getNickname());
        } else {
            nameView.setText("");
        }
        playCountView.setText(NumberFormatUtil.format(videoContent.getPlayCount()));

        // Recommended items get the topping icon at the start of the title with 5 px padding, and
        // no text prefix.
        if (videoContent.getIsRecommend() == 1) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_topping);
            titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            titleView.setCompoundDrawablePadding(5);
            titleView.setText(videoContent.getIntroduce());
        } else {
            // Clears any icon left from an earlier binding of this view.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            long source = videoContent.getSource();
            // bizType 12 with source 0 or 1 prefixes the origin_flag string to the title and
            // colors the first 4 characters of the combined text.
            if (videoContent.getBizType() == 12
                    && (source == 0L || source == 1L)) {
                String origin = context.getResources().getString(R.string.origin_flag);
                SpannableString spannableString = new SpannableString(origin + videoContent.getIntroduce());
                int color = AppResources.getInstance().getContext().getResources()
                    .getColor(R.color.color_FF8383);
                spannableString.setSpan(new ForegroundColorSpan(color), 0, 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
            } else if (videoContent.getBizType() == 4
                    && videoContent.getThemeResp() != null) {
                // Any Throwable while building the pia_flag prefix is swallowed, leaving the title
                // text from before this call.
                try {
                    String origin = titleView.getResources().getString(R.string.pia_flag);
                    SpannableString spannableString = new SpannableString(origin + videoContent.getIntroduce());
                    int color = AppResources.getInstance().getContext().getResources().getColor(R.color.color_FF8383);
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleView.setText(spannableString);
                } catch (Throwable ex) {
                }
            } else {
                titleView.setText(videoContent.getIntroduce());
            }
        }

        // A new DynamicTagAdapter is made for each binding; a null or empty list hides the row.
        List<DataTag> dataTags = videoContent.getTagList();
        if (dataTags != null && dataTags.size() > 0) {
            tagLayout.setVisibility(VISIBLE);
            TagListAdapter<DataTag> tagListAdapter = new DynamicTagAdapter(pageId);
            tagLayout.setTagAdapter(tagListAdapter);
            tagListAdapter.setItems(dataTags);
        } else {
            tagLayout.setVisibility(GONE);
        }
        // updateCountView reads what it needs from the content itself.
        updateCountView.setData(videoContent);
    }

    /**
     * Fixes the cover height from the video's shape; the width argument only feeds the height and
     * coverWidth, not the layout width.
     */
    public void setHeight(DataHomeVideoContent videoContent, int width) {
        // 根据视频宽高比设置封面高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)coverContainer.getLayoutParams();
        if (videoContent.getHeight() == 0 || videoContent.getWidth() == 0
                || videoContent.getHeight() < videoContent.getWidth()) {
            // A landscape or unknown size gives 16:9, so width 320 gives height 180; a portrait or
            // square video gets a square cover.
            lp.height = width * 9 / 16;
        } else {
            lp.height = width;
        }
        coverWidth = width;
        coverHeight = lp.height;
        // Reassigning the params makes the container lay out again with the new height.
        coverContainer.setLayoutParams(lp);
    }

    public void setTitleColor(@ColorRes int resId) {
        titleView.setTextColor(this.getContext().getResources().getColor(resId));
    }

    /**
     * Integer math: a 3:4 ratio with width 300 gives height 400; widthAspectRatio must be
     * non-zero.
     */
    public void setWidthAspectRatio(int widthAspectRatio, int heightAspectRatio, int width) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)coverContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * heightAspectRatio / widthAspectRatio;
        coverWidth = width;
        coverHeight = layoutParams.height;
        coverContainer.setLayoutParams(layoutParams);
    }
}

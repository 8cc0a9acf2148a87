/*
 * Adapts one video's feed tags into two kinds of rows, chosen by getItemType2 and built by
 * createViewHolder. Tags of type 4100 use the character layout: a white translucent pill with dark
 * text, whose click reports an analytics event. All other tags use the normal layout, with an icon
 * drawn to the left of the text. setFeedInfo supplies the page source, feed position and video
 * content that the click report reads, so it needs to run before tags are tapped. Without a page
 * source, a click reports nothing.
 */
package com.solrino.video.blackplayer.tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.video.R;
import com.solrino.video.bean.DataVideoBlackFeedTag;
import com.solrino.video.event.VideoEventTracker;

import java.util.HashMap;

public class BlackFeedTagAdapter extends BaseRecyclerAdapter<DataVideoBlackFeedTag> {

    /**
     * Layout ids double as view types, so createViewHolder can inflate the type value directly.
     */
    private final static int TYPE_CHARACTER = R.layout.video_item_video_black_feed_character;
    private final static int TYPE_NORMAL = R.layout.video_item_video_black_feed_normal;
    private final static int TYPE_DEFAULT = 1;
    private Context context;
    private String pageSource;
    private String videoId;
    private long ownerId;
    private int feedPosition;
    private DataHomeVideoContent feedContent;

    public BlackFeedTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemType2(int position) {
        // A null item falls back to the normal layout, and bindItemClick then hides its row.
        DataVideoBlackFeedTag tag = getItem(position);
        if (tag == null) {
            return TYPE_NORMAL;
        }
        if (tag.getType() == 4100) {
            return TYPE_CHARACTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int position, int realPosition) {
        super.bindItemClick(viewHolder, position, realPosition);
        DataVideoBlackFeedTag videoTag = getItem(realPosition);
        if (videoTag == null) {
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);

            // The holder's class follows the type chosen in getItemType2, so each tag is bound by
            // the holder built for its layout.
            if(viewHolder instanceof TagTextViewHolder) {
                ((TagTextViewHolder) viewHolder).bindTag(videoTag);
            } else if(viewHolder instanceof TagIconViewHolder) {
                ((TagIconViewHolder) viewHolder).bindTag(videoTag);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        if (type == TYPE_CHARACTER) {
            // Same test as getItemType2: only the character layout gets the text holder, and every
            // other type gets the icon holder.
            viewHolder = new TagTextViewHolder(View.inflate(context, type, null));
        } else {
            viewHolder = new TagIconViewHolder(View.inflate(context, type, null));
        }
        return viewHolder;
    }

    public void setFeedInfo(String pageSource, int position, DataHomeVideoContent content) {
        this.pageSource = pageSource;
        this.feedPosition = position;
        this.feedContent = content;
        // With null content, only position and content are replaced; videoId and ownerId keep
        // their values from an earlier call.
        if (content != null) {
            this.videoId = String.valueOf(content.getId());
            this.ownerId = content.getOwnerId();
        }
    }

    class TagTextViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public TagTextViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_tag);
        }

        /**
         * Styling and the click handler are applied again on every bind, so a recycled holder
         * always reflects the current tag.
         */
        public void bindTag(final DataVideoBlackFeedTag tag) {
            tagText.setText(tag.getText());
            styleTagView(this, tag);
        }
    }

    class TagIconViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public TagIconViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_tag);
        }

        public void bindTag(DataVideoBlackFeedTag tag) {
            tagText.setText(tag.getText());
            // The tag's icon value is used as a drawable resource id.
            Drawable iconDrawable = ContextCompat.getDrawable(context, tag.getIcon());
            if (iconDrawable == null) {
                return;
            }
            // Bounds must be set explicitly, because setCompoundDrawables draws with the
            // drawable's current bounds rather than its intrinsic size.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            tagText.setCompoundDrawables(iconDrawable, null, null, null);
        }
    }


    private void styleTagView(TagTextViewHolder holder, DataVideoBlackFeedTag tag) {
        Drawable background = holder.tagText.getBackground();
        // Only a GradientDrawable background is restyled: white fill, 1px white stroke, and alpha
        // 0xD3 (211 of 255) for a slightly see-through pill.
        if (background instanceof GradientDrawable) {
            int color = context.getResources().getColor(R.color.color_FFFFFF);
            ((GradientDrawable) background).setStroke(1, color);
            ((GradientDrawable) background).setColor(color);
            ((GradientDrawable) background).setAlpha(0xD3);
        }
        holder.tagText.setTextColor(holder.tagText.getResources().getColor(R.color.black_27292B));
        holder.tagText.setCompoundDrawables(null, null, null, null);
        holder.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty page source skips the report entirely; the tag stays clickable but
                // sends nothing until setFeedInfo provides one.
                if (!TextUtils.isEmpty(pageSource)) {
                    // Holds the tag id under "group" and, when known, the video id under "video".
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("group", String.valueOf(tag.getId()));
                    if (!TextUtils.isEmpty(videoId)) {
                        map.put("video", videoId);
                    }

                    // Feed fields are read at click time, so the values from the latest
                    // setFeedInfo call are reported.
                    HashMap<String, String> stringStringMap =
                            VideoEventTracker.getInstance()
                                    .buildVideoParams(feedPosition, feedContent);
                    AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_tag_group")
                            .setType("1").setPageParams(stringStringMap).setSourcePage(pageSource).setExtraParams(map).report();
                }
            }
        });
    }
}

/*
 * Binds a video's DataTag items into either plain tag views or radio drama cards, choosing the
 * layout by whether the item is a DataBindDramaTag. The layout resource id doubles as the view
 * type, so createItemViewHolder inflates the type directly and picks the holder class from it. All
 * binding happens in bindItemClickListeners, which dispatches plain tags by their type code to
 * helpers. Each helper recolors the view's GradientDrawable background, sets a leading icon and
 * installs a navigation click handler. setContentParams, setClickable and setTagColor set shared
 * state: the first is read when a tag is clicked, the other two when a row is bound.
 */
package com.solrino.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.group.DataGroupPartyTag;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.sharedbox.group.GroupTagNavigator;
import com.solrino.video.R;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.material.MaterialVideoActivity;

import java.util.HashMap;

import chat.JumpServiceLocator;

import skin.support.widget.SkinCompatTextView;

/**
 * 视频滑动标签列表项Adapter
 */
public class VideoAutoScrollTagAdapter extends BaseListRecyclerAdapter<DataTag> {

    private static final int TYPE_TAG = 1;
    private Context context;
    private String sourceId;
    private String traceId;
    private com.solrino.sharedbox.group.GroupTagParams groupParams;
    private ImageOptions coverOptions;
    /**
     * Fill color resource for the pia show, music and party tag backgrounds; ordinary tags ignore
     * it and use white.
     */
    private int tagColorRes = R.color.white;
    /**
     * Read at bind time: when false, pia show, music and ordinary tags lose their click listener,
     * but party tags always get one.
     */
    private boolean clickable = true;
    /**
     * Position of the video in its outer feed, set through setContentParams and passed to
     * buildVideoParams; it is not the position of a tag in this adapter.
     */
    private int position;
    private String videoId;
    private long ownerId;
    private DataHomeVideoContent content;
    private final static int TAG_LAYOUT = R.layout.video_item_video_scroll_tag;
    private final static int DRAMA_TAG_LAYOUT = R.layout.video_item_video_scroll_drama_tag;
    private final ImageOptions markOptions = ImageOptions.create().setWidth(14).build();
    public VideoAutoScrollTagAdapter(Context mContext) {
        context = mContext;
        coverOptions = ImageOptions.create().setSize(10,10);
    }

    /**
     * Returns a layout resource id as the view type, so the two ids must stay distinct; anything
     * that is not a DataBindDramaTag, including a null item, gets the plain tag layout.
     */
    @Override
    protected int getViewType(int position) {
        if (getItem(position) instanceof DataBindDramaTag) {
            return DRAMA_TAG_LAYOUT;
        }
        return TAG_LAYOUT;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int type, final int position) {
        super.bindItemClickListeners(holder, type, position);
        if ( holder instanceof TagViewHolder) {
            TagViewHolder finalHolder = (TagViewHolder) holder;
            final DataTag tag = getItem(position);
            if (null != tag) {
                finalHolder.titleView.setVisibility(View.VISIBLE);
                String string = tag.getName();
                if (!TextUtils.isEmpty(string)) {
                    finalHolder.titleView.setText(string);
                }
                if (finalHolder.titleView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) finalHolder.titleView).setApplySkinEnable(false);
                }
                // -2: pia show, -3: music, -4: party
                if(tag.getType() == -2){
                    // Each cast relies on the type code matching the item's subclass; a mismatch
                    // throws ClassCastException when the row binds.
                    bindPiaShowTag(finalHolder, (DataPiaShowTag) tag);
                }else if (tag.getType() == -3){
                    bindMusicTag(finalHolder, (DataVideoMusicTag) tag);
                }else if (tag.getType() == -4) {
                    bindPartyTag(finalHolder,tag,string);
                }else {
                    bindTagView(finalHolder, tag);
                }
            } else {
                finalHolder.titleView.setVisibility(View.GONE);
            }
        } else if (holder instanceof VideoAutoScrollTagAdapter.DramaTagViewHolder) {
            DramaTagViewHolder dramaTagViewHolder = (DramaTagViewHolder)holder;
            DataTag dataTag = getItem(position);
            // Skips binding if the item at this position is no longer a drama tag, leaving the
            // row's views as they were.
            if (!(dataTag instanceof DataBindDramaTag)) {
                return;
            }
            final DataBindDramaTag drama = (DataBindDramaTag) dataTag;
            dramaTagViewHolder.titleView.setText(drama.getRadioDramaTitle());
            String markUrl = drama.getMarkUrl();
            // The mark badge is shown only when a mark URL exists and is hidden otherwise, so a
            // recycled row does not keep an old badge.
            if (!TextUtils.isEmpty(markUrl)) {
                dramaTagViewHolder.markImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(dramaTagViewHolder.markImage, markUrl, markOptions);
            } else {
                dramaTagViewHolder.markImage.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().load(dramaTagViewHolder.coverImage, drama.getRadioDramaCover(), coverOptions);
            // Drama cards ignore the clickable flag: a tap always opens the episode and then
            // reports the click.
            dramaTagViewHolder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context,drama.getRadioDramaId(),drama.getBizType());
                    trackRadioPlay(drama.getRadioDramaId());
                }
            });

        }
    }


    /**
     * Ordinary tag style: a near-opaque white fill (alpha 211 of 255, about 83%), dark text and no
     * icon; clearing the compound drawables removes any icon left from a music, party or pia show
     * bind of a recycled view.
     */
    private void bindTagView(TagViewHolder finalHolder, final DataTag tag) {
        Drawable drawable = finalHolder.titleView.getBackground();
        if (drawable instanceof GradientDrawable) {
            int colorWhite = context.getResources().getColor(R.color.color_FFFFFF);
            ((GradientDrawable) drawable).setStroke(1,colorWhite);
            ((GradientDrawable) drawable).setColor(colorWhite);
            ((GradientDrawable) drawable).setAlpha(211);
        }
        finalHolder.titleView.setTextColor(finalHolder.titleView.getResources().getColor(R.color.black_27292B));
        finalHolder.titleView.setCompoundDrawables(null,null,null,null);
        if (clickable) {
            finalHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation always happens; the analytics event is sent only when a traceId
                    // was given, and sourceId, groupParams, videoId, position and content are all
                    // read at click time.
                    GroupTagNavigator.navigate(context, tag, sourceId, groupParams);
                    if (!TextUtils.isEmpty(traceId)) {
                        HashMap<String, String> ext = new HashMap<>(2);
                        ext.put("group", String.valueOf(tag.getId()));
                        if (!TextUtils.isEmpty(videoId)) {
                            ext.put("video", videoId);
                        }
                        // Here position is the adapter field, the video's feed position, because
                        // this method has no parameter of that name.
                        HashMap<String, String> eventParams = VideoEventTracker.getInstance().buildVideoParams(position, content);
                        AnalyticsTracker.getInstance().newEvent(context, "default", "click_tag_group")
                                .setEventType("1")
                                .setCommonParams(eventParams)
                                .setSourcePage(traceId)
                                .setExtParams(ext)
                                .report();
                    }
                }
            });
        } else {
            finalHolder.titleView.setOnClickListener(null);
            // Clearing the listener alone is not enough, because setOnClickListener had made the
            // view clickable; setClickable(false) makes it non-clickable again.
            finalHolder.titleView.setClickable(false);
        }
    }

    private void bindMusicTag(TagViewHolder finalHolder, final DataVideoMusicTag musicTag) {
        // Music style uses the video_color_F7A15F stroke and text over the tagColorRes fill, with
        // a music icon at the start.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_black_music);
        Drawable drawable_bg = finalHolder.titleView.getBackground();
        if (drawable_bg instanceof GradientDrawable) {
            ((GradientDrawable) drawable_bg).setStroke(1,context.getResources().getColor(R.color.video_color_F7A15F));
            ((GradientDrawable) drawable_bg).setColor(context.getResources().getColor(tagColorRes));
        }
        finalHolder.titleView.setTextColor(context.getResources().getColor(R.color.video_color_F7A15F));
        // setCompoundDrawables needs explicit bounds; these move the icon down 2 px and trim one
        // pixel, so a 24x24 icon gets the rect (0,2)-(23,23), which is 23 wide and 21 tall.
        drawable.setBounds(0, 2, drawable.getIntrinsicWidth()-1, drawable.getIntrinsicHeight()-1);
        finalHolder.titleView.setCompoundDrawables(drawable,null,null,null);
        if (clickable) {
            finalHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialVideoActivity.launch(view.getContext(), musicTag.getMaterialId());
                }
            });
        } else {
            finalHolder.titleView.setOnClickListener(null);
            finalHolder.titleView.setClickable(false);
        }
    }

    private void bindPartyTag(TagViewHolder finalHolder, DataTag tag, String string) {
        if (!TextUtils.isEmpty(tag.getName())) {
            // The name is shown through the tv_party_tag format string rather than as is; string
            // is the same name the caller read.
            finalHolder.titleView.setText(String.format(context.getString(R.string.tv_party_tag), string));
        }
        final DataGroupPartyTag partyTag = (DataGroupPartyTag) tag;
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_group_party_lable);
        Drawable drawable_bg = finalHolder.titleView.getBackground();
        if (drawable_bg instanceof GradientDrawable) {
            ((GradientDrawable) drawable_bg).setStroke(1,context.getResources().getColor(R.color.color_9EBBFB));
            ((GradientDrawable) drawable_bg).setColor(context.getResources().getColor(tagColorRes));
        }
        finalHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_9EBBFB));
        // Unlike the music icon, the party icon keeps its full size and only moves down 3 px, so a
        // 24x24 icon gets (0,3)-(24,27).
        drawable.setBounds(0, 3, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()+3);
        finalHolder.titleView.setCompoundDrawables(drawable,null,null,null);
        // Installed whatever the clickable flag is; a tap does nothing when the tag carries no
        // DataPartyInfo.
        finalHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPartyInfo dataPartyInfo = partyTag.getDataPartyInfo();
                if (dataPartyInfo != null) {
                    JumpServiceLocator.getInstance().getGroupService().openParty(context, dataPartyInfo.getId(), dataPartyInfo.getGroupId());
                }
            }
        });
    }

    private void bindPiaShowTag(TagViewHolder finalHolder,final DataPiaShowTag piaShowTag) {
          Drawable drawable = context.getResources().getDrawable(R.drawable.icon_dynamic_flow_well_n);
          // The top edge moves to 2 while the bottom stays at the intrinsic height, so the icon is
          // drawn 2 px shorter: a 24x24 icon becomes 24 wide by 22 tall.
          drawable.setBounds(0, 2, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
          finalHolder.titleView.setCompoundDrawables(drawable,null,null,null);
          Drawable drawable_bg = finalHolder.titleView.getBackground();
          if (drawable_bg instanceof GradientDrawable) {
              ((GradientDrawable) drawable_bg).setStroke(1,context.getResources().getColor(R.color.video_color_F7A15F));
              ((GradientDrawable) drawable_bg).setColor(context.getResources().getColor(tagColorRes));
          }
          finalHolder.titleView.setTextColor(context.getResources().getColor(R.color.video_color_F7A15F));
          if (clickable) {
              finalHolder.titleView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      JumpServiceLocator.getInstance().getPiaShowService().openPiaShow(view.getContext(), piaShowTag.getPiaShowId(), piaShowTag.getName(), false);
                  }
              });
          } else {
              finalHolder.titleView.setOnClickListener(null);
              finalHolder.titleView.setClickable(false);
          }
    }

    /**
     * Reports a radio drama card click; videoId stays null and ownerId stays 0 unless
     * setContentParams received a non-null content, and both go into the event unchanged.
     */
    private void trackRadioPlay(long radioId) {
        HashMap<String, String> ext = new HashMap<>(4);
        ext.put("radioId", String.valueOf(radioId));
        ext.put("video", videoId);
        ext.put("user", String.valueOf(ownerId));
        ext.put("biz_type", "12");
        HashMap<String, String> eventParams = VideoEventTracker.getInstance().buildVideoParams(position, content);
        AnalyticsTracker.getInstance().newEvent(context, "consume", "click_radioplay_card")
                .setEventType("1")
                .setCommonParams(eventParams)
                .setExtParams(ext)
                .report();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == DRAMA_TAG_LAYOUT) {
            // The view type is itself a layout id, so it is inflated directly, with no parent
            // passed to inflate.
            return new VideoAutoScrollTagAdapter.DramaTagViewHolder(View.inflate(context, viewType, null));
        }else {
            return new VideoAutoScrollTagAdapter.TagViewHolder(View.inflate(context, viewType, null));
        }
    }

    /**
     * Stores the video context that click handlers and analytics read later; a null content keeps
     * the previous videoId and ownerId instead of clearing them.
     */
    public void setContentParams(String sourceId, String traceId, com.solrino.sharedbox.group.GroupTagParams groupParams, int position, DataHomeVideoContent content) {
        this.sourceId = sourceId;
        this.traceId = traceId;
        this.groupParams = groupParams;
        this.position = position;
        this.content = content;
        if (null != content) {
            videoId = String.valueOf(content.getId());
            ownerId = content.getOwnerId();
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Takes a color resource id, not a color value; it is resolved with getColor when pia show,
     * music and party rows bind, so set it before those rows are bound.
     */
    public void setTagColor(int colorRes) {
        this.tagColorRes = colorRes;
    }

    /**
     * Holder for ordinary, music, party and pia show tags; all of their styling goes on the single
     * text view.
     */
    static class TagViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_video_tag);
        }
    }

    /**
     * Holder for radio drama cards; the container view takes the click, while the cover and mark
     * images are loaded separately.
     */
    static class DramaTagViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView coverImage;
        View containerView;
        ImageView markImage;

        public DramaTagViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_video_tag);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_item_video_drama_tag);
            containerView = itemView.findViewById(R.id.iv_item_video_drama_tag_container);
            markImage = (ImageView) itemView.findViewById(R.id.iv_symbol);
        }
    }
}

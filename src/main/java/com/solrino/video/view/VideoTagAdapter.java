/*
 * Renders video tags in a RecyclerView, choosing per item between a plain text tag and a drama
 * card. getItemType2 returns a layout resource id as the view type, and createViewHolder inflates
 * that same id. bindItemClick fills each holder and attaches its click handlers. Plain tags are
 * routed by their numeric type to one of four styling routines, each of which restyles the view's
 * own background and chooses an icon and a destination. The clickable flag and the fill color are
 * read when a row binds, while the setSourceInfo fields are read when a click happens.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroupPartyTag;
import com.solrino.data.home.tag.DataBindDramaTag;
import com.solrino.data.home.tag.DataPiaShowTag;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoMusicTag;
import com.solrino.sharedbox.group.GroupTabType;
import com.solrino.sharedbox.group.GroupTagNavigator;
import com.solrino.video.R;
import com.solrino.video.event.VideoEventTracker;
import com.solrino.video.material.MaterialVideoActivity;

import java.util.HashMap;

import skin.support.widget.SkinCompatTextView;

public class VideoTagAdapter extends BaseRecyclerAdapter<DataTag> {
    /**
     * Each layout id doubles as the item view type, so the two ids must stay distinct for
     * createViewHolder's comparison to pick the right holder.
     */
    private static final int TAG_LAYOUT_RES = R.layout.video_item_video_scroll_tag;
    private static final int DRAMA_TAG_LAYOUT_RES = R.layout.video_item_video_scroll_drama_tag;

    private static final int DEFAULT_VIEW_TYPE_FLAG = 1;

    /**
     * Corner radius of 14 for the corner mark image on drama cards.
     */
    private final ImageLoadOptions roundedOptions = ImageLoadOptions.create().radius(14).build();

    /**
     * Background fill for pia, music and party tags; white unless setTagTextColorRes is called
     * before rows bind.
     */
    private int tagTextColorRes = R.color.white;
    private Context context;
    private ImageLoadOptions coverOptions;
    /**
     * When false, bindDefaultTag, bindPiaShowTag and bindMusicTag attach no click listener.
     */
    private boolean clickable = true;

    /**
     * The fields from here down are set by setSourceInfo and read by the click handlers and
     * reportRadioPlay when a click happens.
     */
    private String groupSource;
    private String pageSource;
    private GroupTabType groupHelper;
    private String videoId;
    private long ownerId;

    private int sourceType;
    private DataHomeVideoContent videoContent;

    public VideoTagAdapter(Context context) {
        this.context = context;

        // Drama card covers are drawn with rounded corners of 10 and 10.
        this.coverOptions = ImageLoadOptions.create().roundCorners(10, 10);
    }

    /**
     * Only a DataBindDramaTag gets the drama card layout; every other item, including a null one,
     * since instanceof is false for null, gets the plain tag layout.
     */
    @Override
    protected int getItemType2(int position) {
        DataTag tag = getItem(position);
        if (tag instanceof DataBindDramaTag) {
            return DRAMA_TAG_LAYOUT_RES;
        }

        return TAG_LAYOUT_RES;
    }

    /**
     * Fills the holder's views and sets its listeners at bind time; holders are recycled, so each
     * branch sets the text color and left icon again rather than relying on defaults.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int viewType, int position) {
        super.bindItemClick(holder, viewType, position);

        if (holder instanceof TagViewHolder) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            final DataTag tag = getItem(position);
            // A null item hides the title and changes nothing else on the holder.
            if (tag != null) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                final String tagName = tag.getName();
                if (!TextUtils.isEmpty(tagName)) {
                    viewHolder.titleView.setText(tagName);
                }
                // Turning off skin application keeps skin changes from reapplying colors over the
                // ones set below.
                if (viewHolder.titleView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) viewHolder.titleView).setApplySkinEnable(false);
                }

                // -2：Pia戏标签，-3：音乐标签，-4：派对标签
                if (tag.getType() == -2) {
                    // The type code stands in for the subclass: a type -2 item must be a
                    // DataPiaShowTag or this cast throws ClassCastException, and the same holds
                    // for -3 with DataVideoMusicTag and -4 with DataGroupPartyTag inside
                    // bindPartyTag.
                    final DataPiaShowTag piaShowTag = (DataPiaShowTag) tag;
                    bindPiaShowTag(viewHolder, piaShowTag);
                } else if (tag.getType() == -3) {
                    final DataVideoMusicTag musicTag = (DataVideoMusicTag) tag;
                    bindMusicTag(viewHolder, musicTag);
                } else if (tag.getType() == -4) {
                    bindPartyTag(viewHolder, tag, tagName);
                } else {
                    // Any other type value falls through to the default styling and group
                    // navigation.
                    bindDefaultTag(viewHolder, tag);
                }
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }
        } else if (holder instanceof DramaTagViewHolder) {
            DramaTagViewHolder viewHolder = (DramaTagViewHolder) holder;

            DataTag dataTag = getItem(position);
            // Guards the cast below; a non-drama item leaves this card's views as they were.
            if (!(dataTag instanceof DataBindDramaTag)) {
                return;
            }

            final DataBindDramaTag drama = (DataBindDramaTag) dataTag;

            // 广播剧集标签名称
            viewHolder.titleView.setText(drama.getRadioDramaTitle());

            // 角标
            String image = drama.getMarkUrl();
            // The corner mark is shown only when a URL exists and is set to GONE otherwise, so a
            // recycled card does not keep an earlier mark.
            if (!TextUtils.isEmpty(image)) {
                viewHolder.symbolView.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().display(viewHolder.symbolView, image, roundedOptions);
            } else {
                viewHolder.symbolView.setVisibility(View.GONE);
            }

            // 封面
            UxinImageLoader.getInstance().display(viewHolder.coverView, drama.getRadioDramaCover(), coverOptions);
            // 封面跳转详情
            viewHolder.coverContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the episode using the drama id and biz type, then reports the play
                    // click with the same id.
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, drama.getRadioDramaId(), drama.getBizType());
                    reportRadioPlay(drama.getRadioDramaId());
                }
            });
        }
    }

    private void bindDefaultTag(TagViewHolder viewHolder, DataTag tag) {
        //默认的Tag
        Drawable drawable = viewHolder.titleView.getBackground();
        if (drawable instanceof GradientDrawable) {
            int strokeColor = context.getResources().getColor(R.color.color_FFFFFF);
            GradientDrawable gd = (GradientDrawable) drawable;
            // A 1 px stroke with a fill of the same color, then alpha 211 out of 255, which is
            // about 83 percent opaque.
            gd.setStroke(1, strokeColor);
            gd.setColor(strokeColor);
            gd.setAlpha(211);

        }

        viewHolder.titleView.setTextColor(viewHolder.titleView.getResources().getColor(R.color.black_27292B));
        // Clears any icon left by a pia, music or party binding on this recycled holder.
        viewHolder.titleView.setCompoundDrawables(null, null, null, null);
        if (clickable) {
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation always happens on click; the analytics event below is sent only
                    // when pageSource is non-empty.
                    GroupTagNavigator.openGroup(context, tag, groupSource, groupHelper);

                    if (!TextUtils.isEmpty(pageSource)) {
                        // The payload carries the tag id as "group", plus the video id as "video"
                        // only when one is known.
                        HashMap<String, String> target = new HashMap<>(2);
                        target.put("group", String.valueOf(tag.getId()));
                        if (!TextUtils.isEmpty(videoId)) {
                            target.put("video", videoId);
                        }
                        // Common params come from the sourceType and videoContent passed to
                        // setSourceInfo.
                        HashMap<String, String> map = VideoEventTracker.getInstance().buildCommonParams(sourceType, videoContent);
                        AnalyticsManager.getInstance().newEvent(context, "default", "click_tag_group")
                                .setEventType("1")
                                .setCommonParams(map)
                                .setSourcePage(pageSource)
                                .setParams(target)
                                .report();
                    }
                }


            });
        }
    }


    private void bindPiaShowTag(TagViewHolder viewHolder, final DataPiaShowTag piaShowTag) {
        final Drawable drawable = context.getResources().getDrawable(R.drawable.icon_dynamic_flow_well_n);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first; a
        // top of 2 pushes the icon 2 px down while its bottom stays at the intrinsic height.
        drawable.setBounds(0, 2, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        viewHolder.titleView.setCompoundDrawables(drawable, null, null, null);

        Drawable drawable2 = viewHolder.titleView.getBackground();
        if (drawable2 instanceof GradientDrawable) {
            GradientDrawable sd = (GradientDrawable) drawable2;
            int strokeColor = context.getResources().getColor(R.color.video_color_F7A15F);
            sd.setStroke(1, strokeColor);
            // The stroke and the text share video_color_F7A15F, while the fill comes from
            // tagTextColorRes.
            sd.setColor(context.getResources().getColor(tagTextColorRes));
        }
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.video_color_F7A15F));

        if (clickable) {
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the clicked view's context to open the pia show by its id and name.
                    JumpServiceLocator.getInstance().getPiaShowRouter().openPiaShow(v.getContext(), piaShowTag.getPiaShowId(), piaShowTag.getName(), false);
                }
            });
        }
    }

    private void bindMusicTag(TagViewHolder viewHolder, final DataVideoMusicTag musicTag) {
        final Drawable drawable = context.getResources().getDrawable(R.drawable.icon_black_music);
        Drawable drawable2 = viewHolder.titleView.getBackground();
        if (drawable2 instanceof GradientDrawable) {
            GradientDrawable sd = (GradientDrawable) drawable2;
            int strokeColor = context.getResources().getColor(R.color.video_color_F7A15F);
            sd.setStroke(1, strokeColor);
            sd.setColor(context.getResources().getColor(tagTextColorRes));
        }
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.video_color_F7A15F));
        // Bounds trimmed by 1 px on the right and bottom: a 36x36 icon gets bounds (0, 2, 35, 35),
        // so it draws 35 wide and 33 tall.
        drawable.setBounds(0, 2, drawable.getIntrinsicWidth() - 1, drawable.getIntrinsicHeight() - 1);
        viewHolder.titleView.setCompoundDrawables(drawable, null, null, null);

        if (clickable) {
            viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the material page for this music tag's material id.
                    MaterialVideoActivity.launch(v.getContext(), musicTag.getMaterialId());
                }
            });
        }
    }

    private void bindPartyTag(TagViewHolder viewHolder, DataTag tag, String tagName) {
        if (!TextUtils.isEmpty(tag.getName())) {
            // The name is placed into the tv_party_tag format string; when it is empty, the title
            // keeps the text set in bindItemClick.
            viewHolder.titleView.setText(String.format(context.getString(R.string.tv_party_tag), tagName));
        }
        final DataGroupPartyTag partyTag = (DataGroupPartyTag) tag;
        final Drawable drawable = context.getResources().getDrawable(R.drawable.icon_group_party_lable);

        Drawable drawable2 = viewHolder.titleView.getBackground();
        if (drawable2 instanceof GradientDrawable) {
            GradientDrawable sd = (GradientDrawable) drawable2;
            int strokeColor = context.getResources().getColor(R.color.color_9EBBFB);
            sd.setStroke(1, strokeColor);
            sd.setColor(context.getResources().getColor(tagTextColorRes));
        }
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_9EBBFB));

        // Unlike the music icon, the full intrinsic height is kept and shifted down 3 px; a 30 px
        // tall icon spans 3 to 33.
        drawable.setBounds(0, 3, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 3);
        viewHolder.titleView.setCompoundDrawables(drawable, null, null, null);

        // This listener is attached whatever the clickable flag says.
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when the tag carries no party info.
                DataPartyInfo info = partyTag.getDataPartyInfo();
                if (info != null) {
                    JumpServiceLocator.getInstance().getGroupRouter().openParty(context, info.getId(), info.getGroupId());
                }
            }
        });
    }



    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource itself, so it is inflated directly; with no parent
        // given, the layout root's XML layout params are not applied.
        if (viewType == DRAMA_TAG_LAYOUT_RES) {
            return new DramaTagViewHolder(View.inflate(context, viewType, null));
        }

        return new TagViewHolder(View.inflate(context, viewType, null));
    }

    /**
     * Holds the title, cover, clickable cover container and corner mark of a drama card.
     */
    static class DramaTagViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView coverView;
        View coverContainer;
        ImageView symbolView;

        public DramaTagViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_item_video_tag);
            coverView = itemView.findViewById(R.id.iv_item_video_drama_tag);
            coverContainer = itemView.findViewById(R.id.iv_item_video_drama_tag_container);
            symbolView = itemView.findViewById(R.id.iv_symbol);
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_video_tag);
        }
    }

    /**
     * videoId and ownerId are derived from videoContent; when it is null, they keep the values
     * from any earlier call.
     */
    public void setSourceInfo(String groupSource, String pageSource, GroupTabType groupHelper, int sourceType, DataHomeVideoContent videoContent) {
        this.groupSource = groupSource;
        this.pageSource = pageSource;
        this.groupHelper = groupHelper;
        this.sourceType = sourceType;
        this.videoContent = videoContent;
        if (videoContent != null) {
            this.videoId = String.valueOf(videoContent.getId());
            this.ownerId = videoContent.getOwnerId();
        }
    }

    /**
     * Affects only rows bound after the call, since listeners are attached during binding.
     */
    public void setClickEnabled(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Like setClickEnabled, takes effect on the next bind of each row.
     */
    public void setTagTextColorRes(int tagTextColorRes) {
        this.tagTextColorRes = tagTextColorRes;
    }

    /**
     * Sends the consume / click_radioplay_card event with the drama id, video id, owner id and a
     * fixed biz_type of "12", plus the same common params as the tag click event.
     */
    private void reportRadioPlay(long dramaId) {
        HashMap<String, String> target = new HashMap<>(4);
        target.put("radioId", String.valueOf(dramaId));
        target.put("video", videoId);
        target.put("user", String.valueOf(ownerId));
        target.put("biz_type", "12");

        HashMap<String, String> map = VideoEventTracker.getInstance().buildCommonParams(sourceType, videoContent);
        AnalyticsManager.getInstance().newEvent(context, "consume", "click_radioplay_card")
                .setEventType("1")
                .setCommonParams(map)
                .setParams(target)
                .report();
    }

}

/*
 * Shows a contributor's timeline items as a RecyclerView list with a separate row layout for each
 * kind of item. getItemViewType maps each item's numeric type to a layout resource id, and
 * onCreateViewHolder inflates that same id into the matching holder. onBindViewHolder then picks a
 * bind method by holder class, and that method fills the row from the item's type-specific
 * payload. Item types with no mapping get an empty holder that is never bound. Every row click
 * goes to the listener set through setListener, together with the value set through
 * setSelectedPosition rather than the row's own index.
 */
package com.solrino.group.groupdetail.introduce.contributor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.group.R;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.unitydata.TimelineItemResp;
import app.log.AppLogger;
import app.time.PluralUtils;
import timeformat.TimeFormatter;

import java.util.List;

public class ContributorProductionAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    private static final String TAG = "ContributorProductionAdapter";

    /**
     * Each view type is the layout resource id itself, so onCreateViewHolder can pass viewType
     * straight to inflate.
     */
    private static final int TYPE_LIVE = R.layout.group_item_contributor_production_live;
    private static final int TYPE_VIDEO = R.layout.group_item_contributor_production_video;
    private static final int TYPE_NOVEL = R.layout.group_item_contributor_production_novel;
    private static final int TYPE_IMG_TXT = R.layout.group_item_contributor_production_img_txt;
    private static final int TYPE_AUDIO = R.layout.group_item_contributor_production_audio;
    /**
     * Fallback view type for unmapped item types; onCreateViewHolder gives it a bare View instead
     * of an inflated layout.
     */
    private static final int TYPE_OTHER = 3;

    /**
     * 点击回调中传递的位置
     */
    private int selectedPosition = -1;

    /**
     * May stay null; every click handler checks it when the click happens, not when the row is
     * bound.
     */
    private ContributorListActvity.ContributorItemClickListener listener;

    public void setListener(ContributorListActvity.ContributorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read inside each click handler, so a later call also changes what rows that were already
     * bound report.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // With no items the base adapter decides the type.
        if (items == null || items.isEmpty()) {
            return super.getItemViewType(position);
        }
        int dynamicType = items.get(position).getItemType();
        int viewType;

        // For example item type 12 gives TYPE_VIDEO and 23 gives TYPE_NOVEL; any value not listed
        // is logged and becomes TYPE_OTHER.
        switch (dynamicType) {
            case 1:
                viewType = TYPE_LIVE;
                break;
            case 4:
            case 12:
            case 13:
            case 107:
                viewType = TYPE_VIDEO;
                break;
            case 8:
            case 23:
                viewType = TYPE_NOVEL;
                break;
            case 38:
                viewType = TYPE_IMG_TXT;
                break;
            case 37:
                viewType = TYPE_AUDIO;
                break;
            default:
                AppLogger.common(TAG, "getItemViewType othertype = " + dynamicType);
                viewType = TYPE_OTHER;
                break;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.isEmpty()) {
            AppLogger.common(TAG, "onBindViewHolder data is empty");
            return;
        }

        final TimelineItemResp item = items.get(position);
        // A null entry leaves the row's views as they were.
        if (null == item) {
            AppLogger.common(TAG, "updateLiveViewHolder TimelineItemResp is null");
            return;
        }

        // An EmptyViewHolder matches none of these branches, so rows of unmapped types are never
        // filled.
        if (holder instanceof LiveViewHolder) {
            bindLiveHolder((LiveViewHolder) holder, position, item);
        } else if (holder instanceof VideoViewHolder) {
            bindVideoHolder((VideoViewHolder) holder, position, item);
        } else if (holder instanceof NovelViewHolder) {
            bindNovelHolder((NovelViewHolder) holder, position, item);
        } else if (holder instanceof ImgTxtViewHolder) {
            bindImgTxtHolder((ImgTxtViewHolder) holder, position, item);
        } else if (holder instanceof AudioViewHolder) {
            bindAudioHolder((AudioViewHolder) holder, position, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIVE) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new LiveViewHolder(itemView);
        } else if (viewType == TYPE_VIDEO) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new VideoViewHolder(itemView);
        } else if (viewType == TYPE_NOVEL) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new NovelViewHolder(itemView);
        } else if (viewType == TYPE_IMG_TXT) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ImgTxtViewHolder(itemView);
        } else if (viewType == TYPE_AUDIO) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new AudioViewHolder(itemView);
        } else {
            // A plain View with no layout, used for TYPE_OTHER rows.
            final View itemView = new View(parent.getContext());
            return new EmptyViewHolder(itemView);
        }
    }

    private void bindVideoHolder(VideoViewHolder holder, final int position, final TimelineItemResp item) {
        DataHomeVideoContent videoResp = item.getVideoResp();
        // Without a video payload the method returns before setting text, cover or click handler.
        if (null == videoResp) {
            AppLogger.common(TAG, "updateVideoViewHolder DataHomeVideoContent is null");
            return;
        }

        String title = videoResp.getIntroduce();
        holder.nameText.setText(title);
        // The update count view takes the whole video payload and not just a number.
        holder.updateCountText.setData(videoResp);
        // Sizes the cover container from the video's width and height before loading the image.
        bindVideoCover(holder, videoResp);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoItemClick(v, selectedPosition, item);
                }
            }
        });
    }

    private void bindLiveHolder(LiveViewHolder holder, final int position, final TimelineItemResp item) {
        DataLiveRoomInfo roomResp = item.getRoomResp();
        if (null == roomResp) {
            AppLogger.common(TAG, "updateLiveViewHolder DataLiveRoomInfo is null");
            return;
        }
        long goldPrice = roomResp.getGoldPrice();
        // The price label is shown only for a positive gold price; zero or a negative value hides
        // it.
        if (goldPrice > 0) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(NumberFormatUtil.formatPrice(goldPrice));
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        String coverPic = roomResp.getBackPic();
        // The live cover is requested at 206 by 116, with the 94 by 53 placeholder shown until it
        // loads.
        UxinImageLoader.getInstance().displayWithSize(holder.coverImage, coverPic, R.drawable.bg_placeholder_94_53,
                206, 116);
        holder.nameText.setText(roomResp.getTitle());

        // Sets the status icon and the watch count text; for a priced room that text is replaced
        // with the buyer count.
        bindLiveStatus(roomResp, holder.statusImage, holder.watchNumberText);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLiveItemClick(v, selectedPosition, item);
                }
            }
        });
    }

    private void bindNovelHolder(NovelViewHolder holder, final int position, final TimelineItemResp item) {
        // Stays 0 for type 8 items, which hides the chapter label further down.
        int chapter = 0;
        int itemType = item.getItemType();
        DataNovelDetailWithUserInfo novelResp = null;
        // Type 8 reads the novel directly, and type 23 reads it through the chapter bean along
        // with the chapter rank; any other type leaves novelResp null and the method stops below.
        switch (itemType) {
            case 8:
                novelResp = item.getNovelResp();
                break;
            case 23:
                ChaptersBean chaptersBean = item.getChapterResp();
                if (null == chaptersBean) {
                    AppLogger.common(TAG, "updateNovelViewHolder ChaptersBean is null");
                    return;
                }
                novelResp = chaptersBean.getNovelResp();
                chapter = chaptersBean.getChapterRank();
                break;
            default:
                break;
        }
        if (null == novelResp) {
            AppLogger.common(TAG, "updateNovelViewHolder DataNovelDetailWithUserInfo is null222");
            return;
        }

        UxinImageLoader.getInstance().displayWithSize(holder.coverImage, novelResp.getCoverPicUrl(),
                R.drawable.fictions_cover_empty, 84, 112);
        holder.titleText.setText(novelResp.getTitle());
        // A chapter rank of 3 shows the group_chapter_num text formatted with 3; a rank below 1
        // hides the label.
        if (chapter >= 1) {
            holder.updateInfoText.setVisibility(View.VISIBLE);
            String text = String.format(holder.updateInfoText.getContext().getString(R.string.group_chapter_num),
                    Integer.valueOf(chapter));
            holder.updateInfoText.setText(text);
        } else {
            holder.updateInfoText.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNovelItemClick(v, selectedPosition, item);
                }
            }
        });
    }

    private void bindImgTxtHolder(ImgTxtViewHolder holder, final int position, final TimelineItemResp item) {
        DataImgTxtResp imgTxtResp = item.getImgTxtResp();
        if (null == imgTxtResp) {
            AppLogger.common(TAG, "updateImgTxtViewHolder DataImgTxtResp is null");
            return;
        }

        List<ImgInfo> imgs = imgTxtResp.getImgList();
        // Only the first image is used as the cover, at 114 by 114; with no images the cover keeps
        // just the plain colour background.
        if (imgs != null && imgs.size() > 0) {
            UxinImageLoader.getInstance().displayWithSize(holder.coverImage, imgs.get(0).getUrl(),
                    R.color.color_f4f4f4, 114, 114);
        } else {
            holder.coverImage.setBackgroundResource(R.color.color_f4f4f4);
        }

        String title = imgTxtResp.getDynamicTitle();
        // An empty or null title leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(title)) {
            holder.introText.setText(title);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageItemClick(v, selectedPosition, item);
                }
            }
        });
    }

    private void bindAudioHolder(AudioViewHolder holder, final int position, final TimelineItemResp item) {
        DataAudioResp audioResp = item.getAudioResp();
        if (null == audioResp) {
            AppLogger.common(TAG, "updateAudioViewHolder DataAudioResp is null");
            return;
        }

        String title = audioResp.getDynamicTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.introText.setText(title);
        }

        // The duration is multiplied by 1000 before formatting, so 90 is passed to formatDuration
        // as 90000.
        holder.durationText.setText(TimeFormatter.formatDuration(audioResp.getDuration() * 1000));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAudioItemClick(v, selectedPosition, item);
                }
            }
        });
    }

    /**
     * Chooses a cover size from the video's height and width, sets the container to it in pixels,
     * and loads the cover with the same sizes in dp.
     */
    private void bindVideoCover(VideoViewHolder holder, DataHomeVideoContent dataHomeVideo){
        Context context = holder.container.getContext();
        final ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        int height = dataHomeVideo.getHeight();
        int width = dataHomeVideo.getWidth();
        //高>=宽
        boolean wContainH;
        // Square with positive sides, or taller than wide, counts as tall: 1080 wide and 1920 high
        // gives 114 by 114 dp. Wider than high gives 206 by 114, and so do 0 by 0 and other
        // non-positive squares, since neither test passes.
        if ((height > 0 && height == width) || height > width) {
            wContainH = true;
        } else {
            wContainH = false;
        }

        int w = wContainH ? 114 : 206;
        int h = wContainH ? 114 : 114;

        // The layout params take pixels, so the dp sizes are converted here, while the image
        // loader below receives w and h unconverted.
        layoutParams.height = DisplayUtils.dp2px(context, h);
        layoutParams.width = DisplayUtils.dp2px(context, w);
        holder.container.setLayoutParams(layoutParams);

        holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UxinImageLoader.getInstance().displayWithSize(holder.coverImage,
                dataHomeVideo.getCoverPic(), R.drawable.bg_placeholder_375_375, w, h);
    }

    private void bindLiveStatus(DataLiveRoomInfo liveInfo, ImageView statusImage, TextView watchNumberText) {
        int status = liveInfo.getStatus();
        int watchNumber = liveInfo.getWatchNumber();

        Context context = statusImage.getContext();
        if (status == 4) {
            // 直播中
            statusImage.setBackgroundResource(R.drawable.find_live_anim);
            // The background has to be set first, because the drawable read back here is cast to
            // AnimationDrawable and started.
            AnimationDrawable animationDrawable = (AnimationDrawable)statusImage.getBackground();
            watchNumberText.setText(PluralUtils.getQuantityStringInt(context,
                R.plurals.discovery_room_view_number, watchNumber,  NumberFormatUtil.formatCount(watchNumber)));
            animationDrawable.start();

        } else if (status == 1) {
            // 预告
            statusImage.setBackgroundResource(R.drawable.icon_cover_live_trailer);
            // The start time is formatted against the current clock, so the same room shows
            // different text at different bind times.
            String liveTime = TimeFormatUtils.formatLiveStartTime(liveInfo.getLiveStartTime(),
                System.currentTimeMillis());
            watchNumberText.setText(liveTime);
        } else {
            // 回放
            statusImage.setBackgroundResource(R.drawable.base_icon_cover_live_playback);
            watchNumberText.setText(PluralUtils.getQuantityStringInt(context,
                R.plurals.discovery_room_view_number, watchNumber,  NumberFormatUtil.formatCount(watchNumber)));
        }

        // This runs after the status branch, so for a priced room the buyer count plus its label
        // replaces the text set above.
        if (liveInfo.getGoldPrice() > 0) {
            int payNum = liveInfo.getPayNumber();
            watchNumberText.setText(NumberFormatUtil.formatCount(payNum)
                    + context.getResources().getString(R.string.group_live_playback_num_buy_label));
        }
    }

    /**
     * Looks up the child views once per holder so that each rebind only writes to them.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        RCRelativeLayout container;
        ImageView coverImage;
        TextView nameText;
        AnimeUpdateTextView updateCountText;
        TextView watchNumberText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            container = (RCRelativeLayout) itemView.findViewById(R.id.fl_video_container);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_video_cover);
            nameText = (TextView) itemView.findViewById(R.id.tv_video_name);
            updateCountText = (AnimeUpdateTextView) itemView.findViewById(R.id.update_count_tv);
            watchNumberText = (TextView) itemView.findViewById(R.id.tv_video_watch_number);
        }
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView priceText;
        TextView nameText;
        ImageView statusImage;
        TextView watchNumberText;

        public LiveViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_live_cover);
            priceText = (TextView) itemView.findViewById(R.id.tv_live_price);
            nameText = (TextView) itemView.findViewById(R.id.tv_live_name);
            statusImage = (ImageView) itemView.findViewById(R.id.iv_live_status);
            watchNumberText = (TextView) itemView.findViewById(R.id.tv_live_watch_number);
        }
    }

    class NovelViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView updateInfoText;
        TextView titleText;

        public NovelViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_novel_cover);
            updateInfoText = (TextView) itemView.findViewById(R.id.tv_update_info);
            titleText = (TextView) itemView.findViewById(R.id.tv_novel_title);
        }
    }

    class ImgTxtViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView introText;

        public ImgTxtViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_production_img_txt);
            introText = (TextView) itemView.findViewById(R.id.tv_production_img_txt_intro);
        }
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView durationText;
        TextView introText;

        public AudioViewHolder(View itemView) {
            super(itemView);
            durationText = (TextView) itemView.findViewById(R.id.tv_production_audio_duration);
            introText = (TextView) itemView.findViewById(R.id.tv_production_audio_intro);
        }
    }

    /**
     * Holds the bare View created for TYPE_OTHER rows.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}

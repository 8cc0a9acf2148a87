/*
 * Drives a grid that shows one material header at position 0, followed by the material's videos,
 * each at its list index plus one. The header also controls a single audio player. A cover tap
 * sets the play URL, and the player's prepared, completion and error callbacks update playState.
 * Each change is pushed back with notifyItemChanged(0, true), so only the payload overload redraws
 * the play icon and spinner. setVideoData supplies the material and first page, appendVideos adds
 * later pages, and stopPlayback resets playback from outside. Tapping a video copies it, tags
 * every item with the material and opens the single-video feed at that item.
 */
package com.solrino.video.material;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.PluralUtils;

import com.google.gson.Gson;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.collect.player.UXAudioPlayer;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.BlackFeedActivityForSingle;
import com.solrino.video.R;

import java.util.List;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

public class MaterialVideoAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    private static final String TAG = "MaterialVideoAdapter";
    private final LayoutInflater inflater;
    /**
     * View types: position 0 is always the header and every other position is an item, as
     * getItemViewType decides.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private MaterialResp material;
    private UXAudioPlayer audioPlayer;
    /**
     * Playback states held in playState. PLAYING means a path was set and preparation is under
     * way; PREPARED means the player has been started. So the header shows a spinner for the first
     * and a stop icon for the second.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_COMPLETED = 4;
    private static final int STATE_STOPPED = 5;
    /**
     * Starts at 0, which is STATE_IDLE, so the first cover tap begins loading.
     */
    private int playState;
    private Context context;
    /**
     * Page number last given by the presenter; the item click passes pageNo + 1 into the black
     * scene.
     */
    private int pageNo;
    private String pageSource;

    /**
     * Creates the audio player up front, so the header's click handler can call audioPlayer
     * without a null check.
     */
    public MaterialVideoAdapter(Context context, String pageSource) {
        this.context = context;
        this.pageSource = pageSource;
        inflater = LayoutInflater.from(context);
        initAudioPlayer();
    }

    private void initAudioPlayer() {
        if (audioPlayer == null) {
            // The player is built from the context AppResources returns, not the adapter's
            // context. Because of the null check, a repeated call keeps the same player and
            // listeners.
            audioPlayer = new UXAudioPlayer(AppResources.getInstance().getContext());
            //准备监听
            audioPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Marks the header as playing before start(), so the payload bind swaps the
                    // spinner for the stop icon.
                    playState = STATE_PREPARED;
                    notifyItemChanged(0, true);
                    audioPlayer.start();
                }
            });
            //播放完成监听
            audioPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // COMPLETED lets the next cover tap set the same URL again and play from the
                    // start.
                    playState = STATE_COMPLETED;
                    notifyItemChanged(0, true);
                }
            });
            //错误监听
            audioPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Pausing and flagging ERROR brings back the play icon; a later tap sets the
                    // path afresh.
                    playState = STATE_ERROR;
                    audioPlayer.pause();
                    notifyItemChanged(0, true);
                    return false;
                }
            });
        }
    }

    /**
     * Copies the listed fields from source into the target one by one, attaches this adapter's
     * current material and returns the same target object. Fields that are not listed keep the
     * target's values.
     */
    private DataHomeVideoContent copyVideoContent(DataHomeVideoContent sourceVideoContent, DataHomeVideoContent todVideoContent) {
        todVideoContent.setId(sourceVideoContent.getId());
        todVideoContent.setOwnerId(sourceVideoContent.getOwnerId());
        todVideoContent.setTopicId(sourceVideoContent.getTopicId());
        todVideoContent.setBizType(sourceVideoContent.getBizType());
        todVideoContent.setFormat(sourceVideoContent.getFormat());
        todVideoContent.setDuration(sourceVideoContent.getDuration());
        todVideoContent.setMaterialId(sourceVideoContent.getMaterialId());
        todVideoContent.setFileName(sourceVideoContent.getFileName());
        todVideoContent.setCoverPic(sourceVideoContent.getCoverPic());
        todVideoContent.setAudioBitRate(sourceVideoContent.getAudioBitRate());
        todVideoContent.setVideoBitRate(sourceVideoContent.getVideoBitRate());
        todVideoContent.setIntroduce(sourceVideoContent.getIntroduce());
        todVideoContent.setCreateTime(sourceVideoContent.getCreateTime());
        todVideoContent.setUpdateTime(sourceVideoContent.getUpdateTime());
        todVideoContent.setVideoStatus(sourceVideoContent.getVideoStatus());
        todVideoContent.setPlayCount(sourceVideoContent.getPlayCount());
        todVideoContent.setCommentCount(sourceVideoContent.getCommentCount());
        todVideoContent.setLikeCount(sourceVideoContent.getLikeCount());
        todVideoContent.setIsLiked(sourceVideoContent.getIsLiked());
        todVideoContent.setHeight(sourceVideoContent.getHeight());
        todVideoContent.setWidth(sourceVideoContent.getWidth());
        todVideoContent.setMaterialResp(material);
        return todVideoContent;
    }

    /**
     * Adds a later page after the existing items. The range start is the adapter position of the
     * first new item: with 10 items and 5 appended, size is 15 and 15 + 1 - 5 = 11, because item i
     * sits at position i + 1 behind the header.
     */
    public void appendVideos(List<TimelineItemResp> data, int pageNo) {
        this.pageNo = pageNo;
        items.addAll(data);
        notifyItemRangeChanged(items.size() + 1 - data.size(), items.size());
    }

    /**
     * Appends the first page rather than replacing items, stores the material for the header and
     * item clicks, and redraws everything including the header.
     */
    public void setVideoData(List<TimelineItemResp> data, MaterialResp material, int pageNo) {
        this.pageNo = pageNo;
        items.addAll(data);
        this.material = material;
        notifyDataSetChanged();
    }

    /**
     * Acts only while loading or playing; the other states already show the play icon.
     */
    public void stopPlayback() {
        // 正在播放，重置到开始位置，退后台后回到前台，看到的仍然是播放前的状态
        if (null != audioPlayer && (playState == STATE_PLAYING || playState == STATE_PREPARED)) {
            audioPlayer.pause();
            audioPlayer.seekTo(0);
            playState = STATE_STOPPED;
            notifyItemChanged(0, true);
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, which is counted even when items is null or empty.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The header spans 3 columns and each item 1, matching the three-way split of screen width
        // in onBindViewHolder. Other layout managers keep their own sizing.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? 3 : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int index) {
        // Position 0 binds the header from material; nothing in the header is bound while material
        // is still null.
        if (index == 0) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) vh;
            if (this.material != null) {
                viewHolder.titleText.setText(this.material.getTitle());
                boolean isEmpty = TextUtils.isEmpty(this.material.getSourceIntroduce());
                if (isEmpty) {
                    viewHolder.authorText.setVisibility(View.GONE);
                } else {
                    viewHolder.authorText.setVisibility(View.VISIBLE);
                    viewHolder.authorText.setText(this.material.getSourceIntroduce());
                }
                int type = this.material.getType();
                // A material of type 6 hides the type label; every other type shows it.
                if (type == 6) {
                    viewHolder.typeText.setVisibility(View.GONE);
                } else {
                    viewHolder.typeText.setVisibility(View.VISIBLE);
                }
                // Plural text is chosen by the reference count, with the count formatted for
                // display as the argument.
                viewHolder.useTimeText.setText(PluralUtils.getQuantityStringLong(context, R.plurals.video_user_use,
                        this.material.getReferenceCount(), NumberFormatUtil.formatCount(this.material.getReferenceCount())));
                UxinImageLoader.getInstance().displayWithSize(viewHolder.cover, this.material.getCoverPic(),
                        R.drawable.video_image_video_tacitly,
                        600,
                        238);

                viewHolder.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PREPARED is the playing state here, so a tap stops playback: pause,
                        // rewind to 0 and set the play icon directly on this holder. A tap while
                        // PLAYING (still preparing) matches neither branch and is ignored.
                        if (playState == STATE_PREPARED) {
                            audioPlayer.pause();
                            audioPlayer.seekTo(0);
                            playState = STATE_STOPPED;
                            viewHolder.switchIcon.setImageResource(R.drawable.video_icon_video_editing_material_gather_play_n);
                        } else if (playState == STATE_ERROR || playState == STATE_COMPLETED || playState == STATE_IDLE || playState == STATE_STOPPED) {
                            // Setting the path starts preparation. The spinner stays until
                            // onPrepared moves playState to PREPARED and rebinds the header.
                            audioPlayer.setVideoPath(material.getPlayUrl(), 5);
                            viewHolder.switchIcon.setVisibility(View.GONE);
                            viewHolder.progressBar.setVisibility(View.VISIBLE);
                            playState = STATE_PLAYING;
                        }
                    }
                });

                // A fresh tag adapter is attached on each full bind, and the tag row is hidden
                // when the material has no tags.
                TagListAdapter<DataTag> tagAdapter = new DynamicTagAdapter("Android_MaterialVideoActivity");
                viewHolder.tagLayout.setTagAdapter(tagAdapter);
                List<DataTag> tagList = this.material.getTagRespList();
                if (tagList != null && tagList.size() > 0) {
                    viewHolder.tagLayout.setVisibility(View.VISIBLE);
                    tagAdapter.setItems(tagList);
                } else {
                    viewHolder.tagLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // Each cell takes a third of the screen width after 3dp is removed. On a 1080px screen
            // at 3x density that is (1080 - 9) / 3 = 357px wide, and the cell is 165dp tall.
            int imageWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 3.0F)) / 3;
            int imageHeight = DensityUtils.dip2px(context, 165.0F);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            RankViewHolder viewHolder = (RankViewHolder) vh;
            viewHolder.itemView.setLayoutParams(params);
            // The first three items get rank labels. Others get an empty string, so a recycled
            // holder does not keep an old label.
            if (index == 1) {
                bindText(viewHolder.rankText, "NO.1");
            } else if (index == 2) {
                bindText(viewHolder.rankText, "NO.2");
            } else if (index == 3) {
                bindText(viewHolder.rankText, "NO.3");
            } else {
                bindText(viewHolder.rankText, "");
            }
            // Items sit one position behind the adapter because of the header, hence index - 1.
            if (null != items.get(index - 1)) {
                DataHomeVideoContent videoResp = items.get(index - 1).getVideoResp();
                if (null != videoResp) {
                    UxinImageLoader.getInstance().displayWithSize(viewHolder.cover, videoResp.getCoverPic(),
                            R.drawable.video_image_video_tacitly,
                            600,
                            238);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The launched entry is a new item of type 12 carrying a copy of the
                        // video, so the feed screen does not share the list's object. If deepCopy
                        // throws, the crash is logged and the original object is used.
                        TimelineItemResp resp = new TimelineItemResp();
                        resp.setItemType(12);
                        DataHomeVideoContent dataHomeVideoContent;
                        try {
                            dataHomeVideoContent = (DataHomeVideoContent) videoResp.deepCopy();
                        } catch (Exception e) {
                            AppLogger.crash("MaterialVideoAdapter", e);
                            dataHomeVideoContent = videoResp;
                        }
                        resp.setVideoResp(dataHomeVideoContent);
                        if (videoResp != null) {
                            DataLogin dataLogin = videoResp.getUserResp();
                            if (dataLogin != null) {
                                // The user is copied by a Gson round trip to JSON and back, giving
                                // the entry its own DataLogin.
                                Gson gson = new Gson();
                                DataLogin userResqp = gson.fromJson(gson.toJson(dataLogin), DataLogin.class);
                                resp.setUserRespFromChild(userResqp);
                            }
                        }
                        //增加拼素材视频里面的 素材id
                        List<TimelineItemResp> itemList = getItems();
                        if (itemList != null && itemList.size() > 0) {
                            for (int i = 0; i < itemList.size(); i++) {
                                itemList.get(i).setMaterialResp(material);
                            }
                        }
                        // The video controller is cleared, and the whole item list is handed over
                        // with the tapped item's list index as the starting position.
                        TransitionManager.getInstance().setVideoController(null);
                        TransitionManager.getInstance().setTransitionInfo(getItems(), index - 1);
                        // A null material gives associated id 0; the page sent is one past pageNo.
                        long materialId = material == null ? 0 : material.getId();
                        DataLocalBlackScene dataLocalBlackScene = DataLocalBlackScene.Builder.with().setBlackAssociatedId(materialId).setPageNo(pageNo + 1).setScene(9).build();
                        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(resp, dataLocalBlackScene);
                        BlackFeedActivityForSingle.launchWithVideo(context, resp, -99, dataLocalBlackScene);
                        AppLogger.common("TAG", "dataHomeVideo = " + resp.toString());
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.video_item_material_video, parent, false);
            return new RankViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.video_header_material_video, parent, false);
            return new HeaderViewHolder(itemView);
        }
    }

    /**
     * Partial binding for media playback status changes
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position,
                                 List<Object> payloads) {
        // Any non-empty payload, such as the true sent by the player callbacks, redraws only the
        // header's icon and spinner from playState. A payload on any other position changes
        // nothing.
        if (payloads != null && !payloads.isEmpty()) {
            if (position == 0) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                if (playState == STATE_PREPARED) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.switchIcon.setVisibility(View.VISIBLE);
                    viewHolder.switchIcon.setImageResource(R.drawable.video_icon_video_editing_material_gather_stop_n);
                } else if (playState == STATE_PLAYING) {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.switchIcon.setVisibility(View.GONE);
                } else if (playState == STATE_ERROR || playState == STATE_COMPLETED || playState == STATE_IDLE || playState == STATE_STOPPED) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.switchIcon.setVisibility(View.VISIBLE);
                    viewHolder.switchIcon.setImageResource(R.drawable.video_icon_video_editing_material_gather_play_n);
                }
            }
        } else {
            // Complete rebinding when payloads is empty
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Holds the header's views, looked up once when the header is inflated.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView switchIcon;
        TextView titleText;
        TextView typeText;
        TextView authorText;
        TextView useTimeText;
        ProgressBar progressBar;
        FlowTagLayout tagLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_video);
            switchIcon = itemView.findViewById(R.id.iv_video_switch);
            titleText = itemView.findViewById(R.id.tv_video_name);
            typeText = itemView.findViewById(R.id.tv_video);
            authorText = itemView.findViewById(R.id.tv_video_author);
            useTimeText = itemView.findViewById(R.id.tv_use_time);
            progressBar = itemView.findViewById(R.id.pb_media);
            tagLayout = itemView.findViewById(R.id.ftl_header_material_video);
        }
    }

    /**
     * Holds the cover and rank label of one video cell.
     */
    static class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView rankText;

        public RankViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_material);
            rankText = itemView.findViewById(R.id.tv_video_rank);
        }
    }
}

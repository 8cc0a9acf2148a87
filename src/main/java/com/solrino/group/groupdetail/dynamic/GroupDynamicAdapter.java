/*
 * Shows a group's timeline as a list of cards, one layout each for image-text, video and audio
 * items. The layout resource id doubles as the view type, and UNKNOWN_TYPE maps to an empty view.
 * Each card's title can carry essence and lottery icons, which bindTitle inserts as image spans
 * over leading spaces. The low-memory flag is read once in the constructor and passed to the image
 * loader and the audio view. bindItemClickListeners fills in the type-specific card, then the
 * author name and avatar.
 */
package com.solrino.group.groupdetail.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.group.R;
import com.solrino.group.view.GroupAudioView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.CenteredImageSpan;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import timeformat.TimeFormatter;

public class GroupDynamicAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {

    /**
     * 未知布局
     */
    public static final int UNKNOWN_TYPE = -100;
    /**
     * Each prefix holds two spaces. The first space is replaced by an icon span and the second
     * stays as a gap before the next icon or the title text.
     */
    public static final String INDENT_PREFIX = "  ";

    /**
     * 图片布局
     */
    public static final int PICTURE_LAYOUT = R.layout.group_item_dynamic_picture;
    /**
     * 视频布局
     */
    public static final int VIDEO_LAYOUT = R.layout.group_item_dynamic_video;
    /**
     * 电台布局
     */
    public static final int AUDIO_LAYOUT = R.layout.group_item_dynamic_audio;

    private Context context;
    /**
     * Read once at construction, so it reflects the device memory state at that time.
     */
    private boolean lowRamPhone; //低内存

    private int itemSpacing;

    public GroupDynamicAdapter(Context context) {
        this.context = context;
        itemSpacing = com.solrino.base.utils.DensityUtils.dpToPx(context
                , 3);
        lowRamPhone = DeviceUtils.isMemoryLow();
    }

    /**
     * Clips the cover container to its outline. The title falls back to a generic audio string
     * when empty, and the audio duration is formatted without scaling.
     */
    private void bindAudioItem(BaseViewHolder holder, DataAudioResp audioResp, TimelineItemResp imgTxtResp) {
        holder.getView2(R.id.rc_fl).setClipToOutline(true);
        String title = audioResp.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.group_dynamic_share_audio);
        }
        holder.setText(R.id.tv_date_dynamic, imgTxtResp.getHotTime())
                .setText(R.id.tv_comment_num_dynamic, GroupColorHelper.formatMemberCount(audioResp.getCommentCount()))
                .setText(R.id.tv_duration_dynamic, TimeFormatter.formatDuration(audioResp.getDuration()));

        bindTitle(audioResp.isEssenceDynamic(), title, audioResp.getLotteryStatus(), holder.getView2(R.id.tv_title_dynamic));

        // Comment heat icon drawn at 14x14, with a local placeholder shown while loading.
        ImageLoader.getInstance().displayImageWithPlaceholder(holder.getView2(R.id.iv_comment_num_dynamic), audioResp.getCommentPic(), R.drawable.base_icon_comment_heat_low,
                14, 14);
        GroupAudioView audioView = holder.getView2(R.id.group_audio_view);
        // The flag is set before bindData, so binding already sees the low-memory setting.
        audioView.setLowRAMPhoneFlag(lowRamPhone);
        audioView.bindData(imgTxtResp);

    }

    /**
     * 绑定图文
     */
    private void bindImgTxtItem(BaseViewHolder holder, DataImgTxtResp imgTxtResp, TimelineItemResp timelineItemResp) {
        // Falls back to a generic image-share title when the post's title is empty.
        String title = imgTxtResp.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.group_dynamic_share_img);
        }
        holder.setText(R.id.tv_date_dynamic, timelineItemResp.getHotTime())
                .setText(R.id.tv_comment_num_dynamic, GroupColorHelper.formatMemberCount(imgTxtResp.getCommentCount()));

        bindTitle(imgTxtResp.isEssenceDynamic(), title, imgTxtResp.getLotteryStatus(), holder.getView2(R.id.tv_title_dynamic));

        ImageLoader.getInstance().displayImageWithPlaceholder(holder.getView2(R.id.iv_comment_num_dynamic), imgTxtResp.getCommentPic(), R.drawable.base_icon_comment_heat_low,
                14, 14);

        //图片数量
        TextView tvPictureNum = holder.getView2(R.id.tv_picture_num_dynamic);
        List<ImgInfo> imgList = imgTxtResp.getImgList();
        // The first image becomes the cover, and the picture count shows the list size; for
        // example, 3 images show "3".
        if (imgList != null && imgList.size() > 0) {
            tvPictureNum.setText(String.valueOf(imgList.size()));
            ImageLoader.getInstance().displayImage((ImageView) holder.getView2(R.id.iv_cover_dynamic)
                    , imgList.get(0).getUrl()
                    , ImageOptions.builder().setSize(95, 95)
                            .setPlaceholder(R.drawable.bg_placeholder_94_53)
                            .setLowRamPhone(lowRamPhone)
            );
            holder.setVisible(R.id.group_cover_dynamic);
        } else {
            // Without images the cover group is hidden and the count text cleared, so a recycled
            // holder does not keep the previous item's values.
            holder.setGone(R.id.group_cover_dynamic);
            tvPictureNum.setText("");
        }
    }

    /**
     * 绑定视频
     *
     * @param holder           holder
     * @param videoResp        videoResp
     * @param timelineItemResp timelineItemResp
     */
    private void bindVideoItem(BaseViewHolder holder, DataHomeVideoContent videoResp, TimelineItemResp timelineItemResp) {
        String title = videoResp.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.group_dynamic_share_video);
        }
        // The video duration is multiplied by 1000 in long arithmetic before formatting, while the
        // audio path passes its duration unscaled. For example, 90 becomes 90000.
        holder.setText(R.id.tv_date_dynamic, timelineItemResp.getHotTime())
                .setText(R.id.tv_comment_num_dynamic, GroupColorHelper.formatMemberCount(videoResp.getCommentCount()))
                .setText(R.id.tv_duration_dynamic, TimeFormatter.formatDuration(videoResp.getDuration() * 1000L));
        bindTitle(videoResp.isEssenceDynamic(), title, videoResp.getLotteryStatus(), holder.getView2(R.id.tv_title_dynamic));

        ImageLoader.getInstance().displayImage((ImageView) holder.getView2(R.id.iv_cover_dynamic), videoResp.getCoverPic(), ImageOptions.builder().setSize(95, 95).setPlaceholder(R.drawable.bg_placeholder_94_53).setLowRamPhone(lowRamPhone));

        ImageLoader.getInstance().displayImageWithPlaceholder(holder.getView2(R.id.iv_comment_num_dynamic), videoResp.getCommentPic(), R.drawable.base_icon_comment_heat_low,
                14, 14);
    }



    /**
     * Decodes the drawable to a bitmap and sizes the span to the bitmap's pixel dimensions.
     * CenteredImageSpan handles the vertical placement within the line.
     */
    private ImageSpan createIconSpan(int drawableId, TextView v) {
        Bitmap b = BitmapFactory.decodeResource(v.getResources(), drawableId);
        int w = b.getWidth();
        int h = b.getHeight();
        Drawable image = new BitmapDrawable(v.getResources(), b);
        image.setBounds(0, 0, w, h);
        return new CenteredImageSpan(image);
    }

    /**
     * 处理标题
     *
     * @param isFinish 是否精华动态
     * @param title    标题
     * @param status   抽奖状态
     * @param v        标题控件
     */
    private void bindTitle(boolean isFinish, String title, int status, TextView v) {
        // Prefixes are added separately for the essence flag and the lottery status, so both
        // together give four leading spaces. For example, "Hi" becomes "    Hi".
        if (isFinish) {//精华动态
            title = INDENT_PREFIX + title;
        }

        // Any non-zero status adds a lottery prefix; status 0 means no lottery icon.
        if (status != 0) {
            title = INDENT_PREFIX + title;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(title);
        int startIndex = 0;
        if (isFinish) {//添加图标
            ImageSpan imageSpan = createIconSpan(R.drawable.group_icon_dynamic_select, v);
            // The essence icon covers index 0, and startIndex moves to 2 so the lottery icon lands
            // after the gap space.
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex += 2;
        }

        if (status != 0) {//添加抽奖ICON
            ImageSpan imageSpan = null;
            // Status 1 selects the waiting icon, and any other non-zero value selects the
            // completed icon.
            if (status == 1) {//待开奖
                imageSpan = createIconSpan(R.drawable.base_icon_lottery_wait_small, v);
            } else {//已派奖
                imageSpan = createIconSpan(R.drawable.base_icon_lottery_complete_small, v);
            }
            // When the post is not essence, startIndex is 0 and the lottery icon takes the first
            // space. Otherwise it covers index 2 of the four-space prefix.
            spannableString.setSpan(imageSpan, startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        v.setText(spannableString);
    }



    /**
     * Returns UNKNOWN_TYPE for null items or unrecognized item types; createItemViewHolder turns
     * those into empty views.
     */
    @Override
    protected int getViewType(int realPosition) {

        TimelineItemResp timelineItemResp = getItem(realPosition);

        if (timelineItemResp != null) {
            if (timelineItemResp.isItemTypeImgtxt()) {
                return PICTURE_LAYOUT;
            } else if (timelineItemResp.isItemTypeVideo()) {//视频
                return VIDEO_LAYOUT;
            } else if (timelineItemResp.isItemTypeAudio()) {
                return AUDIO_LAYOUT;
            }
        }


        return UNKNOWN_TYPE;

    }

    @Override
    protected int getFooterPlayerType() {
        // Returns 30dp converted to pixels.
        return DensityUtils.dpToPx(30);
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    /**
     * Type-specific binding runs first, and the author row is bound after it. A missing inner
     * response returns before the author block below runs.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int position, int dataPosition) {

        TimelineItemResp timelineItemResp = getItem(position);
        if (timelineItemResp == null) {
            return;
        }

        if (viewHolder instanceof BaseViewHolder) {

            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
            if (timelineItemResp.isItemTypeImgtxt()) {
                DataImgTxtResp imgTxtResp = timelineItemResp.getImgTxtResp();
                // Each type branch stops when its inner response is absent, so such a card gets
                // neither content nor author binding in this pass.
                if (imgTxtResp == null) {
                    return;
                }
                bindImgTxtItem(baseViewHolder, imgTxtResp, timelineItemResp);

            } else if (timelineItemResp.isItemTypeVideo()) {//视频
                DataHomeVideoContent videoResp = timelineItemResp.getVideoResp();
                if (videoResp == null) {
                    return;
                }
                bindVideoItem(baseViewHolder, videoResp, timelineItemResp);
            } else if (timelineItemResp.isItemTypeAudio()) {//电台
                DataAudioResp audioResp = timelineItemResp.getAudioResp();
                if (audioResp == null) {
                    return;
                }
                bindAudioItem(baseViewHolder, audioResp, timelineItemResp);
            }

            // Without author data the name is cleared and the avatar made INVISIBLE, which keeps
            // its space in the layout.
            AvatarImageView iv_head = baseViewHolder.getView2(R.id.iv_head_dynamic);
            DataLogin dataLogin = timelineItemResp.getDataLogin();
            // Without login data the name is cleared and the avatar is hidden.
            if (dataLogin != null) {
                baseViewHolder.<TextView>getView2(R.id.tv_name_dynamic).setText(dataLogin.getNickname());
                iv_head.setData(dataLogin);
                iv_head.setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.<TextView>getView2(R.id.tv_name_dynamic).setText("");
                iv_head.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Each known layout gets a BaseViewHolder that registers clicks on its ids with this adapter.
     * The picture layout leaves out iv_cover_dynamic, which the video and audio layouts include.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == PICTURE_LAYOUT) {
            View imgTxtView = inflater.inflate(PICTURE_LAYOUT, parent, false);
            BaseViewHolder baseHolder = new BaseViewHolder(imgTxtView, this);
            baseHolder.setOnClickListeners(R.id.iv_setting_dynamic,
                    R.id.iv_comment_num_dynamic,
                    R.id.tv_comment_num_dynamic,
                    R.id.parent_dynamic
            );
            return baseHolder;

        } else if (viewType == VIDEO_LAYOUT) {
            View videoView = inflater.inflate(VIDEO_LAYOUT, parent, false);
            BaseViewHolder baseHolder = new BaseViewHolder(videoView, this);
            baseHolder.setOnClickListeners(R.id.iv_cover_dynamic,
                    R.id.iv_setting_dynamic,
                    R.id.iv_comment_num_dynamic,
                    R.id.tv_comment_num_dynamic,
                    R.id.parent_dynamic
            );
            return baseHolder;

        } else if (viewType == AUDIO_LAYOUT) {
            View videoView = inflater.inflate(AUDIO_LAYOUT, parent, false);
            BaseViewHolder baseHolder = new BaseViewHolder(videoView, this);
            baseHolder.setOnClickListeners(R.id.iv_cover_dynamic,
                    R.id.iv_setting_dynamic,
                    R.id.iv_comment_num_dynamic,
                    R.id.tv_comment_num_dynamic,
                    R.id.parent_dynamic
            );
            return baseHolder;
        }
        // Unknown types get a bare View, which is not a BaseViewHolder, so bindItemClickListeners
        // binds nothing on it.
        return new EmptyHolder(new View(parent.getContext()));
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}

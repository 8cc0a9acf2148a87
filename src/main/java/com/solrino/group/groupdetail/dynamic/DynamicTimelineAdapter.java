/*
 * Binds a group's timeline items to RecyclerView rows in three shapes: picture-and-text, video and
 * audio. getItemType2 returns the layout resource id itself as the view type, so createViewHolder
 * inflates exactly that layout and wires its click targets. Any other item gets a blank holder.
 * bindItemClick sends each item to the binder for its type and then fills the shared author avatar
 * and nickname. All three binders share the date, comment count, comment icon and
 * applyTitleWithIcons, which puts essence and lottery icons in front of the title. A low-memory
 * flag read once at construction forces static cover images and is passed to the audio view.
 */
package com.solrino.group.groupdetail.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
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
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import timeformat.TimeFormatter;

/**
 * 群动态列表;
 * 使用唯一接口{@link TimelineItemResp <TimelineItemResp>};
 *
 */
public class DynamicTimelineAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    /**
     * View type for null items and for items of no known kind; createViewHolder answers it with a
     * blank holder.
     */
    public static final int UNKNOWN_TYPE = -100;
    /**
     * Two spaces are inserted before the title for each icon. The first space is replaced by the
     * icon span and the second stays as a gap.
     */
    public static final String INDENT = "  ";

    private Context mContext;

    // 图文
    public static final int LAYOUT_PICTURE = R.layout.group_item_dynamic_picture;
    // 视频
    public static final int LAYOUT_VIDEO = R.layout.group_item_dynamic_video;
    // 音频
    public static final int LAYOUT_AUDIO = R.layout.group_item_dynamic_audio;

    private int mCornerRadius;

    // 低内存手机绘制时做出的优化;
    private boolean mLowRamPhone;

    public DynamicTimelineAdapter(Context context) {
        mContext = context;
        // 3dp converted to pixels for the context's screen density.
        mCornerRadius = DensityUtils.dip2px(context, 3.0F);

        // Read once here and reused for every bind.
        mLowRamPhone = DeviceUtils.isMemoryLow();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getItemType2(int position) {
        // Null items and items of no known kind both map to UNKNOWN_TYPE. The checks run in the
        // order picture, video, audio, so an item that matches several takes the first.
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return UNKNOWN_TYPE;
        } else if (item.isItemTypeImgtxt()) {
            return LAYOUT_PICTURE;
        } else if (item.isItemTypeVideo()) {
            return LAYOUT_VIDEO;
        } else if (item.isItemTypeAudio()) {
            return LAYOUT_AUDIO;
        }
        return UNKNOWN_TYPE;
    }

    @Override
    protected int getFooterStyle() {
        return DisplayUtils.dpToPxInt(30);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        // Only BaseViewHolder rows are bound, so the blank holder for unknown types is skipped
        // here.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder realHolder = (BaseViewHolder) holder;

            if (item.isItemTypeImgtxt()) { // 图文
                DataImgTxtResp imgResp = item.getImgTxtResp();
                // A missing sub-response returns before the avatar block as well, so such a row
                // gets neither content nor author.
                if (imgResp == null) {
                    return;
                }
                bindImgTxtItem(realHolder, imgResp, item);
            } else if (item.isItemTypeVideo()) { // 视频
                DataHomeVideoContent videoResp = item.getVideoResp();
                if (videoResp == null) {
                    return;
                }
                bindVideoItem(realHolder, videoResp, item);
            } else if (item.isItemTypeAudio()) { // 音频;
                DataAudioResp audioResp = item.getAudioResp();
                if (audioResp == null) {
                    return;
                }
                bindAudioItem(realHolder, audioResp, item);
            }

            AvatarImageView ivAvatar = realHolder.getView(R.id.iv_head_dynamic);
            DataLogin dataLogin = item.getDataLogin();
            // Without login data, this call sets neither the nickname nor the avatar view.
            if (dataLogin != null) {
                TextView tvNickname = realHolder.getView(R.id.tv_name_dynamic);
                tvNickname.setText(dataLogin.getNickname());
                ivAvatar.setData(dataLogin);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == LAYOUT_PICTURE) {
            BaseViewHolder holder = new BaseViewHolder(layoutInflater.inflate(LAYOUT_PICTURE, parent, false), this);
            // Picture rows register the settings, comment icon, comment count and whole-row
            // targets. Video and audio rows below also register the cover.
            holder.addOnClickListeners(R.id.iv_setting_dynamic
                    , R.id.iv_comment_num_dynamic
                    , R.id.tv_comment_num_dynamic
                    , R.id.parent_dynamic);
            return holder;
        }

        if (viewType == LAYOUT_VIDEO) {
            BaseViewHolder holder = new BaseViewHolder(layoutInflater.inflate(LAYOUT_VIDEO, parent, false), this);
            holder.addOnClickListeners(R.id.iv_cover_dynamic, R.id.iv_setting_dynamic
                    , R.id.iv_comment_num_dynamic
                    , R.id.tv_comment_num_dynamic
                    , R.id.parent_dynamic);
            return holder;
        }

        if (viewType == LAYOUT_AUDIO) {
            BaseViewHolder holder = new BaseViewHolder(layoutInflater.inflate(LAYOUT_AUDIO, parent, false), this);
            holder.addOnClickListeners(R.id.iv_cover_dynamic, R.id.iv_setting_dynamic
                    , R.id.iv_comment_num_dynamic
                    , R.id.tv_comment_num_dynamic
                    , R.id.parent_dynamic);
            return holder;
        }

        // The blank view keeps RecyclerView supplied for unknown types. bindItemClick skips it
        // because it is not a BaseViewHolder.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    private void bindAudioItem(BaseViewHolder holder, DataAudioResp audioResp, TimelineItemResp item) {
        // Clips the container's children to the container's outline.
        holder.getView(R.id.rc_fl).setClipToOutline(true);

        String title = audioResp.getTitle();
        // A null or empty title falls back to a string resource for the item's type, and each
        // binder has the same fallback.
        if (TextUtils.isEmpty(title)) {
            title = mContext.getResources().getString(R.string.group_dynamic_share_audio);
        }

        // Audio durations go through TimeFormatter as they come; video durations are seconds and
        // are scaled to milliseconds first.
        holder.setText(R.id.tv_date_dynamic, item.getHotTime())
                .setText(R.id.tv_comment_num_dynamic, GroupColorHelper.formatMemberCount(audioResp.getCommentCount()))
                .setText(R.id.tv_duration_dynamic, TimeFormatter.formatDuration(audioResp.getDuration()));

        applyTitleWithIcons(audioResp.isEssenceDynamic()
                , title
                , audioResp.getLotteryStatus()
                , (TextView) holder.getView(R.id.tv_title_dynamic));

        // The comment icon is loaded at 14 by 14, with the low-heat comment drawable passed as the
        // default.
        UxinImageLoader.getInstance().displayWithSize(
                ((ImageView) holder.getView(R.id.iv_comment_num_dynamic))
                , audioResp.getCommentPic()
                , R.drawable.base_icon_comment_heat_low
                , 14
                , 14);

        GroupAudioView groupAudioView = holder.getView(R.id.group_audio_view);
        // The low-memory flag is passed before bindData runs.
        groupAudioView.setLowRAMPhoneFlag(mLowRamPhone);
        groupAudioView.bindData(item);
    }

    private void bindImgTxtItem(BaseViewHolder holder, final DataImgTxtResp imgTxt, TimelineItemResp item) {

        String title = imgTxt.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = mContext.getResources().getString(R.string.group_dynamic_share_img);
        }

        holder.setText(R.id.tv_date_dynamic, item.getHotTime())
                .setText(R.id.tv_comment_num_dynamic, GroupColorHelper.formatMemberCount(imgTxt.getCommentCount()));

        applyTitleWithIcons(imgTxt.isEssenceDynamic()
                , title
                , imgTxt.getLotteryStatus()
                , (TextView) holder.getView(R.id.tv_title_dynamic));

        UxinImageLoader.getInstance().displayWithSize((ImageView) holder.getView(R.id.iv_comment_num_dynamic)
                , imgTxt.getCommentPic()
                , R.drawable.base_icon_comment_heat_low
                , 14
                , 14);

        //图片数量
        TextView tvPictureNum = holder.getView(R.id.tv_picture_num_dynamic);
        List<ImgInfo> picInfos = imgTxt.getImgList();
        // The picture count is the list size, so a list of 3 images shows "3".
        if (picInfos != null && picInfos.size() > 0) {
            String picNum = String.valueOf(picInfos.size());
            tvPictureNum.setText(picNum);
            // 显示图片;
            ImageView coverPicture = holder.getView(R.id.iv_cover_dynamic);
            // Only the first image becomes the cover, cropped to 95x95. Images are forced static
            // only on low-RAM phones.
            UxinImageLoader.getInstance().displayWithOptions(coverPicture
                    , picInfos.get(0).getUrl()
                    , ImageLoadOptions.create()
                            .setResizeSizeDp(95, 95)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setForceStaticImage(mLowRamPhone));

            holder.setVisible(R.id.group_cover_dynamic);
        } else {
            // With no images, the cover group is hidden and the count text cleared, so a reused
            // row shows nothing from its previous item.
            holder.setGone(R.id.group_cover_dynamic);

            tvPictureNum.setText("");
        }
    }

    private void bindVideoItem(BaseViewHolder holder, final DataHomeVideoContent videoResp, TimelineItemResp item) {

        String title = videoResp.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = mContext.getResources().getString(R.string.group_dynamic_share_video);
        }

        holder.setText(R.id.tv_date_dynamic, item.getHotTime())
                .setText(R.id.tv_comment_num_dynamic, GroupColorHelper.formatMemberCount(videoResp.getCommentCount()))
                .setText(R.id.tv_duration_dynamic, TimeFormatter.formatDuration(videoResp.getDuration() * 1000L));

        applyTitleWithIcons(videoResp.isEssenceDynamic()
                , title
                , videoResp.getLotteryStatus()
                , (TextView) holder.getView(R.id.tv_title_dynamic));

        // 显示图片;
        ImageView coverPicture = holder.getView(R.id.iv_cover_dynamic);
        // Video covers use the same 95 by 95 size, placeholder and low-memory static setting as
        // picture covers.
        UxinImageLoader.getInstance().displayWithOptions(coverPicture
                , videoResp.getCoverPic()
                , ImageLoadOptions.create()
                        .setResizeSizeDp(95, 95)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setForceStaticImage(mLowRamPhone));

        UxinImageLoader.getInstance().displayWithSize((ImageView) holder.getView(R.id.iv_comment_num_dynamic)
                , videoResp.getCommentPic()
                , R.drawable.base_icon_comment_heat_low
                , 14
                , 14);
    }

    /**
     * 获取一个图片样式;
     */
    private ImageSpan createIconSpan(int sourceId, TextView tv) {
        // Decodes the resource into a bitmap and sets the drawable's bounds to the bitmap's own
        // pixel size, so the icon is drawn at that size.
        Bitmap bmp = BitmapFactory.decodeResource(tv.getResources(), sourceId);

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();

        final Drawable drawable = new BitmapDrawable(tv.getResources(), bmp);
        drawable.setBounds(0, 0, bmpWidth, bmpHeight);

        ImageSpan span = new CenteredImageSpan(drawable);
        return span;
    }

    /**
     * 标题设置样式;
     *
     * @param isEssence 是否为精华动态;
     * @param lotteryStatus 0:不显示 1:未完成 其他:完成
     */
    private void applyTitleWithIcons(boolean isEssence, String title, int lotteryStatus
            , TextView tv) {
        // Worked example with essence true, lottery 1 and title "Hi": the two prefixes give "
        // Hi", the essence icon covers index 0, offset moves to 2, and the wait icon covers index
        // 2. With only a lottery status the title becomes "  Hi" and its icon sits at index 0.
        if (isEssence) {
            title = INDENT + title;
        }
        if (lotteryStatus != 0) {
            title = INDENT + title;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(title);
        int offset = 0;
        if (isEssence) {
            ImageSpan span = createIconSpan(R.drawable.group_icon_dynamic_select, tv);
            style.setSpan(span, offset, offset + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            offset += 2;
        }
        if (lotteryStatus != 0) {
            ImageSpan span = null;
            // Status 1 picks the wait icon, and any other nonzero value picks the complete icon.
            if (lotteryStatus == 1) {
                span = createIconSpan(R.drawable.base_icon_lottery_wait_small, tv);
            } else {
                span = createIconSpan(R.drawable.base_icon_lottery_complete_small, tv);
            }
            style.setSpan(span, offset, offset + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(style);
    }

    /**
     * Holder for the blank view used for unknown types; no data is bound to it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View view) {
            super(view);
        }
    }
}

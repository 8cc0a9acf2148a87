/*
 * View holder for an image-and-text timeline item, built on GroupVideoHolder's layout and fields.
 * Binding pulls the DataImgTxtResp out of a TimelineItemResp and fills the comment icon and count,
 * author avatar and nickname, title, and a cover from the first image. The number slot shows how
 * many images the post has, and the video icon is hidden. A debounced click opens the timeline
 * detail page for the item.
 */
package com.solrino.group.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;

class ImgTxtViewHolder extends GroupVideoHolder {

    /**
     * Kept as its own field so the click listener can log analytics with the parent's context.
     */
    private Context context;
    private boolean lowEndDevice;

    public ImgTxtViewHolder(LayoutInflater inflater, ViewGroup parent,
                            BaseListRecyclerAdapter adapter) {
        super(inflater, parent, adapter);
        context = parent.getContext();
        // Read once when the holder is built; it only decides whether the cover is forced to a
        // static image.
        lowEndDevice = DeviceUtils.isMemoryLow();
    }

    @Override
    protected void setupItemClick() {
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TimelineItemResp item = getTimelineItem();
                if (item != null) {
                    // The view's context is cast to Activity, so this holder must be shown inside
                    // an Activity. The fixed 17014 value and the group id from GroupFindTracker
                    // are passed to the detail page with the item.
                    JumpServiceLocator.getInstance().getGroupJumpService()
                            .openTimelineDetail((Activity) v.getContext(), item, 17014L,
                                    GroupFindTracker.getGroupId(item), false);
                    GroupFindTracker.trackTimelineClick(item);
                    ServiceHub.getInstance().getCommonExpandService().onTimelineItemClick(v.getContext(), item.getItemType());
                }
                // Logged on every click, including when there is no timeline item and nothing is
                // opened.
                AnalyticsUtil.logEventSimple(context, "um_event_click_dynamics_index_group_page");
            }
        });
    }

    @Override
    public void bindData(Object object) {
        // Returns early for anything that is not a TimelineItemResp, or one with no image-text
        // payload; the views then keep whatever was bound to them before.
        DataImgTxtResp data = extractImgTxt(object);
        if (data == null) return;
        // The comment icon size comes from the parent holder's commentIconSize field.
        UxinImageLoader.getInstance().displayWithSize((ImageView) getView(R.id.iv_comment),
                data.getCommentPic(),
                R.drawable.base_icon_comment_heat_low,
                commentIconSize,
                commentIconSize);
        setText(R.id.tv_comment_number,
                GroupColorHelper.formatMemberCount(data.getCommentCount()));
        DataLogin userResp = data.getUserResp();
        AvatarImageView ivAvatar = (AvatarImageView) getView(R.id.iv_avatar);
        ivAvatar.setData(userResp);
        // A null user leaves the nickname empty, while the avatar view receives the null itself.
        setText(R.id.tv_nickname, userResp != null ? userResp.getNickname() : "");
        setText(R.id.tv_title, data.getTitle());
        // Only the first image is used as the cover. Example: a list of three images gives
        // showCount 3 and the cover URL of element 0; a null first element leaves the cover URL
        // null, so the cover is hidden.
        List<ImgInfo> imgInfoList = data.getImgList();
        String coverPic = null;
        int showCount = 0;
        if (imgInfoList != null) {
            showCount = imgInfoList.size();
            if (showCount > 0 && null != imgInfoList.get(0)) {
                coverPic = imgInfoList.get(0).getUrl();
            }
        }

        if (!TextUtils.isEmpty(coverPic)) {
            setVisibleIf(R.id.view_cover, true);
            UxinImageLoader.getInstance().
                    displayWithOptions((ImageView) getView(R.id.view_cover),
                            coverPic,
                            ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.color.color_f4f4f4).
                                    setResizeSizeDp(coverSize, coverSize).setForceStaticImage(lowEndDevice));
        } else {
            setVisibleIf(R.id.view_cover, false);
        }
        // For this item type the view-count slot shows the image count, not a view count.
        setText(R.id.tv_view_number, String.valueOf(showCount));
        // Hides the video marker the parent layout carries and shows the cover overlay icon
        // instead.
        setVisibleIf(R.id.iv_icon_video, false);
        setVisibleIf(R.id.view_cover_iv, true);
    }

    private DataImgTxtResp extractImgTxt(Object object) {
        if (!(object instanceof TimelineItemResp)) return null;
        return ((TimelineItemResp) object).getImgTxtResp();
    }
}

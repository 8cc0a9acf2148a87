/*
 * Binds one RecyclerView list whose item layouts and click handling depend on a mode integer fixed
 * at construction: remote pictures with select and delete overlays, mixed user pictures and
 * videos, or four fixed local icons. getItemViewType and onCreateViewHolder choose the layout and
 * holder type from the mode (and, in mode 1, from each item's media type), then onBindViewHolder
 * dispatches to the matching bind method. All modes share selectedPosition and selectedHolder,
 * which click handlers use to clear the old highlight directly on its holder instead of rebinding.
 * On bind, selectedFileName or selectedIndex decides which row is highlighted. Clicks are gated
 * first by deviceReady and, for media and icons, by the living flag, before the registered
 * listener is called.
 */
package com.solrino.room.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.room.R;
import timeformat.TimeFormatter;

import java.util.List;

// mode: 0 官方图片，1 用户图片和视频，3 背景特效图标
public class ImageAndVideoAdapter extends BaseRecyclerAdapter<DataRoomPicAndVideo> {
    /**
     * Log tag used for the file-name traces written in the bind methods.
     */
    public static final String TAG = "ImageAndVideoAdapter";
    /**
     * File name of the highlighted row in modes 0 and 1; binds and clicks compare item file names
     * against it, and deselecting a user picture sets it to the empty string.
     */
    private String selectedFileName;
    /**
     * In mode 0, true means selection mode (taps select, delete buttons hidden) and false means
     * edit mode (taps ignored, delete buttons shown on non-official pictures).
     */
    private boolean enabled = true;
    private OfficialPicListener picListener;
    private UserMediaListener videoListener;
    private Context context;
    private int mode;
    /**
     * Adapter position of the highlighted row, or -1 when there is none; paired with
     * selectedHolder so a click can un-highlight the old row without rebinding.
     */
    private int selectedPosition = -1;
    /**
     * Layout resource ids double as view-type values, so onCreateViewHolder can inflate the
     * viewType it receives directly.
     */
    private static final int officialLayoutRes = R.layout.official_recommand_images_item;
    private static final int picLayoutRes = R.layout.item_user_send_pic;
    private static final int videoLayoutRes = R.layout.item_user_send_video;
    /**
     * Holder of the highlighted row, cast back to the mode's holder type when the highlight moves.
     */
    private RecyclerView.ViewHolder selectedHolder;
    /**
     * Whether the room is live; when false, icon and user-media clicks show a toast and stop.
     */
    private boolean living;
    private IndexListener indexListener;
    /**
     * 1-based index of the selected icon in mode 3; any value outside 1..4 highlights no icon.
     */
    private int selectedIndex;
    /**
     * Checked first by every click handler; when false a toast is posted and the click does
     * nothing.
     */
    private final boolean deviceReady;
    private Fragment fragment;

    public ImageAndVideoAdapter(Fragment fragment, Context context, int mode, String selectedFileName, boolean living, int selectedIndex, boolean deviceReady) {
        this.context = context;
        this.mode = mode;
        this.selectedFileName = selectedFileName;
        this.fragment = fragment;
        this.living = living;
        this.selectedIndex = selectedIndex;
        this.deviceReady = deviceReady;
    }

    /**
     * Posts the device-operation toast when the device is not ready and returns the flag, so each
     * caller can bail out in one line.
     */
    private boolean checkDeviceReady() {
        if (!deviceReady) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
        }
        return deviceReady;
    }


    /**
     * Binds one of the four fixed icons in mode 3; position p corresponds to selectedIndex p+1, so
     * the night-rain icon at position 2 is highlighted when selectedIndex is 3.
     */
    private void bindIconItem(RecyclerView.ViewHolder holder, final int position) {
        final OfficialViewHolder officialViewHolder = (OfficialViewHolder) holder;
        officialViewHolder.checkLayer.setVisibility(((selectedIndex == (position + 1)) ? View.VISIBLE : View.GONE));
        // Icons never carry the official tag or delete button, so both are hidden on every bind
        // because holders are reused.
        officialViewHolder.officialTag.setVisibility(View.GONE);
        officialViewHolder.deleteView.setVisibility(View.GONE);
        if (position == 0) {
            officialViewHolder.picView.setImageResource(R.drawable.icon_cherry);
        } else if (position == 1) {
            officialViewHolder.picView.setImageResource(R.drawable.icon_firefly);
        } else if (position == 2) {
            officialViewHolder.picView.setImageResource(R.drawable.icon_night_rain);
        } else if (position == 3) {
            officialViewHolder.picView.setImageResource(R.drawable.icon_meteor);
        }

        // Binding the selected icon also records it as the current selection, so a later tap on
        // another icon can clear this holder.
        if (selectedIndex == position + 1) {
            officialViewHolder.rootView.setBackgroundResource(R.drawable.rect_ff8383_c9);
            selectedPosition = position;
            selectedHolder = officialViewHolder;
        } else {
            officialViewHolder.rootView.setBackgroundResource(0);
        }

        // Only the first icon has its left margin set to zero; other positions keep the margin
        // from the layout.
        if (position == 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) officialViewHolder.itemView.getLayoutParams();
            lp.leftMargin = 0;
            officialViewHolder.itemView.setLayoutParams(lp);
        }

        officialViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkDeviceReady()) {
                    return;
                }
                // Icon selection needs a live room; this runs after the device check, so a
                // not-ready device shows only its own toast.
                if (!living) {
                    ToastUtils.show4(StringResUtil.getString(R.string.use_bg_effect_when_room_living));
                    return;
                }
                // Without an index listener the tap does nothing at all, not even the highlight.
                if (indexListener != null) {
                    // Tapping the already selected icon is ignored rather than toggled off.
                    if (selectedPosition == position) {
                        return;
                    }
                    if (selectedPosition >= 0 && selectedHolder != null) {
                        ((OfficialViewHolder) selectedHolder).rootView.setBackgroundResource(0);
                        ((OfficialViewHolder) selectedHolder).checkLayer.setVisibility(View.GONE);
                    }
                    officialViewHolder.rootView.setBackgroundResource(R.drawable.rect_ff8383_c9);
                    officialViewHolder.checkLayer.setVisibility(View.VISIBLE);
                    selectedPosition = position;
                    selectedHolder = officialViewHolder;
                    selectedIndex = position + 1;
                    // Reports the 1-based index, e.g. tapping position 0 reports 1.
                    indexListener.onIndexSelected(position + 1);
                }
            }
        });

    }

    /**
     * Binds a remote picture in mode 0, passing the item's file name to the image loader as the
     * source at 72x90.
     */
    private void bindOfficialPicData(RecyclerView.ViewHolder holder, final int position) {
        final OfficialViewHolder officialViewHolder = (OfficialViewHolder) holder;
        AppLogger.liveInfo(TAG, "setOfficialPicData picName: " + items.get(position).getFileName());

        UxinImageLoader.getInstance().displayWithSize(officialViewHolder.picView, items.get(position).getFileName(), R.drawable.rank_li_icon_regift_n, 72, 90);
        // Upload type 2 marks an official picture; official pictures show the tag and never show
        // the delete button.
        boolean isOfficialPic = items.get(position).getUploadType() == 2;
        // The highlight follows selectedFileName only in selection mode; in edit mode every row is
        // drawn unselected. Unlike the user-media bind, this does not update selectedPosition.
        if (items.get(position).getFileName().equals(selectedFileName) && enabled) {
            officialViewHolder.rootView.setBackgroundResource(R.drawable.rect_ff8383_c9);
            officialViewHolder.checkLayer.setVisibility(View.VISIBLE);
        } else {
            officialViewHolder.rootView.setBackgroundResource(0);
            officialViewHolder.checkLayer.setVisibility(View.GONE);
        }
        if (isOfficialPic) {
            officialViewHolder.officialTag.setVisibility(View.VISIBLE);
        } else {
            officialViewHolder.officialTag.setVisibility(View.GONE);
        }
        if (enabled) {
            officialViewHolder.deleteView.setVisibility(View.GONE);
        } else if (!enabled) {
            // Delete buttons appear only in edit mode and only on non-official pictures.
            officialViewHolder.deleteView.setVisibility(!isOfficialPic ? View.VISIBLE : View.GONE);
        }
        // Deletion only reports the position to the listener; this adapter removes nothing from
        // items itself.
        officialViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkDeviceReady()) {
                    return;
                }
                if (picListener != null) {
                    picListener.onPicDelete(position);
                }
            }
        });
        officialViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkDeviceReady()) {
                    return;
                }
                // In edit mode taps on the picture are ignored, leaving only the delete button
                // active.
                if (!enabled) {
                    return;
                }
                if (picListener != null) {
                    if (selectedPosition == position) {
                        return;
                    }
                    // Clears the previous highlight directly on its stored holder rather than
                    // rebinding that row.
                    if (selectedPosition >= 0 && selectedHolder != null) {
                        ((OfficialViewHolder) selectedHolder).rootView.setBackgroundResource(0);
                        ((OfficialViewHolder) selectedHolder).checkLayer.setVisibility(View.GONE);
                    }
                    // selectedFileName is updated before the callback, so a rebind triggered
                    // during onPicSelected already draws the new row as selected.
                    selectedFileName = items.get(position).getFileName();
                    officialViewHolder.rootView.setBackgroundResource(R.drawable.rect_ff8383_c9);
                    officialViewHolder.checkLayer.setVisibility(View.VISIBLE);
                    selectedPosition = position;
                    selectedHolder = officialViewHolder;
                    picListener.onPicSelected(position);
                }
            }
        });
    }

    /**
     * Binds mode 1 rows: picture holders support select and toggle-off by file name, while video
     * holders only forward taps; which holder arrives depends on the media-type check in
     * getItemViewType.
     */
    private void bindUserMediaData(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserPicViewHolder) {
            final UserPicViewHolder userPicViewHolder = (UserPicViewHolder) holder;
            AppLogger.liveInfo(TAG, "setUserImageAndVideoData picName: " + items.get(position).getFileName());

            UxinImageLoader.getInstance().displayWithSize(userPicViewHolder.userPicView, items.get(position).getFileName(), R.drawable.rank_li_icon_regift_n, 72, 90);

            // A matching file name on bind also records this row as the selection, so the stored
            // position is re-established after a full rebind such as the one in addAllToFront.
            if (items.get(position).getFileName().equals(selectedFileName)) {

                userPicViewHolder.rootView.setBackgroundResource(R.drawable.rect_ff8383_c9);
                userPicViewHolder.chooseIcon.setVisibility(View.VISIBLE);
                userPicViewHolder.checkLayer.setVisibility(View.VISIBLE);
                selectedPosition = position;
                selectedHolder = userPicViewHolder;
            } else {
                userPicViewHolder.rootView.setBackgroundResource(0);
                userPicViewHolder.chooseIcon.setVisibility(View.GONE);
                userPicViewHolder.checkLayer.setVisibility(View.GONE);
            }

            userPicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkDeviceReady()) {
                        return;
                    }
                    int mediaType = items.get(position).getMediaType();
                    // When the room is not live, the media type picks the toast and the tap stops
                    // here.
                    if (blockIfNotLiving(mediaType)) {
                        return;
                    }
                    // Tapping the already selected picture deselects it, but only when a video
                    // listener is set; otherwise the tap falls through and the same picture is
                    // selected again.
                    if (items.get(position).getFileName().equals(selectedFileName)) {
                        if (videoListener != null) {
                            videoListener.onVideoDeselected(position);
                            userPicViewHolder.checkLayer.setVisibility(View.GONE);
                            userPicViewHolder.rootView.setBackgroundResource(0);
                            userPicViewHolder.chooseIcon.setVisibility(View.GONE);
                            selectedPosition = -1;
                            selectedHolder = null;
                            selectedFileName = "";
                            return;

                        }
                    }
                    if (selectedPosition >= 0 && selectedHolder != null) {
                        // The stored position is checked against the current list size before its
                        // holder's highlight is cleared.
                        if (selectedPosition < items.size()){
                            ((UserPicViewHolder) selectedHolder).rootView.setBackgroundResource(0);
                            ((UserPicViewHolder) selectedHolder).chooseIcon.setVisibility(View.GONE);
                            ((UserPicViewHolder) selectedHolder).checkLayer.setVisibility(View.GONE);
                        }
                    }
                    selectedPosition = position;
                    selectedHolder = userPicViewHolder;
                    userPicViewHolder.rootView.setBackgroundResource(R.drawable.rect_ff8383_c9);
                    userPicViewHolder.chooseIcon.setVisibility(View.VISIBLE);
                    userPicViewHolder.checkLayer.setVisibility(View.VISIBLE);
                    selectedFileName = items.get(position).getFileName();
                    if (videoListener != null) {
                        videoListener.onUserPicSelected(position);
                    }
                }
            });

        } else if (holder instanceof VideoViewHolder) {
            final VideoViewHolder userVideoViewHolder = (VideoViewHolder) holder;
            // Video rows show the cover image at 90x90 plus a duration label and keep no selection
            // state.
            UxinImageLoader.getInstance().displayWithSize(userVideoViewHolder.coverView, items.get(position).getCoverPic(), R.drawable.rank_li_icon_regift_n, 90, 90);
            // getDuration is multiplied by 1000 before formatting, e.g. 75 becomes 75000.
            userVideoViewHolder.durationText.setText("" + TimeFormatter.formatDuration(items.get(position).getDuration() * 1000));
            userVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkDeviceReady()) {
                        return;
                    }
                    // A tap is forwarded to onVideoClick only after the same device and live
                    // checks used for pictures.
                    if (blockIfNotLiving(items.get(position).getMediaType())) {
                        return;
                    }
                    if (videoListener != null) {
                        videoListener.onVideoClick(position);
                    }

                }
            });
        }
    }

    /**
     * Returns true, meaning block, whenever the room is not live, whatever the media type; only
     * types 5, 4 and 0 get a toast, and any other type is blocked silently.
     */
    private boolean blockIfNotLiving(int mediaType) {
        if (!living) {
            if (mediaType == 5) {
                ToastUtils.show4(StringResUtil.getString(R.string.live_not_living_cannot_send_video));
            } else if (mediaType == 4) {
                ToastUtils.show4(StringResUtil.getString(R.string.live_not_living_cannot_send_image));
            } else if (mediaType == 0) {
                ToastUtils.show4(StringResUtil.getString(R.string.live_not_living_cannot_send_bg_image));
            }
            return true;
        }
        return false;
    }

    /**
     * Prepends items and shifts the stored selection by the number added, e.g. selection 2 with 3
     * new items becomes 5; nothing happens when items is null, and dataList must not be null
     * because List.addAll rejects it.
     */
    public void addAllToFront(List<DataRoomPicAndVideo> dataList) {
        List<DataRoomPicAndVideo> currentList = this.items;
        if (currentList != null) {
            currentList.addAll(0, dataList);
            if (selectedPosition >= 0) {
                selectedPosition += dataList.size();
            }
            // A full refresh rebinds every row, which re-derives highlights from selectedFileName.
            notifyDataSetChanged();
        }
    }

    /**
     * Forgets the selected position when the removed row is the selected one and still carries
     * selectedFileName; selectedHolder and selectedFileName are left unchanged. It reads items at
     * removePosition, so it must be called before that item leaves the list.
     */
    public void clearSelectionAt(int removePosition) {
        if (selectedPosition == removePosition) {
            if (items.get(removePosition).getFileName().equals(selectedFileName)) {
                selectedPosition = -1;
            }
        }
    }

    public String getSelectedFileName() {
        return selectedFileName;
    }

    @Override
    public DataRoomPicAndVideo getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Affects mode-0 rows only on their next bind; no notify is issued here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Takes effect on the next bind; rows already shown keep their highlight until rebound.
     */
    public void setSelectedFileName(String selectedFileName) {
        this.selectedFileName = selectedFileName;
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    public void setPicListener(OfficialPicListener picListener) {
        this.picListener = picListener;
    }

    /**
     * Mode 3 always reports four rows regardless of items, matching the four drawables in
     * bindIconItem.
     */
    @Override
    public int getItemCount() {
        if (mode == 3) {
            return 4;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {

        // Modes 0 and 3 share the official item layout.
        if (mode == 0) {
            return officialLayoutRes;
        }
        if (mode == 1) {
            DataRoomPicAndVideo vo = items.get(position);
            if (vo != null) {
                // In mode 1 a media type of 4 selects the picture layout and any other type the
                // video layout; a null item, or a mode other than 0, 1 and 3, falls back to the
                // base view type.
                return vo.getMediaType() == 4 ? picLayoutRes : videoLayoutRes;
            }
        } else if (mode == 3) {
            return officialLayoutRes;
        }
        return super.getItemViewType(position);
    }

    public void setVideoListener(UserMediaListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Holder for mode-1 video rows: cover image and duration label.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView durationText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_user_send_video);
            durationText = (TextView) itemView.findViewById(R.id.tv_video_duration);
        }
    }

    /**
     * Holder for mode-1 picture rows, with the select icon and check overlay toggled on selection.
     */
    static class UserPicViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView userPicView;
        ImageView chooseIcon;
        View checkLayer;

        public UserPicViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            userPicView = (ImageView) itemView.findViewById(R.id.iv_user_send_pic);
            chooseIcon = (ImageView) itemView.findViewById(R.id.iv_choose_pic);
            checkLayer = itemView.findViewById(R.id.iv_check_layer);
        }
    }

    /**
     * Holder shared by modes 0 and 3; mode 3 hides its tag and delete views on every bind.
     */
    static class OfficialViewHolder extends RecyclerView.ViewHolder {
        View checkLayer, officialTag;
        ImageView picView;
        RelativeLayout rootView;
        View deleteView;

        public OfficialViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_official_pic);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rootView);
            checkLayer = itemView.findViewById(R.id.iv_check_layer);
            officialTag = itemView.findViewById(R.id.tv_official);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, then exactly one mode-specific binder runs; other modes get
        // only the base binding.
        super.onBindViewHolder(holder, position);
        if (mode == 0) {
            bindOfficialPicData(holder, position);
        }
        if (mode == 1) {
            bindUserMediaData(holder, position);
        }
        if (mode == 3) {
            bindIconItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, so it is inflated as is.
        View itemView = LayoutInflater.from(context)
                .inflate(viewType, parent, false);
        if (mode == 0) {
            return new OfficialViewHolder(itemView);
        }
        if (mode == 1) {
            // The picture layout id picks UserPicViewHolder and any other id VideoViewHolder.
            return viewType == picLayoutRes ? new UserPicViewHolder(itemView) : new VideoViewHolder(itemView);
        }
        if (mode == 3) {
            return new OfficialViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Callbacks for mode 1; every method receives an adapter position.
     */
    public interface UserMediaListener {
        void onVideoClick(int position);

        void onVideoDeselected(int position);

        void onUserPicSelected(int position);

    }

    /**
     * Callbacks for mode-0 selection and deletion, each with an adapter position.
     */
    public interface OfficialPicListener {
        void onPicSelected(int position);

        void onPicDelete(int position);
    }

    /**
     * Receives the 1-based icon index chosen in mode 3.
     */
    public interface IndexListener {
        void onIndexSelected(int index);
    }
}

package com.solrino.room.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

/**
 * Loads the avatars of a playback room's host and guard ranking. A downloaded (offline) playback
 * names its pictures by file name inside the room's download folder, as the chat pictures of
 * PlayBackLevelThreeContainer.addChatMessage: such a name is read from
 * "file://" + DownloadPlayBackManager.getRoomDirForType(flag, roomInfo) + "/" + name; a URL
 * starting with http loads as it is.
 */
public class RoomAvatarHelper {

    private RoomAvatarHelper() {
    }

    /**
     * @param localFlag the flag DownloadPlayBackManager.getRoomDirForType takes to choose the
     *                  room's download folder
     */
    public static void loadAvatar(boolean localFlag, DataLiveRoomInfo roomInfo, ImageView imageView,
                                  String avatar) {
        if (imageView == null) {
            return;
        }
        // An empty URL sets the placeholder directly and skips the image loader.
        if (TextUtils.isEmpty(avatar)) {
            imageView.setImageResource(R.drawable.pic_me_avatar);
            return;
        }
        String url = avatar;
        if (!avatar.startsWith("http") && !avatar.startsWith("file://") && roomInfo != null) {
            url = "file://" + DownloadPlayBackManager.getInstance().getRoomDirForType(localFlag, roomInfo)
                    + '/' + avatar;
        }
        ImageLoadOptions options = ImageLoadOptions.create().setCornerRadiusDp(R.drawable.pic_me_avatar);
        UxinImageLoader.getInstance().displayWithOptions(imageView, url, options);
    }
}

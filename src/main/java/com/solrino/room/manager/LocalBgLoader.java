package com.solrino.room.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.room.R;

/**
 * Loads a room background from a downloaded file (a playback room's offline resources). While local
 * backgrounds are shielded, the room's own background picture is shown instead when it has one.
 */
public final class LocalBgLoader {

    private LocalBgLoader() {
    }

    public static void load(boolean isShieldUseLocalBg, DataLiveRoomInfo roomInfo, ImageView target, String filePath) {
        if (target == null) {
            return;
        }
        ImageLoadOptions options = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_bro)
                .setResizeSizePx(DensityUtils.getScreenWidth(target.getContext()), DensityUtils.getScreenHeight(target.getContext()))
                .setForceStaticImage(DeviceUtils.isMemoryLow());
        if (isShieldUseLocalBg && roomInfo != null && !TextUtils.isEmpty(roomInfo.getBackPic())) {
            UxinImageLoader.getInstance().displayWithOptions(target, roomInfo.getBackPic(), options);
            return;
        }
        // Downloaded images may be stored encrypted: LocalImageSecurity decrypts them for display.
        LocalImageSecurity.displayImage(target, filePath, options);
    }
}

/*
 * Decides whether a live room's session belongs to this client, by comparing the room's recorded
 * client type and device type with this app's client code and tablet status. Any missing input, or
 * the caller's ignore flag, makes the answer true; otherwise both values must match exactly.
 */
package com.solrino.room.utils;

import android.text.TextUtils;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;

/**
 * 直播类型对比工具类
 */
public class LiveClientTypeChecker {

    private static final String TAG = "LiveClientTypeUtils";

    /**
     * Local device code compared with roomInfo.getDeviceType: PAD for tablets, OTHER for
     * everything else.
     */
    private static final String DEVICE_TYPE_OTHER = "0";
    private static final String DEVICE_TYPE_PAD = "1";

    /**
     * 是否立即开启用户直播的客户端<br>
     */
    public static boolean isStartLiveClient2(DataLiveRoomInfo roomInfo, boolean isIgnoreOtherDeviceWriteMessage) {
        // The ignore flag is checked first, so it wins even when roomInfo is null.
        if (isIgnoreOtherDeviceWriteMessage) {
            AppLogger.common(TAG, "isStartLiveClient() isIgnoreOtherDeviceWriteMessage is true, return true");
            return true;
        }
        if (roomInfo == null) {
            AppLogger.common(TAG, "isStartLiveClient() error: roomInfo is null! return true");
            return true;
        }
        String clientType = roomInfo.getClientType();
        String deviceType = roomInfo.getDeviceType();
        // A missing client or device type counts as a match, not a mismatch.
        if (TextUtils.isEmpty(clientType) || TextUtils.isEmpty(deviceType)) {
            AppLogger.common(TAG, "isStartLiveClient() error: clientType || deviceType is null! return true");
            return true;
        }
        String mClientType = NetConfigHolder.getNetConfig().getClientCode();
        boolean retClientType = TextUtils.equals(mClientType, clientType);
        // On a tablet the local code is "1", so a room with device type "0" gives false even when
        // the client codes are equal.
        String mDeviceType = DeviceUtils.isTabletDevice2(AppResources.getInstance().getContext()) ? DEVICE_TYPE_PAD : DEVICE_TYPE_OTHER;
        boolean retDeviceType = TextUtils.equals(mDeviceType, deviceType);
        boolean retClient = retClientType && retDeviceType;
        AppLogger.common(TAG, "isStartLiveClient() localClientType = " + mClientType + ", clientType = " + clientType
                + ", localDeviceType = " + mDeviceType + ", deviceType = " + deviceType + ", isStartLiveClient = " + retClient);
        return retClient;
    }
}

package com.solrino.room.dialog.manager;

import com.solrino.data.user.DataUserPermission;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  房间管理权限设置回调
 */
public interface PermissionCallback {

    /**
     * 权限设置成功
     *
     * @param roomId 房间号
     * @param userId 用户ID
     */
    void onPermissionGranted(@Nullable String nickname, long roomId, long userId,
            @NotNull DataUserPermission permissionBit);

    /**
     * 权限修改回调 （赋权或取消赋权）
     *
     * @param roomId     房间号
     * @param userId     用户id
     */
    void onPermissionChanged(long roomId, long userId, int permission, @NotNull DataUserPermission permissionBit);

    /**
     * 清除权限
     */
    void onPermissionCleared(long roomId);
}

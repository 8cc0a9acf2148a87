package com.solrino.video.material.volumeadjust;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * View contract for the volume adjust screen. getVolume and getSpeed may return null, so callers
 * must handle a missing value.
 */
public interface VolumeAdjustView extends BaseView {

    /**
     * 显示更多操作框
     */
    void showEditDialog();

    /**
     * 隐藏编辑对话框
     */
    void dismissDialog();

    /**
     * 设置素材名称
     *
     * @param materialName 素材名称
     */
    void setMaterialName(@Nullable String materialName);

    /**
     * 刷新音量
     */
    void refreshVolume();

    /**
     * 获取音量
     *
     * @return 音量
     */
    @Nullable
    Float getVolume();

    /**
     * 获取速度
     *
     * @return 速度
     */
    @Nullable
    Float getSpeed();

    /**
     * 更新封面图片
     *
     * @param coverPicUrl 封面图片地址
     */
    void updateCoverPic(@Nullable String coverPicUrl);
}

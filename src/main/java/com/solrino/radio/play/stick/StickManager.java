package com.solrino.radio.play.stick;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 置顶管理
 */
public interface StickManager {

    /**
     * Registers the action to run when a stick is cancelled. It must not be null.
     */
    void setStickCallback(@NotNull Function0<Unit> onCancelStick);

    /**
     * 刷新置顶状态
     */
    void refresh();

    /**
     * 是否能置顶
     *
     * @param setId
     * @return  true：可置顶，false：不可置顶
     */
    boolean canStick(@Nullable Long setId);

    /**
     * 是否是置顶
     *
     * @param radioId the drama, as RadioPlayView.isSubscribed takes it
     * @return  true：已置顶，false：未置顶
     */
    boolean isStick(@Nullable Long radioId);

    /**
     * 释放资源
     */
    void release();
}

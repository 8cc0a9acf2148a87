/*
 * Names the loading animation styles. SpinKitView asks SpinKitFactory for THREE_BOUNCE from this
 * list.
 */
package com.solrino.room.mic.spinkit;

/**
 * 加载动画样式，按序号取用（共15种）
 */
public enum SpinKitStyle {
    ROTATING_PLANE,
    DOUBLE_BOUNCE,
    WAVE,
    WANDERING_CUBES,
    PULSE,
    CHASING_DOTS,
    THREE_BOUNCE,
    CIRCLE,
    CUBE_GRID,
    FADING_CIRCLE,
    FOLDING_CUBE,
    ROTATING_CIRCLE,
    MULTIPLE_PULSE,
    PULSE_RING,
    MULTIPLE_PULSE_RING
}

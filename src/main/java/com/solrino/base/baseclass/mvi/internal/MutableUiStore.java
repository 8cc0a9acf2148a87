/*
 * Adds write access to an MVI store: reducer-based state updates and one-off events.
 */
package com.solrino.base.baseclass.mvi.internal;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 内部修改的接口
 */
public interface MutableUiStore<STATE extends IUIState, SINGLE_EVENT extends IUIEvent> extends MviStore<STATE, SINGLE_EVENT> {

    /**
     * Takes a function from the current state to its replacement.
     */
    void setState(@NotNull Function1<? super STATE, ? extends STATE> reducer);

    /**
     * 发送事件
     */
    void sendEvent(@NotNull SINGLE_EVENT event);

}

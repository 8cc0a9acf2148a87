/*
 * Extension helpers that let any BaseFragment reach the current live room through
 * LiveRoomDialogManager's singleton presenter and UI.
 */
package com.solrino.room.panel

import com.solrino.base.baseclass.BaseFragment
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView

/**
 * 获取直播间信息
 * */
fun BaseFragment.getRoomInfo(): DataLiveRoomInfo? = getRoomUI()?.roomInfo

/**
 * Returns false when no presenter is set.
 */
fun BaseFragment.isHost(): Boolean = getPresenter()?.isHost() ?: false

fun BaseFragment.getPresenter(): LiveRoomPresenter? = LiveRoomDialogManager.getInstance().roomPresenter

fun BaseFragment.getRoomUI(): LiveRoomView? = LiveRoomDialogManager.getInstance().roomUi

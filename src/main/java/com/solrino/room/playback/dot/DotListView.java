/*
 * View contract through which playback dot messages reach the screen for display.
 */
package com.solrino.room.playback.dot;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataLiveMsg;

import java.util.List;

public interface DotListView extends BaseView {

	public void showDotList(List<DataLiveMsg> msgList);
}

package com.solrino.room.redpacket;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of RedPacketMiddleTracker (RedPacketListDialogFragment).
 */
public interface RedPacketListView extends BaseView {
}

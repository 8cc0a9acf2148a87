package com.solrino.room.redpacket;

import com.solrino.room.network.data.DataRedPacketInfo;

import java.util.Comparator;

/**
 * Order of the room's red packet queue: the packet that can be grabbed first (earliest catchTime)
 * comes first; at equal times the older packet (smaller id) goes first. Null entries go last.
 */
public class RedPacketPriorityComparator implements Comparator<DataRedPacketInfo> {

    @Override
    public int compare(DataRedPacketInfo first, DataRedPacketInfo second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return 1;
        }
        if (second == null) {
            return -1;
        }
        int byTime = Long.compare(first.getCatchTime(), second.getCatchTime());
        if (byTime != 0) {
            return byTime;
        }
        return Long.compare(first.getId(), second.getId());
    }
}

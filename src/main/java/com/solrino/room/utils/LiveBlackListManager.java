/*
 * Keeps an ordered list of live-room entries plus a cursor, dataIndex, that marks the current
 * room. Insert, prepend and remove methods shift dataIndex so that it keeps pointing at the same
 * entry, and getCurrentRoom clamps it back into range before reading. pageSize acts as a base
 * offset: getRelativeRoom subtracts it from dataIndex plus the caller's offset, and updatePageSize
 * moves the cursor by any change in it. hasMore decides whether a cursor left out of range after a
 * removal is clamped to the list's end or wrapped around. Nothing here is synchronized.
 */
package com.solrino.room.utils;

import app.log.AppLogger;
import account.ServiceHub;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.data.DataLiveBlackBean;

import java.util.ArrayList;
import java.util.List;

public class LiveBlackListManager {
    private static final String TAG = "LiveBlackListUtil";

    /**
     * Not final; reset restores pageSize to this value.
     */
    private static int DEFAULT_PAGE_SIZE = 100000;

    private List<DataLiveBlackBean> blackList;
    private boolean hasMore;
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Index into blackList of the current room; it can fall out of range until getCurrentRoom
     * clamps it.
     */
    private int dataIndex;


    public LiveBlackListManager() {
        blackList = new ArrayList<>();
        hasMore = true;
        dataIndex = 0;
    }

    private void ensureList() {
        if (blackList == null) {
            blackList = new ArrayList<>();
        }
    }

    /**
     * Returns an empty list when no account is logged in. Entries missing room or user data are
     * skipped.
     */
    private List<DataLiveBlackBean> filterValidRooms(List<DataLiveBlackBean> list) {
        List<DataLiveBlackBean> list1 = new ArrayList<>();
        if (ServiceHub.getInstance().getAccountService().getAccount() == null) {
            return list1;
        }
        long id = ServiceHub.getInstance().getAccountService().getAccountId();
        for (int i = 0; i < list.size(); i++) {
            DataLiveBlackBean bean = list.get(i);
            if (bean.getRoomResp() == null || bean.getUserResp() == null) {
                continue;
            }
            //状态为4且价格为0的直播间，过滤掉自己的直播间
            if (bean.getRoomResp().getStatus() == 4
                    && bean.getRoomResp().getGoldPrice() == 0L
                    && bean.getUserResp().getId() != id) {
                list1.add(bean);
            }
        }
        return list1;
    }

    /**
     * Linear scan by room id; returns the first match, or -1 for a null room, an empty list or no
     * match.
     */
    private int indexOfRoom(DataLiveRoomInfo room) {
        int mPosition = -1;
        if (room == null) {
            return mPosition;
        }

        int size = size();
        if (blackList == null || size == 0) {
            return mPosition;
        }

        for (int i = 0; i < size; i++) {
            if (blackList.get(i).getRoomResp() == null) {
                continue;
            }
            if (blackList.get(i).getRoomResp().getRoomId() == room.getRoomId()) {
                mPosition = i;
                break;
            }
        }
        return mPosition;
    }


    /**
     * position may be 0 to size, and size appends. An empty list takes no ad at all, and no ad is
     * inserted at a slot that already holds one.
     */
    public void insertAd(int position, DataLiveBlackBean ad) {
        int size = size();
        if (blackList == null || size == 0) {
            AppLogger.liveInfo(TAG, "addAd() verticalList == null || size == 0");
            return;
        }
        if (position > size) {
            return;
        }
        if (position < size && blackList.get(position).isAdData()) {
            return;
        }
        blackList.add(position, ad);
        // Inserting at or before the cursor pushes the current room one step right. With dataIndex
        // 2, an ad inserted at 1 or 2 moves the current room to 3, so dataIndex becomes 3.
        if (position <= dataIndex) {
            dataIndex++;
        }
    }

    /**
     * 批量插入   可指定插入到头部还是尾部
     *
     * @param list   数据
     * @param first  true 清空后整体替换   false 逐条插入
     * @param ignore true 插入到尾部    false 插入到头部
     */
    public void addAll2(List<DataLiveBlackBean> list, boolean first, boolean ignore) {
        ensureList();
        if (list != null && list.size() > 0) {
            // Full replacement skips the duplicate and null-room checks, does not copy the source
            // code, and leaves dataIndex as it was.
            if (first) {
                blackList.clear();
                blackList.addAll(list);
            } else {
                for (DataLiveBlackBean bean : list) {
                    // Duplicates are judged by DataLiveBlackBean.equals, not by room id.
                    if (blackList.contains(bean)) {
                        continue;
                    }
                    if (bean.getRoomResp() == null) {
                        continue;
                    }
                    bean.getRoomResp().setRoomSourceCode(bean.getRecommendSource());
                    if (ignore) {
                        blackList.add(bean);
                    } else {
                        // Entries are prepended one at a time, so [A, B] ends up as B, A ahead of
                        // the old entries; each prepend moves the cursor by one to stay on the
                        // same room.
                        blackList.add(0, bean);
                        dataIndex++;
                    }
                }
            }
        }
        AppLogger.liveInfo(TAG, "addAll() verticalList.size = " + blackList.size() + ", dataIndex = " + dataIndex);
    }

    /**
     * 插入第一个活跃直播间数据
     *
     * @param list        数据
     * @param sourceCode  来源
     */
    public void addFirstLiveData2(DataLiveBlackBean list, int sourceCode) {
        ensureList();
        if (list == null || list.getRoomResp() == null) {
            return;
        }
        list.getRoomResp().setRoomSourceCode(sourceCode);
        // dataIndex is not reset here; with one entry left, getCurrentRoom clamps any larger
        // cursor to 0.
        blackList.clear();
        blackList.add(list);
        AppLogger.liveInfo(TAG, "addFirstLiveData() cur roomID：" + list.getRoomResp().getRoomId());
    }

    public int getPageSize() {
        return pageSize;
    }

    public int size() {
        return blackList == null ? 0 : blackList.size();
    }

    public DataLiveBlackBean getRelativeRoom(int offset) {
        int size = size();
        if (blackList == null || size == 0) {
            return null;
        }

        // Offsets are measured around pageSize. With the default pageSize 100000 and dataIndex 3,
        // offset 100001 gives 4 and offset 99999 gives 2.
        int mOffset = dataIndex + offset - pageSize;
        // Any negative index maps to the last entry and any index past the end maps to the first,
        // rather than wrapping by the full distance.
        if (mOffset < 0) {
            mOffset = size - 1;
        }
        if (mOffset >= size) {
            mOffset = 0;
        }
        return blackList.get(mOffset);
    }

    public int getDataIndex() {
        return dataIndex;
    }

    /**
     * Returns the internal list itself, so changes a caller makes through it do not move
     * dataIndex.
     */
    public List<DataLiveBlackBean> getList() {
        ensureList();
        return blackList;
    }

    public DataLiveBlackBean getCurrentRoom() {
        int size = size();
        if (blackList == null || size == 0) {
            AppLogger.liveInfo(TAG, "getLiveRoomData() verticalList == null || size == 0!");
            return null;
        }
        // Clamping writes the corrected value back into dataIndex, so calling this getter can
        // change later results of getDataIndex.
        if (size <= dataIndex) {
            AppLogger.liveInfo(TAG, "getLiveRoomData() size <= dataIndex, size = " + size + ", dataIndex = " + dataIndex);
            dataIndex = size - 1;
        }
        if (dataIndex < 0) {
            AppLogger.liveInfo(TAG, "getLiveRoomData() dataIndex < 0");
            dataIndex = 0;
        }
        if (dataIndex == 0) {
            AppLogger.liveInfo(TAG, "getLiveRoomData() dataIndex = 0, size = " + size);
        }
        return blackList.get(dataIndex);
    }

    /**
     * Matches by room id, like indexOfRoom, and skips entries with no room data.
     */
    public boolean containsRoom(DataLiveRoomInfo room) {
        if (room == null) {
            return false;
        }
        int size = size();
        if (blackList == null || size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (blackList.get(i).getRoomResp() != null
                    && blackList.get(i).getRoomResp().getRoomId() == room.getRoomId()) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void removeRoom(DataLiveRoomInfo room, boolean remove) {
        if (room == null) {
            return;
        }
        if (blackList == null || size() == 0) {
            return;
        }
        int mPosition = indexOfRoom(room);
        if (mPosition < 0) {
            return;
        }

        AppLogger.liveInfo(TAG, "remove() start dataIndex = " + dataIndex + ", mPosition = " + mPosition);

        blackList.remove(mPosition);
        // Removing an entry before the cursor shifts the current room left. Removing the current
        // room with remove true keeps the index, so the next entry becomes current; with remove
        // false the index steps back to the previous entry.
        if (mPosition < dataIndex) {
            dataIndex--;
        } else if (mPosition == dataIndex) {
            if (!remove) {
                dataIndex--;
            }
        }

        int size = size();
        // Given [A, B, C] with dataIndex 2, removing C with remove true leaves dataIndex 2 on a
        // list of size 2. hasMore clamps it to 1, and otherwise it wraps to 0.
        if (dataIndex >= size) {
            if (hasMore) {
                dataIndex = size - 1;
            } else {
                dataIndex -= size;
            }
        }
        // If the list becomes empty while hasMore is true, the step above sets -1 and this step
        // brings it back to 0.
        if (dataIndex < 0) {
            if (hasMore) {
                dataIndex = 0;
            } else {
                dataIndex += size;
            }
        }
        AppLogger.liveInfo(TAG, "remove() end dataIndex = " + dataIndex);
    }

    public void reset() {
        if (blackList != null && blackList.size() > 0) {
            blackList.clear();
        }
        pageSize = DEFAULT_PAGE_SIZE;
        setDataIndex(0);
        setHasMore(true);
    }

    /**
     * Moves the cursor by the change in pageSize and then wraps it by at most one list length.
     * With size 5, dataIndex 2 and pageSize going from 100000 to 100001, dataIndex becomes 3.
     */
    public void updatePageSize(int newSize) {
        int offset = newSize - pageSize;
        dataIndex += offset;
        int size = size();
        if (dataIndex >= size) {
            dataIndex -= size;
        }
        if (dataIndex < 0) {
            dataIndex += size;
        }
        pageSize = newSize;
    }

    public void setDataIndex(int index) {
        dataIndex = index;
    }

    public void setHasMore(boolean more) {
        hasMore = more;
    }
}

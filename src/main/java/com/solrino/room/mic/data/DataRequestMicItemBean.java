/*
 * Models one page of a room's mic request list: room-wide connection state, the mode, and a list
 * of DataBean entries. Each entry is one user who asked to join or is already on mic. An entry
 * keeps its status (0 waiting, 1 connected), its timers and money figures, and list-only fold
 * state for the request reason, and it picks a random avatar frame for display. Entries are equal
 * when their communicateId matches, so lists of them can be searched or deduplicated by that id
 * alone.
 */
package com.solrino.room.mic.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.im.DataIMAvatarDecorFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class DataRequestMicItemBean implements BaseData {

    private int count;
    private int isInWaitList;
    private int status;
    private int maxDuration;
    private long minAmount;
    private long communicateId;
    private long totalAmount;
    private int communicateStatus;
    /**
     * The room's mic mode; 2 is the queue mode (BaseMicQueueManager.isSpecialModeCode).
     */
    private int mode;
    /**
     * Set by the client when the first page arrives; the countdowns run from it.
     */
    private long firstPageDataResponseTime;

    /**
     * Null until set; the getter returns this list itself, so changes made through it reach this
     * object.
     */
    private List<DataBean> data;

    public int getMode() {
        return mode;
    }

    public boolean isMicQueueModel() {
        return mode == 2;
    }

    public long getFirstPageDataResponseTime() {
        return firstPageDataResponseTime;
    }

    public void setFirstPageDataResponseTime(long firstPageDataResponseTime) {
        this.firstPageDataResponseTime = firstPageDataResponseTime;
    }

    public long getCommunicateId() {
        return communicateId;
    }

    public int getCommunicateStatus() {
        return communicateStatus;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getIsInWaitList() {
        return isInWaitList;
    }

    /**
     * Widens the int field to long, while setMaxDuration takes an int.
     */
    public long getMaxDuration() {
        return maxDuration;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setCommunicateId(long communicateId) {
        this.communicateId = communicateId;
    }

    public void setCommunicateStatus(int communicateStatus) {
        this.communicateStatus = communicateStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIsInWaitList(int isInWaitList) {
        this.isInWaitList = isInWaitList;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinAmount(long minAmount) {
        this.minAmount = minAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * One user in the request list. Its status field is read by getStatus, isOnMic, isWaiting and
     * isConnecting, and it is written by both setStatus and setWaiting.
     */
    public static class DataBean {

        private String nickname;
        private String headPortraitUrl;
        private long id;

        /**
         * Connected time for the mic timer; getTime(boolean) returns it outside mic queue mode.
         */
        private long time;

        private long amount;
        private int status;
        /**
         * The only field that equals and hashCode look at.
         */
        private long communicateId;
        private String isAnchor;

        private byte isVip;
        private int clientType;
        private String applyTime;
        private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;
        private FansGroupResp fansGroupResp;
        private int customStatus;

        /**
         * 头像框
         */
        private List<DataAvatarFrame> avatarFrameList;

        private String introduction;

        /**
         * The request reason whose measured line count and shown lines are kept in micReasonLines
         * and micReasonMaxLines.
         */
        private String reason;
        private String vidInfo;

        private int intimacy;
        private int source;
        /**
         * The mic reason's measured line count (0 until the adapter has measured it) and the lines
         * it may show: 3 while folded, Integer.MAX_VALUE once unfolded. Both are list state, kept on
         * the item so the fold survives view recycling.
         */
        private int micReasonLines;
        private int micReasonMaxLines = 3;
        /**
         * Mic queue mode: the connect countdown left (ms) when the list was fetched, and the time
         * the connection ends.
         */
        private long countDownTime;
        private long communicateEndTime;

        public long getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public long getCommunicateEndTime() {
            return communicateEndTime;
        }

        public void setCommunicateEndTime(long communicateEndTime) {
            this.communicateEndTime = communicateEndTime;
        }

        /**
         * The mic timer's value: the server countdown in mic queue mode, else the connected time.
         */
        public long getTime(boolean isMicQueueModel) {
            return isMicQueueModel ? countDownTime : time;
        }

        /**
         * Waiting in the request list, not yet on mic (status 0).
         */
        public boolean isWaiting() {
            return status == 0;
        }

        /**
         * Connected, on mic (status 1).
         */
        public boolean isConnecting() {
            return status == 1;
        }

        /**
         * Returns 0 until the item is measured, so a caller can tell an unmeasured item from a
         * measured one.
         */
        public int getMicReasonLines() {
            return micReasonLines;
        }

        public void setMicReasonLines(int micReasonLines) {
            this.micReasonLines = micReasonLines;
        }

        public int getMicReasonMaxLines() {
            return micReasonMaxLines;
        }

        /**
         * Integer.MAX_VALUE unfolds the reason, and 3 folds it back to the field's default.
         */
        public void setMicReasonMaxLines(int micReasonMaxLines) {
            this.micReasonMaxLines = micReasonMaxLines;
        }

        /**
         * Always returns a one-element list. With no frames, the single entry carries a null url;
         * with one frame, it gets that frame's url. With several frames, a random index is drawn
         * on each call, so three frames give index 0, 1 or 2, and repeated binds of the same item
         * may show different frames.
         */
        public List<DataIMAvatarDecorFrame> getRandomAvatarDecor() {

            List<DataIMAvatarDecorFrame> decorFrames = new ArrayList<>();
            List<DataAvatarFrame> avatarFrameList = getAvatarFrameList();

            String picUrl = null;
            if (null != avatarFrameList && avatarFrameList.size() > 0) {
                if (avatarFrameList.size() == 1) {
                    DataAvatarFrame dataAvatarFrame = avatarFrameList.get(0);
                    picUrl = dataAvatarFrame.getPicUrl();
                } else {
                    // nextInt(size) yields 0 to size-1, so the index always fits get.
                    int rdm = getRandom().nextInt(avatarFrameList.size());
                    DataAvatarFrame dataAvatarFrame = avatarFrameList.get(rdm);
                    picUrl = dataAvatarFrame.getPicUrl();
                }
            }

            DataIMAvatarDecorFrame decorFrame = new DataIMAvatarDecorFrame();
            decorFrame.setUrl(picUrl);
            decorFrames.add(decorFrame);
            return decorFrames;
        }

        /**
         * Static, so it is shared by every DataBean and holds no state of any one item.
         */
        private static Random random;

        private Random getRandom() {
            // Built once on the first call from any item, then reused.
            if (null == random) {
                random = new Random();
            }
            return random;
        }

        public long getAmount() {
            return amount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public List<DataAvatarFrame> getAvatarFrameList() {
            return avatarFrameList;
        }

        public int getClientType() {
            return clientType;
        }

        public long getCommunicateId() {
            return communicateId;
        }

        public int getCustomStatus() {
            return customStatus;
        }

        public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
            return fansGroupLevelInfoResp;
        }

        public FansGroupResp getFansGroupResp() {
            return fansGroupResp;
        }

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public long getId() {
            return id;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getIsAnchor() {
            return isAnchor;
        }

        public byte getIsVip() {
            return isVip;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReason() {
            return reason;
        }

        public int getSource() {
            return source;
        }

        public int getStatus() {
            return status;
        }

        public long getTime() {
            return time;
        }

        public String getVidInfo() {
            return vidInfo;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAvatarFrameList(List<DataAvatarFrame> avatarFrameList) {
            this.avatarFrameList = avatarFrameList;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public void setCommunicateId(long communicateId) {
            this.communicateId = communicateId;
        }

        public void setCustomStatus(int customStatus) {
            this.customStatus = customStatus;
        }

        public void setFansGroupLevelInfoResp(DataFansGroupLevelInfoResp fansGroupLevelInfoResp) {
            this.fansGroupLevelInfoResp = fansGroupLevelInfoResp;
        }

        public void setFansGroupResp(FansGroupResp fansGroupResp) {
            this.fansGroupResp = fansGroupResp;
        }

        public void setHeadPortraitUrl(String headPortraitUrl) {
            this.headPortraitUrl = headPortraitUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public void setIsVip(byte isVip) {
            this.isVip = isVip;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setVidInfo(String vidInfo) {
            this.vidInfo = vidInfo;
        }

        /**
         * Writes the same status field as setStatus: 0 marks waiting and 1 connected, as isWaiting
         * and isConnecting read them.
         */
        public void setWaiting(int status) {
            this.status = status;
        }

        /**
         * Returns the raw status code rather than a boolean: 1 means connected, 0 waiting, and any
         * other value fails both checks.
         */
        public int isOnMic() {
            return status;
        }

        /**
         * Compares only communicateId, so two entries for the same request with a different
         * nickname, status or timers are equal. Because it uses getClass rather than instanceof, a
         * subclass instance never equals a plain DataBean.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DataBean dataBean = (DataBean) o;
            return communicateId == dataBean.communicateId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(communicateId);
        }
    }
}

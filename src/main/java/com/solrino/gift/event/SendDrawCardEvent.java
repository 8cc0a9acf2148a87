package com.solrino.gift.event;

/**
 * Posted when a draw card is sent to a receiver from the page whose hash code is given.
 */
public class SendDrawCardEvent {
    private long drawCardId;
    private long receiveId;
    private String receiverName;
    private int syncPageHashCode;

    public SendDrawCardEvent(long drawCardId, long receiveId, String receiverName, int syncPageHashCode) {
        this.drawCardId = drawCardId;
        this.receiveId = receiveId;
        this.receiverName = receiverName;
        this.syncPageHashCode = syncPageHashCode;
    }

    public long getDrawCardId() {
        return drawCardId;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getSyncPageHashCode() {
        return syncPageHashCode;
    }
}

package com.solrino.sharedbox.radio;

/**
 * Tells the pages that show a radio drama that it changed: its favorite state (EVENT_FAVORITE),
 * the drama itself (EVENT_DRAMA) or its free gifts (EVENT_FREE_GIFT). The type names the sender,
 * so that it can skip its own event.
 */
public class RadioFavoriteEvent {

    public static final int EVENT_FAVORITE = 1;
    public static final int EVENT_DRAMA = 2;
    public static final int EVENT_FREE_GIFT = 10;

    private final int eventType;
    private final long radioId;
    private int favoriteStatus;
    private int type;

    public RadioFavoriteEvent(int eventType, long radioId) {
        this.eventType = eventType;
        this.radioId = radioId;
    }

    public RadioFavoriteEvent(int eventType, long radioId, int favoriteStatus) {
        this(eventType, radioId);
        this.favoriteStatus = favoriteStatus;
    }

    public RadioFavoriteEvent(int eventType, long radioId, int favoriteStatus, int type) {
        this(eventType, radioId, favoriteStatus);
        this.type = type;
    }

    public long getRadioId() {
        return radioId;
    }

    public long getSetId() {
        return radioId;
    }

    public int getType() {
        return type;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getIsFavorite() {
        return favoriteStatus;
    }

    public int getState() {
        return favoriteStatus;
    }

    public boolean isFavorite() {
        return favoriteStatus == 1;
    }

    public boolean isValid() {
        return radioId > 0;
    }

    public boolean isFavoriteType() {
        return eventType == EVENT_FAVORITE;
    }

    public boolean isDramaType() {
        return eventType == EVENT_DRAMA;
    }

    public boolean isFreeGiftType() {
        return eventType == EVENT_FREE_GIFT;
    }

    public boolean isGiftType() {
        return isFreeGiftType();
    }
}

package com.solrino.room.event;

/**
 * Asks the room (or the guardian group page) to open the guard gift panel at a gear.
 */
public class ShowGuardGiftEvent {

    private int gearId;
    private int pageType;
    private boolean hideGuardGroup;

    public int getGearId() {
        return gearId;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean getHideGuardGroup() {
        return hideGuardGroup;
    }

    public ShowGuardGiftEvent(int gearId, int pageType, boolean hideGuardGroup) {
        this.gearId = gearId;
        this.pageType = pageType;
        this.hideGuardGroup = hideGuardGroup;
    }

    public ShowGuardGiftEvent(int gearId, boolean hideGuardGroup) {
        this(gearId, 0, hideGuardGroup);
    }
}

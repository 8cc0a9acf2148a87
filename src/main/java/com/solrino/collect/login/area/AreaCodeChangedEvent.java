package com.solrino.collect.login.area;

/**
 * Posted (sticky) when the user picks a phone area code in SelectAreaCodeActivity.
 */
public class AreaCodeChangedEvent {

    private final int areaCode;

    public AreaCodeChangedEvent(int areaCode) {
        this.areaCode = areaCode;
    }

    public int getAreaCode() {
        return areaCode;
    }
}

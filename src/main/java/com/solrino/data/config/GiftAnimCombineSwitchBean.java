/*
 * Holds one boolean switch, read through a method that shares the field's name.
 */
package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class GiftAnimCombineSwitchBean implements BaseData {
    private boolean middleGiftSwitchState;
    public boolean middleGiftSwitchState() {
        return middleGiftSwitchState;
    }
}

package com.solrino.data.config;

import com.solrino.base.network.BaseData;

public class GiftAnimCombineSwitchBean implements BaseData {
    public boolean middleGiftSwitchState() {
        return false;
    }
}

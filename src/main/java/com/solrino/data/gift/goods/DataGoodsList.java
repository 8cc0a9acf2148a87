/*
 * Describes a gift panel's goods data: a flat goods list, tabbed common, personal and vip lists,
 * combo settings, a first charge banner and several texts. The flat list and the tabbed lists are
 * separate fields, and nothing here keeps them in step.
 */
package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.data.recharge.DataFirstChargeBanner;
import java.util.ArrayList;
import java.util.List;

public class DataGoodsList implements BaseData {
    private String exchangeGlodText;
    private DataFirstChargeBanner firstChargeBanner;
    private String iconUrl;
    private String jumpUrl;
    private List<DataGoods> list;
    /**
     * maxComboCount is 0 when not filled, and it is stored apart from customComboSwitcher.
     */
    private int maxComboCount;
    private String nobleJumpText;
    /**
     * showText is an int rather than a boolean, and its values are not interpreted here.
     */
    private int showText;
    private TabGift tabGift;
    private boolean customComboSwitcher;

    public String getExchangeGlodText() {
        return exchangeGlodText;
    }

    public DataFirstChargeBanner getFirstChargeBanner() {
        return firstChargeBanner;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<DataGoods> getList() {
        return list;
    }

    public int getMaxComboCount() {
        return maxComboCount;
    }

    public String getNobleJumpText() {
        return nobleJumpText;
    }

    public int getShowText() {
        return showText;
    }

    public TabGift getTabGift() {
        return tabGift;
    }

    public boolean isCustomComboSwitcher() {
        return customComboSwitcher;
    }

    /**
     * The vip list holds noble gift items while common and personal hold goods, so the three lists
     * cannot be merged into one without a conversion.
     */
    public static class TabGift implements BaseData {
        private ArrayList<DataGoods> common;
        private ArrayList<DataGoods> personal;
        private ArrayList<DataNobleGIftItem> vip;

        public ArrayList<DataGoods> getCommon() {
            return common;
        }

        public ArrayList<DataGoods> getPersonal() {
            return personal;
        }

        public ArrayList<DataNobleGIftItem> getVip() {
            return vip;
        }
    }
}

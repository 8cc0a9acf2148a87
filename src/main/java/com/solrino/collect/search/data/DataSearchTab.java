/*
 * Holds the list of search tabs, each with a display name, an int type and its own list of sort
 * groups. Both classes are plain containers with no validation, so any list may be null.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

public class DataSearchTab implements BaseData{
    private List<Tab> searchTabRespList;
    public List<Tab> getSearchTabRespList() {
        return searchTabRespList;
    }
    public void setSearchTabRespList(List<Tab> searchTabRespList) {
        this.searchTabRespList = searchTabRespList;
    }
    public static class Tab implements BaseData{
        /**
         * Named values for type. Codes such as 4, 6, 7 and 11 to 19 are not assigned, and nothing
         * in this class checks type against these constants.
         */
        public static final int FEED_COMBINE = 1;
        public static final int FEED_LIVE = 2;
        public static final int FEED_USER = 3;
        public static final int FEED_RADIO = 5;
        public static final int FEED_GROUP = 8;
        public static final int FEED_ALBUM = 9;
        public static final int FEED_NOVEL = 10;
        public static final int FEED_MUSIC = 20;
        public static final int FEED_POST = 21;
        public static final int FEED_PRODUCTS = 22;
        public static final int FEED_PLAY_LET = 25;
        public static final int FEED_SHOP = 26;

        private String name;
        private int type;
        /**
         * Declared as ArrayList rather than List, so the setter and its callers must supply that
         * concrete type.
         */
        private ArrayList<DataSearchGroupSort> sortGroupRespList;
        public String getName() {
            return name;
        }
        public ArrayList<DataSearchGroupSort> getSortGroupRespList() {
            return sortGroupRespList;
        }
        public int getType() {
            return type;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setSortGroupRespList(ArrayList<DataSearchGroupSort> sortGroupRespList) {
            this.sortGroupRespList = sortGroupRespList;
        }
        public void setType(int type) {
            this.type = type;
        }
    }
}

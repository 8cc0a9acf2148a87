/*
 * Wraps a single nested DisplayResp; the outer class only gets, sets and prints it. DisplayResp
 * carries desc, name and headUrl, three slot id strings and two booleans. Only the booleans have
 * setters, so the strings stay as they were filled in.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

/**
 * The ad settings of the novel reader: which ad slots to use and whether the end-of-chapter and
 * single-page ads are shown.
 */
public class DataNovelAdShowConfig implements BaseData {
    private DisplayResp displayResp;

    public DisplayResp getDisplayResp() {
        return displayResp;
    }

    public void setDisplayResp(DisplayResp displayResp) {
        this.displayResp = displayResp;
    }

    @Override
    public String toString() {
        // String concatenation prints a null displayResp as "null" and otherwise calls
        // DisplayResp.toString.
        return "DataNovelAdShowConfig{displayResp=" + displayResp + "}";
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DisplayResp implements BaseData {
        private String desc;
        private String name;
        private String headUrl;
        private String videoSlotId;
        private String singlePageSlotId;
        private String endChapterSlotId;
        private boolean chapterEndAdv;
        private boolean singlePageAdv;

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getVideoSlotId() {
            return videoSlotId;
        }

        public String getSinglePageSlotId() {
            return singlePageSlotId;
        }

        public String getEndChapterSlotId() {
            return endChapterSlotId;
        }

        public boolean isChapterEndAdv() {
            return chapterEndAdv;
        }

        public void setChapterEndAdv(boolean chapterEndAdv) {
            this.chapterEndAdv = chapterEndAdv;
        }

        public boolean isSinglePageAdv() {
            return singlePageAdv;
        }

        public void setSinglePageAdv(boolean singlePageAdv) {
            this.singlePageAdv = singlePageAdv;
        }

        @Override
        public String toString() {
            // Lists only the slot ids and the two flags; desc, name and headUrl are left out of
            // the output.
            return "DisplayResp{videoSlotId=" + videoSlotId + ", singlePageSlotId=" + singlePageSlotId
                    + ", endChapterSlotId=" + endChapterSlotId + ", chapterEndAdv=" + chapterEndAdv
                    + ", singlePageAdv=" + singlePageAdv + "}";
        }
    }
}

/*
 * Declares the envelope for one page of gift links. BaseResponse carries the Data class below,
 * which holds the page's entries, a paging cursor and whether more pages follow.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataDramaGiftLinkResp;
import java.util.List;

public class ResponseGiftLinkList extends BaseResponse<ResponseGiftLinkList.Data> {
    /**
     * One page of the user's gift links.
     */
    public static class Data implements BaseData {
        /**
         * Paging cursor sent with this page; the class only reads it and never sets it.
         */
        private long cursor;
        private boolean hasNextPage;
        private List<DataDramaGiftLinkResp> presentList;

        public long getCursor() {
            return cursor;
        }

        public boolean getHasNextPage() {
            return hasNextPage;
        }

        public List<DataDramaGiftLinkResp> getPresentList() {
            return presentList;
        }
    }
}

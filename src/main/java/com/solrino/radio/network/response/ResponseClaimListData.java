/*
 * Response envelope for one page of claims made on a gift link. The nested Data holds the link,
 * the page's claim items and the paging state.
 */
package com.solrino.radio.network.response;

import com.solrino.base.network.BaseData;
import com.solrino.base.network.BaseResponse;
import com.solrino.radio.network.data.DataClaimItem;
import com.solrino.radio.network.data.DataDramaGiftLinkResp;
import java.util.List;

public class ResponseClaimListData extends BaseResponse<ResponseClaimListData.Data> {
    /**
     * One page of a gift link's claims, with the link itself.
     */
    public static class Data implements BaseData {
        private DataDramaGiftLinkResp dramaGiftLinkResp;
        /**
         * Paging position that comes with this page. Read it together with hasNextPage to tell
         * whether another page of claims follows.
         */
        private long cursor;
        private boolean hasNextPage;
        private List<DataClaimItem> receiveList;

        public DataDramaGiftLinkResp getDramaGiftLinkResp() {
            return dramaGiftLinkResp;
        }

        public long getCursor() {
            return cursor;
        }

        /**
         * Named with get rather than is. It is false when the field was never set.
         */
        public boolean getHasNextPage() {
            return hasNextPage;
        }

        /**
         * Returned as stored. It may be null when the page has no items.
         */
        public List<DataClaimItem> getReceiveList() {
            return receiveList;
        }
    }
}

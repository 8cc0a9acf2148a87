/*
 * Keeps the paging state for a column's room list and feeds the view. initFromIntent reads the pay
 * type and column data, shows the column and requests page 1. loadNextPage advances the page while
 * hasMore is set. Each response is appended to one accumulated list, which is passed whole to
 * showRoomList.
 */
package com.solrino.kilaaudio.user.pay;

import android.content.Intent;

import app.api.ApiRequests;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLives;
import com.solrino.response.ResponseLivesList;

import java.util.ArrayList;
import java.util.List;

public class PayChannelChoosePresenter extends BasePresenter2<PayChannelChooseView> {
    private long columnId;
    private List<DataLiveRoomInfo> rooms;
    /**
     * The page number starts at 1. It moves forward before each next-page request and back by one
     * on failure, so the same page is requested again.
     */
    private int pageIndex = 1;
    /**
     * Cleared once a page returns no rooms, which stops further page requests.
     */
    private boolean hasMore = true;
    private void loadRooms(long columnId){
        this.columnId = columnId;
        // Ids of zero or below send no request.
        if(columnId > 0){
            ApiRequests.getInstance().getLivesList(columnId, pageIndex, 50, PayChannelChooseActivity.PAGE_TAG, new ApiResponseCallback<ResponseLivesList>() {
                @Override
                public void onFailure2(Throwable throwable) {
                    // Page 1 is never decremented, so the index stays at 1 or above.
                    if(pageIndex > 1){
                        pageIndex --;
                    }
                    // The view may be gone by the time the callback runs, so it is checked before
                    // use.
                    if(getUI() != null && !getUI().isDestoryed()){
                        getUI().hideIfEmpty();
                    }
                }

                @Override
                public void onSuccess(ResponseLivesList responseLivesList) {
                    if(getUI() != null && !getUI().isDestoryed() && responseLivesList != null){
                        DataLives dataLives = responseLivesList.getData();
                        if(dataLives != null){
                            // Pages accumulate here, so showRoomList always receives every room
                            // loaded so far.
                            rooms.addAll(dataLives.getData());
                            getUI().showRoomList(rooms, dataLives.getDataTotal());
                            // An empty page means the end of the list was reached.
                            if(dataLives.getData().size() == 0){
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                        }else {
                            getUI().hideIfEmpty();
                        }
                    }
                }
            });
        }

    }

    public void loadNextPage(){
        if(hasMore){
            pageIndex ++;
            loadRooms(columnId);
        }
    }

    public void initFromIntent(Intent intent) {
        int notPayChannel = intent.getIntExtra("paytype", 0);
        if (notPayChannel != 0) {
            if (notPayChannel == 1) {
                // The room list is created only for pay type 1; other values leave it unset and
                // send no requests.
                rooms = new ArrayList<>();
                DataColumnInfo columnInfo = (DataColumnInfo) intent.getSerializableExtra("data");
                if(columnInfo != null){
                    getUI().showColumnInfo(columnInfo);
                    loadRooms(columnInfo.getCategoryId());
                }
            }
        }
    }
}

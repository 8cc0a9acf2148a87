/*
 * Fetches a room's playlist and passes the result to the dialog's view interface. A successful
 * response with list items or a current title goes to setPlaylist, while a failure or an empty
 * successful response goes to showEmptyView. Both callbacks stop early once the host activity is
 * destroyed, so a late network reply does not touch a dead view.
 */
package com.solrino.room.restroom

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.response.ResponseRestRoomPlaylist

class RestRoomPlaylistPresenter : BasePresenter2<RestRoomPlaylistView>() {

    fun loadPlaylist(roomId: Long) {
        ApiLiveModel.getDefault()
            .getRestRoomPlaylist(
                ui?.pageName,
                roomId,
                object : ApiResponseCallback<ResponseRestRoomPlaylist>() {
                    override fun onFailure2(throwable: Throwable) {
                        if (isActivityDestoryed) {
                            return
                        }
                        ui?.showEmptyView()
                    }

                    override fun onSuccess(response: ResponseRestRoomPlaylist?) {
                        if (isActivityDestoryed) {
                            return
                        }
                        // A null response calls neither view method, so the view keeps whatever it
                        // was showing.
                        if (response != null) {
                            // The playlist is shown when it has items or at least a current title
                            if (response.isSuccess && ((response.data?.contentList?.size?:0) > 0 || (response.data?.curContent?.contentTitle?.isNotEmpty() == true))) {
                                ui?.setPlaylist(response.data)
                            } else {
                                ui?.showEmptyView()
                            }
                        }
                    }
                })
    }
}

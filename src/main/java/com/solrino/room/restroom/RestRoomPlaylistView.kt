package com.solrino.room.restroom

import com.solrino.base.baseclass.BaseView
import com.solrino.room.network.data.DataRestRoomPlaylist

/**
 * RestRoomPlaylistPresenter's view (RestRoomPlaylistDialog): shows the rest room's playlist, or the
 * empty view when it has neither items nor a current title.
 */
interface RestRoomPlaylistView : BaseView {

    fun setPlaylist(playlist: DataRestRoomPlaylist)

    fun showEmptyView()
}

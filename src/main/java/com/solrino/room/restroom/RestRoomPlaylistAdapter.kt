/*
 * Shows a list of rest-loop playlist entries, one title per row. setPlaylist replaces the
 * adapter's own list with the given entries and redraws every row. onCreateViewHolder inflates
 * each row, and onBindViewHolder writes the entry's contentTitle into it.
 */
package com.solrino.room.restroom

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.room.R
import com.solrino.room.core.data.DataRestLoopPlay

class RestRoomPlaylistAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list. setPlaylist copies the entries in, so later changes to the
     * caller's list do not show until setPlaylist is called again.
     */
    private var playlist: MutableList<DataRestLoopPlay> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setPlaylist(newPlaylist: List<DataRestLoopPlay>?) {
        // A null argument leaves the current rows and triggers no refresh. An empty list clears
        // every row.
        newPlaylist?.run {
            if (playlist.size > 0) {
                playlist.clear()
            }
            playlist.addAll(this)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = playlist.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PlaylistViewHolder(inflater.inflate(R.layout.item_rest_room_play_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only PlaylistViewHolder is ever created here, so this cast holds for every bound row.
        val holder = holder as PlaylistViewHolder
        playlist[position].run {
            holder.titleView?.text = contentTitle
        }
    }

    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable, so a layout without this id skips setting the title instead of throwing.
         */
        var titleView: TextView? = view.findViewById(R.id.tv_content_title)
    }
}

package com.solrino.room.pk.adapter

import com.solrino.room.pk.data.DataPkSettings

/**
 * A PK duration picked in DurationSelectAdapter.
 */
interface DurationSelectListener {
    fun onItemClick(item: DataPkSettings.DurationEntity)
}

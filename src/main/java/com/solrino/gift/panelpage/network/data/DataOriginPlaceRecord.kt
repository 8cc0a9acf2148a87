/*
 * Holds one origin place record whose equality and hash use only id, so two records with the same
 * id match even when name or time differ.
 */
package com.solrino.gift.panelpage.network.data

import com.solrino.base.network.BaseData
import java.util.Objects

data class DataOriginPlaceRecord(
    var id: Long?,
    var contentName: String?,
    var createTime: Long?
    ): BaseData {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as DataOriginPlaceRecord
        return id == that.id
    }

    override fun hashCode(): Int {
        // Hashes id alone to stay consistent with equals.
        return Objects.hash(id)
    }

    override fun toString(): String {
        return "DataOriginPlaceRecord(id=$id, contentName=$contentName, createTime=$createTime)"
    }
}

package com.solrino.person.prinolia.racemap.data

import com.solrino.base.network.BaseData

/**
 * Layout of the gift race map, parsed from a tier's uiConfig json: the map's design size, and for
 * one race its position (x, y), size, drawing order (z) and the position of its label.
 */
class DataMapUIConfig : BaseData {
    var width: Int = 0

    var height: Int = 0

    var x: Int = 0

    var y: Int = 0

    var z: Float = 0f

    var raceLabelX: Int = 0

    var raceLabelY: Int = 0
}

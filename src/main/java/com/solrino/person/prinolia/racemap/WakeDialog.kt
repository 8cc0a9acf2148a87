package com.solrino.person.prinolia.racemap

import com.solrino.data.gift.wall.DataPrinoLia

/**
 * The gift map page (RaceMapFragment) as the gift handbook opened over it sees it: the handbook
 * closes through dismiss, and a section chosen in its arc tabs is focused on the map.
 */
interface WakeDialog {

    fun dismiss()

    fun onWallChanged(wall: DataPrinoLia?)

    fun onMapItemSelected(sectionId: Long)

    fun getCurrentWall(): DataPrinoLia?
}

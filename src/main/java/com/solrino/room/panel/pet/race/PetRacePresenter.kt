package com.solrino.room.panel.pet.race

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * PetRaceDialog's presenter: the dialog shows the race page from its arguments, so it asks this one for nothing.
 */
class PetRacePresenter : BasePresenter2<PetRaceView>()

package com.solrino.room.panel.pet.race

import com.solrino.base.baseclass.BaseView

/**
 * PetRaceDialog's view: the dialog shows the race page from its arguments, so its presenter asks it for nothing beyond BaseView.
 */
interface PetRaceView : BaseView

package com.solrino.room.panel.pet.aptitude

import com.solrino.base.baseclass.BaseView

/**
 * PetAptitudeFragmentDialog's view: the dialog shows the vitality list it is given, so its presenter asks it for nothing beyond BaseView.
 */
interface PetAptitudeView : BaseView

package com.solrino.room.panel.pet.aptitude

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * PetAptitudeFragmentDialog's presenter: the dialog shows the vitality list it is given, so it asks this one for nothing.
 */
class PetAptitudePresenter : BasePresenter2<PetAptitudeView>()

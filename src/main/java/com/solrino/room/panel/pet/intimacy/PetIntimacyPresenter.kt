package com.solrino.room.panel.pet.intimacy

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * PetIntimacyFragment's presenter: the dialog shows the intimacy page from its arguments, so it asks this one for nothing.
 */
class PetIntimacyPresenter : BasePresenter2<PetIntimacyView>()

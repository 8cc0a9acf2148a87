package com.solrino.room.panel.pet.intimacy

import com.solrino.base.baseclass.BaseView

/**
 * PetIntimacyFragment's view: the dialog shows the intimacy page from its arguments, so its presenter asks it for nothing beyond BaseView.
 */
interface PetIntimacyView : BaseView

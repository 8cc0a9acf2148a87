package com.solrino.room.panel.pet.skill

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * PetSkillDialog's presenter: the dialog shows the skill page from its arguments, so it asks this one for nothing.
 */
class PetSkillPresenter : BasePresenter2<PetSkillView>()

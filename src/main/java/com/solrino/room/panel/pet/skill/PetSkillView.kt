package com.solrino.room.panel.pet.skill

import com.solrino.base.baseclass.BaseView

/**
 * PetSkillDialog's view: the dialog shows the skill page from its arguments, so its presenter asks it for nothing beyond BaseView.
 */
interface PetSkillView : BaseView

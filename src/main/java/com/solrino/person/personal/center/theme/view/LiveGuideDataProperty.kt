/*
 * Property reference to PersonalInfoCardState's liveGuideData getter, typed as the viewmodel
 * package's LiveGuideData; get casts its receiver and returns that value.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class LiveGuideDataProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "liveGuideData",
    "getLiveGuideData()Lcom/solrino/person/personal/center/theme/viewmodel/LiveGuideData;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).liveGuideData
}

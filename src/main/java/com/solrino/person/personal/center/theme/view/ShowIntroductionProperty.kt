/*
 * Property reference for PersonalInfoCardState.showIntroduction, a boxed Boolean per its getter
 * signature; get casts the receiver and reads it.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class ShowIntroductionProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "showIntroduction",
    "getShowIntroduction()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).showIntroduction
}

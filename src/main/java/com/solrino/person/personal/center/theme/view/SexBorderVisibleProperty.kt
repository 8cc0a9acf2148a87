/*
 * Property reference to PersonalInfoCardState.sexBorderVisible, whose getter signature returns a
 * boxed Boolean; get casts its receiver and reads the field.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class SexBorderVisibleProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "sexBorderVisible",
    "getSexBorderVisible()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).sexBorderVisible
}

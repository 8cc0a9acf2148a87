/*
 * Property reference to PersonalInfoCardState.userResp, whose getter returns the viewmodel
 * package's TempDataUser; get casts its receiver and reads that field.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class UserRespProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "userResp",
    "getUserResp()Lcom/solrino/person/personal/center/theme/viewmodel/TempDataUser;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).userResp
}

/*
 * Read-only property reference to PersonalInfoCardState.showWriterIdentity, declared as a boxed
 * Boolean getter; get casts its receiver and returns the flag.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class ShowWriterIdentityProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "showWriterIdentity",
    "getShowWriterIdentity()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).showWriterIdentity
}

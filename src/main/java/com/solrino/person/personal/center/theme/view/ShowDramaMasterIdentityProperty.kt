/*
 * Read-only property reference to PersonalInfoCardState.showDramaMasterIdentity, declared with a
 * boxed Boolean getter; get casts its receiver and returns that flag.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class ShowDramaMasterIdentityProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "showDramaMasterIdentity",
    "getShowDramaMasterIdentity()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).showDramaMasterIdentity
}

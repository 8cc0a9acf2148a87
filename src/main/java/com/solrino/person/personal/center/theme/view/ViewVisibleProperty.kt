/*
 * Property reference for PersonalInfoCardState.viewVisible, a boxed Boolean; get casts the
 * receiver to that state and returns it.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class ViewVisibleProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "viewVisible",
    "getViewVisible()Ljava/lang/Boolean;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).viewVisible
}

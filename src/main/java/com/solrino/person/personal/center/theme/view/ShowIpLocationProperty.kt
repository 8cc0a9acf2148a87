/*
 * Property reference for PersonalInfoCardState.showIpLocation, a boxed Boolean; get returns it
 * once the receiver is cast to that state.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class ShowIpLocationProperty : PropertyReference1Impl(PersonalInfoCardState::class.java, "showIpLocation", "getShowIpLocation()Ljava/lang/Boolean;", 0) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).showIpLocation
}

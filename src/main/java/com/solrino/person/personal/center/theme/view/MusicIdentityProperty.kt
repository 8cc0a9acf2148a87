/*
 * Read-only property reference to PersonalInfoCardState.musicIdentity, a String; get reads it
 * after casting the receiver, failing on other types.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class MusicIdentityProperty : PropertyReference1Impl(
    PersonalInfoCardState::class.java,
    "musicIdentity",
    "getMusicIdentity()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).musicIdentity
}

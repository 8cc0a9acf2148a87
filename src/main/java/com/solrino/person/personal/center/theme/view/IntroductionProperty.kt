/*
 * Read-only property reference to PersonalInfoCardState.introduction, a String; get fails unless
 * the receiver is a PersonalInfoCardState.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class IntroductionProperty : PropertyReference1Impl(PersonalInfoCardState::class.java, "introduction", "getIntroduction()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).introduction
}

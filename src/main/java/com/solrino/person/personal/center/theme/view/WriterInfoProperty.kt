/*
 * Read-only property reference to PersonalInfoCardState.writerInfo, a String; get fails unless the
 * receiver is that state class.
 */
package com.solrino.person.personal.center.theme.view

import kotlin.jvm.internal.PropertyReference1Impl

import infocard.PersonalInfoCardState

internal class WriterInfoProperty : PropertyReference1Impl(PersonalInfoCardState::class.java, "writerInfo", "getWriterInfo()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?) = ( receiver as PersonalInfoCardState).writerInfo
}

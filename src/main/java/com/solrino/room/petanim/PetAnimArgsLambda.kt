/*
 * Adapts a single Long argument to PetAnimProcessController.playRaceAnims and passes along the
 * nine values captured at construction; a null or non-Long argument makes the cast in invoke
 * throw.
 */
package com.solrino.room.petanim

import com.solrino.data.gift.petanim.PetAnimationType
import kotlin.jvm.internal.Ref

class PetAnimArgsLambda(
    val firstList: List<*>,
    val objectRef: Ref.ObjectRef<*>,
    val secondList: List<*>,
    val longRef: Ref.LongRef,
    val controller: PetAnimProcessController,
    val animationType: PetAnimationType,
    val firstLong: Long,
    val intValue: Int,
    val secondLong: Long
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return PetAnimProcessController.playRaceAnims(
            firstList, objectRef, secondList, longRef, controller, animationType, firstLong, intValue, secondLong, value as Long
        )
    }
}

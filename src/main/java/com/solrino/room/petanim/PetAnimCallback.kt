package com.solrino.room.petanim

/**
 * What PetResourceManager asks of and reports to the pet animation controller (its animListener):
 * the switches it reads before preloading, resource changes of a host, and the pet view events the
 * controller's PetQuaviVioCallback handles.
 */
interface PetAnimCallback {

    /** Pet animation is on for this room at all. */
    fun isAnimEnabled(): Boolean

    /** The host's own (idle) animation is played, rather than the combined one. */
    fun isHostAnimEnabled(): Boolean

    /** The combined animations (PK victory / fail) are played. */
    fun isCombineEnabled(): Boolean

    /** 2 when the host won the PK, 3 when it lost, anything else otherwise. */
    fun getAnimTypeOfHost(hostId: Long): Int

    /** A resource of animType appeared for the host and is on disk. */
    fun onResourceReady(animType: Int, lottieId: Long, hostId: Long)

    /** The host has no resource of animType any more. */
    fun onResourceRemoved(hostId: Long, animType: Int)

    /** The host's resource of animType switched to another one that is on disk. */
    fun onResourceChanged(animType: Int, lottieId: Long, hostId: Long)

    /** The host has no pet resources any more. */
    fun onHostRemoved(hostId: Long)

    fun getPkLevel(uid: Long): Int

    fun cancelFollow(uid: Long)

    fun isPkInProgress(): Boolean

    fun onPetAnimFinished(petType: Int, petResId: Long, petId: Long)

    fun isPkStrategyOk(): Boolean

    fun isPkEnded(): Boolean

    fun onPetAnimViewUpdate(animType: Int, petResId: Long, callbackId: Long)

    fun onCheckRemovePk(id: Long, petType: Int)
}

package com.solrino.room.petanim

/**
 * PetResourceManager's report of finished pet animation downloads (the types of one resource id
 * that it keeps): onDownloadSuccess for a resource a host switched to, onDownloadFinish for one
 * downloaded the first time.
 */
interface PetAnimDownloadCallback {

    fun onDownloadSuccess(petTypes: List<Int>?, petResId: Long)

    fun onDownloadFinish(petTypes: List<Int>?, petResId: Long)
}

package com.solrino.room.panel.pet.guide

/**
 * The pet panel button a guide points at; PetMainFragment.setCurrentActivity switches the button
 * container's mode by it.
 */
enum class GuideButtonTarget {
    NONE,
    FEED,
    FOLLOW,
    AWAKEN,
}

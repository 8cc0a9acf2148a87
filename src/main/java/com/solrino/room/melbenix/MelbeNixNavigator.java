package com.solrino.room.melbenix;

/**
 * Lets the record page (MelbeNixRecordFragment) go back to the guard seal page in the panel.
 */
public interface MelbeNixNavigator {

    void jumpMelbeNix();
}

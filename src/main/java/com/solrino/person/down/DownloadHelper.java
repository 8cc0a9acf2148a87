package com.solrino.person.down;

/**
 * Receives the item the user taps while a list is in select mode, with its id and its data.
 */
public interface DownloadHelper {
    void onSelectChanged(long id, Object data);
}
